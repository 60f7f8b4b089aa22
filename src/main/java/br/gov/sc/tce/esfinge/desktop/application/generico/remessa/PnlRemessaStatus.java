/*
 * Status panel of the remessa run: the generic remessa status panel with package generation on,
 * so it sends INICIA_REMESSA and leads to the log screen with the GERAR_PACOTE button.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico.PnlRemessaGenericoStatus;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

public class PnlRemessaStatus extends PnlRemessaGenericoStatus {

	public PnlRemessaStatus(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	@Override
	protected boolean isGeracaoPacote() {
		return true;
	}

}
