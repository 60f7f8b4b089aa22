/*
 * Starts an import: it adds an IMPORTAR button, disables it under several competência and
 * unit-type rules, and on click runs the INICIA_IMPORTACAO action. It then starts an ImpThread
 * that polls progress into the PnlImportacaoPrincipal created in loadPnlInner, and disables the
 * button so a second import cannot start while one runs.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.event.ActionEvent;

/**
 * <P>
 * Frame principal de Importacao <BR/>
 * Herda a classe FrmGeneric <BR/>
 * </P>
 */
public class FrmImportacaoPrincipal extends FrmGeneric {

 /**
  * Kept from loadPnlInner so the polling thread can write progress labels into the same panel.
  */
 private PnlImportacaoPrincipal pnlImportacaoPrincipal;
 
 private ImpThread impThread;

 public FrmImportacaoPrincipal() {
  super("MENU_IMPORTACAO", "FrmImportacaoPrincipal");
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
  */
 public void loadAdditionalButtons() {
  super.includeButton("PnlImportacaoPrincipal.2", "", "IMPORTAR", "Importar", 'C', false);
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
  */
 protected PnlInner loadPnlInner() {
  this.pnlImportacaoPrincipal = new PnlImportacaoPrincipal(this);
  return this.pnlImportacaoPrincipal;
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
  */
 public void postInitialize() {
	 //qdo a competencia for a final (999999) nao pode importar dados
	 if(super.getCompetenciaLiberada().getNumeroCompetencia() == 999999) {
		  super.getAdditionalButton("IMPORTAR").setEnabled(false);
	 }
	 // The year is the first four digits of the competência number, e.g. 201802 gives 2018; it
	 // needs at least four digits or substring throws.
	 int anoCompetencia = Integer.parseInt(String.valueOf(MainClass.appMain.competencia.getNumeroCompetencia()).substring(0, 4));
	 
	 // Year 2021 is blocked for every unit type.
	 if(anoCompetencia == 2021) {
		  super.getAdditionalButton("IMPORTAR").setEnabled(false);
	 }		
	 
	 // From 2018 on, only unit type 18 keeps the button enabled; the rules only ever disable, so
	 // any one of them is enough.
	 if(anoCompetencia > 2017) {
		 if(super.getTipoUnidadeLogado().getCodigoTipoUnidade() != 18){
			 //a partir de 2018 somente o tipo de unidade 18 mantem a opcao de importar
			  super.getAdditionalButton("IMPORTAR").setEnabled(false); 
		 }
	 } 
	 
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
  */
 public void actionPerformed(ActionEvent e) {
  if (e.getActionCommand().equals("IMPORTAR")) {
    try {
    	// A failure here is printed and the polling thread below is not started.
    	super.executeAction("INICIA_IMPORTACAO");
    } catch (Exception ex) {
     ex.printStackTrace();
     return;
    }
    
    // chama thread para verificar controle do arquivo em uso
    try {
    	// The thread waits for the import to signal "FIM" and then swaps this frame for the log
    	// frame.
    	impThread = new ImpThread(this, pnlImportacaoPrincipal);
    	impThread.start(); 
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    
    //Desabilita o botao Importar
     super.getAdditionalButton("IMPORTAR").setEnabled(false);
    
  }
 }
}
