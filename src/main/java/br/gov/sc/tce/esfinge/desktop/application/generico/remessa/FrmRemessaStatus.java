/*
 * Status frame for the remessa run: it inherits all behavior from FrmRemessaGenericoStatus and
 * only overrides getPainel to return a new PnlRemessaStatus bound to this frame.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico.FrmRemessaGenericoStatus;
import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico.PnlRemessaGenericoStatus;

/** Frame com os status/processamento da execu&ccedil;&atilde;o da remessa.
 */
public class FrmRemessaStatus extends FrmRemessaGenericoStatus  {


	/**
	 * Construtor padrao
	 */
	public FrmRemessaStatus() {
		super();
	}

	@Override
	protected PnlRemessaGenericoStatus getPainel() {		
		return new PnlRemessaStatus(this);
	}

}
