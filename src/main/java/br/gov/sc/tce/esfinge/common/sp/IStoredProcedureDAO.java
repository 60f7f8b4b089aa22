/*
 * Reads the output parameters of the stored procedure being run, by position, while the
 * configuration's carregarSaida runs.
 */
package br.gov.sc.tce.esfinge.common.sp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Each getter takes the position of an output parameter of the running procedure and returns it as
 * the named type. Every getter declares SfingeHibernateException, which carregarSaida also
 * declares, so a failed read can leave carregarSaida without being wrapped.
 */
public interface IStoredProcedureDAO {

	public String getString(int indice) throws SfingeHibernateException;

	public int getInt(int indice) throws SfingeHibernateException;

	/**
	 * getDate gives a java.util.Date, while getTimestamp gives a java.sql.Timestamp; the caller
	 * picks whichever its bean field takes.
	 */
	public Date getDate(int indice) throws SfingeHibernateException;

	public long getLong(int indice) throws SfingeHibernateException;

	public double getDouble(int indice) throws SfingeHibernateException;

	public float getFloat(int indice) throws SfingeHibernateException;

	public byte getByte(int indice) throws SfingeHibernateException;

	public boolean getBoolean(int indice) throws SfingeHibernateException;

	public BigDecimal getBigDecimal(int indice) throws SfingeHibernateException;

	public Timestamp getTimestamp(int indice) throws SfingeHibernateException;

	/**
	 * getObject has no fixed return type, so the caller must cast the result itself.
	 */
	public Object getObject(int indice) throws SfingeHibernateException;
}
