/*
 * Builds a Swing panel for finding a responsible person: a text field and a button sit above a
 * table whose rows come from the "LIST_PRI_RESPONSAVEL" action, filtered by the released
 * competence. Every component is created lazily by its getter, so the first getter call builds it
 * and later calls return the same instance. Selecting a row fills the field with that row's
 * formatted CPF, and clearing the field drops the selection. The button opens the update screen
 * for the selected row, or the registration screen when nothing is chosen. populaJtblResponsavel
 * reloads the data and reapplies column settings, and removeAll detaches listeners and children on
 * teardown.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavel.model.ConsultarResponsavelTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavel;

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

public class PnlConsultaResponsavel extends PnlInner {

	private JPanel pnlTabelas = null;
	private JPanel pnlContent = null;
	private JPanel pnlResponsavel = null;
	private JTextField jtxtResponsavel = null;
	private JButton jbtnAbrirResponsavel = null;
	private JTableCompetencia jtblResponsavel = null;
	private JScrollPaneTab scrlPneTblResponsavel = null;
	private ConsultarResponsavelTableModel responsavelTableModel = null;
	
	/**
	 * Released competence number, read once at construction and handed to every table model built
	 * here, including rebuilt ones.
	 */
	private long competenciaAtual;
	
	public PnlConsultaResponsavel(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	
	private void initialize() {

		// This must run before any table model is created, because getResponsavelTableModel passes
		// this value to both model constructors.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();	
		this.add(getPnlContent(), null);
	}
	
	@Override
	public void postInitialize() {

	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}	
	
	/**
	 * Wraps the tables panel in the centre of a BorderLayout; removeAll also uses it for teardown.
	 */
	private JPanel getPnlContent() {

		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(getPnlTabelas(), BorderLayout.CENTER);
		}
		return pnlContent;
	}
		
	public JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			pnlTabelas.setLayout(new GridLayout(1, 1));
			pnlTabelas.add(getPnlResponsavel());

		}
		return pnlTabelas;
	}
	
	private JPanel getPnlResponsavel() {
		// One constraints object is reused for all three cells, and buildConstraints resets only
		// position, span and weights. So fill and anchor carry over from one cell to the next
		// unless they are set again, as the NONE fill here also applies to the button.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlResponsavel == null) {
			pnlResponsavel = new JPanel();
			pnlResponsavel.setLayout(new GridBagLayout());
			pnlResponsavel.setBorder(SwingUtils
					.getDefaultTitledBorder("PnlConsultaResponsavel.0"));

			// Row 0 holds the field at the left and the button at the right, each with weightx 50.
			// Row 1 holds the table spanning both columns, with weighty 80 against the field's 20,
			// so the table takes most of the extra height.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 20);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlResponsavel.add(getJtxtResponsavel(), gbConstraints);

			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.NORTHEAST;
			pnlResponsavel.add(getJbtnAbrirResponsavel(), gbConstraints);

			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlResponsavel.add(getScrlPneTblResponsavel(), gbConstraints);
		}
		return pnlResponsavel;
	}
	
	public JTextField getJtxtResponsavel() {

		if (jtxtResponsavel == null) {
			jtxtResponsavel = new JTextField();
			jtxtResponsavel.setPreferredSize(new Dimension(130, 20));
			jtxtResponsavel.setEditable(true);
			
			// Clearing the field also clears the table selection
			jtxtResponsavel.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent k) {
				}

				public void keyReleased(KeyEvent k) {
					// Runs after every key release: once the text is empty, any selected row is
					// deselected. Without this, the button would still open the update screen for
					// a row whose CPF is no longer shown.
					if(jtxtResponsavel.getText().equals("") || jtxtResponsavel.getText() == null) {
						jtxtResponsavel.requestFocus();
						if (!jtblResponsavel.getSelectionModel().isSelectionEmpty()) {
							// Single-selection mode means the selection is at most this one row,
							// so removing it empties the selection.
							jtblResponsavel.removeRowSelectionInterval(jtblResponsavel.getSelectedRow(), jtblResponsavel.getSelectedRow());
						}
					}
				}
				
				public void keyTyped(KeyEvent k) {
				}	
			});
		}

		return jtxtResponsavel;
	}

	public JButton getJbtnAbrirResponsavel() {
		if (jbtnAbrirResponsavel == null) {
			jbtnAbrirResponsavel = new JButton(MessagesApplication.getString("PnlConsultaResponsavel.1"));
			jbtnAbrirResponsavel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Both a non-blank field and a selected row are required to edit; if either is
					// missing, the registration screen opens with null parameters instead. The
					// owning frame must be a FrmConsultaResponsavel, or the cast fails.
					Hashtable params = new Hashtable();
					if(!getJtxtResponsavel().getText().trim().equals("") && !jtblResponsavel.getSelectionModel().isSelectionEmpty())
					{
						// The selected responsible object is passed to the update screen under the
						// key "responsavel".
						params.put("responsavel", responsavelTableModel.getResponsavel(jtblResponsavel.getSelectedRow()));
						((FrmConsultaResponsavel)getFrmGeneric()).mudaTela(new FrmAtualizarResponsavel(params));						
					} 
					else 
					{
						((FrmConsultaResponsavel)getFrmGeneric()).mudaTela(new FrmCadResponsavel(null));
					}
				}
			});
		}
		return jbtnAbrirResponsavel;
	}

	private JScrollPaneTab getScrlPneTblResponsavel() {
		if (scrlPneTblResponsavel == null) {
			scrlPneTblResponsavel = new JScrollPaneTab();
			scrlPneTblResponsavel.setViewportView(getJtblResponsavel());
			scrlPneTblResponsavel.setPreferredSize(new Dimension(367, 100));
		}
		return scrlPneTblResponsavel;
	}
	
	public JTableSorter getJtblResponsavel() {
		if (jtblResponsavel == null) {
			// Building the table calls getResponsavelTableModel, so the first call to this getter
			// also triggers the data fetch.
			jtblResponsavel = new JTableCompetencia(getResponsavelTableModel());			
			DefaultTableCellRenderer dtcrDireita = new DefaultTableCellRenderer();
			DefaultTableCellRenderer dtcrCentro = new DefaultTableCellRenderer();
			// Columns 0 and 1 are right-aligned and column 2 is centred, with preferred widths 30,
			// 30 and 100; populaJtblResponsavel repeats these exact settings.
			dtcrDireita.setHorizontalAlignment(SwingConstants.RIGHT);
			dtcrCentro.setHorizontalAlignment(SwingConstants.CENTER);
			jtblResponsavel.getColumnModel().getColumn(0).setCellRenderer(dtcrDireita);
			jtblResponsavel.getColumnModel().getColumn(1).setCellRenderer(dtcrDireita);
			jtblResponsavel.getColumnModel().getColumn(2).setCellRenderer(dtcrCentro);
			jtblResponsavel.getColumnModel().getColumn(0).setPreferredWidth(30);
			jtblResponsavel.getColumnModel().getColumn(1).setPreferredWidth(30);
			jtblResponsavel.getColumnModel().getColumn(2).setPreferredWidth(100);			
			jtblResponsavel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
			jtblResponsavel.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					
					// Fills the text field with the CPF of the selected row, formatted by
					// Util.formataCPF, which links the table selection to the field the button
					// checks.
					if(!e.getValueIsAdjusting() && !jtblResponsavel.getSelectionModel().isSelectionEmpty()) {
						jtxtResponsavel.setText(Util.formataCPF(responsavelTableModel.getResponsavel(jtblResponsavel.getSelectedRow()).getNumeroCpf()));
					}				

				}
			});
		}
		return jtblResponsavel;
	}
	
	private ConsultarResponsavelTableModel getResponsavelTableModel()
	{
		if(responsavelTableModel == null)
		{
			try {					
				
				// If the action throws SfingeScreenException, the catch below builds a model from
				// the competence alone, so the table still gets a model and the screen still
				// builds.
				RetornoOKResponsavel retorno = (RetornoOKResponsavel) super.executeAction("LIST_PRI_RESPONSAVEL");
				List lstResponsavel = retorno.getListResponsavel();
				
				responsavelTableModel = new ConsultarResponsavelTableModel(lstResponsavel, competenciaAtual);
			}
			catch (SfingeScreenException e) {
				responsavelTableModel = new ConsultarResponsavelTableModel(competenciaAtual);
			}
		}	
		return responsavelTableModel;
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
	public void recieveObjectFromTable(IListTableObject listTableObject, String tableName) {
	}
	
	@Override
	public void deselectObjectFromTable(String tableName) {
	}
	
	/**
	 * Reads jtblResponsavel, jtxtResponsavel and jbtnAbrirResponsavel directly rather than through
	 * their getters, so it must be called only after those components exist.
	 */
	public void populaJtblResponsavel() {
		
				
		// Clearing the cached model forces getResponsavelTableModel to run the list action again
		// instead of returning the old data.
		responsavelTableModel = null;
		
		jtblResponsavel.clearSelection();
		
		// The fresh model is wrapped in a TableSorter, and the wrapper, not the bare model, is set
		// on the table.
		TableSorter sorter = new TableSorter(getResponsavelTableModel());
		jtxtResponsavel.setText("");
		jtxtResponsavel.setEnabled(true);			
		jtblResponsavel.setEnabled(true);
		jbtnAbrirResponsavel.setEnabled(true);
		// Setting a new model can rebuild the table's columns, so renderers and widths are applied
		// again below; without this the columns would fall back to default alignment and width.
		jtblResponsavel.setModel(sorter);
		
		DefaultTableCellRenderer dtcrDireita = new DefaultTableCellRenderer();
		DefaultTableCellRenderer dtcrCentro = new DefaultTableCellRenderer();
		dtcrDireita.setHorizontalAlignment(SwingConstants.RIGHT);
		dtcrCentro.setHorizontalAlignment(SwingConstants.CENTER);
		jtblResponsavel.getColumnModel().getColumn(0).setCellRenderer(dtcrDireita);
		jtblResponsavel.getColumnModel().getColumn(1).setCellRenderer(dtcrDireita);
		jtblResponsavel.getColumnModel().getColumn(2).setCellRenderer(dtcrCentro);
		jtblResponsavel.getColumnModel().getColumn(0).setPreferredWidth(30);
		jtblResponsavel.getColumnModel().getColumn(1).setPreferredWidth(30);
		jtblResponsavel.getColumnModel().getColumn(2).setPreferredWidth(100);	
		jtblResponsavel.repaint();
	}
	
	/**
	 * The int weights are widened to double, so 50 and 50 in one row split extra width evenly.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	/**
	 * Calls the getters rather than the fields, so any component not built yet is created here
	 * just before it is cleared.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		
		// Each panel has its listeners removed and then its children removed.
		SwingUtils.removeAllListeners(getPnlTabelas());
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlResponsavel());
		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getPnlResponsavel().removeAll();
		
		SwingUtils.removeAllListeners(getJtxtResponsavel());
		getJtxtResponsavel().removeAll();
		
		SwingUtils.removeAllListeners(getJbtnAbrirResponsavel());
		getJbtnAbrirResponsavel().removeAll();
		
		SwingUtils.removeAllListeners(getJtblResponsavel());
		getJtblResponsavel().removeAll();
		
		SwingUtils.removeAllListeners(getScrlPneTblResponsavel());
		getScrlPneTblResponsavel().removeAll();
	}

}
