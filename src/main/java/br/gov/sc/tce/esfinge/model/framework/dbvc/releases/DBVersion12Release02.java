/*
 * Version step 12.02 whose only behaviour is reporting VERSAO through getVersion; executePatch
 * leaves schema and data as they are, and the constructor hands the session id to
 * DBVersionControlBO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion12Release02 extends DBVersionControlBO {

    public static final String VERSAO = "12.02";

    public DBVersion12Release02(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    /**
     * Both exceptions are declared, but the empty body throws neither.
     */
    @Override
    public void executePatch() throws SfingeHibernateException,
            SfingeBusinessException {

    }
}
