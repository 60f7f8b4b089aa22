/*
 * Shows a two-step picker: a table of budget-guideline records (LDO) and, below it, the net-equity
 * records (PatrimonioLiquido) that belong to the LDO row selected. Selecting an LDO row clears the
 * year field and reloads the lower table through the "PRI_LIST_PATRIMONIO_LIQUIDO" action.
 * Selecting a lower row copies its year into the text field. The open button passes the chosen
 * records in a Hashtable to FrmCadastroPatrimonioLiquido through the owning
 * FrmPatrimonioLiquidoPri. Components are built lazily by their getters, and the lower controls
 * stay disabled from postInitialize until the first LDO selection enables them.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPatrimonioLiquido;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.patrimonioLiquido.model.PatrimonioLiquidoTableModel;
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
 * Inner panel that owns both tables and their models; the models are kept in fields so listeners
 * can map selected rows back to beans.
 */
public class PnlPatrimonioLiquidoPri extends PnlInner {
	private JPanel   pnlTabelas              = null;
	private JPanel   pnlContent              = null;

	private JPanel   pnlLDO                  = null;
	private JPanel   pnlPatrimonioLiquido    = null;

	private JTextField     jtxtIdPatrimonioLiquido    = null;
	private JButton  jbtnAbrirPatrimonioLiquido = null;

	private JTableCompetencia jtblLDO             = null;
	private JTableCompetencia jtblPatrimonioLiquido       = null;

	private JScrollPaneTab scrlPneTblLDO             = null;
	private JScrollPaneTab scrlPneTblPatrimonioLiquido       = null;

	private LDOTableModel ldoTableModel           = null;
	private PatrimonioLiquidoTableModel patrimonioLiquidoTableModel     = null;

	/**
	 * Number of the released period, read once in initialize and handed to every table model this
	 * panel builds.
	 */
	private long competenciaAtual                  = 0L ;
	
	/**
	 * Construtor
	 */
	public PnlPatrimonioLiquidoPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		this.initialize();
	}
	
	/**
	 * Inicializa o painel
	 */
	private void initialize() {
		// The period is read before the components are built, because getJtblLDO and
		// getJtblPatrimonioLiquido pass it to their models.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlContent(), null);
	}
    
	/**
	 * Conteiner.
	 */
	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(getPnlTabelas(), BorderLayout.CENTER);
		}
		return pnlContent;
	}
	
	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			// A 2x2 grid holding only two panels, so each panel takes one grid cell.
			pnlTabelas.setLayout(new GridLayout(2,2));
			pnlTabelas.add(getPnlLDO());
			pnlTabelas.add(getPnlPatrimonioLiquido());
		}
		return pnlTabelas;
	}
	
	/**
	 * @return pnlLDO
	 **/
	private JPanel getPnlLDO() {
		// A fresh constraints object is made on every call, but it is only used the first time,
		// when the panel is built.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if(pnlLDO == null) {
			pnlLDO = new JPanel();
			pnlLDO.setLayout(new GridBagLayout());
			pnlLDO.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOPatrimonioLiquido.1"));
			// The scroll pane spans two columns and gets all the weight, so the LDO table grows
			// with the panel.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100 , 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill   = GridBagConstraints.BOTH;			
			pnlLDO.add(getScrlPneTblLDO(),gbConstraints);
		}
		return pnlLDO;
	}
	
	/**
	 * @return pnlPatrimonioLiquido
	 **/
	public JPanel getPnlPatrimonioLiquido() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if(pnlPatrimonioLiquido == null) {
			pnlPatrimonioLiquido = new JPanel();
			pnlPatrimonioLiquido.setLayout(new GridBagLayout());
			pnlPatrimonioLiquido.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOPatrimonioLiquido.2"));
			
			// Row 0 holds the year field on the left and the open button on the right; row 1 holds
			// the table across both columns.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlPatrimonioLiquido.add(getJtxtIdPatrimonioLiquido(), gbConstraints);
			
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlPatrimonioLiquido.add(getJbtnAbrirPatrimonioLiquido(), gbConstraints);
			
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill   = GridBagConstraints.BOTH;
			pnlPatrimonioLiquido.add(getScrlPneTblPatrimonioLiquido(),gbConstraints);
		}
		return pnlPatrimonioLiquido;
	}
	
	/**
	 * @return jtxtIdPatrimonioLiquido
	 **/
	public JTextField getJtxtIdPatrimonioLiquido() {
		if (jtxtIdPatrimonioLiquido == null) {
			jtxtIdPatrimonioLiquido = new JTextField();
			jtxtIdPatrimonioLiquido.setPreferredSize(new Dimension(130, 20));
			jtxtIdPatrimonioLiquido.setEditable(true);
			// Clearing the field also drops the table selection, so the open button then sends no
			// PatrimonioLiquido and is treated as a new record.
			jtxtIdPatrimonioLiquido.addKeyListener(new java.awt.event.KeyAdapter() {
				@Override
				public void keyReleased(java.awt.event.KeyEvent keyEvent) {
            		if (jtxtIdPatrimonioLiquido.getText() == null || jtxtIdPatrimonioLiquido.getText().trim().equals("")) {
            			 getJtblPatrimonioLiquido().requestFocus();
        				if (!getJtblPatrimonioLiquido().getSelectionModel().isSelectionEmpty()) {
        					// Single-selection mode means the selected row alone makes up the
        					// interval to remove.
        					getJtblPatrimonioLiquido().removeRowSelectionInterval(getJtblPatrimonioLiquido().getSelectedRow(), getJtblPatrimonioLiquido().getSelectedRow());
        				}
        			}
				}
        	});
		}
		return jtxtIdPatrimonioLiquido;
	}
	
	/**
	 * @return jbtnAbrirPatrimonioLiquido
	 **/
	public JButton getJbtnAbrirPatrimonioLiquido() {
		if (jbtnAbrirPatrimonioLiquido == null) {
			jbtnAbrirPatrimonioLiquido = new JButton(MessagesApplication.getString("PnlLDOPatrimonioLiquido.0"));
			jbtnAbrirPatrimonioLiquido.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {   
				    // Keys used by the next screen: "LDO" for the selected LDO and
				    // "PatrimonioLiquido" for the selected lower row. Either key is left out when
				    // its selection is missing.
				    Hashtable parametros = new Hashtable();
					PatrimonioLiquido patrimonioLiquido    = null;
					LeiDiretrizesOrcamentaria ldo    = null;
					
					if (!jtblLDO.getSelectionModel().isSelectionEmpty()) {
						ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
						parametros.put("LDO", ldo);
					}
					// An existing record is only passed when the year field has text and a lower
					// row is selected. An empty field forces the new-record path even if a row is
					// still selected.
					if (!jtxtIdPatrimonioLiquido.getText().trim().equals("")) {
						if (!jtblPatrimonioLiquido.getSelectionModel().isSelectionEmpty()) {
							patrimonioLiquido = patrimonioLiquidoTableModel.getPatrimonioLiquido(jtblPatrimonioLiquido.getSelectedRow());
							parametros.put("PatrimonioLiquido", patrimonioLiquido);
						}
					} else {
						patrimonioLiquido = null;
					}
					// Example: with no record chosen and an LDO whose competencia differs from the
					// released period, message 1600 is shown. With equal periods, the registration
					// screen opens with only the LDO. With no record chosen and no LDO row selected,
					// message 1600 is shown as well.
					if (patrimonioLiquido == null && (ldo == null || ldo.getCompetencia() != getCompetenciaLiberada().getNumeroCompetencia()) ) {
						((FrmPatrimonioLiquidoPri)getFrmGeneric()).exibeMensagem(1600L);
					} else {
						((FrmPatrimonioLiquidoPri) getFrmGeneric()).mudaTela(new FrmCadastroPatrimonioLiquido(parametros));						
					}				    
                }
            });
		}
		return jbtnAbrirPatrimonioLiquido;
	}
	
	/**
	 * @return scrlPneTblLDO
	 **/
    private JScrollPaneTab getScrlPneTblLDO() {
		if(this.scrlPneTblLDO == null) {
			this.scrlPneTblLDO = new JScrollPaneTab();			
			this.scrlPneTblLDO.setViewportView(getJtblLDO());
			// Preferred size only. The GridBag weights in getPnlLDO decide the final size.
			this.scrlPneTblLDO.setPreferredSize(new Dimension(467, 140));
		}
		return this.scrlPneTblLDO;
	}
	
	/**
	 * @return scrlPneTblPatrimonioLiquido
	 **/
    private JScrollPaneTab getScrlPneTblPatrimonioLiquido() {
		if(this.scrlPneTblPatrimonioLiquido == null) {
			this.scrlPneTblPatrimonioLiquido = new JScrollPaneTab();			
			this.scrlPneTblPatrimonioLiquido.setViewportView(getJtblPatrimonioLiquido());
			this.scrlPneTblPatrimonioLiquido.setPreferredSize(new Dimension(467, 100));
		}
		return this.scrlPneTblPatrimonioLiquido;
	}
	
	/**
	 * @return jtblLDO
	 **/
    public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			// Building the LDO table triggers the first "PRI_LIST_LDO" fetch through
			// getLDOTableModel.
			jtblLDO = new JTableCompetencia(getLDOTableModel());
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();   
			renderer01.setHorizontalAlignment(SwingConstants.CENTER);    
			// Columns 0, 2 and 3 are centered. Column 1 keeps the default renderer.
			jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer01);

			jtblLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
                public void valueChanged(ListSelectionEvent e) {
					// The reload only runs for events that report the selection as no longer
					// adjusting, and only when a row is actually selected.
					if (!e.getValueIsAdjusting()) {
						if (jtblLDO.getSelectedRow() >= 0) {
							// The year field is cleared first so a year from the previous LDO is
							// not sent with the newly selected one.
							jtxtIdPatrimonioLiquido.setText("");
							populaTblPatrimonioLiquido();
						}
	                }
	            }
			});
		}
		return jtblLDO;
	}
	
	/**
	 * @return jtblPatrimonioLiquido
	 **/
	public JTableCompetencia getJtblPatrimonioLiquido() {
		if (jtblPatrimonioLiquido == null) {
			// This first model is not stored in the field. It only gives the table columns until
			// populaTblPatrimonioLiquido installs the fetched data.
			jtblPatrimonioLiquido = new JTableCompetencia(new PatrimonioLiquidoTableModel(competenciaAtual));
			jtblPatrimonioLiquido.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblPatrimonioLiquido.getColumnModel().getColumn(0).setPreferredWidth(150);
			jtblPatrimonioLiquido.getColumnModel().getColumn(1).setPreferredWidth(250);
			jtblPatrimonioLiquido.getColumnModel().getColumn(2).setPreferredWidth(350);
			jtblPatrimonioLiquido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
                public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) {
						if (jtblPatrimonioLiquido.getSelectedRow() >= 0) {
							// Copies the year (getAnoPatrimonio) of the selected record into the
							// field, which is what lets the open button send that record.
							jtxtIdPatrimonioLiquido.setText(Long.toString(patrimonioLiquidoTableModel.getPatrimonioLiquido(jtblPatrimonioLiquido.getSelectedRow()).getAnoPatrimonio()));
						}
	                }
	            }
			});
		}
		return jtblPatrimonioLiquido;
	}
	
	public void populaTblPatrimonioLiquido() {
		// Dropping the cached model makes the getter fetch again for the LDO row selected now,
		// rather than reuse the previous LDO's list.
		patrimonioLiquidoTableModel      = null;
		TableSorter sorter = new TableSorter(getPatrimonioLiquidoTableModel());
		
		// These are the controls postInitialize disabled. They are enabled here once an LDO has
		// been chosen.
		jtxtIdPatrimonioLiquido.setEnabled(true);
		jbtnAbrirPatrimonioLiquido.setEnabled(true);
		jtblPatrimonioLiquido.setEnabled(true);
		// The table shows the sorter wrapping the model, while the button and listeners still read
		// beans from patrimonioLiquidoTableModel.
		jtblPatrimonioLiquido.setModel(sorter);
		
		// Renderers and widths are applied again after setModel, because the table's columns may
		// be rebuilt from the new model.
		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();   
		renderer01.setHorizontalAlignment(SwingConstants.CENTER);    
		jtblPatrimonioLiquido.getColumnModel().getColumn(0).setCellRenderer(renderer01);
		
		DefaultTableCellRenderer renderer02 = new DefaultTableCellRenderer();   
		renderer02.setHorizontalAlignment(SwingConstants.RIGHT);    
		jtblPatrimonioLiquido.getColumnModel().getColumn(1).setCellRenderer(renderer02);
		
		jtblPatrimonioLiquido.getColumnModel().getColumn(0).setPreferredWidth(150);
		jtblPatrimonioLiquido.getColumnModel().getColumn(1).setPreferredWidth(250);
		jtblPatrimonioLiquido.getColumnModel().getColumn(2).setPreferredWidth(350);
	}
	
	/**
	 * Recupera o modelo de tabela para o campo tblLDO
	 */
	private LDOTableModel getLDOTableModel() {
		if (ldoTableModel == null) {
			try {
				// On success the LDO list comes from the action's return object. On
				// SfingeScreenException the model is built with no list, so the table starts empty
				// instead of failing.
				List lstLdo = ((RetornoOKLeiDiretrizesOrcamentaria)super.executeAction("PRI_LIST_LDO")).getLDO();               
				ldoTableModel = new LDOTableModel(lstLdo,competenciaAtual);
			} catch (SfingeScreenException sse) {
				ldoTableModel = new LDOTableModel(competenciaAtual);
			}
		}
		return ldoTableModel;
	}
	
	/**
	 * Recupera o modelo de tabela para o campo tblPatrimonioLiquido
	 */
	private PatrimonioLiquidoTableModel getPatrimonioLiquidoTableModel() {
		if (patrimonioLiquidoTableModel == null) {
			try {				
				// The selected LDO's id is sent under the key "IdPatrimonioLiquido". This needs an
				// LDO row to be selected, which the LDO table listener checks before calling here.
				super.addParameter("IdPatrimonioLiquido", ldoTableModel.getLDO(jtblLDO.getSelectedRow()).getId());
				List lstPatrimonioLiquido = ((RetornoOKPatrimonioLiquido)super.executeAction("PRI_LIST_PATRIMONIO_LIQUIDO")).getLstPatrimonioLiquido();            
				patrimonioLiquidoTableModel = new PatrimonioLiquidoTableModel(lstPatrimonioLiquido,competenciaAtual);
			} catch (SfingeScreenException sse) {
				// A failed fetch leaves an empty model, so the lower table shows no rows.
				patrimonioLiquidoTableModel = new PatrimonioLiquidoTableModel(competenciaAtual);
			}
		}
		return patrimonioLiquidoTableModel;
	}

	@Override
    public void postInitialize() {		
		// Reads the fields directly, so it relies on initialize having already built these
		// components. Otherwise it would throw a NullPointerException.
		jtxtIdPatrimonioLiquido.setEnabled(false);
		jbtnAbrirPatrimonioLiquido.setEnabled(false);
		jtblPatrimonioLiquido.setEnabled(false);
	}

	@Override
    public GenericPnlInit getPnlInnerInit() {
		return null;
	}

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
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		
	}

	@Override
    public void deselectObjectFromTable(String command) {
		
	}
	   
	/**
	 * Sets grid position, span and weights on a shared constraints object. fill and anchor keep
	 * whatever the caller last set, so callers reset them after each call.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh,int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	 /**
		 * Desaloca recursos da instância e de seus objetos filhos.
		 */
		@Override
		public void removeAll() {
			// The container is emptied first, then each child's listeners and children. The
			// getters rebuild any component that was never created, so every branch is reached.
			super.removeAll();
			SwingUtils.removeAllListeners(getPnlTabelas());
			SwingUtils.removeAllListeners(getPnlContent());
			SwingUtils.removeAllListeners(getPnlLDO());
			SwingUtils.removeAllListeners(getPnlPatrimonioLiquido());
			getPnlTabelas().removeAll();
			getPnlContent().removeAll();
			getPnlLDO().removeAll();
			getPnlPatrimonioLiquido().removeAll();
			SwingUtils.removeAllListeners(getJtxtIdPatrimonioLiquido());
			getJtxtIdPatrimonioLiquido().removeAll();
			SwingUtils.removeAllListeners(getJbtnAbrirPatrimonioLiquido());
			getJbtnAbrirPatrimonioLiquido().removeAll();
			

			SwingUtils.removeAllListeners(getJtblLDO());
			SwingUtils.removeAllListeners(getJtblPatrimonioLiquido());
			getJtblLDO().removeAll();
			getJtblPatrimonioLiquido().removeAll();
			
			SwingUtils.removeAllListeners(getScrlPneTblLDO());
			SwingUtils.removeAllListeners(getScrlPneTblPatrimonioLiquido());
			getScrlPneTblLDO().removeAll();
			getScrlPneTblPatrimonioLiquido().removeAll();
			
			// Viewports are cleared last, which detaches both tables from their scroll panes.
			getScrlPneTblLDO().getViewport().removeAll();
			getScrlPneTblPatrimonioLiquido().getViewport().removeAll();
		}

}
