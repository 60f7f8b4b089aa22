/*
 * Business layer for the PatrimonioLiquido records of one management unit. Inclusion, alteration
 * and exclusion each call PatrimonioLiquidoDAO with the unit identifier given at construction,
 * then commit. On a HibernateException they roll back instead, and the Hibernate session is closed
 * in every case. A unique-key violation becomes SfingeBusinessException 1531, while other failures
 * keep the operation's own code. The DAO, CompetenciaBO and UnidadeGestoraDAO are created lazily
 * and reused for the life of the object. As an IImportacaoBO it also serves bulk import: it saves
 * imported beans, checks their unique key and enforces the first-bimestre rule.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.ente.EnteBO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class PatrimonioLiquidoBO extends SfingeBusinessBO implements
		IImportacaoBO {
	
	/**
	 * Created on the first call to getCompetenciaBO, with this BO's session ID and unit.
	 */
	private CompetenciaBO instanceCompetenciaBO;

	/**
	 * Created lazily by getInstanceDAO and then shared by every method of this instance.
	 */
	private PatrimonioLiquidoDAO patrimonioLiquidoDAO = null;
	
	private UnidadeGestoraDAO unidadeGestoraDAO = null;
	
	public PatrimonioLiquidoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public PatrimonioLiquido incluirPatrimonioLiquido(
			PatrimonioLiquido patrimonioLiquido) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {

			// The unit identifier always comes from the constructor, so a record is tied to the
			// unit this BO was built for.
			getInstanceDAO().incluirPatrimonioLiquido(patrimonioLiquido, super.getIdentificadorUnidadeGestora());
			super.commit();
			return patrimonioLiquido;
		} catch (HibernateException e) {
			super.rollback();
			// A unique-key violation maps to code 1531; any other Hibernate failure maps to 1304
			// and keeps the cause.
			if(SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1531L);
			} else {
				throw new SfingeApplicationException(1304L, e);
			}
		} finally {
			super.closeHibernateSession();
		}
	}
	public PatrimonioLiquido alterarPatrimonioLiquido(
			PatrimonioLiquido patrimonioLiquido) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		try {
			getInstanceDAO().alterarPatrimonioLiquido(patrimonioLiquido, super.getIdentificadorUnidadeGestora());
			super.commit();
			return patrimonioLiquido;
		} catch (HibernateException e) {
			super.rollback();
			if(SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1531L);
			} else {
				throw new SfingeApplicationException(1310L, e);
			}
		} finally {
			super.closeHibernateSession();
		}
	}
	public PatrimonioLiquido excluirPatrimonioLiquido(
			PatrimonioLiquido patrimonioLiquido) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		try {
			getInstanceDAO().excluirPatrimonioLiquido(patrimonioLiquido, super.getIdentificadorUnidadeGestora());
			super.commit();
			return patrimonioLiquido;
		} catch (HibernateException e) {
			super.rollback();
			if(SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1531L);
			} else {
				throw new SfingeApplicationException(1309L);
			}
		} finally {
			super.closeHibernateSession();
		}
	}
	/**
	 * Lazy creation that is not synchronized; the DAO uses this BO's session ID.
	 */
	public PatrimonioLiquidoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (patrimonioLiquidoDAO == null)
			patrimonioLiquidoDAO = new PatrimonioLiquidoDAO(super.getSessionID());
		return patrimonioLiquidoDAO;
	}
	
	/**
	 * The DAO matches this value against the LDO identifier column, so the result holds every
	 * record of that law for the unit. The session is closed after the read.
	 */
	public List getListPatrimonioLiquido(long idLDO) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listPatrimonioLiquido(idLDO, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	
	public List getListPatrimonioLiquidoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listPatrimonioLiquidoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	
	public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceCompetenciaBO == null)
			instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceCompetenciaBO;
	}
	
	/**
	 * Number of the competence that CompetenciaBO reports as released.
	 */
	public long verificaCompetenciaAtual() throws SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {
		ICompetencia competencia = getCompetenciaBO().getCompetenciaLiberado();
		return competencia.getNumeroCompetencia();
	}
	
	public void verificaPatrimonioLiquidoPrimeiroBimestre() throws  SfingeApplicationException,SfingeHibernateException, SfingeBusinessException{
		
		long competenciaAtual = this.verificaCompetenciaAtual();
		String bimestre = Long.toString(competenciaAtual);
		// Takes the characters at indices 4 and 5 of the decimal form; for example, 123401 gives
		// "01". A number with fewer than six digits throws StringIndexOutOfBoundsException.
		bimestre = bimestre.substring(4,6);
		

		EnteBO enteBO =  new EnteBO(sessionID);
		UnidadeGestoraBO gestoraBO =   new UnidadeGestoraBO(sessionID);
		IUnidadeGestora ug = gestoraBO.get(super.getIdentificadorUnidadeGestora());
		ug.getEnte();
		
		// At least one record for the current competence is required only when this value is "01";
		// any other value passes without a query.
		if(bimestre.equals("01")){     			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getInstanceDAO().listPatrimonioLiquidoPorCompetencia(competenciaAtual, super.getIdentificadorUnidadeGestora()));
			
			// The loop returns on the first element, so it only tests whether the list is
			// non-empty. An empty list falls through to error 28210.
			for ( Iterator it = retorno.getListResults().iterator(); it.hasNext(); ){
				return;
			}			
			throw new SfingeBusinessException(28210L,1);
		}
	
	}
	
	/**
	 * Puts the first-bimestre business failure into lstErro instead of throwing it, so it is
	 * reported alongside other errors. Application and Hibernate errors still propagate.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		//		Criada para obrigar insercao de registro no primeiro bimestre. 
		try{
			this.verificaPatrimonioLiquidoPrimeiroBimestre();
		}catch(SfingeBusinessException sbe) {
			lstErro.add(sbe);
		}
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		//This space intentionally blank		
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
		//This space intentionally blank

		
	}
	/**
	 * Import path: casts and saves the bean, then commits. A unique violation becomes 1531, an
	 * object that is not a PatrimonioLiquido becomes 1312, and other Hibernate failures become
	 * 1304. Unlike the CRUD methods, it does not close the session.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        try {
			getInstanceDAO().insereImportacao((PatrimonioLiquido) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				// A failed commit is answered with a rollback of the framework transaction.
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(
						1531L);
			} else {
				throw e;
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}
	
	public PatrimonioLiquido getChaveUnica(long idLeiDiretrizesOrcamentaria, long idtipoPatrimonio,long anoPatrimonio) throws SfingeApplicationException, SfingeHibernateException {

		return getInstanceDAO().getChaveUnica(idLeiDiretrizesOrcamentaria, idtipoPatrimonio,anoPatrimonio, super.getIdentificadorUnidadeGestora());
	}
	
	
	
	/**
	 * Throws SfingeUniqueKeyException 1531 when a record with the same LDO, type and year already
	 * exists for this unit. The bean must carry a non-null LDO and type.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		PatrimonioLiquido patrimonioLiquido = (PatrimonioLiquido) obj;
		if (getChaveUnica(patrimonioLiquido.getLeiDiretrizesOrcamentaria().getId(),patrimonioLiquido.getTipoPatrimonio().getId(),patrimonioLiquido.getAnoPatrimonio()) != null)
			throw new SfingeUniqueKeyException(1531L);
	}
	
	public boolean verificaExibicaoRelatorio() throws SfingeHibernateException, SfingeApplicationException{
		UnidadeGestora unidadeGestora = this.getUnidadeGestoraDAO().getRegistroUnidadeGestora(super.getIdentificadorUnidadeGestora());

		// Returns true only when the unit's ente has sphere type 1.
		if(unidadeGestora.getEnte().getTipoEsfera().getTipoEsfera() ==  1L){
			return true;
		}
		return false;
	}

	private UnidadeGestoraDAO getUnidadeGestoraDAO() throws SfingeHibernateException, SfingeApplicationException {
		if ( unidadeGestoraDAO == null )
			unidadeGestoraDAO = new UnidadeGestoraDAO( super.getSessionID() );
		return unidadeGestoraDAO;
	}

}
