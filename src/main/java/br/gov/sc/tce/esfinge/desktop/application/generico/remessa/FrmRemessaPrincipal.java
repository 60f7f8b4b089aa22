/*
 * Entry screen for sending a remessa: it adds one REMESSA button and, when that button is pressed,
 * replaces itself with FrmRemessaStatus. postInitialize disables the button when the released
 * competence number is 999999, the value FrmLogImpExp writes after generating a 2021 package.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/** Frame Principal de envio de Remessas.
 */
public class FrmRemessaPrincipal extends FrmGeneric {

	/**
	 * Construtor padrao
	 */
	public FrmRemessaPrincipal() {
		super("MENU_REMESSA", "FrmRemessaPrincipal");
	}

	/** Inclui os botoes adicionais da referencia ao painel.
	 * @return Void.
	 */
	@Override
	public void loadAdditionalButtons() {
	    // REMESSA is both the command actionPerformed checks and the id postInitialize looks up to
	    // disable the button.
	    super.includeButton("PnlRemessaPrincipal.2" ,"", "REMESSA", "Remessa", 'C', false);
	}

	/** Carrega o painel interno.
	 */
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlRemessaPrincipal(this);
	}

	/**Processa as acoes apos a montagem do painel interno.
	 * @return Void.
	 */
	@Override
	public void postInitialize() {
		if (super.getCompetenciaLiberada().getNumeroCompetencia()==999999){
			super.getAdditionalButton("REMESSA").setEnabled(false);
		}
	}

	/** Processa as acoes do usuario.
	 * @param event Evento gerado.
	 * @return Void.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		ListTableRetornoOK retorno = null;
		boolean isAlerta = false;
		boolean isImpeditivo = false;
		// Only REMESSA is handled; changeFrame swaps this screen for a new status frame on each
		// press.
		if (event.getActionCommand().equals("REMESSA")){

			super.changeFrame(new FrmRemessaStatus());
			
		}
	}

}
