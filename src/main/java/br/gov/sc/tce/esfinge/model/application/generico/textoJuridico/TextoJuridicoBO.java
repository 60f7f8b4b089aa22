/*
 * Business rules for the legal texts (TextoJuridico) of one unidade gestora. Include and alter
 * refuse a legislation number already used by another text of the same type (message 1412);
 * delete first removes the text's publications and text files and then the text, and a text still
 * referred to by a plan, budget or other record is refused (message 1430) with everything rolled
 * back. The import and remessa hooks called by TextoJuridicoImpExpBO and the other import BOs are
 * here too.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.arquivoTexto.ArquivoTextoDAO;
import br.gov.sc.tce.esfinge.model.application.generico.publicidade.PublicidadeDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoNatureza.TipoNaturezaDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class TextoJuridicoBO extends SfingeBusinessBO {

	private TextoJuridicoDAO instanceTextoJuridicoDAO;
	private PublicidadeDAO instancePublicidadeDAO;
	private ArquivoTextoDAO instanceArquivoTextoDAO;

	public TextoJuridicoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public TextoJuridicoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceTextoJuridicoDAO == null) {
			instanceTextoJuridicoDAO = new TextoJuridicoDAO(super.getSessionID());
		}
		return instanceTextoJuridicoDAO;
	}

	private PublicidadeDAO getInstancePublicidadeDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePublicidadeDAO == null) {
			instancePublicidadeDAO = new PublicidadeDAO(super.getSessionID());
		}
		return instancePublicidadeDAO;
	}

	private ArquivoTextoDAO getInstanceArquivoTextoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceArquivoTextoDAO == null) {
			instanceArquivoTextoDAO = new ArquivoTextoDAO(super.getSessionID());
		}
		return instanceArquivoTextoDAO;
	}

	/**
	 * Todos os textos jurídicos da unidade gestora (tela principal de textos legais).
	 */
	public List getPriTextoLegal() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getPriTextoLegal(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Arquivos texto de um texto jurídico (tabela da tela de cadastro).
	 */
	public List getListArquivoTexto(long idTextoJuridico) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceArquivoTextoDAO().getListArquivoTexto(idTextoJuridico, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Leis orçamentárias originais da competência que nenhum orçamento da unidade usa ainda
	 * (pesquisa de lei da tela de orçamento); a unidade de tipo 20 filtra só pela natureza.
	 */
	public List getNumLegislOrcamento(long numCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			long tipoUnidade = super.getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade();
			return getInstanceDAO().getNumLegislOrcamento(super.getIdentificadorUnidadeGestora(), numCompetencia,
					tipoUnidade);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getTextoJuridicoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTextoJuridicoCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Texto jurídico pela chave única (número da legislação e identificador do tipo); null quando
	 * não existe.
	 */
	public TextoJuridico getChaveUnica(String numeroLegislacao, long idTipoTextoJuridico)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getChaveUnica(numeroLegislacao, idTipoTextoJuridico,
					super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Recusa (1412) um número de legislação já usado por outro texto do mesmo tipo.
	 */
	private void verificaUnicidade(TextoJuridico textoJuridico) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		TextoJuridico existente = getChaveUnica(textoJuridico.getNumeroLegislacao(),
				textoJuridico.getTipoTextoJuridico().getId());
		if (existente != null && existente.getId() != textoJuridico.getId()) {
			throw new SfingeBusinessException(TextoJuridico.MSG_UNICIDADE);
		}
		desassocia(existente);
	}

	public TextoJuridico incluirTextoJuridico(TextoJuridico textoJuridico) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			verificaUnicidade(textoJuridico);
			getInstanceDAO().incluirTextoJuridico(textoJuridico, super.getIdentificadorUnidadeGestora());
			super.commit();
			return textoJuridico;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(TextoJuridico.MSG_UNICIDADE);
			}
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public TextoJuridico alterarTextoJuridico(TextoJuridico textoJuridico) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			verificaUnicidade(textoJuridico);
			getInstanceDAO().alteraTextoJuridico(textoJuridico, super.getIdentificadorUnidadeGestora());
			super.commit();
			return textoJuridico;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(TextoJuridico.MSG_UNICIDADE);
			}
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Exclui as publicidades e os arquivos texto do texto e depois o próprio texto. Um texto
	 * ainda usado por outro registro (PPA, LDO, LOA, alteração orçamentária ...) é recusado pela
	 * chave estrangeira (1430) e nada é excluído.
	 */
	public TextoJuridico excluirTextoJuridico(TextoJuridico textoJuridico) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			int ug = super.getIdentificadorUnidadeGestora();
			TextoJuridico persistente = getInstanceDAO().getTextoJuridico(textoJuridico.getId(), true, ug);
			if (persistente == null) {
				throw new SfingeBusinessException(TextoJuridico.MSG_TEXTO_JURIDICO_NAO_ENCONTRADO);
			}
			getInstancePublicidadeDAO().excluiPublicidadePorTextoJuridico(persistente.getId(), ug);
			getInstanceArquivoTextoDAO().excluiArquivoTextoPorTextoJuridico(persistente.getId(), ug);
			getInstanceDAO().delete(persistente, ug);
			super.commit();
			return textoJuridico;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeBusinessException(TextoJuridico.MSG_TEXTO_JURIDICO_ERRO_EXCLUIR);
			}
			throw new SfingeApplicationException(1309L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeBusinessException(TextoJuridico.MSG_TEXTO_JURIDICO_ERRO_EXCLUIR);
			}
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Quantos registros de cada classe dependente (arquivo texto, publicidade) a exclusão do texto
	 * leva junto; as chaves são as classes, como ExclusaoUtil as lê.
	 */
	public Map countRelacionamentos(TextoJuridico textoJuridico) throws SfingeApplicationException,
			SfingeHibernateException {
		Map retorno = new HashMap();
		try {
			long id = textoJuridico == null ? 0 : textoJuridico.getId();
			int ug = super.getIdentificadorUnidadeGestora();
			retorno.put(ArquivoTexto.class, ExclusaoUtil.getTamanhoLista(getInstanceArquivoTextoDAO()
					.getListArquivoTexto(id, ug)));
			retorno.put(Publicidade.class, ExclusaoUtil.getTamanhoLista(getInstancePublicidadeDAO()
					.getListPublicidade(id, ug)));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Inclui, na importação, um texto com o mínimo de dados (natureza e tipo pelos códigos) para
	 * um número de legislação citado por outro arquivo e ainda não cadastrado.
	 */
	public TextoJuridico incluirTextoFicticio(int codigoNatureza, int codigoTipoTextoJuridico,
			String numeroLegislacao, boolean leiOriginal) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		TipoNatureza tipoNatureza = new TipoNaturezaDAO(super.getSessionID()).getChaveUnica(codigoNatureza);
		TipoTextoJuridico tipoTexto = new TipoTextoJuridicoDAO(super.getSessionID())
				.getChaveUnica(codigoTipoTextoJuridico);
		if (tipoNatureza == null || tipoTexto == null) {
			return null;
		}
		TextoJuridico texto = new TextoJuridico();
		texto.setNumeroLegislacao(numeroLegislacao);
		texto.setEmenta("");
		texto.setLeiOriginal(leiOriginal);
		texto.setTipoNatureza(tipoNatureza);
		texto.setTipoTextoJuridico(tipoTexto);
		texto.setCompetencia(new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
				.getCompetenciaLiberada());
		insereImportacao(texto);
		return texto;
	}

	/**
	 * Inclusão de um registro importado; a sessão fica aberta para os registros seguintes.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			getInstanceDAO().incluirTextoJuridico((TextoJuridico) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				if (super.isUniqueError(e1)) {
					throw new SfingeBusinessException(TextoJuridico.MSG_UNICIDADE_REGISTRO);
				}
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(TextoJuridico.MSG_UNICIDADE_REGISTRO);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		TextoJuridico texto = (TextoJuridico) obj;
		if (texto.getTipoTextoJuridico() == null) {
			return;
		}
		if (getChaveUnica(texto.getNumeroLegislacao(), texto.getTipoTextoJuridico().getId()) != null) {
			throw new SfingeUniqueKeyException(TextoJuridico.MSG_UNICIDADE_REGISTRO);
		}
	}

	/**
	 * Regras de cada registro importado; os erros vão para lstErro, sem interromper a importação.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		TextoJuridico texto = (TextoJuridico) bean;
		if (texto.getNumeroLegislacao() == null || texto.getNumeroLegislacao().trim().equals("")) {
			lstErro.add(new SfingeBusinessException(TextoJuridico.MSG_TEXTO_LEGAL_OBRIGATORIO));
		}
		if (texto.getEmenta() == null || texto.getEmenta().trim().equals("")) {
			lstErro.add(new SfingeBusinessException(TextoJuridico.MSG_EMENTA_OBRIGATORIA));
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}

	/**
	 * Tira da sessão um registro lido só para conferência, para que a gravação do registro da
	 * tela com o mesmo identificador não encontre outro objeto já associado.
	 */
	private void desassocia(Object objeto) throws SfingeHibernateException {
		if (objeto != null) {
			try {
				HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(objeto);
			} catch (HibernateException e) {
				throw new SfingeHibernateException(1L, e);
			}
		}
	}
}
