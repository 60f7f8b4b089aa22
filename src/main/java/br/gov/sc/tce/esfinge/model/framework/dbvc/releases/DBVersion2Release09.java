/*
 * Declares database version 2.09 with an empty executePatch, so the release queues no statements
 * and changes nothing beyond supplying its version string through getVersion.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion2Release09 extends DBVersionControlBO {

    public static final String VERSAO = "2.09";

    public DBVersion2Release09(String sessionID) {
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
