/*
 * Confirmation step of the same flow, registered under the same menu key. Its only job is to host
 * PnlConfirmaApagarCompetenciasAnteriores, which shows the logged-in unit and competência and
 * decides whether to go forward or back.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmConfirmaApagarCompetenciasAnteriores extends FrmGeneric {

	public FrmConfirmaApagarCompetenciasAnteriores() {

		super("MENU_APAGAR_COMPETENCIAS_ANTERIORES","FrmConfirmaApagarCompetenciasAnteriores");
		
	}
	@Override
	public void loadAdditionalButtons() {


	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlConfirmaApagarCompetenciasAnteriores(this);
	}

	@Override
	public void postInitialize() {


	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

}
