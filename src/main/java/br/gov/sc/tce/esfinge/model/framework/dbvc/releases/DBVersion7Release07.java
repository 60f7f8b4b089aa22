/*
 * Registers one error message and clears INDICATIVOCONTAANALITICA on two CONTACONTABILPLANOUNICO
 * accounts, using the same DAO call as DBVersion7Release06.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * CADASTRO DA MENSAGEM DE ERRO
 * 
 * @version 7.07
 */
public class DBVersion7Release07 extends DBVersionControlBO {

	public static final String VERSAO = "7.07";

	public DBVersion7Release07(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// Unlike the detail rows, this INSERT fixes IDENTIFICADOR at 50 rather than deriving it,
		// and stores ${1} as literal text.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (50,4,3,'Data inválida ${1}.','',null);");
		// Both conditions match exact quoted CODIGOCONTA text, so only those two rows change.
		getDBVersionControlDAO().executeQueryNoSQLException("update CONTACONTABILPLANOUNICO set INDICATIVOCONTAANALITICA = 0 where CODIGOCONTA = '193290200' or CODIGOCONTA = '293200000';");

	}

}
