/*
 * Frame that hosts the report-progress panel and exposes atualizaMensagem, which blocks the
 * calling thread until the report thread finishes.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmRelatorioLoad extends FrmGeneric {

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlRelatorioLoad(this);
	}

	@Override
	public void postInitialize() {

	}


	@Override
	public void actionPerformed(ActionEvent e) {

	}
	
	/**
	 * Relies on pnlInner being the PnlRelatorioLoad that loadPnlInner creates.
	 */
	public void atualizaMensagem(){
		((PnlRelatorioLoad)pnlInner).atualizaMensagem();
	}
	
	

}
