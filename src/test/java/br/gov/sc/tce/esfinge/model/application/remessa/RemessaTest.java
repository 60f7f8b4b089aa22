/*
 * Remessa screens, in the order a unit goes through them (the methods run in name order): rule
 * validation (FrmValidaRegraStatus → INICIA_VALIDA_REGRA, log FrmLogImpExp → LIST_LOG_REMESSA), the
 * remessa (INICIA_REMESSA), the package (GERAR_PACOTE), the statement (FrmExtratoRemessaPri) and
 * the transmission (PnlTransmissao/TransThread) to an FTP server started here in place of the
 * court's. They work on a unit of their own (UGREMES, 9120, competência 200601, an orçamento
 * without projeto/atividade), since the package advances the unit's competência.
 */
package br.gov.sc.tce.esfinge.model.application.remessa;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.stubs.CourtFtpServer;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.RemessaControleArquivo;
import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoFinishedRetorno;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOkRemessa;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.RemCriptografiaBO;
import br.gov.sc.tce.esfinge.util.crypto.CryptoKeyFactory;
import br.gov.sc.tce.esfinge.util.crypto.Decrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RemessaTest extends ServerTestCase {

	private static final String SIGLA = "UGREMES";
	private static final String PACOTE = "89120_200601.zip.eSfinge";

	private static Usuario admin;
	private static FtpServer ftpServer;
	private static File ftpDir;

	@BeforeClass
	public static void logonRemessa() throws Exception {
		admin = user;
		user = logon("remessa", "remessa");
		new File(dir, SIGLA + "/remessa").mkdirs();
		new File(dir, SIGLA + "/zip").mkdirs();
		new File(dir, SIGLA + "/textos").mkdirs();
		new File(dir, SIGLA + "/transmissao").mkdirs();
	}

	@AfterClass
	public static void restore() throws Exception {
		user = admin;
		if (ftpServer != null) {
			ftpServer.stop();
		}
		new File("config/transmissaoConfig.properties").delete();
	}

	/** Starts a generation as the status panel does and waits for the end it polls for. */
	private static List gerar(String command) throws Exception {
		ok(command, null);
		RemessaControleArquivo controle = RemessaControleArquivo.getInstance();
		for (int i = 0; i < 1200 && !controle.isExportacaoFinalizada(); i++) {
			Thread.sleep(100);
		}
		Assert.assertTrue(command + " did not end", controle.isExportacaoFinalizada());
		controle.finalizarDektop();
		return controle.getListaLog();
	}

	private static Log impeditivo(List log) {
		for (Iterator it = log.iterator(); it.hasNext();) {
			Log l = (Log) it.next();
			if (l.getTipoErro() == Log.TIPO_ERRO_IMPEDITIVO) {
				return l;
			}
		}
		return null;
	}

	private static File remessa(String nome) {
		return new File(dir, SIGLA + "/remessa/" + nome);
	}

	private static File zip(String nome) {
		return new File(dir, SIGLA + "/zip/" + nome);
	}

	private static String md5(File f) throws Exception {
		StringBuffer sb = new StringBuffer();
		byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
		for (int i = 0; i < d.length; i++) {
			sb.append(String.format("%02x", new Object[] { new Integer(d[i] & 0xff) }));
		}
		return sb.toString();
	}

	/**
	 * An orçamento in the first bimester without a projeto/atividade blocks the remessa; an
	 * acréscimo whose texto jurídico has no fonte de recurso do crédito adicional is an alert
	 * (CON159) naming the rule and the texto.
	 */
	@Test
	public void a1ValidacaoRegistraErroImpeditivo() throws Exception {
		Connection c = connection();
		PreparedStatement ps = c.prepareStatement("INSERT INTO ALTERACAOORCAMENTARIA (IDENTIFICADOR, COMPETENCIA, VALORALTERACAO,"
				+ " IDENTIFICADORUNIDADEGESTORA, IDENTIFICADORTEXTOJURIDICO, IDENTIFICADORTIPOALTERACAOORCAMENTARIA) VALUES (?, ?, ?, ?, ?, ?)");
		ps.setInt(1, 9120);
		ps.setInt(2, COMPETENCIA);
		ps.setDouble(3, 100);
		ps.setInt(4, 9120);
		ps.setInt(5, 9121);
		ps.setInt(6, 1);
		ps.executeUpdate();
		List log;
		try {
			log = gerar("INICIA_VALIDA_REGRA");
		} finally {
			ps = c.prepareStatement("DELETE FROM ALTERACAOORCAMENTARIA WHERE IDENTIFICADOR = ?");
			ps.setInt(1, 9120);
			ps.executeUpdate();
			c.close();
		}
		String alertas = mensagens(log, "ALTERACAOORCAMENTARIA.TXT").toString();
		Assert.assertTrue(alertas, alertas.startsWith("[Regra CON159: o texto jurídico REMESSA 1/2006 abre crédito adicional"));
		Log erro = impeditivo(log);
		Assert.assertNotNull("no blocking error in " + log.size() + " entries", erro);
		Assert.assertEquals("PROJETOATIVIDADE.TXT", erro.getNomeArquivo());

		// the log screen lists what was saved; its filter lists only the blocking entries
		List salvo = (List) ((ListTableRetornoOK) ok("LIST_LOG_REMESSA", null)).getListResults();
		Assert.assertNotNull(impeditivo(salvo));
		List impeditivos = (List) ((ListTableRetornoOK) ok("LIST_LOG_REMESSA_TIPO_ERRO",
				new Object[] { "tipoErro", new Integer(Log.TIPO_ERRO_IMPEDITIVO) })).getListResults();
		Assert.assertEquals(impeditivos.size(), salvo.size() - countNaoImpeditivos(salvo));
	}

	private static List mensagens(List log, String arquivo) {
		List mensagens = new ArrayList();
		for (Iterator it = log.iterator(); it.hasNext();) {
			Log l = (Log) it.next();
			if (arquivo.equals(l.getNomeArquivo())) {
				mensagens.add(l.getMensagem());
			}
		}
		return mensagens;
	}

	private static int countNaoImpeditivos(List log) {
		int n = 0;
		for (Iterator it = log.iterator(); it.hasNext();) {
			if (((Log) it.next()).getTipoErro() != Log.TIPO_ERRO_IMPEDITIVO) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void a2RemessaGeraArquivos() throws Exception {
		Connection c = connection();
		c.createStatement().executeUpdate("DELETE FROM ORCAMENTO WHERE IDENTIFICADOR = 9120");
		c.close();

		List log = gerar("INICIA_REMESSA");
		Assert.assertNull(impeditivo(log));
		Assert.assertTrue(remessa("TEXTOJURIDICO.TXT").isFile());
		Assert.assertTrue(remessa("ORCAMENTO.TXT").isFile());
		Assert.assertTrue(remessa("PROJETOATIVIDADE.TXT").isFile());
		Assert.assertEquals(1, Files.readAllLines(remessa("TEXTOJURIDICO.TXT").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).size());
	}

	/** Without the court's key the package is refused; with a key it is encrypted, signed and recorded. */
	@Test
	public void a3PacoteCriptografadoComMd5() throws Exception {
		Assert.assertEquals(50019L, refused("GERAR_PACOTE", null));
		Assert.assertFalse(zip(PACOTE + ".md5").exists());

		// a key written by the program's own key factory, into this run's folder
		File chave = new File(dir, "chave");
		chave.mkdirs();
		CryptoKeyFactory.generateSecretKeyAdnSave(new RemCriptografiaBO(SIGLA, "unused"));

		RetornoOK retorno = ok("GERAR_PACOTE", null);
		Assert.assertEquals(22150L, retorno.getMessageCode());
		Assert.assertEquals(200602, ((RetornoOkRemessa) retorno).getCompetencia().getNumeroCompetencia());

		File pacote = zip(PACOTE);
		Assert.assertTrue(pacote.isFile());
		Assert.assertFalse(zip("89120_200601.zip").exists());
		Assert.assertEquals(md5(pacote), new String(Files.readAllBytes(zip(PACOTE + ".md5").toPath())).trim());
		Assert.assertEquals(0, remessa("").list().length);

		final File saida = Files.createTempDirectory("pacote").toFile();
		final File chaveDir = chave;
		final File entrada = pacote;
		new Decrypt() {
			public String keyPath() {
				return chaveDir.getPath();
			}

			public String inPath() {
				return entrada.getPath();
			}

			public String outPath() {
				return saida.getPath();
			}
		}.runTask();
		ZipFile zipFile = new ZipFile(new File(saida, "89120_200601.zip"));
		List nomes = new ArrayList();
		for (java.util.Enumeration e = zipFile.entries(); e.hasMoreElements();) {
			String nome = ((java.util.zip.ZipEntry) e.nextElement()).getName();
			nomes.add(nome.substring(nome.lastIndexOf('/') + 1));
		}
		zipFile.close();
		Assert.assertTrue(nomes.toString(), nomes.contains("TEXTOJURIDICO.TXT"));
		Assert.assertTrue(nomes.toString(), nomes.contains("INFO.TXT"));

		Connection c = connection();
		ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM PACOTEGERADO WHERE IDENTIFICADORUNIDADEGESTORA = 9120");
		rs.next();
		Assert.assertEquals(1, rs.getInt(1));
		c.close();
	}

	/**
	 * The statement screen lists the unit's competências and reports the one picked, under the
	 * screen's title and with the date of the package generated above.
	 */
	@Test
	public void a4ExtratoListaCompetencias() throws Exception {
		List lista = (List) ((ListTableRetornoOK) ok("LISTA_COMPETENCIA_ANTERIORES", null)).getListResults();
		Assert.assertEquals("[01/2006, 02/2006]", lista.toString());

		String competencia = (String) lista.get(0);
		RetornoOKRelatorio relatorio = (RetornoOKRelatorio) ok("VISUALIZAR_RELATORIO_EXTRATO", new Object[] { "boClass",
				"br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioResumoRemessaBO", "competencia",
				competencia.substring(0, 2), "ano", competencia.substring(3), "ReportTitle",
				"Extrato do pacote gerado para remessa" });
		List textos = new ArrayList();
		for (Iterator p = relatorio.getJasperPrint().getPages().iterator(); p.hasNext();) {
			for (Iterator e = ((JRPrintPage) p.next()).getElements().iterator(); e.hasNext();) {
				Object element = e.next();
				if (element instanceof JRPrintText) {
					textos.add(((JRPrintText) element).getText());
				}
			}
		}
		Assert.assertTrue(textos.toString(), textos.contains("Extrato do pacote gerado para remessa"));
		Assert.assertTrue(textos.toString(), textos.toString().contains("Pacote: " + new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
	}

	private static void startFtp() throws Exception {
		ftpDir = Files.createTempDirectory("ftp-tribunal").toFile();
		int porta;
		ServerSocket socket = new ServerSocket(0);
		porta = socket.getLocalPort();
		socket.close();
		// the program reads its FTP settings from ./config of its working folder
		Properties p = new Properties();
		p.setProperty("ftp_host", "127.0.0.1:" + porta);
		p.setProperty("ftp_user", "esfinge");
		p.setProperty("ftp_pass", "remessa");
		p.setProperty("ftp_change", "/");
		p.setProperty("ftp_pasv_mode", "true");
		// the database goes to the support server, here the same one
		for (Iterator k = new ArrayList(p.keySet()).iterator(); k.hasNext();) {
			String key = (String) k.next();
			p.setProperty(key + "_suporte", p.getProperty(key));
		}
		ftpServer = CourtFtpServer.start(p, ftpDir);
		new File("config").mkdirs();
		FileOutputStream out = new FileOutputStream("config/transmissaoConfig.properties");
		p.store(out, null);
		out.close();
	}

	/** Starts a transmission as PnlTransmissao does and polls it as TransThread does. */
	private static TransmissaoFinishedRetorno transmitir(String command) throws Exception {
		ok(command, null);
		for (int i = 0; i < 600; i++) {
			TransmissaoFinishedRetorno retorno = (TransmissaoFinishedRetorno) ok("TRANSMISSAO_VERIFY", null);
			if (retorno.isFinished()) {
				return retorno;
			}
			Thread.sleep(100);
		}
		Assert.fail("transmission did not end");
		return null;
	}

	@Test
	public void a5TransmissaoEnviaAoServidor() throws Exception {
		startFtp();
		File transmissao = new File(dir, SIGLA + "/transmissao");
		Files.copy(zip(PACOTE).toPath(), new File(transmissao, PACOTE).toPath());
		Files.copy(zip(PACOTE + ".md5").toPath(), new File(transmissao, PACOTE + ".md5").toPath());

		TransmissaoFinishedRetorno retorno = transmitir("TRANSMISSAO_START");
		Assert.assertEquals(51030L, retorno.getMessageCode());

		// the bundle of the folder, its md5 and the end mark reach the server
		List enviados = new ArrayList(java.util.Arrays.asList(ftpDir.list()));
		Collections.sort(enviados);
		Assert.assertEquals("[89120_200602.zip, 89120_200602.zip.fim, 89120_200602.zip.md5]", enviados.toString());
		Assert.assertEquals(md5(new File(ftpDir, "89120_200602.zip")),
				new String(Files.readAllBytes(new File(ftpDir, "89120_200602.zip.md5").toPath())).trim());

		// and the bundle sent is kept in the backup folder
		File[] backups = new File(dir, SIGLA + "/backup/transmissao").listFiles();
		Assert.assertEquals(1, backups.length);
		List guardados = new ArrayList(java.util.Arrays.asList(backups[0].list()));
		Collections.sort(guardados);
		Assert.assertEquals("[89120_200602.zip, 89120_200602.zip.md5]", guardados.toString());
	}

	/** A password the server refuses stops the transmission with an error instead of a success. */
	@Test
	public void a5bTransmissaoComSenhaErradaFalha() throws Exception {
		// the package pair sent above is still in the folder
		File config = new File("config/transmissaoConfig.properties");
		byte[] original = Files.readAllBytes(config.toPath());
		Properties p = new Properties();
		p.load(new java.io.ByteArrayInputStream(original));
		p.setProperty("ftp_pass", "errada");
		FileOutputStream out = new FileOutputStream(config);
		p.store(out, null);
		out.close();
		try {
			TransmissaoFinishedRetorno retorno = transmitir("TRANSMISSAO_START");
			Assert.assertTrue(retorno.hasError());
			Assert.assertEquals(51055L, retorno.getMessageCode());
		} finally {
			Files.write(config.toPath(), original);
		}
	}

	/** Puts a rule in front of every upload the stand-in server receives, as the court's server might apply. */
	private static java.util.Map regrasDoServidor() {
		return ((DefaultFtpServer) ftpServer).getFtplets();
	}

	/** A server that refuses the upload (452, no room) stops the transmission with an error instead of a success. */
	@Test
	public void a5cTransmissaoRecusadaPeloServidorFalha() throws Exception {
		regrasDoServidor().put("recusa", new DefaultFtplet() {
			public FtpletResult onUploadStart(FtpSession session, FtpRequest request) throws FtpException, IOException {
				session.write(new DefaultFtpReply(452, "Sem espaco."));
				return FtpletResult.SKIP;
			}
		});
		try {
			TransmissaoFinishedRetorno retorno = transmitir("TRANSMISSAO_START");
			Assert.assertTrue(retorno.hasError());
			Assert.assertEquals(51055L, retorno.getMessageCode());
		} finally {
			regrasDoServidor().remove("recusa");
		}
	}

	/**
	 * A start while the transmission is still sending (the server holds the upload) starts nothing
	 * and answers "in progress"; the running transmission goes on and ends with its own success.
	 */
	@Test
	public void a5eInicioDuranteTransmissaoSegueAAnterior() throws Exception {
		final CountDownLatch enviando = new CountDownLatch(1);
		final CountDownLatch liberar = new CountDownLatch(1);
		regrasDoServidor().put("segura", new DefaultFtplet() {
			public FtpletResult onUploadStart(FtpSession session, FtpRequest request) throws FtpException, IOException {
				enviando.countDown();
				try {
					liberar.await(60, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				return null;
			}
		});
		try {
			ok("TRANSMISSAO_START", null);
			Assert.assertTrue(enviando.await(60, TimeUnit.SECONDS));
			Assert.assertEquals(51075L, ok("TRANSMISSAO_START", null).getMessageCode());
		} finally {
			regrasDoServidor().remove("segura");
			liberar.countDown();
		}
		Assert.assertEquals(51030L, transmitir("TRANSMISSAO_VERIFY").getMessageCode());
	}

	/**
	 * Another session of another unit (the administrator of UGTESTE, whose transmission folder is
	 * empty) transmits its own folder, not the package UGREMES left in its folder.
	 */
	@Test
	public void a5dOutraUnidadeTransmiteSuaPastaDeTransmissao() throws Exception {
		new File(dir, "UGTESTE/transmissao").mkdirs();
		Usuario remessa = user;
		user = admin;
		try {
			Assert.assertEquals(51060L, transmitir("TRANSMISSAO_START").getMessageCode());
		} finally {
			user = remessa;
		}
	}

	/** A file that is not part of a package pair stops the transmission. */
	@Test
	public void a6TransmissaoRecusaArquivoEstranho() throws Exception {
		new FileOutputStream(new File(dir, SIGLA + "/transmissao/notas.txt")).close();
		TransmissaoFinishedRetorno retorno = transmitir("TRANSMISSAO_START");
		Assert.assertTrue(retorno.hasError());
		Assert.assertEquals(51065L, retorno.getMessageCode());
	}

	/** The screen's other start sends the database folder, zipped, to the support server. */
	@Test
	public void a7TransmissaoEnviaBaseDeDados() throws Exception {
		Assert.assertEquals(51030L, transmitir("TRANSMISSAO_BASE_DADOS").getMessageCode());
		String nome = "banco_null_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".zip";
		Assert.assertEquals(md5(new File(dir, "banco/" + nome)), md5(new File(ftpDir, nome)));
	}

	/**
	 * The orçamento of the test data has no texto jurídico, so its line cannot be written: the
	 * validation says so on its record, as an alert, instead of leaving it out in silence.
	 */
	@Test
	public void a1bLinhaNaoGeradaFicaNoLog() throws Exception {
		List log = gerar("INICIA_VALIDA_REGRA");
		Log linha = null;
		for (Iterator it = log.iterator(); it.hasNext();) {
			Log l = (Log) it.next();
			if ("ORCAMENTO.TXT".equals(l.getNomeArquivo()) && l.getNumeroLinha() != null && l.getNumeroLinha().intValue() == 1) {
				linha = l;
			}
		}
		Assert.assertNotNull("no entry for the orçamento's record in " + log.size() + " entries", linha);
		Assert.assertEquals(Log.TIPO_ERRO_ALERTA, linha.getTipoErro());
		Assert.assertEquals("Erro ao validar os dados do arquivo da remessa.", linha.getMensagem());
	}
}
