/*
 * Runs the business operations for ProjetoAtividade records of one identificadorUnidadeGestora,
 * handing queries and writes to ProjetoAtividadeDAO and to the Dotacao, Orcamento and Competencia
 * collaborators. Every collaborator is built lazily from the same session ID and then cached. Read
 * methods close the Hibernate session after the query. Write methods commit on success, roll back
 * on HibernateException, and turn the failure into a numbered SfingeApplicationException. Deletion
 * removes the linked dotations before the record itself. The IImportacaoBO methods validate, check
 * uniqueness and insert rows during an import.
 */
package br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoDAO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem.ValidacaoMensagemDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * Its only state is the cached collaborators, and all of them are tied to the session ID and
 * identificadorUnidadeGestora given to the constructor.
 */
public class ProjetoAtividadeBO extends SfingeBusinessBO implements IImportacaoBO{
	private ProjetoAtividadeDAO instanceProjetoAtividadeDAO = null; 
	private DotacaoDAO dotacaoDAO;
	private CompetenciaBO instanceCompetenciaBO;
	private OrcamentoDAO instanceOrcamentoDAO;
	private ValidacaoMensagemDAO instanceValidacaoMensagemDAO;
	
	/**
	 * Used for the cascading delete and for relationship counting, and reached only through the
	 * private getter below.
	 */
	private DotacaoBO instanceDotacaoBO = null;

	public ProjetoAtividadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Builds the DAO on the first call and returns that same instance on later calls, so the other
	 * methods must go through this getter and not read the field directly.
	 */
	public ProjetoAtividadeDAO getInstanceDAO() throws SfingeApplicationException, 
	   SfingeHibernateException {
	   if (instanceProjetoAtividadeDAO == null){
		   instanceProjetoAtividadeDAO = new ProjetoAtividadeDAO(super.getSessionID());
	   }
	   
	   return instanceProjetoAtividadeDAO;
	}
	
	public DotacaoDAO getInstanceDotacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (dotacaoDAO == null){
			dotacaoDAO = new DotacaoDAO(super.getSessionID());
		}

		return dotacaoDAO;
	}
	
	public CompetenciaBO getInstanceCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceCompetenciaBO == null) {
			instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return instanceCompetenciaBO;
	}
	
	public OrcamentoDAO getInstanceOrcamentoDAO() throws SfingeApplicationException,
		SfingeHibernateException {
		if (instanceOrcamentoDAO == null){
			instanceOrcamentoDAO = new OrcamentoDAO(super.getSessionID());
		}
		
		return instanceOrcamentoDAO;
	}

	public ValidacaoMensagemDAO getInstanceValidacaoMensagemDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceValidacaoMensagemDAO == null){
			instanceValidacaoMensagemDAO  = new ValidacaoMensagemDAO(super.getSessionID());
		}
				
		return instanceValidacaoMensagemDAO; 
	}
	
	/**
	 * Unlike the public getters, it declares no checked exceptions and passes both the session ID
	 * and the unit id to the DotacaoBO it builds.
	 */
	private DotacaoBO getInstanceDotacaoBO() {
		if (instanceDotacaoBO == null) {
			instanceDotacaoBO = new DotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());				
		}
		
		return instanceDotacaoBO;
	}
	
	/**
	 * Lists the records for one Orcamento id within this unit, then closes the session before
	 * returning the list.
	 */
	public List getListProjetoAtividade(long idOrcamento)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListProjetoAtividade(idOrcamento, true, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	
	public List getListProjetoAtividadePorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListProjetoAtividadePorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getProjetoAtividade() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getProjetoAtividade(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The DAO wraps its own HibernateException as SfingeApplicationException, so that case skips
	 * the rollback here but the finally still closes the session. A HibernateException caught here
	 * is rolled back and mapped: isUniqueError gives 1860, and anything else gives 1304.
	 */
	public ProjetoAtividade incluirProjetoAtividade(ProjetoAtividade projetoAtividade) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			projetoAtividade = this.getInstanceDAO().incluirProjetoAtividade(projetoAtividade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return projetoAtividade;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1304L);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1860L);
			} else {
				throw new SfingeApplicationException(1304L);
			}
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Same commit, rollback and close sequence as the insert, but every failure branch maps to
	 * 1310.
	 */
	public ProjetoAtividade alterarProjetoAtividade(ProjetoAtividade projetoAtividade) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			projetoAtividade = this.getInstanceDAO().alterarProjetoAtividade(projetoAtividade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return projetoAtividade;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1310L);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1310L);
			} else {
				throw new SfingeApplicationException(1310L);
			}
		} finally {
			super.closeHibernateSession();
		}   
	}

	/**
	 * Deletes each linked Dotacao through DotacaoBO first, then the record itself. With isCommit
	 * false the caller owns the transaction: no commit, rollback or session close happens here,
	 * and failures still map to 1309.
	 */
	public ProjetoAtividade excluirProjetoAtividade(ProjetoAtividade projetoAtividade, boolean isCommit) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException{
		List lstDotacao = null;
		try {
			lstDotacao = this.getInstanceDotacaoDAO().getListDotacaoPorProjetoAtividade(projetoAtividade.getId(), false, super.getIdentificadorUnidadeGestora());	
			if (lstDotacao != null) {
				for (int i = 0; i < lstDotacao.size(); i++) {
					this.getInstanceDotacaoBO().excluirDotacao((Dotacao)lstDotacao.get(i), false); 
				}
			}
			this.getInstanceDAO().excluirProjetoAtividade(projetoAtividade.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit) {
				super.commit();
			}
			return projetoAtividade;
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1309L);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1309L);
			} else {
				throw new SfingeApplicationException(1309L);
			}
		} finally {
			if (isCommit){
				super.closeHibernateSession();
			}
		}
	}
	
	public List getProjetoAtividadeId(long idProjetoAtividade) throws SfingeApplicationException, SfingeHibernateException{
		try {
			return this.getInstanceDAO().getProjetoAtividadeId(idProjetoAtividade, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Verifica se no primeiro bimestre (01) a UG inseriu projetos de atividades
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public void verificaProjetoAtividadePrimeiroBimestre() 
														throws 	SfingeApplicationException, 
																SfingeHibernateException, 
																SfingeBusinessException {
		
		// The competence number is read as a digit string whose positions 4 and 5 hold the period,
		// e.g. for 123401, substring(4, 6) is "01" and the check runs. A number with fewer than
		// six digits throws StringIndexOutOfBoundsException.
		ICompetencia competencia = getInstanceCompetenciaBO().getCompetenciaLiberado();

		//se está no primeiro bimestre (01)
		if(Long.toString(competencia.getNumeroCompetencia()).substring(4, 6).equals("01")){
			List lstOrcamento = this.getInstanceOrcamentoDAO()
										.getListaOrcamentoPorCompetencia(competencia.getNumeroCompetencia(), super.getIdentificadorUnidadeGestora());
			
			// A missing ProjetoAtividade counts as an error only when an Orcamento exists for that
			// competence. With no Orcamento, nothing is required.
			if(lstOrcamento.size() > 0){
				List lstProjetoAtividade = this.getInstanceDAO()
													.getListProjetoAtividadePorCompetencia(competencia.getNumeroCompetencia(), super.getIdentificadorUnidadeGestora());
				
				if(lstProjetoAtividade.size() == 0){
					throw new SfingeBusinessException(28303L, 0);
					
				}
			}
			
		}
	}
	
	/**
	 * Unlike the list reads, it does not close the session.
	 */
	public ProjetoAtividade getChaveUnica(int numeroProjetoAtividade, long idTipoAcao, long idOrcamento) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroProjetoAtividade, idTipoAcao, idOrcamento, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Records a 1901 error in lstErro instead of throwing it when the Orcamento year differs from
	 * the first four digits of the competence. For competence 123405, year 1234 passes and 1235
	 * fails. A null Orcamento raises NullPointerException.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		ProjetoAtividade projetoAtividade = (ProjetoAtividade)bean;
		Orcamento orcamento = projetoAtividade.getOrcamento();
	
		if (orcamento.getDataAno() != Integer.parseInt(String.valueOf(projetoAtividade.getCompetencia()).substring(0, 4))) {
			lstErro.add(new SfingeBusinessException(1901L));
		}
    }

	/**
	 * A HibernateException from commit is handled by rollbackEsfingeTransaction and passed on
	 * as application error 1304. A DAO failure that isUniqueError recognises becomes business error 1860, and any
	 * other SfingeApplicationException is rethrown unchanged. An object that is not a
	 * ProjetoAtividade gives business error 1312 with the cast exception as its cause.
	 */
	@Override
	public void insereImportacao(Object obj)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {	
			this.getInstanceDAO().incluirProjetoAtividade((ProjetoAtividade)obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1860L);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Throws 1860 when a record with the same number, TipoAcao id and Orcamento id already exists
	 * in this unit. tipoAcao and orcamento must be non-null.
	 */
	@Override
	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		ProjetoAtividade projetoAtividade = (ProjetoAtividade) obj;
		if(getChaveUnica(projetoAtividade.getNumeroProjetoAtividade(), projetoAtividade.getTipoAcao().getId(), projetoAtividade.getOrcamento().getId()) != null){
			throw new SfingeUniqueKeyException(1860L);
		}
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	/**
	 * Runs the first-period check and adds its business exception to lstErro. Application and
	 * Hibernate exceptions still propagate.
	 */
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			verificaProjetoAtividadePrimeiroBimestre();
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		}
	}
	
	/**
	 * Counts without deleting anything. Dotacao.class maps to the size of the linked dotation
	 * list, and each dotation's own counts from DotacaoBO are merged in through
	 * ExclusaoUtil.addMap. A null list returns a map holding only the Dotacao entry.
	 */
	public Map countRelacionamentos(ProjetoAtividade projeto) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException{
		Map retorno = new HashMap();
		List lista = null;
		
		lista = this.getInstanceDotacaoDAO().getListDotacaoPorProjetoAtividade(projeto.getId(), true, super.getIdentificadorUnidadeGestora());
		retorno.put(Dotacao.class, ExclusaoUtil.getTamanhoLista(lista));
		
		if (lista != null) {
			for (int i = 0; i < lista.size(); i ++) {
				Map map = this.getInstanceDotacaoBO().countRelacionamentos((Dotacao)lista.get(i));
				ExclusaoUtil.addMap(retorno, map);
			}
		} else {
			return retorno;
		}
		
		return retorno;
	}
}
