/*
 * Checks shared by the key business objects (installation, turnover, unlock and return). A key is
 * accepted only when it decrypts to the key layout (ConteudoChave), is of the type the operation
 * asks for, was issued for the unit (code and unit type) and was not used before: no Chave row of
 * the unit has the same type and sequencial, and its sequencial is above the highest one recorded
 * for the unit. An accepted key is recorded as a Chave row, so it can not be used again. Also
 * holds the competência control steps the keys drive (lock, release, the blocked competência
 * 999999). Nothing here commits: each operation commits or rolls back as a whole.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.FrameworkControleCompetencia;
import br.gov.sc.tce.esfinge.common.controleCompetencia.IControleCompetencia;
import br.gov.sc.tce.esfinge.common.entidades.chave.Chave;
import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.tipoChave.TipoChaveDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public abstract class ChaveBaseBO extends SfingeBusinessBO {

	/** A chave não é do tipo exigido pela operação. */
	public static final long MSG_CHAVE_TIPO_INVALIDO = 22161L;
	/** A chave foi emitida para outra unidade gestora. */
	public static final long MSG_CHAVE_OUTRA_UNIDADE = 22162L;
	/** A chave já foi utilizada. */
	public static final long MSG_CHAVE_UTILIZADA = 22163L;
	/** A competência da chave não corresponde à competência da unidade. */
	public static final long MSG_CHAVE_COMPETENCIA = 22164L;
	/** A competência ${1} não está cadastrada. */
	public static final long MSG_COMPETENCIA_NAO_CADASTRADA = 22165L;
	/** A unidade gestora já está instalada. */
	public static final long MSG_UNIDADE_INSTALADA = 22166L;
	/** A unidade gestora não está instalada. */
	public static final long MSG_UNIDADE_NAO_INSTALADA = 22167L;
	/** A competência atual não está bloqueada. */
	public static final long MSG_COMPETENCIA_NAO_BLOQUEADA = 22168L;
	/** Não há competência anterior para o retorno. */
	public static final long MSG_SEM_COMPETENCIA_ANTERIOR = 22169L;
	/** A unidade gestora não possui competência liberada. */
	public static final long MSG_SEM_COMPETENCIA_LIBERADA = 22170L;
	/** A competência atual está bloqueada (só a chave de desbloqueio a libera). */
	public static final long MSG_COMPETENCIA_BLOQUEADA = 22173L;

	private ChaveDAO chaveDAO = null;
	private CompetenciaDAO competenciaDAO = null;
	private UnidadeGestoraDAO unidadeGestoraDAO = null;
	private TipoChaveDAO tipoChaveDAO = null;

	public ChaveBaseBO(String sessionID) {
		super(sessionID);
	}

	public ChaveBaseBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Decifra a chave e confere tipo, unidade gestora e uso anterior.
	 * 
	 * @param chave
	 *            texto da chave
	 * @param codigoTipoChave
	 *            tipo exigido (TipoChave)
	 * @param ug
	 *            unidade gestora a que a chave deve pertencer
	 * @return os campos da chave
	 */
	protected ConteudoChave confereChave(String chave, int codigoTipoChave, UnidadeGestora ug)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException, HibernateException {
		ConteudoChave conteudo = ConteudoChave.decifra(chave);

		if (conteudo.getCodigoTipoChave() != codigoTipoChave) {
			throw new SfingeBusinessException(MSG_CHAVE_TIPO_INVALIDO);
		}
		confereUnidade(conteudo, ug);
		confereUso(conteudo, ug);

		return conteudo;
	}

	/**
	 * A chave deve ter o codigo e o tipo de unidade da unidade gestora.
	 */
	protected void confereUnidade(ConteudoChave conteudo, UnidadeGestora ug) throws SfingeBusinessException {
		if (ug == null || conteudo.getCodigoUnidade() != ug.getCodigoUnidade()) {
			throw new SfingeBusinessException(MSG_CHAVE_OUTRA_UNIDADE);
		}
		if (ug.getTipoUnidade() != null && ug.getTipoUnidade().getCodigoTipoUnidade() != conteudo.getCodigoTipoUnidade()) {
			throw new SfingeBusinessException(MSG_CHAVE_OUTRA_UNIDADE);
		}
	}

	/**
	 * Recusa a chave ja registrada para a unidade (mesmo tipo e sequencial) e a chave cujo
	 * sequencial nao e maior que o maior ja registrado para a unidade.
	 */
	protected void confereUso(ConteudoChave conteudo, UnidadeGestora ug) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException, HibernateException {
		if (conteudo.getSequencial() <= 0) {
			throw new SfingeBusinessException(MSG_CHAVE_UTILIZADA);
		}
		if (ug.getId() == 0) {
			// unidade ainda nao gravada: nenhuma chave registrada
			return;
		}

		Chave chave = new Chave();
		chave.setUnidadeGestora(ug);
		chave.setTipoChave(getTipoChave(conteudo.getCodigoTipoChave()));
		chave.setSequencial(conteudo.getSequencial());
		if (getChaveDAO().getChave(chave) != null) {
			throw new SfingeBusinessException(MSG_CHAVE_UTILIZADA);
		}

		// getMaxSequencia da 1 quando a unidade nao tem chave registrada
		if (getChaveDAO().getChaveByUG(ug) != null
				&& conteudo.getSequencial() <= getChaveDAO().getMaxSequencia((int) ug.getId()).intValue()) {
			throw new SfingeBusinessException(MSG_CHAVE_UTILIZADA);
		}
	}

	/**
	 * Registra a chave usada pela unidade gestora (nao faz commit).
	 */
	protected void registraChave(ConteudoChave conteudo, UnidadeGestora ug) throws SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		Chave chave = new Chave();
		chave.setUnidadeGestora(ug);
		chave.setTipoChave(getTipoChave(conteudo.getCodigoTipoChave()));
		chave.setSequencial(conteudo.getSequencial());
		getChaveDAO().inserir(chave);
	}

	protected TipoChave getTipoChave(int codigoTipoChave) throws SfingeApplicationException, SfingeHibernateException,
			HibernateException {
		// o identificador de TIPOCHAVE e o proprio codigo
		TipoChave tipoChave = getTipoChaveDAO().get(codigoTipoChave);
		if (tipoChave == null) {
			throw new SfingeApplicationException(1303L);
		}
		return tipoChave;
	}

	/**
	 * A unidade gestora de identificador informado.
	 * 
	 * @throws SfingeBusinessException
	 *             MSG_UNIDADE_NAO_INSTALADA se ela nao existe
	 */
	protected UnidadeGestora getUnidadeGestora(int identificadorUnidadeGestora) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		UnidadeGestora ug = getUnidadeGestoraDAO().getRegistroUnidadeGestora(identificadorUnidadeGestora);
		if (ug == null) {
			throw new SfingeBusinessException(MSG_UNIDADE_NAO_INSTALADA);
		}
		return ug;
	}

	/**
	 * O registro de controle liberado (destravado) da unidade.
	 * 
	 * @throws SfingeBusinessException
	 *             MSG_SEM_COMPETENCIA_LIBERADA se a unidade nao tem competencia liberada
	 */
	protected FrameworkControleCompetencia getControleLiberado(int identificadorUnidadeGestora)
			throws SfingeBusinessException, SfingeHibernateException, HibernateException {
		FrameworkControleCompetencia cc = (FrameworkControleCompetencia) getCompetenciaDAO().getCompetenciaLiberada(
				identificadorUnidadeGestora);
		if (cc == null || cc.getCompetencia() == null) {
			throw new SfingeBusinessException(MSG_SEM_COMPETENCIA_LIBERADA);
		}
		return cc;
	}

	/**
	 * O registro de controle travado de maior competencia da unidade (a ultima competencia
	 * utilizada), ou null se nao ha.
	 */
	protected FrameworkControleCompetencia getUltimoControleTravado(int identificadorUnidadeGestora)
			throws SfingeHibernateException, HibernateException {
		List travados = getCompetenciaDAO().getCompetencia(identificadorUnidadeGestora, true);
		FrameworkControleCompetencia ultimo = null;
		if (travados != null) {
			for (Iterator iter = travados.iterator(); iter.hasNext();) {
				FrameworkControleCompetencia cc = (FrameworkControleCompetencia) iter.next();
				if (cc.getCompetencia() == null
						|| cc.getCompetencia().getNumeroCompetencia() == ICompetencia.NUMERO_COMPETENCIA_TRAVADA) {
					continue;
				}
				if (ultimo == null
						|| cc.getCompetencia().getNumeroCompetencia() > ultimo.getCompetencia().getNumeroCompetencia()) {
					ultimo = cc;
				}
			}
		}
		return ultimo;
	}

	/**
	 * A competencia de numero informado.
	 * 
	 * @throws SfingeBusinessException
	 *             MSG_COMPETENCIA_NAO_CADASTRADA se ela nao existe
	 */
	protected ICompetencia getCompetencia(int numeroCompetencia) throws SfingeBusinessException,
			SfingeHibernateException, HibernateException {
		ICompetencia competencia = getCompetenciaDAO().getCompetencia(numeroCompetencia);
		if (competencia == null) {
			throw new SfingeBusinessException(MSG_COMPETENCIA_NAO_CADASTRADA, new String[] { String
					.valueOf(numeroCompetencia) });
		}
		return competencia;
	}

	/**
	 * A competencia 999999, que marca a unidade bloqueada; e gravada se ainda nao existe.
	 */
	protected ICompetencia getCompetenciaTravada(ICompetencia modelo) throws SfingeApplicationException,
			SfingeHibernateException, HibernateException {
		ICompetencia travada = getCompetenciaDAO().getCompetencia(ICompetencia.NUMERO_COMPETENCIA_TRAVADA);
		if (travada == null) {
			FrameworkCompetencia nova = new FrameworkCompetencia(ICompetencia.NUMERO_COMPETENCIA_TRAVADA);
			nova.setVersao(modelo.getVersao());
			getCompetenciaDAO().inserir(nova);
			travada = nova;
		}
		return travada;
	}

	/**
	 * Trava o registro de controle.
	 */
	protected void travaControle(FrameworkControleCompetencia cc) throws SfingeApplicationException,
			SfingeHibernateException {
		cc.setIndicativotravado(true);
		getCompetenciaDAO().alterar((IControleCompetencia) cc);
	}

	/**
	 * Libera (destrava) a competencia para a unidade: destrava o registro de controle que ja exista
	 * para ela ou grava um novo.
	 */
	protected void liberaCompetencia(int identificadorUnidadeGestora, ICompetencia competencia)
			throws SfingeApplicationException, SfingeHibernateException, HibernateException {
		FrameworkControleCompetencia cc = (FrameworkControleCompetencia) getCompetenciaDAO().getControleCompetencia(
				identificadorUnidadeGestora, competencia.getIdentificador());
		if (cc == null) {
			cc = new FrameworkControleCompetencia();
			cc.setIdentificadorunidadegestora(new Integer(identificadorUnidadeGestora));
			cc.setCompetencia(competencia);
			cc.setIndicativotravado(false);
			getCompetenciaDAO().inserirControleCompetencia(cc);
		} else {
			cc.setIndicativotravado(false);
			getCompetenciaDAO().alterar((IControleCompetencia) cc);
		}
	}

	/**
	 * Exclui o registro de controle.
	 */
	protected void excluiControle(FrameworkControleCompetencia cc) throws SfingeHibernateException {
		getCompetenciaDAO().excluirControleCompetencia((IControleCompetencia) cc);
	}

	protected ChaveDAO getChaveDAO() throws SfingeHibernateException {
		if (chaveDAO == null) {
			chaveDAO = new ChaveDAO(getSessionID());
		}
		return chaveDAO;
	}

	protected CompetenciaDAO getCompetenciaDAO() throws SfingeHibernateException {
		if (competenciaDAO == null) {
			competenciaDAO = CompetenciaDAO.getInstance(getSessionID());
		}
		return competenciaDAO;
	}

	protected UnidadeGestoraDAO getUnidadeGestoraDAO() throws SfingeHibernateException {
		if (unidadeGestoraDAO == null) {
			unidadeGestoraDAO = new UnidadeGestoraDAO(getSessionID());
		}
		return unidadeGestoraDAO;
	}

	private TipoChaveDAO getTipoChaveDAO() throws SfingeHibernateException {
		if (tipoChaveDAO == null) {
			tipoChaveDAO = new TipoChaveDAO(getSessionID());
		}
		return tipoChaveDAO;
	}
}
