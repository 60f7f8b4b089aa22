/*
 * Patches the database for release 6.01 by inserting mensagemerro rows 51426 to 51428 and then
 * rewriting the MENSAGEM text of existing row 51305. The statements share one try block, so if one
 * throws, those after it are skipped and the exception is only printed.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release01 extends DBVersionControlBO {
	public static final String VERSAO = "6.01";

	public DBVersion6Release01(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		try{	
			// Mensagens de erro e correção na descrição
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51426, 4, 3, '${1} - A soma das fontes de recursos para abertura de crédito especial (${2} – ${3}) (R$ ${4}) é maior que a soma das suplementações/créditos especiais (R$ ${5}).', null);");
			// Templates use numbered placeholders: 51426 above takes five, ${1} to ${5}, and this
			// one takes four.
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51427, 4, 3, '${1} - Contratação temporária do servidor ${2} nascido em ${3}, com idade inferior a 18 anos no momento de sua contração em ${4}', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51428, 4, 3, '${1} - Não existe descrição ou quantidade de carga horária informados para o cargo ${2}. ', null);");
			// Because this is an UPDATE rather than an insert, it changes nothing if row 51305 is
			// absent. Only MENSAGEM is replaced; the other columns of that row stay as they are.
			getDBVersionControlDAO().executeQueryNoSQLException("update mensagemerro set MENSAGEM = '${1} - Admissão/Nomeação do servidor ${2} nascido em ${3}, com idade inferior a 18 anos no momento de sua posse em ${4}'  where IDENTIFICADOR = 51305;");

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
