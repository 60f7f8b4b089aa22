/*
 * Business rules of the programs (Programa) of a PPA for one session and unidade gestora. A program
 * hangs on a legal text that is tied to the plan: the original law (tipo de atualização 1,
 * inclusão) or a law of a legal change (1 inclusão, 2 alteração, 3 extinção). The program code is
 * unique within the plan for an inclusion, and an alteração or extinção needs the code to exist in
 * the plan already. Removing a program removes its actions, their physical targets and achieved
 * targets.
 */
package br.gov.sc.tce.esfinge.model.application.ppa.programa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

/**
 * Each write method follows one pattern: check, write through the DAO, commit, roll back on any
 * failure, and close the Hibernate session in finally. The exception is removePrograma with
 * isCommit false, which leaves all three to its caller.
 */
public class ProgramaBO extends SfingeBusinessBO {

	/**
	 * Created on first use by getInstanceDAO and kept for the life of this BO.
	 */
	private ProgramaDAO instanceDAO = null;

	public ProgramaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ProgramaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Built lazily on the BO's sessionID; every later call returns the same DAO.
		if (instanceDAO == null)
			instanceDAO = new ProgramaDAO(super.getSessionID());
		return instanceDAO;
	}

	private Session getSession() throws SfingeHibernateException {
		// The HQL finds and deletes in this class run on the session that HibernateSession returns
		// for this BO's sessionID.
		return HibernateSession.getNewHibernateSession(super.getSessionID()).getSession();
	}

	/**
	 * O texto jurídico do programa com o identificador do PPA lido da base (o cliente pode mandar
	 * só o identificador do texto).
	 */
	private TextoJuridico carregaTexto(TextoJuridico texto) throws SfingeApplicationException, SfingeHibernateException {
		// A null text, or one with id 0, comes back unchanged; verificaRegras then rejects it with
		// 1116 unless it already carries a plan id.
		if (texto == null || texto.getId() == 0)
			return texto;
		// The lookup is filtered by the unit, and only the first row is used. When nothing is
		// found, the caller's object is kept as sent.
		List lista = this.getInstanceDAO().getTextoJuridico(texto.getId(), super.getIdentificadorUnidadeGestora());
		return lista.isEmpty() ? texto : (TextoJuridico) lista.get(0);
	}

	/**
	 * Código único no PPA para uma inclusão; alteração e extinção precisam de um programa já
	 * existente com o código.
	 */
	private void verificaRegras(Programa programa) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException, HibernateException {
		// The text is replaced with the stored one, so the plan id used below comes from the base
		// and not from the client.
		programa.setTextoJuridico(this.carregaTexto(programa.getTextoJuridico()));
		// Without a plan id there is no plan to check the code against, so the program is refused
		// with 1116.
		if (programa.getTextoJuridico() == null || programa.getTextoJuridico().getIdentificadorPlanoPluriAnual() == null)
			throw new SfingeBusinessException(1116);
		// The type is the tipoAtualizacao codigo, or its id when the codigo is 0. For example,
		// codigo 0 with id 1 gives 1, an inclusion. A null tipoAtualizacao gives 0, which falls to
		// the existence check below.
		long tipo = programa.getTipoAtualizacao() == null ? 0 : programa.getTipoAtualizacao().getCodigo();
		if (tipo == 0 && programa.getTipoAtualizacao() != null)
			tipo = programa.getTipoAtualizacao().getId();
		if (tipo == 1) {
			// The values follow the order of the ? placeholders in the query. Passing the
			// program's own id through p.id <> ? keeps a change from counting the program against
			// itself.
			Object[] valores = new Object[] { new Long(programa.getCodigoPrograma()), programa.getTextoJuridico().getIdentificadorPlanoPluriAnual(),
					new Long(programa.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.LONG, Hibernate.LONG, Hibernate.INTEGER };
			// The last clause applies the same codigo-or-id rule as the lines above, so only
			// inclusion rows of the same plan and unit are counted.
			List lista = this.getSession().find("select count(*) from Programa p where p.codigoPrograma = ? and p.textoJuridico.identificadorPlanoPluriAnual = ? and p.id <> ? and p.identificadorUnidadeGestora = ? and (p.tipoAtualizacao.codigo = 1 or (p.tipoAtualizacao.codigo = 0 and p.tipoAtualizacao.id = 1))", valores, tipos);
			// A count of one or more means the code is already included in this plan, which gives
			// 1110.
			if (conta(lista).intValue() > 0)
				throw new SfingeBusinessException(1110);
		} else {
			// Every other type, including the 0 of a missing tipoAtualizacao, needs the DAO to
			// find an existing program, or the call fails with 1111.
			if (!this.getInstanceDAO().verificaExistenciaPrograma(programa, super.getIdentificadorUnidadeGestora()))
				throw new SfingeBusinessException(1111);
		}
	}

	public Programa incluirPrograma(Programa programa) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// The rules run before anything is written. A business failure there still reaches the
			// catch blocks, which roll back.
			this.verificaRegras(programa);
			programa = this.getInstanceDAO().incluirPrograma(programa, super.getIdentificadorUnidadeGestora());
			super.commit();
			return programa;
		} catch (HibernateException e) {
			super.rollback();
			// A unique-key violation reported by the database is mapped to the same 1110 as the
			// count check. A duplicate that slips past the count therefore shows the user the same
			// message.
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1110);
			// Any other Hibernate failure is wrapped as application error 1304.
			throw new SfingeApplicationException(1304, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	public Programa alterarPrograma(Programa programa) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.verificaRegras(programa);
			// verificaRegras may have loaded this program; the session is emptied so the update
			// below attaches the caller's copy.
			this.getSession().clear();
			this.getInstanceDAO().alteraPrograma(programa, super.getIdentificadorUnidadeGestora());
			super.commit();
			return programa;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1110);
			// Non-unique Hibernate failures on a change are wrapped as 1310.
			throw new SfingeApplicationException(1310, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Remove o programa com as ações, metas físicas e metas realizadas que dependem dele.
	 */
	public void removePrograma(Programa programa, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// A single pair of parameters, program id and unit, serves all three deletes below.
			Object[] valores = new Object[] { new Long(programa.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			Session session = this.getSession();
			// Deletes run from the deepest dependent up: achieved targets through their meta and
			// action, then physical targets, then the actions themselves.
			session.delete("from MetaFisicaRealizada m where m.metaFisicaAcao.acaoPPA.programa.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from MetaFisicaAcao m where m.acaoPPA.programa.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos);
			session.delete("from AcaoPPA a where a.programa.id = ? and a.identificadorUnidadeGestora = ?", valores, tipos);
			// The flush sends the dependent deletes to the database before the DAO removes the
			// program row.
			session.flush();
			this.getInstanceDAO().removePrograma(programa.getId(), super.getIdentificadorUnidadeGestora());
			// With isCommit false, this method neither commits, rolls back nor closes the session.
			// The caller owns the transaction and must do all three.
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			// A foreign-key failure means some other row still references the program, and it is
			// reported as business error 1112.
			if (super.isForeignKeyError(e))
				throw new SfingeBusinessException(1112);
			throw new SfingeApplicationException(1309, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * Conta as ações, metas físicas e metas realizadas do programa.
	 */
	public Map countRelacionamentos(Programa programa) throws SfingeApplicationException, SfingeHibernateException {
		// Each count is stored under the entity class it counts, as an Integer.
		Map retorno = new HashMap();
		try {
			Object[] valores = new Object[] { new Long(programa.getId()), new Integer(super.getIdentificadorUnidadeGestora()) };
			Type[] tipos = new Type[] { Hibernate.LONG, Hibernate.INTEGER };
			Session session = this.getSession();
			// These counts use the same id and unit filters as the deletes in removePrograma, so
			// they match what a removal would delete.
			retorno.put(AcaoPPA.class, conta(session.find("select count(*) from AcaoPPA a where a.programa.id = ? and a.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(MetaFisicaAcao.class, conta(session.find("select count(*) from MetaFisicaAcao m where m.acaoPPA.programa.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos)));
			retorno.put(MetaFisicaRealizada.class, conta(session.find("select count(*) from MetaFisicaRealizada m where m.metaFisicaAcao.acaoPPA.programa.id = ? and m.identificadorUnidadeGestora = ?", valores, tipos)));
		} catch (HibernateException e) {
			// On a Hibernate failure no partial map is returned; the call fails with 1303 instead.
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
		return retorno;
	}

	/**
	 * Reads a single count(*) result. A null list, an empty list or a null first element gives 0;
	 * otherwise the first element is read as a Number and cut to int, so a list holding Long 3
	 * gives 3.
	 */
	static Integer conta(List resultado) {
		if (resultado == null || resultado.isEmpty() || resultado.get(0) == null)
			return new Integer(0);
		return new Integer(((Number) resultado.get(0)).intValue());
	}

	/**
	 * Programas da lei original do PPA.
	 */
	public List getListProgramaTextoJuridico(long idPPA) throws SfingeApplicationException, SfingeHibernateException {
		// This method does not close the session, so it can share one with other calls.
		// getListProgramaPPA wraps it and closes the session afterwards.
		return this.getInstanceDAO().getListProgramaTextoJuridico(idPPA, super.getIdentificadorUnidadeGestora());
	}

	public List getListProgramaPPA(long idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getListProgramaTextoJuridico(idPPA);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Programas de um texto legal de alteração do PPA.
	 */
	public List getListProgramaTextoLegal(long idTextoLegal) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListProgramaTextoLegal(idTextoLegal, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Textos legais de alteração (não originais) ligados ao PPA.
	 */
	public List getListTextoLegalPPA(long idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// A new TextoJuridicoDAO is built on this BO's sessionID on each call.
			return new TextoJuridicoDAO(super.getSessionID()).getListTextoLegal(idPPA, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Programas vigentes (última versão, não extintos) do PPA, para a meta física realizada.
	 */
	public List listProgramaAlteracaoPPA(int idPPA) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().listProgramaAlteracaoPPA(idPPA, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Programa getPrograma(long idPrograma) throws SfingeApplicationException, SfingeHibernateException {
		// Like the import lookups below, this leaves the session open for the caller.
		return this.getInstanceDAO().getPrograma(idPrograma, super.getIdentificadorUnidadeGestora());
	}

	/* ---------------------------- importação ---------------------------- */

	public Programa getChaveUnica(long codigoPrograma, long idTextoJuridico, long idTipoAtualizacao) throws SfingeApplicationException,
			SfingeHibernateException {
		// Looks up the import key: program code, text id and tipoAtualizacao id within this unit.
		return this.getInstanceDAO().getChaveUnica(codigoPrograma, idTextoJuridico, idTipoAtualizacao, super.getIdentificadorUnidadeGestora());
	}

	public List getLstProgramaCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getListProgramaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Programa de criação (tipo de atualização 1) com o código dado, em qualquer texto ligado ao PPA.
	 */
	public Programa getProgramaPorCodigoETipoAtualizacaoCriacaoEiDPPA(int codigoPrograma, int idPPA) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// Collects the ids of every legal text of the plan for this unit. The DAO then
			// searches for the code among those texts.
			List ids = this.getSession().find("select t.id from TextoJuridico t where t.identificadorPlanoPluriAnual = ? and t.identificadorUnidadeGestora = ?",
					new Object[] { new Long(idPPA), new Integer(super.getIdentificadorUnidadeGestora()) }, new Type[] { Hibernate.LONG, Hibernate.INTEGER });
			// With no texts there can be no program, so null is returned without a DAO call.
			if (ids.isEmpty())
				return null;
			return this.getInstanceDAO().getProgramaPorCodigoETipoAtualizacaoCriacaoEiDPPA(codigoPrograma, ids, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			// Only Hibernate failures are caught here, and the session is not closed, unlike the
			// screen lookups.
			throw new SfingeApplicationException(1303, e);
		}
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Programa programa = (Programa) bean;
		// A match on code, text id and tipoAtualizacao id raises SfingeUniqueKeyException 1110.
		// The id is used here as it stands, without the codigo fallback that verificaRegras
		// applies.
		if (this.getChaveUnica(programa.getCodigoPrograma(), programa.getTextoJuridico().getId(), programa.getTipoAtualizacao().getId()) != null)
			throw new SfingeUniqueKeyException(1110);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// The cast is evaluated as an argument before inserePrograma runs. A
			// ClassCastException therefore means nothing was written, which is why that branch
			// does not roll back.
			this.getInstanceDAO().inserePrograma((Programa) obj, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			// Import failures roll back through rollbackEsfingeTransaction rather than rollback,
			// and a unique-key error is reported as the same 1110 used on screen.
			super.rollbackEsfingeTransaction();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(1110);
			throw new SfingeApplicationException(1304, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
}
