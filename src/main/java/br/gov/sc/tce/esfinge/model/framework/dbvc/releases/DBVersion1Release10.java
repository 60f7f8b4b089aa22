/*
 * Patch for step DBVersion1Release10, whose VERSAO is "1.1". It inserts three tipoUnidade rows and
 * flushes them, then queues and flushes a second batch that updates Dotacao and rebuilds its
 * UQ_Dotacao unique constraint over eight columns.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release10 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.1";
	
	public DBVersion1Release10(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	@Override
	public void executePatch() throws SfingeHibernateException {
		
		// VALUES has no column list, so the six values must line up with tipoUnidade's column
		// order.
		getDBVersionControlDAO().addBatch("insert into tipoUnidade values " + 
				"(16, 16, 'UG Estadual - Registros Contábeis e Execução Orçamentária', false, '2007-01-01', '2050-12-29');");
		getDBVersionControlDAO().addBatch("insert into tipoUnidade values " + 
				"(17, 17, 'UG Estadual - Atos relativos a Pessoal', false, '2007-01-01','2050-12-29');");
		getDBVersionControlDAO().addBatch("insert into tipoUnidade values " +
				"(18, 18, 'UG Estadual - Atos Jurídicos', false, '2007-01-01','2050-12-29');");
		
		// Sends the three inserts before any Dotacao statement is queued.
		getDBVersionControlDAO().executeBatch();
		
		StringBuffer sql = null;
		
		// A fresh StringBuffer for each statement keeps every batch entry to its own SQL; reusing
		// one buffer would prepend all earlier statements to the next.
		sql = new StringBuffer();
		getDBVersionControlDAO().addBatch(
				sql.append("update dotacao set ")
				.append("IDENTIFICADORELEMENTODESPESA = 1 ") 
				.append(" where IDENTIFICADORELEMENTODESPESA = null")
				.toString());
		
		sql = new StringBuffer();
		// The old constraint must be dropped before one with the same name, UQ_Dotacao, can be
		// added below.
		getDBVersionControlDAO().addBatch(
				sql.append("ALTER TABLE Dotacao DROP CONSTRAINT UQ_Dotacao") 
				.toString());
		
		sql = new StringBuffer();
		getDBVersionControlDAO().addBatch(
				sql.append("ALTER TABLE Dotacao")
				.append(" ADD CONSTRAINT UQ_Dotacao UNIQUE (identificadorOrigemDotacao,")
				.append(" identificadorGrupoNaturezaDespesa,")
				.append(" identificadorCategoriaEconomicaDespesa,")
				.append(" identificadorModalidadeAplicacao,")
				.append(" identificadorElementoDespesa,")
				.append(" identificadorProjetoAtividade,")
				.append(" identificadorUnidadeOrcamentaria,")
				.append(" identificadorUnidadeGestora)")
				.toString());
		
		getDBVersionControlDAO().executeBatch();
	}
}
