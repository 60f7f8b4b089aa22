/*
 * Builds a Swing panel with two stacked tables: the upper one lists LDO records loaded through the
 * "PRI_LIST_LDO" action, and the lower one lists the participation-percentage records of the LDO
 * chosen above. Picking an LDO row clears the code field and calls populaTblPercPartPoderes. That
 * method throws away the cached lower model, reloads it for that LDO, and re-enables the lower
 * controls that postInitialize disabled. Picking a lower row copies its power/organ code into the
 * text field, and emptying the field drops the lower selection. The button packs the chosen
 * records into a Hashtable and either shows an error dialog or asks the owning
 * FrmPercPartPoderesPri to switch to the registration screen; every component is built lazily and
 * cached by its getter.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKPercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model.LDOTableModel;
import br.gov.sc.tce.esfinge.desktop.application.ldo.percentualParticipacaoPoderes.model.PercPartPoderesTableModel;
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
 * Painel principal de Percentual de Participação dos Poderes da LDO
 */

public class PnlPercPartPoderesPri extends PnlInner
{

	/**
	 * Grupo
	 */
	private JPanel pnlTabelas     = null;
	private JPanel pnlContent     = null;
	private JPanel pnlLDO         = null;
	private JPanel pnlPercPartPoderes = null;
	

	/**
	 * Table - Fields + Button
	 */
	private JTextField jtxtIdPercPartPoderes = null;
	private JButton jbtnAbrirPercPartPoderes    = null;

	/**
	 * Table 1
	 */
	private JTableCompetencia jtblLDO = null;

	/**
	 * Table 2
	 */
	private JTableCompetencia jtblPercPartPoderes = null;

	/**
	 * Scrollpane
	 */
	private JScrollPaneTab scrlPneTblLDO      = null;
	private JScrollPaneTab scrlPneTblPercPartPoderes = null;

	/**
	 * Table Model - Tabela 1
	 */
	private LDOTableModel ldoTableModel  = null;

	/**
	 * Table Model - Tabela 2
	 */
	private PercPartPoderesTableModel percPartPoderesTableModel = null;

	/**
	 * Read once in initialize. It is handed to both table models and compared with the selected
	 * LDO's competencia in the button handler.
	 */
	private long competenciaAtual;

	/**
	 * 
	 * @param frame
	 *            Objetos referentes 'a esta tela
	 */
	public PnlPercPartPoderesPri( FrmGeneric frame )
	{
		super( frame );
		initialize();
	}

	/** Componentes iniciais adicionados */
	private void initialize()
	{

		// This must run before add(getPnlContent()), because building the tables creates their
		// models with this value; a later assignment would leave them with the long default of 0.
		competenciaAtual = super.getCompetenciaLiberada()
				.getNumeroCompetencia();

		// This one call triggers the whole lazy chain: content, grid, LDO panel, scroll pane,
		// table and finally the LDO model, which runs the list action.
		add( getPnlContent(), null );
	}

	private JPanel getPnlContent()
	{
		if ( pnlContent == null )
		{
			pnlContent = new JPanel();
			pnlContent.setLayout( new BorderLayout() );
			pnlContent.add( getPnlTabelas(), BorderLayout.CENTER );
		}
		return pnlContent;
	}

	private JPanel getPnlTabelas()
	{
		if ( pnlTabelas == null )
		{
			pnlTabelas = new JPanel();
			// With two rows requested and two components added, GridLayout works out (2 + 2 - 1) /
			// 2 = 1 column, so the LDO panel sits above the participation panel.
			pnlTabelas.setLayout( new GridLayout( 2, 2 ) );
			pnlTabelas.add( this.getPnlLDO() );
			pnlTabelas.add( this.getPnlPercPartPoderes() );
		}
		return pnlTabelas;
	}

	/**
	 * Painel referente ao componente que contem a <code>Tabela 1</code> em sua
	 * propriedade
	 * 
	 * @return <code>pnlLDO</code>
	 */
	private JPanel getPnlLDO()
	{
		// A fresh constraints object is made on every call, but it is only used on the first
		// build, while pnlLDO is still null.
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if ( pnlLDO == null )
		{
			pnlLDO = new JPanel();
			pnlLDO.setLayout( new GridBagLayout() );
			pnlLDO.setBorder( SwingUtils.getDefaultTitledBorder( "PnlLDOPercPartPoderes.1" ) );

			// (gc,cl,ld,ncl,nld,px,py)
			buildConstraints( gbConstraints, 0, 1, 2, 1, 100, 80 );
			// The scroll pane is the only child, so row 1 and a span of 2 columns just place it;
			// BOTH with nonzero weights lets it take the whole panel.
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlLDO.add( this.getScrlPneTblLDO(), gbConstraints );
		}
		return pnlLDO;
	}

	/**
	 * Painel referente ao componente que contem a <code>Tabela 2</code> em sua
	 * propriedade
	 * 
	 * @return <code>pnlPercPartPoderes</code>
	 */
	public JPanel getPnlPercPartPoderes()
	{
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if ( pnlPercPartPoderes == null )
		{
			pnlPercPartPoderes = new JPanel();
			pnlPercPartPoderes.setLayout( new GridBagLayout() );
			pnlPercPartPoderes
					.setBorder( SwingUtils
							.getDefaultTitledBorder( "PnlLDOPercPartPoderes.2" ) );

			// (gc,cl,ld,ncl,nld,px,py)
			buildConstraints( gbConstraints, 0, 0, 1, 1, 50, 50 );
			// NONE keeps the field at its 130x20 preferred size instead of stretching it across
			// its half of the row.
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlPercPartPoderes.add( this.getJtxtIdPercPartPoderes(), gbConstraints );

			// The same constraints object is reused, so fill is still NONE from the field and the
			// button also keeps its natural size; only anchor is changed.
			buildConstraints( gbConstraints, 1, 0, 1, 1, 50, 0 );
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlPercPartPoderes.add( this.getJbtnAbrirPercPartPoder(), gbConstraints );

			// The table spans both columns of row 1, and fill must be switched back to BOTH here
			// or it would inherit NONE from the two components above.
			buildConstraints( gbConstraints, 0, 1, 2, 1, 100, 50 );
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlPercPartPoderes
					.add( this.getScrlPneTblPercPartPoderes(), gbConstraints );
		}
		return pnlPercPartPoderes;
	}

	/**
	 * Campo para pesquisa atrav&eacute;s do c&oacute;digo do percentual de
	 * participa&ccedil;&atilde;o dos poderes
	 * 
	 * 
	 * @return <code>jtxtIdPercPartPoderes</code>
	 */
	public JTextField getJtxtIdPercPartPoderes()
	{

		if ( jtxtIdPercPartPoderes == null )
		{
			jtxtIdPercPartPoderes = new JTextField();
			jtxtIdPercPartPoderes.setPreferredSize( new Dimension( 130, 20 ) );
			jtxtIdPercPartPoderes.setEditable( true );

			// Only keyReleased does anything, so the text it reads already includes the key just
			// typed or deleted.
			jtxtIdPercPartPoderes.addKeyListener( new KeyListener()
			{

				public void keyPressed( KeyEvent k )
				{
				}

				public void keyReleased( KeyEvent k )
				{

					// Once the field is emptied, the lower selection is dropped too, so the field
					// and the table agree that no record is chosen.
					if ( jtxtIdPercPartPoderes.getText().equals( "" )
							|| jtxtIdPercPartPoderes.getText() == null )
					{
						jtxtIdPercPartPoderes.requestFocus();
						if ( !jtblPercPartPoderes.getSelectionModel()
								.isSelectionEmpty() )
						{
							// The table uses single selection, so the interval from the selected
							// row to itself removes the one chosen row.
							jtblPercPartPoderes
									.removeRowSelectionInterval(
											jtblPercPartPoderes
													.getSelectedRow(),
											jtblPercPartPoderes
													.getSelectedRow() );
						}
					}

				}

				public void keyTyped( KeyEvent k )
				{
				}
			} );
		}
		return jtxtIdPercPartPoderes;
	}

	/**
	 * Botão para abertura da próxima janela (Cadastro de Percentual de
	 * Participa&ccedil;&atilde;o dos Poderes)
	 * 
	 * @return <code>jbtnAbrirPercPartPoderes</code>
	 */
	public JButton getJbtnAbrirPercPartPoder()
	{
		if ( jbtnAbrirPercPartPoderes == null )
		{
			jbtnAbrirPercPartPoderes = new JButton(
					MessagesApplication.getString( "PnlLDOPercPartPoderes.0" ) );
			jbtnAbrirPercPartPoderes.addActionListener( new ActionListener()
			{
				@SuppressWarnings("unchecked")
				public void actionPerformed( ActionEvent e )
				{

					// The keys are "LDO" and "PercentualParticipacaoPoderes", and each is put only
					// when its table has a selection, so the next screen may get either entry
					// missing.
					Hashtable parametros = new Hashtable();
					PercentualParticipacaoPoderes percentualParticipacaoPoderes = null;
					LeiDiretrizesOrcamentaria ldo = null;

					if ( !jtblLDO.getSelectionModel().isSelectionEmpty() )
					{
						ldo = ldoTableModel.getLDO( jtblLDO.getSelectedRow() );
						parametros.put( "LDO", ldo );
					}

					// The text is trimmed, so a field of blanks counts as empty and any row still
					// selected below is ignored.
					if ( jtxtIdPercPartPoderes.getText().trim().equals( "" ) )
					{
						percentualParticipacaoPoderes = null;
					}
					else
					{
						// Text alone is not enough: the record comes only from the selected lower
						// row, never from looking up the typed code.
						if ( !jtblPercPartPoderes.getSelectionModel()
								.isSelectionEmpty() )
						{
							percentualParticipacaoPoderes = percPartPoderesTableModel
									.getPercPartPoderes( jtblPercPartPoderes
											.getSelectedRow() );
							parametros.put( "PercentualParticipacaoPoderes",
									percentualParticipacaoPoderes );
						}
					}

					// The error is shown when the LDO is from an earlier competence and no record
					// is chosen. For example, competencia 5 against competenciaAtual 6 with
					// nothing picked shows dialog 1428, while competencia 6 opens the registration
					// screen with no record.
					if ( ldo == null )
					{
						return;
					}
					if ( ldo.competencia < competenciaAtual
							&& percentualParticipacaoPoderes == null )
					{
						showErrorDialog( 1428L );
					}
					else
					{
						((FrmPercPartPoderesPri) getFrmGeneric())
								.mudaTela( new FrmCadastroPercentualParticipacaoPoderes(
										parametros ) );
					}
				}
			} );
		}
		return jbtnAbrirPercPartPoderes;
	}

	/** ************ Scrollpane das tabelas *************** */
	private JScrollPaneTab getScrlPneTblLDO()
	{
		if ( scrlPneTblLDO == null )
		{
			scrlPneTblLDO = new JScrollPaneTab();
			scrlPneTblLDO.setViewportView( this.getJtblLDO() );
			// The LDO list gets 140 pixels of preferred height against 100 for the lower list.
			scrlPneTblLDO.setPreferredSize( new Dimension( 467, 140 ) );
		}
		return scrlPneTblLDO;
	}

	private JScrollPaneTab getScrlPneTblPercPartPoderes()
	{
		if ( scrlPneTblPercPartPoderes == null )
		{
			scrlPneTblPercPartPoderes = new JScrollPaneTab();
			scrlPneTblPercPartPoderes.setViewportView( this
					.getJtblPercPartPoderes() );
			scrlPneTblPercPartPoderes.setPreferredSize( new Dimension( 467,
					100 ) );
		}
		return scrlPneTblPercPartPoderes;
	}

	/**
	 * Tabela 1
	 * 
	 * @return <code>jtblLDO</code>
	 */
	public JTableCompetencia getJtblLDO()
	{
		if ( jtblLDO == null )
		{
			// getLDOTableModel also stores ldoTableModel, which the listeners and the button later
			// use to turn the selected row index into an LDO.
			jtblLDO = new JTableCompetencia( this.getLDOTableModel() );
			// Single selection makes getSelectedRow name the one LDO that drives the lower table.
			jtblLDO.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
			renderer01.setHorizontalAlignment( SwingConstants.CENTER );
			// A single centring renderer is shared by columns 0, 2 and 3.
			jtblLDO.getColumnModel().getColumn( 0 ).setCellRenderer( renderer01 );
			jtblLDO.getColumnModel().getColumn( 2 ).setCellRenderer( renderer01 );
			jtblLDO.getColumnModel().getColumn( 3 ).setCellRenderer( renderer01 );

			jtblLDO.getSelectionModel().addListSelectionListener(
					new ListSelectionListener()
					{
						public void valueChanged( ListSelectionEvent e )
						{

							// Only settled changes, not those arriving while the value is
							// adjusting, with a real row (getSelectedRow is -1 when none), reload
							// the lower table.
							// Mouse, keyboard and programmatic changes all end with
							// getValueIsAdjusting false.
							if ( !e.getValueIsAdjusting()
									&& jtblLDO.getSelectedRow() >= 0 )
							{
								// The old code belongs to the previous LDO's records, so it is
								// cleared before the list is reloaded.
								jtxtIdPercPartPoderes.setText( "" );
								populaTblPercPartPoderes();
							}
						}
					} );
		}

		return jtblLDO;
	}

	/**
	 * Tabela 2
	 * 
	 * @return <code>jtblPercPartPoderes</code>
	 */
	public JTableCompetencia getJtblPercPartPoderes()
	{
		if ( jtblPercPartPoderes == null )
		{
			// This first model is built with only the competence and is not stored in
			// percPartPoderesTableModel; populaTblPercPartPoderes later replaces it with a sorter
			// over the loaded model.
			jtblPercPartPoderes = new JTableCompetencia(
					new PercPartPoderesTableModel( this.competenciaAtual ) );

			jtblPercPartPoderes
					.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			jtblPercPartPoderes.getColumnModel().getColumn( 0 ).setPreferredWidth( 50 );
			jtblPercPartPoderes.getColumnModel().getColumn( 1 ).setPreferredWidth( 350 );
			jtblPercPartPoderes.getColumnModel().getColumn( 2 ).setPreferredWidth( 60 );

			jtblPercPartPoderes.getSelectionModel().addListSelectionListener(
					new ListSelectionListener()
					{

						public void valueChanged( ListSelectionEvent e )
						{

							// Same settled-change and real-row filter as the LDO table. The selected
							// row is resolved through percPartPoderesTableModel, the field set by
							// populaTblPercPartPoderes, and its code is written as a decimal
							// string.
							if ( !e.getValueIsAdjusting()
									&& jtblPercPartPoderes.getSelectedRow() >= 0 )
							{

								jtxtIdPercPartPoderes
										.setText( Integer
												.toString( percPartPoderesTableModel
														.getPercPartPoderes(
																jtblPercPartPoderes
																		.getSelectedRow() )
														.getPoderOrgao()
														.getCodigoPoderOrgao() ) );
							}
						}
					} );
		}

		return jtblPercPartPoderes;
	}

	/** Popula a Tabela 2 */
	public void populaTblPercPartPoderes()
	{
		// Nulling the cache makes the getter run the list action again for the newly selected LDO
		// instead of returning the rows of the previous one.
		this.percPartPoderesTableModel = null;
		TableSorter sorter = new TableSorter( this.getPercPartPoderesTableModel() );
		// These were disabled by postInitialize, so the first LDO selection is what unlocks them.
		jtxtIdPercPartPoderes.setEnabled( true );
		jbtnAbrirPercPartPoderes.setEnabled( true );
		jtblPercPartPoderes.setEnabled( true );
		// The table shows the sorter, while row lookups elsewhere go to percPartPoderesTableModel
		// directly with the table's selected row index.
		jtblPercPartPoderes.setModel( sorter );

		DefaultTableCellRenderer renderer01 = new DefaultTableCellRenderer();
		// Set after setModel, because the new model's columns replace the ones that had renderers
		// before.
		renderer01.setHorizontalAlignment( SwingConstants.RIGHT );
		jtblPercPartPoderes.getColumnModel().getColumn( 2 ).setCellRenderer( renderer01 );

		// setModel rebuilds the columns, so the 50/350/60 widths set when the table was created
		// have to be applied again.
		jtblPercPartPoderes.getColumnModel().getColumn( 0 ).setPreferredWidth( 50 );
		jtblPercPartPoderes.getColumnModel().getColumn( 1 ).setPreferredWidth( 350 );
		jtblPercPartPoderes.getColumnModel().getColumn( 2 ).setPreferredWidth( 60 );

	}

	/** Tabela 1 - TableModel */
	@SuppressWarnings("unchecked")
	private LDOTableModel getLDOTableModel()
	{
		// Loaded only once; later calls return the cached model without running the action again.
		if ( this.ldoTableModel == null )
		{
			try
			{
				// The action's result is cast to the LDO return type, and its list feeds the model
				// together with the current competence.
				RetornoOKLeiDiretrizesOrcamentaria retornoOKLeiDiretrizesOrcamentaria = (RetornoOKLeiDiretrizesOrcamentaria) super
						.executeAction( "PRI_LIST_LDO" );
				List<LeiDiretrizesOrcamentaria> lstLdo = (List<LeiDiretrizesOrcamentaria>) retornoOKLeiDiretrizesOrcamentaria
						.getLDO();
				this.ldoTableModel = new LDOTableModel( lstLdo, competenciaAtual );
			}
			catch ( SfingeScreenException e )
			{
				// If the action fails, the model is built from the competence alone, with no
				// loaded list, so the screen still opens.
				this.ldoTableModel = new LDOTableModel( this.competenciaAtual );
			}
		}

		return ldoTableModel;
	}

	/** Tabela 2 - TableModel */
	@SuppressWarnings("unchecked")
	private PercPartPoderesTableModel getPercPartPoderesTableModel()
	{
		if ( this.percPartPoderesTableModel == null )
		{
			try
			{
				// The parameter named "IdPercPartPoderes" carries the id of the LDO at the
				// selected row and must be added before executeAction. The only caller runs from
				// the LDO listener after it has checked that a row is selected.
				super.addParameter( "IdPercPartPoderes", this.ldoTableModel.getLDO(
						jtblLDO.getSelectedRow() ).getId() );

				RetornoOKPercentualParticipacaoPoderes retornoOKPercentualParticipacaoPoderes = (RetornoOKPercentualParticipacaoPoderes) super
						.executeAction( "PRI_LIST_PERC_PART_PODERES" );

				List<PercentualParticipacaoPoderes> lstPercPartPoderes = (List<PercentualParticipacaoPoderes>) retornoOKPercentualParticipacaoPoderes
						.getLstPercentualParticipacaoPoderes();

				this.percPartPoderesTableModel = new PercPartPoderesTableModel(
						lstPercPartPoderes, this.competenciaAtual );
			}
			catch ( SfingeScreenException e )
			{
				// On failure the lower table gets a model built from the competence alone, and the
				// controls are still enabled by the caller.
				this.percPartPoderesTableModel = new PercPartPoderesTableModel(
						this.competenciaAtual );
			}
		}
		return this.percPartPoderesTableModel;
	}

	@Override
	public void clearFields()
	{
	}

	@Override
	public void deselectObjectFromTable( String command )
	{
	}

	@Override
	public GenericPnlInit getPnlInnerInit()
	{
		// No init object is supplied for this panel.
		return null;
	}

	@Override
	public void editableComponents( boolean editable )
	{
	}

	@Override
	public void enableComponents( boolean enable )
	{
	}

	@Override
	public void postInitialize()
	{
		// The lower controls stay disabled until an LDO row is picked and populaTblPercPartPoderes
		// turns them back on.
		jtxtIdPercPartPoderes.setEnabled( false );
		jbtnAbrirPercPartPoderes.setEnabled( false );
		jtblPercPartPoderes.setEnabled( false );
	}

	@Override
	public void recieveObjectFromTable( IListTableObject listTableObject, String command )
	{
	}

	/**
	 * 
	 * @param gbc
	 *            <code>GridBagConstraints</code>
	 * @param gx
	 *            Coluna a qual o componente pertence.
	 * @param gy
	 *            Linha a qual o componente pertence.
	 * @param gw
	 *            M&aacute;ximo de colunas que o componente pode utilizar.
	 * @param gh
	 *            M&aacute;ximo de linhas que o componente pode utilizar.
	 * @param wx
	 *            Peso de X.
	 * @param wy
	 *            Peso de Y.
	 */
	void buildConstraints( GridBagConstraints gbc, int gx, int gy, int gw, int gh,
			int wx, int wy )
	{
		// Only these six fields are assigned, so anchor, fill and insets carry over from the
		// previous use of the same object; callers set those after each call. The int weights
		// widen to double.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	@Override
	public void removeAll()
	{
		// Teardown goes through the getters, so any component not yet built is created here before
		// its listeners and children are removed.
		super.removeAll();

		// Listeners are stripped before the children are removed from each container.
		SwingUtils.removeAllListeners( getPnlTabelas() );
		SwingUtils.removeAllListeners( getPnlContent() );

		SwingUtils.removeAllListeners( this.getPnlLDO() );
		SwingUtils.removeAllListeners( this.getPnlPercPartPoderes() );

		this.getPnlTabelas().removeAll();
		this.getPnlContent().removeAll();

		this.getPnlLDO().removeAll();
		this.getPnlPercPartPoderes().removeAll();

		SwingUtils.removeAllListeners( this.getJtxtIdPercPartPoderes() );
		this.getJtxtIdPercPartPoderes().removeAll();

		SwingUtils.removeAllListeners( this.getJbtnAbrirPercPartPoder() );
		this.getJbtnAbrirPercPartPoder().removeAll();

		SwingUtils.removeAllListeners( this.getJtblLDO() );
		SwingUtils.removeAllListeners( this.getJtblPercPartPoderes() );
		this.getJtblLDO().removeAll();
		this.getJtblPercPartPoderes().removeAll();

		SwingUtils.removeAllListeners( this.getScrlPneTblLDO() );
		SwingUtils.removeAllListeners( this.getScrlPneTblPercPartPoderes() );
		this.getScrlPneTblLDO().removeAll();
		this.getScrlPneTblPercPartPoderes().removeAll();

		// Clearing each viewport detaches the tables from their scroll panes, which removeAll on
		// the scroll pane alone does not reach.
		this.getScrlPneTblLDO().getViewport().removeAll();
		this.getScrlPneTblPercPartPoderes().getViewport().removeAll();

	}
}
