/*
 * Applies the 8.06 patch for every unit, with no branch on the unit's sphere. It adds one error
 * message, inserts six new DetalhamentoElementoDespesa rows and then closes twelve existing ones.
 * The inserts go through executeQueryNoSQLException one at a time. The closing updates are queued
 * with addBatch and sent together by the single executeBatch call at the end, which is the step
 * that makes them take effect.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion8Release06 extends DBVersionControlBO {

	public static final String VERSAO = "8.06";

	public DBVersion8Release06(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		// The message key 51477 is a fixed literal, not derived from existing rows; release 8.08
		// continues the same sequence from 51478.
		String sql = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51477,4,3,'Grupo, Nível e Referência não cadastrado para o referido Cargo.','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);		

		// The sphere-type column is set to 1 in the data itself rather than through a check on the
		// unit. Each key is the current maximum plus one, read at execution time, so the six
		// inserts must stay in sequence. With a maximum of 900 they receive 901 through 906 in the
		// order written. The detail code 03 is written unquoted, so it reaches the database as a
		// numeric literal.
		sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "03 "
				+ ",'Ajuda financeira a entidades privadas com fins lucrativos', '2012-01-01', '2050-12-31', 45 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "04 "
				+ ",'Concessão de bonificações a produtores, distribuidores e vendedores ', '2012-01-01', '2050-12-31', 45 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "05 "
				+ ",'Cobertura de parcela de encargos de empréstimos e financiamentos e dos custos de aquisição, de produção entre outras coberturas', '2012-01-01', '2050-12-31', 45 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "08 "
				+ ",'Outras operações', '2012-01-01', '2050-12-31', 45 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		// This row, code 69, hangs under identificadorElementoDespesa 92, not 45 like the four
		// before it, and the next row goes under 93.
		sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "69 "
				+ ",'Parcelamento de débitos tributários decorrentes da Lei Federal nº 11.941, de 27 de maio de 2009 ', '2012-01-01', '2050-12-31', 92 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		sql = "INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ("
				+ "(select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), "
				+ "10 "
				+ ",'Indenização por uso de veículo próprio  ', '2012-01-01', '2050-12-31', 93 , 1);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(sql);

		// Each update closes one detail row identified by three values: the detail code, sphere
		// type 1, and element 91 or 92. Matching on all three leaves rows with the same code under
		// other elements or spheres open. These statements are only queued here and are sent when
		// executeBatch runs below.
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 1 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 2 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 35 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 36 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 39 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 40 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 44 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 45 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 48 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 49 and identificadortipoesfera = 1 and identificadorelementodespesa = 91;");
		// The last two updates switch to element 92, the same element that received the code 69
		// row inserted above.
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 82 and identificadortipoesfera = 1 and identificadorelementodespesa = 92;");
		super.getDBVersionControlDAO().addBatch("update detalhamentoelementodespesa set datadesativacao = '2011-12-31'  where codigodetalhamentoelementodespesa  = 83 and identificadortipoesfera = 1 and identificadorelementodespesa = 92;");
		// Sends the twelve queued updates. The inserts above have already run by this point and
		// are not part of the batch.
		super.getDBVersionControlDAO().executeBatch();
	}

}
