/*
 * Entry screen for rule validation: it adds a VALIDAR button and, when that command arrives, swaps
 * itself for FrmValidaRegraStatus through changeFrame. postInitialize does nothing, so unlike the
 * remessa entry screen the button is never disabled here.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/** Frame Principal de valida&ccedil;&atilde;o de regras  da Remessa.
 */
public class FrmValidaRegraPrincipal extends FrmGeneric {


	/**
	 * Construtor padrao
	 */
	public FrmValidaRegraPrincipal() {
		super("MENU_REMESSA", "FrmValidaRegraPrincipal");
	}

	/** Inclui os botoes adicionais da referencia ao painel.
	 * @return Void.
	 */
	@Override
	public void loadAdditionalButtons() {
		// VALIDAR must match the command checked in actionPerformed.
		super.includeButton("PnlValidaRegraPrincipal.2", "", "VALIDAR", "Validar", 'C', false);
	}

	/** Carrega o painel interno.
	 */
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlValidaRegraPrincipal(this);
	}

	/**Processa as acoes apos a montagem do painel interno.
	 * @return Void.
	 */
	@Override
	public void postInitialize() {
	}

	/** Processa as acoes do usuario.
	 * @param event Evento gerado.
	 * @return Void.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Any other command is ignored; each press builds a new status frame.
		if (event.getActionCommand().equals("VALIDAR")){
			super.changeFrame(new FrmValidaRegraStatus());
		}
	}

}
