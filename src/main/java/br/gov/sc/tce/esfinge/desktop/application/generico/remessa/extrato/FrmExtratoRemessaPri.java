/*
 * Opens the remittance statement screen, a FrmGeneric frame whose inner panel lets the user pick a
 * competence period. loadPnlInner supplies the PnlExtratoRemessaPri panel, and
 * loadAdditionalButtons registers the VISUALIZAR_RELATORIO_EXTRATO button. postInitialize disables
 * that button when the period combo is empty. Clicking the button splits the selected period into
 * period and year, adds both with the report business class as parameters, and runs the action
 * through the framework.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa.extrato;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.relatorio.RelatorioPreview;

import java.awt.event.ActionEvent;

/**
 * Painel ExtratoRemessa
 * 
 */

public class FrmExtratoRemessaPri extends FrmGeneric {
	
	/**
	 * Default action name; the one-argument constructor replaces it.
	 */
	private String acao = new String("LIST_LOG_REMESSA");
	private boolean gerarRemessa = false;
	
	public FrmExtratoRemessaPri() {

		super("MENU_REMESSA", "FrmExtratoRemessaPri"); //$NON-NLS-1$  //$NON-NLS-2$

	}
	
	public FrmExtratoRemessaPri(String acao) {

		super("MENU_REMESSA", "FrmExtratoRemessaPri"); //$NON-NLS-1$  //$NON-NLS-2$
		this.acao = acao;

	}	
	
	@Override
	public void loadAdditionalButtons() {

		super.includeButton("PnlRemessaPrincipal.6", "", "VISUALIZAR_RELATORIO_EXTRATO", "ExtratoRemessa", 'V', false);
		super.getAdditionalButton("VISUALIZAR_RELATORIO_EXTRATO").setEnabled(true);

		
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlExtratoRemessaPri(this);
	}

	@Override
	   public void postInitialize() {
		
	      // With no periods there is nothing to report on, so the button is disabled. Calling
	      // getJcbCompetencia here also runs the period query again.
	      if(((PnlExtratoRemessaPri)pnlInner).getJcbCompetencia().getItemCount() == 0){
			  
	    	  super.getAdditionalButton("VISUALIZAR_RELATORIO_EXTRATO").setEnabled(false);
	     }   
	       
	   }
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		String actionCmd = e.getActionCommand();
		
		PnlExtratoRemessaPri panel = (PnlExtratoRemessaPri)super.getPnlInner();
		
		 if (actionCmd.equals("VISUALIZAR_RELATORIO_EXTRATO")) {
			 
			 try{
						
					String competencia = (String) (((PnlExtratoRemessaPri)this.pnlInner).getJcbCompetencia().getSelectedItem());	
						
					 // Expects the form "NN/YYYY". For "02/2021", ano becomes "2021" and bimestre
					 // "02". A string shorter than three characters throws
					 // StringIndexOutOfBoundsException.
					 String ano = competencia.substring(3);
					 String bimestre = competencia.substring(0,2);
					 
					 
	         String boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioResumoRemessaBO"; //$NON-NLS-1$

					 
	         // The parameters are added before executeAction, so the framework sends them with
	         // this request.
	         super.addParameter("boClass", boClass); //$NON-NLS-1$
	         super.addParameter("competencia", bimestre);
	         super.addParameter("ano", ano);
	         super.addParameter("ReportTitle", "Extrato do pacote gerado para remessa");

	         RetornoOKRelatorio retornoExtrato = (RetornoOKRelatorio) super.executeAction(e);

	         RelatorioPreview preview = new RelatorioPreview(retornoExtrato);
				
			 } catch (SfingeScreenException e1) {
			 }			
			
	      }
	}
}
