/*
 * Patch for version 1.16 that adds one row each to CategoriaEconomicaDespesa, GrupoNaturezaDespesa
 * and NaturezaDespesaTipica, all with the same description. They are queued in that order and sent
 * by a single executeBatch.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release16 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.16";
	
	public DBVersion1Release16(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// These are positional inserts: each statement relies on its table's column order, because
		// none of them carries a column list.
		getDBVersionControlDAO().addBatch("insert into CategoriaEconomicaDespesa values (4,7,'Reserva Orçamentária do RPPS','1964-01-01','2050-12-31')");
		
		getDBVersionControlDAO().addBatch("insert into GrupoNaturezaDespesa values (7,7,'Reserva Orçamentária do RPPS','2002-01-01','2050-12-31')");
		
		getDBVersionControlDAO().addBatch("insert into NaturezaDespesaTipica values (240,779999,'Reserva Orçamentária do RPPS','2002-01-01','2050-12-31')");
		
		// All three inserts go out together here.
		getDBVersionControlDAO().executeBatch();
	}
}
