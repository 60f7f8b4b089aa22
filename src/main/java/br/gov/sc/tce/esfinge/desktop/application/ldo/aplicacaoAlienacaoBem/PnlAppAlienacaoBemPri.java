/*
 * Shows a two-table Swing screen: the top table lists LDO records and the bottom lists the
 * asset-alienation application records of the selected LDO. Both are fetched through executeAction
 * on PnlInner. The constructor builds the whole component tree through lazy getters, and
 * postInitialize then disables the bottom half. Selecting an LDO row reloads and re-enables the
 * bottom table. Selecting a bottom row copies its year into the text field, and the open button
 * passes the chosen LDO and record in a Hashtable to FrmCadAppAlienacaoBem. competenciaAtual is
 * read once at construction and shared by both table models.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.aplicacaoAlienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.aplicacaoAlienacaoBem.model.AppAlienacaoBemTableModel;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

public class PnlAppAlienacaoBemPri extends PnlInner {
	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;
	private JPanel pnlLDO = null;
	private JPanel pnlAppAlienacaoBem = null;
	private JTextField jtxtIdAppAlienacaoBem = null;
	private JButton jbtnAbrirAppAlienacaoBem = null;
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblAppAlienacaoBem = null;
	private JScrollPaneTab scrlPneTblLDO = null;
	private JScrollPaneTab scrlPneTblAppAlienacaoBem = null;
	private LDOTableModel ldoTableModel = null;
	private AppAlienacaoBemTableModel appAlienacaoBemTableModel = null;
	/**
	 * Released competence number, captured in initialize and handed to every LDOTableModel and
	 * AppAlienacaoBemTableModel built here.
	 */
	private long competenciaAtual;

	public PnlAppAlienacaoBemPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	/**
	 * This method initializes this panel
	 */
	private void initialize() {

		// Must run before getPnlContent, because building the tables reads competenciaAtual for
		// their models.
		competenciaAtual = super.getCompetenciaLiberada()
				.getNumeroCompetencia();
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
			// GridLayout with a non-zero row count ignores the column count: with 2 rows and 2
			// components it uses (2+2-1)/2 = 1 column, so the LDO panel sits above the application
			// panel.
			pnlTabelas.setLayout(new GridLayout(2,2));
			pnlTabelas.add(getPnlLDO(), null);
			pnlTabelas.add(getPnlAppAlienacaoBem(), null);
		}
		return pnlTabelas;
	}
	
	/**
	 * This method initializes pnlLDO
	 * 	
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlLDO() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlLDO == null) {
			pnlLDO = new JPanel();
			pnlLDO.setLayout(new GridBagLayout());
			pnlLDO.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOAppAlienacaoBem.1")); 
			// Column 0, row 1, spanning two columns, with weights 100/80; with fill BOTH the
			// scroll pane takes the panel's spare space.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100,80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlLDO.add(getScrlPneTblLDO(), gbConstraints);			
			
		}
		return pnlLDO;
	}

	/**
	 * This method initializes pnlAppAlienacaoBem
	 * 	
	 * @return javax.swing.JPanel 	
	 */
	public JPanel getPnlAppAlienacaoBem() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlAppAlienacaoBem == null) {
			pnlAppAlienacaoBem = new JPanel();
			pnlAppAlienacaoBem.setLayout(new GridBagLayout());
			pnlAppAlienacaoBem.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOAppAlienacaoBem.2")); 
			
			// Row 0 holds the text field at the west and the button at the east; row 1 holds the
			// table spanning both columns.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50,50);
			// With fill NONE the field keeps its 130x20 preferred size instead of stretching into
			// its half of the row.
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlAppAlienacaoBem.add(getJtxtIdAppAlienacaoBem(), gbConstraints);
			
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50,0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlAppAlienacaoBem.add(getJbtnAbrirAppAlienacaoBem(), gbConstraints);

			buildConstraints(gbConstraints, 0, 1, 2, 1, 100,50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlAppAlienacaoBem.add(getScrlPneTblAppAlienacaoBem(), gbConstraints);
		}
		return pnlAppAlienacaoBem;
	}
	
	/**
	 * This method initializes jtxtIdAppAlienacaoBem	
	 * 	
	 * @return javax.swing.JTextField 	
	 * 
	 */
	public JTextField getJtxtIdAppAlienacaoBem() {
		if (jtxtIdAppAlienacaoBem == null) {
			jtxtIdAppAlienacaoBem = new JTextField();
			jtxtIdAppAlienacaoBem.setPreferredSize(new Dimension(130, 20));
			jtxtIdAppAlienacaoBem.setEditable(true);
			jtxtIdAppAlienacaoBem.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// When the field is emptied, the application row selection is cleared, so the
					// open button then takes the new-record path.
					if (jtxtIdAppAlienacaoBem.getText() == null
							|| jtxtIdAppAlienacaoBem.getText().trim().equals("")) {
						getJtblAppAlienacaoBem().requestFocus();
						if(!getJtblAppAlienacaoBem().getSelectionModel().isSelectionEmpty()) {
							// Selection is SINGLE_SELECTION, so removing the interval from the
							// selected row to itself clears the whole selection.
							getJtblAppAlienacaoBem().removeRowSelectionInterval(getJtblAppAlienacaoBem().getSelectedRow(), getJtblAppAlienacaoBem().getSelectedRow());
						}
					}
				}
			});
		}		
		return jtxtIdAppAlienacaoBem;
	}

	/**
	 * This method initializes jbtnAbrirAppAlienacaoBem	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJbtnAbrirAppAlienacaoBem() {
		if (jbtnAbrirAppAlienacaoBem == null) {
			jbtnAbrirAppAlienacaoBem = new JButton(MessagesApplication.getString("PnlLDOAppAlienacaoBem.0")); 
			jbtnAbrirAppAlienacaoBem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Keys are added only when something is chosen, so the next screen can tell
					// from a missing key that no LDO or no record was picked.
					Hashtable parametros = new Hashtable();
					AplicacaoAlienacaoBem aplicacaoAlienacaoBem = null;
					LeiDiretrizesOrcamentaria ldo = null;
										
					// The button is enabled only by populaTblAppAlienacaoBem, which runs after an
					// LDO row is selected, so an LDO row is normally selected here.
					if (!jtblLDO.getSelectionModel().isSelectionEmpty()) {
						ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
						parametros.put("LDO",ldo);
					}
					
					// A blank field means a new record even if a table row is still selected; a
					// non-blank field with no selected row also leaves the record null.
					if (jtxtIdAppAlienacaoBem.getText().trim().equals("")) {
						aplicacaoAlienacaoBem = null;
					}else if (!jtblAppAlienacaoBem.getSelectionModel().isSelectionEmpty()) {
						
						aplicacaoAlienacaoBem = appAlienacaoBemTableModel.getAplicacaoAlienacaoBem(jtblAppAlienacaoBem.getSelectedRow());
						parametros.put("AplicacaoAlienacaoBem", aplicacaoAlienacaoBem);
					}					
					
					// a new record is only allowed for an LDO of the released competence
					if(aplicacaoAlienacaoBem == null && (ldo == null || ldo.getCompetencia() != getCompetenciaLiberada()
							.getNumeroCompetencia())){
						((FrmAppAlienacaoBemPri) getFrmGeneric()).
							exibeMensagem(1893L);
					}else{
						((FrmAppAlienacaoBemPri) PnlAppAlienacaoBemPri.super
								.getFrmGeneric()).mudaTela(new FrmCadAppAlienacaoBem(parametros));												
					}
				}
			});
		}
		return jbtnAbrirAppAlienacaoBem;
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
			// Preferred height 140 against 100 for the lower pane gives the LDO list more room
			// when the layout honours preferred sizes.
			scrlPneTblLDO.setPreferredSize(new Dimension(467,140));
		}
		return scrlPneTblLDO;
	}
	
	/**
	 * This method initializes scrlPneTblAppAlienacaoBem	
	 * 	
	 * @return JScrollPaneTab	
	 */
	private JScrollPaneTab getScrlPneTblAppAlienacaoBem() {
		if (scrlPneTblAppAlienacaoBem == null) {
			scrlPneTblAppAlienacaoBem = new JScrollPaneTab();
			scrlPneTblAppAlienacaoBem.setViewportView(getJtblAppAlienacaoBem());
			scrlPneTblAppAlienacaoBem.setPreferredSize(new Dimension(467,100));
		}
		return scrlPneTblAppAlienacaoBem;
	}
	
	/**
	 * This method initializes jtblLDO	
	 * 	
	 * @return JTableCompetencia	
	 */
	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			// getLDOTableModel performs the server fetch on first use, so constructing the panel
			// triggers the PRI_LIST_LDO action.
			jtblLDO = new JTableCompetencia(getLDOTableModel());
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			renderer01.setHorizontalAlignment(SwingConstants.CENTER);
			jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer01);
			// Only columns 0, 2 and 3 are centred; column 1 keeps the default renderer.
			jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer01);
			jtblLDO.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent e) {
							// Skipping adjusting events means the server is queried only once per
							// finished selection and not on every mouse-drag step.
							if (!e.getValueIsAdjusting()) {
								if (jtblLDO.getSelectedRow() >= 0) {
									// Clearing the field first makes the open button treat the
									// next click as a new record until a row of the reloaded table
									// is picked.
									jtxtIdAppAlienacaoBem.setText(""); 
									populaTblAppAlienacaoBem();
								}
							}
						}
					});		
		}
		return jtblLDO;
	}

	/**
	 * This method initializes jtblAppAlienacaoBem	
	 * 	
	 * @return JTableCompetencia	
	 */
	public JTableCompetencia getJtblAppAlienacaoBem() {		
		if (jtblAppAlienacaoBem == null) {
			// This first model is not stored in appAlienacaoBemTableModel; it only lets the column
			// widths be set while the table is disabled and before any LDO is chosen.
			jtblAppAlienacaoBem = new JTableCompetencia(new AppAlienacaoBemTableModel(competenciaAtual));
			jtblAppAlienacaoBem.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblAppAlienacaoBem.getColumnModel().getColumn(0).setPreferredWidth(200);
			jtblAppAlienacaoBem.getColumnModel().getColumn(1).setPreferredWidth(210);
			jtblAppAlienacaoBem.getColumnModel().getColumn(2).setPreferredWidth(340);
			jtblAppAlienacaoBem.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent e) {
							if (!e.getValueIsAdjusting() ) {
								if (jtblAppAlienacaoBem.getSelectedRow() >= 0) {
									// The year of the selected record fills the field, and that
									// non-blank text is what the open button checks before passing
									// the record on.
									jtxtIdAppAlienacaoBem.setText(Integer.toString(appAlienacaoBemTableModel.getAplicacaoAlienacaoBem(jtblAppAlienacaoBem.getSelectedRow()).getAnoAplicacaoAlienacao()));
								}
							}
						}
					});
		}
		return jtblAppAlienacaoBem;
	}
	
	/**
	 * Reloads the application table for the currently selected LDO and re-enables the controls
	 * that postInitialize disabled.
	 */
	public void populaTblAppAlienacaoBem() {		
		
		// Nulling the cached model forces getAppAlienacaoBemTableModel to fetch again for the
		// newly selected LDO instead of returning the previous list.
		this.appAlienacaoBemTableModel = null;
				
		TableSorter sorter = new TableSorter(getAppAlienacaoBemTableModel());
		
		jtxtIdAppAlienacaoBem.setEnabled(true);
		jbtnAbrirAppAlienacaoBem.setEnabled(true);
		jtblAppAlienacaoBem.setEnabled(true);
		
		// setModel rebuilds the columns when autoCreateColumnsFromModel is on, which is the JTable
		// default, so the renderers and widths below are applied again after each reload.
		jtblAppAlienacaoBem.setModel(sorter);
								
		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
		renderer01.setHorizontalAlignment(SwingConstants.CENTER);
		// Column 0 is centred and column 1 is right-aligned; column 2 keeps the default renderer.
		jtblAppAlienacaoBem.getColumnModel().getColumn(0).setCellRenderer(renderer01);
		DefaultTableCellRenderer renderer02 = new DefaultTableCellRenderer();
		renderer02.setHorizontalAlignment(SwingConstants.RIGHT);
		jtblAppAlienacaoBem.getColumnModel().getColumn(1).setCellRenderer(renderer02);
		jtblAppAlienacaoBem.getColumnModel().getColumn(0).setPreferredWidth(200);
		jtblAppAlienacaoBem.getColumnModel().getColumn(1).setPreferredWidth(210);
		jtblAppAlienacaoBem.getColumnModel().getColumn(2).setPreferredWidth(340);		
	}
	
	/**
	 * Builds the LDO model once; if the action throws SfingeScreenException, it falls back to a
	 * model built only from the competence, so the screen still opens.
	 */
	private LDOTableModel getLDOTableModel() {
		if (ldoTableModel == null) {
			try {
				List lstLdo = 
					((RetornoOKLeiDiretrizesOrcamentaria) super
							.executeAction("PRI_LIST_LDO"))
							.getLDO();
					ldoTableModel = new LDOTableModel(lstLdo,competenciaAtual);
			} catch (SfingeScreenException e) {
				ldoTableModel = new LDOTableModel(competenciaAtual);
			}
		}
		return ldoTableModel;
	}
	
	private AppAlienacaoBemTableModel getAppAlienacaoBemTableModel() {
		if (appAlienacaoBemTableModel == null) {
			try {
				// The parameter must be added before executeAction so that the listing action
				// receives the id of the selected LDO. It assumes jtblLDO has a selected row,
				// which the LDO selection listener checks before calling.
				super.addParameter("IdAppAlienacaoBem", ldoTableModel.getLDO(jtblLDO.getSelectedRow()).getId());
				List lstAppAlienacaoBem = 
					((RetornoOKAplicacaoAlienacaoBem) super
							.executeAction("PRI_LIST_APLICACAO_ALIENACAO_BEM"))
							.getListAplicacaoAlienacaoBem();
					appAlienacaoBemTableModel = new AppAlienacaoBemTableModel(lstAppAlienacaoBem,competenciaAtual);
			} catch (SfingeScreenException e) {
				// On a failed fetch the table gets a model without a list instead of keeping the
				// old one, so a previous LDO's records are not shown.
				appAlienacaoBemTableModel = new AppAlienacaoBemTableModel(competenciaAtual);
			}
		}
		return appAlienacaoBemTableModel;
	}

	/**
	 * Relies on the constructor having created these components; it leaves the application half
	 * unusable until an LDO is selected.
	 */
	public void postInitialize() {
		jtxtIdAppAlienacaoBem.setEnabled(false);
		jbtnAbrirAppAlienacaoBem.setEnabled(false);
		jtblAppAlienacaoBem.setEnabled(false);
			
	}
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {		
	}
	public void deselectObjectFromTable(String command) {
				
	}
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#enableComponents(boolean)
	 */
	public void enableComponents(boolean isToEnable) {


	}

	/**
	 * No GenericPnlInit is supplied for this panel; callers receive null.
	 */
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}
	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#editableComponents(boolean)
	 */
	public void editableComponents(boolean isToEditable) {
		
	}
	
	public void clearFields() {
	}
	/**
	 * The int weights widen to the double weightx and weighty fields; gridx and gridy are absolute
	 * cells, not RELATIVE.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx,	int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	/**
	 * Tears down the tree after the parent's removeAll: for each container it drops listeners,
	 * then children, and finally empties both viewports. The getters return the existing instances
	 * because the constructor has already built them all, so this call creates nothing new.
	 */
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlTabelas());
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlLDO());
		SwingUtils.removeAllListeners(getPnlAppAlienacaoBem());
		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getPnlLDO().removeAll();
		getPnlAppAlienacaoBem().removeAll();
		SwingUtils.removeAllListeners(getJtxtIdAppAlienacaoBem());
		getJtxtIdAppAlienacaoBem().removeAll();
		SwingUtils.removeAllListeners(getJbtnAbrirAppAlienacaoBem());
		getJbtnAbrirAppAlienacaoBem().removeAll();
		SwingUtils.removeAllListeners(getJtblLDO());
		SwingUtils.removeAllListeners(getJtblAppAlienacaoBem());
		getJtblLDO().removeAll();
		getJtblAppAlienacaoBem().removeAll();
		SwingUtils.removeAllListeners(getScrlPneTblLDO());
		SwingUtils.removeAllListeners(getScrlPneTblAppAlienacaoBem());
		getScrlPneTblLDO().removeAll();
		getScrlPneTblAppAlienacaoBem().removeAll();
		getScrlPneTblLDO().getViewport().removeAll();
		getScrlPneTblAppAlienacaoBem().getViewport().removeAll();
		
	}
}
