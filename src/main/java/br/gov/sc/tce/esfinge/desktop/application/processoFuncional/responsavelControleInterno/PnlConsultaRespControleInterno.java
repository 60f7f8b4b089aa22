/*
 * Builds a screen with two stacked tables: the upper one lists responsavel records and the lower
 * one lists the history for the row picked above. Selecting an upper row fills the date box,
 * stores the record and reloads the lower table through the
 * "LIST_RESPONSAVEL_CONTROLE_INTERNO_POR_RESPONSAVEL" action. The button reads the two selection
 * fields to decide what to pass to FrmCadastrarResponsavelControleInterno. initialize must set
 * competenciaAtual before any component is built, because both table models are created with it.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno.model.HistoricoControleInternoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelControleInterno.model.ResponsavelControleInternoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.util.date.DateUtils;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelControleInterno;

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

import javax.swing.Box;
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
 * Painel que implementa a tela de
 * consulta das relacoes de responsavel sobre o controle interno.
 * Sera exibida uma lista de responsaveis e a partir da selecao dessa lista
 * serao listados os historicos de sucessoes sobre o controle interno. 
 * 
 */
public class PnlConsultaRespControleInterno extends PnlInner {

	private JPanel pnlTabelas = null;
	private  JPanel pnlContent = null;
	private JPanel pnlResponsavel = null;
	private JPanel pnlHistorico = null;
	private JTextField jtxtIdResponsavel = null;
	private JButton jbtnAbrirResponsavel = null;
	private JTableCompetencia jtblResponsavel = null;
	private JTableCompetencia jtblHistorico = null;
	private JScrollPaneTab scrlPneTblResponsavel = null;
	private JScrollPaneTab scrlPneTblHistorico = null;
	/**
	 * Created lazily by getResponsavelTableModel. Setting it to null forces the next getter call
	 * to run the list action again.
	 */
	private ResponsavelControleInternoTableModel responsavelTableModel = null;
	/**
	 * Filled only by getHistoricoTableModel. The model the history table is first built with is
	 * never stored here.
	 */
	private HistoricoControleInternoTableModel historicoTableModel = null;
	/**
	 * Row chosen in the upper table, or null. The button handler uses it to choose between opening
	 * an existing record and creating a new one, and getHistoricoTableModel uses it to pick which
	 * history to load.
	 */
	private ResponsavelControleInterno responsavelSelecionado = null;
	/**
	 * Row chosen in the history table. It is reset to null on every history reload, so it never
	 * survives a change of responsavel made through the table.
	 */
	private ResponsavelControleInterno historicoSelecionado = null;
	/**
	 * Read once at initialization from the released competencia and passed to every table model
	 * built on this screen.
	 */
	private long competenciaAtual;
	
	public PnlConsultaRespControleInterno(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	/**
	 * Metodo de inicializacao de componentes.
	 * 
	 */
	private void initialize() {		
		// This must run before getPnlContent, since building the tables reads this value.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlContent());		
	}
	
	private JPanel getPnlContent(){
		if (pnlContent == null){			
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());			
			pnlContent.add(getPnlTabelas(), BorderLayout.CENTER);			
		}
		return pnlContent;		
	}
	
	private JPanel getPnlTabelas(){
		if (pnlTabelas == null){
			pnlTabelas = new JPanel();
			// Because GridLayout with a nonzero row count ignores the column count, the two panels
			// added here end up as 2 rows by 1 column, each taking half the height.
			pnlTabelas.setLayout(new GridLayout(2,2));			
			pnlTabelas.add(getPnlResponsavel());
			pnlTabelas.add(getPnlHistorico());			
		}
		return pnlTabelas;
	}
	
	/*
	 * Metodo que retorna o painel de controle interno
	 */
	public JPanel getPnlResponsavel()
	{
		// A fresh constraints object is created on each call, but it is used only the first time,
		// when the panel is built.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		
		 if (pnlResponsavel == null)
		 {
			 pnlResponsavel = new JPanel();
			 pnlResponsavel.setLayout(new GridBagLayout());
			 
			 // configurando o titulo e exibicao da borda do panel
			 pnlResponsavel.setBorder(SwingUtils.getDefaultTitledBorder("PnlConsultaRespControleInterno.1"));
			 
			 // definindo posicao dos componentes			 							 
			 buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 20);							 
			 // buildConstraints sets only grid position and weights. Fill and anchor must be set
			 // after each call, otherwise they carry over from the previous component.
			 gbConstraints.fill = GridBagConstraints.NONE;
			 gbConstraints.anchor = GridBagConstraints.NORTHWEST;			 
			 
			 pnlResponsavel.add(getJtxtIdResponsavel(), gbConstraints);			 			 			 			 
			 
			 // The table spans both columns of row 1. Its weighty of 80 against 20 for the text
			 // box gives the table most of the extra height.
			 buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);				 
			 gbConstraints.anchor = GridBagConstraints.NORTH;
			 gbConstraints.fill = GridBagConstraints.BOTH;
			 
			 pnlResponsavel.add(getScrlPneTblResponsavel(), gbConstraints);			 			 
		 }
		 return pnlResponsavel;
	}
	
	/*
	 * Caixa de texto com a data de inicio do responsavel selecionado
	 */
	public JTextField getJtxtIdResponsavel()
	{
		if(jtxtIdResponsavel == null)
		{
			jtxtIdResponsavel = new JTextField();
			jtxtIdResponsavel.setPreferredSize(new Dimension(145, 20));
			jtxtIdResponsavel.setEditable(true);
			
			jtxtIdResponsavel.addKeyListener(new KeyListener()
			{
				public void keyPressed(KeyEvent k){}
				public void keyTyped(KeyEvent k){}

				public void keyReleased(KeyEvent k)
				{
					/*
					 *Verifica situacao do campo de busca
					 */
					if(jtxtIdResponsavel.getText().equals("") || jtxtIdResponsavel.getText() == null)
					{									
						jtxtIdResponsavel.requestFocus();
						
						/*
						 * Caso haja algum item selecionado e o campo
						 * fique vazio, a selecao sera removida, deselecionando o item
						 * corrente da tabela
						 */
						if(!jtblResponsavel.getSelectionModel().isSelectionEmpty())
						{
							// State is cleared here by hand because the table's selection listener
							// ignores an event that leaves no row selected.
							// Reloading with a null responsavel builds a history model without
							// running the action.
							responsavelSelecionado = null;						
							jtblResponsavel.removeRowSelectionInterval(jtblResponsavel.getSelectedRow(), jtblResponsavel.getSelectedRow());
							populaTblHistorico();
						}
					}
				}			
			});
		}
		return jtxtIdResponsavel;
	}
	
	/*
	 * Metodo que retorna o painel de Historico
	 */
	public JPanel getPnlHistorico()
	{
		GridBagConstraints gbConstraints = new GridBagConstraints();
		
		 if (pnlHistorico == null)
		 {
			 pnlHistorico = new JPanel();
			 pnlHistorico.setLayout(new GridBagLayout());
			 
			 // configurando o titulo e exibicao da borda do panel
			 pnlHistorico.setBorder(SwingUtils.getDefaultTitledBorder("PnlConsultaRespControleInterno.2"));
			 
			 // definindo posicao dos componentes			 							 
			 buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 50);							 
			 gbConstraints.fill = GridBagConstraints.NONE;
			 gbConstraints.anchor = GridBagConstraints.NORTHWEST;
			 
			 pnlHistorico.add(Box.createHorizontalStrut(8), gbConstraints);
			 
			 buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);				 
			 gbConstraints.anchor = GridBagConstraints.NORTHEAST;
			 
			 pnlHistorico.add(getJbtnAbrirResponsavel(), gbConstraints);
			 
			 buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);				 
			 gbConstraints.anchor = GridBagConstraints.NORTH;
			 gbConstraints.fill = GridBagConstraints.BOTH;
			 
			 pnlHistorico.add(getScrlPneTblHistorico(), gbConstraints);			 			 
		 }
		 return pnlHistorico;
	}
	
	/*
	 * Metodo que retorna o botao de Abertura de Responsabilidade
	 */
	public JButton getJbtnAbrirResponsavel()
	{
		if(jbtnAbrirResponsavel == null)
		{
			jbtnAbrirResponsavel = new JButton(MessagesApplication.getString("PnlConsultaRespControleInterno.0"));
			jbtnAbrirResponsavel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					Hashtable params = new Hashtable();
					
					/*
					 * Em caso de haver algum responsavel e algum historico selecionados
					 * Entao o flag de novo eh setado com false e a propriedade isSelecionado com true
					 * O objeto recuperado eh o capturado da tabela de Historico
					 * 
					 */
					if(responsavelSelecionado != null && historicoSelecionado != null)
					{
						params.put("responsavelControleInterno", historicoSelecionado);
						params.put("isSelecionado", new Boolean(true));
						params.put("isNovo", new Boolean(false));
					}
					/*
					 * Em caso de haver algum responsavel selecionado 
					 * Entao o flag de novo eh setado com false
					 * O objeto recuperado eh o capturado da tabela de Responsavel
					 * 
					 */
					else if(responsavelSelecionado != null && historicoSelecionado == null)
					{
						params.put("responsavelControleInterno", responsavelSelecionado);

						/*
						 * Caso o campo dataFimResponsabilidade esteja vazio 
						 * eh setado para 'false' o campo isSelecionado
						 */
						if( responsavelSelecionado.getDataFimResponsabilidade() == null)
						{
							params.put("isSelecionado", new Boolean(false));
						}
						else
						{
							params.put("isSelecionado", new Boolean(true));
						}
						params.put("isNovo", new Boolean(false));
					}
					/*
					 * Caso nao haja nenhum item selecionado
					 * Eh setada a flag de novo para true
					 */
					else
					{
						params.put("isNovo", new Boolean(true));						
					}
					/*
					 * Efetuado o acionamento da proxima tela
					 */
					((FrmConsultaRespControleInterno)getFrmGeneric()).mudaTela(new FrmCadastrarResponsavelControleInterno(params));
				}			
			});
		}		
		return jbtnAbrirResponsavel;
	}
	
	/*
	 * Metodo que retorna o scrollpaneTab de informacoes de responsavel
	 */
	private JScrollPaneTab getScrlPneTblResponsavel()
	{					
		if (scrlPneTblResponsavel == null){
			scrlPneTblResponsavel = new JScrollPaneTab();
			scrlPneTblResponsavel.setViewportView(getJtblResponsavel());
			scrlPneTblResponsavel.setPreferredSize(new Dimension(367, 100));			
		}		
	return scrlPneTblResponsavel;		
	}
	
	/*
	 * Metodo que retorna o scrollpaneTab de informacoes de historico
	 */
	private JScrollPaneTab getScrlPneTblHistorico()
	{					
		if (scrlPneTblHistorico == null){
			scrlPneTblHistorico = new JScrollPaneTab();
			scrlPneTblHistorico.setViewportView(getJtblHistorico());
			scrlPneTblHistorico.setPreferredSize(new Dimension(467, 100));
		}		
	return scrlPneTblHistorico;
	}
	
	/*
	 * Metodo que retorna o componente JTableCompetencia para a
	 * tabela de responsaveis
	 */
	public JTableCompetencia getJtblResponsavel()
	{
		if(jtblResponsavel == null)
		{			
			// Building the table calls getResponsavelTableModel, so the first call here already
			// runs the list action.
			jtblResponsavel = new JTableCompetencia (getResponsavelTableModel() );
			jtblResponsavel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	        DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			
	        jtblResponsavel.getColumnModel().getColumn(0).setPreferredWidth(250);		
			jtblResponsavel.repaint();			
			
			// Only events with getValueIsAdjusting false are handled, which covers the end of a
			// mouse selection and keyboard changes. Intermediate adjusting events are ignored.
			jtblResponsavel.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){						
					if(!e.getValueIsAdjusting())
					{					
						if(jtblResponsavel.getSelectedRow() >= 0)
						{
							// The selected view row index is used directly as the index into
							// responsavelTableModel. The same record fills the date box and
							// becomes responsavelSelecionado before the history is reloaded.
							jtxtIdResponsavel.setText(DateUtils.formatDate(responsavelTableModel.getResponsavelControleInterno(jtblResponsavel.getSelectedRow()).getDataInicioResponsabilidade()));
							responsavelSelecionado = responsavelTableModel.getResponsavelControleInterno(jtblResponsavel.getSelectedRow());
							populaTblHistorico();			
						}									
					}	
				}
			});				 						
		}
		
		// These widths are set outside the null check, so they are reapplied on every call,
		// including the calls from removeAll. They override the 250 set above on the first call,
		// and they need a model with at least three columns.
		jtblResponsavel.getColumnModel().getColumn(0).setPreferredWidth(600);
		jtblResponsavel.getColumnModel().getColumn(1).setPreferredWidth(200);
		jtblResponsavel.getColumnModel().getColumn(2).setPreferredWidth(200);
		
		return jtblResponsavel;			
	}
	
	/*
	 * Metodo que retorna o componente JTableCompetencia para a
	 * tabela de historico
	 */
	public JTableCompetencia getJtblHistorico()
	{
		if(jtblHistorico == null)
		{			
			// The table starts with its own history model, which is not stored in
			// historicoTableModel. postInitialize keeps the table disabled until
			// populaTblHistorico installs a stored model.
			jtblHistorico = new JTableCompetencia (new HistoricoControleInternoTableModel(competenciaAtual) );			
			jtblHistorico.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			jtblHistorico.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					if(!e.getValueIsAdjusting())
					{
						if(jtblHistorico.getSelectedRow() >= 0)
						{
							// This reads historicoTableModel, which is set only after
							// populaTblHistorico has run. As above, only non-adjusting events reach
							// this line.
							historicoSelecionado = historicoTableModel.getResponsavelControleInterno(jtblHistorico.getSelectedRow());
						}				
					}
				}
			});					 
		}
		
		// These widths are reapplied on every call, and they require at least two columns.
		jtblHistorico.getColumnModel().getColumn(0).setPreferredWidth(150);
		jtblHistorico.getColumnModel().getColumn(1).setPreferredWidth(150);
		
		return jtblHistorico;
	}
	
	/*
	 * Metodo que popula a tabela de responsaveis
	 */
	public void populaTblResponsavel()
	{
		// Clearing the model makes getResponsavelTableModel run the list action again. This
		// requires initialize to have created the button and the table first. historicoSelecionado
		// is not reset here.
		responsavelTableModel = null;
		responsavelSelecionado = null;
		
		TableSorter sorter;		
		sorter = new TableSorter(getResponsavelTableModel());	   	
	   	
		jbtnAbrirResponsavel.setEnabled(true);
		jtblResponsavel.setEnabled(true);
		// Setting a new model can rebuild the columns, which is why the first column width is set
		// again afterwards.
		jtblResponsavel.setModel(sorter);

        DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
       	
		jtblResponsavel.getColumnModel().getColumn(0).setPreferredWidth(250);		
		jtblResponsavel.repaint();
	}
	
	/*
	 * Metodo que popula a tabela de historico
	 */
	public void populaTblHistorico()
	{
		// With the cached model cleared, the history is reloaded for the current
		// responsavelSelecionado, or an unloaded model is built when it is null.
		historicoTableModel = null;
		historicoSelecionado = null;
		
		TableSorter sorter;		
		sorter = new TableSorter(getHistoricoTableModel());
		
		// This re-enables the table that postInitialize disabled.
		jtblHistorico.setEnabled(true);
		jtblHistorico.setModel(sorter);

		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
		renderer01.setHorizontalAlignment(SwingConstants.CENTER);
					
		// The renderers are set again on each reload because setModel can replace the column
		// objects. The model must have at least two columns.
		jtblHistorico.getColumnModel().getColumn(0).setCellRenderer(renderer01);
		jtblHistorico.getColumnModel().getColumn(1).setCellRenderer(renderer01);				
	}
	
	/*
	 * Metodo que retorna um TableModel para ResponsavelControleInterno
	 */
	@SuppressWarnings("unchecked")
	public ResponsavelControleInternoTableModel getResponsavelTableModel()
	{		
		if(responsavelTableModel == null)
		{
			
			try{
				// The action's result is cast to RetornoOKResponsavelControleInterno. A
				// SfingeScreenException from the action falls back to a model built with only
				// competenciaAtual, so the table still gets a model.
				List lstResponsavel = ((RetornoOKResponsavelControleInterno)super.executeAction("LIST_RESPONSAVEL_CONTROLE_INTERNO")).getListResponsavelControleInterno();
				responsavelTableModel = new ResponsavelControleInternoTableModel(lstResponsavel, competenciaAtual);
			}
			catch(SfingeScreenException e){
				responsavelTableModel = new ResponsavelControleInternoTableModel(competenciaAtual);				
			}
		}
		
		return responsavelTableModel;
	}
	
	/*
	 * Metodo que retorna um TableModel para ResponsavelControleInterno pelo Historico
	 */
	@SuppressWarnings("unchecked")
	public HistoricoControleInternoTableModel getHistoricoTableModel()
	{		
		if(historicoTableModel == null)
		{
			try{
				// With no responsavel selected, no action runs, and the model is built from
				// competenciaAtual alone.
				if(responsavelSelecionado == null)
				{
					historicoTableModel = new HistoricoControleInternoTableModel(competenciaAtual);
				}
				else
				{
					// Both parameters are added before executeAction. They identify the
					// responsavel and the poder/orgao whose history is being requested.
					super.addParameter("idResponsavel", responsavelSelecionado.getResponsavel().getId());
					super.addParameter("idPoderOrgao", responsavelSelecionado.getPoderOrgao().getIdentificador());
					
					List lstHistorico = ((RetornoOKResponsavelControleInterno)super.executeAction("LIST_RESPONSAVEL_CONTROLE_INTERNO_POR_RESPONSAVEL")).getListResponsavelControleInterno();
					historicoTableModel = new HistoricoControleInternoTableModel(lstHistorico, competenciaAtual);
				}
			}
			catch(SfingeScreenException e)
			{
				// The same fallback as the responsavel list: if the action fails, the table gets a
				// model without a loaded list and no error is shown.
				historicoTableModel = new HistoricoControleInternoTableModel(competenciaAtual);
			}
		}
		
		return historicoTableModel;
	}
	
	/**
	 * This requires initialize to have built all components. The history table stays disabled
	 * until a populaTblHistorico call enables it.
	 */
	public void postInitialize()
	{
		jtxtIdResponsavel.setEnabled(true);
		jbtnAbrirResponsavel.setEnabled(true);
		jtblHistorico.setEnabled(false);
	}
	
	public GenericPnlInit getPnlInnerInit() {
		// This screen provides no GenericPnlInit.
		return null;
	}

	/**
	 * This screen keeps no enable, editable, clear or receive-from-table behaviour. Component
	 * state is handled by postInitialize and the populate methods.
	 */
	public void enableComponents(boolean parEnableValue) {		
	}
	
	public void editableComponents(boolean parEditableValue) {		
	}
	
	public void clearFields() {	
	}
	
	public void recieveObjectFromTable(IListTableObject parListTableObject,String parMenssage) {
	}
	
	
//	 Helper method to build constraints 
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) 
	{  
	  // Weights are given as ints and widened to double. They only matter relative to other cells,
	  // so 50 against 100 means half the share.
	  gbc.gridx = gx;  
	  gbc.gridy = gy;  
	  gbc.gridwidth = gw;  
	  gbc.gridheight = gh;  
	  gbc.weightx = wx;  
	  gbc.weighty = wy;  
	}

	
	public void removeAll()
	{
		// The parent's children are removed first. The nested containers and their listeners are
		// then released one by one.
		super.removeAll();
		
		// Each getter returns the existing component. getJtblResponsavel and getJtblHistorico also
		// reapply their column widths as a side effect.
		SwingUtils.removeAllListeners(this.getPnlTabelas());
		SwingUtils.removeAllListeners(this.getPnlContent());
		SwingUtils.removeAllListeners(this.getPnlResponsavel());
		SwingUtils.removeAllListeners(this.getPnlHistorico());
		
		this.getPnlTabelas().removeAll();
		this.getPnlContent().removeAll();
		this.getPnlResponsavel().removeAll();
		this.getPnlHistorico().removeAll();
		
		SwingUtils.removeAllListeners(this.getJtxtIdResponsavel());
		this.getJtxtIdResponsavel().removeAll();
		
		SwingUtils.removeAllListeners(this.getJbtnAbrirResponsavel());
		this.getJbtnAbrirResponsavel().removeAll();
		
		SwingUtils.removeAllListeners(this.getJtblResponsavel());
		SwingUtils.removeAllListeners(this.getJtblHistorico());
		this.getJtblResponsavel().removeAll();
		this.getJtblHistorico().removeAll();
		
		SwingUtils.removeAllListeners(this.getScrlPneTblResponsavel());
		SwingUtils.removeAllListeners(this.getScrlPneTblHistorico());
		this.getScrlPneTblResponsavel().removeAll();
		this.getScrlPneTblHistorico().removeAll();
		// The tables sit inside the viewports, so each viewport is emptied separately from its
		// scroll pane.
		this.getScrlPneTblResponsavel().getViewport().removeAll();
		this.getScrlPneTblHistorico().getViewport().removeAll();
	}
	
	public void deselectObjectFromTable(String param)
	{}
	
	/*
	 * Setter para o responsavelselecionado
	 */
	public void setResponsavelSelecionado(ResponsavelControleInterno responsavel) 
	{
		// This only stores the value. It does not select a table row or reload the history, but
		// the button handler will use it.
		responsavelSelecionado = responsavel;	 
	}
	
	/*
	 * Setter para o historicoSelecionado
	 */
	public void setHistoricoSelecionado(ResponsavelControleInterno historico)
	{
		// Like the setter above, this only changes what the button handler sends.
		historicoSelecionado = historico;
	}		
}
