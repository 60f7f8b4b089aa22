/*
 * Inserts a funding-source specification only when getEsferaUnidadeGestora returns 1, then
 * rewrites three error messages. Only the conditional insert sits inside a try; its failure is
 * printed and the message updates still run. Exceptions from the message updates are not caught
 * and reach the caller.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion4Release12 extends DBVersionControlBO {

	public static final String VERSAO = "4.12";

	public DBVersion4Release12(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{

		try{
			// CODIGO ESPECIFICACAO FONTE
			int codigoTipoEsfera = super.getEsferaUnidadeGestora();
			// There are no braces, so only the insert depends on this test. The date literal
			// '2008-01-01 ' carries a trailing space inside the quotes.
			if (codigoTipoEsfera == 1)
				getDBVersionControlDAO().executeQueryNoSQLException("insert into EspecificacaoFonteRecurso values (157,09,'Superavit Financeiro - Recursos Convertidos - Recursos do Tesouro','2008-01-01 ','2050-12-31');");

		}catch (Exception e){
			// The stack trace goes to standard error, not to LogManager, and execution continues
			// with the message updates.
			e.printStackTrace();
		}


		// MENSAGEM DE ERROS
		getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Pacote Gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge para 2009.' WHERE IDENTIFICADOR = 22149;");
		// Each update runs on its own through executeQueryNoSQLException; nothing here is batched.
		getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Aguarde versão do e-Sfinge para 2009.' WHERE IDENTIFICADOR = 51258;");

		// This sets message 51332 with placeholders ${1} to ${4}, kept as literal text in
		// MENSAGEM.
		getDBVersionControlDAO().executeQueryNoSQLException("update  mensagemerro set MENSAGEM = '${1} - O saldo de Restos a Pagar (RS ${2}) difere do saldo contabilizado nas contas do sitema financeiro 2.1.2.1.x.xx.xx Obrigaçoes a Pagar (RS ${3}) em (RS ${4}) ' where   identificador = 51332");
	}
}
