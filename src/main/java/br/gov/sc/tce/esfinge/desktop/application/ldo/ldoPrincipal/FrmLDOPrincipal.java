/*
 * Main LDO screen, opened from the menu. It hosts PnlLDOPrincipal and keeps its tables in step when
 * FrmCadLDO or FrmCadAcaoLDO save or remove a record: a change to the LDO table empties the action,
 * target and hearing tables below it, and a change to the action table empties the target table.
 * Every method reaches the widgets through getPnlInner, cast to PnlLDOPrincipal.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmLDOPrincipal extends FrmGeneric {

	public FrmLDOPrincipal() {
		super("", "FrmLDOPrincipal");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlLDOPrincipal(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	private PnlLDOPrincipal getPnl() {
		return (PnlLDOPrincipal) this.getPnlInner();
	}

	/**
	 * Adds the LDO just included. A new LDO has no actions or hearings yet, so the tables below are
	 * emptied and the action controls wait for an LDO to be chosen.
	 */
	public void insereObjTableLDO(LeiDiretrizesOrcamentaria ldo) {
		this.removeAllObjTableMetaPrioridade();
		this.removeAllObjTableAcaoLdo();
		this.removeAllObjTableAudiencia();
		getPnl().getJtblLDO().insertObject(ldo);
		getPnl().getJtblLDO().clearSelection();
		getPnl().getJtxtIdLDO().setText("");
		getPnl().habilitaAcao(false);
	}

	/**
	 * With no row selected the table is reloaded; otherwise the selected row is replaced in place.
	 */
	public void alteraObjTableLDO(LeiDiretrizesOrcamentaria ldo) {
		if (getPnl().getJtblLDO().getSelectionModel().isSelectionEmpty()) {
			getPnl().populaTblLDO();
			this.removeAllObjTableMetaPrioridade();
			this.removeAllObjTableAcaoLdo();
			this.removeAllObjTableAudiencia();
			getPnl().habilitaAcao(false);
		} else {
			getPnl().getJtblLDO().updateObjectSelected(ldo);
		}
	}

	/**
	 * Drops the selected LDO row, or reloads the table when nothing is selected.
	 */
	public void removeObjTableLDO() {
		if (getPnl().getJtblLDO().getSelectionModel().isSelectionEmpty())
			getPnl().populaTblLDO();
		else
			getPnl().getJtblLDO().removeObjectSelected();
		this.removeAllObjTableMetaPrioridade();
		this.removeAllObjTableAcaoLdo();
		this.removeAllObjTableAudiencia();
		getPnl().getJtblLDO().clearSelection();
		getPnl().getJtxtIdLDO().setText("");
		getPnl().habilitaAcao(false);
	}

	/**
	 * Adds the action just included; the targets shown belonged to another action, so they go.
	 */
	public void insereObjTableAcaoLDO(AcaoLDO acaoLDO) {
		this.removeAllObjTableMetaPrioridade();
		getPnl().getJtblAcaoLDO().insertObject(acaoLDO);
		getPnl().getJtblAcaoLDO().clearSelection();
		getPnl().getJtxtIdAcaoLDO().setText("");
	}

	/**
	 * Drops the selected action row, or reloads the actions of the selected LDO when nothing is
	 * selected.
	 */
	public void removeObjTableAcaoLDO() {
		if (getPnl().getJtblAcaoLDO().getSelectionModel().isSelectionEmpty())
			getPnl().populaTblAcaoLDO();
		else
			getPnl().getJtblAcaoLDO().removeObjectSelected();
		this.removeAllObjTableMetaPrioridade();
		getPnl().getJtblAcaoLDO().clearSelection();
		getPnl().getJtxtIdAcaoLDO().setText("");
	}

	public void removeAllObjTableAudiencia() {
		removeAll(getPnl().getJtblAudiencia());
	}

	public void removeAllObjTableAcaoLdo() {
		removeAll(getPnl().getJtblAcaoLDO());
		getPnl().getJtxtIdAcaoLDO().setText("");
	}

	public void removeAllObjTableMetaPrioridade() {
		removeAll(getPnl().getJtblMetaPrioridade());
	}

	/**
	 * The row count is read once and row 0 removed that many times, since each removal shifts the
	 * rows up.
	 */
	private static void removeAll(JTableCompetencia tabela) {
		tabela.clearSelection();
		for (int index = 0, max = tabela.getRowCount(); index < max; index++)
			tabela.removeObject(0);
		tabela.repaint();
	}

	public void mudaTela(FrmGeneric frm) {
		super.changeFrame(frm, true);
	}
}
