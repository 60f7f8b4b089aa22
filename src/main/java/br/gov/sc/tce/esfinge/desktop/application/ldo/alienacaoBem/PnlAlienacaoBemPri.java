/*
 * Lists budget-guideline laws (LDOs) in one table and, when a row is picked, loads that law's
 * asset disposals into a second table whose selection fills a text field. A button then passes the
 * chosen LDO and disposal to a registration frame. Construction builds the component tree lazily
 * through the getters, and postInitialize disables the disposal field, button and table. Picking
 * an LDO row re-enables them through populaTblAlienacaodeBem. The current competence number is
 * read once at start, given to every table model, and compared with the chosen LDO's competence
 * before the screen switches.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.alienacaoBem;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.alienacaoBem.model.AlienacaoBemTableModel;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Classe que cria o painel principal da tela de cadastro de Alienação de bem
 */

@SuppressWarnings("serial")
public  class PnlAlienacaoBemPri extends PnlInner {
	
	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;
	private JPanel pnlLDO = null;
	private JPanel pnlAlienacaodeBem = null;
	private JTextField jtxtIdAlienacaodeBem = null;
	private JButton jbtnAbrirAlienacaodeBem = null;
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblAlienacaodeBem = null;
	private JScrollPaneTab scrlPneTblLDO = null;
	private JScrollPaneTab scrlPneTblAlienacaodeBem = null;
	/**
	 * Built once from the server's LDO list; its row indexes are read with jtblLDO's selected row
	 * to find the chosen LDO.
	 */
	private LDOTableModel ldoTableModel = null;
	/**
	 * Stays null until an LDO is selected, because the disposal table starts with a model that is
	 * not stored here. It is reset on every new LDO selection so the getter queries again.
	 */
	private AlienacaoBemTableModel alienacaoBemTableModel = null;
	/**
	 * Read once in initialize from the released competence. It is then passed to all table models
	 * and used in the button's guard.
	 */
	private long competenciaAtual;
	
	public PnlAlienacaoBemPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	
	private void initialize() {
		// Must run before getPnlContent, because building the disposal table passes
		// competenciaAtual to its model.
		competenciaAtual= super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlContent(), null);
	}
	
	//Método que armazena em um JPanel os panels contidos dentro da tela principal
	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(getPnlTabelas(), BorderLayout.CENTER);
		}
		return pnlContent;
	}
	//Método que retorna o panel das tabelas, nele que se localiza todas as referencias as tabelas da tela
	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			// With two rows set, GridLayout works out the columns from the component count: (2 + 2
			// - 1) / 2 = 1. The two panels therefore stack vertically, LDO above disposals.
			pnlTabelas.setLayout(new GridLayout(2, 2));
			pnlTabelas.add(getPnlLDO());
			pnlTabelas.add(getPnlAlienacaodeBem());
		}
		
		return pnlTabelas;
	}
	/*Métodos que criam os panels, utilizam eles pra configurar os campos da tela,
	ou seja, eles geram os diferentes campos para a tela, como tambem tem a função de definir layout desses campos*/
	private JPanel getPnlLDO() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlLDO == null) {
			pnlLDO = new JPanel();
			pnlLDO.setLayout(new GridBagLayout());
			pnlLDO.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOAlienacaodeBem.1"));
			// Row 1 spanning two columns, with the weights giving the scroll pane all spare space;
			// fill BOTH lets the table grow with the panel.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlLDO.add(getScrlPneTblLDO(), gbConstraints);
		}
		return pnlLDO;
	}
	public JPanel getPnlAlienacaodeBem() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlAlienacaodeBem == null) {
			pnlAlienacaodeBem = new JPanel();
			pnlAlienacaodeBem.setLayout(new GridBagLayout());
			pnlAlienacaodeBem.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDOAlienacaodeBem.2"));
			// The same constraints object is reused, so any field not reset carries over. The text
			// field's fill NONE also applies to the button placed next.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlAlienacaodeBem.add(getJtxtIdAlienacaodeBem(), gbConstraints);
			// Button sits in column 1 of the same row; weighty 0 keeps this row from taking
			// vertical space from the table below.
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlAlienacaodeBem.add(getJbtnAbrirAlienacaodeBem(), gbConstraints);
			// Table spans both columns in row 1, under the field and button.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlAlienacaodeBem.add(getScrlPneTblAlienacaodeBem(), gbConstraints);
		}
		return pnlAlienacaodeBem;
	}
	/*Método que retorna o campo de texto para selecao de uma alienação de bem; 
	quando o campo fica vazio, a seleção da tabela de alienação de bem é removida*/
	public JTextField getJtxtIdAlienacaodeBem() {
		if (jtxtIdAlienacaodeBem == null) {
			jtxtIdAlienacaodeBem = new JTextField();
			jtxtIdAlienacaodeBem.setPreferredSize(new Dimension(130, 20));
			jtxtIdAlienacaodeBem.setEditable(true);
			jtxtIdAlienacaodeBem.addKeyListener(new java.awt.event.KeyListener() {
				@Override
				public void keyPressed(KeyEvent k) {
					//N/A
				}
				@Override
				public void keyReleased(KeyEvent k) {
					// Only an empty field acts: it clears the disposal table's selection, so the
					// button later sends no disposal.
					if(jtxtIdAlienacaodeBem.getText().equals("") || jtxtIdAlienacaodeBem.getText()==null) {
						jtxtIdAlienacaodeBem.requestFocus();
						if (!jtblAlienacaodeBem.getSelectionModel().isSelectionEmpty()) {
							// Passing the same index twice removes just the one selected row,
							// since the table allows single selection.
							jtblAlienacaodeBem.removeRowSelectionInterval(jtblAlienacaodeBem.getSelectedRow(), jtblAlienacaodeBem.getSelectedRow());
						}
					}
				}
				@Override
				public void keyTyped(KeyEvent k) {
					//N/A
				}
			});
		}
		return jtxtIdAlienacaodeBem;
	}
	/*Método que retorna o botão para abrir a tela de alienação de bem, e tambem grava todos os parametros
	selecionados anteriormente a fins de encaminhamento de dados para a tela seguinte*/
	public JButton getJbtnAbrirAlienacaodeBem() {
		if (jbtnAbrirAlienacaodeBem == null) {
			jbtnAbrirAlienacaodeBem = new JButton(MessagesApplication.getString("PnlLDOAlienacaodeBem.0"));
			jbtnAbrirAlienacaodeBem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Keys "LDO" and "AlienacaoBem" are set only when something is selected. The
					// next frame gets only the entries that were put.
					Hashtable parametros = new Hashtable();
					AlienacaoBem alienacaoBem=null;
					LeiDiretrizesOrcamentaria ldo = null;
					if(!jtblLDO.getSelectionModel().isSelectionEmpty()){
						ldo = ldoTableModel.getLDO(jtblLDO.getSelectedRow());
						parametros.put("LDO", ldo);
					}
					// A blank field wins over any table selection, so no disposal is sent even if
					// a row is still highlighted.
					if(jtxtIdAlienacaodeBem.getText().trim().equals("")){
						alienacaoBem = null;
					}else if(!jtblAlienacaodeBem.getSelectionModel().isSelectionEmpty()){
						alienacaoBem= alienacaoBemTableModel.getAlienacaoBem(jtblAlienacaodeBem.getSelectedRow());
						parametros.put("AlienacaoBem", alienacaoBem);
					}
	
					// Opening with no disposal is refused when the LDO's competence is older than
					// the current one, showing message 1429. For example, LDO competence 3 against
					// current 5 with a blank field gives the error. With a disposal chosen, the
					// screen opens.
					if(ldo == null){
						return;
					}
					if(ldo.competencia < competenciaAtual && alienacaoBem == null){
						PnlAlienacaoBemPri.this.showErrorDialog(1429L);
					}else{
						((FrmAlienacaoBemPri)PnlAlienacaoBemPri.super.getFrmGeneric()).mudaTela(new FrmCadastroAlienacaoBem(parametros));							
					}
				}
			});
		}
		return jbtnAbrirAlienacaodeBem;
	}
	//Método que retorna o panel de rolagem da tabela LDO
	private JScrollPaneTab getScrlPneTblLDO() {
		if (scrlPneTblLDO == null) {
			scrlPneTblLDO = new JScrollPaneTab();
			scrlPneTblLDO.setViewportView(getJtblLDO());
			// Fixed preferred size; the LDO pane is given more height (140) than the disposal pane
			// (100).
			scrlPneTblLDO.setPreferredSize(new Dimension(467, 140));
		}
		return scrlPneTblLDO;
	}
	//Método que retorna o panel de rolagem da tabela alienação de bem
	private JScrollPaneTab getScrlPneTblAlienacaodeBem() {
		if (scrlPneTblAlienacaodeBem == null) {
			scrlPneTblAlienacaodeBem = new JScrollPaneTab();
			scrlPneTblAlienacaodeBem.setViewportView(getJtblAlienacaodeBem());
			scrlPneTblAlienacaodeBem.setPreferredSize(new Dimension(467, 100));
		}
		return scrlPneTblAlienacaodeBem;
	}
	//Método que retorna a tabela correspondente a LDO, fazendo uso do Model pra popular ela
	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			jtblLDO = new JTableCompetencia(getLDOTableModel());
			// Single selection, so getSelectedRow names the only selected row.
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			renderer01.setHorizontalAlignment(JLabel.CENTER);
			// Columns 0, 2 and 3 are centred; column 1 keeps the default alignment.
			jtblLDO.getColumnModel().getColumn(0).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(2).setCellRenderer(renderer01);
			jtblLDO.getColumnModel().getColumn(3).setCellRenderer(renderer01);
			jtblLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Skips intermediate events while the selection is still changing, so the
					// disposal list is fetched once per settled choice.
					if (!e.getValueIsAdjusting()) {
						// Clearing the selection fires an event with row -1, which must not
						// trigger a reload.
						if (jtblLDO.getSelectedRow() >= 0) {
							// Clears the old disposal year first so the button cannot reuse a
							// value from the previous LDO.
							jtxtIdAlienacaodeBem.setText("");
							populaTblAlienacaodeBem();
						}
					}	
				}
			});
		}
		return jtblLDO;
	}
	//Método que retorna a tabela correspondente a alienação de bem, fazendo uso do Model pra popular ela
	public JTableCompetencia getJtblAlienacaodeBem() {
		if (jtblAlienacaodeBem == null) {
			// This placeholder model is not kept in alienacaoBemTableModel. Its rows are replaced
			// when populaTblAlienacaodeBem runs.
			jtblAlienacaodeBem = new JTableCompetencia(new AlienacaoBemTableModel(competenciaAtual));
			jtblAlienacaodeBem.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
			jtblAlienacaodeBem.getColumnModel().getColumn(0).setPreferredWidth(150);
			jtblAlienacaodeBem.getColumnModel().getColumn(1).setPreferredWidth(250);
			jtblAlienacaodeBem.getColumnModel().getColumn(2).setPreferredWidth(350);
			jtblAlienacaodeBem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) {
						if (jtblAlienacaodeBem.getSelectedRow() >= 0) {
							// Shows the selected disposal's year as text, which also keeps the
							// field non-blank so the button sends this disposal.
							jtxtIdAlienacaodeBem.setText(Long.toString(alienacaoBemTableModel.getAlienacaoBem(jtblAlienacaodeBem.getSelectedRow()).getAnoAlienacao()));
						} 
					}
						
				}
			});
		}
		return jtblAlienacaodeBem;
	}
	//Método que popula a tabela correspondente a alienação de bens
	public void populaTblAlienacaodeBem() {
		// Forces getAlienacaoBemTableModel to query again for the LDO now selected instead of
		// returning the previous list.
		alienacaoBemTableModel = null;
		TableSorter sorter = new TableSorter(getAlienacaoBemTableModel());
		
		// Undoes the disabling done in postInitialize once an LDO has been chosen.
		jtxtIdAlienacaodeBem.setEnabled(true);
		jbtnAbrirAlienacaodeBem.setEnabled(true);
		jtblAlienacaodeBem.setEnabled(true);
		// JTable's setModel by default rebuilds the columns from the new model. Renderers and
		// widths are therefore set again below after every reload.
		jtblAlienacaodeBem.setModel(sorter);
		
		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
		renderer01.setHorizontalAlignment(JLabel.CENTER);
		jtblAlienacaodeBem.getColumnModel().getColumn(0).setCellRenderer(renderer01);
		DefaultTableCellRenderer renderer02 = new DefaultTableCellRenderer();
		renderer02.setHorizontalAlignment(JLabel.RIGHT);
		jtblAlienacaodeBem.getColumnModel().getColumn(1).setCellRenderer(renderer02);
		jtblAlienacaodeBem.getColumnModel().getColumn(0).setPreferredWidth(150);
		jtblAlienacaodeBem.getColumnModel().getColumn(1).setPreferredWidth(250);
		jtblAlienacaodeBem.getColumnModel().getColumn(2).setPreferredWidth(350);
		
	}
	//Método que retorna o Model da tabela LDO, populado com a lista de LDOs
	private LDOTableModel getLDOTableModel(){
		if(ldoTableModel == null){
			try {				
				// Asks the framework for the LDO list. If that fails, an empty model is used, so
				// the table is still built.
				List lstLdo = ((RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO")).getLDO();
				ldoTableModel = new LDOTableModel(lstLdo, competenciaAtual);
			} catch (SfingeScreenException e) {
				ldoTableModel = new LDOTableModel(competenciaAtual);
			}
		}
		return ldoTableModel;
	}
	//Método que retorna o Model da tabela Alienação de bem, populado a partir da LDO selecionada
	private AlienacaoBemTableModel getAlienacaoBemTableModel(){
		if(alienacaoBemTableModel == null){
			try {				
				// The selected LDO's id is sent under the parameter name "IdAlienacaoBem" before
				// the listing action runs. It relies on an LDO row being selected, which the LDO
				// table's listener ensures.
				super.addParameter("IdAlienacaoBem",ldoTableModel.getLDO(jtblLDO.getSelectedRow()).getId());
				
				List lstAlienacaodeBem = ((RetornoOKAlienacaoBem) super.executeAction("PRI_LIST_ALIENACAO_BEM")).getListaAlienacaoBem();
				alienacaoBemTableModel = new AlienacaoBemTableModel(lstAlienacaodeBem, competenciaAtual);
			} catch (SfingeScreenException e) {
				// A failed query leaves an empty disposal model rather than the previous one,
				// because the field was reset to null first.
				alienacaoBemTableModel = new AlienacaoBemTableModel(competenciaAtual);
			}
		}
		return alienacaoBemTableModel;
	}
	/*Método que desabilita componentes da tela, tem a função que, numa inicialização do painel, 
	se desabilite componentes que não são necessarios logo de imediato*/
	@Override
	public void postInitialize() {
		// These stay disabled until the first LDO selection calls populaTblAlienacaodeBem. This
		// needs the getters to have already built the components, which happens in the
		// constructor.
		jtxtIdAlienacaodeBem.setEnabled(false);
		jbtnAbrirAlienacaodeBem.setEnabled(false);
		jtblAlienacaodeBem.setEnabled(false);
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns no init object; this panel sets itself up in its constructor and postInitialize.
		return null;
	}

	@Override
	public void enableComponents(boolean enable) {
		//N/A
	}

	@Override
	public void editableComponents(boolean editable) {
		//N/A
	}

	@Override
	public void clearFields() {
		//N/A
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		//N/A
	}
	
	/*Método que define a posição, o tamanho e o peso dos campos na tela*/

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
		// After the superclass clears this panel, listeners and children are stripped from every
		// inner component. Each getter builds its component if it is still null, so this works
		// even before setup finished.
		super.removeAll();
		
		SwingUtils.removeAllListeners(this.getPnlTabelas());
		SwingUtils.removeAllListeners(this.getPnlContent());
		SwingUtils.removeAllListeners(this.getPnlLDO());
		SwingUtils.removeAllListeners(this.getPnlAlienacaodeBem());
		
		this.getPnlTabelas().removeAll();
		this.getPnlContent().removeAll();
		this.getPnlLDO().removeAll();
		this.getPnlAlienacaodeBem().removeAll();
		
		SwingUtils.removeAllListeners(this.getJtxtIdAlienacaodeBem());
		this.getJtxtIdAlienacaodeBem().removeAll();
		
		SwingUtils.removeAllListeners(this.getJbtnAbrirAlienacaodeBem());
		this.getJbtnAbrirAlienacaodeBem().removeAll();
		
		SwingUtils.removeAllListeners(this.getJtblLDO());
		SwingUtils.removeAllListeners(this.getJtblAlienacaodeBem());
		this.getJtblLDO().removeAll();
		this.getJtblAlienacaodeBem().removeAll();
		
		SwingUtils.removeAllListeners(this.getScrlPneTblLDO());
		SwingUtils.removeAllListeners(this.getScrlPneTblAlienacaodeBem());
		this.getScrlPneTblLDO().removeAll();
		this.getScrlPneTblAlienacaodeBem().removeAll();
		
		// The scroll panes' viewports hold the tables, so they are emptied separately from the
		// scroll panes themselves.
		this.getScrlPneTblLDO().getViewport().removeAll();
		this.getScrlPneTblAlienacaodeBem().getViewport().removeAll();
	}

	@Override
	public void deselectObjectFromTable(String command) {
		//N/A
	}
}
