/*
 * Command-line utility that compiles JasperReports design files (.xml or .jrxml) into .jasper
 * files in the same folder. main always compiles one fixed folder, and also compiles the generic
 * report folder under the src tree of a base path when one is given as the first argument. A
 * design is recompiled only when its compiled file is missing or older than the source.
 */
package br.gov.sc.tce.esfinge.model.framework.relatorio;

import br.gov.sc.tce.esfinge.common.util.StringUtils;

import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

/** Classe responsável pela compilação dos Relatórios */
public class RelatorioCompiler {

	private static void compileReports() {
	    
	   File jasperFolder = new File("C:\\Projects\\Tribuanl da Contas\\Tribunal Application Unidade Gestora\\Sfinge Application Model\\src\\br\\gov\\sc\\tce\\esfinge\\model\\application\\relatorio");
	   compilar(jasperFolder);
	    
	}
	
	private static void compileReports(String caminho) {
	    
	   // The argument is the project root, not the src folder; e.g. C:\proj gives
	   // C:\proj\src/br/gov/sc/tce/esfinge/model/application/generico/relatorio/.
	   File jasperFolder = new File(caminho+ "\\" +"src"+ "/br/gov/sc/tce/esfinge/model/application/generico/relatorio/");
	   compilar(jasperFolder);
	    
	}


	private static void compilar(File jasperFolder) {
		
		if(!jasperFolder.isDirectory()) {
		   System.out.println("O diretorio: \"" + jasperFolder +"\" nao existe.");
			    return;
			}
			 
			// listFiles does not recurse, so only designs directly inside the folder are
			// considered.
			File[] files = jasperFolder.listFiles();
			for(int i = 0; i < files.length; i++) {
		      File f = files[i];
		      if( f.getAbsolutePath().endsWith(".xml")  | f.getAbsolutePath().endsWith(".jrxml") ) {
		        File jJasper = null;
		        if( f.getAbsolutePath().endsWith(".xml") ) {
		          // jJasper serves only the freshness check below; compileReportToFile picks its
		          // own output name beside the source, e.g. Balanco.jrxml becomes Balanco.jasper.
		          jJasper = new File ( StringUtils.replace( f.getAbsolutePath(), ".xml", ".jasper" ) );
		        } else {
		          jJasper = new File ( StringUtils.replace( f.getAbsolutePath(), ".jrxml", ".jasper" ) );
		        }
		 
		        // Só recompila se o fonte for mais recente que o .jasper
		        if(jJasper.exists() && (f.lastModified() <= jJasper.lastModified())) {
		        	System.out.println("No changes to : " + f.getName() + " not compiling");
		        } else {
					try {
			                System.out.println("Compiling : "+f.getName());
			                JasperCompileManager.compileReportToFile(f.getAbsolutePath());
					} catch (JRException e) {
						System.out.println("Error compiling : "+f.getName());
						e.printStackTrace();
					}
				}
		      }
			}
	}
	
	
	public static void main(String[] args) {
		
		System.out.println("Compilation Relatorio Controle Interno");
		
		compileReports();
		
		if(args.length > 0){		
			System.out.println("Compilation Relatorio Generico");
			compileReports(args[0]);
		}
		
		System.out.println("Compilation Complete");
	   
	}
	
}
