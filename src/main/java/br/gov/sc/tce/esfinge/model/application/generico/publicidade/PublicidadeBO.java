/*
 * Applies the business rules for Publicidade records of one unidade gestora and manages the
 * transaction around each PublicidadeDAO call. Every operation uses the unit identifier given at
 * construction, gets a lazily created DAO (and, for writes, a CompetenciaBO), then commits or
 * rolls back and closes the Hibernate session held by the superclass. Inserts, updates and imports
 * first read the released competence and refuse any publication date later than that competence
 * date. Hibernate failures become numbered SfingeBusinessException or SfingeApplicationException
 * codes, and unique-key violations are reported as 4305.
 */
package br.gov.sc.tce.esfinge.model.application.generico.publicidade;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class PublicidadeBO extends SfingeBusinessBO implements IImportacaoBO{
	/**
	 * Created on first use by getInstanceDAO and reused for the life of this BO, so every call
	 * shares the same DAO and session ID.
	 */
	private PublicidadeDAO instancePublicidadeDAO;
	/**
	 * Created on first use by getInstanceCompetenciaBO with the same session and unit as this BO;
	 * used only to read the released competence.
	 */
	private CompetenciaBO instanceCompetenciaBO;

	public PublicidadeBO(String sessionID,int identificadorUnidadeGestora) {
		super(sessionID,identificadorUnidadeGestora);
	}

	/**
	 * Lazy getter: builds the DAO from the superclass session ID only when none exists yet.
	 */
	public PublicidadeDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException{
		if(instancePublicidadeDAO == null)
			instancePublicidadeDAO = new PublicidadeDAO(super.getSessionID());
		return instancePublicidadeDAO;
	}
	
	/**
	 * Lazy getter: builds the CompetenciaBO only on first call, passing this BO's session ID and
	 * unit identifier.
	 */
	public CompetenciaBO getInstanceCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {
        if (null == instanceCompetenciaBO)
            instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
        return instanceCompetenciaBO;
    }


	/**
	 * Returns the publicity rows of one legal text, restricted to this BO's unit.
	 */
	public List getListPublicidade(long idTextoJuridico) throws SfingeApplicationException, SfingeHibernateException{
		try {
			return this.getInstanceDAO().getListPublicidade(idTextoJuridico, super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			// Wraps the DAO error in code 1303 and keeps the cause.
			throw new SfingeApplicationException(1303,e);
		}
		finally {
			// Runs on success and on failure, so the session never stays open after the read.
			super.closeHibernateSession();
		}
	}

	/**
	 * Returns the publicity rows whose competence matches the given value, for this BO's unit
	 * only.
	 */
	public List getPublicidadePorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getPublicidadePorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303,e);
		}
		finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Takes the list before closing the session and then returns it; the rows are those with the
	 * earliest publication date of the legal text.
	 */
	public List getListMenorDataPublicidade(long idTextoJuridico) throws SfingeApplicationException, SfingeHibernateException{
		try {
			return this.getInstanceDAO().getListMenorDataPublicidade(idTextoJuridico,super.getIdentificadorUnidadeGestora());
		}
		finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Inserts a publicity row only when its publication date is not after the released competence
	 * date; on success it commits and returns the same object.
	 */
	public Publicidade incluiPublicidade(Publicidade publicidade) throws SfingeHibernateException,SfingeApplicationException, SfingeBusinessException {
		try{
			//busca competencia liberada
			ICompetencia competencia = this.getInstanceCompetenciaBO().getCompetenciaLiberado();
			//pega dtCompetencia como string
			String dtComp = competencia.getDataCompetencia();
			//pega os valores p/ gerar data
			GregorianCalendar g = new GregorianCalendar();
			// The competence date string is read by position: characters 0-3 are the year, 5-6 the
			// month and 8-9 the day. The calendar starts at the current moment, so only these
			// three fields change and the time of day stays that of now.
			g.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dtComp.substring(8,10)));
			// Calendar months start at zero, so a month text of "03" is stored as 2.
			g.set(Calendar.MONTH,Integer.parseInt(dtComp.substring(5,7)) - 1);
			g.set(Calendar.YEAR,Integer.parseInt(dtComp.substring(0,4)));
			//compara...so atualizo se a dt publicacao informada for menor ou igual a dt comp
			if(publicidade.getDataPublicacao().compareTo(g.getTime()) == 1){
				//se maior
				throw new SfingeBusinessException(4307);
			}
			
			// Reached only when the publication date passed the competence check; the DAO saves
			// the row under this BO's unit.
			this.getInstanceDAO().incluiPublicidade(publicidade,super.getIdentificadorUnidadeGestora());
			// Commit comes after the save so that a Hibernate failure in either step reaches the
			// catch below and is rolled back.
			super.commit();
			return publicidade;
		}
		catch (HibernateException e) {
			// Rollback happens before the error is mapped, so a failed insert leaves no partial
			// work in the transaction.
			super.rollback();
			// A unique-key violation becomes business error 4305 and any other Hibernate error
			// becomes application error 1304; the cause is not attached.
			if(SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(4305);
			else
				throw new SfingeApplicationException(1304);
		}
		finally {
			// Closes the session on every path, including the 4307 rejection.
			super.closeHibernateSession();
		}
	}

	/**
	 * Same competence-date rule as incluiPublicidade, but it updates an existing row; a non-unique
	 * failure maps to 1310 instead of 1304.
	 */
	public Publicidade alteraPublicidade(Publicidade publicidade) throws SfingeHibernateException,SfingeApplicationException, SfingeBusinessException {
		try{
			//busca competencia liberada
			ICompetencia competencia = this.getInstanceCompetenciaBO().getCompetenciaLiberado();
			//pega dtCompetencia como string
			String dtComp = competencia.getDataCompetencia();
			//pega os valores p/ gerar data
			GregorianCalendar g = new GregorianCalendar();
			g.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dtComp.substring(8,10)));
			g.set(Calendar.MONTH,Integer.parseInt(dtComp.substring(5,7)) - 1);
			g.set(Calendar.YEAR,Integer.parseInt(dtComp.substring(0,4)));
			//compara...so atualizo se a dt publicacao informada for menor ou igual a dt comp
			if(publicidade.getDataPublicacao().compareTo(g.getTime()) == 1){
				//se maior
				throw new SfingeBusinessException(4307);
			}
			
			// Runs only when the new publication date is not after the competence date.
			this.getInstanceDAO().alteraPublicidade(publicidade,super.getIdentificadorUnidadeGestora());
			super.commit();
			return publicidade;
		}
		catch (HibernateException e) {
			// Rolls back before mapping the error, so a refused update does not leave pending
			// changes.
			super.rollback();
			if(SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(4305);
			else
				throw new SfingeApplicationException(1310);
		}
		finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes without any competence check; any Hibernate failure is rolled back and reported as
	 * 1309.
	 */
	public Publicidade excluiPublicidade(Publicidade publicidade) throws SfingeHibernateException,SfingeApplicationException, SfingeBusinessException {
		try{
			this.getInstanceDAO().excluiPublicidade(publicidade,super.getIdentificadorUnidadeGestora());
			super.commit();
			return publicidade;
		}
		catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309);
		}
		finally {
			super.closeHibernateSession();
		}
	}
	/**
	 * Looks up the row identified by sequence number, legal text and publication date within this
	 * BO's unit; it returns null when there is no match.
	 */
	public Publicidade getChaveUnica(int numeroSequencial,long idTextoJuridico,Date dataPublicacao) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroSequencial, idTextoJuridico, dataPublicacao,super.getIdentificadorUnidadeGestora());
	}
	
	public List getListaConfig(){
		return null;
	}
	
	public void iniciar() throws ImpExpException{}
	
	public void finalizar() throws ImpExpException{}
	
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return null;
	}
	
	public String gerarLinha(Object obj) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		return null;
	}
	
	public String getNomeArquivoIntermediario(){
		return null;
	}
	
	/**
	 * Import path for one record: the same competence-date rule as incluiPublicidade, but the
	 * object arrives untyped and the session is not closed here.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try{
			//busca competencia liberada
			ICompetencia competencia = this.getInstanceCompetenciaBO().getCompetenciaLiberado();
			//pega dtCompetencia como string
			String dtComp = competencia.getDataCompetencia();
			//pega os valores p/ gerar data
			GregorianCalendar g = new GregorianCalendar();
			// Same positional parsing of the competence date as in incluiPublicidade.
			g.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dtComp.substring(8,10)));
			g.set(Calendar.MONTH,Integer.parseInt(dtComp.substring(5,7)) - 1);
			g.set(Calendar.YEAR,Integer.parseInt(dtComp.substring(0,4)));

			//compara...so atualizo se a dt publicacao informada for menor ou igual a dt comp
			if(((Publicidade)obj).getDataPublicacao().compareTo(g.getTime()) == 1){
				//se maior
				throw new SfingeBusinessException(4307);
			}
			
			// The cast also happens in the date check above, so an object that is not a
			// Publicidade fails there first and becomes error 1312.
			this.getInstanceDAO().incluiPublicidade((Publicidade)obj,super.getIdentificadorUnidadeGestora());
			// A failed commit is rolled back here and then rethrown, so the caller sees the
			// error.
			try {
				super.commit();
			}
			catch (HibernateException e) {
				// Uses rollbackEsfingeTransaction instead of rollback as the recovery step for a
				// failed commit during import.
				super.rollbackEsfingeTransaction();
				throw e;
			}
		}
		catch (SfingeApplicationException e) {
			// A unique-key error raised as SfingeApplicationException becomes business error 4305;
			// any other application error is rethrown unchanged.
			if(SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(4305);
			else
				throw e;
		}
		catch (HibernateException e) {
			// A Hibernate error from the save becomes application error 1304 with its cause.
			throw new SfingeApplicationException(1304,e);
		}
		catch (ClassCastException e) {
			// Raised when the object is not a Publicidade.
			throw new SfingeBusinessException(1312,e);
		}
	}
	
	/**
	 * Throws SfingeUniqueKeyException 4305 when the DAO's findJDBC reports the record for this
	 * unit; a non-Publicidade argument fails at the cast with ClassCastException.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Publicidade publicidade = (Publicidade)obj;
        if(this.getInstanceDAO().findJDBC(publicidade,super.getIdentificadorUnidadeGestora())){
            throw new SfingeUniqueKeyException(4305);
        }		
	}
	
	public void verificarRegraImportacao(Object bean,List lstErro){}
    
    public void verificarRegraNegocioRem(Object bean,List lstErro){}
    
    public boolean verificarRegraIndividual(){
        return false;
    }
    
    public void verificarRegraNegocioRem(List lstErro){}

    public void verificarRegraNegocioImp(Object bean,List lstErro) throws SfingeHibernateException, SfingeApplicationException{}
}
