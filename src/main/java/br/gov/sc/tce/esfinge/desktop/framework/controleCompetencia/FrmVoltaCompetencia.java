/*
 * First step of a competência return: the key typed in PnlVoltaCompetencia is sent to
 * FRAMEWORK_RETORNO_COMPETENCIA, and the reply's current and previous numbers open
 * FrmConfirmaVolta.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controleCompetencia;

import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmVoltaCompetencia extends FrmGeneric{

	public FrmVoltaCompetencia(){
		super();
	}
	
	
	public void loadAdditionalButtons() {
		super.includeButton("PnlVoltaCompetencia.botaoAvancar", "new.gif","FRAMEWORK_RETORNO_COMPETENCIA", 
				"Retorno Competência", 'C', false);
	}

	protected PnlInner loadPnlInner() {
		return new PnlVoltaCompetencia(this);
	}

	public void postInitialize() {		
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try{
			if(actionCmd.equals("FRAMEWORK_RETORNO_COMPETENCIA")){
				String chave = ((PnlVoltaCompetencia)pnlInner).getJTextChave().getText();
				super.addParameter("chave",chave);
				RetornoOK retorno = super.executeAction("FRAMEWORK_RETORNO_COMPETENCIA");
				
				// The action's reply must be a RetornoOKChave, or this cast throws.
				RetornoOKChave retornoChave = (RetornoOKChave)retorno;
				
				// The same key is passed on so the confirmation step can send it again with the
				// chosen numbers.
				super.changeFrame(new FrmConfirmaVolta(retornoChave.getNumeroCompetenciaAtual(),
						retornoChave.getNumeroCompetenciaAnterior(),chave));
			}
		}catch(SfingeScreenException e1){
			e1.printStackTrace();
		}
	}

	
	
}
