/*
 * Business layer for ArquivoTexto records, always scoped to the unit held by the base class.
 * Include, alter and delete go through ArquivoTextoDAO. After that they commit, roll back on
 * HibernateException and close the Hibernate session in every case. The class also fulfils the
 * IImportacaoBO import contract. There, only row insertion, the unique-key check and the check
 * that the file exists on disk do real work. The other hooks are empty or return null or false.
 */
package br.gov.sc.tce.esfinge.model.application.generico.arquivoTexto;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.io.File;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ArquivoTextoBO extends SfingeBusinessBO implements IImportacaoBO {
	
	private ArquivoTextoDAO instanceArquivoTextoDAO;
	
	public ArquivoTextoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Lazily creates the DAO with this BO's session ID and keeps it for later calls.
	 */
	public ArquivoTextoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException{
		if (this.instanceArquivoTextoDAO == null){
			this.instanceArquivoTextoDAO = new ArquivoTextoDAO(super.getSessionID());
		}
		return this.instanceArquivoTextoDAO;
	}
	
	public List getListArquivoTexto(long idTextoJuridico) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListArquivoTexto(idTextoJuridico, getIdentificadorUnidadeGestora());
	}
	
	public List getArquivoTextoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getArquivoTextoCompetencia(competencia, getIdentificadorUnidadeGestora());
	}
	
	/**
	 * On HibernateException the transaction is rolled back first. A unique-constraint violation
	 * becomes business error 4905, and anything else becomes application error 1304. The session
	 * is closed on success too.
	 */
	public ArquivoTexto incluiArquivoTexto(ArquivoTexto arquivoTexto) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException{
		try{
			getInstanceDAO().incluiArquivoTexto(arquivoTexto, getIdentificadorUnidadeGestora());
			super.commit();
			return arquivoTexto;			
		}catch(HibernateException e){
			super.rollback();
			if(SfingeBusinessDAO.isUniqueError(e)){
				throw new SfingeBusinessException(4905L);
			}else{
				throw new SfingeApplicationException(1304L);
			}
		}finally{
			super.closeHibernateSession();
		}
	}
	
	/**
	 * No unique-key distinction here: every Hibernate failure maps to 1310 after a rollback.
	 */
	public ArquivoTexto alteraArquivoTexto(ArquivoTexto arquivoTexto) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException{
		try{
			getInstanceDAO().alteraArquivoTexto(arquivoTexto, getIdentificadorUnidadeGestora());
			super.commit();
			return arquivoTexto;
		}catch(HibernateException e){
			super.rollback();
			throw new SfingeApplicationException(1310L);
		}finally{
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Deletion failures roll back and map to 1309. The argument is returned unchanged on success.
	 */
	public ArquivoTexto excluiArquivoTexto(ArquivoTexto arquivoTexto) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException{
		try{
			getInstanceDAO().excluiArquivoTexto(arquivoTexto, getIdentificadorUnidadeGestora());
			super.commit();
			return arquivoTexto;
		}catch(HibernateException e){
			super.rollback();
			throw new SfingeApplicationException(1309L);
		}finally{
			super.closeHibernateSession();
		}
	}
	
	public ArquivoTexto getChaveUnica(String nomeArquivo, long idTextoJuridico) throws SfingeApplicationException, SfingeHibernateException{
		return getInstanceDAO().getChaveUnica(nomeArquivo, idTextoJuridico, getIdentificadorUnidadeGestora());
	}

	/**
	 * The import needs no setup, so this hook is empty, as is finalizar.
	 */
	public void iniciar() throws ImpExpException {
		
	}

	public List getListaConfig() {
		return null;
	}

	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return null;
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		return null;
	}

	/**
	 * A failed commit is caught, the transaction rolled back and the failure rethrown, so it
	 * becomes 1304. The session is not closed here. A SfingeApplicationException that signals a
	 * unique violation becomes 4905, and other ones are rethrown. A Hibernate failure becomes
	 * 1304. An object that is not an ArquivoTexto becomes 1312.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluiArquivoTexto((ArquivoTexto) obj, getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw e1;
			}
		} catch (SfingeApplicationException e) {
			if(SfingeBusinessDAO.isUniqueError(e)){
				throw new SfingeBusinessException(4905L);
			}
			throw e;
		} catch (HibernateException e){
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e){
			throw new SfingeBusinessException(1312L, e);
		}

	}
	
	/**
	 * Returns the id of the record matched by file name for this unit. A Hibernate failure is
	 * wrapped as 1303.
	 */
	public long getArquivoTexto(String nomeArquivo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getArquivoTexto(nomeArquivo, getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Errors are appended to lstErro rather than thrown, so the import can gather all problems. A
	 * failed lookup is reported as 4907, the same code as a missing file.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		ArquivoTexto arquivoTexto = (ArquivoTexto) bean;
		
		try {			
			verificarExistenciaArquivo(arquivoTexto);
		} catch (SfingeApplicationException e) {
			lstErro.add(new SfingeBusinessException(4907L, e));
		} catch (SfingeHibernateException e) {
			lstErro.add(new SfingeBusinessException(4907L, e));
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		}
	}

	/**
	 * findJDBC returning true means a matching record already exists for the unit, which is
	 * reported as SfingeUniqueKeyException 4905.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ArquivoTexto arquivotexto = (ArquivoTexto)obj;
		if(getInstanceDAO().findJDBC(arquivotexto, super.getIdentificadorUnidadeGestora())){
			throw  new SfingeUniqueKeyException(4905L);
		}
	}

	public void finalizar() throws ImpExpException {	
	}

	public String getNomeArquivoIntermediario() {
		return null;
	}
	
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {		
	}
	
	/**
	 * Returning false means rules are not checked one by one, which is consistent with the empty
	 * rule hooks below.
	 */
	public boolean verificarRegraIndividual() {		
		return false;
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro) {		
	}

	public void verificarRegraNegocioRem(List lstErro) {		
	}
	
	
	
	/**
	 * The directory comes from Constants.getPathTextos for the unit's acronym, which needs one
	 * UnidadeGestoraBO lookup. The separator and file name are then appended, so "lei.pdf" becomes
	 * that directory plus SEP plus "lei.pdf". A missing file throws 4907.
	 */
	private void verificarExistenciaArquivo(ArquivoTexto arquivoTexto) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

		String textosPath = Constants.getPathTextos(new UnidadeGestoraBO(super.getSessionID()).get(
			super.getIdentificadorUnidadeGestora()).getSiglaUnidade());
		textosPath = textosPath + Constants.SEP + arquivoTexto.getNomeArquivo();

		File arquivo = new File(textosPath);
		if (!arquivo.exists()) {
			throw new SfingeBusinessException(4907L);
		}
	}

}
