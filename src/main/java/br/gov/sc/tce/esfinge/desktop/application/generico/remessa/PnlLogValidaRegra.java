/*
 * Panel of the rule-validation log (FrmLogValidaRegra): one table of the entries (error type,
 * file, message) over LogTableModelRem, which the frame fills with the result of its listing
 * action.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.model.LogTableModelRem;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Este painel exibe o log da validação das regras
 */
public class PnlLogValidaRegra extends PnlInner {

	/**
	 * Each component field stays null until its getter first runs, and the getter then builds it
	 * once, so code should go through the getters and not read the fields directly.
	 */
	private JPanel pnlLogValidaRegra = null;
	private JScrollPaneTab scrlPneTbl = null;
	private JTableSorter jtblLog = null;
	private LogTableModelRem logTableModel = null;

	/**
	 * The whole component tree is built here, right after the superclass constructor returns.
	 */
	public PnlLogValidaRegra(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		add(getPnlLogValidaRegra());
	}

	private JPanel getPnlLogValidaRegra() {
		if (pnlLogValidaRegra == null) {
			pnlLogValidaRegra = new JPanel();
			// In BorderLayout the CENTER component takes all the panel's space, so the log table
			// grows with the frame.
			pnlLogValidaRegra.setLayout(new BorderLayout());
			pnlLogValidaRegra.add(getScrlPneTbl(), BorderLayout.CENTER);
		}
		return pnlLogValidaRegra;
	}

	private JScrollPaneTab getScrlPneTbl() {
		if (scrlPneTbl == null) {
			scrlPneTbl = new JScrollPaneTab();
			// Calling getJtblLog here also creates the table model, because the table is built
			// from it.
			scrlPneTbl.getViewport().add(getJtblLog());
		}
		return scrlPneTbl;
	}

	private JTable getJtblLog() {
		if (jtblLog == null) {
			// The model's column count fixes the width settings below: columns 0, 1 and 2 get
			// preferred widths 100, 250 and 650, and getColumn with an index that does not exist
			// throws.
			jtblLog = new JTableSorter(getLogTableModel());
			jtblLog.getColumnModel().getColumn(0).setPreferredWidth(100);
			jtblLog.getColumnModel().getColumn(1).setPreferredWidth(250);
			jtblLog.getColumnModel().getColumn(2).setPreferredWidth(650);
		}
		return jtblLog;
	}

	/**
	 * The table uses this same model instance, so rows the frame puts into it appear in the table.
	 */
	public LogTableModelRem getLogTableModel() {
		if (logTableModel == null) {
			logTableModel = new LogTableModelRem();
		}
		return logTableModel;
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// This log panel supplies no GenericPnlInit, and the other PnlInner callbacks are empty
		// because it has no editable fields or list selections.
		return null;
	}

	@Override
	public void enableComponents(boolean enabled) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String id) {
	}

	@Override
	public void deselectObjectFromTable(String id) {
	}
}
