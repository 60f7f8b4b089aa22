/*
 * Builds the JasperReports print that lists one competence's log entries of log type 3 and error
 * type 1 for the current management unit, and wraps it for callers through geraRelatorio.
 * getRelatorio loads the logs through the LogDAO and reads the unit and competence details through
 * their BOs. It turns each log into a RelatorioRemessa row kept in data, fills the header
 * parameters and hands rows and parameters to RelatorioGenerator with the "RelatorioRemessa"
 * template. The DAO and both BOs are created on first use from the session ID and reused by later
 * calls. The inner RelatorioPreview shows a finished print in a screen-sized Swing window.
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

public class RelatorioRemessaAlertaBO extends SfingeBusinessBO implements
		IGeradorRelatorio {

	/**
	 * Created on first use by getInstanceLogDAO; read it through that getter so it is never null.
	 */
	private LogDAO instanceLogDAO;

	private UnidadeGestoraBO unidadeGestoraBO = null;

	private CompetenciaBO competenciaBO = null;

	/*
	 * lista RelatorioRemessa Resumo_Remessa
	 */
	private List data = new ArrayList();

	/**
	 * Replaced by the query result on each getRelatorio call.
	 */
	private List list = new ArrayList();// lista de Log

	/**
	 * Scratch value, together with assunto and mensagemErro, rewritten for every log in
	 * getRelatorio; after the loop it holds the last row's value.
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
	public RelatorioRemessaAlertaBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Retorna o JPrint do relatorio
	 * 
	 * @param competencia
	 */
	public JasperPrint getRelatorio(long competencia) {

		// Keys put here are read by name by the report template, so renaming one means changing
		// the template too.
		Map parameters = new HashMap();
		// If any call in this block throws one of the caught exceptions, the error is printed and
		// no print is returned.
		try {

			// tipo de log 3, tipo de erro 1 (alerta)
			this.list = this.getInstanceLogDAO()
					.getListLogPorCompetenciaETipoLogETipoErro(
							(int) competencia, Log.TIPO_LOG_REMESSA,
							Log.TIPO_ERRO_ALERTA,
							super.getIdentificadorUnidadeGestora());

			// Looked up by the same unit identifier that filtered the logs, so the header name and
			// code match the rows.
			IUnidadeGestora unidadeGestora = this.getUnidadeGestoraBO().get(
					super.getIdentificadorUnidadeGestora());

			// The cast to int needs a competence value that fits in an int.
			ICompetencia competenciaInfo = getCompetenciaBO().getCompetencia((int) competencia);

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

		this.data.clear();
		// With no logs the loop is skipped and the report is generated from an empty row source.
		if (list.size() != 0) {
			List listURS = new ArrayList();
			Log log = null;
			for (int i = 0; i < list.size(); i++)// preechendo a lista apropria
			// para o relatorio
			{
				log = (Log) list.get(i);
				// Error type 0 maps to "Impeditivo" and any other value to "Alerta".
				this.tipoMensagem = (log.getTipoErro() == Log.TIPO_ERRO_IMPEDITIVO) ? "Impeditivo" : "Alerta";
				// Uppercases the file name and drops its last four characters, so "folha.xml"
				// becomes "FOLHA"; a name shorter than four characters makes substring throw.
				this.assunto = log.getNomeArquivo().toUpperCase().substring(0,
						log.getNomeArquivo().length() - 4);
				this.mensagemErro = log.getMensagem();
				this.mensagemErro = log.getMensagem();
				// Inserting at i keeps the rows in the order of the log list.
				this.data
						.add(i, new RelatorioRemessa(this.tipoMensagem,
								this.assunto, this.mensagemErro));
			}
		}

		parameters.put("ReportTitle", "Remessa");

		// Joins the first ten characters of the formatted time with characters 10 to 15, separated
		// by "  -"; the formatted string must have at least 16 characters.
		String dataHoraAtual = Util.formataDataHora(new Date());
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0, 10)
				+ "  -" + dataHoraAtual.substring(10, 16));

		// preenchendo o parametro Competencia com o mes e ano separados por /
		String comp = Long.toString(competencia);
		// A competence whose digits read YYYYMM gives " MM/YYYY"; fewer than six digits make
		// substring throw.
		parameters
				.put("competencia", " " + comp.substring(4, 6) + "/"
						+ comp.substring(0, 4));

		// The logo is looked up in the directory the JVM was started from and is passed to the
		// template as a path string.
		String logo = System.getProperty("user.dir") + "/logo.jpg";

		parameters.put("logo_image", logo);

		// The third argument is the classpath folder where the template is looked up.
		RelatorioGenerator rGen = new RelatorioGenerator(
				super.getSessionID(),
				super.getIdentificadorUnidadeGestora(),
				"/br/gov/sc/tce/esfinge/model/application/generico/relatorio/");
		try {
			// If generation throws RelatrioException, the error is printed and null is returned,
			// and geraRelatorio then wraps that null.
			return rGen.gerarRelatorio("RelatorioRemessa", parameters,
					this.data);

		} catch (RelatrioException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}

		return null;
	}

	/**
	 * Displays a print from a RetornoOKRelatorio as soon as it is constructed.
	 */
	public class RelatorioPreview {
		private JasperPrint jPrint;

		private JFrame frame;

		public RelatorioPreview(RetornoOKRelatorio retornoOKRelatorio) {

			// jPrint must be set first because init builds the viewer from it.
			this.jPrint = retornoOKRelatorio.getJasperPrint();

			// init creates frame, so it has to run before show.
			this.init();

			if (this.frame != null) {
				this.frame.show();
			}

		}

		public void init() {

			try {
				JRViewer view;
				view = new JRViewer(jPrint);

				this.frame = new JFrame();
				this.frame.getContentPane().add(view);

				this.frame.setSize(this.getScreenSize());
				// Closing this window ends the whole JVM.
				this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			} catch (JRException e) {

				e.printStackTrace();
			}
		}

		/*
		 * Obtém as dimensões da tela
		 */
		public Dimension getScreenSize() {
			// The height is reduced by 25 pixels, so a 1024x768 screen gives a 1024x743 window.
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// Aplicando um pequeno delta
			dim.setSize(dim.getWidth(), dim.getHeight() - 25);
			return dim;
		}

	}

	/**
	 * Creates the DAO from the session ID on the first call and returns that same instance
	 * afterwards.
	 */
	public LogDAO getInstanceLogDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (this.instanceLogDAO == null) {
			this.instanceLogDAO = new LogDAO(super.getSessionID());
		}
		return this.instanceLogDAO;
	}

	/**
	 * Pairs the print from getRelatorio, which is null if generation failed, with the fixed code
	 * 6904 in a RetornoOKRelatorio.
	 */
	public RetornoOKRelatorio geraRelatorio(long competencia) {

		return new RetornoOKRelatorio(6904L,
				this.getRelatorio(competencia));
	}

	/**
	 * Created on first use from the session ID only, then reused.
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
		// Created on first use from the session ID and unit identifier, then reused.
		if (this.competenciaBO == null) {
			this.competenciaBO = new CompetenciaBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return this.competenciaBO;
	}

}
