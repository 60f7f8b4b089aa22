/*
 * Import and export of the text files through the screens' commands: INICIA_EXPORTACAO writes
 * ./UGTESTE/exporta/, INICIA_IMPORTACAO reads ./UGTESTE/dados/ on a thread of its own and signals
 * its end through ImpControleArquivo ("FIM") as the screen's ImpThread waits for it, and the logs
 * are read back with LIST_LOG, LIST_LOG_TIPO_ERRO and LIST_LOG_EXPORTACAO. The records are the
 * legal texts "IMPEXP n/2006" of testdata.script.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.ImpControleArquivo;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.junit.Assert;
import org.junit.Test;

public class ImportacaoExportacaoTest extends ServerTestCase {

	/**
	 * Name of the legal-text file, used both in the export folder and in the import folder.
	 */
	private static final String ARQUIVO = "TEXTOJURIDICO.TXT";

	/**
	 * Columns compared before and after the round trip; registros() selects only these.
	 */
	private static final String COLUNAS = "NUMEROLEGISLACAO, DATALEIAUTORIZATIVA, INDICATIVOLEIORIGINAL, EMENTA, LEIAUTORIZA, "
			+ "COMPETENCIA, IDENTIFICADORTIPONATUREZA, IDENTIFICADORTIPOTEXTOJURIDICO";

	@Test
	public void exportedRecordsComeBackByImport() throws Exception {
		// The competencia goes as a string, and the export writes its files into the exporta
		// folder read below.
		ok("INICIA_EXPORTACAO", new Object[] { "competencia", String.valueOf(COMPETENCIA) });

		File exportado = new File(pasta("exporta"), ARQUIVO);
		// Read with the platform default charset, the same one escrever writes with.
		List linhas = Files.readAllLines(exportado.toPath(), Charset.defaultCharset());
		// tipo 2, número 16, natureza 2, ementa 255, lei original S/N, lei autorizativa 16, data ddMMyyyy
		Assert.assertTrue(linhas.toString(), linhas.contains("01" + texto("IMPEXP 1/2006", 16) + "04"
				+ texto("Lei de teste da exporta\u00e7\u00e3o", 255) + "S" + texto("", 16) + "01032005"));
		// The export log must name the file with empty line and identification fields; contains is
		// used because the message goes on after the colon.
		Assert.assertTrue(mensagens("LIST_LOG_EXPORTACAO"), mensagens("LIST_LOG_EXPORTACAO").contains(
				ARQUIVO + "|||Arquivo " + ARQUIVO + " exportado: "));

		String antes = registros();
		// Two rows give two lines; an empty result would still split into one element, so a count
		// of 2 shows both records exist.
		Assert.assertEquals(2, antes.split("\n").length);
		// The rows are removed so the import can add them again; with them present it would count
		// 0 included, as the repeat import in the next test shows.
		executar("DELETE FROM TEXTOJURIDICO WHERE NUMEROLEGISLACAO IN ('IMPEXP 1/2006', 'IMPEXP 2/2006')");
		// Emptying the import folder before copying makes the exported file the only one read.
		limparDados();
		Files.copy(exportado.toPath(), new File(pasta("dados"), ARQUIVO).toPath(), StandardCopyOption.REPLACE_EXISTING);

		importar();

		// The reimported rows must match the originals column for column, in the same order.
		Assert.assertEquals(antes, registros());
		Assert.assertTrue(mensagens("LIST_LOG"), mensagens("LIST_LOG").contains(
				ARQUIVO + "|||Arquivo " + ARQUIVO + " importado: 2 registro(s) inclu\u00eddo(s)."));
	}

	@Test
	public void badLinesAreLoggedAndTheGoodOnesSaved() throws Exception {
		limparDados();
		// A valid line of 2+16+2+255+1+16+8 = 300 positions, the last 8 blank for an empty date;
		// every bad line below derives from it.
		String bom = "01" + texto("IMPEXP 3/2006", 16) + "04" + texto("Lei boa", 255) + "N" + texto("", 16) + "        ";
		// Only the type field changes, to the non-numeric XX, so the length stays 300; the number
		// changes so the log can tell the line apart.
		String tipoInvalido = "XX" + bom.substring(2).replaceFirst("IMPEXP 3", "IMPEXP 4");
		String longa = bom.replaceFirst("IMPEXP 3", "IMPEXP 5") + "EXCESSO";
		// This line stops after the indicator at 276 positions; the log entry expected for it
		// names the missing ementa.
		String semEmenta = "01" + texto("IMPEXP 6/2006", 16) + "04" + texto("", 255) + "N";
		escrever(new String[] { bom, tipoInvalido, longa, semEmenta });

		importar();

		String todas = mensagens("LIST_LOG");
		Assert.assertTrue(todas, todas.contains(ARQUIVO + "|2|XX - IMPEXP 4/2006|Valor num\u00e9rico inv\u00e1lido no campo tipoTextoJuridico: XX."));
		// The 7 characters of EXCESSO give 307 positions against the layout's 300.
		Assert.assertTrue(todas, todas.contains(ARQUIVO + "|3|01 - IMPEXP 5/2006|Linha com " + (bom.length() + 7)
				+ " posi\u00e7\u00f5es; o leiaute do arquivo tem " + bom.length() + "."));
		Assert.assertTrue(todas, todas.contains(ARQUIVO + "|4|01 - IMPEXP 6/2006|Campo obrigat\u00f3rio n\u00e3o informado: ementa."));
		Assert.assertTrue(todas, todas.contains("importado: 1 registro(s)"));
		// The one-character wildcard and the string comparison together cover IMPEXP 3 to IMPEXP
		// 9, and the single expected value shows only the good line was stored; consultar ends
		// each value with ';'.
		Assert.assertEquals("IMPEXP 3/2006;", consultar("SELECT NUMEROLEGISLACAO FROM TEXTOJURIDICO "
				+ "WHERE NUMEROLEGISLACAO LIKE 'IMPEXP _/2006' AND NUMEROLEGISLACAO > 'IMPEXP 2/2006'"));

		List impeditivos = (List) ((ListTableRetornoOK) ok("LIST_LOG_TIPO_ERRO", new Object[] { "tipoErro",
				new Integer(Log.TIPO_ERRO_IMPEDITIVO) })).getListResults();
		// One entry of type TIPO_ERRO_IMPEDITIVO for each of the three bad lines.
		Assert.assertEquals(3, impeditivos.size());

		// importar de novo: a linha boa agora repete a chave
		importar();
		// The same file imported again includes nothing, and the table keeps exactly one row for
		// IMPEXP 3.
		Assert.assertTrue(mensagens("LIST_LOG"), mensagens("LIST_LOG").contains("importado: 0 registro(s)"));
		Assert.assertEquals(1, consultar("SELECT NUMEROLEGISLACAO FROM TEXTOJURIDICO WHERE NUMEROLEGISLACAO = 'IMPEXP 3/2006'")
				.split("\n").length);
		executar("DELETE FROM TEXTOJURIDICO WHERE NUMEROLEGISLACAO = 'IMPEXP 3/2006'");
	}

	@Test
	public void missingFolderIsRefused() throws Exception {
		limparDados();
		// The folder itself is removed, not only emptied, so the import finds no folder to read.
		apagar(pasta("dados"));

		importar();

		// The exact match expects LIST_LOG to return only this entry, with empty file name and
		// identification; StringBuffer.append(null) would have written "null" there.
		Assert.assertEquals("|||Pasta dos arquivos a importar n\u00e3o encontrada.\n", mensagens("LIST_LOG"));
	}

	/** Starts the import as the screen does and waits for its end as ImpThread does. */
	private static void importar() throws Exception {
		// Cleared first so a FIM left by an earlier import cannot end the wait at once.
		ImpControleArquivo.setNomeArquivo("");
		ok("INICIA_IMPORTACAO", new Object[] { "arqXml", "" });
		// The wait gives up after 120000 ms, two minutes, checking every 100 ms; the name is
		// cleared again afterwards so the next call starts the same way.
		long limite = System.currentTimeMillis() + 120000;
		while (!"FIM".equals(ImpControleArquivo.getNomeArquivo())) {
			Assert.assertTrue("the import did not end", System.currentTimeMillis() < limite);
			Thread.sleep(100);
		}
		ImpControleArquivo.setNomeArquivo("");
	}

	/** One "file|line|identification|message" line per log entry. */
	private static String mensagens(String command) throws Exception {
		StringBuffer texto = new StringBuffer();
		// The log commands take no parameters, so null is passed.
		List logs = (List) ((ListTableRetornoOK) ok(command, null)).getListResults();
		for (Iterator it = logs.iterator(); it.hasNext();) {
			Log log = (Log) it.next();
			// A null line number is written as an empty field; the other fields are appended as
			// they come.
			texto.append(log.getNomeArquivo()).append('|').append(log.getNumeroLinha() == null ? "" : log.getNumeroLinha().toString())
					.append('|').append(log.getIdentificacao()).append('|').append(log.getMensagem()).append('\n');
		}
		return texto.toString();
	}

	private static File pasta(String nome) {
		// The folders sit under dir/UGTESTE, with dir inherited from ServerTestCase.
		return new File(new File(dir, "UGTESTE"), nome);
	}

	private static void limparDados() {
		// Deleting and recreating leaves an empty dados folder even when it was missing.
		apagar(pasta("dados"));
		pasta("dados").mkdirs();
	}

	private static void apagar(File arquivo) {
		// Depth first, children before their folder, since File.delete fails on a non-empty
		// folder; listFiles gives null for a plain file or a missing path, which ends the loop.
		File[] filhos = arquivo.listFiles();
		for (int i = 0; filhos != null && i < filhos.length; i++) {
			apagar(filhos[i]);
		}
		arquivo.delete();
	}

	private static void escrever(String[] linhas) throws Exception {
		Files.write(new File(pasta("dados"), ARQUIVO).toPath(), Arrays.asList(linhas), Charset.defaultCharset());
	}

	private static String texto(String valor, int tamanho) {
		// Pads on the right with spaces up to tamanho; a longer value comes back unchanged, not
		// cut.
		StringBuffer texto = new StringBuffer(valor);
		while (texto.length() < tamanho) {
			texto.append(' ');
		}
		return texto.toString();
	}

	private static String registros() throws Exception {
		// Restricted to UG and the two exported numbers and ordered by number, so two readings
		// compare line by line.
		return consultar("SELECT " + COLUNAS + " FROM TEXTOJURIDICO WHERE IDENTIFICADORUNIDADEGESTORA = " + UG
				+ " AND NUMEROLEGISLACAO IN ('IMPEXP 1/2006', 'IMPEXP 2/2006') ORDER BY NUMEROLEGISLACAO");
	}

	private static Connection conexao() throws Exception {
		Properties configuracao = new Properties();
		// DB_URL comes from the server's properties file in dir, and each call opens a new HSQLDB
		// connection that the caller closes.
		FileInputStream entrada = new FileInputStream(new File(dir, "serverCongiurations.properties"));
		try {
			configuracao.load(entrada);
		} finally {
			entrada.close();
		}
		Class.forName("org.hsqldb.jdbcDriver");
		return DriverManager.getConnection(configuracao.getProperty("DB_URL"), "sa", "");
	}

	private static String consultar(String sql) throws Exception {
		Connection conexao = conexao();
		try {
			Statement statement = conexao.createStatement();
			ResultSet resultado = statement.executeQuery(sql);
			ResultSetMetaData colunas = resultado.getMetaData();
			List linhas = new ArrayList();
			// Each row becomes its column values, each followed by ';', and rows are joined with
			// newlines; an empty result gives "".
			while (resultado.next()) {
				StringBuffer linha = new StringBuffer();
				for (int i = 1; i <= colunas.getColumnCount(); i++) {
					linha.append(resultado.getString(i)).append(';');
				}
				linhas.add(linha.toString());
			}
			return String.join("\n", linhas);
		} finally {
			conexao.close();
		}
	}

	private static void executar(String sql) throws Exception {
		Connection conexao = conexao();
		try {
			// Runs one update on its own connection, which is closed even when the statement
			// fails.
			conexao.createStatement().executeUpdate(sql);
		} finally {
			conexao.close();
		}
	}

	/**
	 * An alteração orçamentária line whose tipo de alteração and tipo de texto jurídico are not
	 * registered is refused with the lookups' own messages, not with a failed-record error.
	 */
	@Test
	public void alteracaoWithUnknownTypesReportsTheLookups() throws Exception {
		limparDados();
		// ano, tipo de alteração, tipo de texto, número, unidade, tipo de ação, projeto/atividade,
		// categoria, grupo, modalidade, elemento, indicador de uso, grupo e especificação de fonte, valor
		String linha = "1979" + "99" + "99" + texto("IMPEXP 7/2006", 16) + "0001" + "01" + "0001" + "3" + "1" + "90" + "00" + "1"
				+ "1" + "00" + "0000000000100,00";
		// The folder was emptied first, so this alteração file is the only one the import reads.
		Files.write(new File(pasta("dados"), "ALTERACAOORCAMENTARIA.TXT").toPath(), Arrays.asList(new String[] { linha }),
				Charset.defaultCharset());

		importar();

		String todas = mensagens("LIST_LOG");
		// Both lookups are reported for the same line, and no record is included.
		Assert.assertTrue(todas, todas.contains("Tipo de altera\u00e7\u00e3o or\u00e7ament\u00e1ria n\u00e3o encontrado."));
		Assert.assertTrue(todas, todas.contains("Tipo de texto jur\u00eddico n\u00e3o encontrado."));
		Assert.assertTrue(todas, todas.contains("importado: 0 registro(s)"));
	}
}
