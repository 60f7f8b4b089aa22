/*
 * Business layer for TipoTextoJuridico. Most methods forward to a lazily created
 * TipoTextoJuridicoDAO bound to this object's session. The methods built on getAvailableValores
 * filter the inherited result in memory instead. verificarChaveUnica uses the code lookup to
 * reject an object whose code already exists.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TipoTextoJuridicoBO extends TabelaBasicaCompetenciaBO {
	private CompetenciaBO competenciaBO;
	
	/** DAO
	 *
	 */
	private TipoTextoJuridicoDAO tipoTextoJuridicoDAO = null;


	/**
	 *
	 * @param sessionID
	 */
	public TipoTextoJuridicoBO(String sessionID, int identificadorUnidadeGestora) {
		// The session, the constant 2 and the management unit go to TabelaBasicaCompetenciaBO. The
		// DAO is not created here but on first use.
		super(sessionID,Constants.COMPETENCIA_PERIOD_MES,identificadorUnidadeGestora);
	}

	/**
	 *
	 * @param strDataCompetencia
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getTipoTextoJuridico(String strDataCompetencia)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoTextoJuridico(strDataCompetencia);
	}
	
	public List getTipoTextoJuridicoPorCompetencia(String strDataCompetencia, String strDataCompetenciaInicial)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoTextoJuridicoPorCompetencia(strDataCompetencia,strDataCompetenciaInicial);
	}

  public List getListTipoTexto() throws SfingeApplicationException,
			SfingeHibernateException {
		return getInstanceDAO().getListTipoTexto();
  }


	/**
	 * Forwards the competence date to getTipoTextoJuridicoPorId, whose query also drops rows with
	 * id 4 or 6.
	 */
	public List getListTipoTextoPorId(String strDataCompetencia)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getTipoTextoJuridicoPorId(strDataCompetencia);
	}
	
	/**
	 * Creates the DAO on the first call and returns the same instance afterwards, so all calls on
	 * this BO share one DAO and its session. The null check is unsynchronized.
	 */
	public TipoTextoJuridicoDAO getInstanceDAO()
		throws SfingeApplicationException, SfingeHibernateException {
		if (tipoTextoJuridicoDAO == null) {
			tipoTextoJuridicoDAO = new TipoTextoJuridicoDAO(super.getSessionID());
		}

		return tipoTextoJuridicoDAO;
	}
	public TipoTextoJuridico getChaveUnica(int codigotipoTextoJuridico)
	throws SfingeApplicationException, SfingeHibernateException {
		
	return getInstanceDAO().getChaveUnica(codigotipoTextoJuridico);
	}
	
	/**
	 * obj must be a TipoTextoJuridico or the cast throws ClassCastException. Its
	 * getTipoTextoJuridico value is looked up as the unique code, and any existing row with it
	 * raises SfingeUniqueKeyException 23100.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		TipoTextoJuridico tipoTextoJuridico = (TipoTextoJuridico) obj;
		if ( getChaveUnica(tipoTextoJuridico.getTipoTextoJuridico()) != null)
			throw new SfingeUniqueKeyException(23100);
	}
	
  public List getListTipoTextoDentroCompetencia() throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
      return super.getAvailableValores(TipoTextoJuridico.class);
  }
  
  /**
   * Lista os tipos de texto que são exibidos na tela de Manutenção de Cargo
   * @return
   * @throws SfingeHibernateException
   * @throws SfingeApplicationException
   * @throws SfingeBusinessException
   */
  public List getListTipoTextoCargo() throws SfingeHibernateException,
  		SfingeApplicationException, SfingeBusinessException {
  	List lista = getListTipoTextoDentroCompetencia();
  	
  	List retorno = new ArrayList();
  	// Builds a new list rather than removing entries from the fetched one. Entries whose codigo is
  	// 4 or 6 are skipped, and the rest keep their order.
  	for( Iterator iter = lista.iterator(); iter.hasNext(); ) {
  		TipoTextoJuridico tipo = (TipoTextoJuridico) iter.next();
  		
  		// Tratando o caso em que não podemos mostrar um texto juridico 
  		// dependendo de sua id na tela de Cargo
  		if ((tipo.getCodigo() !=  4) && (tipo.getCodigo() != 6)) 
  			retorno.add(tipo);
  	}
  	
  	return retorno;
	}

	/**
	 * @param chavesTipoTexto
	 * @return
	 */
	public List getListTipoTexto(int[] chavesTipoTexto)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		// Unlike getListTipoTextoCargo, this removes entries through the iterator from the list
		// returned by getListTipoTextoDentroCompetencia, so that list must support remove.
		List lstTipoTexto = getListTipoTextoDentroCompetencia();
		
		Iterator it = lstTipoTexto.iterator();
		while (it.hasNext()) {
			TipoTextoJuridico tipoTexto = (TipoTextoJuridico) it.next();
			// Arrays.binarySearch requires chavesTipoTexto sorted ascending. For example, with
			// keys {2, 5, 9} an entry with identificador 5 stays, while one with 7 gets a negative
			// result and is removed. An empty array removes every entry.
			if (Arrays.binarySearch(chavesTipoTexto,tipoTexto.getIdentificador()) < 0 )
				it.remove();
		}
		
		return lstTipoTexto;
	}

}
