/*
 * List panel of the unidade gestora register: a table of every unit (filled by LIST_GESTORA), a
 * text field that shows the selected unit's name and a button that opens FrmCadUnidadeGestora,
 * with the selected unit to change it or with none to register a new one. FrmCadUnidadeGestora
 * calls rebuildTable after each change.
 */
package br.gov.sc.tce.esfinge.desktop.application.ug;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.ug.model.UnidadeGestoraTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlUnidadeGestoraPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	private JPanel pnlUnidadeGestora = null;

	private JTextField jtxtUnidadeGestora = null;

	private JButton jbtnAbrirUnidadeGestora = null;

	private JTableCompetencia jtblUnidadeGestora = null;

	private JScrollPaneTab scrlPneTblUnidadeGestora = null;

	/**
	 * Rebuilt by populaTblUnidadeGestora; its rows are the units in the order the server listed
	 * them.
	 */
	private UnidadeGestoraTableModel unidadeGestoraTableModel = null;

	/**
	 * Read once in initialize and handed to every UnidadeGestoraTableModel built later, so a
	 * rebuilt table keeps the competência the panel started with.
	 */
	private long competenciaAtual;

	public PnlUnidadeGestoraPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		// Must come before building the panel: getPnlUnidadeGestora reaches getJtblUnidadeGestora,
		// which builds the table model with competenciaAtual, so reversing the two lines would
		// build the first model with 0.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlUnidadeGestora(), null);
	}

	private JPanel getPnlUnidadeGestora() {
		if (pnlUnidadeGestora == null) {
			pnlUnidadeGestora = new JPanel(new GridBagLayout());
			pnlUnidadeGestora.setBorder(SwingUtils.getDefaultTitledBorder("PnlUnidadeGestoraPri.titulo"));

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 2, 2, 2);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.WEST;
			pnlUnidadeGestora.add(getJtxtUnidadeGestora(), gbc);

			gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 2, 2, 2);
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.EAST;
			pnlUnidadeGestora.add(getJbtnAbrirUnidadeGestora(), gbc);

			gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 2, 2, 2);
			gbc.gridx = 0;
			gbc.gridy = 1;
			// The table spans both columns under the field and the button and takes all the spare
			// width and height, so the field and button keep their preferred sizes when the frame
			// grows.
			gbc.gridwidth = 2;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.BOTH;
			pnlUnidadeGestora.add(getScrlPneTblUnidadeGestora(), gbc);
		}
		return pnlUnidadeGestora;
	}

	/**
	 * Nome da unidade selecionada; vazio abre o cadastro de uma nova unidade.
	 */
	public JTextField getJtxtUnidadeGestora() {
		if (jtxtUnidadeGestora == null) {
			jtxtUnidadeGestora = new JTextField();
			jtxtUnidadeGestora.setPreferredSize(new Dimension(300, 20));
			jtxtUnidadeGestora.setEditable(false);
		}
		return jtxtUnidadeGestora;
	}

	private JButton getJbtnAbrirUnidadeGestora() {
		if (jbtnAbrirUnidadeGestora == null) {
			jbtnAbrirUnidadeGestora = new JButton("Abrir");
			jbtnAbrirUnidadeGestora.setMnemonic('A');
			jbtnAbrirUnidadeGestora.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable parametros = new Hashtable();
					// A unit is sent only when a row is selected and the field is not blank;
					// clearFields and rebuildTable empty the field, so after them the button opens
					// an empty register even while a row still looks selected.
					if (!getJtblUnidadeGestora().getSelectionModel().isSelectionEmpty()
							&& getJtxtUnidadeGestora().getText().trim().length() > 0) {
						// getSelectedRow comes from JTableSorter and is already a row of the
						// wrapped UnidadeGestoraTableModel, so it indexes that model directly even
						// after a sort; for example, if sorting by name shows model row 3 at view
						// row 0, clicking view row 0 gives 3.
						UnidadeGestora ug = getUnidadeGestoraTableModel().getUnidadeGestora(
								getJtblUnidadeGestora().getSelectedRow());
						parametros.put("unidadeGestora", ug);
					}
					((FrmUnidadeGestoraPri) getFrmGeneric()).mudaTela(new FrmCadUnidadeGestora(parametros,
							PnlUnidadeGestoraPri.this));
				}
			});
		}
		return jbtnAbrirUnidadeGestora;
	}

	private JScrollPaneTab getScrlPneTblUnidadeGestora() {
		if (scrlPneTblUnidadeGestora == null) {
			scrlPneTblUnidadeGestora = new JScrollPaneTab();
			scrlPneTblUnidadeGestora.setViewportView(getJtblUnidadeGestora());
			scrlPneTblUnidadeGestora.setPreferredSize(new Dimension(467, 250));
		}
		return scrlPneTblUnidadeGestora;
	}

	/**
	 * Tabela das unidades gestoras (codigo, nome e sigla).
	 */
	public JTableCompetencia getJtblUnidadeGestora() {
		if (jtblUnidadeGestora == null) {
			jtblUnidadeGestora = new JTableCompetencia(getUnidadeGestoraTableModel());
			jtblUnidadeGestora.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblUnidadeGestora.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Events fired while the selection is still changing are skipped, and a
					// cleared selection (row -1) leaves the field as it is instead of reading a
					// row that does not exist.
					if (!e.getValueIsAdjusting() && jtblUnidadeGestora.getSelectedRow() >= 0) {
						getJtxtUnidadeGestora().setText(
								getUnidadeGestoraTableModel().getUnidadeGestora(jtblUnidadeGestora.getSelectedRow())
										.getNomeUnidade());
						// setText leaves the caret at the end; moving it to 0 keeps the start of a
						// long name visible in the 300-pixel field.
						getJtxtUnidadeGestora().select(0, 0);
					}
				}
			});
		}
		return jtblUnidadeGestora;
	}

	/**
	 * Le de novo as unidades gestoras e refaz a tabela.
	 */
	public void populaTblUnidadeGestora() {
		// Dropping the cached model makes the next getUnidadeGestoraTableModel call run
		// LIST_GESTORA again, so the table shows what the server holds now rather than the old
		// list.
		this.unidadeGestoraTableModel = null;
		getJtblUnidadeGestora().setModel(new TableSorter(getUnidadeGestoraTableModel()));
	}

	/**
	 * Refaz a tabela depois de uma inclusao, alteracao ou exclusao no cadastro.
	 */
	public void rebuildTable() {
		// Emptying the name makes the Abrir button open an empty register until the user picks a
		// row of the new table.
		getJtxtUnidadeGestora().setText("");
		populaTblUnidadeGestora();
	}

	private UnidadeGestoraTableModel getUnidadeGestoraTableModel() {
		if (unidadeGestoraTableModel == null) {
			List lista = null;
			try {
				// Any failure of the action, or a null result list, ends in an empty list below,
				// so the table shows no rows instead of breaking the panel.
				ListTableRetornoOK retorno = (ListTableRetornoOK) super.executeAction("LIST_GESTORA");
				if (retorno.getListResults() != null) {
					lista = new ArrayList(retorno.getListResults());
				}
			} catch (SfingeScreenException e) {
				lista = null;
			}
			if (lista == null) {
				lista = new ArrayList();
			}
			// The model is cached until populaTblUnidadeGestora clears it; the table and the Abrir
			// button both read units by row from this same instance.
			unidadeGestoraTableModel = new UnidadeGestoraTableModel(lista, competenciaAtual);
		}
		return unidadeGestoraTableModel;
	}

	@Override
	public void postInitialize() {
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
		getJtxtUnidadeGestora().setText("");
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}

	@Override
	public void removeAll() {
		// The getters return the components built at construction, so the listeners removed are
		// the ones added there; emptying the viewport last releases the table from the scroll
		// pane.
		super.removeAll();
		SwingUtils.removeAllListeners(getPnlUnidadeGestora());
		SwingUtils.removeAllListeners(getJtxtUnidadeGestora());
		SwingUtils.removeAllListeners(getJbtnAbrirUnidadeGestora());
		SwingUtils.removeAllListeners(getJtblUnidadeGestora());
		SwingUtils.removeAllListeners(getScrlPneTblUnidadeGestora());
		getPnlUnidadeGestora().removeAll();
		getScrlPneTblUnidadeGestora().getViewport().removeAll();
	}
}
