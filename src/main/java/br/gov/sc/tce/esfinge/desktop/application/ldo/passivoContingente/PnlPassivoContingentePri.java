/*
 * Shows two linked tables: the LDOs loaded from the "PRI_LIST_LDO" action, and the passivos
 * contingentes of whichever LDO row is selected, loaded through "PRI_LIST_PASSIVO_CONTINGENTE".
 * Selecting an LDO row clears the text field and reloads the lower table. Selecting a passivo row
 * copies its description into the text field, and emptying the field drops that selection. The
 * button passes the chosen LDO and passivo in a Hashtable to FrmCadPassivoContingente.
 * postInitialize disables the lower controls, and populaTblPassivoContingente enables them again,
 * so nothing there is usable until an LDO has been picked.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.passivoContingente;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPassivoContingente;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.passivoContingente.model.PassivoContingenteTableModel;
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

/**
 * Tela principal de Passivo Contingente
 * 
 */
public class PnlPassivoContingentePri extends PnlInner{

	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;	
	private JPanel pnlLDO = null;
	private JPanel pnlPassivoContingente = null;		
	private JTextField jtxtIdPassivoContingente = null;
	private JButton jbtnAbrirPassivoContingente = null;			
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblPassivoContingente = null;
	private JScrollPaneTab scrlPneTblLDO = null;
	private JScrollPaneTab scrlPneTblPassivoContingente = null;
	/**
	 * Built on first call to getLDOTableModel; jtblLDO row indexes are passed to it directly.
	 */
	private LDOTableModel ldoTableModel = null;
	/**
	 * Stays null until populaTblPassivoContingente runs, and is set to null again on every reload
	 * so the list is fetched afresh; the passivo selection listener and the button read it.
	 */
	private PassivoContingenteTableModel passivoContingenteTableModel = null;
	/**
	 * Number of the released competência, read once at construction and passed to every table
	 * model this panel builds.
	 */
	private long competenciaAtual;
	

	public PnlPassivoContingentePri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {		
		// Must run before getPnlContent, because building the tables passes competenciaAtual into
		// their models.
		this.competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlContent(), null);
	}

	/**
	 * This method initializes jPanel	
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
	 * Painel com os dois gridLayout de Passivo Contigente e LDO
	 */
	private JPanel getPnlTabelas(){
		if(pnlTabelas == null){
			pnlTabelas = new JPanel();
			// GridLayout ignores the column count when the row count is nonzero, so the two panels
			// added here stack vertically: 2 rows, (2 + 2 - 1) / 2 = 1 column.
			pnlTabelas.setLayout(new GridLayout(2,2));
			pnlTabelas.add(getPnlLDO());
			pnlTabelas.add(getPnlPassivoContingente());
		}
		return pnlTabelas;
	}
	
	/**
	 * This method initializes jPanel	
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
			pnlLDO.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOPassivoContingente.1"));						
			
			// Row 1 spanning two columns, with weights 100 and 80, so the scroll pane takes all
			// spare space.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;		
			gbConstraints.fill = GridBagConstraints.BOTH;			
			pnlLDO.add(getScrlPneTblLDO(), gbConstraints);			
		}
		return pnlLDO;
	}
	
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */	
	public JPanel getPnlPassivoContingente() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlPassivoContingente == null) {
			pnlPassivoContingente = new JPanel();
			pnlPassivoContingente.setLayout(new GridBagLayout());
			pnlPassivoContingente.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOPassivoContingente.2"));
			
			// The same constraints object is reused for all three children, so anchor and fill
			// carry over unless reset; the button at (1,0) inherits fill NONE from here.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = java.awt.GridBagConstraints.WEST;
			pnlPassivoContingente.add(getJtxtIdPassivoContingente(), gbConstraints);
			
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlPassivoContingente.add(getJbtnAbrirPassivoContingente(), gbConstraints);
			
			// The table spans both columns of row 1, under the text field and the button.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlPassivoContingente.add(getScrlPneTblPassivoContingente(), gbConstraints);
		}
		return pnlPassivoContingente;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxtIdPassivoContingente() {
		if (jtxtIdPassivoContingente == null) {
			jtxtIdPassivoContingente = new JTextField();
			jtxtIdPassivoContingente.setPreferredSize(new Dimension(130, 20));
			jtxtIdPassivoContingente.setEditable(true);
			jtxtIdPassivoContingente.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Emptying the field by hand moves focus to the table and clears its selected
					// row, so the button then treats the action as a new record.
					if (jtxtIdPassivoContingente.getText() == null || jtxtIdPassivoContingente.getText().trim().equals("") ) {
						getJtblPassivoContingente().requestFocus();
						if(!getJtblPassivoContingente().getSelectionModel().isSelectionEmpty()){
							getJtblPassivoContingente().removeRowSelectionInterval(getJtblPassivoContingente().getSelectedRow(),getJtblPassivoContingente().getSelectedRow());
						}
					}
				}
			});
		}
		return jtxtIdPassivoContingente;
	}
	
	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJbtnAbrirPassivoContingente() {
		if (jbtnAbrirPassivoContingente == null) {
			jbtnAbrirPassivoContingente = new JButton(MessagesApplication.getString("PnlLDOPassivoContingente.0"));		
			jbtnAbrirPassivoContingente.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable parametros = new Hashtable();
					PassivoContingente passivoContingente = null;
					LeiDiretrizesOrcamentaria ldo = null;
									
					// The LDO goes into the parameters only when a row is selected; otherwise ldo
					// stays null.
					if (!jtblLDO.getSelectionModel().isSelectionEmpty()) {
						ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
						parametros.put("LDO", ldo);													
					}
										
					// An empty field wins over any table selection, so no passivo is sent even if
					// a row is still highlighted.
					if (jtxtIdPassivoContingente.getText().trim().equals("")) {
						passivoContingente = null;
					}						
					else if (!jtblPassivoContingente.getSelectionModel().isSelectionEmpty()) {							
						passivoContingente = passivoContingenteTableModel.getPassivoContingente(jtblPassivoContingente.getSelectedRow());
						parametros.put("PassivoContingente", passivoContingente);
					}
					
					// Novo cadastro só é permitido na competência liberada
					if (passivoContingente == null && (ldo == null || ldo.getCompetencia() != getCompetenciaLiberada().getNumeroCompetencia())) {
						((FrmPassivoContingentePri) getFrmGeneric()).exibeMensagem(1895L);
					} else {
						((FrmPassivoContingentePri) PnlPassivoContingentePri.super.getFrmGeneric()).mudaTela(
								new FrmCadPassivoContingente(parametros));						
					}					
				}
			});
		}
		return jbtnAbrirPassivoContingente;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPaneTab getScrlPneTblLDO() {
		if (scrlPneTblLDO == null) {
			scrlPneTblLDO = new JScrollPaneTab();			
			scrlPneTblLDO.setViewportView(getJtblLDO());
			scrlPneTblLDO.setPreferredSize(new java.awt.Dimension(467,140));
		}
		return scrlPneTblLDO;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPaneTab getScrlPneTblPassivoContingente() {
		if (scrlPneTblPassivoContingente == null) {
			scrlPneTblPassivoContingente = new JScrollPaneTab();			
			scrlPneTblPassivoContingente.setViewportView(getJtblPassivoContingente());
			scrlPneTblPassivoContingente.setPreferredSize(new java.awt.Dimension(467,100));
		}
		return scrlPneTblPassivoContingente;
	}	

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			// Creating the LDO model here runs the list action, so the LDO data is fetched as soon
			// as the panel is built.
			jtblLDO = new JTableCompetencia(getLDOTableModel());
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        	renderer.setHorizontalAlignment(SwingConstants.CENTER);			
			// Columns 0, 2 and 3 are centred; column 1 keeps the default renderer.
			jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer);  
			jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer);  
			jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer);  
									
			jtblLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skips the events fired while a selection is still being dragged, so the
					// lower table is reloaded once per final choice.
					if (!e.getValueIsAdjusting()) {
						if(jtblLDO.getSelectedRow() >= 0){
							// The text field is cleared before the reload so it does not keep a
							// description from the previous LDO's list.
							jtxtIdPassivoContingente.setText("");							
							populaTblPassivoContingente();
						}
					}
				}
		    });			
			
		}
		return jtblLDO;
	}
	
	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTableCompetencia getJtblPassivoContingente() {
		if (jtblPassivoContingente == null) {
			// Starts with a model built from the competência alone, the same constructor used as
			// the fallback when loading fails; the passivoContingenteTableModel field is not set
			// here.
			jtblPassivoContingente = new JTableCompetencia(new PassivoContingenteTableModel(this.competenciaAtual));
			jtblPassivoContingente.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblPassivoContingente.getColumnModel().getColumn(0).setPreferredWidth(300);
			jtblPassivoContingente.getColumnModel().getColumn(1).setPreferredWidth(200);
			jtblPassivoContingente.getColumnModel().getColumn(2).setPreferredWidth(300);
									
			jtblPassivoContingente.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) {
						if(jtblPassivoContingente.getSelectedRow() >= 0){							
							// The selected view row indexes passivoContingenteTableModel directly
							// and its description is copied into the text field.
							jtxtIdPassivoContingente.setText(passivoContingenteTableModel.getPassivoContingente(jtblPassivoContingente.getSelectedRow()).getDescricaoPassivoContingente());						
							// Puts the caret at the start with nothing highlighted, so the copied
							// text is not marked as selected.
							jtxtIdPassivoContingente.select(0,0);							
						}
					}
				}
		    });			
			
		}
		return jtblPassivoContingente;
	}
	
	/**
	 * Método chamado para atualizar a tabela de Passivo Contingente
	 */
	public void populaTblPassivoContingente(){
		// Dropping the cached model makes the getter below fetch the list again for the LDO row
		// that is selected now.
		passivoContingenteTableModel = null;
		// Requires an LDO row to be selected, since the getter reads jtblLDO's selected row, and
		// requires the text field, button and table to be built, since they are used directly.
		TableSorter sorter = new TableSorter(getPassivoContingenteTableModel());
		jtxtIdPassivoContingente.setEnabled(true);
		jbtnAbrirPassivoContingente.setEnabled(true);
		jtblPassivoContingente.setEnabled(true);
		
		// The renderer and widths are set again after the model swap instead of relying on those
		// set when the table was built; column 1 is right-aligned.
		jtblPassivoContingente.setModel(sorter);	
		DefaultTableCellRenderer renderer2 = new DefaultTableCellRenderer();
		renderer2.setHorizontalAlignment(SwingConstants.RIGHT);
		jtblPassivoContingente.getColumnModel().getColumn(1).setCellRenderer(renderer2);
		jtblPassivoContingente.getColumnModel().getColumn(0).setPreferredWidth(300);
		jtblPassivoContingente.getColumnModel().getColumn(1).setPreferredWidth(200);
		jtblPassivoContingente.getColumnModel().getColumn(2).setPreferredWidth(300);
	}
	
	/**
	 * Retorna a TableModel de LDO
	 */
	private LDOTableModel getLDOTableModel(){
		if (ldoTableModel == null) {
			/* quando o método executeAction for chamado ele irá buscar 
			 * todos valores que serão exibidos na tabela de LDO */
			try {	
				// Any SfingeScreenException from the action falls through to the catch, which
				// builds a model from the competência alone, so the table still gets a model.
				List lstLdo = ((RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO")).getLDO();
				ldoTableModel = new LDOTableModel(lstLdo, this.competenciaAtual);
			}	
			catch (SfingeScreenException sse) {						
				ldoTableModel = new LDOTableModel(this.competenciaAtual);
			}		
		}
		return ldoTableModel;
	}
	
	/**
	 * Retorna a TableModel de Passivo Contigente
	 */
	private PassivoContingenteTableModel getPassivoContingenteTableModel() {		
		if (passivoContingenteTableModel == null) {			
			/* quando o método executeAction for chamado ele irá buscar 
			 * todos valores que serão exibidos na tabela de Passivo Contingente */
			try {		
				// The parameter must be added before executeAction so the action receives it; the
				// value is the id of the LDO in the selected row, and a selected row of -1 would
				// be passed straight to getLDO.
				super.addParameter("IdPassivoContingente", ldoTableModel.getLDO(jtblLDO.getSelectedRow()).getId());	
				List lstPassivoContingente = ((RetornoOKPassivoContingente) super.executeAction("PRI_LIST_PASSIVO_CONTINGENTE")).getListPassivoContingente();
				passivoContingenteTableModel = new PassivoContingenteTableModel(lstPassivoContingente,this.competenciaAtual);
			}
			catch (SfingeScreenException sse) {							
				// Same fallback as the LDO model: a failed load still yields a model built from
				// competência.
				passivoContingenteTableModel = new PassivoContingenteTableModel(this.competenciaAtual);	
			}								
		}
		return passivoContingenteTableModel;
	}

	public void clearFields() {						
	}	
	
	/**
	 * Construtos de GridBagLayout
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

	public void enableComponents(boolean state) {
	}
	
	public void editableComponents(boolean state) {
	}	
	
	 public void removeAll() {
	        // Every getter below creates its component if it is still null, so this also works on
	        // a panel whose parts were never built.
	        super.removeAll();
	        
	        // Listeners are stripped from each container before its children are removed.
	        SwingUtils.removeAllListeners(getPnlTabelas());
	        SwingUtils.removeAllListeners(getPnlContent());	        
	        SwingUtils.removeAllListeners(getPnlLDO());	        
	        SwingUtils.removeAllListeners(getPnlPassivoContingente());
	        
	        getPnlTabelas().removeAll();
	        getPnlContent().removeAll();
	        getPnlLDO().removeAll();
	        getPnlPassivoContingente().removeAll();
	        
	        SwingUtils.removeAllListeners(getJtxtIdPassivoContingente());
	        getJtxtIdPassivoContingente().removeAll();
	        SwingUtils.removeAllListeners(getJbtnAbrirPassivoContingente());
	        getJbtnAbrirPassivoContingente().removeAll();	        
	        
	        SwingUtils.removeAllListeners(getJtblLDO());
	        SwingUtils.removeAllListeners(getJtblPassivoContingente());	        
	        getJtblLDO().removeAll();
	        getJtblPassivoContingente().removeAll();
	       
	        SwingUtils.removeAllListeners(getScrlPneTblLDO());
	        SwingUtils.removeAllListeners(getScrlPneTblPassivoContingente()); 
	      
	        getScrlPneTblLDO().removeAll();
	        getScrlPneTblPassivoContingente().removeAll();	       
	        // The viewports are emptied too, detaching the tables from their scroll panes.
	        getScrlPneTblLDO().getViewport().removeAll();
	        getScrlPneTblPassivoContingente().getViewport().removeAll();	       
	  }

	@Override
	public void postInitialize() {					
		// Keeps the passivo controls disabled until an LDO selection triggers
		// populaTblPassivoContingente, which enables them again.
		jtxtIdPassivoContingente.setEnabled(false);
		jbtnAbrirPassivoContingente.setEnabled(false);
		jtblPassivoContingente.setEnabled(false);		
	}

	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	public void deselectObjectFromTable(String action) {
	}

	public void recieveObjectFromTable(IListTableObject objectTableModel, String action) {
	}
}
