/*
 * Base dos objetos de negocio das tabelas basicas. Uma competencia e o numero aaaaPP, em que PP e
 * o periodo do ano com competenciaPeriodoMeses meses (2 = bimestre: 200803 vai de 1 de maio a 30
 * de junho de 2008); getAvailableValores devolve os registros validos durante todo esse periodo.
 */
package br.gov.sc.tce.esfinge.model.framework.tabelaBasica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class TabelaBasicaBO extends SfingeBusinessBO {

	/**
	 * Numero de meses de um periodo de competencia.
	 */
	private int competenciaPeriodoMeses;

	private TabelaBasicaDAO tabelaBasicaDAO = null;

	public TabelaBasicaBO(String sessionID, int competenciaPeriodoMeses, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
		this.competenciaPeriodoMeses = competenciaPeriodoMeses;
	}

	protected TabelaBasicaDAO getInstanceTabelaBasicaDAO() throws SfingeHibernateException {
		if (tabelaBasicaDAO == null) {
			tabelaBasicaDAO = new TabelaBasicaDAO(super.getSessionID());
		}
		return tabelaBasicaDAO;
	}

	/**
	 * Registros da classe validos durante todo o periodo da competencia, ordenados pelo codigo.
	 */
	protected List getAvailableValores(Class clazz, int competencia) throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		return getInstanceTabelaBasicaDAO().getAvailableValores(clazz, getInicioPeriodo(competencia),
				getFinalPeriodo(competencia));
	}

	/**
	 * Primeiro dia do periodo, 0h.
	 */
	private Date getInicioPeriodo(int competencia) {
		Calendar cal = new GregorianCalendar(competencia / 100, ((competencia % 100) - 1) * competenciaPeriodoMeses, 1);
		return cal.getTime();
	}

	/**
	 * Ultimo dia do periodo, 23:59:59.
	 */
	private Date getFinalPeriodo(int competencia) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getInicioPeriodo(competencia));
		cal.add(Calendar.MONTH, competenciaPeriodoMeses);
		cal.add(Calendar.SECOND, -1);
		return cal.getTime();
	}

}
