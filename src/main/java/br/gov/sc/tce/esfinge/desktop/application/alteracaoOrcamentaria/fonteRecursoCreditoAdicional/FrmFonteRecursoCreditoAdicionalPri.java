/*
 * Window of the fontes de recurso of the créditos adicionais: it holds a
 * PnlFonteRecursoCreditoAdicionalPri, opens the register frame for the panel (mudaTela) and lets
 * that frame reload the list after a save (atualizaLista).
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmFonteRecursoCreditoAdicionalPri extends FrmGeneric {

	public FrmFonteRecursoCreditoAdicionalPri() {
		// The second argument is the name FrmCadFonteRecursoCreditoAdicional looks this window up by.
		super("FrmFonteRecursoCreditoAdicionalPri", "FrmFonteRecursoCreditoAdicionalPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlFonteRecursoCreditoAdicionalPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}

	public void atualizaLista() {
		((PnlFonteRecursoCreditoAdicionalPri) super.getPnlInner()).populaTblFonteRecursoCreditoAdicional();
	}
}
