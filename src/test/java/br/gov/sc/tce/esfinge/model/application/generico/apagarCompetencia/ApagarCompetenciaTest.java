/*
 * Deleting a competência's data (FrmProcessaApagarCompetencia: CONTADOR_TABELAS, then
 * APAGAR_COMPETENCIA_ATUAL with the competência and the progress panel), deleting the earlier
 * competências (FrmProcessaApagarCompetenciasAnteriores: APAGAR_COMPETENCIAS_ANTERIORES), the
 * refusal of the locked competência 999999, and the compaction that ends both the compaction screen
 * and the earlier-competências screen (SHUTDOWNCOMPACT). The deleted period is 200412 of the test
 * unit, so the data other tests keep in 200503 and 200601 stays; the compaction runs on a database
 * and server of its own, since it stops the database it is pointed at.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKShutDownCompact;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.generico.application.PainelProgresso;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOKTabela;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Tabela;
import br.gov.sc.tce.esfinge.model.framework.configurations.ConfigurationsBO;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.hsqldb.Server;
import org.hsqldb.ServerConstants;
import org.junit.Assert;
import org.junit.Test;

public class ApagarCompetenciaTest extends ServerTestCase {

	/** Records the progress the deletion reports, as the processing panel's bar does. */
	private static class Painel implements PainelProgresso {
		/**
		 * Holds the last value reported; the test compares it with the number of tables
		 * CONTADOR_TABELAS lists.
		 */
		int ultimo;

		public void atualizaProgresso(int progresso) {
			ultimo = progresso;
		}
	}

	/**
	 * Opens a connection from the teste configuration for each batch and closes it even if a
	 * statement fails. Statements run one by one, so a failure leaves the earlier ones applied.
	 */
	private static void sql(String[] comandos) throws Exception {
		Configurations config = new ConfigurationsBO("teste").loadConfigurations();
		Connection con = DriverManager.getConnection(config.getDbUrl(), config.getDbUser(), config.getDbPass());
		try {
			Statement st = con.createStatement();
			for (int i = 0; i < comandos.length; i++) {
				st.executeUpdate(comandos[i]);
			}
		} finally {
			con.close();
		}
	}

	/**
	 * Returns true when the table has a row with that identifier. The table name and the id go
	 * straight into the SQL.
	 */
	private static boolean existe(String tabela, int identificador) throws Exception {
		Configurations config = new ConfigurationsBO("teste").loadConfigurations();
		Connection con = DriverManager.getConnection(config.getDbUrl(), config.getDbUser(), config.getDbPass());
		try {
			return con.createStatement().executeQuery("SELECT * FROM " + tabela + " WHERE IDENTIFICADOR = " + identificador).next();
		} finally {
			con.close();
		}
	}

	/**
	 * Builds the insert for a law of the given unit and competência, numbered AC- plus its id,
	 * with type 4 and nature 1.
	 */
	private static String textoJuridico(int id, int ug, int competencia) {
		return "INSERT INTO TEXTOJURIDICO (IDENTIFICADOR, IDENTIFICADORUNIDADEGESTORA, NUMEROLEGISLACAO, COMPETENCIA, "
				+ "IDENTIFICADORTIPOTEXTOJURIDICO, IDENTIFICADORTIPONATUREZA) VALUES (" + id + ", " + ug + ", 'AC-" + id + "', "
				+ competencia + ", 4, 1)";
	}

	@Test
	public void apagaOsDadosDaCompetenciaDaUnidade() throws Exception {
		// Rows 91401 form a chain of plan, program and action under law 91401 in 200412 of the
		// test unit. Law 91402 is the same unit in 200411 and law 91403 is unit 2 in 200412; those
		// two must survive.
		sql(new String[] {textoJuridico(91401, UG, 200412), textoJuridico(91402, UG, 200411), textoJuridico(91403, 2, 200412),
				"INSERT INTO PLANOPLURIANUAL (IDENTIFICADOR, ANOINICIOPPA, ANOFIMPPA, COMPETENCIA, IDENTIFICADORUNIDADEGESTORA, "
						+ "IDENTIFICADORTEXTOJURIDICO) VALUES (91401, 2002, 2005, 200412, 1, 91401)",
				"UPDATE TEXTOJURIDICO SET IDENTIFICADORPLANOPLURIANUAL = 91401 WHERE IDENTIFICADOR = 91401",
				"INSERT INTO PROGRAMA (IDENTIFICADOR, CODIGOPROGRAMA, DESCRICAOPROGRAMA, COMPETENCIA, IDENTIFICADORUNIDADEGESTORA, "
						+ "IDENTIFICADORTEXTOJURIDICO) VALUES (91401, 91401, 'Apagar', 200412, 1, 91401)",
				"INSERT INTO ACAOPPA (IDENTIFICADOR, CODIGOACAO, DESCRICAOACAO, IDENTIFICADORUNIDADEGESTORA, IDENTIFICADORTEXTOJURIDICO, "
						+ "COMPETENCIA, IDENTIFICADORPROGRAMA) VALUES (91401, 91401, 'Apagar', 1, 91401, 200412, 91401)"});

		// The panel's bar runs over the tables the deletion walks, children before the parents they name.
		List tabelas = ((RetornoOKTabela) ok("CONTADOR_TABELAS", null)).getListaTabela();
		// Precedence must strictly decrease along the list: 5, 3, 1 passes and 5, 5 fails.
		for (int i = 1; i < tabelas.size(); i++) {
			Assert.assertTrue(((Tabela) tabelas.get(i - 1)).getNumeroPrecedencia() > ((Tabela) tabelas.get(i)).getNumeroPrecedencia());
		}
		Painel painel = new Painel();
		// 30002 is the message code expected on success. The last progress reported must equal the
		// table count, so the bar ends at its maximum.
		Assert.assertEquals(30002, ok("APAGAR_COMPETENCIA_ATUAL", new Object[] {"competencia_apagar", new Integer(200412),
				"Painel", painel}).getMessageCode());
		Assert.assertEquals(tabelas.size(), painel.ultimo);

		Assert.assertFalse(existe("ACAOPPA", 91401));
		Assert.assertFalse(existe("PROGRAMA", 91401));
		Assert.assertFalse(existe("PLANOPLURIANUAL", 91401));
		Assert.assertFalse(existe("TEXTOJURIDICO", 91401));
		Assert.assertTrue("other period", existe("TEXTOJURIDICO", 91402));
		Assert.assertTrue("other unit", existe("TEXTOJURIDICO", 91403));
	}

	@Test
	public void competenciaTravadaNaoEApagada() throws Exception {
		sql(new String[] {textoJuridico(91411, UG, 999999)});
		// A law in 999999 is expected to be refused with 51256 and to stay in place.
		Assert.assertEquals(51256, refused("APAGAR_COMPETENCIA_ATUAL", new Object[] {"competencia_apagar", new Integer(999999),
				"Painel", new Painel()}));
		Assert.assertTrue(existe("TEXTOJURIDICO", 91411));
	}

	@Test
	public void apagaAsCompetenciasAntesDoAnoAnterior() throws Exception {
		// The released competência of the test unit is in 2006: the data before 200501 goes.
		sql(new String[] {
				"INSERT INTO PRECATORIO (IDENTIFICADOR, COMPETENCIA, NUMEROPRECATORIO, IDENTIFICADORUNIDADEGESTORA) VALUES (91421, 200412, 'P-91421', 1)",
				"INSERT INTO PRECATORIO (IDENTIFICADOR, COMPETENCIA, NUMEROPRECATORIO, IDENTIFICADORUNIDADEGESTORA) VALUES (91422, 200601, 'P-91422', 1)",
				"INSERT INTO PRECATORIO (IDENTIFICADOR, COMPETENCIA, NUMEROPRECATORIO, IDENTIFICADORUNIDADEGESTORA) VALUES (91423, 200412, 'P-91423', 2)"});
		// Only 91421 must go: 91422 is in 2006, and 91423 belongs to unit 2.
		Assert.assertEquals(30002, ok("APAGAR_COMPETENCIAS_ANTERIORES", new Object[] {"Painel", new Painel()}).getMessageCode());
		Assert.assertFalse(existe("PRECATORIO", 91421));
		Assert.assertTrue("current year", existe("PRECATORIO", 91422));
		Assert.assertTrue("other unit", existe("PRECATORIO", 91423));
	}

	@Test
	public void compactaEEncerraOBanco() throws Exception {
		// Copies the shared database's properties and script into a temporary folder, so
		// compaction stops only this copy.
		File banco = new File(Files.createTempDirectory("esfinge-compacta").toFile(), "banco");
		banco.mkdirs();
		String base = System.getProperty("basedir", ".");
		Files.copy(new File(base, "banco/TRIBUNAL.properties").toPath(), new File(banco, "TRIBUNAL.properties").toPath());
		Files.copy(new File(base, "banco/TRIBUNAL.script").toPath(), new File(banco, "TRIBUNAL.script").toPath());
		// Binding port 0 makes the system pick a free port; the socket is closed so the HSQLDB
		// server can take that port.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		Server server = new Server();
		server.setPort(port);
		server.setDatabasePath(0, new File(banco, "TRIBUNAL").getPath());
		// An empty database name serves the copy at the URL with no path, which is the form the
		// url below uses.
		server.setDatabaseName(0, "");
		server.setSilent(true);
		// Keeps the server's shutdown from ending the JVM that runs the tests.
		server.setNoSystemExit(true);
		server.start();
		// start() returns before the server listens
		for (int i = 0; i < 100 && server.getState() != ServerConstants.SERVER_STATE_ONLINE; i++) {
			// Waits at most 100 × 50 ms, that is 5 seconds; the test goes on even if the server is
			// not yet online.
			Thread.sleep(50);
		}
		String url = "jdbc:hsqldb:hsql://localhost:" + port;
		// The client configuration file is kept as bytes and written back in finally, so the URL
		// pointing at the copy does not outlive this test.
		File arquivo = new File(dir, "serverCongiurations.properties");
		byte[] configuracao = Files.readAllBytes(arquivo.toPath());
		try {
			Connection con = DriverManager.getConnection(url, "sa", "");
			// The inserted row first lands in the copy's log, which the next line checks exists.
			con.createStatement().executeUpdate(textoJuridico(91431, UG, 200412));
			con.close();
			Assert.assertTrue(new File(banco, "TRIBUNAL.log").exists());

			// Replaces the file with the single URL line; the next line checks that
			// ConfigurationsBO reads it back before SHUTDOWNCOMPACT is sent.
			Files.write(arquivo.toPath(), ("DB_URL=" + url + "\n").getBytes());
			// Never send it to the shared database: its server would end the test run.
			Assert.assertEquals(url, new ConfigurationsBO("teste").loadConfigurations().getDbUrl());
			Assert.assertTrue(ok("SHUTDOWNCOMPACT", null) instanceof RetornoOKShutDownCompact);
		} finally {
			Files.write(arquivo.toPath(), configuracao);
		}
		// Waits at most 50 × 100 ms for the copy's server to report shutdown.
		for (int i = 0; i < 50 && server.getState() != ServerConstants.SERVER_STATE_SHUTDOWN; i++) {
			Thread.sleep(100);
		}
		try {
			Assert.assertEquals(ServerConstants.SERVER_STATE_SHUTDOWN, server.getState());
			Assert.assertFalse("log written into the script", new File(banco, "TRIBUNAL.log").exists());
		} finally {
			// Runs even after a failed assertion, so the port and the copy's files are released.
			server.stop();
		}
		// Opens the copy in-process from its files; the row written before compaction must still
		// be there with competência 200412.
		Connection con = DriverManager.getConnection("jdbc:hsqldb:file:" + new File(banco, "TRIBUNAL").getPath(), "sa", "");
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT COMPETENCIA FROM TEXTOJURIDICO WHERE IDENTIFICADOR = 91431");
			Assert.assertTrue(rs.next());
			Assert.assertEquals(200412, rs.getInt(1));
		} finally {
			// SHUTDOWN closes the in-process database before the connection is closed, so its
			// files are released.
			con.createStatement().execute("SHUTDOWN");
			con.close();
		}
	}
}
