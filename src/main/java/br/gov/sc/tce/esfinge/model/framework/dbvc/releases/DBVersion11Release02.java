/*
 * Registers version 11.02 with an executePatch that sends no SQL.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion11Release02 extends DBVersionControlBO
{
  public static final String VERSAO = "11.02";

  public DBVersion11Release02(String sessionID) {
    super(sessionID);
  }

  @Override
  public String getVersion() {
    // Returns the literal rather than VERSAO; both read 11.02, but editing only the constant would
    // leave getVersion unchanged.
    return "11.02";
  }

  @Override
  public void executePatch()
    throws SfingeHibernateException, SfingeBusinessException
  {
  }
}
