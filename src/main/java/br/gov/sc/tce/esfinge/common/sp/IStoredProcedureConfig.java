/*
 * What the stored procedure DAO needs to run a procedure: the call text, per parameter its
 * direction (1 in, 2 out), its java.sql.Types code and its value, and a callback that reads the
 * output back after the call.
 */
package br.gov.sc.tce.esfinge.common.sp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public interface IStoredProcedureConfig {

	public String getNomeStoredProcedure();

	public String getNomeStoredProcedureSemPrefixo();

	public String getQueryStoredProcedure();

	public int[] getEntradaSaida();

	public int[] getTipo();

	public Object[] getValoresEntrada();

	public void carregarSaida(IStoredProcedureDAO spDAO) throws SfingeHibernateException, SfingeBusinessException;
}
