/*
 * Master window that lists precatorios in a PnlPrecatorioPri table. It handles no button commands
 * itself. After each successful save, FrmCadPrecatorio calls the insert, update and remove methods
 * here to keep the table and the id field in step with the database.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.precatorio;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Precatorio;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmPrecatorioPri extends FrmGeneric {

	public FrmPrecatorioPri() {
		super("", "FrmPrecatorioPri");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlPrecatorioPri(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent arg0) {
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}

	/**
	 * Adds the saved record as a row, clears the selected row's selection and empties the id
	 * field.
	 */
	public void insereObjTablePrecatorio(Precatorio precatorio) {

		((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().insertObject(precatorio);
		((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().removeRowSelectionInterval(
				((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().getSelectedRow(),
				((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().getSelectedRow());
		((PnlPrecatorioPri) getPnlInner()).getJtxtIdPrecatorio().setText("");
	}

	public void updateObjTablePrecatorio(Precatorio precatorio) {

		// With no row selected the whole table is reloaded and the id field cleared; otherwise
		// only the selected row is replaced.
		if (((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().getSelectionModel().isSelectionEmpty()) {
			((PnlPrecatorioPri) getPnlInner()).populaTblPrecatorio();
			((PnlPrecatorioPri) getPnlInner()).getJtxtIdPrecatorio().setText("");
		} else {
			((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().updateObjectSelected(precatorio);
		}
	}

	/**
	 * The id field is always emptied; the selected row is removed, or the table is reloaded when
	 * nothing is selected.
	 */
	public void removeObjTablePrecatorio() {

		((PnlPrecatorioPri) getPnlInner()).getJtxtIdPrecatorio().setText("");

		if (((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().getSelectionModel().isSelectionEmpty()) {
			((PnlPrecatorioPri) getPnlInner()).populaTblPrecatorio();
		} else {
			((PnlPrecatorioPri) getPnlInner()).getJtblPrecatorio().removeObjectSelected();
		}
	}
	
}
