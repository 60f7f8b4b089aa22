/*
 * Serves expense-element breakdown records for one managing unit. Most lookups first load that
 * unit through UnidadeGestoraBO, take its ente's sphere type identifier, and pass it to a DAO as a
 * filter. Both helpers are created lazily and bound to this object's session ID. The unique-key
 * lookup backs a duplicate check, and two getCache overloads turn DAO lists into maps. Only
 * getDetalhamentoElementoDespesa closes the Hibernate session after its query; the other methods
 * leave it open.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoElementoDespesa;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DetalhamentoElementoDespesaBO extends TabelaBasicaCompetenciaBO {
	
	/**
	 * Created on first use by getInstanceDAO and reused for every later call on this instance.
	 */
	private DetalhamentoElementoDespesaDAO detalhamentoElementoDespesaDAO;
	/**
	 * Created on first use by getinstanceTipoEsferaBO; it is only used to reach the unit's sphere
	 * type.
	 */
	private UnidadeGestoraBO unidadeGestoraBO;
	
	/**
	 * Construtor
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public DetalhamentoElementoDespesaBO(String sessionID, int identificadorUnidadeGestora) {
		// Hands the session and managing unit to the superclass; later calls read them back
		// through getSessionID and getIdentificadorUnidadeGestoraTabelaBasica.
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}
	
	/**
	 * 
	 * @param strDataCompetencia
	 * @param elementoDespesa
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getDetalhamentoElementoDespesa(String strDataCompetencia, int elementoDespesa) throws SfingeApplicationException, SfingeHibernateException {
		// Sphere type comes from the managing unit's ente, not from the caller, so results always
		// follow the unit given to the constructor.
		int tipoEsfera = getinstanceTipoEsferaBO().get(super.getIdentificadorUnidadeGestoraTabelaBasica()).getEnte().getTipoEsfera().getIdentificador();
		List list = getInstanceDAO().getDetalhamentoElementoDespesa(strDataCompetencia, tipoEsfera, elementoDespesa);
		// Closed only after the DAO has copied every row into the list, so the returned list is
		// already filled.
		super.closeHibernateSession();
		return list;
	}

	
	/**
	 * Recupera o DAO de DetalhamentoElementoDespesaDAO
	 */
	public DetalhamentoElementoDespesaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// One DAO per BO, opened with the same session ID the BO was built with.
		if(detalhamentoElementoDespesaDAO==null){
			detalhamentoElementoDespesaDAO = new DetalhamentoElementoDespesaDAO(super.getSessionID());
		}
		return detalhamentoElementoDespesaDAO;
	}
	
	/**
	 * 
	 * @param codigoDetalhamentoElementoDespesa
	 * @param elementoDespesa
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DetalhamentoElementoDespesa getChaveUnica(int codigoDetalhamentoElementoDespesa, int elementoDespesa) throws SfingeApplicationException, SfingeHibernateException {
		// Same sphere derivation as the listing method, but this method does not close the
		// session.
		int tipoEsfera = getinstanceTipoEsferaBO().get(super.getIdentificadorUnidadeGestoraTabelaBasica()).getEnte().getTipoEsfera().getIdentificador();
		return getInstanceDAO().getChaveUnica(codigoDetalhamentoElementoDespesa,tipoEsfera,elementoDespesa);
	}	
	
	/**
	 * Verifica se o objeto existe conforme chave única
	 * @throws SfingeUniqueKeyException 
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		DetalhamentoElementoDespesa detalhamentoElementoDespesa = (DetalhamentoElementoDespesa) obj;
		// A non-null lookup means a record with the same code, sphere and element identifier
		// already exists, so it fails with error 21800. The argument must be a
		// DetalhamentoElementoDespesa, or the cast above throws.
		if (getChaveUnica(detalhamentoElementoDespesa.getCodigo(),detalhamentoElementoDespesa.getElementoDespesa().getIdentificador()) != null){
			throw new SfingeUniqueKeyException(21800L);
		}
	}
	/**
	 * 
	 * @return
	 */
	public UnidadeGestoraBO getinstanceTipoEsferaBO() {
		// Lazy creation on the shared session ID; repeated calls return the same instance.
		if (unidadeGestoraBO == null){
			unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());
		}
		return unidadeGestoraBO;
	}	
	
	/**
	 * 
	 * @param tipoEsfera
	 * @return
	 */
	public HashMap getCache(int tipoEsfera){
		HashMap hashMap = new HashMap();
		List lista = new ArrayList();
		try {
			lista = getInstanceDAO().getDetalhamentoElementoDespesa(tipoEsfera);
			Iterator iter = lista.iterator();
			while (iter.hasNext()) {
				DetalhamentoElementoDespesa bean = (DetalhamentoElementoDespesa) iter.next();
				// The key joins the detail code and the element code as decimal text: code 1 with
				// element code 319011 gives "1319011". A later record with the same key replaces
				// the earlier one.
				String chave = new StringBuilder(String.valueOf(bean.getCodigo())).append(String.valueOf(bean.getElementoDespesa().getCodigo())).toString();
				hashMap.put(chave, bean);
			}
			return hashMap;
		} catch (Exception e) {
			// Any failure, including DAO errors, gives null rather than an exception, so callers
			// must tell null apart from an empty map.
			return null;
		}
	}
	
	/**
	 * 
	 * @param tipoEsfera
	 * @param competencia
	 * @param codigoElemento
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public HashMap getCache(int tipoEsfera, int competencia, Integer codigoElemento) throws SfingeHibernateException, SfingeApplicationException{
		HashMap hashMap = new HashMap();
		List lista = new ArrayList();
		// Supplies the start and end dates used as the period bounds in the DAO query.
		FrameworkCompetencia frwCompetencia = new FrameworkCompetencia(competencia);
		lista = getInstanceDAO().listDetalhamentoElementoDespesa(tipoEsfera, frwCompetencia.getInicioCompetencia(), frwCompetencia.getFinalCompetencia(), codigoElemento);
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			DetalhamentoElementoDespesa detalhamento = (DetalhamentoElementoDespesa) iter.next();
			// With an element code the map is flat, detail code to record. Without one it is
			// nested, element code to a map of detail code to record. For example, details 1 and 2
			// of element 11 give {11: {1: ..., 2: ...}}.
			if (codigoElemento != null)
				hashMap.put(new Integer(detalhamento.getCodigo()), detalhamento);
			else {
				Integer elemento = new Integer(detalhamento.getElementoDespesa().getCodigoElemento());
				// The inner map is made the first time an element code appears. Later details of
				// that element are added to it.
				if (!hashMap.containsKey(elemento))
					hashMap.put(elemento, new HashMap());
				((HashMap) hashMap.get(elemento)).put(new Integer(detalhamento.getCodigo()), detalhamento);
			}
		}
		return hashMap;
	}
}
