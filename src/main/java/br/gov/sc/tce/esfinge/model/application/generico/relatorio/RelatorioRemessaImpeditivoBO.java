/*
 * Builds the JasperReports print of one competence's log entries with log type 3 and error type 0
 * for the current management unit, and wraps it for callers through geraRelatorio. getRelatorio
 * fetches the logs through the LogDAO and reads unit and competence details through their BOs. It
 * maps each log to a RelatorioRemessa row in data, adds header parameters and passes both to
 * RelatorioGenerator using the "RelatorioRemessa" template. The DAO and both BOs are instantiated
 * once per object, from the session ID, on first use and then reused. RelatorioPreview shows a
 * finished print in a Swing window sized to the screen.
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

/**
 * Regra de negocio para o relatório de remessa com erros Impeditivos
 */
public class RelatorioRemessaImpeditivoBO extends SfingeBusinessBO implements
		IGeradorRelatorio {

	/**
	 * Set by getInstanceLogDAO on first use; always read through that getter.
	 */
	private LogDAO instanceLogDAO;

	private UnidadeGestoraBO unidadeGestoraBO = null;

	private CompetenciaBO competenciaBO = null;

	/*
	 * lista RelatorioRemessa Resumo_Remessa
	 */
	private List data = new ArrayList();

	/**
	 * Replaced by the query result on each getRelatorio call; if the query throws, it keeps its
	 * earlier contents, initially empty.
	 */
	private List list = new ArrayList();// lista de Log

	/**
	 * Scratch value, together with assunto and mensagemErro, overwritten for each log row; after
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
	public RelatorioRemessaImpeditivoBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Retorna o JPrint do relatorio
	 * 
	 * @param competencia
	 */
	public JasperPrint getRelatorio(long competencia) {

		// Holds the named parameters the template reads; keys must match its declarations.
		Map parameters = new HashMap();
		// When a call here throws one of the caught exceptions, the error is printed and the
		// method returns null.
		try {

			// tipo de log 3, tipo de erro 0 (impeditivo)
			this.list = this.getInstanceLogDAO()
					.getListLogPorCompetenciaETipoLogETipoErro(
							(int) competencia, Log.TIPO_LOG_REMESSA,
							Log.TIPO_ERRO_IMPEDITIVO,
							super.getIdentificadorUnidadeGestora());

			// The same unit identifier filters the logs, so the header name and code describe the
			// listed rows.
			IUnidadeGestora unidadeGestora = this.getUnidadeGestoraBO().get(
					super.getIdentificadorUnidadeGestora());

			// The cast to int assumes the competence fits in an int.
			ICompetencia competenciaInfo = getCompetenciaBO().getCompetencia(
					(int) competencia);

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

		// With no matching logs the loop is skipped and the template gets an empty row source.
		this.data.clear();
		if (this.list.size() != 0) {
			List listURS = new ArrayList();
			Log log = null;
			// Each log becomes one RelatorioRemessa row of type label, subject and message.
			for (int i = 0; i < this.list.size(); i++)// preechendo a lista
			// apropria para o
			// relatorio
			{
				log = (Log) this.list.get(i);
				// Type 0 maps to "Impeditivo", any other value to "Alerta"; the query above
				// requested type 0.
				this.tipoMensagem = (log.getTipoErro() == Log.TIPO_ERRO_IMPEDITIVO) ? "Impeditivo" : "Alerta";
				// Uppercases the file name and strips its final four characters, so "folha.xml"
				// becomes "FOLHA"; names under four characters make substring throw.
				this.assunto = log.getNomeArquivo().toUpperCase().substring(0,
						log.getNomeArquivo().length() - 4);
				this.mensagemErro = log.getMensagem();
				// Inserting at i keeps the rows in the same order as the logs.
				this.data.add(i, new RelatorioRemessa(this.tipoMensagem,
						this.assunto, this.mensagemErro));
			}
		}

		parameters.put("ReportTitle", "Remessa");

		String dataHoraAtual = Util.formataDataHora(new Date());
		// Joins characters 0 to 9 and 10 to 15 of the formatted time with "  -"; the string must
		// be at least 16 characters long.
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0, 10) + "  -"
				+ dataHoraAtual.substring(10, 16));

		// preenchendo o parametro Competencia com o mes e ano separados por /
		String comp = Long.toString(competencia);
		// A competence written as YYYYMM becomes " MM/YYYY"; fewer than six digits make substring
		// throw.
		parameters
				.put("competencia", " " + comp.substring(4, 6) + "/"
						+ comp.substring(0, 4));

		// Relative to the directory the JVM was launched from; the template receives it as a path
		// string.
		String logo = System.getProperty("user.dir") + "/logo.jpg";

		parameters.put("logo_image", logo);

		// The folder argument tells the generator where on the classpath the template lives.
		RelatorioGenerator rGen = new RelatorioGenerator(
				super.getSessionID(),
				super.getIdentificadorUnidadeGestora(),
				"/br/gov/sc/tce/esfinge/model/application/generico/relatorio/");
		// RelatrioException is printed and then the method returns null.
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
	 * Shows the print from a RetornoOKRelatorio in a window, opened by the constructor itself.
	 */
	public class RelatorioPreview {
		private JasperPrint jPrint;

		private JFrame frame;

		public RelatorioPreview(RetornoOKRelatorio retornoOKRelatorio) {

			// Assigned before init because init builds the viewer from it.
			this.jPrint = retornoOKRelatorio.getJasperPrint();

			// Must precede show, since init is what creates frame.
			this.init();

			this.frame.show();

		}

		public void init() {

			try {
				JRViewer view;
				view = new JRViewer(jPrint);

				this.frame = new JFrame();
				this.frame.getContentPane().add(view);

				this.frame.setSize(this.getScreenSize());
				// Closing the window exits the JVM.
				this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			} catch (JRException e) {

				e.printStackTrace();
			}
		}

		/*
		 * Obtém as dimensões da tela
		 */
		public Dimension getScreenSize() {
			// Shrinks the height by 25 pixels, e.g. 1024x768 becomes 1024x743.
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			// Aplicando um pequeno delta
			dim.setSize(dim.getWidth(), dim.getHeight() - 25);
			return dim;
		}

	}

	/**
	 * Builds the DAO from the session ID on the first call and returns that instance thereafter.
	 */
	public LogDAO getInstanceLogDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (this.instanceLogDAO == null) {
			this.instanceLogDAO = new LogDAO(super.getSessionID());
		}
		return this.instanceLogDAO;
	}

	/**
	 * Wraps the print, null if generation failed, with the fixed code 6904.
	 */
	public RetornoOKRelatorio geraRelatorio(long competencia) {

		return new RetornoOKRelatorio(6904L,
				this.getRelatorio(competencia));
	}

	/**
	 * Created lazily from the session ID only, then reused.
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
		// Created lazily from the session ID and unit identifier, then reused.
		if (this.competenciaBO == null) {
			this.competenciaBO = new CompetenciaBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return this.competenciaBO;
	}

}
