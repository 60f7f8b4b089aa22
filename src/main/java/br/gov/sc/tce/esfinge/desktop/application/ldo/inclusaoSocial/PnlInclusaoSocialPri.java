/*
 * Swing panel that lists LDOs and, for the chosen LDO, its social-inclusion records, then opens
 * the edit screen for the chosen pair. At construction the current competência is read and the LDO
 * table is filled by the "PRI_LIST_LDO" action. Selecting an LDO clears the text field and refills
 * the lower table by "PRI_LIST_INCLUSAO_SOCIAL" with that LDO's id. Selecting a lower row copies
 * its beneficiary name into the text field. The button packs the LDO and optional record into a
 * Hashtable and switches the frame to FrmCadInclusaoSocial, unless a business rule blocks it with
 * an error dialog.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKInclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.inclusaoSocial.model.InclusaoSocialTableModel;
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
 * Esta classe, representa o painel primario do caso de uso de inclusao social
 */

public class PnlInclusaoSocialPri extends PnlInner {

	/**
	 * Stacks the LDO panel above the inclusão social panel; created lazily by its getter like
	 * every component below.
	 */
	private JPanel pnlTabelas = null;

	private JPanel pnlContent = null;

	private JPanel pnlLDO = null;

	private JPanel pnlInclusaoSocial = null;

	private JTextField jtxtIdInclusaoSocial = null;

	private JButton jbtnAbrirInclusaoSocial = null;

	private JTableCompetencia jtblLDO = null;

	private JTableCompetencia jtblInclusaoSocial = null;

	private JScrollPaneTab scrlPneTblLDO = null;

	private JScrollPaneTab scrlPneTblInclusaoSocial = null;

	/**
	 * Built once from the action result and kept for the panel's lifetime; its row indexes are
	 * read by the button handler and the inclusão social lookup.
	 */
	private LDOTableModel ldoTableModel = null;

	/**
	 * Holds the list for the currently selected LDO; populaTblInclusaoSocial resets it to null so
	 * the getter fetches again.
	 */
	private InclusaoSocialTableModel inclusaoSocialTableModel = null;

	/**
	 * Number of the released competência, passed to both table models and compared with an LDO's
	 * competência in the button handler.
	 */
	private long competenciaAtual;

	public PnlInclusaoSocialPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		// Must be set before building the content, because getPnlContent leads to
		// getLDOTableModel, which passes this value to the model.
		competenciaAtual = super.getCompetenciaLiberada()
				.getNumeroCompetencia();
		this.add(getPnlContent(), null);
	}

	/**
	 * This method initializes pnlContent
	 * 
	 * @return JPanel
	 */
	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(this.getPnlTabelas(), BorderLayout.CENTER);

		}
		return pnlContent;
	}

	/**
	 * This method initializes pnlTabelas
	 * 
	 * @return JPanel
	 */
	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			// With two rows fixed, GridLayout derives columns as (2 components + 2 - 1) / 2 = 1,
			// so the two panels sit one above the other.
			pnlTabelas.setLayout(new GridLayout(2, 2));
			pnlTabelas.add(this.getPnlLDO(), null);
			pnlTabelas.add(this.getPnlInclusaoSocial(), null);
		}
		return pnlTabelas;
	}

	/**
	 * This method initializes pnlLDO
	 * 
	 * @return JPanel
	 */
	private JPanel getPnlLDO() {
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlLDO == null) {
			pnlLDO = new JPanel();
			pnlLDO.setLayout(new GridBagLayout());
			pnlLDO.setBorder(SwingUtils
					.getDefaultTitledBorder("PnlLDOInclusaoSocial.1")); //$NON-NLS-1$

			// Column 0, row 1, two cells wide, weights 100 by 80, so the LDO table takes all spare
			// room in the panel.
			this.buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlLDO.add(this.getScrlPneTblLDO(), gbConstraints);
		}
		return pnlLDO;
	}

	/**
	 * This method initializes pnlInclusaoSocial
	 * 
	 * @return JPanel
	 */
	public JPanel getPnlInclusaoSocial() {
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlInclusaoSocial == null) {
			pnlInclusaoSocial = new JPanel();
			pnlInclusaoSocial.setLayout(new GridBagLayout());
			pnlInclusaoSocial.setBorder(SwingUtils
					.getDefaultTitledBorder("PnlLDOInclusaoSocial.2")); //$NON-NLS-1$

			// Text field at column 0, row 0, kept at its preferred size and pushed left; the
			// button goes to column 1 of the same row.
			this.buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlInclusaoSocial.add(this.getJtxtIdInclusaoSocial(),
					gbConstraints);

			this.buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlInclusaoSocial.add(this.getJbtnAbrirInclusaoSocial(),
					gbConstraints);

			// The table spans both columns on row 1 and fills the rest of the panel.
			this.buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlInclusaoSocial.add(this.getScrlPneTblInclusaoSocial(),
					gbConstraints);
		}
		return pnlInclusaoSocial;
	}

	/**
	 * This method initializes jtxtIdInclusaoSocial
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxtIdInclusaoSocial() {
		if (jtxtIdInclusaoSocial == null) {
			jtxtIdInclusaoSocial = new JTextField();
			jtxtIdInclusaoSocial.setPreferredSize(new Dimension(130, 20));
			jtxtIdInclusaoSocial.setEditable(true);

			jtxtIdInclusaoSocial.addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent k) {
					// nao utilizado
				}

				// When the field is emptied, focus returns to it and any selected row in the lower
				// table is cleared, so the text and the selection stay in step.
				public void keyReleased(KeyEvent k) {
					if (jtxtIdInclusaoSocial.getText().equals("")
							|| jtxtIdInclusaoSocial.getText() == null) {
						jtxtIdInclusaoSocial.requestFocus();
						if (!jtblInclusaoSocial.getSelectionModel()
								.isSelectionEmpty()) {
							jtblInclusaoSocial
									.removeRowSelectionInterval(
											jtblInclusaoSocial
													.getSelectedRow(),
											jtblInclusaoSocial
													.getSelectedRow());
						}
					}
				}

				public void keyTyped(KeyEvent k) {
					// nao utilizado
				}
			});
		}
		return jtxtIdInclusaoSocial;
	}

	/**
	 * This method initializes jbtnAbrirInclusaoSocial
	 * 
	 * @return JButton
	 */
	public JButton getJbtnAbrirInclusaoSocial() {
		if (jbtnAbrirInclusaoSocial == null) {
			jbtnAbrirInclusaoSocial = new JButton(MessagesApplication
					.getString("PnlLDOInclusaoSocial.0")); //$NON-NLS-1$

			jbtnAbrirInclusaoSocial.addActionListener(new ActionListener() {
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					// Keys "LDO" and "InclusaoSocial" are what FrmCadInclusaoSocial receives; a
					// key is left out when nothing was chosen for it.
					Hashtable parametros = new Hashtable();
					InclusaoSocial inclusaoSocial = null;

					// Guarda LDO selecionada na tabela de LDO.
					LeiDiretrizesOrcamentaria ldo = null;
					if (!jtblLDO.getSelectionModel().isSelectionEmpty()) {
						ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
						parametros.put("LDO", ldo); //$NON-NLS-1$
					}

					// Guarda InclusaoSocial selecionada na tabela de Inclusao
					// Social, se existir.
					if (jtxtIdInclusaoSocial.getText().trim().equals("")) { //$NON-NLS-1$
						inclusaoSocial = null;
					} else if (!jtblInclusaoSocial.getSelectionModel()
							.isSelectionEmpty()) {
						inclusaoSocial = inclusaoSocialTableModel
								.getInclusaoSocial(jtblInclusaoSocial
										.getSelectedRow());
						parametros.put("InclusaoSocial", inclusaoSocial); //$NON-NLS-1$
					}

					// Caso a competencia da LDO seja menor que a competencia
					// atual e inclusao social selecionada for em branco
					// aciona msg de erro.
					// Caso contrario, continua o fluxo do caso de uso.
					if (ldo == null) {
						return;
					}
					if ((ldo.competencia < competenciaAtual)
							&& (inclusaoSocial == null)) {
						// Shows the error dialog for the code 1888 and stays on this screen.
						showErrorDialog(1888L);

					} else {
						((FrmInclusaoSocialPri) getFrmGeneric())
								.mudaTela(new FrmCadInclusaoSocial(parametros));
					}
				}
			});
		}
		return jbtnAbrirInclusaoSocial;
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
			scrlPneTblLDO.setPreferredSize(new Dimension(467, 140));
		}
		return scrlPneTblLDO;
	}

	/**
	 * This method initializes scrlPneTblInclusaoSocial
	 * 
	 * @return JScrollPaneTab
	 */
	private JScrollPaneTab getScrlPneTblInclusaoSocial() {
		if (scrlPneTblInclusaoSocial == null) {
			scrlPneTblInclusaoSocial = new JScrollPaneTab();
			scrlPneTblInclusaoSocial.setViewportView(getJtblInclusaoSocial());
			scrlPneTblInclusaoSocial.setPreferredSize(new Dimension(467, 100));
		}
		return scrlPneTblInclusaoSocial;
	}

	/**
	 * This method initializes jtblLDO
	 * 
	 * @return JTableCompetencia
	 */
	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			jtblLDO = new JTableCompetencia(this.getLDOTableModel());
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			renderer01.setHorizontalAlignment(SwingConstants.CENTER);

			// Columns 0, 2 and 3 are centred by one shared renderer; column 1 keeps the default
			// renderer.
			jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer01);

			jtblLDO.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent e) {
							// Reacts only to events not flagged as adjusting that leave a row
							// selected; it blanks the chosen record name and reloads the lower
							// table for the new LDO.
							if ((!e.getValueIsAdjusting())
									&& (jtblLDO.getSelectedRow() >= 0)) {
								jtxtIdInclusaoSocial.setText("");
								populaTblInclusaoSocial();
							}
						}
					});
		}
		return jtblLDO;
	}

	/**
	 * This method initializes jtblInclusaoSocial
	 * 
	 * @return JTableCompetencia
	 */
	public JTableCompetencia getJtblInclusaoSocial() {
		if (jtblInclusaoSocial == null) {
			jtblInclusaoSocial = new JTableCompetencia(
					new InclusaoSocialTableModel(this.competenciaAtual));
			jtblInclusaoSocial
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			jtblInclusaoSocial.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent e) {
							if ((!e.getValueIsAdjusting())
									&& (jtblInclusaoSocial.getSelectedRow() >= 0)) {
								// Shows the chosen record's beneficiary name, which also marks a
								// record as chosen for the button handler.
								jtxtIdInclusaoSocial
										.setText(inclusaoSocialTableModel
												.getInclusaoSocial(
														jtblInclusaoSocial
																.getSelectedRow())
												.getNomeEnteBeneficiado());
								// Puts the caret at the start with no text highlighted.
								jtxtIdInclusaoSocial.select(0, 0);
							}
						}
					});
		}
		return jtblInclusaoSocial;
	}

	/**
	 * Popula a tabela de Inclusao Social com base na LDO escolhida
	 */
	public void populaTblInclusaoSocial() {
		// Clearing the cached model forces the getter below to run the list action again for the
		// LDO now selected.
		this.inclusaoSocialTableModel = null;
		TableSorter sorter = new TableSorter(this
				.getInclusaoSocialTableModel());

		// Re-enables the controls that postInitialize disabled, now that an LDO has been chosen.
		jtxtIdInclusaoSocial.setEnabled(true);
		jbtnAbrirInclusaoSocial.setEnabled(true);
		jtblInclusaoSocial.setEnabled(true);
		jtblInclusaoSocial.setModel(sorter);
	}

	/**
	 * Este metodo retorna o modelo de dados para tabela de LDO.
	 * 
	 * @return LDOTableModel
	 */
	@SuppressWarnings("unchecked")
	private LDOTableModel getLDOTableModel() {
		if (ldoTableModel == null) {
			try {
				// Casts the action result to the LDO return type; on SfingeScreenException the
				// table falls back to a model built without a list.
				List lstLdo = ((RetornoOKLeiDiretrizesOrcamentaria) super
						.executeAction("PRI_LIST_LDO")).getLDO(); //$NON-NLS-1$
				ldoTableModel = new LDOTableModel(lstLdo, this.competenciaAtual);

			} catch (SfingeScreenException e) {
				ldoTableModel = new LDOTableModel(this.competenciaAtual);
			}

		}
		return ldoTableModel;
	}

	/**
	 * Este metodo retorna o modelo de dados para tabela de Inclusao Social.
	 * 
	 * @return InclusaoSocialTableModel
	 */
	@SuppressWarnings("unchecked")
	private InclusaoSocialTableModel getInclusaoSocialTableModel() {
		if (inclusaoSocialTableModel == null) {
			try {
				// Needs a selected LDO row, which the LDO selection listener ensures before
				// calling here; the LDO id is sent under the key "IdInclusaoSocial".
				super.addParameter("IdInclusaoSocial", this.ldoTableModel
						.getLDO(this.jtblLDO.getSelectedRow()).getId());
				List lstInclusaoSocial = ((RetornoOKInclusaoSocial) super
						.executeAction("PRI_LIST_INCLUSAO_SOCIAL"))
						.getListInclusaoSocial(); //$NON-NLS-1$
				inclusaoSocialTableModel = new InclusaoSocialTableModel(
						lstInclusaoSocial, this.competenciaAtual);

			} catch (SfingeScreenException e) {
				// On failure the table is left with a model built without a list instead of the
				// previous LDO's records.
				inclusaoSocialTableModel = new InclusaoSocialTableModel(
						this.competenciaAtual);
			}

		}
		return inclusaoSocialTableModel;
	}

	@Override
	public void postInitialize() {
		jtxtIdInclusaoSocial.setEnabled(false);
		jbtnAbrirInclusaoSocial.setEnabled(false);
		jtblInclusaoSocial.setEnabled(false);
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	/**
	 * Framework hooks with no work here; enabling is done by postInitialize and
	 * populaTblInclusaoSocial instead.
	 */
	@Override
	public void enableComponents(boolean enable) {

	}

	@Override
	public void editableComponents(boolean editable) {

	}

	@Override
	public void clearFields() {

	}

	@Override
	public void deselectObjectFromTable(String command) {

	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {

	}

	/**
	 * Sets grid cell, span and weights on a reused constraints object; fill and anchor are left as
	 * the caller last set them, so each call site resets them as needed.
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
	 * Este metodo remove todas as referencias dos elementos contidos na tela.
	 */
	@Override
	public void removeAll() {

		// The container is emptied first; each getter below then returns the existing component,
		// creating it first if it was never built, before its listeners and children are removed.
		super.removeAll();

		// TABELA - PANEL - BUTON - TXT
		SwingUtils.removeAllListeners(getPnlTabelas());
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlLDO());
		SwingUtils.removeAllListeners(getPnlInclusaoSocial());

		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getPnlLDO().removeAll();
		getPnlInclusaoSocial().removeAll();

		SwingUtils.removeAllListeners(getJtxtIdInclusaoSocial());

		getJtxtIdInclusaoSocial().removeAll();

		SwingUtils.removeAllListeners(getJbtnAbrirInclusaoSocial());

		getJbtnAbrirInclusaoSocial().removeAll();

		SwingUtils.removeAllListeners(getJtblLDO());
		SwingUtils.removeAllListeners(getJtblInclusaoSocial());
		getJtblLDO().removeAll();
		getJtblInclusaoSocial().removeAll();

		SwingUtils.removeAllListeners(getScrlPneTblLDO());
		SwingUtils.removeAllListeners(getScrlPneTblInclusaoSocial());

		getScrlPneTblLDO().removeAll();
		getScrlPneTblInclusaoSocial().removeAll();
		// Clearing the viewports detaches both tables from their scroll panes, which removeAll on
		// the scroll pane alone does not.
		getScrlPneTblLDO().getViewport().removeAll();
		getScrlPneTblInclusaoSocial().getViewport().removeAll();
	}

}
