/*
 * Menu frame of the people in charge of internal control: shows PnlConsultaRespControleInterno,
 * whose button swaps to FrmCadastrarResponsavelControleInterno through mudaTela. That frame calls
 * atualizaTabelas after a record is saved or removed, so both lists are read again.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmConsultaRespControleInterno extends FrmGeneric {

	public FrmConsultaRespControleInterno() {
		super("MENU_RESPONSAVELCONTROLEINTERNO", "FrmConsultaRespControleInterno");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlConsultaRespControleInterno(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Recarrega as tabelas de responsaveis e de historico; a selecao se perde.
	 */
	public void atualizaTabelas() {
		PnlConsultaRespControleInterno pnl = (PnlConsultaRespControleInterno) super.getPnlInner();
		pnl.getJtxtIdResponsavel().setText("");
		pnl.populaTblResponsavel();
		pnl.populaTblHistorico();
	}

	/**
	 * mudaTela - Metodo usado para mudar da janela de consulta para a de cadastro ou edicao
	 */
	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
