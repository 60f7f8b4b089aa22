/*
 * Installation keys. instalar creates a unidade gestora from an installation key issued by the
 * court (unit code, unit type, ente when registered, and first competência come from the key; name
 * and sigla from the key control screen), releases its first competência, records the key and
 * creates the unit's folders. firstRun takes a new installation key of an installed unit and
 * removes the unit's users, so the administrator dialog comes back at the next start.
 * registraChaveInstalacao checks and records the key of a unit registered on the unit screen;
 * isChaveInstalada tells whether a unit was installed with a key. A key that is not valid for the
 * unit is refused and nothing is kept.
 */
package br.gov.sc.tce.esfinge.model.framework.chave.instalacao;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.ITipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.chave.ChaveBaseBO;
import br.gov.sc.tce.esfinge.model.framework.chave.ConteudoChave;
import br.gov.sc.tce.esfinge.model.framework.chave.CreateFolderUtils;
import br.gov.sc.tce.esfinge.model.framework.entidades.ente.EnteDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.TipoUnidadeDAO;
import br.gov.sc.tce.esfinge.model.framework.usuario.UsuarioDAO;

import java.io.File;

import net.sf.hibernate.HibernateException;

public class ChaveInstalacaoBO extends ChaveBaseBO {

	/** Sigla da unidade gestora nao informada ou invalida (e nome de pasta). */
	private static final long MSG_SIGLA_INVALIDA = 2074L;

	/** Subpastas criadas por CreateFolderUtils. */
	private static final String[] PASTAS_UG = { "dados", "exporta", "remessa", "zip", "transmissao", "textos" };

	public ChaveInstalacaoBO(String sessionID) {
		super(sessionID);
	}

	/**
	 * Instala uma nova unidade gestora com a chave de instalacao.
	 * 
	 * @param chave
	 *            chave de instalacao emitida pelo Tribunal
	 * @param nomeUG
	 *            nome da unidade
	 * @param siglaUG
	 *            sigla da unidade (nome da sua pasta de trabalho)
	 */
	public void instalar(String chave, String nomeUG, String siglaUG) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException, HibernateException {
		boolean criouPastas = false;
		String sigla = (siglaUG == null) ? null : siglaUG.trim();
		try {
			ConteudoChave conteudo = ConteudoChave.decifra(chave);
			if (conteudo.getCodigoTipoChave() != TipoChave.INSTALACAO) {
				throw new SfingeBusinessException(MSG_CHAVE_TIPO_INVALIDO);
			}
			if (getUnidadeGestoraDAO().getPorCodigo(conteudo.getCodigoUnidade()) != null) {
				throw new SfingeBusinessException(MSG_UNIDADE_INSTALADA);
			}

			UnidadeGestora ug = new UnidadeGestora();
			ug.setCodigoUnidade(conteudo.getCodigoUnidade());
			ug.setNomeUnidade((nomeUG == null) ? null : nomeUG.trim());
			ug.setSiglaUnidade(sigla);
			validaUnidade(ug);

			ITipoUnidade tipoUnidade = new TipoUnidadeDAO(getSessionID()).getPorCodigo(conteudo.getCodigoTipoUnidade());
			if (tipoUnidade == null) {
				throw new SfingeBusinessException(ConteudoChave.MSG_CHAVE_INVALIDA);
			}
			ug.setTipoUnidade(tipoUnidade);
			// o ente da chave, quando cadastrado na base
			ug.setEnte(getEnteDAO().getPorCodigo(conteudo.getCodigoEnte()));

			ICompetencia competencia = getCompetencia(conteudo.getCompetenciaInicial());
			if (competencia.getNumeroCompetencia() == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
				throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
			}
			ug.setDataInicioFuncionamento(((FrameworkCompetencia) competencia).getInicioCompetencia());

			// Recusa (51474) uma sigla cuja pasta ja existe, antes de gravar qualquer coisa.
			new CreateFolderUtils().createFolderUG(sigla);
			criouPastas = true;

			getUnidadeGestoraDAO().inserir(ug);
			liberaCompetencia((int) ug.getId(), competencia);
			registraChave(conteudo, ug);

			super.commit();
		} catch (SfingeBusinessException e) {
			desfaz(criouPastas, sigla);
			throw e;
		} catch (SfingeApplicationException e) {
			desfaz(criouPastas, sigla);
			throw e;
		} catch (SfingeHibernateException e) {
			desfaz(criouPastas, sigla);
			throw e;
		} catch (HibernateException e) {
			desfaz(criouPastas, sigla);
			throw e;
		}
	}

	/**
	 * Limpa os usuarios da unidade gestora instalada, com uma nova chave de instalacao dela. Na
	 * proxima partida o programa pede o novo administrador da unidade.
	 * 
	 * @param chave
	 *            nova chave de instalacao da unidade, emitida pelo Tribunal
	 * @param nomeUG
	 *            nome da unidade selecionada
	 * @param siglaUG
	 *            sigla da unidade selecionada
	 */
	public void firstRun(String chave, String nomeUG, String siglaUG) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException, HibernateException {
		try {
			ConteudoChave conteudo = ConteudoChave.decifra(chave);
			if (conteudo.getCodigoTipoChave() != TipoChave.INSTALACAO) {
				throw new SfingeBusinessException(MSG_CHAVE_TIPO_INVALIDO);
			}

			UnidadeGestora ug = (UnidadeGestora) getUnidadeGestoraDAO().getPorCodigo(conteudo.getCodigoUnidade());
			if (ug == null) {
				throw new SfingeBusinessException(MSG_UNIDADE_NAO_INSTALADA);
			}
			// a chave deve ser da unidade selecionada na tela
			if (siglaUG == null || ug.getSiglaUnidade() == null || !ug.getSiglaUnidade().trim().equals(siglaUG.trim())) {
				throw new SfingeBusinessException(MSG_CHAVE_OUTRA_UNIDADE);
			}
			confereUnidade(conteudo, ug);
			confereUso(conteudo, ug);

			// a consulta de excluirPorUnidadeGestora compara a coluna da unidade (o identificador)
			new UsuarioDAO(getSessionID()).excluirPorUnidadeGestora((int) ug.getId());
			registraChave(conteudo, ug);

			super.commit();

			new CreateFolderUtils().recreateFolderUG(ug.getSiglaUnidade().trim());
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeHibernateException e) {
			super.rollback();
			throw e;
		} catch (HibernateException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Confere a chave de instalacao da unidade gestora gravada na transacao em curso e a registra;
	 * libera a competencia inicial da chave se a unidade ainda nao tem competencia. Nao faz commit
	 * nem rollback: isso cabe a quem chama.
	 * 
	 * @throws SfingeBusinessException
	 *             se a chave nao e uma chave de instalacao desta unidade ainda nao usada
	 */
	public void registraChaveInstalacao(String chave, IUnidadeGestora unidadeGestora) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException, HibernateException {
		UnidadeGestora ug = (UnidadeGestora) unidadeGestora;
		ConteudoChave conteudo = confereChave(chave, TipoChave.INSTALACAO, ug);

		// tipo de unidade e ente que a tela nao informou vem da chave
		if (ug.getTipoUnidade() == null) {
			ITipoUnidade tipoUnidade = new TipoUnidadeDAO(getSessionID()).getPorCodigo(conteudo.getCodigoTipoUnidade());
			if (tipoUnidade == null) {
				throw new SfingeBusinessException(ConteudoChave.MSG_CHAVE_INVALIDA);
			}
			ug.setTipoUnidade(tipoUnidade);
		}
		if (ug.getEnte() == null) {
			ug.setEnte(getEnteDAO().getPorCodigo(conteudo.getCodigoEnte()));
		}

		if (ug.getId() > 0 && getCompetenciaDAO().getCompetenciaLiberada((int) ug.getId()) == null
				&& getUltimoControleTravado((int) ug.getId()) == null) {
			ICompetencia competencia = getCompetencia(conteudo.getCompetenciaInicial());
			if (competencia.getNumeroCompetencia() == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
				throw new SfingeBusinessException(MSG_CHAVE_COMPETENCIA);
			}
			liberaCompetencia((int) ug.getId(), competencia);
			if (ug.getDataInicioFuncionamento() == null) {
				ug.setDataInicioFuncionamento(((FrameworkCompetencia) competencia).getInicioCompetencia());
			}
		}
		registraChave(conteudo, ug);

		if (ug.getSiglaUnidade() != null && isSiglaValida(ug.getSiglaUnidade().trim())) {
			new CreateFolderUtils().recreateFolderUG(ug.getSiglaUnidade().trim());
		}
	}

	/**
	 * Indica se a unidade gestora foi instalada com chave (tem chave registrada).
	 */
	public boolean isChaveInstalada(UnidadeGestora ug) throws SfingeApplicationException, SfingeHibernateException {
		if (ug == null || ug.getId() == 0) {
			return false;
		}
		return getChaveDAO().getChaveByUG(ug) != null;
	}

	/**
	 * Nome e sigla obrigatorios; a sigla vira o nome da pasta da unidade, entao so letras, digitos,
	 * '_' e '-'.
	 */
	private void validaUnidade(UnidadeGestora ug) throws SfingeBusinessException {
		try {
			ug.validate();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode());
		}
		if (!isSiglaValida(ug.getSiglaUnidade())) {
			throw new SfingeBusinessException(MSG_SIGLA_INVALIDA);
		}
	}

	private boolean isSiglaValida(String sigla) {
		if (sigla == null || sigla.length() == 0) {
			return false;
		}
		for (int i = 0; i < sigla.length(); i++) {
			char c = sigla.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '_' || c == '-')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Desfaz a transacao e remove as pastas (vazias) criadas por esta instalacao.
	 */
	private void desfaz(boolean criouPastas, String sigla) {
		super.rollback();
		if (criouPastas) {
			File pasta = new File("." + File.separator + sigla);
			for (int i = 0; i < PASTAS_UG.length; i++) {
				new File(pasta, PASTAS_UG[i]).delete();
			}
			pasta.delete();
		}
	}

	private EnteDAO getEnteDAO() throws SfingeApplicationException, SfingeHibernateException {
		return new EnteDAO(getSessionID());
	}
}
