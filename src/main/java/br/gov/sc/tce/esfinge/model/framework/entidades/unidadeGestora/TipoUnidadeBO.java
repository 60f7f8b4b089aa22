/*
 * Business facade for TipoUnidade records. Single lookups, by identificador or by codigo, are
 * forwarded to a TipoUnidadeDAO built for this object's session, while the list of active values
 * comes from getAvailableValores inherited from TabelaBasicaCompetenciaBO.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.ITipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoUnidadeBO extends TabelaBasicaCompetenciaBO {

	/**
	 * Null until the first lookup; getInstanceDAO builds it then and reuses it for every later
	 * call.
	 */
	private TipoUnidadeDAO instanceDAO;

	public TipoUnidadeBO(String sessionID, int identficadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identficadorUnidadeGestora);
	}

	public ITipoUnidade get(int identificador) throws SfingeHibernateException, SfingeApplicationException {
		return this.getInstanceDAO().get(identificador);
	}

	public ITipoUnidade getPorCodigo(int codigo) throws SfingeHibernateException, SfingeApplicationException {
		return this.getInstanceDAO().getPorCodigo(codigo);
	}

	public List listarAtivos() throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		// Delegates to the superclass with the TipoUnidade class, so the DAO field is never
		// created by this call.
		return super.getAvailableValores(TipoUnidade.class);

	}

	private TipoUnidadeDAO getInstanceDAO() throws SfingeHibernateException {
		if (this.instanceDAO == null) {
			this.instanceDAO = new TipoUnidadeDAO(super.getSessionID());
		}

		return this.instanceDAO;
	}

}
