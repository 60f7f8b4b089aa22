/*
 * Applies release 7.03 as four independent statements on different tables: a new revenue
 * specification, a rewritten existing error message, a new error message and a new communication
 * medium type. Only the first insert derives its key from table contents; the other inserts use
 * fixed identifiers.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion7Release03 extends DBVersionControlBO {
	
	public static final String VERSAO = "7.03";

	public DBVersion7Release03(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// MAX(identificador) is taken in the subselect and 1 is added outside it, which gives the
		// same key as max+1 inside. A table whose largest key is 40 yields 41.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO especificacaoreceita (IDENTIFICADOR,CODIGOESPECIFICACAORECEITA,DESCRICAOESPECIFICACAORECEITA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT MAX(identificador) FROM especificacaoreceita) + 1, 12300000, 'Contribuição Para o Custeio do Serviço de Iluminação Pública', {d '2011-01-01'}, {d '2050-12-31'});");
		// The escaped \" becomes literal double quotes around ${2} in the stored text. The
		// numbered placeholders ${1} to ${4} are stored exactly as written.
		getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = '${1} - Ausência do arquivo texto com natureza \"${2}\" referente ao texto jurídico número ${3} - modalidade ${4}' where IDENTIFICADOR = 51445;");
		// The key 20601 is fixed here rather than derived from the table, unlike the max+1 inserts
		// elsewhere.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (20601,4,3,'Número CNPJ ou CPF do contratado não Informado ou inválido.','',null);");
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO TIPOMEIOCOMUNICACAO (IDENTIFICADOR,CODIGOTIPOMEIOCOMUNICACAO,DESCRICAOTIPOMEIOCOMUNICACAO,DATAATIVACAO,DATADESATIVACAO) VALUES (12,12,'Diário Oficial Eletrônico do Tribunal de Contas do Estado',{d '2008-12-31'},{d '2050-12-28'});");	
	}
}
