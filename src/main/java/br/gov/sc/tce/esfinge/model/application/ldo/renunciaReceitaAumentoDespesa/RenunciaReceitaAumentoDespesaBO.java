/*
 * Business rules of the renúncia de receita / aumento de despesa records of an LDO, for one
 * session and unidade gestora. The sequence number is unique within the LDO of the unit (1835);
 * each write commits, or rolls back and maps a duplicate key to 1835. The import hooks check the
 * LDO year against the released competência and the unique key before insereImportacao saves.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Operations act on the session and unidade gestora given to the constructor. The screen writes
 * and the LDO listing close the Hibernate session when done; getChaveUnica, the competência
 * listing and the import hooks leave it open for their caller.
 */
public class RenunciaReceitaAumentoDespesaBO extends SfingeBusinessBO {

	/** Já existe um registro com este número sequencial na LDO. */
	public static final long MSG_CHAVE_UNICA = 1835L;

	/**
	 * Starts null. getInstanceDAO creates it on first use and then returns the same object, so
	 * every DAO call of this BO goes through one instance bound to the BO's session ID.
	 */
	private RenunciaReceitaAumentoDespesaDAO instanceDAO = null;
	/**
	 * Starts null. getCompetenciaBO creates it on first use with this BO's session and unit, and
	 * only the import year check reads it.
	 */
	private CompetenciaBO competenciaBO = null;

	public RenunciaReceitaAumentoDespesaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public RenunciaReceitaAumentoDespesaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new RenunciaReceitaAumentoDespesaDAO(super.getSessionID());
		return instanceDAO;
	}

	private CompetenciaBO getCompetenciaBO() throws SfingeHibernateException {
		if (competenciaBO == null)
			competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return competenciaBO;
	}

	/**
	 * O número sequencial é único na LDO; o próprio registro (mesmo id) não conta.
	 */
	private void verificaChave(RenunciaReceitaAumentoDespesa renuncia) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException, HibernateException {
		// Looks up the record holding this sequence number in the same LDO and unit, so
		// leiDiretrizesOrcamentaria must be non-null here. For example, changing record 10 with
		// sequence 3 passes when the match is record 10 itself, but raises 1835 when record 12
		// already holds sequence 3.
		RenunciaReceitaAumentoDespesa existente = this.getChaveUnica(renuncia.getLeiDiretrizesOrcamentaria().getId(),
				renuncia.getNumerosequencial());
		if (existente != null && existente.getId() != renuncia.getId())
			throw new SfingeBusinessException(MSG_CHAVE_UNICA);
		// The record itself, loaded by the lookup, leaves the session so the update below attaches
		// the caller's copy.
		if (existente != null)
			this.getInstanceDAO().evict(existente);
	}

	/**
	 * Runs the key check, the save and the commit in that order. A business error from the check
	 * leaves before anything is written, so no rollback runs. Any HibernateException rolls back
	 * and becomes 1835 when the database reports a unique violation, such as a record saved
	 * between the check and the insert; otherwise it becomes 1304 with the cause. The session is
	 * closed on every path.
	 */
	public RenunciaReceitaAumentoDespesa incluirRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renuncia)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaChave(renuncia);
			this.getInstanceDAO().incluirRenunciaReceitaAumentoDespesa(renuncia, super.getIdentificadorUnidadeGestora());
			super.commit();
			return renuncia;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_CHAVE_UNICA);
			throw new SfingeApplicationException(1304, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Same flow as the include, with update in place of save and 1310 as the code for a failure
	 * that is not a unique violation.
	 */
	public RenunciaReceitaAumentoDespesa alterarRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renuncia)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.verificaChave(renuncia);
			this.getInstanceDAO().alterarRenunciaReceitaAumentoDespesa(renuncia, super.getIdentificadorUnidadeGestora());
			super.commit();
			return renuncia;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_CHAVE_UNICA);
			throw new SfingeApplicationException(1310, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes without a key check. Any HibernateException rolls back and becomes 1309, and the
	 * session is closed in all cases.
	 */
	public RenunciaReceitaAumentoDespesa excluirRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renuncia)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.getInstanceDAO().excluirRenunciaReceitaAumentoDespesa(renuncia, super.getIdentificadorUnidadeGestora());
			super.commit();
			return renuncia;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Registros da LDO cujo id é dado (tabela da tela principal).
	 */
	public List getListRenunciaReceitaAumentoDespesa(long idLDO) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// The DAO query orders the records by sequence number. The finally closes the session
			// even when the query fails.
			return this.getInstanceDAO().listRenunciaReceitaAumentoDespesa(idLDO, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Registros lançados na competência dada (exportação e remessa); não fecha a sessão.
	 */
	public List getRenunciaReceitaDespesaValoresCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		return this.getInstanceDAO().listRenunciaReceitaAumentoDespesaPorCompetencia(competencia,
				super.getIdentificadorUnidadeGestora());
	}

	public RenunciaReceitaAumentoDespesa getChaveUnica(long idLDO, int numeroSequencial) throws SfingeApplicationException,
			SfingeHibernateException {
		// Returns the first record of the LDO with this sequence number in the unit, or null. The
		// session stays open, so verificaChave and the import check can go on using it.
		return this.getInstanceDAO().getChaveUnica(idLDO, numeroSequencial, super.getIdentificadorUnidadeGestora());
	}

	/* ---------------------------- importação ---------------------------- */

	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Reports problems by adding them to lstErro instead of throwing. A record without an LDO
		// passes with no error.
		RenunciaReceitaAumentoDespesa renuncia = (RenunciaReceitaAumentoDespesa) bean;
		if (renuncia.getLeiDiretrizesOrcamentaria() == null)
			return;
		int anoAtual = 0;
		try {
			// The year is the first four characters of the released competência's decimal text. A
			// value printed as 123456 gives 1234, which must equal the LDO year.
			anoAtual = Integer.parseInt(String.valueOf(this.getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));
		} catch (SfingeSuperException e) {
			lstErro.add(e);
			return;
		}
		// A wrong year only adds business error 51285 to the list; the record is not rejected
		// here.
		if (renuncia.getLeiDiretrizesOrcamentaria().getAnoLDO() != anoAtual)
			lstErro.add(new SfingeBusinessException(51285L));
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		RenunciaReceitaAumentoDespesa renuncia = (RenunciaReceitaAumentoDespesa) obj;
		// Unlike verificaChave, any record with this LDO and sequence number counts, with no
		// exclusion by id. The result is a SfingeUniqueKeyException, not a business error.
		if (this.getChaveUnica(renuncia.getLeiDiretrizesOrcamentaria().getId(), renuncia.getNumerosequencial()) != null)
			throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
	}

	/**
	 * No remessa rules apply to these records; both hooks accept their input and add nothing to
	 * lstErro.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Saves and commits without closing the session. A failure rolls back through
	 * rollbackEsfingeTransaction and becomes 1835 for a unique violation, or 1304 otherwise. A
	 * bean that is not a RenunciaReceitaAumentoDespesa fails the cast before any write and becomes
	 * business error 1312.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.getInstanceDAO().incluirRenunciaReceitaAumentoDespesa((RenunciaReceitaAumentoDespesa) obj,
					super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_CHAVE_UNICA);
			throw new SfingeApplicationException(1304, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
