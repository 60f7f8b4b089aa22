/*
 * The frame for the confirmation step shares the menu key of the other two frames. Its content is
 * PnlConfirmaApagarCompetencia, whose OK button leads to the processing frame and whose cancel
 * button returns to the start frame.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmConfirmaApagarCompetencia extends FrmGeneric {

	public FrmConfirmaApagarCompetencia() {
		super("MENU_APAGAR_COMPETENCIA", "FrmConfirmaApagarCompetencia");
	}

	@Override
	public void actionPerformed(ActionEvent e) {}

	@Override
	public void loadAdditionalButtons() {}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlConfirmaApagarCompetencia(this);
	}

	@Override
	public void postInitialize() {}
}
