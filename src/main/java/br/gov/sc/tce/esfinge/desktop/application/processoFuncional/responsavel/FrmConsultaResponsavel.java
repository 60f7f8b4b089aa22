/*
 * Menu frame of the people in charge (Responsavel): shows PnlConsultaResponsavel, whose button
 * swaps to the register or update frame through mudaTela. Those frames call
 * atualizaTblResponsavel after a record is saved or removed, so the list is read again.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmConsultaResponsavel extends FrmGeneric {

	public FrmConsultaResponsavel() {
		super("MENU_RESPONSAVEL", "FrmConsultaResponsavel");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlConsultaResponsavel(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Recarrega a lista de responsaveis depois de uma inclusao, alteracao ou exclusao.
	 */
	public void atualizaTblResponsavel() {
		((PnlConsultaResponsavel) super.getPnlInner()).populaJtblResponsavel();
	}

	/**
	 * mudaTela - Metodo usado para mudar da janela de consulta para a de cadastro ou edicao
	 */
	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
