/*
 * Fills compiled JasperReports templates loaded from the classpath, producing either an in-memory
 * JasperPrint or PDF bytes. Every public entry point funnels into a private method. That method
 * first adds shared header parameters to the caller's map: the logo path, the management unit's
 * code and name, and the competence version. It then opens RELATORIO_HOME plus the report name
 * plus .jasper and hands the stream, parameters and data source to Jasper. Arrays and collections
 * are wrapped as bean data sources, whose getters supply the template fields. The competence is
 * looked up once and cached on the instance.
 */
package br.gov.sc.tce.esfinge.model.framework.relatorio;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioGenerator extends SfingeBusinessBO {
	
	/**
	 * Classpath folder that report names are appended to directly, so it needs leading and
	 * trailing slashes. The third constructor replaces it for that instance only, and a supplied
	 * value must keep the same slash form.
	 */
	private String RELATORIO_HOME = "/br/gov/sc/tce/esfinge/model/application/relatorio/";
	
	protected IUnidadeGestora unidGestora;
	
	/**
	 * Cache for getCompetencia. It is null until the first report, and it stays null after a
	 * failed lookup, so the next report retries.
	 */
	protected ICompetencia competencia;
	
	public RelatorioGenerator(String sessionID, int identificadorUG) {
		super(sessionID, identificadorUG);
	}
	
	public RelatorioGenerator(String sessionID, int identificadorUG, String relatorioHome) {
		super(sessionID, identificadorUG);
		RELATORIO_HOME = relatorioHome;
	}
	
	public JasperPrint gerarRelatorio(String reportName, Map parameters, Object[] data) throws RelatrioException {	
		return generateReport(reportName, parameters, data);
	}
	
	public JasperPrint gerarRelatorio(String reportName, Map parameters, Collection data) throws RelatrioException {	
		return generateReport(reportName, parameters, data);
	}
	
	public JasperPrint gerarRelatorio(String reportName, Map parameters, JRDataSource data) throws RelatrioException {	
		return generateReport(reportName, parameters, data);
	}

	/**
	 * Each array element becomes one bean row, read through its getters.
	 */
	public byte[] gerarPDFRelatorio(String reportName, Map parameters, Object[] data) throws RelatrioException {
		return gerarPDFRelatorio(reportName, parameters, new JRBeanArrayDataSource(data));
	}
	
	public byte[] gerarPDFRelatorio(String reportName, Map parameters, Collection data) throws RelatrioException {
		return gerarPDFRelatorio(reportName, parameters, new JRBeanCollectionDataSource(data));
	}
	
	public byte[] gerarPDFRelatorio(String reportName, Map parameters, JRDataSource jasperDatasource) throws RelatrioException {
		
		InputStream is = null;
    	try {
    		
    		// This writes into the caller's map, so the map must be mutable and afterwards also
    		// holds logo_image, codigoUg, nomeUg and versao.
    		addGenericReportParameters(parameters);
    		
			is = RelatorioGenerator.class.getResourceAsStream(RELATORIO_HOME+reportName+".jasper");
			return JasperRunManager.runReportToPdf(is, parameters, jasperDatasource);
		} catch (JRException e) {			
			throw new RelatrioException("Error filling report : " + reportName, e);
		} finally {
			// A failure to close is ignored, because the PDF has already been produced or the
			// exception already raised.
			if ( is != null ) {
				try {
					is.close();
				} catch (IOException e) {
					
				}
			}
		}
    }
	
	private JasperPrint generateReport(String reportName, Map parameters, Object[] data) throws RelatrioException {	
		
		InputStream is = null;
    	try {
    		
    		addGenericReportParameters(parameters);
    		
			is = RelatorioGenerator.class.getResourceAsStream(RELATORIO_HOME+reportName+".jasper");
			return JasperFillManager.fillReport(is,parameters,new JRBeanArrayDataSource(data));
		} catch (JRException e) {
			e.printStackTrace();
			throw new RelatrioException("Error filling report : " + reportName, e);
		} finally {
			if ( is != null ) {
				try {
					is.close();
				} catch (IOException e) {
					
				}
			}
		}
    }
	
	private JasperPrint generateReport(String reportName, Map parameters, JRDataSource jasperDatasource) throws RelatrioException {	
		
		InputStream is = null;
    	try {
    		
    		addGenericReportParameters(parameters);
    		
			is = RelatorioGenerator.class.getResourceAsStream(RELATORIO_HOME+reportName+".jasper");
			return JasperFillManager.fillReport(is,parameters,jasperDatasource);
		} catch (JRException e) {			
			throw new RelatrioException("Error filling report : " + reportName, e);
		} finally {
			if ( is != null ) {
				try {
					is.close();
				} catch (IOException e) {
					
				}
			}
		}
    }
	
	@SuppressWarnings("unchecked")
	private void addGenericReportParameters(Map parameters) {
		
		// The logo path follows the process working directory, e.g. /opt/app gives
		// /opt/app/logo.jpg; whether the file exists is not checked here.
		parameters.put("logo_image", System.getProperty("user.dir")+"/logo.jpg");
		// Appending "" turns the unit code into a String, and a null value into the text "null".
		parameters.put("codigoUg", getUnidadeGestora().getCodigoUnidade()+"");
		parameters.put("nomeUg", getUnidadeGestora().getNomeUnidade()+"");
		ICompetencia comp = this.getCompetencia();
		if (comp != null) {
			parameters.put("versao", comp.getVersao());
		}
	}
	
	private ICompetencia getCompetencia(){
		
		if (this.competencia == null) {
			try {
				// The version comes from the competence released for this unit. Any failure is
				// printed and swallowed, leaving competencia null for this call.
				this.competencia = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getCompetenciaLiberado();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return competencia;
	}
	
	
	private JasperPrint generateReport(String reportName, Map parameters, Collection data) throws RelatrioException {	
		
		InputStream is = null;
    	try {
    		
    		addGenericReportParameters(parameters);
    		
			is = RelatorioGenerator.class.getResourceAsStream(RELATORIO_HOME+reportName+".jasper");
			
			// Caso não ache o relatório no path padrão, tenta outro.
			if(is == null ) is = RelatorioGenerator.class.getResourceAsStream("/br/gov/sc/tce/esfinge/model/application/generico/relatorio/"+reportName+".jasper");
			// Only this Collection path has the generic-folder fallback; the array and data-source
			// paths read from RELATORIO_HOME alone.
			return JasperFillManager.fillReport(is,parameters,new JRBeanCollectionDataSource(data));
		} catch (JRException e) {
			e.printStackTrace();
			throw new RelatrioException("Error filling report : " + reportName, e);
		} finally {
			if ( is != null ) {
				try {
					is.close();
				} catch (IOException e) {
					
				}
			}
		}
    }
	
	/**
	 * Compiles the .jrxml design at run time instead of loading a precompiled .jasper. It adds no
	 * generic parameters and has no fallback folder.
	 */
	protected JasperReport generateJasperReport(String reportName) throws RelatrioException {
		
		InputStream is = null;
		try {
			is = RelatorioGenerator.class.getResourceAsStream(RELATORIO_HOME+reportName+".jrxml");
			return JasperCompileManager.compileReport(is);
		} catch (JRException e) {
			throw new RelatrioException("Error compiling report : " + reportName, e);
		} finally {
			if ( is != null ) {
				try {
					is.close();
				} catch (IOException e) {
					
				}
			}
		}
	}
}
