/*
 * Patch for version 1.15 that adds a single NaturezaDespesaTipica row through one queued statement
 * and one batch flush.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release15 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.15";
	
	public DBVersion1Release15(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// There is no column list, so 239, 339031, the description and the two bounding values
		// must follow the table's column order.
		getDBVersionControlDAO().addBatch(
				"insert into NaturezaDespesaTipica values (239,339031,'Premiações Culturais, Artísticas, Científicas, Desportivas e Outras','2002-01-01','2050-12-31');");
		
		getDBVersionControlDAO().executeBatch();
	}
}
