/*
 * Database patch for version 1.26 that rewrites the MENSAGEM text of four existing MENSAGEMERRO
 * rows and adds row 51258, all sent in one batch. Each update matches by IDENTIFICADOR, so an id
 * with no row changes nothing.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release26 extends DBVersionControlBO  {

	public static final String VERSAO = "1.26";

	public DBVersion1Release26(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

		this.getDBVersionControlDAO().addBatch("UPDATE MENSAGEMERRO SET MENSAGEM = 'Desbloqueio Competência Realizada com sucesso.' WHERE IDENTIFICADOR = 22130 ");
		
		this.getDBVersionControlDAO().addBatch("UPDATE MENSAGEMERRO SET MENSAGEM = 'Virada Competência Realizada com sucesso.' WHERE IDENTIFICADOR = 22090 ");

		this.getDBVersionControlDAO().addBatch("UPDATE MENSAGEMERRO SET MENSAGEM = 'Volta Competência Realizada com sucesso.' WHERE IDENTIFICADOR = 22110 ");
		
		// The ${1}, ${2} and ${3} markers are stored as plain text inside the new message.
		this.getDBVersionControlDAO().addBatch("UPDATE MENSAGEMERRO SET MENSAGEM = 'A Receita Contabilizada nas conta padrãos 4.1.0.0.0.00.00 + 4.1.0.0.0.00.00 (R$ ${1}) difere da Receita apurada no resultado do exercício conta 6.1.1.0.0.00.00 (R$ ${2}) em R$ ${3}.' WHERE IDENTIFICADOR = 51106 ");
		
		// Unlike the other inserts, this one names its columns and sets ACAO to an empty string
		// instead of NULL.
		this.getDBVersionControlDAO().addBatch("insert into MENSAGEMERRO (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) values (51258,1,4,'Aguarde versão do e-Sfinge para 2006.','')");
				
		// Runs the four updates and the insert together, after all five are queued.
		this.getDBVersionControlDAO().executeBatch();
	
	}

}
