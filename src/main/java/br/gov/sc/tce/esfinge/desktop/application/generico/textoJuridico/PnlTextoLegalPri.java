/*
 * Main list of the legal texts of the unit: a text field and an open button above a table filled
 * by "PRI_LIST_TEXTOJURIDICO". Selecting a row shows its legislation number in the field; the
 * button opens FrmCadTextoJuridico with the selected text, or a blank form when nothing is chosen.
 * FrmTextoLegalPri keeps the table in step after the register screen saves, through
 * getJtblTextoLegal, getJtxtIdTextoLegal and populaJtblTextoLegal.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.model.TextoLegalTableModel;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlTextoLegalPri extends PnlInner {

	private JPanel pnlContent = null;

	private JPanel pnlTextoLegal = null;

	private JTextField jtxtIdTextoLegal = null;

	private JButton jbtnAbrirTextoLegal = null;

	/**
	 * Built on first call of getJtblTextoLegal. populaJtblTextoLegal later swaps its model for a
	 * TableSorter around a freshly fetched TextoLegalTableModel.
	 */
	private JTableCompetencia jtblTextoLegal = null;

	private JScrollPaneTab scrlPneTblTextoLegal = null;

	/**
	 * Cached model of the list. Null means the next getTextoLegalTableModel call runs
	 * "PRI_LIST_TEXTOJURIDICO" again, and populaJtblTextoLegal relies on that to force a new
	 * fetch.
	 */
	private TextoLegalTableModel textoLegalTableModel = null;

	/**
	 * Handed to every TextoLegalTableModel built here, so its isCompenteniciaAtual can compare
	 * each row's competência with the released one.
	 */
	private long competenciaAtual;

	public PnlTextoLegalPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		// Read before the table model is built, since the model receives it.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		// Adding the content panel runs the lazy getters down to the table, so the list action is
		// executed while the panel is being constructed.
		this.add(getPnlContent(), null);
	}

	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(getPnlTextoLegal(), BorderLayout.CENTER);
		}
		return pnlContent;
	}

	private JPanel getPnlTextoLegal() {
		// One constraints object serves all three adds; GridBagLayout copies it on add.
		// buildConstraints resets only position, span and weights, so fill and anchor carry over
		// from the previous add unless set again.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlTextoLegal == null) {
			pnlTextoLegal = new JPanel();
			pnlTextoLegal.setLayout(new GridBagLayout());
			pnlTextoLegal.setBorder(SwingUtils.getDefaultTitledBorder("PnlTextoLegalPri.0"));

			// The field and button share row 0; the table fills row 1 across both columns. Extra
			// height goes to rows by their largest weighty, 20 against 80, so the table row gets
			// four fifths of it.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 20);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			pnlTextoLegal.add(getJtxtIdTextoLegal(), gbConstraints);

			// The button keeps fill NONE from the field's constraints, so it stays at its
			// preferred size at the east end of its cell.
			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlTextoLegal.add(getJbtnAbrirTextoLegal(), gbConstraints);

			// gridwidth 2 lets the table span both columns, and fill BOTH makes it take all the
			// space of its cell.
			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlTextoLegal.add(getScrlPneTblTextoLegal(), gbConstraints);
		}
		return pnlTextoLegal;
	}

	public JTextField getJtxtIdTextoLegal() {
		if (jtxtIdTextoLegal == null) {
			jtxtIdTextoLegal = new JTextField();
			jtxtIdTextoLegal.setPreferredSize(new Dimension(130, 20));
			jtxtIdTextoLegal.setEditable(true);
			jtxtIdTextoLegal.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent k) {
				}

				// Emptying the field drops the table selection, so the button opens a blank form.
				public void keyReleased(KeyEvent k) {
					// Runs after every key release, including arrows and shift, but acts only when
					// the text is exactly empty. The later clearSelection fires the table listener
					// with row -1, which that listener ignores, so the field is not refilled.
					if (jtxtIdTextoLegal.getText().equals("")) {
						jtxtIdTextoLegal.requestFocus();
						if (!jtblTextoLegal.getSelectionModel().isSelectionEmpty()) {
							jtblTextoLegal.clearSelection();
						}
					}
				}

				public void keyTyped(KeyEvent k) {
				}
			});
		}
		return jtxtIdTextoLegal;
	}

	public JButton getJbtnAbrirTextoLegal() {
		if (jbtnAbrirTextoLegal == null) {
			jbtnAbrirTextoLegal = new JButton(MessagesApplication.getString("PnlTextoLegalPri.1"));
			jbtnAbrirTextoLegal.addActionListener(new ActionListener() {
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					// FrmCadTextoJuridico reads "strTela" to know it was opened from here and
					// "textoLegal" for the text to show.
					Hashtable params = new Hashtable();
					params.put("strTela", "FrmTextoLegalPri");
					// The field only has to be non-blank. The text itself is never looked up; the
					// record always comes from the selected row. Typed text with no selection
					// therefore opens a blank form.
					if (!getJtxtIdTextoLegal().getText().trim().equals("")
							&& !jtblTextoLegal.getSelectionModel().isSelectionEmpty()) {
						// Only here is "textoLegal" added; without it FrmCadTextoJuridico gets
						// just "strTela". The frame cast below requires this panel to be hosted by
						// FrmTextoLegalPri.
						params.put("textoLegal", textoLegalTableModel.getTextoJuridico(jtblTextoLegal.getSelectedRow()));
					}
					((FrmTextoLegalPri) getFrmGeneric()).mudaTela(new FrmCadTextoJuridico(params));
				}
			});
		}
		return jbtnAbrirTextoLegal;
	}

	private JScrollPaneTab getScrlPneTblTextoLegal() {
		if (scrlPneTblTextoLegal == null) {
			scrlPneTblTextoLegal = new JScrollPaneTab();
			scrlPneTblTextoLegal.setViewportView(getJtblTextoLegal());
			scrlPneTblTextoLegal.setPreferredSize(new Dimension(600, 250));
		}
		return scrlPneTblTextoLegal;
	}

	public JTableCompetencia getJtblTextoLegal() {
		if (jtblTextoLegal == null) {
			// The first call fetches the list through getTextoLegalTableModel. SINGLE_SELECTION
			// means getSelectedRow is the only selected row that the listener and the button read.
			jtblTextoLegal = new JTableCompetencia(getTextoLegalTableModel());
			jtblTextoLegal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLarguraColunas();
			jtblTextoLegal.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skips the intermediate events of a mouse drag. It also skips events with no
					// selected row, such as those from clearSelection, so clearing never
					// overwrites the field.
					if (!e.getValueIsAdjusting() && jtblTextoLegal.getSelectedRow() >= 0) {
						jtxtIdTextoLegal.setText(textoLegalTableModel.getTextoJuridico(jtblTextoLegal.getSelectedRow())
								.getNumeroLegislacao());
						// Puts the caret at the start with nothing highlighted, so the next
						// keystroke does not replace the copied number.
						jtxtIdTextoLegal.select(0, 0);
					}
				}
			});
		}
		return jtblTextoLegal;
	}

	private void setLarguraColunas() {
		// Column order follows TextoLegalTableModel: type, number, ementa. The widths 150 + 100 +
		// 350 add up to the 600 of the scroll pane's preferred width.
		jtblTextoLegal.getColumnModel().getColumn(0).setPreferredWidth(150);
		jtblTextoLegal.getColumnModel().getColumn(1).setPreferredWidth(100);
		jtblTextoLegal.getColumnModel().getColumn(2).setPreferredWidth(350);
	}

	/**
	 * Busca de novo os textos e recarrega a tabela.
	 */
	public void populaJtblTextoLegal() {
		// Dropping the cached model makes the call below fetch the list again. The selection is
		// cleared before the swap so no selected index refers to the old rows.
		textoLegalTableModel = null;
		jtblTextoLegal.clearSelection();
		jtblTextoLegal.setModel(new TableSorter(getTextoLegalTableModel()));
		// Widths are set again because a JTable that creates its columns from the model rebuilds
		// them when the model changes.
		setLarguraColunas();
		// Emptied to match the cleared selection, so the open button would start a blank form.
		jtxtIdTextoLegal.setText("");
		jtblTextoLegal.repaint();
	}

	private TextoLegalTableModel getTextoLegalTableModel() {
		if (textoLegalTableModel == null) {
			try {
				// The action's result is cast to ListTableRetornoOK, and its results are copied
				// into a new ArrayList handed to the model.
				ListTableRetornoOK retorno = (ListTableRetornoOK) super.executeAction("PRI_LIST_TEXTOJURIDICO");
				List lista = new ArrayList(retorno.getListResults());
				textoLegalTableModel = new TextoLegalTableModel(lista, competenciaAtual);
			} catch (SfingeScreenException e) {
				// On a screen exception the table still gets a model with the same columns, built
				// without a list, so the panel opens anyway.
				textoLegalTableModel = new TextoLegalTableModel(competenciaAtual);
			}
		}
		return textoLegalTableModel;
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
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}

	/**
	 * Sets only grid position, span and weights. The int weights widen to GridBagConstraints'
	 * double fields; fill, anchor and insets are left as the caller last set them.
	 */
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
		super.removeAll();
		// Listeners are detached before the children are removed. Each getter returns the
		// component already built at construction, so teardown creates nothing new.
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlTextoLegal());
		getPnlContent().removeAll();
		getPnlTextoLegal().removeAll();
		SwingUtils.removeAllListeners(getJtxtIdTextoLegal());
		SwingUtils.removeAllListeners(getJbtnAbrirTextoLegal());
		SwingUtils.removeAllListeners(getJtblTextoLegal());
		getJtblTextoLegal().removeAll();
		getScrlPneTblTextoLegal().getViewport().removeAll();
	}
}
