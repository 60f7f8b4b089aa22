/*
 * Builds the data-inconsistency report for one competência from the stored log entries of type 2
 * of the current unidade gestora. getRelatorio fetches those entries through a lazily created
 * LogDAO and turns each one into a RelatorioVerificarInconsistencia row. It then sets the title,
 * timestamp, competência and logo parameters and hands everything to RelatorioGenerator.
 * geraRelatorio is the entry point and wraps the resulting JasperPrint in a RetornoOKRelatorio.
 * The inner RelatorioPreview class can show such a result in a Swing window.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.log.LogDAO;
import br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans.RelatorioVerificarInconsistencia;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatorioGenerator;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatrioException;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import net.sf.hibernate.HibernateException;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

/**
 * Gera o relatório de inconsistência de dados a partir do Log.
 */
public class RelatorioVerificarInconsistenciaBO extends SfingeBusinessBO implements IGeradorRelatorio {

	/**
	 * Created on first use by getInstanceLogDAO and reused afterwards.
	 */
	private LogDAO instanceLogDAO;
	/**
	 * Report rows passed to the generator as its data source.
	 */
	private List data = new ArrayList();
	private List list = new ArrayList();
	/**
	 * These four fields only carry the values of the current log entry while a row is being built.
	 */
	String nomeArquivo = "";
	String identificacao = "";
	String linha = "";
	String mensagemErro = "";

	public RelatorioVerificarInconsistenciaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public JasperPrint getRelatorio(long competencia) {
		Log log;

		try {
			// If the lookup throws, the error is printed and no print is returned.
			list = getInstanceLogDAO().getListLogPorCompetenciaETipoLogEUG((int) competencia, Log.TIPO_LOG_VALIDA_REGRA, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
			return null;
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
			return null;
		} catch (HibernateException e) {
			e.printStackTrace();
			return null;
		}
		// With no log entries no rows are added, but the report is still generated.
		if (list.size() != 0) {
			List listConvertida = new ArrayList();
			log = null;
			for (int i = 0; i < list.size(); i++) {
				log = (Log) list.get(i);
				this.nomeArquivo = log.getNomeArquivo();
				this.identificacao = log.getIdentificacao();
				// An entry with no line number shows a blank line cell instead of failing on the
				// unboxing.
				if (log.getNumeroLinha() == null) {
					this.linha = "";
				} else {
					this.linha = String.valueOf(log.getNumeroLinha().intValue());
				}
				this.mensagemErro = log.getMensagem();
				this.data.add(i, new RelatorioVerificarInconsistencia(this.nomeArquivo, this.identificacao, this.linha, this.mensagemErro));
			}
		}

		Map parameters = new HashMap();
		parameters.put("ReportTitle", "Inconsistência de Dados");
		String dataHoraAtual = Util.formataDataHora(new Date());
		// Takes the first ten characters and characters 10 to 15 of the formatted timestamp,
		// joined by "  -". The string must be at least 16 characters long, or substring throws.
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0, 10) + "  -" + dataHoraAtual.substring(10, 16));
		String comp = Long.toString(competencia);
		// Reads competencia as year then month, so 201812 becomes " 12/2018". At least six digits
		// are needed.
		parameters.put("competencia", " " + comp.substring(4, 6) + "/" + comp.substring(0, 4));
		InputStream is = null;
		// The logo is read from logo.jpg in the working directory. If it cannot be opened, is
		// stays null and a null image parameter is passed.
		try {
			is = new FileInputStream(System.getProperty("user.dir") + "/logo.jpg");
		} catch (Exception e) {
		}
		parameters.put("logo_image", is);

		// The report template is loaded from this classpath package.
		RelatorioGenerator rGen = new RelatorioGenerator(super.getSessionID(), super.getIdentificadorUnidadeGestora(), "/br/gov/sc/tce/esfinge/model/application/generico/relatorio/");

		try {
			return rGen.gerarRelatorio("RelatorioVerificarInconsistencia", parameters, data);
		} catch (RelatrioException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
			// Generation errors are printed, and callers receive null instead of a report.
			return null;
		}
	}

	/**
	 * Opens a finished report in a window sized to the screen. Closing that window ends the whole
	 * JVM because of EXIT_ON_CLOSE.
	 */
	public class RelatorioPreview {

		private JasperPrint jPrint;

		private JFrame frame;

		public RelatorioPreview(RetornoOKRelatorio retornoOKRelatorio) {

			this.jPrint = retornoOKRelatorio.getJasperPrint();

			init();

			// init must run first so that frame exists before it is shown.
			frame.show();
		}

		public void init() {
			try {

				JRViewer view = new JRViewer(jPrint); // Cria o visualizador

				frame = new JFrame(); // Cria a janela

				frame.getContentPane().add(view); // Adiciona o visualizador
				// na janela

				frame.setSize(getScreenSize()); // Aumenta o tamanho da janela
				// para usar todo o monitor

				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); // Aplicar
																		// operação
																		// de
																		// exit_on_close
																		// em um
																		// objeto
			} catch (JRException e) {
				e.printStackTrace();
			}
		}

		public Dimension getScreenSize() {
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

			// Ajeita a altura para deixar uma faixa na parte de baixo da
			// tela...
			dim.setSize(dim.getWidth(), dim.getHeight() - 25);

			return dim;
		}
	}

	public LogDAO getInstanceLogDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceLogDAO == null) {
			instanceLogDAO = new LogDAO(super.getSessionID());
		}
		return instanceLogDAO;
	}

	@Override
	public RetornoOKRelatorio geraRelatorio(long competencia) {
		// The JasperPrint may be null when generation failed. The fixed number is passed along
		// with it unchanged.
		return new RetornoOKRelatorio(6904L, getRelatorio(competencia));
	}

}
