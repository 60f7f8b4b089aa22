/*
 * Applies database release 6.09 with two unconditional statements. It rewrites the description of
 * COMPONENTE row 6053 and inserts error message 51430 into mensagemerro with a null ACAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion6Release09 extends DBVersionControlBO {
	public static final String VERSAO = "6.09";

	public DBVersion6Release09(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		// The long description is built from several literals joined by +. Each piece ends or
		// begins with a space, which keeps the words separated in the stored text. Any single
		// quote added inside the text would have to be doubled to stay valid SQL.
		getDBVersionControlDAO().executeQueryNoSQLException(
			"UPDATE COMPONENTE SET DESCRICAOCOMPONENTE='Informar a Remuneração total paga a " +
			"todos os Vereadores inclusive as despesas com encargos previdenciários referentes à " +
			"parte patronal (não incluir despesas com sessões extraordinárias, representação do" +
			" presidente e outras de caráter indenizatório). Esse componente é acumulado a partir" +
			" do início do exercício.' WHERE identificador =  6053;");
		
		getDBVersionControlDAO().executeQueryNoSQLException(
				"INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) " +
				"VALUES (51430, 4, " +
				"3, 'Data de publicação do Ato de Pessoal menor que a Data do inicio da Vigência do Ato.', null);");

	}

}
