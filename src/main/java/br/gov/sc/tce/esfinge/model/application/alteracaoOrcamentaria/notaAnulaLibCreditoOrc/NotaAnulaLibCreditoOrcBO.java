/*
 * Business operations for notas de anulação of a liberação de crédito orçamentário, always scoped
 * to the unidade gestora identifier held by the SfingeBusinessBO base. Query methods pass that
 * identifier to NotaAnulaLibCreditoOrcDAO and close the Hibernate session afterwards. Insert and
 * update first require, through verificaEsferaUG, that the unit's ente has tipoEsfera 1, then call
 * the DAO, commit, and roll back on HibernateException. The import path first runs
 * verificarRegraImportacao and verificarChaveUnica, which collect or raise errors, and then calls
 * insereImportacao. Both DAOs are created lazily with the session ID given at construction and
 * reused for the life of this object.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.entidades.ente.ITipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class NotaAnulaLibCreditoOrcBO extends SfingeBusinessBO implements IImportacaoBO {
	/**
	 * Created on the first call to getInstanceDAO and then kept, so every operation of this BO
	 * goes through one DAO bound to the same session ID.
	 */
	private NotaAnulaLibCreditoOrcDAO notaAnulacaoLiberacaoCreditoOrcamentarioDAO = null;
	/**
	 * Same lazy rule as the nota DAO; reached only through getInstanceUnidadeGestoraDAO or
	 * getUnidadeGestoraDAO.
	 */
	private UnidadeGestoraDAO unidadeGestoraDAO = null;
	/**
	 *Descrição: Método Construtor
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public NotaAnulaLibCreditoOrcBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	/**
	* Objetivo: Método que faz acesso a instancia do Data Access Object.
	 * @es.retorn <code>NotaAnulaLibCreditoOrcDAO</code>.
	 */
	public NotaAnulaLibCreditoOrcDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// A null check with no locking, so one instance should not be shared across threads while
		// the DAO is still unset.
		if (this.notaAnulacaoLiberacaoCreditoOrcamentarioDAO == null) {
			this.notaAnulacaoLiberacaoCreditoOrcamentarioDAO = new NotaAnulaLibCreditoOrcDAO(super.getSessionID());
		}		
		return this.notaAnulacaoLiberacaoCreditoOrcamentarioDAO;
	}
    /**
    * Objetivo: Método que faz acesso a instancia do Data Access Object.
     * @es.retorn <code>UnidadeGestoraDAO</code>.
     */	
	 public UnidadeGestoraDAO getInstanceUnidadeGestoraDAO() throws SfingeApplicationException, SfingeHibernateException {
			if (this.unidadeGestoraDAO == null) {
				this.unidadeGestoraDAO = new UnidadeGestoraDAO(super.getSessionID());
			}		
			return this.unidadeGestoraDAO;
		}
	/**
	 * Objetivo: Método que realiza uma consulta por lista notaAnulacaoLiberacaoCreditoOrcamentario.
	 * @return <code>List</code>.
	 */
	public List getListConsultaNotaAnulacaoLiberacaoCreditoOrcamentario() throws SfingeApplicationException, SfingeHibernateException {
		// The session is closed right after the read, so each query method returns with no open
		// session left behind.
		try {
			return getInstanceDAO().getListConsultaNotaAnulacaoLiberacaoCreditoOrcamentario(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

		/**
		 * Método:  getListNotaAnulacaoPorCompetencia
		 * Objetivo: Método para obter uma lista de nota anulação através da competência
		 * @param competencia
		 * @return List
		 */
		public List getListNotaAnulacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
			try {
				return getInstanceDAO().getListNotaAnulacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
			} finally {
				super.closeHibernateSession();
			}
		}

		 /**
	*Método:  getListaNotaAnulacao
	*Objetivo: Método para obter uma lista de nota anulação através da nota de liberação de crédito
	*@param idNotaLiberacao
	*@return List 
	*/
	public List getListaNotaAnulacao(long idNotaLiberacao)throws SfingeApplicationException, SfingeHibernateException  {
		try {
			return getInstanceDAO().getListaNotaAnulacao(idNotaLiberacao,super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	/**
	 * Objetivo: Método que realiza a inclusão de NotaAnulacaoLiberacaoCreditoOrcamentario.
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario incluirNotaAnulacaoLiberacaoCreditoOrcamentario(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		try {
			// The esfera check runs before anything is written. A SfingeBusinessException from it
			// is not caught here, so it reaches the caller, and the finally block still closes the
			// session.
			verificaEsferaUG();
			notaAnulacaoLiberacaoCreditoOrcamentario = getInstanceDAO().incluirNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			// Only a HibernateException reaches this catch. A unique-key failure maps to 2058, the
			// same code verificarChaveUnica raises for an existing key, and any other failure maps
			// to 1304.
			if(super.isUniqueError(e)){
				throw new SfingeApplicationException(2058L);
			}else{
			throw new SfingeApplicationException(1304L);
			}
		} finally {
			closeHibernateSession();	
		}
		
		return notaAnulacaoLiberacaoCreditoOrcamentario;
	}
	/**
	 * Objetivo: Método que realiza a alteração de NotaAnulacaoLiberacaoCreditoOrcamentario.
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario alterarNotaAnulacaoLiberacaoCreditoOrcamentario(NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		try {
			// Updates pass the same esfera rule as inserts. Any HibernateException becomes 1310
			// after rollback, with no unique-key distinction.
			verificaEsferaUG();
			notaAnulacaoLiberacaoCreditoOrcamentario = getInstanceDAO().alterarNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L);
		} finally {
			closeHibernateSession();	
		}
		
		return notaAnulacaoLiberacaoCreditoOrcamentario;
	}
	/**
	 * Objetivo: Método que realiza a exclusão de NotaAnulacaoLiberacaoCreditoOrcamentario.
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 */
	public void excluirNotaAnulacaoLiberacaoCreditoOrcamentario(	NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		try {
			
			// With isCommit false, the caller runs this delete inside its own transaction, and no
			// commit, rollback or session close happens here, so the caller must do them. Deletion
			// skips the esfera check.
			getInstanceDAO().excluirNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario.getId(), super.getIdentificadorUnidadeGestora());
			if(isCommit){				
				super.commit();	
			}
			
		} catch (HibernateException e) {
			if(isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L,e);
		} finally {
			if(isCommit){
				super.closeHibernateSession();
			}	
		}

	}
	
	/**
	 * Objetivo: Verifica se o Código Esfera da UnidadeGestoraLogada = 1.
	 * @throws SfingeBusinessException 
	 */
		public void verificaEsferaUG() throws SfingeBusinessException, SfingeHibernateException, SfingeApplicationException{		
			
			// The unit is loaded by the logged identifier. Its ente and tipoEsfera are
			// dereferenced directly, so a null in either gives a NullPointerException instead of a
			// business error.
			UnidadeGestora unidadeGestora = (UnidadeGestora) getUnidadeGestoraDAO().get(super.getIdentificadorUnidadeGestora());
			ITipoEsfera tipoEsfera = unidadeGestora.getEnte().getTipoEsfera();
			
			// Any tipoEsfera value other than 1 rejects the operation with business error 2070.
			if(tipoEsfera.getTipoEsfera()!=1){
				throw new SfingeBusinessException(2070L);
			}						
		}
	 /**
 	* Objetivo: Realiza a obtenção da instancia da unidadeGestoraDAO
 	* @return <code>UnidadeGestoraDAO</code>
  	* @throws SfingeHibernateException
  	* @throws SfingeApplicationException
  	*/
 	public UnidadeGestoraDAO getUnidadeGestoraDAO()throws SfingeHibernateException, SfingeApplicationException {
 		// Plain alias for the lazy getter; it shares the same cached UnidadeGestoraDAO.
 		return getInstanceUnidadeGestoraDAO();
 	}
	/**
	 *Descrição: Método getChaveUnica utilizado para retornar a nota pelos atributos chave: número da nota e o id da nota liberação de crédito orçamentário.
	 * @param numeroNotaAnulacao
	 * @param idNotaLiberacaoCreditoOrc
	 * @return NotaAnulacaoLiberacaoCreditoOrcamentario
	 */
	public NotaAnulacaoLiberacaoCreditoOrcamentario getChaveUnica(int numeroNotaAnulacao,long idNotaLiberacaoCreditoOrc) throws SfingeApplicationException, SfingeHibernateException{
	// Returns null when no row matches, which verificarChaveUnica relies on. Unlike the list
	// methods, it leaves the session open.
	return getInstanceDAO().getChaveUnica(numeroNotaAnulacao, idNotaLiberacaoCreditoOrc,super.getIdentificadorUnidadeGestora());					

	}
	/**
	*Descrição: Método verificarRegraImportacao Este método é utilizado quando a importação não precisa de informações na session para validar.
	* 
	* @param bean
	* @param lstErro
	*/
	public void verificarRegraImportacao(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// A bean of any other type throws ClassCastException here, before any error is collected.
		NotaAnulacaoLiberacaoCreditoOrcamentario nota = (NotaAnulacaoLiberacaoCreditoOrcamentario) bean;
		
		try {
			// A failed esfera check is added to lstErro instead of being thrown, so the remaining
			// field checks still run and all problems come back together.
			verificaEsferaUG();
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		}		
		
		// The yyyyMMdd pattern turns a date into a comparable day number with the time of day
		// dropped, so two timestamps on the same calendar day give equal longs.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		long dataAnul = 0;
		// Requires the nota de liberação and its two dates to be present. A null in any of them
		// throws NullPointerException instead of adding an error.
		long dataLib = Long.parseLong(simpleDateFormat.format(nota.getNotaLiberacaoCreditoOrcamentario().getDataLiberacaoCredito()));
		long dataTerminoPrazo = Long.parseLong(simpleDateFormat.format(nota.getNotaLiberacaoCreditoOrcamentario().getDataTerminoPrazo()));
		
		// A numeroNotaAnulacao of 0 is treated as "not informed".
		if (nota.getNumeroNotaAnulacao()==0){
			lstErro.add(new SfingeBusinessException(2054L));
		}

		if (nota.getDataAnulacao() == null){
			lstErro.add(new SfingeBusinessException(2055L));
		}
		
		/* Regra: a data da anulação deve ser igual ou superior a data da liberação */

		if (nota.getDataAnulacao() != null) {
			// Parsed only when the date exists, so dataAnul stays 0 for a missing date, which was
			// already reported as 2055.
			dataAnul = Long.parseLong(simpleDateFormat.format(nota.getDataAnulacao()));

			// Adds an error only if the anulação instant is before the liberação instant and the
			// two fall on different days. An anulação earlier on the same day as the liberação
			// passes because dataAnul equals dataLib.
			if (nota.getDataAnulacao().compareTo(nota.getNotaLiberacaoCreditoOrcamentario().getDataLiberacaoCredito()) == -1 && dataAnul != dataLib){		
				lstErro.add(new SfingeBusinessException(2080L));
			}
		}
		
		if (nota.getDescricaoMotivoAnulacao() == null){
			lstErro.add(new SfingeBusinessException(2056L));			
		}
		// The value -1 marks a missing amount. Zero and other negative values are not rejected
		// here.
		if (nota.getValorAnulacao() == -1){
			lstErro.add(new SfingeBusinessException(2057L));			
		}
}
    /**
     * Objetivo: Inclui a NotaAnulacaoLiberacaoCreditoOrcamentario no banco de dados via DAO.
     * 
	 */           
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		try {
			// The esfera check runs before the insert and is not caught below, so its
			// SfingeBusinessException goes straight to the caller.
			verificaEsferaUG();
			this.getInstanceDAO().incluirNotaAnulacaoLiberacaoCreditoOrcamentario((NotaAnulacaoLiberacaoCreditoOrcamentario)obj, super.getIdentificadorUnidadeGestora());
			
			// A commit failure is handled here: rollbackEsfingeTransaction runs and the failure
			// reaches the caller as a SfingeApplicationException. This path never closes the
			// session.
			try { 
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();				
				throw new SfingeApplicationException(1304L, e1);
			}			
			
		} catch (SfingeApplicationException e) {
			// The DAO wraps the HibernateException from salvar into a SfingeApplicationException.
			// A unique-key violation among these becomes business error 2058, and anything else is
			// rethrown unchanged.
			if(SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2058L);							
			} else {
				throw(e);
			}										
		} catch (ClassCastException e) {
      		// An obj that is not a NotaAnulacaoLiberacaoCreditoOrcamentario becomes business error
      		// 1312 instead of a raw cast error.
      		throw new SfingeBusinessException(1312L, e);  
		}
		
	}
    /**
     * Objetivo: Verifica na base se a chave informada (número da nota e nota de liberação) já existe.
     * 
	 */       
	@Override
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
	    NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario= (NotaAnulacaoLiberacaoCreditoOrcamentario) obj;
	    // The key is the note number plus the nota de liberação id within the logged unit. A nota
	    // de liberação must be set on the bean, or a NullPointerException follows.
	    if(getChaveUnica(notaAnulacaoLiberacaoCreditoOrcamentario.getNumeroNotaAnulacao(),notaAnulacaoLiberacaoCreditoOrcamentario.getNotaLiberacaoCreditoOrcamentario().getId())!=null)
	    	throw new SfingeUniqueKeyException(2058L);
		
	}
	 /**
	    * Objetivo: Retorna se o Código Esfera da UnidadeGestoraLogada = 1.
	    */
	   public boolean verificaExibicaoRelatorio() throws SfingeHibernateException, SfingeApplicationException{		
			
			// Applies the same tipoEsfera == 1 rule as verificaEsferaUG, but loads the unit
			// through getRegistroUnidadeGestora and returns a flag instead of throwing.
			UnidadeGestora unidadeGestora = getUnidadeGestoraDAO().getRegistroUnidadeGestora(super.getIdentificadorUnidadeGestora());
			if(unidadeGestora.getEnte().getTipoEsfera().getTipoEsfera()==1)
			return true;
			else return false;						
		}
	/**
	 * Sem regras de negócio para a remessa.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {								
				
	}
	/**
	 * Sem regras de negócio para a remessa.
	 * @param lstErro
	 */	
	public void verificarRegraNegocioRem(List lstErro) {	
	}
}
