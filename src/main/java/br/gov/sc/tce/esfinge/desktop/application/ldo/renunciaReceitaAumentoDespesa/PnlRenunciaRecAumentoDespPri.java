/*
 * Builds a two-part screen: the upper table lists the Leis de Diretrizes Orçamentarias (LDO)
 * returned by the "PRI_LIST_LDO" action, and the lower panel holds a text field, an open button
 * and a table of the Renúncias de Receita e Aumentos de Despesa of the selected LDO. Selecting an
 * LDO row clears the text field and reloads the lower table through "PRI_LIST_REN_REC_AUM_DESP",
 * keyed by that LDO's id. Selecting a lower row copies its description into the field. The button
 * packs the chosen LDO and item into a Hashtable and switches the owning frame to the registration
 * screen. Components are created lazily by their getters, and postInitialize keeps the lower
 * controls disabled until an LDO is picked.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKRenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa.model.RenunciaRecAumentoDespTableModel;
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
import javax.swing.table.TableColumnModel;

/**
 * The owning FrmGeneric must be a FrmRenunciaRecAumentoDespPri, because the open button casts it
 * to call mudaTela.
 */
public class PnlRenunciaRecAumentoDespPri extends PnlInner {

	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;
	private JPanel pnlLDO = null;
	private JPanel pnlRenunciaRecAumentoDesp = null;
	private JTextField jtxtIdRenunciaRecAumentoDesp = null;
	private JButton jbtnAbrirRenunciaRecAumentoDesp = null;
	private JTableCompetencia jtblLDO = null;
	private JTableCompetencia jtblRenunciaRecAumentoDesp = null;
	private JScrollPaneTab scrlPneTblLDO = null;
	private JScrollPaneTab scrlPneTblRenunciaRecAumentoDesp = null;
	private LDOTableModel ldoTableModel = null;
	/**
	 * Stays null until the first LDO selection; populaTblRenunciaRecAumentoDesp resets it to null
	 * so that each new LDO gets its own freshly queried model.
	 */
	private RenunciaRecAumentoDespTableModel renunciaRecAumentoDespTableModel = null;
	
	/**
	 * Number of the released competence, read once in initialize; it is handed to both table
	 * models and compared with the selected LDO's competence before a new item can be opened.
	 */
	private long competenciaAtual;
	
	public PnlRenunciaRecAumentoDespPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// The whole component tree, including the LDO query, is built here during construction.
		initialize();
	}

	private void initialize() {
		// Must be read before add(getPnlContent()), because that chain builds the LDO table model
		// with competenciaAtual; reading it afterwards would pass the default 0.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		add(getPnlContent(), null);
	}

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
			
			// With a fixed row count, GridLayout derives the columns from the child count: (2 + 2
			// - 1) / 2 = 1 column, so the LDO panel sits on top and the lower panel below it.
			pnlTabelas.setLayout(new GridLayout(2, 2));
			pnlTabelas.add(getPnlLDO());
			pnlTabelas.add(getPnlRenunciaRecAumentoDesp());
		}

		return pnlTabelas;
	}

	/**
	 * Este método inicializa o Panel das Leis de Diretrizes Orçamentarias
	 *
	 * @return Panel das Leis de Diretrizes Orçamentarias inicializadas
	 */
	private JPanel getPnlLDO() {
		// The same constraints object is reused for every placement, so each placement sets anchor
		// and fill explicitly after buildConstraints.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlLDO == null) {
			/* Panel para mostrar as informações das Leis de Diretrizes Orçamentarias */
			pnlLDO = new JPanel();
			pnlLDO.setLayout(new GridBagLayout());
			pnlLDO.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDORenunciaRecAumentoDesp.1"));

			/* Tabela LDO */
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80); // tabela
			// Spanning two columns with weights 100 x 80 lets the table take the panel's spare
			// space, and fill BOTH stretches the scroll pane to fill it.
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlLDO.add(getScrlPneTblLDO(), gbConstraints);
		}
		return pnlLDO;
	}

	/**
	 * Este método inicializa o Panel das Renúncias de Receita e Aumentos de Despesa
	 *
	 * @return Panel das Renúncias de Receita e Aumentos de Despesa inicializadas
	 */
	public JPanel getPnlRenunciaRecAumentoDesp() {
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlRenunciaRecAumentoDesp == null) {
			/* Panel para mostrar as Renúncias de Receita e Aumentos de Despesa */
			pnlRenunciaRecAumentoDesp = new JPanel();
			pnlRenunciaRecAumentoDesp.setLayout(new GridBagLayout());
			pnlRenunciaRecAumentoDesp.setBorder(SwingUtils.getDefaultTitledBorder("PnlLDORenunciaRecAumentoDesp.2"));

			/* Text (Id da Renúncia de Receita ou Aumento de Despesa) */
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);
			// buildConstraints leaves fill and anchor untouched, so they are set here; the field
			// keeps its preferred 130 x 20 size at the west edge.
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlRenunciaRecAumentoDesp.add(getJtxtIdRenunciaRecAumentoDesp(),gbConstraints);			

			/* Botão */
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			// Fill is still NONE from the field above, so only the anchor changes and the button
			// keeps its own size on the east edge.
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlRenunciaRecAumentoDesp.add(getJbtnAbrirRenunciaRecAumentoDesp(), gbConstraints);
			
			
			/* Tabela Renuncia Rec Aumento Desp */
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 50); // tabela
			// Row 0 already has weighty 50 from the field, and this row also has 50, so extra
			// vertical space is split evenly between the field row and the table row.
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlRenunciaRecAumentoDesp.add(getScrlPneTblRenunciaRecAumentoDesp(),gbConstraints);			
		}
		
		return pnlRenunciaRecAumentoDesp;
	}

	public JTextField getJtxtIdRenunciaRecAumentoDesp() {
		if (jtxtIdRenunciaRecAumentoDesp == null) {
			jtxtIdRenunciaRecAumentoDesp = new JTextField();
			jtxtIdRenunciaRecAumentoDesp.setPreferredSize(new Dimension(130,20));
			jtxtIdRenunciaRecAumentoDesp.setEditable(true);
			// Only keyReleased acts: once the text is empty, the lower table's selection is
			// dropped, so the button then treats the action as a new item.
			jtxtIdRenunciaRecAumentoDesp.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent k) {
				}

				public void keyReleased(KeyEvent k) {
					if (jtxtIdRenunciaRecAumentoDesp.getText().equals("")
							|| jtxtIdRenunciaRecAumentoDesp.getText() == null) {
						jtxtIdRenunciaRecAumentoDesp.requestFocus();
						// removeRowSelectionInterval with the same start and end removes just the
						// single selected row, which single-selection mode guarantees is the only
						// one.
						if (!jtblRenunciaRecAumentoDesp.getSelectionModel()
								.isSelectionEmpty()) {
							jtblRenunciaRecAumentoDesp
									.removeRowSelectionInterval(
											jtblRenunciaRecAumentoDesp
													.getSelectedRow(),
											jtblRenunciaRecAumentoDesp
													.getSelectedRow());
						}
					}
				}

				public void keyTyped(KeyEvent k) {
				}
			});
		}
		return jtxtIdRenunciaRecAumentoDesp;
	}

	public JButton getJbtnAbrirRenunciaRecAumentoDesp() {
		if (jbtnAbrirRenunciaRecAumentoDesp == null) {
			jbtnAbrirRenunciaRecAumentoDesp = new JButton(MessagesApplication.getString("PnlLDORenunciaRecAumentoDesp.0"));
			jbtnAbrirRenunciaRecAumentoDesp.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					
					// Keys "LDO" and "RenunciaReceitaAumentoDespesa" are what the registration
					// screen receives; a key is left out when nothing was chosen, since Hashtable
					// rejects null values.
					Hashtable parametros = new Hashtable();
					RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa = null;
					LeiDiretrizesOrcamentaria ldo = null;
					
					if (!jtblLDO.getSelectionModel().isSelectionEmpty()){
						ldo = ldoTableModel
								.getLDO(jtblLDO
										.getSelectedRow());
						
						parametros.put("LDO", ldo);
					}
					
					// A blank field after trim means a new item even if a row is still selected,
					// e.g. "   " gives null; a non-blank field with no selected row also leaves
					// the item null.
					if (jtxtIdRenunciaRecAumentoDesp.getText().trim().equals("")){
						renunciaReceitaAumentoDespesa = null;
					}
					else if (!jtblRenunciaRecAumentoDesp.getSelectionModel().isSelectionEmpty()){
							renunciaReceitaAumentoDespesa = renunciaRecAumentoDespTableModel.getRenunciaReceitaAumentoDespesa(jtblRenunciaRecAumentoDesp.getSelectedRow());
							parametros.put("RenunciaReceitaAumentoDespesa", renunciaReceitaAumentoDespesa);
					}
					
					// Blocks new items only for past periods: with LDO competence 3 and
					// competenciaAtual 4, a blank field shows error 1897, while a selected
					// existing item still opens; competence 4 or later always opens.
					if (ldo == null){
						return;
					}
					if (ldo.competencia < competenciaAtual && renunciaReceitaAumentoDespesa == null){
						// Não é possível incluir nova renúncia de receita ou aumento de despesa para uma LDO com competência anterior a competência atual
						showErrorDialog(1897L);
					}
					else{
						((FrmRenunciaRecAumentoDespPri) getFrmGeneric()).mudaTela(new FrmCadRenunciaRecAumentoDesp(parametros));
					}
				}
			});
		}
		return jbtnAbrirRenunciaRecAumentoDesp;
	}

	private JScrollPaneTab getScrlPneTblLDO() {
		if (scrlPneTblLDO == null) {
			scrlPneTblLDO = new JScrollPaneTab();
			scrlPneTblLDO.setViewportView(getJtblLDO());
			// Preferred 467 x 140 for the LDO list, taller than the 467 x 100 of the lower table.
			scrlPneTblLDO.setPreferredSize(new Dimension(467,140));

		}
		return scrlPneTblLDO;
	}

	private JScrollPaneTab getScrlPneTblRenunciaRecAumentoDesp() {
		if (scrlPneTblRenunciaRecAumentoDesp == null) {
			scrlPneTblRenunciaRecAumentoDesp = new JScrollPaneTab();
			scrlPneTblRenunciaRecAumentoDesp.setViewportView(getJtblRenunciaRecAumentoDesp());
			scrlPneTblRenunciaRecAumentoDesp.setPreferredSize(new Dimension(467,100));
		}
		return scrlPneTblRenunciaRecAumentoDesp;
	}

	/**
	 * Este método inicializa a JTable que receberá as Leis de Diretrizes Orçamentarias
	 *
	 * @return JTable inicializada
	 */
	public JTableCompetencia getJtblLDO() {
		if (jtblLDO == null) {
			// The LDO list is fetched once here, through getLDOTableModel, and kept for the life
			// of the panel.
			jtblLDO = new JTableCompetencia(getLDOTableModel());
			
			// Só permitir selecão de uma linha
			jtblLDO.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			// Alinhamento centralizado das colunas 0, 2 e 3
			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			renderer01.setHorizontalAlignment(JLabel.CENTER);
			
			TableColumnModel columnModel = jtblLDO.getColumnModel();
			// Centers columns 0, 2 and 3, so the LDO model must expose at least four columns or
			// getColumn throws.
			columnModel.getColumn(0).setCellRenderer(renderer01);
			columnModel.getColumn(2).setCellRenderer(renderer01);
			columnModel.getColumn(3).setCellRenderer(renderer01);
			
			// Monitorar Seleção das Linhas da Tabela LDO
			jtblLDO.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Events fired while the selection is still adjusting are skipped, and a
					// cleared selection (row -1) leaves the lower table untouched; the field is
					// emptied before reloading so no previous description carries over.
					if (!e.getValueIsAdjusting()) {
						int idxRow = jtblLDO.getSelectedRow();
						if (idxRow >= 0) {
							jtxtIdRenunciaRecAumentoDesp.setText("");
							
						    populaTblRenunciaRecAumentoDesp();
						}
					}
				}
			});
			
		}

		return jtblLDO;
	}

	/**
	 * Este método inicializa a JTable que receberá as Renúncias de Receita e Aumentos de Despesa
	 *
	 * @return JTable inicializada
	 */
	public JTableCompetencia getJtblRenunciaRecAumentoDesp() {
		if (jtblRenunciaRecAumentoDesp == null) {
			// The initial model only holds competenciaAtual and is not kept in
			// renunciaRecAumentoDespTableModel; it is replaced by a TableSorter on the first LDO
			// selection.
			jtblRenunciaRecAumentoDesp = new JTableCompetencia(new RenunciaRecAumentoDespTableModel(competenciaAtual));
			
			// Só permitir selecão de uma linha
			jtblRenunciaRecAumentoDesp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			// Alinhamento à direita da primeira coluna e larguras das colunas
			DefaultTableCellRenderer renderer02 = new DefaultTableCellRenderer();
			renderer02.setHorizontalAlignment(JLabel.RIGHT);

			TableColumnModel columnModel = jtblRenunciaRecAumentoDesp.getColumnModel();
			// Right-aligns column 0 and sets widths 250 and 500 for the initial model;
			// populaTblRenunciaRecAumentoDesp applies the same settings again after each setModel.
			columnModel.getColumn(0).setCellRenderer(renderer02);
			columnModel.getColumn(0).setPreferredWidth(250);
			columnModel.getColumn(1).setPreferredWidth(500);
			
			// Monitorar Seleção das Linhas da Tabela Renuncia Rec Aumentos Despesa
			jtblRenunciaRecAumentoDesp.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) {
						int idxRow = jtblRenunciaRecAumentoDesp.getSelectedRow();
						if (idxRow >= 0) {
							
							// The field receives the selected item's description, and select(0, 0)
							// puts the caret at the start so a long text shows from its beginning.
							jtxtIdRenunciaRecAumentoDesp.setText(renunciaRecAumentoDespTableModel.getRenunciaReceitaAumentoDespesa(jtblRenunciaRecAumentoDesp.getSelectedRow()).getDescricao());
							jtxtIdRenunciaRecAumentoDesp.select(0,0);

						}
					}
				}
			});
		}
		return jtblRenunciaRecAumentoDesp;
	}
	
	/**
	 * Este método popula a JTable das Renúncias de Receita e Aumentos de Despesa da LDO selecionada
	 */
	public void populaTblRenunciaRecAumentoDesp() {
		// Clearing the cache forces the getter below to query the action again for the LDO now
		// selected; otherwise the first LDO's list would stay on screen.
		renunciaRecAumentoDespTableModel = null;
		TableSorter sorter = new TableSorter(getRenunciaRecAumentoDespTableModel());
		// Re-enables the controls that postInitialize disabled, now that an LDO is selected.
		jtxtIdRenunciaRecAumentoDesp.setEnabled(true);
		jbtnAbrirRenunciaRecAumentoDesp.setEnabled(true);
		jtblRenunciaRecAumentoDesp.setEnabled(true);
		jtblRenunciaRecAumentoDesp.setModel(sorter);
				
		// Alinhamento à direita da primeira coluna e larguras das colunas
		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
		renderer01.setHorizontalAlignment(JLabel.RIGHT);

		// With JTable's default auto-creation of columns, setModel rebuilds the column model, so
		// the renderer and widths are set again for every new sorter.
		TableColumnModel columnModel = jtblRenunciaRecAumentoDesp.getColumnModel();
		columnModel.getColumn(0).setCellRenderer(renderer01);
		columnModel.getColumn(0).setPreferredWidth(250);
		columnModel.getColumn(1).setPreferredWidth(500);

	}

	/**
	 * Este metodo cria o modelo da JTable de LDOs com as LDOs listadas
	 */
	private LDOTableModel getLDOTableModel() {
		// Cached after the first call; if the action throws SfingeScreenException, an empty model
		// carrying only the competence is used so the screen still opens.
		if (ldoTableModel == null) {
			try {
				// Chama a action para listar as LDOS
				RetornoOKLeiDiretrizesOrcamentaria retorno = (RetornoOKLeiDiretrizesOrcamentaria) super.executeAction("PRI_LIST_LDO");
				// Recupera o Array retornado
				List lstLdo = retorno.getLDO();
				
				ldoTableModel = new LDOTableModel(lstLdo, competenciaAtual);
			} catch (SfingeScreenException e) {
				ldoTableModel = new LDOTableModel(competenciaAtual);
			}
		}
		return ldoTableModel;
	}

	/**
	 * Este metodo cria o modelo da JTable de Renuncia Rec Aumento Despesa com os itens da LDO selecionada
	 */
	private RenunciaRecAumentoDespTableModel getRenunciaRecAumentoDespTableModel() {
		if (renunciaRecAumentoDespTableModel == null) {
			try {
				// Sends the selected LDO's id under the name "IdRenunciaRecAumentoDesp"; this
				// needs an LDO row selected, which the selection listener ensures by checking
				// idxRow >= 0.
				super.addParameter("IdRenunciaRecAumentoDesp",ldoTableModel.getLDO(jtblLDO.getSelectedRow()).getId());
				// Chama a action para listar as Renúncias de Receita e Aumentos de Despesa
				RetornoOKRenunciaReceitaAumentoDespesa retorno = (RetornoOKRenunciaReceitaAumentoDespesa) super.executeAction("PRI_LIST_REN_REC_AUM_DESP");
				// Recupera o Array retornado
				List lstRenunciaRecAumentoDesp = retorno.getListRenunciaReceitaAumentoDespesa();
				
				renunciaRecAumentoDespTableModel = new RenunciaRecAumentoDespTableModel(lstRenunciaRecAumentoDesp, competenciaAtual);
			} catch (SfingeScreenException e) {
				// On failure the lower table gets an empty model and shows no rows.
				renunciaRecAumentoDespTableModel = new RenunciaRecAumentoDespTableModel(competenciaAtual);
			}
		}
		return renunciaRecAumentoDespTableModel;
	}

	/**
	 * Enabling and editability are not handled through these hooks; postInitialize and
	 * populaTblRenunciaRecAumentoDesp switch the lower controls directly.
	 */
	@Override
	public void enableComponents(boolean enabled) {
	}

	@Override
	public void editableComponents(boolean enabled) {
		
	}

	@Override
	public void clearFields() {
		
	}

	@Override
	public void postInitialize() {
		// Uses the fields directly, which relies on the constructor having already built every
		// component through the getters.
		jtxtIdRenunciaRecAumentoDesp.setEnabled(false);
		jbtnAbrirRenunciaRecAumentoDesp.setEnabled(false);
		jtblRenunciaRecAumentoDesp.setEnabled(false);
	

	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		
	}

	@Override
	public void deselectObjectFromTable(String command) {
		
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns null, so this panel provides no GenericPnlInit.
		return null;
	}

	
	// ------------------AUXILIARES-------------------------//
	
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw,
			int gh, int wx, int wy) {

		// Only position, span and weights are set; anchor, fill and insets keep whatever the
		// caller last assigned on the shared object.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;

	}
	

	
	@Override
	public void removeAll() {
		// Detaches listeners and children from every panel, field, button, table, scroll pane and
		// viewport, so the panel holds no references to its components after it is taken down.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlTabelas());
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlLDO());
		SwingUtils.removeAllListeners(getPnlRenunciaRecAumentoDesp());
		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getPnlLDO().removeAll();
		getPnlRenunciaRecAumentoDesp().removeAll();
		SwingUtils.removeAllListeners(getJtxtIdRenunciaRecAumentoDesp());
		getJtxtIdRenunciaRecAumentoDesp().removeAll();
		SwingUtils.removeAllListeners(getJbtnAbrirRenunciaRecAumentoDesp());
		getJbtnAbrirRenunciaRecAumentoDesp().removeAll();
		SwingUtils.removeAllListeners(getJtblLDO());
		SwingUtils.removeAllListeners(getJtblRenunciaRecAumentoDesp());
		getJtblLDO().removeAll();
		getJtblRenunciaRecAumentoDesp().removeAll();
		SwingUtils.removeAllListeners(getScrlPneTblLDO());
		SwingUtils.removeAllListeners(getScrlPneTblRenunciaRecAumentoDesp());
		getScrlPneTblLDO().removeAll();
		getScrlPneTblRenunciaRecAumentoDesp().removeAll();
		getScrlPneTblLDO().getViewport().removeAll();
		getScrlPneTblRenunciaRecAumentoDesp().getViewport().removeAll();
	}

}
