/*
 * Status frame for rule validation: all behavior comes from FrmRemessaGenericoStatus, and
 * getPainel only supplies a new PnlValidaRegraStatus bound to this frame. It is the counterpart of
 * FrmRemessaStatus for the validation flow.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico.FrmRemessaGenericoStatus;
import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico.PnlRemessaGenericoStatus;

/** Frame que mostra os status/processamento da execu&ccedil;&atilde;o da valida&ccedil;&atilde;o das
 * regras na remessa.
 */
public class FrmValidaRegraStatus extends FrmRemessaGenericoStatus  {


	/**
	 * Construtor padrao
	 */
	public FrmValidaRegraStatus() {
		super();
	}

	

	@Override
	protected PnlRemessaGenericoStatus getPainel() {
		
		return new PnlValidaRegraStatus(this);
	}

}
