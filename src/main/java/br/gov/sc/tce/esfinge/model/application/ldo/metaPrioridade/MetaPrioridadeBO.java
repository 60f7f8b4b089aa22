/*
 * Business rules for MetaPrioridade records, scoped to the unidade gestora given at construction.
 * Each public operation gets a MetaPrioridadeDAO, runs one query or write, then commits or rolls
 * back and closes the Hibernate session in finally. Before an insert, the DAO is asked whether the
 * AcaoLDO already has a meta with the same unit-of-measure description. The import methods reuse
 * these checks. Per bean, the LDO year must equal the year of the competência from
 * getCompetenciaLiberada. The REM rule requires at least one meta in bimester 01 when an LDO
 * exists for the current competência.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.metaPrioridade;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaDAO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Esta classe define as regras de negócio para inclusao, exclusao, consulta e
 * atualizacao dos dados relativos à entidade MetaPrioridade.
 */

public class MetaPrioridadeBO extends SfingeBusinessBO implements IImportacaoBO {
	/**
	 * Helpers are created on first use by their getters and kept for the life of this BO. Each one
	 * is built from super.getSessionID().
	 */
	private IdPPABO instancePPABO;
	private MetaPrioridadeDAO metaPrioridadeDAO;

	private String sessionId = null;

	private CompetenciaBO instanceCompetenciaBO;

	private LeiDiretrizesOrcamentariaDAO instanceLeiDiretrizesOrcamentariaDAO;

	/**
	 * The session ID and unidade gestora go to SfingeBusinessBO. Every DAO call below passes
	 * getIdentificadorUnidadeGestora() back in, so the queries filter by that unit.
	 */
	public MetaPrioridadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
		sessionId = sessionID;
	}

	// ///////////////////////////////////////////////////////////////////////
	// /////////////////////
	// ////////////////// Implementacao de Metodos de Consulta
	// /////////////////
	// ///////////////////////////////////////////////////////////////////////
	// /////////////////////

	/**
	 * Obter uma Lista de MetaPrioridade por AcaoLDO.
	 * 
	 * @param idAcaoLdo
	 *            id Ação do LDO.
	 */
	public List getListMetaPrioridadePorAcaoLDO(long idAcaoLdo)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO()
					.getListMetaPrioridadePorAcaoLDO(idAcaoLdo,
							super.getIdentificadorUnidadeGestora());
		} finally {
			// Read paths close the session as soon as the list is fetched and never commit or roll
			// back.
			super.closeHibernateSession();
		}
	}

	/**
	 * Obter uma Lista de MetaPrioridade por competencia.
	 * 
	 * @param competencia
	 *            competência das metas.
	 */
	public List getListMetaPrioridadePorCompetencia(long competencia)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO()
					.getListMetaPrioridadePorCompetencia(competencia,
							super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Inclui um objeto do tipo MetaPrioridade no banco de dados.
	 * 
	 * @param metaPrioridade
	 *            Dados da meta prioritária
	 * @param idAcao
	 *            ID da ação
	 * @return A MetaPrioridade inserida
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade incluirMetaPrioridade(
			MetaPrioridade metaPrioridade, long idAcao)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// verifica returns false when a meta with the same descricaoUnidadeMedida already
			// exists under idAcao, and the insert is refused with 1707. That is the same code used
			// below for unique-key failures. This business exception is not caught by the
			// HibernateException handler, but finally still closes the session.
			if (getInstanceDAO().verifica(metaPrioridade, idAcao) == false) {
				throw new SfingeBusinessException(1707L);
			}
			metaPrioridade = getInstanceDAO().incluirMetaPrioridade(
					metaPrioridade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return metaPrioridade;
		} catch (HibernateException e) {
			// The rollback runs before mapping, so nothing from the failed insert is kept.
			// Foreign-key and other failures become 1304; unique-key failures become 1707.
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1304L);
			}
			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1707L);
			}
			throw new SfingeApplicationException(1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Altera um objeto MetaPrioridade no banco de dados.
	 * 
	 * @param metaPrioridade
	 *            Dados a serem alterados da MetaPrioridade
	 * @return A metaPrioridade alterada.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade alterarMetaPrioridade(MetaPrioridade metaPrioridade)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			metaPrioridade = getInstanceDAO().alterarMetaPrioridade(
					metaPrioridade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return metaPrioridade;
		} catch (HibernateException e) {
			// All three branches raise 1310, so callers cannot tell foreign-key, unique-key and
			// other update failures apart. The rollback always runs first.
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1310L);
			}
			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1310L);
			}
			throw new SfingeApplicationException(1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Exclui um objeto MetaPrioridade no banco de dados.
	 * 
	 * @param metaPrioridade
	 *            Dados a serem excluídos.
	 * @throws SfingeApplicationException
	 *             quando ocorre uma exceção no Hibernate, a exceção original é
	 *             encapsulada em uma exceção desse tipo.
	 */
	public MetaPrioridade excluirMetaPrioridade(MetaPrioridade metaPrioridade)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			metaPrioridade = getInstanceDAO().excluirMetaPrioridade(
					metaPrioridade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return metaPrioridade;
		} catch (HibernateException e) {
			// Deletion follows the same pattern, with 1309 for every failure kind.
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1309L);
			}
			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1309L);
			}
			throw new SfingeApplicationException(1309L);
		} finally {
			super.closeHibernateSession();
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	// /////////////////////
	// ////////////////// Getters de DAOs
	// /////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////
	// /////////////////////

	public MetaPrioridadeDAO getInstanceDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		// The DAO is built once per BO and reused by every method here.
		if (metaPrioridadeDAO == null) {
			metaPrioridadeDAO = new MetaPrioridadeDAO(super.getSessionID());
		}
		return metaPrioridadeDAO;
	}

	public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (instanceCompetenciaBO == null) {
			instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return instanceCompetenciaBO;
	}

	public LeiDiretrizesOrcamentariaDAO getLeiDiretrizesOrcamentariaDAO()
			throws SfingeApplicationException, SfingeHibernateException {
		if (instanceLeiDiretrizesOrcamentariaDAO == null) {
			instanceLeiDiretrizesOrcamentariaDAO = new LeiDiretrizesOrcamentariaDAO(
					super.getSessionID());
		}

		return instanceLeiDiretrizesOrcamentariaDAO;
	}

	/**
	 * Verifica a competência atual.
	 */
	public long verificaCompetenciaAtual() throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {

		// The number of the competência from getCompetenciaLiberado is the value that
		// verificaMetaPrioridadePrimeiroBimestre filters by.
		ICompetencia competencia = getCompetenciaBO().getCompetenciaLiberado();
		return competencia.getNumeroCompetencia();

	}

	/**
	 * Verifica se na X-REM o conteudo das metas prioritairias está correto.
	 */
	public void verificaMetaPrioridadePrimeiroBimestre()
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		List list = null;

		long competenciaAtual = verificaCompetenciaAtual();

		String bimestre = Long.toString(competenciaAtual);
		// The fifth and sixth decimal digits pick the bimester: a competência of 123401 gives
		// "01". The number needs at least six digits, otherwise substring throws
		// StringIndexOutOfBoundsException.
		bimestre = bimestre.substring(4, 6);

		MetaPrioridade metaPrioridade = new MetaPrioridade();
		LeiDiretrizesOrcamentaria ldo = new LeiDiretrizesOrcamentaria();

		// A verificação só ocorre no bimestre 01.
		if (bimestre.equals("01")) {
			// Verificar se alguma LDO está cadastrada na competência.
			list = getLeiDiretrizesOrcamentariaDAO()
					.getListaLDOPorCompetencia(competenciaAtual,
							super.getIdentificadorUnidadeGestora());
			int flgAcaoLDO = 0;
			// The list must not be null here. An empty result means no LDO exists in the
			// competência, and the check passes without looking at metas.
			if (list.size() != 0) {
				// Havendo LDO, exige ao menos uma meta prioritária na
				// competência.
				ListTableRetornoOK retorno = new ListTableRetornoOK();
				retorno
						.setListResults(getInstanceDAO()
								.getListMetaPrioridadePorCompetencia(
										competenciaAtual,
										super.getIdentificadorUnidadeGestora()));

				Iterator it = retorno.getListResults().iterator();
				// If an LDO exists but no meta does in that competência, the method raises 28207
				// with argument 1. verificarRegraNegocioRem collects this error instead of letting
				// it escape.
				if (!it.hasNext()) {
					throw new SfingeBusinessException(28207L, 1);
				}
			}
		}
	}

	/**
	 * The DAO matches the first argument against acaoLDO.id, together with the MetaFisicaAcao id
	 * and this BO's unit. It returns null when no row matches.
	 */
	public MetaPrioridade getChaveUnica(long idIdentificacaoLDO,
			long idIdentificacaoMetaFisicaAcao)
			throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idIdentificacaoLDO,
				idIdentificacaoMetaFisicaAcao,
				super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Bean para testar se o BO de Meta e Prioridade está bem formado e foi
	 * importado com sucesso.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		// A bean that is not a MetaPrioridade throws ClassCastException. A missing AcaoLDO or LDO
		// throws NullPointerException. Rule failures are only appended to lstErro, never thrown.
		MetaPrioridade metaPrioridade = (MetaPrioridade) bean;

		// Obtém a AcaoLDO da MetaPrioridade.
		AcaoLDO acaoLDO = metaPrioridade.getAcaoLDO();

		// Recebe o ano da MetaPrioridade que foi lida.
		int anoMeta = acaoLDO.getLeiDiretrizesOrcamentaria().getAnoLDO();
		int anoAtual = 0;

		// Tenta pegar a competencia.
		try {

			// The first four digits of the competência value are taken as the year: 123401 gives
			// 1234. A failure to read the competência is added to lstErro as it is, and the year
			// is not compared.
			anoAtual = Integer.parseInt(String.valueOf(
					getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));

			// Ou não consegue pegar a competência.
		} catch (SfingeSuperException e) {
			lstErro.add(e);
			return;
		}

		// Testa se o ano da metaPrioridade é diferente do ano da competência liberada.
		if (anoMeta != anoAtual) {
			lstErro.add(new SfingeBusinessException(51285L));
		}
	}

	public IdPPABO getInstancePPABO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (instancePPABO == null) {
			instancePPABO = new IdPPABO(super.getSessionID(), super
					.getIdentificadorUnidadeGestora());
		}
		return instancePPABO;
	}

	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			 // Same description check as incluirMetaPrioridade, with the AcaoLDO id taken from the
			 // bean itself. A bean without an AcaoLDO throws NullPointerException here.
			 if (getInstanceDAO().verifica( ( MetaPrioridade ) 
			 		obj, ( (MetaPrioridade) obj ).getAcaoLDO().getId() ) ==
			 		false ) {
			 	throw new SfingeBusinessException(1707L);
			 }
			getInstanceDAO().incluirMetaPrioridade((MetaPrioridade) obj,
					super.getIdentificadorUnidadeGestora());
			try {
				// A commit failure is rolled back through rollbackEsfingeTransaction and passed
				// on as application error 1304.
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			// A wrapped unique-key violation becomes business error 1707, the same code as the
			// verifica rejection. Any other application exception is rethrown unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1707L);
			}
			throw e;
		} catch (ClassCastException e) {
			// A ClassCastException from the casts above is reported as 1312 with the cause
			// attached.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	@Override
	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// Only checks whether the pair (AcaoLDO, MetaFisicaAcao) already exists for this unit.
		// Both associations must be set, or getId throws NullPointerException.
		MetaPrioridade metaPrioridade = (MetaPrioridade) obj;
		if (getChaveUnica(metaPrioridade.getAcaoLDO().getId(),
				metaPrioridade.getMetaFisicaAcao().getId()) != null) {
			throw new SfingeUniqueKeyException(1707L);
		}
	}

	/**
	 * No per-bean REM rule is applied, and lstErro is left unchanged.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {

	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException { 
		try { 
		// Business failures from the first-bimester check are added to lstErro. Application and
		// Hibernate exceptions still propagate to the caller.
		verificaMetaPrioridadePrimeiroBimestre();
		} 
		catch (SfingeBusinessException e) { 
			lstErro.add(e);
		}
		}

}
