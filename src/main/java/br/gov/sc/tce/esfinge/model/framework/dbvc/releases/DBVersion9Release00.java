/*
 * Registers release 9.00 with an empty executePatch. No statement is sent to the database; the
 * class only passes the session id to the base class and supplies its version string through
 * getVersion.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion9Release00  extends DBVersionControlBO {

    public static final String VERSAO = "9.00";

    public DBVersion9Release00(String sessionID) {
        super(sessionID);
    }

    @Override
    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
    }
}
