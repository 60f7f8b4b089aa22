/*
 * Panel of the export log: one table with the file, the record's identification, the line and the
 * message of each entry, over the same LogTableModel as the import log. FrmLogImpExp fills the
 * model with the result of LIST_LOG_EXPORTACAO. The export log has no filter by error type, so the
 * panel has no radio buttons.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.exportacao;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.generico.importacao.model.LogTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Este painel exibe o log da exportação
 */
public class PnlLogImpExp extends PnlInner {

	private JPanel pnlLogImpExp = null;
	private JPanel jpnlPrincipal = null;
	private JScrollPaneTab scrlPneTbl = null;
	private JTableSorter jtblLog = null;
	private LogTableModel logTableModel = null;

	public PnlLogImpExp(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		add(getPnlLogImpExp());
	}

	private JPanel getPnlLogImpExp() {
		if (pnlLogImpExp == null) {
			pnlLogImpExp = new JPanel();
			pnlLogImpExp.setLayout(new BorderLayout());
			pnlLogImpExp.add(getPnlPrincipal(), BorderLayout.CENTER);
		}
		return pnlLogImpExp;
	}

	private JPanel getPnlPrincipal() {
		if (jpnlPrincipal == null) {
			jpnlPrincipal = new JPanel(new GridBagLayout());
			GridBagConstraints gbConstraints = new GridBagConstraints();
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 0;
			gbConstraints.weightx = 100;
			gbConstraints.weighty = 60;
			gbConstraints.fill = GridBagConstraints.BOTH;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(15, 0, 0, 0);
			jpnlPrincipal.add(getScrlPneTbl(), gbConstraints);
		}
		return jpnlPrincipal;
	}

	private JScrollPaneTab getScrlPneTbl() {
		if (scrlPneTbl == null) {
			scrlPneTbl = new JScrollPaneTab();
			scrlPneTbl.getViewport().add(getJtblLog());
		}
		return scrlPneTbl;
	}

	public JTable getJtblLog() {
		if (jtblLog == null) {
			jtblLog = new JTableSorter(getLogTableModel());
			// as larguras das colunas do log da importação
			jtblLog.getColumnModel().getColumn(0).setPreferredWidth(200);
			jtblLog.getColumnModel().getColumn(1).setPreferredWidth(200);
			jtblLog.getColumnModel().getColumn(2).setPreferredWidth(50);
			jtblLog.getColumnModel().getColumn(3).setPreferredWidth(900);
		}
		return jtblLog;
	}

	public LogTableModel getLogTableModel() {
		if (logTableModel == null) {
			logTableModel = new LogTableModel();
		}
		return logTableModel;
	}

	public void postInitialize() {
	}

	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	public void enableComponents(boolean enabled) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public void recieveObjectFromTable(IListTableObject object, String id) {
	}

	public void deselectObjectFromTable(String id) {
	}
}
