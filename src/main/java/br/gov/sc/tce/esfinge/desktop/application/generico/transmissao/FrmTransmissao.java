/*
 * Frame for the transmission screen. It passes two fixed keys to the framework constructor and
 * takes its body from PnlTransmissao. Its only handled command is the help button's.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.transmissao;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmTransmissao extends FrmGeneric {

	public FrmTransmissao() {
		super("MENU_TRANSMISSAO", "FrmTransmissao");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlTransmissao(this);
	}

	@Override
	public void postInitialize() {

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("Ajuda")) {
			// Any other command reaching the frame is ignored.
			this.showHelperDialogV(51070L);
		}

	}

}
