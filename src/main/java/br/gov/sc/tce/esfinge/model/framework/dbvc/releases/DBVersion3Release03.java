/*
 * Brings the database to release 3.03 as a DBVersionControlBO subclass: getVersion reports the
 * release, and executePatch holds the SQL. executePatch queues plain SQL strings on the DAO from
 * getDBVersionControlDAO with addBatch and submits them in two executeBatch calls. The first call
 * covers the funding-source and destination updates, the component flag change and the new
 * especificacaoreceita rows. The second covers description and deactivation-date updates to
 * especificacaoreceita. Only the four EspecificacaoFonteRecurso updates depend on state: the
 * sphere code of the managing unit, read from the superclass. Every other statement runs for every
 * unit.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion3Release03 extends DBVersionControlBO {

	/**
	 * Public constant returned by getVersion, readable without creating a patch object.
	 */
	public static final String	VERSAO	= "3.03";

	/**
	 * The session id is only handed on to DBVersionControlBO; this class keeps no state of its
	 * own.
	 */
	public DBVersion3Release03(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {

		// Only units whose sphere code is 2 get the four funding-source renames below. Any other
		// code skips straight to the statements that apply to all units; the int is widened for
		// the comparison with 2L.
		int codigoTipoEsfera = super.getEsferaUnidadeGestora();
		// 2 = esfera municipal
		if (codigoTipoEsfera == 2L) {
			// Rows 18 to 21 each get a new description and the deactivation date shared by most of
			// this patch. The where clause matches by code, so an absent row is left absent rather
			// than created.
			this.getDBVersionControlDAO().addBatch("update EspecificacaoFonteRecurso set descricaoEspecificacaoFonteRecurso = 'Transferências do FUNDEB/FUNDEF - (aplicação na remuneração dos profissionais do Magistério em efetivo exercício na Educação Básica)', datadesativacao = '2050-12-29' where codigoEspecificacaoFonteRecurso = 18;");
			this.getDBVersionControlDAO().addBatch("update EspecificacaoFonteRecurso set descricaoEspecificacaoFonteRecurso = 'Transferências do FUNDEB/FUNDEF - (aplicação em outras despesas da Educação Básica)', datadesativacao = '2050-12-29' where codigoEspecificacaoFonteRecurso = 19;");
			this.getDBVersionControlDAO().addBatch("update EspecificacaoFonteRecurso set descricaoEspecificacaoFonteRecurso = 'Transferências de Recursos da Complementação da União - FUNDEB/FUNDEF - (aplicação na remuneração dos profissionais do Magistério em efetivo exercício na Educação Básica)', datadesativacao = '2050-12-29' where codigoEspecificacaoFonteRecurso = 20;");
			this.getDBVersionControlDAO().addBatch("update EspecificacaoFonteRecurso set descricaoEspecificacaoFonteRecurso = 'Transferências de Recursos da Complementação da União - FUNDEB/FUNDEF - (aplicação em outras despesas da Educação Básica)', datadesativacao = '2050-12-29' where codigoEspecificacaoFonteRecurso = 21;");
		}

		// Runs for every sphere: destination details 36 and 37 are renamed and given the same
		// shared deactivation date.
		this.getDBVersionControlDAO().addBatch("update DetalhamentoDestinacaoRecurso set descricaoDetalhamentoDestinacaoRecurso = 'Remuneração de Depósitos Bancários - FUNDEB/FUNDEF (aplicação na remuneração dos profissionais do Magistério em efetivo exercício na Educação Básica)', datadesativacao = '2050-12-29' where codigoDetalhamentoDestinacaoRecurso = 36;");
		this.getDBVersionControlDAO().addBatch("update DetalhamentoDestinacaoRecurso set descricaoDetalhamentoDestinacaoRecurso = 'Remuneração de Depósitos Bancários - FUNDEB/FUNDEF (aplicação em outras despesas da Educação Básica)', datadesativacao = '2050-12-29' where codigoDetalhamentoDestinacaoRecurso = 37;");
		// Clears the mandatory indicator on 24 consecutive component ids, 6099 through 6122. The
		// value is written as the string 'false', so the column must accept that literal.
		this.getDBVersionControlDAO().addBatch("update composicaodemonstrativo set indicativoObrigatoriedade = 'false' where identificadorComponente in ( 6099,6100,6101,6102,6103,6104,6105,6106,6107,6108,6109,6110,6111,6112,6113,6114,6115,6116,6117,6118,6119,6120,6121,6122)");

		// Inserts give values by position with no column names, so they rely on
		// especificacaoreceita taking exactly an id, a code, a description and two dates in that
		// order. Each revenue code is paired with a deduction code whose leading digit is 9. For
		// example, 13250000 with id 279 goes with 93250000 with id 60279. No existence check is
		// made, so these ids and codes must be absent when the patch runs.
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (279,13250000,'Remuneração de Depósitos Especiais','2007-01-01','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (51565,19119901,'Multas e Juros de Mora de Outros Tributos','2007-01-01','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (70382,22120302,'Alienação de Estoques Destinados a Programas Sociais e Instituições - Recursos do Tesouro','2007-01-01','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75382,92120302,'Dedução da Receita - Alienação de Estoques Destinados a Programas Sociais e Instituições - Recursos do Tesouro','2007-01-01','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (60279,93250000,'Dedução da Receita - Remuneração de Depósitos Especiais','2007-01-01','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (61565,99119901,'Dedução da Receita - Multas e Juros de Mora de Outros Tributos','2007-01-01','2050-12-29');");
		// From here the rows carry an earlier activation date than the six above and take
		// consecutive ids 75385 to 75394.
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75385,91140600,'Dedução da Receita - Operações de Crédito Internas para Refinanciamento da Dívida Contratual','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75386,91140700,'Dedução da Receita - Operações de Crédito Internas para Programas de Moradia Popular','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75387,91230700,'Dedução da Receita - Operações de Crédito Externas para Refinanciamento da Dívida Contratual','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75388,93002000,'Dedução da Receita - Amortização Proveniente da Execução de Garantia – Operações de Crédito','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75389,93002001,'Dedução da Receita - Amortização Proveniente da Execução de Garantia – Operações de Crédito Internas','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75390,93002002,'Dedução da Receita - Amortização Proveniente da Execução de Garantia – Operações de Crédito Externas','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75391,93008004,'Dedução da Receita - Amortização de Financiamentos à Estocagem de Álcool Etílico Combustível','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75392,94600000,'Dedução da Receita - Transferências de Outras Instituições Públicas','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75393,95500000,'Dedução da Receita - Restituições','2005-12-31','2050-12-29');");
		this.getDBVersionControlDAO().addBatch("insert into especificacaoreceita values (75394,95610000,'Dedução da Receita - Recuperação de Despesas de Exercícios Anteriores','2005-12-31','2050-12-29');");

		// Submits the first group before any especificacaoreceita update is queued, so the rows
		// inserted above are in place when the second batch runs.
		this.getDBVersionControlDAO().executeBatch();

		// These updates match on the revenue code, not on the row id used in the inserts. Each
		// base code and its 9-prefixed deduction code get matching text, e.g. 11211300 and
		// 91211300.
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Taxa de Fiscalização dos Produtos Controlados pelo Ministério do Exército', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 11211300;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Multas e Juros de Mora das Contribuições', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 19120100;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Receita da Dívida Ativa da Contribuição para o Financiamento da Seguridade Social', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 19320200;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Taxa de Fiscalização dos Produtos Controlados pelo Ministério do Exército', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 91211300;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Multas e Juros de Mora das Contribuições', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 99120100;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Receita da Dívida Ativa da Contribuição para o Financiamento da Seguridade Social', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 99320200;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Transferência de Recursos do Fundo de Manutenção e Desenvolvimento da Educação Básica e de Valorização dos Profissionais da Educação - FUNDEF/FUNDEB', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 97240100;");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Dedução da Receita - Transferências de Recursos da Complementação da União ao Fundo de Manutenção e Desenvolvimento da Educação Básica e de Valorização dos Profissionais da Educação – FUNDEF/FUNDEB', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 97240200;");
		// Code 25500000 is renamed here, while its deduction 95500000 was inserted above with its
		// own text. DBVersion3Release04 renames both again.
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set descricaoEspecificacaoReceita = 'Restituições', datadesativacao = '2050-12-29' where codigoEspecificacaoReceita = 25500000;");

		// Only the deactivation date changes; descriptions stay as they are. The second list holds
		// deduction codes but is not one-for-one with the first: 42 base codes against 33. The 9
		// missing ones, such as 91140600 for 21140600, were inserted above already carrying that
		// date.
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set datadesativacao = '2050-12-29' where codigoespecificacaoreceita in ( 11211100,11220300,11220400,11220800,12202701,12202702,13400300,13400400,13400500,13400600,13400700,13400800,13409900,16000211,16000212,17213504,19141000,19180100,19180300,19180400,19180500,19180600,19180700,19180800,19181000,19181100,19181200,19181300,19189900,19193700,19220600,19220700,19900900,21140600,21140700,21230700,23002000,23002001,23002002,23008004,24600000,25610000)");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set datadesativacao = '2050-12-29' where codigoespecificacaoreceita in ( 91211100,91220300,91220400,91220800,92202701,92202702,93400300,93400400,93400500,93400600,93400700,93400800,93409900,96000211,96000212,97213504,99141000,99180100,99180300,99180400,99180500,99180600,99180700,99180800,99181000,99181100,99181200,99181300,99189900,99193700,99220600,99220700,99900900)");

		// These two statements set an earlier deactivation date than the rest of the patch,
		// closing the listed codes. Again the deduction list is shorter, 12 codes against 23.
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set datadesativacao = '2006-12-31' where codigoEspecificacaoReceita in ( 12200699,13110100,13110200,13119900,13210600,13210601,13210900,13211000,13211100,13219900,13240100,13240200,13240300,13240400,13249900,19909800,22119900,22169900,22170000,22260300,13250100,13250104,13250108)");
		this.getDBVersionControlDAO().addBatch("update especificacaoreceita set datadesativacao = '2006-12-31' where codigoEspecificacaoReceita in ( 92200699,93210600,93210601,93210900,93211000,93211100,93219900,93240100,93240200,93240300,93240400,93249900)");

		// Submits the renames and date changes queued since the first executeBatch.
		this.getDBVersionControlDAO().executeBatch();

	}

}
