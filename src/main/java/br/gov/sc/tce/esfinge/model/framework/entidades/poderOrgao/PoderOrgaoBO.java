/*
 * Business access to PoderOrgao records. Lookups by identificador or code go to a PoderOrgaoDAO
 * that is created lazily and reused. Active values come from the TabelaBasicaCompetenciaBO
 * superclass, set up with the session, the constant 2 and the unidade gestora.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class PoderOrgaoBO extends TabelaBasicaCompetenciaBO {

    // Atributos:
    private PoderOrgaoDAO instanceDAO;

    // Construtores:
    public PoderOrgaoBO(String sessionID, int identficadorUnidadeGestora) {

    	super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identficadorUnidadeGestora);

        // Keeps the DAO unset so that getInstanceDAO builds it on the first lookup.
        this.instanceDAO = null;
    }

    // Métodos:
    public IPoderOrgao get(int identificador) throws SfingeApplicationException, SfingeHibernateException{
        // Returns null when no PoderOrgao has this identificador.
        return getInstanceDAO().get(identificador);
    }

    public IPoderOrgao getPorCodigo(int codigo) throws SfingeApplicationException, SfingeHibernateException{
        return getInstanceDAO().getPorCodigo(codigo);
    }
    
	public List listarAtivos() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		return super.getAvailableValores(PoderOrgao.class);
	}

    /**
     * Builds the DAO once with the session ID from the superclass and reuses it for every later
     * call on this BO.
     */
    private PoderOrgaoDAO getInstanceDAO() throws SfingeHibernateException{
        if (instanceDAO == null) {
        	instanceDAO = new PoderOrgaoDAO(this.getSessionID());
        }
        return instanceDAO;
    }
}
