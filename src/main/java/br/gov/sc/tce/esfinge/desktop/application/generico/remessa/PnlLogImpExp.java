/*
 * Panel of the remessa log (FrmLogImpExp of the remessa): a table of the entries (error type,
 * file, message) over LogTableModelRem, with radio buttons above it that load all entries
 * (LIST_LOG_REMESSA) or only the alerts or the blocking errors (LIST_LOG_REMESSA_TIPO_ERRO).
 * getTipoErro tells the frame which of them is shown, for its report.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.model.LogTableModelRem;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

/**
 * Este painel exibe o log da remessa
 */
public class PnlLogImpExp extends PnlInner {

	/** Nenhum filtro: todas as entradas. */
	private static final int TODAS = -1;

	/**
	 * Outer BorderLayout panel with jpnlPrincipal in its centre.
	 */
	private JPanel pnlLogImpExp = null;
	private JPanel jpnlPrincipal = null;
	private JPanel jpnlDetalhe = null;
	private JRadioButton jrdbTodas = null;
	private JRadioButton jrdbAlerta = null;
	private JRadioButton jrdbImpeditiva = null;
	/**
	 * Created in getPnlDetalhe; it lets only one of the three radios be selected at a time.
	 */
	private ButtonGroup buttonGroup = null;
	private JScrollPaneTab scrlPneTbl = null;
	private JTableSorter jtblLog = null;
	/**
	 * Built lazily by getLogTableModel and shared by the table and the frame; each load passes its
	 * results to addDataList.
	 */
	private LogTableModelRem logTableModel = null;

	/**
	 * Filtro mostrado: Log.TIPO_ERRO_IMPEDITIVO, Log.TIPO_ERRO_ALERTA ou TODAS.
	 */
	private int tipoErro = TODAS;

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

			// Row 0 holds the radio panel, centred at its own size, with 15 pixels above it and 8
			// below.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.insets = new Insets(15, 0, 8, 0);
			jpnlPrincipal.add(getPnlDetalhe(), gbConstraints);

			// only the table takes the room the panel gets
			buildConstraints(gbConstraints, 0, 1, 1, 1, 100, 60);
			gbConstraints.fill = GridBagConstraints.BOTH;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(0, 0, 0, 0);
			jpnlPrincipal.add(getScrlPneTbl(), gbConstraints);
		}
		return jpnlPrincipal;
	}

	private JPanel getPnlDetalhe() {
		if (jpnlDetalhe == null) {
			jpnlDetalhe = new JPanel(new GridBagLayout());
			// The group exists only once this getter has run, so the radios join it here and
			// nowhere else.
			buttonGroup = new ButtonGroup();
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;

			buttonGroup.add(getJrdbTodas());
			buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
			jpnlDetalhe.add(getJrdbTodas(), constraints);

			buildConstraints(constraints, 1, 0, 1, 1, 0, 0);
			// Fixed 80-pixel struts in columns 1 and 3 keep the radios apart.
			jpnlDetalhe.add(Box.createHorizontalStrut(80), constraints);

			buttonGroup.add(getJrdbAlerta());
			buildConstraints(constraints, 2, 0, 1, 1, 0, 0);
			jpnlDetalhe.add(getJrdbAlerta(), constraints);

			buildConstraints(constraints, 3, 0, 1, 1, 0, 0);
			jpnlDetalhe.add(Box.createHorizontalStrut(80), constraints);

			buttonGroup.add(getJrdbImpeditiva());
			buildConstraints(constraints, 4, 0, 1, 1, 0, 0);
			jpnlDetalhe.add(getJrdbImpeditiva(), constraints);

			// the frame loads every entry first
			getJrdbTodas().setSelected(true);

			jpnlDetalhe.setBorder(SwingUtils.getDefaultTitledBorder("PnlLogImpExp.1"));
		}
		return jpnlDetalhe;
	}

	private JRadioButton getJrdbTodas() {
		if (jrdbTodas == null) {
			jrdbTodas = new JRadioButton(MessagesApplication.getString("PnlLogImpExp.8"));
			// Only user selection triggers a load; setSelected does not fire ActionEvents, so
			// nothing is loaded while the panel is built.
			jrdbTodas.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					carregaTodosLogs();
				}
			});
		}
		return jrdbTodas;
	}

	private JRadioButton getJrdbAlerta() {
		if (jrdbAlerta == null) {
			jrdbAlerta = new JRadioButton(MessagesApplication.getString("PnlLogImpExp.9"));
			jrdbAlerta.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					carregaLogPorTipo(Log.TIPO_ERRO_ALERTA);
				}
			});
		}
		return jrdbAlerta;
	}

	private JRadioButton getJrdbImpeditiva() {
		if (jrdbImpeditiva == null) {
			jrdbImpeditiva = new JRadioButton(MessagesApplication.getString("PnlLogImpExp.10"));
			jrdbImpeditiva.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					carregaLogPorTipo(Log.TIPO_ERRO_IMPEDITIVO);
				}
			});
		}
		return jrdbImpeditiva;
	}

	private void carregaLogPorTipo(int tipo) {
		try {
			// The frame parameter is set before the action reads it. The tipoErro field changes
			// only after the rows arrive, so after a failure it still names what the table shows.
			super.addParameter("tipoErro", tipo);
			ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) super.executeAction("LIST_LOG_REMESSA_TIPO_ERRO");
			getLogTableModel().addDataList((List) retornoLogOk.getListResults());
			tipoErro = tipo;
		} catch (SfingeScreenException ex) {
			ex.printStackTrace();
			// The button group has already moved to the pressed radio, so this moves the selection
			// back to match the rows.
			marcaFiltroMostrado();
		}
	}

	/**
	 * After a failed load, selects again the radio of the filter whose rows the table still shows.
	 */
	private void marcaFiltroMostrado() {
		// Any value other than TODAS or the alert type selects Impeditiva.
		if (tipoErro == TODAS) {
			getJrdbTodas().setSelected(true);
		} else if (tipoErro == Log.TIPO_ERRO_ALERTA) {
			getJrdbAlerta().setSelected(true);
		} else {
			getJrdbImpeditiva().setSelected(true);
		}
	}

	private void carregaTodosLogs() {
		try {
			// Loads without a type filter, then records TODAS as the filter shown.
			ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) super.executeAction("LIST_LOG_REMESSA");
			getLogTableModel().addDataList((List) retornoLogOk.getListResults());
			tipoErro = TODAS;
		} catch (SfingeScreenException ex) {
			ex.printStackTrace();
			marcaFiltroMostrado();
		}
	}

	private JScrollPaneTab getScrlPneTbl() {
		if (scrlPneTbl == null) {
			scrlPneTbl = new JScrollPaneTab();
			scrlPneTbl.getViewport().add(getJtblLog());
		}
		return scrlPneTbl;
	}

	private JTable getJtblLog() {
		if (jtblLog == null) {
			// Sets widths 100, 250 and 650 for the first three columns, so the model must have at
			// least three columns.
			jtblLog = new JTableSorter(getLogTableModel());
			jtblLog.getColumnModel().getColumn(0).setPreferredWidth(100);
			jtblLog.getColumnModel().getColumn(1).setPreferredWidth(250);
			jtblLog.getColumnModel().getColumn(2).setPreferredWidth(650);
		}
		return jtblLog;
	}

	public LogTableModelRem getLogTableModel() {
		if (logTableModel == null) {
			logTableModel = new LogTableModelRem();
		}
		return logTableModel;
	}

	/**
	 * Tipo de erro das entradas mostradas: 0 impeditivo, 1 alerta, -1 todas.
	 */
	public int getTipoErro() {
		return tipoErro;
	}

	/**
	 * Sets only position, span and weights. Fill, anchor and insets keep what the caller last set,
	 * which is why getPnlPrincipal sets them again before each add.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns null, so no action names are given for this panel.
		return null;
	}

	/**
	 * The remaining hooks are empty, because this panel has no editable fields and receives
	 * nothing from list tables.
	 */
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
