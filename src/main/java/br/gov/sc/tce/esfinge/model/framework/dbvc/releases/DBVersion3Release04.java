/*
 * Brings the database to release 3.04 by adding one revenue code with its deduction pair and
 * adjusting descriptions and dates of existing especificacaoreceita rows. executePatch queues
 * every statement on the DAO batch and submits them with a single executeBatch, with no condition
 * on the managing unit.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion3Release04 extends DBVersionControlBO {

	public static final String	VERSAO	= "3.04";

	public DBVersion3Release04(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

		// Same positional five-value insert as in DBVersion3Release03, pairing code 13210000 with
		// id 262 to deduction 93210000 with id 60262.
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (262,13210000,'Juros de Títulos de Renda','2007-01-01','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (60262,93210000,'Dedução da Receita - Juros de Títulos de Renda','2007-01-01','2050-12-29');");

		// Renames codes 13250000 and 93250000, which DBVersion3Release03 inserts, so those rows
		// must already exist for these updates to change anything.
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Remuneração de Depósitos Bancários' where codigoEspecificacaoReceita = 13250000;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Remuneração de Depósitos Bancários' where codigoEspecificacaoReceita = 93250000;");

		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Receita da Divida Ativa Proveniente de Amortização de Empréstimos e Financiamentos' where codigoEspecificacaoReceita = 25500000;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Receita da Divida Ativa Proveniente de Amortização de Empréstimos e Financiamentos' where codigoEspecificacaoReceita = 95500000;");

		// Unlike the other updates, this one also sets the activation date, for three base codes
		// and their 9-prefixed deductions.
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set dataativacao = '2006-01-01', datadesativacao = '2050-12-29' where codigoespecificacaoreceita in ( 17650000,97650000,19180200,99180200,19180900,99180900);");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set datadesativacao = '2006-12-31' where codigoEspecificacaoReceita in ( 12102999,17620000,97620000,19180000,99180000,22160300,24720000,24730000);");

		this.getDBVersionControlDAO().executeBatch();

	}

}
