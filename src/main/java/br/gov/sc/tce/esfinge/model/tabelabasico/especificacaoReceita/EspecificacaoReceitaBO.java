/*
 * Serves the EspecificacaoReceita basic table at the business layer on top of
 * TabelaBasicaCompetenciaBO. The remote manager builds one of these per request and asks it either
 * for the available records or for one record by its code. verificarChaveUnica reuses that code
 * lookup to reject a duplicate. The session ID and management-unit identifier given to the
 * constructor go to the parent, which uses them in its calls. The DAO is created lazily from the
 * same session ID.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.especificacaoReceita;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

/**
 * Regra de Negócio para Tabela Básica EspecificacaoReceita (interação com a
 * camada de negócio)
 * 
 */
public class EspecificacaoReceitaBO extends TabelaBasicaCompetenciaBO {
    /**
     * Filled by getInstanceDAO and null until that method is first called; it lives only as long
     * as this BO instance.
     */
    private EspecificacaoReceitaDAO especificacaoReceitaDAO = null;

    /**
     * Construtor da Classe EspecificacaoReceitaBO
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     */
    public EspecificacaoReceitaBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
    }

    /**
     * Consulta EspecificacaoReceitas disponíveis.
     * 
     * @param strDataCompetencia
     * @return List
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     */
    public List getEspecificacaoReceita(String strDataCompetencia) throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {

        // Retorna Lista com todas EspecificacaoReceitas disponíveis.
        return super.getAvailableValores(EspecificacaoReceita.class);

    }

    /**
     * Verifica se o DAO ja foi instanciado, nao o criando novamente caso ele ja
     * tenha sido criado
     * 
     * @return DAO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public EspecificacaoReceitaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        // Only the first call builds the DAO. Later calls on the same BO return that same object,
        // created with the session ID read at that first call.
        if (especificacaoReceitaDAO == null) {
            especificacaoReceitaDAO = new EspecificacaoReceitaDAO(super.getSessionID());
        }
        return especificacaoReceitaDAO;
    }

    /**
     * Retorna o objeto informado, dada a chave única
     * 
     * @param codigoEspecificacaoReceita
     * @return EspecificacaoReceita
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public EspecificacaoReceita getChaveUnica(int codigoEspecificacaoReceita) throws SfingeApplicationException, SfingeHibernateException {
        try {
            // Delegates to the parent's generic lookup for the EspecificacaoReceita class, not to
            // this BO's DAO, and casts what it returns.
            return (EspecificacaoReceita) super.getChaveUnica(EspecificacaoReceita.class, codigoEspecificacaoReceita);
        } catch (Exception e) {
            // Any failure is printed; declared and runtime exceptions are rethrown, and any other
            // failure is turned into null, the same value as no match.
            e.printStackTrace();
            if (e instanceof SfingeApplicationException) {
                throw (SfingeApplicationException) e;
            }
            if (e instanceof SfingeHibernateException) {
                throw (SfingeHibernateException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            return null;
        }
    }

    /**
     * Verifica se os dados passados pertencem a uma entidade que ja foi salva
     * 
     * @param obj
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeUniqueKeyException
     */
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
        // An argument that is not an EspecificacaoReceita fails here with ClassCastException
        // before any lookup runs.
        EspecificacaoReceita especificacaoreceita = (EspecificacaoReceita) obj;
        // Throws code 21900 when a record with this code is already stored. A null result
        // returns normally; a failed lookup propagates its exception.
        if ((this.getChaveUnica(especificacaoreceita.getCodigoEspecificacaoReceita())) != null) {
            throw new SfingeUniqueKeyException(21900L);
        }
    }

}
