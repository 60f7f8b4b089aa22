/*
 * Applies the business operations for asset-sale application records of one management unit. Each
 * public method gets the lazily created DAO and passes it the unit id given at construction. It
 * then commits, rolls back or closes the Hibernate session inherited from SfingeBusinessBO.
 * Insert, update and delete commit after the DAO call; on a HibernateException they roll back and
 * map unique-key failures to business code 1828. The list methods close the session once the list
 * is fetched. For imports through IImportacaoBO, verificarChaveUnica rejects a repeated year, LDO
 * and sequence number, verificarRegraImportacao checks the LDO year against the released
 * competence, and insereImportacao saves and commits.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Classe de acesso às regras de negocio de Aplicacao Alienacao de Bens.
 */
public class AplicacaoAlienacaoBemBO extends SfingeBusinessBO implements IImportacaoBO {

	/**
	 * Created on the first getCompetenciaBO call with this object's session id and unit, then
	 * reused for the life of this BO; verificarRegraImportacao reads it through that getter.
	 */
	private CompetenciaBO instanceCompetenciaBO;

	/**
	 * Built on the first getInstanceDAO call from this object's session id and reused by every
	 * later call, so all operations on one BO go through one DAO.
	 */
	private AplicacaoAlienacaoBemDAO instanceAplicacaoAlienacaoBemDAO;

	/**
	 * Construtor da classe AplicacaoAlienacaoBemBO.
	 * 
	 * @param sessionID -
	 *            Identificador unico da sessao (que e uma chave enviada atraves
	 *            de cada chamada de um metodo de negocio para identificar o
	 *            usuario).
	 * @param identificadorUnidadeGestora -
	 *            Identificador da Unidade Gestora.
	 */
	public AplicacaoAlienacaoBemBO(String sessionID, int identificadorUnidadeGestora) {
		// The session id and unit id kept by the superclass are what every later DAO call and the
		// lazily built collaborators read.
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Metodo utilitario que disponibiliza uma instancia da classe AplicacaoAlienacaoBemDAO
	 * para realizar acesso ao banco de dados relativos a classe de negocio.
	 * 
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de Exception do Hibernate.
	 * @return <code>AplicacaoAlienacaoBemDAO</code> - Classe de acesso ao banco de dados.
	 */
	public AplicacaoAlienacaoBemDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Null only before the first call; afterwards the same DAO instance is returned.
		if (instanceAplicacaoAlienacaoBemDAO == null) {
			instanceAplicacaoAlienacaoBemDAO = new AplicacaoAlienacaoBemDAO(super.getSessionID());
		}
		return instanceAplicacaoAlienacaoBemDAO;
	}

	/**
	 * Inclui a entidade na base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade sendo adicionada.
	 * @return <code>AplicacaoAlienacaoBem</code> - A entidade que foi
	 *         adicionada.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeBusinessException -
	 *             Classe de tratamento de erros de negocios.
	 */
	public AplicacaoAlienacaoBem incluirAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			
			// The record goes to the DAO with the BO's own unit id, not a unit taken from the
			// bean.
			this.getInstanceDAO().incluirAplicacaoAlienacaoBem(aplicacaoAlienacaoBem, super.getIdentificadorUnidadeGestora());
			// Commit runs only after the DAO call returned. A HibernateException caught below
			// comes from this commit, since the DAO reports its own failures as
			// SfingeApplicationException, which passes through uncaught.
			super.commit();
			
			return aplicacaoAlienacaoBem;
		} catch (HibernateException e) {
			// Rollback runs before the exception is translated: a unique-key violation becomes
			// business code 1828, any other failure application code 1304.
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1828);
			}
			throw new SfingeApplicationException(1304, e);
		} finally {
			// Runs after both success and failure, so the session is released whether commit or
			// rollback happened.
			super.closeHibernateSession();
		}
	}

	/**
	 * Altera a entidade na base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade sendo alterada.
	 * @return <code>AplicacaoAlienacaoBem</code> - A entidade que foi alterada.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeBusinessException -
	 *             Classe de tratamento de erros de negocios.
	 */
	public AplicacaoAlienacaoBem alterarAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			// Same commit, rollback and translation order as the insert, with application code
			// 1310 for failures that are not unique-key errors.
			this.getInstanceDAO().alterarAplicacaoAlienacaoBem(aplicacaoAlienacaoBem, super.getIdentificadorUnidadeGestora());
			super.commit();
			return aplicacaoAlienacaoBem;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1828);
			}
			throw new SfingeApplicationException(1310, e);
		}finally{
			super.closeHibernateSession();
		}

	}

	/**
	 * Exclui a entidade da base de dados.
	 * 
	 * @param aplicacaoAlienacaoBem -
	 *            Entidade sendo excluida.
	 * @return <code>AplicacaoAlienacaoBem</code> - A entidade que foi excluida.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 * @throws SfingeBusinessException -
	 *             Classe de tratamento de erros de negocios.
	 */
	public AplicacaoAlienacaoBem excluirAplicacaoAlienacaoBem(AplicacaoAlienacaoBem aplicacaoAlienacaoBem) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			// Same commit and rollback path as the insert; failures that are not unique-key errors
			// map to code 1309.
			this.getInstanceDAO().excluirAplicacaoAlienacaoBem(aplicacaoAlienacaoBem, super.getIdentificadorUnidadeGestora());

			super.commit();

			return aplicacaoAlienacaoBem;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1828);
			}
			throw new SfingeApplicationException(1309, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Retorna todas as Aplicacao Alienacao Bem da Unidade Gestora.
	 * 
	 * @return <code>List</code> - Lista de AplicacaoAlienacaoBem.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public List getAplicacaoAlienacaoBem() throws SfingeApplicationException, SfingeHibernateException {
		// The DAO has already copied the query results into the list, so the list is filled before
		// the session is closed here.
		try {
			return this.getInstanceDAO().getAplicacaoAlienacaoBem(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Lists the unit's records whose competencia column equals the given value exactly, closing
	 * the session after the query like the other list methods.
	 */
	public List getlistAplicacaoAlienacaoBemPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().listAplicacaoAlienacaoBemPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}	
	
	/**
	 * Retorna as Aplicacao Alienacao Bem de uma Lei de Diretrizes Orcamentarias.
	 * 
	 * @param idLDO -
	 *            Identificador da Lei de Diretrizes Orcamentarias.
	 * @return <code>List</code> - Lista de AplicacaoAlienacaoBem.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de exception do Hibernate.
	 */
	public List getListAplicacaoAlienacaoBem(long idLDO) throws SfingeApplicationException, SfingeHibernateException {
		// The argument is matched against the records' LDO identifier column, so this returns
		// every record of that LDO within the BO's unit.
		try {
			return this.getInstanceDAO().listAplicacaoAlienacaoBem(idLDO, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}	
	
	/**
	 * Looks up the single record with this year, LDO id and sequence number in the BO's unit and
	 * returns null when none exists; it does not close the session.
	 */
	public AplicacaoAlienacaoBem getChaveUnica(int anoAplicacaoAlienacao, long idLeiDiretrizesOrcamentaria, int numeroSequencial) throws SfingeApplicationException, SfingeHibernateException{
		return this.getInstanceDAO().getChaveUnica(anoAplicacaoAlienacao, idLeiDiretrizesOrcamentaria, numeroSequencial, super.getIdentificadorUnidadeGestora());
	}
	
	/**
	 * Verifica as regras de negocios do metodo de importacao: o ano da
	 * Lei de Diretrizes Orcamentarias deve ser o ano da competencia liberada.
	 * 
	 * @param bean -
	 *            Entidade.
	 * @param lstErro -
	 *            Lista de erros ja capturados.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Any other bean type throws ClassCastException, and the LDO must be set, since its year
		// is read next.
		AplicacaoAlienacaoBem aplicacaoAlienacaoBem = (AplicacaoAlienacaoBem) bean;

		
		int anoLDO = aplicacaoAlienacaoBem.getLeiDiretrizesOrcamentaria().getAnoLDO();
		int anoAtual = 0;
		try{
			// The released competence is turned into decimal text and its first four digits are
			// parsed as the year: a value of 123456 gives 1234. A failure to read the competence is
			// added to lstErro as it is, and the year is not compared.
			anoAtual = Integer.parseInt(String.valueOf(getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));
		}catch(SfingeSuperException e){
			lstErro.add(e);
			return;
		}
		// The error is added to lstErro instead of being thrown.
		if (anoLDO != anoAtual) {
			lstErro.add(new SfingeBusinessException(51285));
		}
	}	
	

	/**
	 * Retorna uma instancia de CompetenciaBO.
	 * 
	 * @throws SfingeApplicationException -
	 *             Erro referente ao tratamento de exceptions.
	 * @throws SfingeHibernateException -
	 *             Erros especificos do Hibernate.
	 * @return <code>CompetenciaBO</code>
	 */
	public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {
		// Lazy creation, as for the DAO; the CompetenciaBO receives the same session id and unit.
		if (instanceCompetenciaBO == null) {
			instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return instanceCompetenciaBO;
	}	
	
	/**
	 * Verifica se a chave unica e repetida.
	 * 
	 * @param obj -
	 *            Entidade sendo verificada.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de erro especificos do Hibernate.
	 * @throws SfingeUniqueKeyException -
	 *             Classe de tratamento de erro de chaves unicas.
	 */
	@Override
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A ClassCastException for another bean type, or a NullPointerException when the LDO is
		// unset, escapes before the lookup.
		AplicacaoAlienacaoBem aplicacaoAlienacaoBem = (AplicacaoAlienacaoBem) obj;
		
		// Any stored record in this unit with the same year, LDO id and sequence number counts as
		// a duplicate and raises SfingeUniqueKeyException code 1900.
		if (this.getChaveUnica(aplicacaoAlienacaoBem.getAnoAplicacaoAlienacao(), 
								  aplicacaoAlienacaoBem.getLeiDiretrizesOrcamentaria().getId(),
								  aplicacaoAlienacaoBem.getNumeroSequencial()) != null) {
			throw new SfingeUniqueKeyException(1900);
		}
	}		

	
	/**
	 * Metodo utilizado para gravar o bem na base de dados.
	 * 
	 * @param object -
	 *            Entidade sendo gravada.
	 * @throws SfingeApplicationException -
	 *             Erro generico.
	 * @throws SfingeHibernateException -
	 *             Classe de tratamento de erro especificos do Hibernate.
	 * @throws SfingeBusinessException -
	 *             Classe de tratamento de erros de negocios.
	 */
	@Override
	public void insereImportacao(Object object) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try{
				// The cast happens inside the try, so a bean of the wrong type becomes business
				// code 1312 through the ClassCastException handler.
				this.getInstanceDAO().insereImportacao((AplicacaoAlienacaoBem)object, super.getIdentificadorUnidadeGestora());
				try {
					// A commit failure is handled here by rollbackEsfingeTransaction and passed on
					// as application code 1304.
					super.commit();
				} catch (HibernateException e1) {
					super.rollbackEsfingeTransaction();
					throw new SfingeApplicationException(1304L, e1);
				}
		}catch (SfingeApplicationException e) {
			// Failures arriving as SfingeApplicationException are checked for a unique-key cause
			// and mapped to business code 1828; all others are rethrown unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1828);
			}	
			throw e;
		}catch (HibernateException e) {
			// A HibernateException from the DAO's save becomes application code 1304.
			throw new SfingeApplicationException(1304, e);
		}catch(ClassCastException e){
			throw new SfingeBusinessException(1312, e);
		}			
	}

	/**
	 * Nao ha regras de negocio de remanejamento para esta entidade.
	 * 
	 * @param bean -
	 *            Entidade a ser verificada.
	 * @param lstErros -
	 *            Lista de erros ocorridos.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErros) {		
	}

	/**
	 * Nao ha regras de negocio de remanejamento para esta entidade.
	 * 
	 * @param lstErros -
	 *            Lista de erros ocorridos.
	 */
	public void verificarRegraNegocioRem(List lstErros) {		
	}	
}
