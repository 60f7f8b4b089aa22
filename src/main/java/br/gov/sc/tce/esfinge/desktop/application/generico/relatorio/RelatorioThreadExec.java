/*
 * Runs one report request as a Runnable. It stores the report class, month and year as parameters
 * of the inherited FrmGeneric, executes the action for the given event, and opens a
 * RelatorioPreview on the returned RetornoOKRelatorio. A static flag lets callers poll whether the
 * run has ended.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.relatorio.RelatorioPreview;

import java.awt.event.ActionEvent;

/**
 * Classe responsável por gerenciar o evento de gerar um relatório, em uma Thread paralela
 */
public class RelatorioThreadExec extends FrmGeneric implements Runnable {
	
	private FrmRelatorioPri frame;
	private String boClass;
	private String competencia;
	private String ano;
	private ActionEvent event;

	//Flag que informa se a execução da Thread foi completada
	private static volatile boolean fim;
	
	
	public RelatorioThreadExec(String boClass, String competencia, String ano, ActionEvent event) {
				
		this.boClass = boClass;
		this.competencia = competencia;
		this.ano = ano;
		this.event = event;
		fim = false;

	}

	@Override
	public void run() {

		// The flag is static, so all instances share it, and a new run resets it for every caller
		// that polls it.
		fim = false;
		
		// All three parameters are registered before executeAction runs.
		super.addParameter("boClass", boClass);
        super.addParameter("competencia", competencia);
        super.addParameter("ano", ano);
        
        try {
        
        	// Any failure, including a result that is not a RetornoOKRelatorio, is caught and
        	// printed, so execution always reaches the line that sets the flag to true.
        	RetornoOKRelatorio retorno = (RetornoOKRelatorio) super.executeAction(event);
        	
        	new RelatorioPreview(retorno);
        	
        } catch (Exception e) {
        	
        	e.printStackTrace();
        	
        }
        
        fim = true;
		
	}
	
	@Override
	public void loadAdditionalButtons() {
		
	}

	@Override
	protected PnlInner loadPnlInner() {
		
		// Supplies a stub inner panel whose init configuration is null.
		return new PnlInner(this) {
			
			@Override
			public void postInitialize() {
				
			}
			
			@Override
			public GenericPnlInit getPnlInnerInit() {
				
				return null;
				
			}
			
			@Override
			public void enableComponents(boolean enable) {
				
			}
			
			@Override
			public void editableComponents(boolean editable) {
				
			}
			
			@Override
			public void clearFields() {
				
			}
			
			@Override
			public void recieveObjectFromTable(IListTableObject listTableObject,
					String command) {
				
			}
			
			@Override
			public void deselectObjectFromTable(String command) {
				
			}
			
		};
		
	}

	@Override
	public void postInitialize() {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
	}
	
	/**
	 * Reads the shared flag. It is true only once the latest run has finished or failed.
	 */
	public static boolean isFim() {
		
		return fim;
		
	}

}
