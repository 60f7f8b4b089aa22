/*
 * Status panel for rule validation that reuses the generic remittance status panel unchanged,
 * except that package generation is switched off.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico.PnlRemessaGenericoStatus;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

public class PnlValidaRegraStatus extends PnlRemessaGenericoStatus {

	public PnlValidaRegraStatus(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	/**
	 * Always false here.
	 */
	@Override
	protected boolean isGeracaoPacote(){
		return false;
	}

}
