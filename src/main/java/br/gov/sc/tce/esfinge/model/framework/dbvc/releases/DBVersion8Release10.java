/*
 * Applies the 8.10 patch, which closes five accounts in contacontabilplanounico, only when
 * getEsferaUnidadeGestora returns 2.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion8Release10 extends DBVersionControlBO {

    public static final String VERSAO = "8.10";

    public DBVersion8Release10(String sessionID) {
        super(sessionID);
    }

    @Override
    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

        // somente para unidades gestoras da esfera de codigo 2
        if (super.getEsferaUnidadeGestora() == 2L) {
            // Only account rows whose activation date falls inside the BETWEEN range are closed.
            // BETWEEN includes both ends, so rows activated on either boundary are affected too,
            // while other rows with the same codes keep their dates.
            String sql = "update contacontabilplanounico set datadesativacao = '2009-12-31' where codigoconta in (115800000,222590000,222590100,523310733,623310733)and ( dataativacao between '2007-12-01' and '2008-01-02')";
            super.getDBVersionControlDAO().executeQueryNoSQLException(sql);
        }
    }
}
