/*
 * Patch for version 1.12 that rewrites two MensagemErro texts and adds five rows to
 * modalidadeaposentadoria, queuing all seven statements with addBatch and sending them with one
 * executeBatch at the end.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release12 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.12";
	
	public DBVersion1Release12(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// The ${1}, ${2} and ${3} markers are stored as literal text; the SQL does not expand
		// them.
		getDBVersionControlDAO().addBatch("update MensagemErro set mensagem = 'A Despesa Contabilizada na conta padrão "
				+ "3.0.0.0.0.00.00 (R$ ${1}) difere da soma do valor líquido empenhado (R$ ${2}) em R$ ${3}' where identificador = 51108");
		
		getDBVersionControlDAO().addBatch("update MensagemErro set mensagem = 'Ato de Aposentadoria número ${1}, referente "
				+ "aposentadoria de ${2} sem a informação de proventos no mês do Ato Aposentatório' where identificador = 51205");
		
		// These are positional VALUES with no column list, so the five values have to match the
		// table's column order; in each row the first two values repeat the same number.
		getDBVersionControlDAO().addBatch("insert into modalidadeaposentadoria values (21,21,'RGPS Voluntária Integral','2005-01-01','2050-12-31')");
		
		getDBVersionControlDAO().addBatch("insert into modalidadeaposentadoria values (22,22,'RGPS Voluntária por Idade','2005-01-01','2050-12-31') ");
		
		getDBVersionControlDAO().addBatch("insert into modalidadeaposentadoria values (23,23,'RGPS Invalidez','2005-01-01','2050-12-31') ");
		
		getDBVersionControlDAO().addBatch("insert into modalidadeaposentadoria values (24,24,'RGPS Especial Professor','2005-01-01','2050-12-31')");
		
		getDBVersionControlDAO().addBatch("insert into modalidadeaposentadoria values (25,25,'RGPS Especial','2005-01-01','2050-12-31') ");
		
		// Nothing reaches the database until this call.
		getDBVersionControlDAO().executeBatch();
	}
}
