/*
 * The start frame of the delete-competence flow does no work of its own: its content is
 * PnlApagarCompetenciaPri, whose single button moves the user on to the confirmation frame.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmApagarCompetenciaPri extends FrmGeneric {

	public FrmApagarCompetenciaPri() {
		super("MENU_APAGAR_COMPETENCIA", "FrmApagarCompetenciaPri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {}

	@Override
	public void loadAdditionalButtons() {}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlApagarCompetenciaPri(this);
	}

	@Override
	public void postInitialize() {}
}
