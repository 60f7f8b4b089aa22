/*
 * Business layer for TipoMovimentoBens. It lazily creates one TipoMovimentoBensDAO bound to its
 * session and uses it to look rows up by code. It rejects an object whose code already exists and
 * lists the available values through the inherited getAvailableValores. verificarChaveUnica calls
 * getChaveUnica, which goes through getInstanceDAO, so one BO reuses a single DAO across all these
 * calls.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoMovimentoBens;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoMovimentoBensBO extends TabelaBasicaCompetenciaBO {

	 /**
     * Objeto TipoMovimentoBensDAO
     */
    private TipoMovimentoBensDAO tipoMovimentoBensDAO = null;
 
	/**
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoMovimentoBensBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
     * Retorna a instância de TipoMovimentoBensDAO
     * 
     * @return TipoMovimentoBensDAO
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public TipoMovimentoBensDAO getInstanceDAO()
            throws SfingeApplicationException, SfingeHibernateException {
        // Creates the DAO on first use with the session ID given to the constructor; later calls
        // return that same instance.
        if (tipoMovimentoBensDAO == null) {
            tipoMovimentoBensDAO = new TipoMovimentoBensDAO(super
                    .getSessionID());
        }
        return tipoMovimentoBensDAO;
    }
    
    public TipoMovimentoBens getChaveUnica(int codigoTipoMovimentoBens)
			throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoMovimentoBens);
	}
    
  public void verificarChaveUnica(Object obj)
		throws SfingeApplicationException, SfingeHibernateException,
		SfingeUniqueKeyException {
	// The cast throws ClassCastException when obj is not a TipoMovimentoBens.
	TipoMovimentoBens tipoMovimentoBens = (TipoMovimentoBens)obj;
		// An existing row with the same code makes the object a duplicate and raises error 26400.
		// A null lookup result lets the caller go ahead.
		if (getChaveUnica(tipoMovimentoBens.getCodigoTipoMovimentoBens()) != null) {
				throw new SfingeUniqueKeyException(26400L);
		}
  }
    
  public List listTipoContaBancaria()
		throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Delegates to the inherited getAvailableValores, passing TipoMovimentoBens as the entity
		// class.
		return super.getAvailableValores(TipoMovimentoBens.class);
  }    
}
