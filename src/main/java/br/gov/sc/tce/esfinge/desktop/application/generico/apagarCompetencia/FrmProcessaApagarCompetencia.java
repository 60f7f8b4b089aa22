/*
 * Performs the deletion as soon as it is initialized. postInitialize puts the released competence
 * number and the inner panel into the frame parameters, runs the delete action, then tells the
 * user it succeeded.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class FrmProcessaApagarCompetencia extends FrmGeneric {

	public FrmProcessaApagarCompetencia() {
		super("MENU_APAGAR_COMPETENCIA", "FrmProcessaApagarCompetencia");
	}

	@Override
	public void actionPerformed(ActionEvent e) {}

	@Override
	public void loadAdditionalButtons() {}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlProcessaApagarCompetencia(this);
	}

	@Override
	public void postInitialize() {
		try {
			// The parameters are set before executeAction so they are in place when the action
			// runs. If the action throws SfingeScreenException, control jumps to the catch and the
			// success dialog is never shown.
			super.addParameter("competencia_apagar", super.getCompetenciaLiberada().getNumeroCompetencia());
			super.addParameter("Painel", pnlInner);
			super.executeAction("APAGAR_COMPETENCIA_ATUAL");
			JOptionPane.showMessageDialog(null, "Dados apagados com sucesso", "CONFIRMAÇÃO", JOptionPane.INFORMATION_MESSAGE);
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}
}
