/*
 * Shows the additional-credit resource sources of the current released period in a sortable table,
 * with a text field and an open button above it. Every component is built lazily by its getter and
 * cached in a field. The period number is read before the table model is built, because the model
 * needs it. Picking a row copies its legislation number into the text field, and emptying the
 * field clears the row selection. The button hands the selected row's object to a new registration
 * screen through the owning frame; populaTblFonteRecursoCreditoAdicional reloads the data and
 * removeAll tears everything down.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKFonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.fonteRecursoCreditoAdicional.model.FonteRecursoCreditoAdicionalTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PnlFonteRecursoCreditoAdicionalPri extends PnlInner {

	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;
	private JPanel pnlFonteRecursoCreditoAdicional = null;
	private JTextField jtxtFonteRecursoCreditoAdicional = null;
	private JButton jbtnAbrirFonteRecursoCreditoAdicional = null;
	private JTableCompetencia jtblFonteRecursoCreditoAdicional = null;
	private JScrollPaneTab scrlPneTblFonteRecursoCreditoAdicional = null;
	private FonteRecursoCreditoAdicionalTableModel fonteRecursoCreditoAdicionalTableModel = null;

	/**
	 * Read once in initialize and passed to every table model this panel builds, including the
	 * ones rebuilt by populaTblFonteRecursoCreditoAdicional.
	 */
	private long competenciaAtual;

	public PnlFonteRecursoCreditoAdicionalPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		// Must be assigned before getPnlContent runs, since that call reaches
		// getFonteRecursoCreditoAdicionalTableModel, which reads this value.
		competenciaAtual = super.getCompetenciaLiberada()
				.getNumeroCompetencia();
		this.add(getPnlContent(), null);
	}

	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			// The tables panel fills the centre, so it takes all the space the layout gives this
			// panel.
			pnlContent.add(getPnlTabelas(), BorderLayout.CENTER);
		}
		return pnlContent;
	}

	public JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			// A 1x1 grid makes its one child panel fill the whole area.
			pnlTabelas.setLayout(new GridLayout(1, 1));
			pnlTabelas.add(getPnlFonteRecursoCreditoAdicional());
		}
		return pnlTabelas;
	}

	private JPanel getPnlFonteRecursoCreditoAdicional() {
		// One constraints object serves all three add calls; GridBagLayout keeps its own copy on
		// each add, so changing it afterwards does not move components already added.
		java.awt.GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlFonteRecursoCreditoAdicional == null) {
			pnlFonteRecursoCreditoAdicional = new JPanel();
			pnlFonteRecursoCreditoAdicional.setLayout(new GridBagLayout());
			pnlFonteRecursoCreditoAdicional.setBorder(SwingUtils
					.getDefaultTitledBorder("PnlFonteRecursoCreditoAdicionalPri.0"));
			// Text field at column 0, row 0, with horizontal weight 50 and vertical weight 20;
			// with fill NONE it keeps its 130x20 preferred size.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 20);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlFonteRecursoCreditoAdicional.add(
					getJtxtFonteRecursoCreditoAdicional(), gbConstraints);
			// Button at column 1, row 0, with vertical weight 0; fill stays NONE from the previous
			// step, and only the anchor changes.
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.NORTHEAST;
			pnlFonteRecursoCreditoAdicional.add(
					getJbtnAbrirFonteRecursoCreditoAdicional(), gbConstraints);
			// The scroll pane spans both columns of row 1 and has the largest vertical weight (80
			// of 100), so with fill BOTH it takes most of the height, whatever its own preferred
			// size.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlFonteRecursoCreditoAdicional.add(
					getScrlPneTblFonteRecursoCreditoAdicional(), gbConstraints);
		}
		return pnlFonteRecursoCreditoAdicional;
	}

	public JTextField getJtxtFonteRecursoCreditoAdicional() {
		if (jtxtFonteRecursoCreditoAdicional == null) {
			jtxtFonteRecursoCreditoAdicional = new JTextField();
			jtxtFonteRecursoCreditoAdicional.setPreferredSize(new Dimension(130,
					20));
			jtxtFonteRecursoCreditoAdicional
					.setHorizontalAlignment(SwingConstants.LEFT);
			jtxtFonteRecursoCreditoAdicional.setEditable(true);
			jtxtFonteRecursoCreditoAdicional.addKeyListener(
					new java.awt.event.KeyListener() {
						public void keyPressed(java.awt.event.KeyEvent event) {
						}

						public void keyReleased(java.awt.event.KeyEvent event) {
							// When a key release leaves the field empty, any row selection is
							// dropped, so the open button then sends no selected object.
							if (jtxtFonteRecursoCreditoAdicional.getText()
									.equals("")
									|| jtxtFonteRecursoCreditoAdicional
											.getText() == null) {
								jtxtFonteRecursoCreditoAdicional.requestFocus();
								// Removes only the interval from the lead selected row to itself,
								// which covers the single row that a click selects.
								if (!jtblFonteRecursoCreditoAdicional.getSelectionModel()
										.isSelectionEmpty())
									jtblFonteRecursoCreditoAdicional
											.removeRowSelectionInterval(
													jtblFonteRecursoCreditoAdicional
															.getSelectedRow(),
													jtblFonteRecursoCreditoAdicional
															.getSelectedRow());
							}
						}

						public void keyTyped(java.awt.event.KeyEvent event) {
						}
					});
		}
		return jtxtFonteRecursoCreditoAdicional;
	}

	public JButton getJbtnAbrirFonteRecursoCreditoAdicional() {
		if (jbtnAbrirFonteRecursoCreditoAdicional == null) {
			jbtnAbrirFonteRecursoCreditoAdicional = new JButton(
					MessagesApplication
							.getString("PnlFonteRecursoCreditoAdicionalPri.1"));
			jbtnAbrirFonteRecursoCreditoAdicional
					.addActionListener(new java.awt.event.ActionListener() {

						public void actionPerformed(
								java.awt.event.ActionEvent e) {

							// If the check below fails, the registration screen gets an empty map.
							Hashtable params = new Hashtable();

							// Both conditions must hold: the text, trimmed, is not empty and a row
							// is selected. Text of only spaces counts as empty here, while the key
							// listener compares the untrimmed text.
							if (!getJtxtFonteRecursoCreditoAdicional()
									.getText().trim().equals("")
									&& !jtblFonteRecursoCreditoAdicional.getSelectionModel()
											.isSelectionEmpty()) {
								// The selected row index is passed straight to the table model to
								// fetch that row's object.
								params.put("fonteRecursoCreditoAdicional",
										fonteRecursoCreditoAdicionalTableModel
												.getFonteRecursoCreditoAdicional(jtblFonteRecursoCreditoAdicional
														.getSelectedRow()));
							}
							((FrmFonteRecursoCreditoAdicionalPri) getFrmGeneric())
									.mudaTela(new FrmCadFonteRecursoCreditoAdicional(
											params));
						}
					});
		}
		return jbtnAbrirFonteRecursoCreditoAdicional;
	}

	private JScrollPaneTab getScrlPneTblFonteRecursoCreditoAdicional() {
		if (scrlPneTblFonteRecursoCreditoAdicional == null) {
			scrlPneTblFonteRecursoCreditoAdicional = new JScrollPaneTab();
			scrlPneTblFonteRecursoCreditoAdicional
					.setViewportView(getJtblFonteRecursoCreditoAdicional());
			scrlPneTblFonteRecursoCreditoAdicional.setPreferredSize(new Dimension(
					367, 100));
		}
		return scrlPneTblFonteRecursoCreditoAdicional;
	}

	public JTableSorter getJtblFonteRecursoCreditoAdicional() {
		if (jtblFonteRecursoCreditoAdicional == null) {
			// Building the table builds or reuses the cached table model, which may load the data
			// the first time.
			jtblFonteRecursoCreditoAdicional = new JTableCompetencia(
					getFonteRecursoCreditoAdicionalTableModel());
			DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer render = new DefaultTableCellRenderer();
			render.setHorizontalAlignment(SwingConstants.CENTER);
			// Columns 1 and 2 must exist in the model; column 1 gets a wider preferred width and
			// column 2 gets centred text.
			jtblFonteRecursoCreditoAdicional.getColumnModel().getColumn(1)
					.setPreferredWidth(200);
			jtblFonteRecursoCreditoAdicional.getColumnModel().getColumn(2)
					.setCellRenderer(render);
			jtblFonteRecursoCreditoAdicional.repaint();
			jtblFonteRecursoCreditoAdicional.getSelectionModel()
					.addListSelectionListener(
							new javax.swing.event.ListSelectionListener() {
								public void valueChanged(
										javax.swing.event.ListSelectionEvent e) {
									// The field updates only on the final event with the adjusting
									// flag cleared, and only while a row is selected; events still
									// adjusting change nothing.
									if (!e.getValueIsAdjusting()
											&& !jtblFonteRecursoCreditoAdicional.getSelectionModel()
													.isSelectionEmpty()) {
										// The field shows the legislation number taken from the
										// legal text of the selected row's object.
										jtxtFonteRecursoCreditoAdicional
												.setText(fonteRecursoCreditoAdicionalTableModel
														.getFonteRecursoCreditoAdicional(
																jtblFonteRecursoCreditoAdicional
																		.getSelectedRow())
														.getTextoJuridico()
														.getNumeroLegislacao());
										// Puts the caret at the start with no text highlighted.
										jtxtFonteRecursoCreditoAdicional.select(
												0, 0);
									}
								}
							});
		}
		return jtblFonteRecursoCreditoAdicional;
	}

	private FonteRecursoCreditoAdicionalTableModel getFonteRecursoCreditoAdicionalTableModel() {
		if (fonteRecursoCreditoAdicionalTableModel == null) {
			try {
				// Fetches the list through the named action; the result is cast to the return type
				// that carries the list.
				RetornoOKFonteRecursoCreditoAdicional retorno = (RetornoOKFonteRecursoCreditoAdicional) executeAction("PRI_LIST_FONTE_RECURSO_CREDITO_ADICIONAL");
				List lstFonteRecursoCreditoAdicional = retorno
						.getListFonteRecursoCreditoAdicional();
				fonteRecursoCreditoAdicionalTableModel = new FonteRecursoCreditoAdicionalTableModel(
						lstFonteRecursoCreditoAdicional, competenciaAtual);
			} catch (SfingeScreenException e) {
				// If loading fails, a model is built with only the period number, so the table
				// still builds rather than the screen failing.
				fonteRecursoCreditoAdicionalTableModel = new FonteRecursoCreditoAdicionalTableModel(
						competenciaAtual);
			}
		}
		return fonteRecursoCreditoAdicionalTableModel;
	}
	
	@Override
	public void postInitialize() {
		// Sem necessidade de uso
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Sem necessidade de uso
		return null;
	}

	@Override
	public void enableComponents(boolean b) {
		// Sem necessidade de uso
	}

	@Override
	public void editableComponents(boolean b) {
		// Sem necessidade de uso
	}

	@Override
	public void clearFields() {
		// Sem necessidade de uso
	}

	@Override
	public void recieveObjectFromTable(IListTableObject table, String comando) {
		// Sem necessidade de uso
	}

	@Override
	public void deselectObjectFromTable(String comando) {
		// Sem necessidade de uso
	}

	public void populaTblFonteRecursoCreditoAdicional() {
		// Nulling the cached model makes the getter below run the list action again instead of
		// returning the old data.
		this.fonteRecursoCreditoAdicionalTableModel = null;
		// Clears the selection before the model is swapped, so no stale row index stays selected
		// against the new data.
		this.jtblFonteRecursoCreditoAdicional.clearSelection();
		TableSorter sorter = new TableSorter(
				getFonteRecursoCreditoAdicionalTableModel());
		this.jtxtFonteRecursoCreditoAdicional.setText("");
		// Reading these fields directly depends on initialize having already built them; otherwise
		// these calls throw a NullPointerException.
		this.jtxtFonteRecursoCreditoAdicional.setEnabled(true);
		this.jtblFonteRecursoCreditoAdicional.setEnabled(true);
		this.jbtnAbrirFonteRecursoCreditoAdicional.setEnabled(true);
		// The new sorter replaces the table's model, so the column width and renderer are applied
		// again below, as in the table getter.
		this.jtblFonteRecursoCreditoAdicional.setModel(sorter);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);
		this.jtblFonteRecursoCreditoAdicional.getColumnModel().getColumn(1)
				.setPreferredWidth(200);
		this.jtblFonteRecursoCreditoAdicional.getColumnModel().getColumn(2)
				.setCellRenderer(render);
		this.jtblFonteRecursoCreditoAdicional.repaint();
	}

	/**
	 * Sets only the grid position, the span and the weights; fill, anchor and insets keep whatever
	 * the caller last set, so callers set those after this call.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw,
			int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	/**
	 * Remove todos os componentes e listeners da tela.
	 */
	@Override
	public void removeAll() {
		// Each getter builds its component if it is missing, so this teardown always works on real
		// objects. For each component, listeners are removed before its children.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlTabelas());
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlFonteRecursoCreditoAdicional());
		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getPnlFonteRecursoCreditoAdicional().removeAll();
		SwingUtils.removeAllListeners(getJtxtFonteRecursoCreditoAdicional());
		getJtxtFonteRecursoCreditoAdicional().removeAll();
		SwingUtils
				.removeAllListeners(getJbtnAbrirFonteRecursoCreditoAdicional());
		getJbtnAbrirFonteRecursoCreditoAdicional().removeAll();
		SwingUtils.removeAllListeners(getJtblFonteRecursoCreditoAdicional());
		getJtblFonteRecursoCreditoAdicional().removeAll();
		SwingUtils
				.removeAllListeners(getScrlPneTblFonteRecursoCreditoAdicional());
		getScrlPneTblFonteRecursoCreditoAdicional().removeAll();
	}

}
