/*
 * Patches the database for release 5.03 by inserting mensagemerro rows 51403 to 51405. All three
 * have CATEGORIA 4, SEVERIDADE 3 and a null ACAO. The calls are not wrapped in a try block, so an
 * exception stops the patch and reaches the caller.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion5Release03 extends DBVersionControlBO {
	public static final String VERSAO = "5.03";

	public DBVersion5Release03(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {		
		// This message text has a ${1} placeholder; the other two messages have none.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51403, 4, 3, 'A data de publicação (${1}) deve ser maior que o ultimo dia do período', null);");
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51404, 4, 3, 'Existe outra diretoria vigente para a data de inicio de vigência informada.', null);");
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51405, 4, 3, 'Existem mais erros. Imprima o relatório para visualizar todos os erros.', null);");		 
	}
}
