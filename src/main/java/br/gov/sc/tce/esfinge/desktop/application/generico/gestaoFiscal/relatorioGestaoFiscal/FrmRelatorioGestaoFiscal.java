/*
 * Desktop frame that shows the fiscal management report panel and lets other frames push changes
 * into its two tables: publicity entries and fiscal responsibility entries. Publicity changes are
 * applied here directly to the panel's table and text field, while fiscal responsibility changes
 * are passed on to the panel. Every method casts the inherited pnlInner to
 * PnlRelatorioGestaoFiscal, so it relies on loadPnlInner having built that panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.relatorioGestaoFiscal;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;

import java.awt.event.ActionEvent;

public class FrmRelatorioGestaoFiscal extends FrmGeneric {

	/**
	 * Empty: this frame handles no action command of its own, and its tables change only through
	 * the public methods below.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	}

	@Override
	public void loadAdditionalButtons() {
	}

	public FrmRelatorioGestaoFiscal() {
		// FrmCadResponsabilidadeFiscal passes this frame name to getFrameFromDesktop to find this
		// frame, so the two strings must stay equal.
		super("MENU_RELATORIO_GESTAO_FISCAL", "FrmRelatorioGestaoFiscal");
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlRelatorioGestaoFiscal(this);
	}

	@Override
	public void postInitialize() {
	}

	/**
	 * Adiciona 1 Objeto a Tabela de Publicidade
	 * 
	 * @param publicidadeRelatorioFiscal
	 */
	public void insertObjTablePublicidade(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal) {
		((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtblPublicidade().insertObject(publicidadeRelatorioFiscal);
		((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtblPublicidade().clearSelection();
		((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtxtPublicidade().setText("");
	}

	public void updateObjTablePublicidade(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal) {
		// With no row selected there is no object to replace, so the whole table is reloaded
		// through populaTblPublicidade and the argument is ignored; otherwise only the selected
		// row receives the new object.
		if (((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtblPublicidade().getSelectionModel().isSelectionEmpty()) {
			((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().populaTblPublicidade();
			((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtxtPublicidade().setText("");
		} else {
			((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtblPublicidade().updateObjectSelected(publicidadeRelatorioFiscal);
		}
	}

	public void removeObjTablePublicidade() {
		((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtxtPublicidade().setText("");
		// The text field is cleared in both branches; with no selection there is no row to remove,
		// so the table is reloaded instead.
		if (((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtblPublicidade().getSelectionModel().isSelectionEmpty()) {
			((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().populaTblPublicidade();
		} else {
			((PnlRelatorioGestaoFiscal) pnlInner).getPnlFramePublicidade().getJtblPublicidade().removeObjectSelected();
		}
	}

	/**
	 * Adiciona 1 Objeto a Tabela de ResponsabilidadeFiscal
	 * 
	 * @param responsabilidadeFiscal
	 */
	public void insertObjTableResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal) {
		((PnlRelatorioGestaoFiscal) pnlInner).insertObjTableResponsabilidadeFiscal(responsabilidadeFiscal);
	}

	/**
	 * Like the insert and remove methods beside it, this only forwards the call to the panel.
	 */
	public void updateObjTableResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal) {
		((PnlRelatorioGestaoFiscal) pnlInner).updateObjTableResponsabilidadeFiscal(responsabilidadeFiscal);
	}

	public void removeObjTableResponsabilidadeFiscal() {
		((PnlRelatorioGestaoFiscal) pnlInner).removeObjTableResponsabilidadeFiscal();
	}
}
