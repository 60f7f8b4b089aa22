/*
 * Builds the JasperReports print of all log entries of log type 3 recorded for one competence and
 * the current management unit, mixing both error types, and wraps it for callers through
 * geraRelatorio. getRelatorio queries the logs through the LogDAO and reads unit and competence
 * details through their BOs. It converts each log into a RelatorioRemessa row in data, then sets
 * header parameters and hands everything to RelatorioGenerator with the "RelatorioRemessa"
 * template. The DAO and BOs are created on first use from the session ID and shared by later calls
 * on the same instance. The inner RelatorioPreview opens a finished print in a screen-sized Swing
 * window.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.log.LogDAO;
import br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans.RelatorioRemessa;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatorioGenerator;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatrioException;

import java.awt.Dimension;
import java.awt.Toolkit;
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

public class RelatorioRemessaBO extends SfingeBusinessBO implements
		IGeradorRelatorio {

	/**
	 * Created on first use by getInstanceLogDAO; go through that getter rather than reading the
	 * field.
	 */
	private LogDAO instanceLogDAO;

	private UnidadeGestoraBO unidadeGestoraBO = null;

	private CompetenciaBO competenciaBO = null;

	/*
	 * lista RelatorioRemessa Resumo_Remessa
	 */
	private List data = new ArrayList();

	/**
	 * Overwritten by the query on each getRelatorio call; if the query throws, it keeps its
	 * earlier contents, which start empty.
	 */
	private List list = new ArrayList();// lista de Log

	/**
	 * Scratch value, together with assunto and mensagemErro, rewritten for every log row; after
	 * the loop it holds the last row's value.
	 */
	String tipoMensagem = "";

	String assunto = "";

	String mensagemErro = "";

	/**
	 * Construtor da classe
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public RelatorioRemessaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Retorna o JPrint do relatorio
	 * 
	 * @param competencia
	 */
	public JasperPrint getRelatorio(long competencia) {

		// The key names must match the parameter names declared in the template.
		Map parameters = new HashMap();
		this.data.clear();
		// If any call here throws one of the caught exceptions, the error is printed and no print
		// is returned.
		try {

			// tipo de log 3
			this.list = this.getInstanceLogDAO()
					.getListLogPorCompetenciaETipoLogEUG((int) competencia,
							Log.TIPO_LOG_REMESSA,
							super.getIdentificadorUnidadeGestora());

			// Uses the same unit identifier that filtered the logs, so the header matches the
			// rows.
			IUnidadeGestora unidadeGestora = this.getUnidadeGestoraBO().get(
					super.getIdentificadorUnidadeGestora());

			// The cast to int requires the competence to fit in an int.
			ICompetencia competenciaInfo = this.getCompetenciaBO()
					.getCompetencia((int) competencia);

			parameters.put("versao", competenciaInfo.getVersao());
			parameters.put("nomeUg", unidadeGestora.getNomeUnidade());
			parameters.put("codigoUg", unidadeGestora.getCodigoUnidade() + "");

		} catch (SfingeApplicationException e) {
			e.printStackTrace();
			return null;
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
			return null;
		} catch (HibernateException e) {
			e.printStackTrace();
			return null;
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}

		// An empty result skips the loop and produces a report with no rows.
		if (this.list.size() != 0) {
			List listURS = new ArrayList();
			Log log = null;
			for (int i = 0; i < this.list.size(); i++)// preechendo a lista
			// apropria para o
			// relatorio
			{
				log = (Log) this.list.get(i);
				// No error type filter is applied here, so rows of both kinds appear: type 0 reads
				// "Impeditivo", anything else "Alerta".
				this.tipoMensagem = (log.getTipoErro() == Log.TIPO_ERRO_IMPEDITIVO) ? "Impeditivo" : "Alerta";
				// Uppercases the file name and removes its last four characters, so "folha.xml"
				// becomes "FOLHA"; names shorter than four characters make substring throw.
				this.assunto = log.getNomeArquivo().toUpperCase().substring(0,
						log.getNomeArquivo().length() - 4);
				this.mensagemErro = log.getMensagem();
				// Inserting at i keeps the rows in log list order.
				this.data.add(i, new RelatorioRemessa(this.tipoMensagem,
						this.assunto, this.mensagemErro));
			}
		}

		parameters.put("ReportTitle", "Remessa");

		String dataHoraAtual = Util.formataDataHora(new Date());
		// Takes characters 0 to 9 and 10 to 15 of the formatted time, joined by "  -", which needs
		// a string of at least 16 characters.
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0, 10) + "  -"
				+ dataHoraAtual.substring(10, 16));

		// preenchendo o parametro Competencia com o mes e ano separados por /
		String comp = Long.toString(competencia);
		// Digits YYYYMM become " MM/YYYY"; a value with fewer than six digits makes substring
		// throw.
		parameters
				.put("competencia", " " + comp.substring(4, 6) + "/"
						+ comp.substring(0, 4));

		// Resolved against the JVM's working directory and passed on as a path string.
		String logo = System.getProperty("user.dir") + "/logo.jpg";

		parameters.put("logo_image", logo);

		// The last argument names the classpath folder holding the template.
		RelatorioGenerator rGen = new RelatorioGenerator(
				super.getSessionID(),
				super.getIdentificadorUnidadeGestora(),
				"/br/gov/sc/tce/esfinge/model/application/generico/relatorio/");
		// On RelatrioException the error is printed and the method falls through to return null.
		try {
			return rGen.gerarRelatorio("RelatorioRemessa", parameters,
					this.data);

		} catch (RelatrioException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}

		return null;
	}

	/**
	 * Opens the print held by a RetornoOKRelatorio in a window as soon as it is constructed.
	 */
	public class RelatorioPreview {
		private JasperPrint jPrint;

		private JFrame frame;

		public RelatorioPreview(RetornoOKRelatorio retornoOKRelatorio) {

			// Must be set before init, which reads it to build the viewer.
			this.jPrint = retornoOKRelatorio.getJasperPrint();

			// init creates frame, so this call must come before show.
			this.init();

			if (this.frame != null) {
				this.frame.show();
			}

		}

		public void init() {

			try {
				JRViewer view;
				view = new JRViewer(this.jPrint);

				this.frame = new JFrame();
				this.frame.getContentPane().add(view);

				this.frame.setSize(this.getScreenSize());
				// Closing the window terminates the JVM.
				this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			} catch (JRException e) {

				e.printStackTrace();
			}
		}

		/*
		 * Obtém as dimensões da tela
		 */
		public Dimension getScreenSize() {
			// Subtracts 25 pixels from the height, so a 1024x768 screen yields 1024x743.
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// Aplicando um pequeno delta
			dim.setSize(dim.getWidth(), dim.getHeight() - 25);
			return dim;
		}

	}

	/**
	 * Builds the DAO from the session ID on the first call and returns the same instance from then
	 * on.
	 */
	public LogDAO getInstanceLogDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (this.instanceLogDAO == null) {
			this.instanceLogDAO = new LogDAO(super.getSessionID());
		}
		return this.instanceLogDAO;
	}

	/**
	 * Lazily created from the session ID only and reused afterwards.
	 */
	public UnidadeGestoraBO getUnidadeGestoraBO() {
		if (this.unidadeGestoraBO == null) {
			this.unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());
		}
		return this.unidadeGestoraBO;
	}

	/**
	 * Recupera o business de competencia
	 * 
	 * @return
	 * @throws SfingeHibernateException
	 */
	public CompetenciaBO getCompetenciaBO() throws SfingeHibernateException {
		// Lazily created from the session ID and unit identifier and reused afterwards.
		if (this.competenciaBO == null) {
			this.competenciaBO = new CompetenciaBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return this.competenciaBO;
	}

	public RetornoOKRelatorio geraRelatorio(long competencia) {

		// The print may be null when generation failed; it is paired with the fixed code 6904.
		return new RetornoOKRelatorio(
				6904L,
				this.getRelatorio(competencia));

	}
}
