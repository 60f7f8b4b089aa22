/*
 * Screen for advancing the competência. The user types a key into PnlAvancoCompetencia, and the
 * button sends it to the FRAMEWORK_VIRADA_COMPETENCIA action; the returned competência becomes the
 * application's one before the menus and toolbar are rebuilt.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controleCompetencia;

import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class FrmAvancoCompetencia extends FrmGeneric {

	public FrmAvancoCompetencia() {
		super();
	}

	public void loadAdditionalButtons() {
		super.includeButton("PnlVoltaCompetencia.botaoAvancar", "new.gif", "FRAMEWORK_VIRADA_COMPETENCIA",
				"Avançar Competência", 'C', false);
	}

	protected PnlInner loadPnlInner() {
		return new PnlAvancoCompetencia(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			if (actionCmd.equals("FRAMEWORK_VIRADA_COMPETENCIA")) {
				super.addParameter("chave", ((PnlAvancoCompetencia) pnlInner).getJText().getText());
				RetornoOKChave retorno = (RetornoOKChave) super.executeAction("FRAMEWORK_VIRADA_COMPETENCIA");
				
				int MENSAGEM_CHAVE_DEPARTAMENTAL = 22150;
				// The dialog appears only for the message with this identifier; other messages are
				// not shown here.
				if (retorno.getMensagem().getIdentificador() == MENSAGEM_CHAVE_DEPARTAMENTAL) {
					JOptionPaneBR.showMessageDialog(null, retorno.getMensagem(), "Avanço de competência", JOptionPane.INFORMATION_MESSAGE);
				}
				
				// Set before the year check below, which reads the new number back from
				// MainClass.appMain.
				MainClass.appMain.setCompetencia(retorno.getCompetencia());
		        
		        // Example: the number 202105 gives "2021", so it is replaced by 999999, which
		        // PnlNavagation.setCompetencia handles specially; a number under four digits makes
		        // substring throw, and that exception is not caught here.
		        if (Integer.parseInt(String.valueOf(MainClass.appMain.competencia.getNumeroCompetencia()).substring(0, 4)) == 2021){
		           getMensagem(Long.valueOf(51258));
		           MainClass.appMain.competencia.setNumeroCompetencia(999999);
		        }
				
				AppMain.updateMenuToolBar();
			}
		} catch (SfingeScreenException e1) {
			e1.printStackTrace();
		}
	}
}
