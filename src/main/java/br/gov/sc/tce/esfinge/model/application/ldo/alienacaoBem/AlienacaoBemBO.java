/*
 * Holds the business rules for asset disposals (AlienacaoBem) tied to an LDO, scoped to the
 * session and managing unit given at construction. Write methods call the lazily created
 * AlienacaoBemDAO and then commit. On a HibernateException they roll back and report a unique-key
 * violation as business error 1524, or any other failure as an application error with an
 * operation-specific code. The Hibernate session is always closed in finally. For import,
 * verificarRegraImportacao compares the LDO year with the released competence year,
 * verificarChaveUnica rejects an existing key, and insereImportacao saves and commits.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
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

public class AlienacaoBemBO extends SfingeBusinessBO implements IImportacaoBO {
    /**
     * Built on first use by getCompetenciaBO and reused for the rest of this BO's life.
     */
    private CompetenciaBO instanceCompetenciaBO = null;

    /**
     * Built on first use by getInstanceDAO with this BO's session ID; every DAO call made through
     * one BO shares it.
     */
    private AlienacaoBemDAO alienacaoBemDAO = null;

    public AlienacaoBemBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    private AlienacaoBemDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        if (alienacaoBemDAO == null) {
            alienacaoBemDAO = new AlienacaoBemDAO(super.getSessionID());
        }
        return alienacaoBemDAO;
    }

    /**
     * Método resposável por incluir na base o objeto alienacaoBem passado.
     * 
     * @param alienacaoBem
     *            AlienacaoBem para ser inserido no banco.
     * @return AlienacaoBem incluído.
     * @throws SfingeApplicationException
     *             Caso o objeto alienacaoBem não for possivel de ser incluido.
     * @throws SfingeHibernateException
     *             Caso não for possivel obter a sessao.
     */
    public AlienacaoBem incluirAlienacaoBem(AlienacaoBem alienacaoBem) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        try {

            // The DAO converts its own HibernateException into SfingeApplicationException 1304,
            // which passes through the catch below unchanged while finally still closes the
            // session. The HibernateException caught here therefore comes from the commit step.
            getInstanceDAO().incluirAlienacaoBem(alienacaoBem, super.getIdentificadorUnidadeGestora());
            super.commit();
            return alienacaoBem;

        } catch (HibernateException e) {

            // The rollback runs before the error is classified and thrown.
            super.rollback();

            // A unique-key violation is reported as business error 1524 without the cause. Any
            // other failure becomes application error 1304 with the cause attached.
            if (SfingeBusinessDAO.isUniqueError(e)) {

                throw new SfingeBusinessException(1524L);

            } else {

                throw new SfingeApplicationException(1304L, e);
            }
        } finally {
            // Runs on success and on every exception, so each call ends with the session closed.
            super.closeHibernateSession();
        }

    }

    /**
     * Método resposável por alterar na base o objeto alienacaoBem.
     * 
     * @param alienacaoBem
     *            AlienacaoBem para ser alterado no banco.
     * @return AlienacaoBem alterado.
     * @throws SfingeApplicationException
     *             Caso o objeto alienacaoBem não for possivel de ser alterado.
     * @throws SfingeHibernateException
     *             Caso não for possivel obter a sessao.
     */
    public AlienacaoBem alterarAlienacaoBem(AlienacaoBem alienacaoBem) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {

            // Same flow as inclusion, but a failure that is not a unique-key error is reported
            // with code 1310.
            getInstanceDAO().alterarAlienacaoBem(alienacaoBem, super.getIdentificadorUnidadeGestora());
            super.commit();
            return alienacaoBem;

        } catch (HibernateException e) {
            super.rollback();

            if (SfingeBusinessDAO.isUniqueError(e)) {

                throw new SfingeBusinessException(1524L);

            } else {

                throw new SfingeApplicationException(1310L, e);

            }
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Método resposável por excluir da base o objeto alienacaoBem.
     * 
     * @param alienacaoBem
     *            AlienacaoBem para ser excluido do banco.
     * @return AlienacaoBem excluido.
     * @throws SfingeApplicationException
     *             Caso o objeto alienacaoBem não for possivel de ser excluido.
     * @throws SfingeHibernateException
     *             Caso não for possivel obter a sessao.
     */
    public AlienacaoBem excluirAlienacaoBem(AlienacaoBem alienacaoBem) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {

            // Same flow as inclusion; a delete failure that is not a unique-key error gets code
            // 1309.
            getInstanceDAO().excluirAlienacaoBem(alienacaoBem, super.getIdentificadorUnidadeGestora());
            super.commit();
            return alienacaoBem;

        } catch (HibernateException e) {
            super.rollback();

            if (SfingeBusinessDAO.isUniqueError(e)) {

                throw new SfingeBusinessException(1524L);

            } else {
                throw new SfingeApplicationException(1309L, e);
            }
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Método resposável por pesquisar e retornar uma lista de alienacaoBem
     * relaciondos ao parâmetro.
     * 
     * @param idLDO
     * @return List de AlienacaoBem.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListAlienacaoBem(long idLDO) throws SfingeApplicationException, SfingeHibernateException {

        // The DAO compares this argument with the LDO identifier column, so the result holds the
        // disposals of one LDO within this unit.
        try {
            return getInstanceDAO().listAlienacaoBem(idLDO, super.getIdentificadorUnidadeGestora());
        } finally {
            // Closed after the query returns, so the entities in the list are detached from the
            // session.
            super.closeHibernateSession();
        }
    }

    /**
     * Método resposável por pesquisar e retornar uma lista de alienacaoBem da competência da unidade gestora.
     * 
     * @return List de AlienacaoBem.
     * @throws SfingeApplicationException
     *             Caso não for possivel pesquisar.
     * @throws SfingeHibernateException
     *             Caso não for possivel obter a sessao.
     */
    public List getlistAlienacaoBemPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {

        try {
            return getInstanceDAO().listAlienacaoBemPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
        } finally {
            super.closeHibernateSession();
        }
    }
    
    /**
     * Método resposável por pesquisar e retornar a alienacaoBem
     * de acordo com a chave única.
     * 
     * @param anoAlienacao
     * @param idLeiDiretrizesOrcamentaria
     * @param numeroSequencial
     * @return AlienacaoBem encontrada ou null.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AlienacaoBem getChaveUnica(long anoAlienacao, long idLeiDiretrizesOrcamentaria, int numeroSequencial) throws SfingeApplicationException, SfingeHibernateException {
        
        // Unlike the list methods, this leaves the Hibernate session open. It returns null when no
        // record in the unit has this key.
        return getInstanceDAO().getChaveUnica(anoAlienacao, idLeiDiretrizesOrcamentaria, numeroSequencial, super.getIdentificadorUnidadeGestora());
    }    
       
    /**
     * Método resposável por validar as regras de negócio na importação.
     * 
     * @param bean
     * @param lstErro
     *            Lista onde os erros encontrados são adicionados.
     */
    public void verificarRegraImportacao(Object bean, List lstErro) {
        // A bean that is not an AlienacaoBem throws ClassCastException here.
        // getLeiDiretrizesOrcamentaria() must be non-null, or the year read fails before the try.
        AlienacaoBem alienacaoBem = ((AlienacaoBem) bean);
        
        int anoLDO = alienacaoBem.getLeiDiretrizesOrcamentaria().getAnoLDO();            
        int anoAtual = 0;            
        
        try {
            // The year is the first four characters of the released competence's decimal text: a
            // value of 123456 gives 1234. A failure to read the competence is added to lstErro as
            // it is, and the year is not compared.
            anoAtual = Integer.parseInt(String.valueOf(getCompetenciaBO().getCompetenciaLiberada()).substring(0, 4));
        } catch (SfingeSuperException e) {
            lstErro.add(e);
            return;
        }
                    
        // The error is appended to lstErro rather than thrown, so one import can collect every
        // violation.
        if (anoLDO != anoAtual){
            lstErro.add(new SfingeBusinessException(51285L));
        }        	
    }
      
    /**
     * Lazily builds and caches a CompetenciaBO with this BO's session ID and unit.
     */
    public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {
        if (instanceCompetenciaBO == null) {
            instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return instanceCompetenciaBO;
    }
    
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			
			// A non-AlienacaoBem object fails this cast and is reported below as business error
			// 1312. The DAO method lets HibernateException out unwrapped, and the outer catch maps
			// it to application error 1304.
			getInstanceDAO().insereImportacao((AlienacaoBem) obj, super.getIdentificadorUnidadeGestora());
			try{
			    // A HibernateException from the commit is handled here by
			    // rollbackEsfingeTransaction and passed on as application error 1304.
			    super.commit();
			}catch(HibernateException e1){
			    super.rollbackEsfingeTransaction();
			    throw new SfingeApplicationException(1304L, e1);
			}
			
		} catch (SfingeApplicationException e) {
			// A unique-key failure surfaces as business error 1524; any other
			// SfingeApplicationException is rethrown as is.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1524L);
			} else {
				throw e;				
			}			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		} catch (ClassCastException e){
		    throw new SfingeBusinessException(1312L, e);
	    }
	}
	
	/**
	 * Both removal-rule hooks are empty: nothing is checked and lstErro is left untouched.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro){
		
	}
	 
	public void verificarRegraNegocioRem(List lstErro) {
		
	}
	
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
		AlienacaoBem alienacaoBem = (AlienacaoBem) obj;
		// The key is the disposal year, the LDO id and the sequence number within this unit. Any
		// existing match raises SfingeUniqueKeyException 1524, the same code the write methods use
		// for unique violations.
		if (getChaveUnica(alienacaoBem.getAnoAlienacao(), alienacaoBem.getLeiDiretrizesOrcamentaria().getId(), alienacaoBem.getNumeroSequencial()) != null){
			throw new SfingeUniqueKeyException(1524L);
		}
	}
}
