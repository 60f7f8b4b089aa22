/*
 * Applies version 11.01. It rewords two TipoNatureza descriptions and then recreates two ORCAMENTO
 * date columns in place, keeping their names and their values.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**	
 * Correções da Versão 11.01.
 * 
 */
public class DBVersion11Release01 extends DBVersionControlBO {

	public static final String VERSAO = "11.01";
	
	public DBVersion11Release01(String sessionID){
	   super(sessionID);
	}
	
	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// Matches on CODIGOTIPONATUREZA, so every row with code 7 gets the new text; the next
		// update does the same for code 8.
		getDBVersionControlDAO().executeQueryNoSQLException("update TipoNatureza set descricaoTipoNatureza = 'Lei (ou Normativa para Consórcios) de contratação temporária (ACTs) ou alterações' where CODIGOTIPONATUREZA = 7;");
		
		getDBVersionControlDAO().executeQueryNoSQLException("update TipoNatureza set descricaoTipoNatureza = 'Lei (ou Normativa para Consórcios) que instituiu o quadro de pessoal ou alterações' where CODIGOTIPONATUREZA = 8;");		
		
		// The old columns are renamed first because the new ones reuse their names. The values are
		// then copied across, and only after that are the renamed columns dropped. Swapping any
		// two of these steps would either collide on a name or lose the stored dates.
		getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ORCAMENTO ALTER COLUMN DATAENVIOLEGISLATIVO RENAME TO dataEnvio;");
		getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ORCAMENTO ALTER COLUMN DATADEVOLUCAOEXECUTIVO RENAME TO dataDevolucao;");
		
		// The re-added columns are declared DATE and nullable, whatever type the renamed originals
		// had.
		getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ORCAMENTO ADD COLUMN DATAENVIOLEGISLATIVO DATE NULL;");
		getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ORCAMENTO ADD COLUMN DATADEVOLUCAOEXECUTIVO DATE NULL;");		
		
		// An UPDATE with no WHERE clause, so every ORCAMENTO row gets its value copied, nulls
		// included.
		getDBVersionControlDAO().executeQueryNoSQLException("UPDATE ORCAMENTO SET DATAENVIOLEGISLATIVO = dataEnvio;");
		getDBVersionControlDAO().executeQueryNoSQLException("UPDATE ORCAMENTO SET DATADEVOLUCAOEXECUTIVO = dataDevolucao;");

		getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ORCAMENTO DROP COLUMN dataEnvio; ");
		getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ORCAMENTO DROP COLUMN dataDevolucao; ");
	}
}
