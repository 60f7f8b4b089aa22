/*
 * Builds the import log report for one period and one managing unit. getRelatorio loads the Log
 * entries through LogDAO, reads header values from UnidadeGestoraBO and CompetenciaBO, turns each
 * entry into a RelatorioImportacao row, and renders the "RelatorioImportacao" template through
 * RelatorioGenerator. RelatorioGenericoBO reaches this class by reflection and calls
 * geraRelatorio. The lazy getters create each helper once with this BO's session ID. The inner
 * RelatorioPreview shows a finished print in a Swing window.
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
import br.gov.sc.tce.esfinge.model.application.generico.relatorio.beans.RelatorioImportacao;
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
 * Implementação do logRelatorio Importacao
 * 
 */
public class RelatorioImportacaoBO extends SfingeBusinessBO implements IGeradorRelatorio  {
	
	/**
	 * Created on first use by the getters below, so code must go through the getters rather than
	 * read these fields directly.
	 */
	private LogDAO instanceLogDAO = null;
	private UnidadeGestoraBO unidadeGestoraBO = null;
	private CompetenciaBO competenciaBO = null;
	/**
	 * list holds the Log entries from the DAO and data holds the report rows built from them. Both
	 * start empty.
	 */
	private List data = new ArrayList();
	private List list = new ArrayList();
	String nomeArquivo = "";
	String identificacao = "";
	String linha = "";
	String mensagemErro ="";
	
	public RelatorioImportacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Gera e retorna JasperPrint
	 * @param competencia
	 * @return
	 */
	public JasperPrint getRelatorio(long competencia) {

		Map parameters = new HashMap();
		// Row building sits inside this try, unlike in RelatorioExportacaoBO. Any caught exception
		// is printed and no print is returned, so no report is rendered from partial data.
		try {
			// The period arrives as yyyyMM digits, for example 200803, which fits in an int. The
			// log type filter is 0 here, where RelatorioExportacaoBO passes 1.
			list = getInstanceLogDAO().getListLogPorCompetenciaETipoLogEUG((int)competencia,Log.TIPO_LOG_IMPORTACAO,super.getIdentificadorUnidadeGestora());
			IUnidadeGestora unidadeGestora = getUnidadeGestoraBO().get(super.getIdentificadorUnidadeGestora());
			ICompetencia competenciaObj = getCompetenciaBO().getCompetencia((int) competencia);
			parameters.put("versao", competenciaObj.getVersao());
			parameters.put("nomeUg", unidadeGestora.getNomeUnidade());
			parameters.put("codigoUg", "" + unidadeGestora.getCodigoUnidade());

			if (list.size() != 0)
			{
				List logs = new ArrayList();
				Log log = (Log)(list.get(0));
				log = null;
				for (int i=0;i<list.size();i++){
					log = (Log)(list.get(i));
					nomeArquivo = log.getNomeArquivo();
					identificacao = log.getIdentificacao();
					// A missing line number becomes an empty cell, so intValue() is never called
					// on null.
					if (log.getNumeroLinha() == null){
						linha = "";
					} else{
						linha = String.valueOf(log.getNumeroLinha().intValue());
					}
					mensagemErro = log.getMensagem();
					// On a fresh instance data starts empty, so inserting at i appends and the
					// rows keep the DAO's order.
					data.add(i, new RelatorioImportacao( nomeArquivo,identificacao,linha,mensagemErro));
				}
				
			}
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
			return null;
		}
		catch (SfingeHibernateException e) {
			e.printStackTrace();
			return null;
		}
		catch (HibernateException e) {
			e.printStackTrace();
			return null;
		}
		catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}

		

		parameters.put("ReportTitle", "Importação");
		String dataHoraAtual = Util.formataDataHora(new Date());
		// Cuts the formatted timestamp at characters 10 and 16. A string shorter than 16
		// characters would throw StringIndexOutOfBoundsException.
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0, 10) + "  -" + dataHoraAtual.substring(10, 16));
		String comp = Long.toString(competencia);
		// Rearranges the period as month/year, so 200803 becomes " 03/2008". This needs at least
		// six digits.
		parameters.put("competencia", " " + comp.substring(4,6) + "/" + comp.substring(0,4));
		// The logo is read from the working directory of the running JVM, not from the classpath.
		String logo = System.getProperty("user.dir") + "/logo.jpg";
		parameters.put("logo_image", logo);
		RelatorioGenerator rGen = new RelatorioGenerator(super.getSessionID(), super.getIdentificadorUnidadeGestora(),
													"/br/gov/sc/tce/esfinge/model/application/generico/relatorio/");
		try {
			return rGen.gerarRelatorio("RelatorioImportacao", parameters, data);
		}
		catch (RelatrioException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
			return null;
		}
	}
			
			/**
			 * Shows a finished report in a Swing frame. The constructor takes the print, builds
			 * the frame in init, and only then shows it.
			 */
			public class RelatorioPreview {

				private JasperPrint jPrint;
					private JFrame frame;

					public RelatorioPreview(RetornoOKRelatorio retornoOKRelatorio) {
						
						jPrint = retornoOKRelatorio.getJasperPrint();

						init();

						if (frame != null) {
							frame.show();
						}
					}

					public void init() {
								// Create an instance of the Viewer
						try {
							JRViewer view = new JRViewer(jPrint);

							frame = new JFrame();
							frame.getContentPane().add(view);
							frame.setSize(getScreenSize());
							// Closing this window ends the whole JVM, not just the frame.
							frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
						}
						catch (JRException e) {
							e.printStackTrace();
						}
					}
					
					public Dimension getScreenSize(){
						Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
						// Keeps the full screen width and takes 25 pixels off the height.
						dim.setSize(dim.getWidth(),dim.getHeight()-25);
						return dim;
					}
			}
	/**
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public LogDAO getInstanceLogDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceLogDAO == null) {
			instanceLogDAO = new LogDAO(super.getSessionID());
		}
		return instanceLogDAO;
	}
	
	public UnidadeGestoraBO getUnidadeGestoraBO() {
		if (unidadeGestoraBO == null) {
			unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());
		}
		return unidadeGestoraBO;
	}
	
	/**
	 * Retorna uma instância do CompetenciaBO
	 */
	public CompetenciaBO getCompetenciaBO() throws SfingeHibernateException {
		if (competenciaBO == null) {
			competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return competenciaBO;
	}

	/**
	 * Chama o método para gerar o relatório e retorna o objeto
     * RetornoOKRelatorio que contém o JasperPrint.
     * 
     * @param competencia
     * @return RetornoOKRelatorio
	 */
	@Override
	public RetornoOKRelatorio geraRelatorio(long competencia) {
		// This is the IGeradorRelatorio entry point used by RelatorioGenericoBO. It pairs the
		// print, which may be null, with the fixed code 6904.
		return new RetornoOKRelatorio(6904L, getRelatorio(competencia));
	}
}
