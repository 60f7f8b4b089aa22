/*
 * Builds a Swing screen with two stacked tables: budget-guideline records (LDO), fetched once
 * through the action "PRI_LIST_LDO", and the compensation records of whichever LDO row is
 * selected, fetched through "PRI_LIST_COMP_RENUNCIA". Selecting an LDO row clears the text field
 * and rebuilds the lower table. Selecting a compensation row copies its description into the text
 * field. The button collects the chosen LDO and, when the field is not blank, the chosen
 * compensation into a Hashtable, then hands it to a new FrmCadCompensacaoRenuncia.
 * competenciaAtual is read before any table is built and flows into every table model and into the
 * rule that refuses to open the form.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKCompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.compensacaoRenuncia.model.CompRenunciaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *
 * Tela de consultar de compensação da renúncia, onde podemos acessar a inclusão.
 */
public class PnlCompRenunciaPri extends PnlInner {

	/**
	 * Every component field is built lazily by its getter on first call, so null means not yet
	 * created and each getter always returns the same instance afterwards.
	 */
	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;

	private JPanel pnlLDO = null;
	private JPanel pnlCompRenuncia = null;

	private JTextField jtxtIdCompRenuncia = null;
	private JButton jbtnAbrirCompRenuncia = null;

	/**
	 * Single-selection table whose selected row decides which compensations the lower table shows.
	 */
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblCompRenuncia = null;

	private JScrollPaneTab scrlPneTblLDO = null;
	private JScrollPaneTab scrlPneTblCompRenuncia = null;

	/**
	 * Built once by getLDOTableModel and also used directly to read rows, since jtblLDO is given
	 * this model without a sorter.
	 */
	private LDOTableModel ldoTableModel = null;
	/**
	 * Stays null until the first LDO selection runs populaTblCompRenuncia; the lower table's
	 * initial model is a separate instance that is not held here. It is reset to null on every
	 * reload.
	 */
	private CompRenunciaTableModel compRenunciaTableModel = null;

	/**
	 * Number of the released competence from the base class; passed to both table models and
	 * compared with the selected LDO's competencia.
	 */
	private long competenciaAtual;

	/**
	 * Creates the panel for the given frame
	 */
	public PnlCompRenunciaPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	/**
	 * This method initializes this panel
	 */
	private void initialize() {
		// Must be set before getPnlContent runs, because building the LDO table creates its model
		// with this value.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Building pnlContent triggers the whole lazy chain: panels, scroll panes, both tables and
		// the LDO fetch.
		this.add(getPnlContent(), null);
	}


	/**
	 * This method initializes pnlContent
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(getPnlTabelas(), BorderLayout.CENTER);
		}

		return pnlContent;
	}

	/**
	 * This method initializes pnlTabelas
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			// With rows fixed at 2 and only two children, GridLayout computes (2 + 2 - 1) / 2 = 1
			// column, so the LDO panel sits above the compensation panel.
			pnlTabelas.setLayout(new GridLayout(2, 2));
			pnlTabelas.add(getPnlLDO());
			pnlTabelas.add(getPnlCompRenuncia());

		}
		return pnlTabelas;
	}

		/**
	 * This method initializes pnlLDO
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlLDO() {
		// A fresh constraints object is made on every call but only used the first time, when the
		// panel is built.
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlLDO == null) {
			pnlLDO = new JPanel();
			pnlLDO.setLayout(new GridBagLayout());
			pnlLDO.setBorder(SwingUtils
					.getDefaultTitledBorder("PnlLDOCompRenuncia.1"));

			// The scroll pane is the only child, so it takes all space; fill BOTH lets the table
			// stretch with the window.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;

			pnlLDO.add(getScrlPneTblLDO(), gbConstraints);
		}
		return pnlLDO;
	}

	/**
	 * This method initializes pnlCompRenuncia
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getPnlCompRenuncia() {
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlCompRenuncia == null) {
			pnlCompRenuncia = new JPanel();
			pnlCompRenuncia.setLayout(new GridBagLayout());
			pnlCompRenuncia.setBorder(SwingUtils
					.getDefaultTitledBorder("PnlLDOCompRenuncia.2"));

			// The same constraints object is reused for all three children, and buildConstraints
			// resets only position, span and weights. So fill NONE set here also holds for the
			// button below.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			
			pnlCompRenuncia.add(getJtxtIdCompRenuncia(), gbConstraints);

			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			
			pnlCompRenuncia.add(getJbtnAbrirCompRenuncia(), gbConstraints);

			// Row weights are the largest weighty in each row: 50 for the field and button row and
			// 50 for this row. Extra height is therefore split evenly between them.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;

			pnlCompRenuncia.add(getScrlPneTblCompRenuncia(), gbConstraints);
		}
		return pnlCompRenuncia;
	}

	/**
	 * This method initializes jtxtIdCompRenuncia
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxtIdCompRenuncia() {
		if (jtxtIdCompRenuncia == null) {
			jtxtIdCompRenuncia = new JTextField();
			// Keeps 130x20 because fill is NONE for this cell.
			jtxtIdCompRenuncia.setPreferredSize(new Dimension(130, 20));
			jtxtIdCompRenuncia.setEditable(true);

			jtxtIdCompRenuncia.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent k) {
				}

				// After any key release that leaves the field empty, the selected compensation row
				// is cleared. The button then treats the request as a new compensation.
				public void keyReleased(KeyEvent k) {
					if (jtxtIdCompRenuncia.getText().equals("")
							|| jtxtIdCompRenuncia.getText() == null) {
						jtxtIdCompRenuncia.requestFocus();
						if (!jtblCompRenuncia.getSelectionModel()
								.isSelectionEmpty()) {
							jtblCompRenuncia
									.removeRowSelectionInterval(
											jtblCompRenuncia.getSelectedRow(),
											jtblCompRenuncia.getSelectedRow());
						}
					}
				}

				public void keyTyped(KeyEvent k) {
				}
			});

		}

		return jtxtIdCompRenuncia;
	}

	/**
	 * This method initializes jbtnAbrirCompRenuncia
	 *
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnAbrirCompRenuncia() {
		if (jbtnAbrirCompRenuncia == null) {
			jbtnAbrirCompRenuncia = new JButton(MessagesApplication
					.getString("PnlLDOCompRenuncia.0"));
			jbtnAbrirCompRenuncia.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					Hashtable parametros = new Hashtable();
					CompensacaoRenuncia compensacaoRenuncia = null;
					LeiDiretrizesOrcamentaria ldo = null;
					
					// The selected LDO is passed under the key "LDO".
					if (!jtblLDO.getSelectionModel().isSelectionEmpty())
					{
						ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
						parametros.put("LDO", ldo);
					}
					
					// A blank field (after trim) means no compensation is passed, even if a row is
					// still selected. A non-blank field passes the selected row's record, or
					// nothing when no row is selected.
					if (jtxtIdCompRenuncia.getText().trim().equals(""))
					{
						compensacaoRenuncia = null;
					}
					else if (!jtblCompRenuncia.getSelectionModel().isSelectionEmpty())
					{
						compensacaoRenuncia = compRenunciaTableModel
								.getCompensacaoRenuncia(jtblCompRenuncia.getSelectedRow());
						parametros.put("CompensacaoRenuncia", compensacaoRenuncia);
					}

					// Refuses to open a new compensation for an LDO from an earlier competence and
					// shows error 1894. For example, an LDO competencia of 3 with competenciaAtual
					// 4 and a blank field gives the error. The same LDO with a selected
					// compensation opens the form.
					if (ldo == null)
					{
						return;
					}
					if ((ldo.competencia < competenciaAtual) && (compensacaoRenuncia == null))
					{
						showErrorDialog(1894L);
					}
					else
					{
						((FrmCompRenunciaPri) getFrmGeneric())
							.mudaTela(new FrmCadCompensacaoRenuncia(parametros));
					}
				}
			});
		}
		return jbtnAbrirCompRenuncia;
	}

	/**
	 * This method initializes scrlPneTblLDO
	 *
	 * @return JScrollPaneTab
	 */
	private JScrollPaneTab getScrlPneTblLDO() {
		if (scrlPneTblLDO == null) {
			scrlPneTblLDO = new JScrollPaneTab();
			scrlPneTblLDO.setViewportView(getJtblLDO());
			scrlPneTblLDO.setPreferredSize(new java.awt.Dimension(467, 140));
		}
		return scrlPneTblLDO;
	}

	/**
	 * This method initializes scrlPneTblCompRenuncia
	 *
	 * @return JScrollPaneTab
	 */
	private JScrollPaneTab getScrlPneTblCompRenuncia() {
		if (scrlPneTblCompRenuncia == null) {
			scrlPneTblCompRenuncia = new JScrollPaneTab();
			scrlPneTblCompRenuncia.setViewportView(getJtblCompRenuncia());
			scrlPneTblCompRenuncia.setPreferredSize(new java.awt.Dimension(467,
					100));
		}
		return scrlPneTblCompRenuncia;
	}

	/**
	 * This method initializes jtblLDO
	 *
	 * @return JTableCompetencia
	 */
	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			jtblLDO = new JTableCompetencia(getLDOTableModel());
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Columns 0, 2 and 3 are centred; column 1 keeps the default renderer.
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			renderer01.setHorizontalAlignment(SwingConstants.CENTER);

			jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer01);

			jtblLDO.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {

						public void valueChanged(ListSelectionEvent e) {
							// Ignores the intermediate events fired while the selection is still
							// changing, so the lower table reloads once per settled choice.
							if (!e.getValueIsAdjusting()) 
							{
								// getSelectedRow is -1 when the selection was cleared, and a
								// reload then would have no LDO to query.
								if (jtblLDO.getSelectedRow() >= 0)
								{
									// Cleared first so a description from the previous LDO's
									// compensation is not left behind. A blank field also means
									// "new compensation" to the button.
									jtxtIdCompRenuncia.setText("");
									populaTblCompRenuncia();
								}
							}
						}

					});
		}

		return jtblLDO;
	}

	/**
	 * This method initializes jtblCompRenuncia
	 *
	 * @return JTableCompetencia
	 */
	public JTableCompetencia getJtblCompRenuncia() {
		if (jtblCompRenuncia == null) {
			// This initial model is not stored in compRenunciaTableModel; the real data arrives
			// only through populaTblCompRenuncia.
			jtblCompRenuncia = new JTableCompetencia(
					new CompRenunciaTableModel(competenciaAtual));
			jtblCompRenuncia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// These widths last only until populaTblCompRenuncia swaps the model and sets 250/500.
			jtblCompRenuncia.getColumnModel().getColumn(0).setPreferredWidth(300);
			jtblCompRenuncia.getColumnModel().getColumn(1).setPreferredWidth(700);

			jtblCompRenuncia.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {

						public void valueChanged(ListSelectionEvent e) {
							if (!e.getValueIsAdjusting())
							{
								if (jtblCompRenuncia.getSelectedRow() >= 0)
								{
									// The description is read from compRenunciaTableModel using
									// the selected row index.
									jtxtIdCompRenuncia
									.setText(compRenunciaTableModel
											.getCompensacaoRenuncia(
													jtblCompRenuncia
															.getSelectedRow())
											.getDescricaoCompensacao());
									// Puts the caret at the start with no text highlighted, so the
									// beginning of a long description stays in view.
									jtxtIdCompRenuncia.select(0, 0);
								}
							}
						}
					});

		}

		return jtblCompRenuncia;
	}

	/**
	 * Reloads the compensation table for the selected LDO and enables its components.
	 */
	public void populaTblCompRenuncia()
	{
		// Nulling the cache forces getCompRenunciaTableModel to fetch again for the LDO row that
		// is now selected.
		compRenunciaTableModel = null;
		TableSorter sorter = new TableSorter(getCompRenunciaTableModel()); //Populando a tabela
		// Re-enables the three components that postInitialize disabled.
		jtxtIdCompRenuncia.setEnabled(true);
		jbtnAbrirCompRenuncia.setEnabled(true);
		jtblCompRenuncia.setEnabled(true);
				
		jtblCompRenuncia.setModel(sorter);
	
		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
		renderer01.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// Renderer and widths are applied after setModel because replacing a JTable's model can
		// recreate its columns and drop earlier column settings.
		jtblCompRenuncia.getColumnModel().getColumn(0).setCellRenderer(renderer01);		
	
		jtblCompRenuncia.getColumnModel().getColumn(0).setPreferredWidth(250);
		jtblCompRenuncia.getColumnModel().getColumn(1).setPreferredWidth(500);
	}

	/**
	 * @return the LDO table model, loaded on first use
	 */
	private LDOTableModel getLDOTableModel() {
		// Fetched only once. On SfingeScreenException it falls back to a model built from the
		// competence alone, so the screen still opens.
		if (ldoTableModel == null) {
			try {
				RetornoOKLeiDiretrizesOrcamentaria retorno = (RetornoOKLeiDiretrizesOrcamentaria) super
						.executeAction("PRI_LIST_LDO");

				List lstLdo = retorno.getLDO();

				ldoTableModel = new LDOTableModel(lstLdo, competenciaAtual);
			} catch (SfingeScreenException e) {
				ldoTableModel = new LDOTableModel(competenciaAtual);
			}
		}

		return ldoTableModel;
	}

	/**
	 * @return the compensation table model for the selected LDO, loaded on first use
	 */
	private CompRenunciaTableModel getCompRenunciaTableModel() {
		if (compRenunciaTableModel == null) {
			try {			
				// Sends the selected LDO's id under the name "IdCompRenuncia". This needs a
				// selected LDO row, which the only caller, the LDO selection listener, checks
				// first.
				super.addParameter("IdCompRenuncia", ldoTableModel
						.getLDO(jtblLDO.getSelectedRow()).getId());

				RetornoOKCompensacaoRenuncia retorno = (RetornoOKCompensacaoRenuncia) super
						.executeAction("PRI_LIST_COMP_RENUNCIA");

				List lstCompRenuncia = retorno.getListCompensacaoRenuncia();

				compRenunciaTableModel = new CompRenunciaTableModel(
						lstCompRenuncia, competenciaAtual);
			} catch (SfingeScreenException e) {
				// On a failed fetch the table gets a model built only from the competence instead
				// of propagating the error.
				compRenunciaTableModel = new CompRenunciaTableModel(
						competenciaAtual);
			}
		}

		return compRenunciaTableModel;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#postInitialize()
	 */
	public void postInitialize() {
		// Fields are used directly, which relies on the constructor having built them. All three
		// stay disabled until an LDO is selected.
		jtxtIdCompRenuncia.setEnabled(false);
		jbtnAbrirCompRenuncia.setEnabled(false);
		jtblCompRenuncia.setEnabled(false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#getPnlInnerInit
	 * ()
	 */
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#enableComponents(boolean)
	 */
	public void enableComponents(boolean visible) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#editableComponents(boolean)
	 */
	public void editableComponents(boolean editable) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#clearFields()
	 */
	public void clearFields() {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#recieveObjectFromTable(br.gov.sc.tce.esfinge.common.view.beans.IListTableObject,
	 *      java.lang.String)
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String tableName) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#deselectObjectFromTable(java.lang.String)
	 */
	public void deselectObjectFromTable(String tableName) {
	}

	/**
	 * Sets only grid position, span and weights. Fill, anchor and insets keep whatever the caller
	 * last set on the reused object, and the int weights are widened to double.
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
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlTabelas());
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlLDO());
		SwingUtils.removeAllListeners(getPnlCompRenuncia());
		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getPnlLDO().removeAll();
		getPnlCompRenuncia().removeAll();
		SwingUtils.removeAllListeners(getJtxtIdCompRenuncia());
		getJtxtIdCompRenuncia().removeAll();
		SwingUtils.removeAllListeners(getJbtnAbrirCompRenuncia());
		getJbtnAbrirCompRenuncia().removeAll();
		SwingUtils.removeAllListeners(getJtblLDO());
		SwingUtils.removeAllListeners(getJtblCompRenuncia());
		getJtblLDO().removeAll();
		getJtblCompRenuncia().removeAll();	
		SwingUtils.removeAllListeners(getScrlPneTblLDO());
		SwingUtils.removeAllListeners(getScrlPneTblCompRenuncia());
		getScrlPneTblLDO().removeAll();
		getScrlPneTblCompRenuncia().removeAll();
		// Clearing a scroll pane's children does not empty its viewport, so each viewport is
		// cleared separately to release its table.
		getScrlPneTblLDO().getViewport().removeAll();
		getScrlPneTblCompRenuncia().getViewport().removeAll();
	}		
}
