/*
 * First screen of the flow for erasing earlier competências. It is a generic frame under the
 * MENU_APAGAR_COMPETENCIAS_ANTERIORES key whose only content is
 * PnlApagarCompetenciasAnterioresPri, and its extra-button, post-initialization and action hooks
 * have empty bodies.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmApagarCompetenciasAnterioresPri extends FrmGeneric {

	public FrmApagarCompetenciasAnterioresPri() {
		super("MENU_APAGAR_COMPETENCIAS_ANTERIORES","FrmApagarCompetenciasAnterioresPri");
	}

	@Override
	public void loadAdditionalButtons() {
		
		
	}

	@Override
	protected PnlInner loadPnlInner() {
		
		return new PnlApagarCompetenciasAnterioresPri(this);
		
	}

	@Override
	public void postInitialize() {
		
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	
		
	}
	

}
