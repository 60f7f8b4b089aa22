/*
 * Business access to TipoEsfera records. Single-record lookups go to a TipoEsferaDAO that is
 * created on first use and kept for this BO's session. Listing active values is left to
 * TabelaBasicaCompetenciaBO, which receives the session, the constant 2 and the unidade gestora at
 * construction.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.ente;

import br.gov.sc.tce.esfinge.common.entidades.ente.ITipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoEsferaBO extends TabelaBasicaCompetenciaBO {

    /**
     * Starts null and is filled by getInstanceDAO, so no DAO is built unless a lookup method runs.
     */
    private TipoEsferaDAO instanceTipoEsferaDAO;
    
    public TipoEsferaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}
    
    /**
     * Delegates to the DAO; the result is null when no record has this identificador.
     */
    public ITipoEsfera get(int identificador) throws SfingeApplicationException, SfingeHibernateException{
        return getInstanceDAO().get(identificador);
    }
    
    public ITipoEsfera getPorCodigo(int codigo) throws SfingeApplicationException, SfingeHibernateException{
        return getInstanceDAO().getPorCodigo(codigo);
    }
    
	/**
	 * Uses the superclass query for TipoEsfera, which is driven by the arguments given to the
	 * constructor.
	 */
	public List listarAtivos() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return super.getAvailableValores(TipoEsfera.class);
	}

    /**
     * Creates the DAO once with this BO's session ID and returns the same instance on later calls;
     * it is not synchronized.
     */
    private TipoEsferaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        if (instanceTipoEsferaDAO == null) {
            instanceTipoEsferaDAO = new TipoEsferaDAO(super.getSessionID());
        }
        return instanceTipoEsferaDAO;
    }

}
