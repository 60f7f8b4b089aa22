/*
 * Builds a two-table screen for choosing a budget guidelines law (LDO) and one of its fiscal
 * goals, and then opening the goal edit screen. The LDO list is fetched once through the
 * "PRI_LIST_LDO" action. Selecting an LDO row clears the year field and reloads the goal table
 * through "PRI_LIST_METAFISCAL". Selecting a goal row copies its year into the field. Every
 * component is built lazily by its getter. initialize must set competenciaAtual before building
 * them, and postInitialize disables the goal controls until populaTblMetaFiscal enables them
 * again.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.metaFiscal;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKMetaFiscal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.metaFiscal.model.MetaFiscalTableModel;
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

public class PnlMetaFiscalPri extends PnlInner {
	
	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;
	private JPanel pnlLDO = null;
	private JPanel pnlMetaFiscal = null;
	
	private JTextField jtxtIdMetaFiscal = null;
	private JButton jbtnAbrirMetaFiscal = null;
	
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblMetaFiscal = null;
	
	private JScrollPaneTab scrlPneTblLDO = null;
	private JScrollPaneTab scrlPneTblMetaFiscal = null;
	
	private LDOTableModel ldoTableModel = null;
	private MetaFiscalTableModel metaFiscalTableModel = null;
	
	/**
	 * Number of the released competence, read once at construction; every table model is built
	 * with it, and the open button compares each LDO's competence against it.
	 */
	private long competenciaAtual;
	
	/**
	 * constructor
	 * 
	 * @param frmGeneric
	 */
	public PnlMetaFiscalPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	/**
	 * Inicialização do formulário
	 */
	private void initialize() {
		
		// Must run before getPnlContent, because building the tables reads competenciaAtual for
		// their models.
		this.competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		
		add(this.getPnlContent(), null);
	}
	
	private JPanel getPnlContent() {
		if(this.pnlContent == null) {
			this.pnlContent = new JPanel();
			this.pnlContent.setLayout(new BorderLayout());
			this.pnlContent.add(this.getPnlTabelas(), BorderLayout.CENTER);
		}
		return this.pnlContent;
	}

	private JPanel getPnlTabelas() {
		if(this.pnlTabelas == null) {	
			this.pnlTabelas = new JPanel();
			// With two children and a row count of 2, GridLayout computes (2 + 2 - 1) / 2 = 1
			// column, so the LDO panel sits above the goal panel.
			this.pnlTabelas.setLayout(new GridLayout(2, 2));
			this.pnlTabelas.add(this.getPnlLDO());
			this.pnlTabelas.add(this.getPnlMetaFiscal());
		}
		return this.pnlTabelas;
	}
	
	private JPanel getPnlLDO() {
		// A fresh constraints object is made on every call, but it is only used on the first call,
		// when the panel is built.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if(this.pnlLDO == null) {
			this.pnlLDO = new JPanel();
			this.pnlLDO.setLayout(new GridBagLayout());
			this.pnlLDO.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOMetaFiscal.1"));
			
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			
			this.pnlLDO.add(this.getScrlPneTblLDO(), gbConstraints);
		}
		return this.pnlLDO;
	}
	
	public JPanel getPnlMetaFiscal() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if(this.pnlMetaFiscal == null) {
			this.pnlMetaFiscal = new JPanel();
			this.pnlMetaFiscal.setLayout(new GridBagLayout());
			this.pnlMetaFiscal.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOMetaFiscal.2"));
			
			// The text field goes at cell (0,0) and the button at (1,0), and the table spans both
			// columns in row 1.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			
			this.pnlMetaFiscal.add(this.getJtxtIdMetaFiscal(), gbConstraints);
			
			// buildConstraints leaves fill untouched, so the button keeps the NONE fill set for
			// the text field.
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			
			this.pnlMetaFiscal.add(this.getJbtnAbrirMetaFiscal(), gbConstraints);
			
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			
			this.pnlMetaFiscal.add(this.getScrlPneTblMetaFiscal(), gbConstraints);
		}
		return this.pnlMetaFiscal;
	}
	
	public JTextField getJtxtIdMetaFiscal() {
		if(this.jtxtIdMetaFiscal == null) {
			this.jtxtIdMetaFiscal = new JTextField();
			this.jtxtIdMetaFiscal.setPreferredSize(new Dimension(130,20));
			this.jtxtIdMetaFiscal.setEditable(true);
			this.jtxtIdMetaFiscal.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent k) {}
				public void keyReleased(KeyEvent k){
					// When the field is emptied, any goal selection is dropped, so the open button
					// will then proceed without a goal.
					if(PnlMetaFiscalPri.this.jtxtIdMetaFiscal.getText().equals("") || 
							PnlMetaFiscalPri.this.jtxtIdMetaFiscal.getText() == null) {
						PnlMetaFiscalPri.this.jtxtIdMetaFiscal.requestFocus();
						if(!PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectionModel().isSelectionEmpty()){
							// With single selection, removing the interval from the selected row
							// to itself clears it.
							PnlMetaFiscalPri.this.jtblMetaFiscal.removeRowSelectionInterval(
									PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectedRow(), PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectedRow());
						}
					}
				}
				public void keyTyped(KeyEvent k) {}
			});
		}
		return this.jtxtIdMetaFiscal;
	}
	
	public JButton getJbtnAbrirMetaFiscal() {
		if(this.jbtnAbrirMetaFiscal == null) {
			this.jbtnAbrirMetaFiscal = new JButton(MessagesApplication.getString("PnlLDOMetaFiscal.0"));
			this.jbtnAbrirMetaFiscal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Carries the chosen objects to the edit screen: the key "LDO" holds the
					// selected LDO, and "MetaFiscal" is present only when a goal is chosen.
					Hashtable parametros = new Hashtable();
					
					MetaFiscal metaFiscal = null;
					LeiDiretrizesOrcamentaria ldo = null;
					
					if(!PnlMetaFiscalPri.this.jtblLDO.getSelectionModel().isSelectionEmpty()){
						ldo = PnlMetaFiscalPri.this.ldoTableModel.getLDO(PnlMetaFiscalPri.this.jtblLDO.getSelectedRow());
						
						parametros.put("LDO", ldo);
					}
					// An empty year field means no goal is used, even if a goal row is still
					// selected.
					if(PnlMetaFiscalPri.this.jtxtIdMetaFiscal.getText().trim().equals("")) {
						metaFiscal = null;
					}
					else if(!PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectionModel().isSelectionEmpty()) {
						metaFiscal = PnlMetaFiscalPri.this.metaFiscalTableModel.getMetaFiscal(PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectedRow());
						parametros.put("MetaFiscal", metaFiscal);
						
					}
					// Example: an LDO with competence 5 while competenciaAtual is 6, and no goal
					// chosen, shows error dialog 1890. With a goal chosen, or with an LDO of
					// competence 6 or later, the edit screen opens.
					if(ldo == null) {
						return;
					}
					if(ldo.getCompetencia() < competenciaAtual && metaFiscal == null) {
						PnlMetaFiscalPri.this.showErrorDialog(1890L);
					}
					else {
						((FrmMetaFiscalPri)PnlMetaFiscalPri.super.getFrmGeneric()).mudaTela(new FrmCadMetaFiscal(parametros));
					}
				}            
			});
		}
		return this.jbtnAbrirMetaFiscal;
	}
	
	private JScrollPaneTab getScrlPneTblLDO(){
		if(this.scrlPneTblLDO == null) {
			this.scrlPneTblLDO = new JScrollPaneTab();
			this.scrlPneTblLDO.setViewportView(this.getJtblLDO());
			this.scrlPneTblLDO.setPreferredSize(new Dimension(467,140));
		}
		return this.scrlPneTblLDO;
	}
	
	private JScrollPaneTab getScrlPneTblMetaFiscal(){
		if(this.scrlPneTblMetaFiscal == null) {
			this.scrlPneTblMetaFiscal = new JScrollPaneTab();
			this.scrlPneTblMetaFiscal.setViewportView(this.getJtblMetaFiscal());
			this.scrlPneTblMetaFiscal.setPreferredSize(new Dimension(467,100));
		}
		return this.scrlPneTblMetaFiscal;
	}
	
	/**
	 * 
	 * @return JTable de LDO.
	 */
	public JTableCompetencia getJtblLDO() {
		if (this.jtblLDO == null) {					
			/*
			 * Cria a tabela de LDO
			 */
			this.jtblLDO = new JTableCompetencia(this.getLDOTableModel());			
			this.jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			/*
			 * Centraliza as colunas 0, 2 e 3
			 */
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer(); 
            // One renderer instance is shared by columns 0, 2 and 3.
            renderer01.setHorizontalAlignment(SwingConstants.CENTER); 
            this.jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer01);
            this.jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer01);
            this.jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer01);
			this.jtblLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {					
					// Intermediate events fired while a selection is being dragged are ignored, so
					// the goal list is reloaded only once per final choice.
					if(!e.getValueIsAdjusting()) {
						if (PnlMetaFiscalPri.this.jtblLDO.getSelectedRow() >= 0) {		
							// Clears the year first, so a year from the previous LDO's goals is
							// not carried over to the new list.
							PnlMetaFiscalPri.this.jtxtIdMetaFiscal.setText("");
							PnlMetaFiscalPri.this.populaTblMetaFiscal();
						}
					}
				}
			});
		}
		return this.jtblLDO;
	}
	
	/**
	 * 
	 * @return JTable de metas fiscais.
	 */
	public JTableCompetencia getJtblMetaFiscal() {
		if (this.jtblMetaFiscal== null) {					
			/*
			 * Cria a tabela de metas fiscais
			 */
			this.jtblMetaFiscal = new JTableCompetencia(new MetaFiscalTableModel(this.competenciaAtual));			
			this.jtblMetaFiscal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			/*
			 * Ajusta as larguras das colunas
			 */
			this.jtblMetaFiscal.getColumnModel().getColumn(0).setPreferredWidth(350);
			this.jtblMetaFiscal.getColumnModel().getColumn(1).setPreferredWidth(150);
			this.jtblMetaFiscal.getColumnModel().getColumn(2).setPreferredWidth(200);
						
			this.jtblMetaFiscal.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {					
					if(!e.getValueIsAdjusting()) {
						if (PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectedRow() >= 0) {		
							// Looks the row up in metaFiscalTableModel, the field set by
							// populaTblMetaFiscal, and shows that goal's year in the field.
							PnlMetaFiscalPri.this.jtxtIdMetaFiscal.setText(Integer.toString(PnlMetaFiscalPri.this.metaFiscalTableModel.getMetaFiscal(PnlMetaFiscalPri.this.jtblMetaFiscal.getSelectedRow()).getAnoMetaFiscal()));
						}
					}
				}
			});
		}
		return this.jtblMetaFiscal;
	}
	
	/**
	 * Cria a lista de Metas Fiscais através do MetaFiscalTableModel
	 */
	public void populaTblMetaFiscal() {
		
		// Setting the field to null forces getMetaFiscalTableModel to query the service again for
		// the LDO that is selected now.
		this.metaFiscalTableModel = null;
		TableSorter sorter = new TableSorter(this.getMetaFiscalTableModel());
	
		// Enables again the controls that postInitialize disabled.
		this.jtxtIdMetaFiscal.setEnabled(true);
		this.jbtnAbrirMetaFiscal.setEnabled(true);
		
		this.jtblMetaFiscal.setEnabled(true);	
		this.jtblMetaFiscal.setModel(sorter);	
		
		// Renderers and widths are applied again after setModel, because JTable rebuilds its
		// columns from a new model by default.
		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer(); 
	    renderer01.setHorizontalAlignment(SwingConstants.CENTER);
	    this.jtblMetaFiscal.getColumnModel().getColumn(1).setCellRenderer(renderer01);
	    DefaultTableCellRenderer renderer02 = new DefaultTableCellRenderer(); 
	    renderer02.setHorizontalAlignment(SwingConstants.RIGHT);
	    this.jtblMetaFiscal.getColumnModel().getColumn(2).setCellRenderer(renderer02);
	    
		this.jtblMetaFiscal.getColumnModel().getColumn(0).setPreferredWidth(350);
		this.jtblMetaFiscal.getColumnModel().getColumn(1).setPreferredWidth(150);
		this.jtblMetaFiscal.getColumnModel().getColumn(2).setPreferredWidth(200);
	}	
	
	/**
	 * Recupera a lista de LDO através do serviço e seta no ldoTableModel 
	 * @return ldoTableModel
	 */
	private LDOTableModel getLDOTableModel(){
		if (this.ldoTableModel == null) {
			try {									
				// On success the model holds the returned list. On a SfingeScreenException it is
				// built with the competence only, so the table can still be created.
				List lstLdo = ((RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO")).getLDO();				
				this.ldoTableModel = new LDOTableModel(lstLdo, this.competenciaAtual);
			} catch (SfingeScreenException e) {	
				this.ldoTableModel = new LDOTableModel(this.competenciaAtual);
			}
		}
		return this.ldoTableModel;
	}
	
	/**
	 * Recupera a lista de metas fiscais através do serviço e seta no metaFiscalTableModel 
	 * @return metaFiscalTableModel
	 */
	private MetaFiscalTableModel getMetaFiscalTableModel(){
		if (this.metaFiscalTableModel == null) {
			try {	
				// Sends the id of the selected LDO under the key "IdMetaFiscal". An LDO row must
				// be selected, which holds because this is reached only from the LDO selection
				// listener.
				super.addParameter("IdMetaFiscal", this.ldoTableModel.getLDO(this.jtblLDO.getSelectedRow()).getId());
				
				List lstMetaFiscal = ((RetornoOKMetaFiscal) super.executeAction("PRI_LIST_METAFISCAL")).getListMetaFiscal();				
				this.metaFiscalTableModel = new MetaFiscalTableModel(lstMetaFiscal, this.competenciaAtual);
			} catch (SfingeScreenException e) {	
				this.metaFiscalTableModel = new MetaFiscalTableModel(this.competenciaAtual);
			}
		}
		return this.metaFiscalTableModel;
	}

	@Override
	public void postInitialize() {
		// Reads the fields directly, so it must run after initialize has built the components; the
		// controls stay off until an LDO is selected.
		this.jtxtIdMetaFiscal.setEnabled(false);
		this.jbtnAbrirMetaFiscal.setEnabled(false);
		this.jtblMetaFiscal.setEnabled(false);
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns null: no initializer object is supplied for this panel.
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
	 * Set gridbag location/size and weight (for use with
	 * GridBagLayout).
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		// Sets only the position, span and weights. Fill, anchor and insets keep whatever the
		// caller last set on the same object, so callers set them after this call.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	@Override
	public void removeAll() {
		// The getters are used, so any component not yet built is created before being cleared.
		// Listeners are removed before children are removed on each container.
		super.removeAll();
		SwingUtils.removeAllListeners(this.getPnlTabelas());
		SwingUtils.removeAllListeners(this.getPnlContent());
		
		SwingUtils.removeAllListeners(this.getPnlLDO());
		SwingUtils.removeAllListeners(this.getPnlMetaFiscal());
		
		this.getPnlTabelas().removeAll();
		this.getPnlContent().removeAll();
		
		this.getPnlLDO().removeAll();
		this.getPnlMetaFiscal().removeAll();
		
		SwingUtils.removeAllListeners(this.getJtxtIdMetaFiscal());
		this.getJtxtIdMetaFiscal().removeAll(); 
		
		SwingUtils.removeAllListeners(this.getJbtnAbrirMetaFiscal());
		this.getJbtnAbrirMetaFiscal().removeAll();
		
		SwingUtils.removeAllListeners(this.getJtblLDO());
		SwingUtils.removeAllListeners(this.getJtblMetaFiscal());
		this.getJtblLDO().removeAll(); 
		this.getJtblMetaFiscal().removeAll(); 
		
		SwingUtils.removeAllListeners(this.getScrlPneTblLDO());
		SwingUtils.removeAllListeners(this.getScrlPneTblMetaFiscal());
		this.getScrlPneTblLDO().removeAll();
		this.getScrlPneTblMetaFiscal().removeAll();
		
		// The viewports are emptied last, which detaches both tables from their scroll panes.
		this.getScrlPneTblLDO().getViewport().removeAll();
		this.getScrlPneTblMetaFiscal().getViewport().removeAll();
	}
	
}
