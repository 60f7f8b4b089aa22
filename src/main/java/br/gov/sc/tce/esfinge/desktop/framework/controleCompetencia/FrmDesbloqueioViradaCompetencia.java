/*
 * Screen for unlocking the competência: the key typed in PnlDesbloquioViradaCompetencia goes to
 * FRAMEWORK_DESBLOQUEIO_COMPETENCIA, and the returned competência becomes the application's one.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controleCompetencia;

import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.event.ActionEvent;

public class FrmDesbloqueioViradaCompetencia extends FrmGeneric{

	public FrmDesbloqueioViradaCompetencia(){
		super();
	}
	
	
	public void loadAdditionalButtons() {
		super.includeButton("Confirmar", "new.gif","FRAMEWORK_DESBLOQUEIO_COMPETENCIA", 
				"Desbloquear Competência", 'C', false);
	}

	protected PnlInner loadPnlInner() {
		return new PnlDesbloquioViradaCompetencia(this);
	}

	public void postInitialize() {		
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try{
			if(actionCmd.equals("FRAMEWORK_DESBLOQUEIO_COMPETENCIA")){
				super.addParameter("chave", 
						((PnlDesbloquioViradaCompetencia)pnlInner).getJText().getText());
				RetornoOKChave retorno = 
					(RetornoOKChave)super.executeAction("FRAMEWORK_DESBLOQUEIO_COMPETENCIA");
				// Unlike the advance and return screens, the result is applied as returned, with
				// no 2021 check and no message dialog, and the menus and toolbar are rebuilt from
				// it.
				MainClass.appMain.setCompetencia(retorno.getCompetencia());
				AppMain.updateMenuToolBar();
			}
		}catch(SfingeScreenException e1){
			// Screen exceptions are only printed, and the current competência stays unchanged.
			e1.printStackTrace();
		}
	}

	
	
}
