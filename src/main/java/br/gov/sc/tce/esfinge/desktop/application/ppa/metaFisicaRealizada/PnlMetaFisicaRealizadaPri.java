/*
 * Shows realized physical goals in a table, beside a year field and a button that opens the edit
 * screen. The constructor reads the released competence number and then builds nested panels
 * through lazy getters that share the component fields. Building the table triggers a one-time
 * "LIST_METAFISICAREALIZADA" action that fills the table model. Selecting a row copies its year
 * into the field, and clearing the field drops the selection. The button hands the selected record
 * to FrmCadMetaFisicaRealizada through the owning frame, and populaJtblMetaFisicaRealizada reloads
 * the data and restores the controls.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKMetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisicaRealizada.model.MetaFisicaRealizadaPriTableModel;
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

public class PnlMetaFisicaRealizadaPri extends PnlInner {

    /**
     * Passed to both table model constructors; it must be set before the table model is first
     * built, or the model receives 0.
     */
    private long competenciaAtual = 0;
    private JPanel pnlContent = null;
    private JPanel pnlTabelas = null;
    private JPanel pnlMetaFRealizada = null;
    private JTextField jtxtAnoRealizacao = null;
    private JButton jbtnAbrirMetaFisicaRealizada = null;
    private JScrollPaneTab scrlPneTblMetaFRealizada = null;
    private JTableCompetencia jtblMetaFisicaRealizada = null;
    private MetaFisicaRealizadaPriTableModel metaFRealizadaTableModel = null;

    public PnlMetaFisicaRealizadaPri(FrmGeneric frmGeneric) {

        super(frmGeneric);
        initialize();
    }

    private void initialize() {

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

    public JPanel getPnlTabelas() {

        if (pnlTabelas == null) {

            pnlTabelas = new JPanel();
            // A 1x1 grid makes the single goal panel fill all of pnlTabelas.
            pnlTabelas.setLayout(new GridLayout(1, 1));
            pnlTabelas.add(getPnlMetaFRealizada());
        }

        return pnlTabelas;
    }

    private JPanel getPnlMetaFRealizada() {

        // A new constraints object is created on every call but used only on the first build; the
        // same object is then reused for all three cells.
        GridBagConstraints gbConstraints = new GridBagConstraints();

        if (pnlMetaFRealizada == null) {

            pnlMetaFRealizada = new JPanel();
            pnlMetaFRealizada.setLayout(new GridBagLayout());
            pnlMetaFRealizada.setBorder(SwingUtils.getDefaultTitledBorder("PnlMetaFisicaRealizadaPri.6"));

            // Row 0, column 0 holds the year field with weighty 20, leaving the table row below
            // most of the extra height.
            buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 20);
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            pnlMetaFRealizada.add(getJtxtAnoRealizacao(), gbConstraints);

            // Fill stays NONE from the previous cell because buildConstraints never resets fill or
            // anchor, so only the anchor is changed here.
            buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
            gbConstraints.anchor = GridBagConstraints.NORTHEAST;
            pnlMetaFRealizada.add(getJbtnAbrirMetaFisicaRealizada(), gbConstraints);

            // The scroll pane spans both columns of row 1, and its weighty of 80 with fill BOTH
            // lets the table take most of the resized space.
            buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
            gbConstraints.anchor = GridBagConstraints.NORTH;
            gbConstraints.fill = GridBagConstraints.BOTH;
            pnlMetaFRealizada.add(getScrlPneTblMetaFRealizada(), gbConstraints);

        }

        return pnlMetaFRealizada;
    }

    public JTextField getJtxtAnoRealizacao() {

        if (jtxtAnoRealizacao == null) {

            jtxtAnoRealizacao = new JTextField();
            jtxtAnoRealizacao.setPreferredSize(new Dimension(80, 20));
            jtxtAnoRealizacao.setEditable(true);
            jtxtAnoRealizacao.addKeyListener(new KeyListener() {

                public void keyPressed(KeyEvent keyEvent) {
                }

                public void keyReleased(KeyEvent keyEvent) {

                    // When a key release leaves the field empty, focus stays on the field and any
                    // table selection is removed, so the button then opens the edit screen without
                    // a record.
                    if (jtxtAnoRealizacao.getText().equals("") || jtxtAnoRealizacao.getText() == null) {

                        jtxtAnoRealizacao.requestFocus();

                        // Uses the table field directly; getPnlMetaFRealizada builds the table in
                        // the same construction pass, so it already exists when the user types.
                        if (!jtblMetaFisicaRealizada.getSelectionModel().isSelectionEmpty()) {

                            // With single selection the selected row is both ends of the interval,
                            // so this clears exactly that row.
                            jtblMetaFisicaRealizada.removeRowSelectionInterval(jtblMetaFisicaRealizada.getSelectedRow(), jtblMetaFisicaRealizada.getSelectedRow());
                        }
                    }
                }

                public void keyTyped(KeyEvent keyEvent) {
                }
            });
        }

        return jtxtAnoRealizacao;
    }

    public JButton getJbtnAbrirMetaFisicaRealizada() {

        if (jbtnAbrirMetaFisicaRealizada == null) {

            jbtnAbrirMetaFisicaRealizada = new JButton(MessagesApplication.getString("PnlMetaFisicaRealizadaPri.7"));
            jbtnAbrirMetaFisicaRealizada.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    Hashtable params = new Hashtable();

                    // The record is sent only when the trimmed year text is non-blank and a row is
                    // selected; otherwise the edit screen receives an empty Hashtable.
                    if (!getJtxtAnoRealizacao().getText().trim().equals("") && !jtblMetaFisicaRealizada.getSelectionModel().isSelectionEmpty()) {

                        // metaFRealizadaTableModel is read at click time, so after
                        // populaJtblMetaFisicaRealizada it refers to the reloaded model.
                        params.put("metaFisicaRealizada", metaFRealizadaTableModel.getMetaFisicaRealizada(jtblMetaFisicaRealizada.getSelectedRow()));
                    }

                    ((FrmMetaFisicaRealizadaPri) getFrmGeneric()).mudaTela(new FrmCadMetaFisicaRealizada(params));
                }
            });
        }

        return jbtnAbrirMetaFisicaRealizada;
    }

    private JScrollPaneTab getScrlPneTblMetaFRealizada() {

        if (scrlPneTblMetaFRealizada == null) {

            scrlPneTblMetaFRealizada = new JScrollPaneTab();
            scrlPneTblMetaFRealizada.setViewportView(getJtblMetaFisicaRealizada());
            scrlPneTblMetaFRealizada.setPreferredSize(new Dimension(367, 100));
        }

        return scrlPneTblMetaFRealizada;
    }

    public JTableSorter getJtblMetaFisicaRealizada() {

        if (jtblMetaFisicaRealizada == null) {

            // The first call to getMetaFRealizadaTableModel here performs the data load.
            jtblMetaFisicaRealizada = new JTableCompetencia(getMetaFRealizadaTableModel());

            DefaultTableCellRenderer renderer1 = new DefaultTableCellRenderer();
            renderer1.setHorizontalAlignment(SwingConstants.CENTER);

            DefaultTableCellRenderer renderer2 = new DefaultTableCellRenderer();
            renderer2.setHorizontalAlignment(SwingConstants.RIGHT);

            // Column 0 is centered and column 5 is right-aligned; populaJtblMetaFisicaRealizada
            // repeats this setup and the widths below, so changes must be made in both places.
            jtblMetaFisicaRealizada.getColumnModel().getColumn(0).setCellRenderer(renderer1);
            jtblMetaFisicaRealizada.getColumnModel().getColumn(5).setCellRenderer(renderer2);

            jtblMetaFisicaRealizada.getColumnModel().getColumn(0).setPreferredWidth(130);
            jtblMetaFisicaRealizada.getColumnModel().getColumn(1).setPreferredWidth(150);
            jtblMetaFisicaRealizada.getColumnModel().getColumn(2).setPreferredWidth(180);
            jtblMetaFisicaRealizada.getColumnModel().getColumn(3).setPreferredWidth(120);
            jtblMetaFisicaRealizada.getColumnModel().getColumn(4).setPreferredWidth(250);
            jtblMetaFisicaRealizada.getColumnModel().getColumn(5).setPreferredWidth(230);

            // Single selection keeps getSelectedRow as the only selected row, which the listeners
            // and the button rely on.
            jtblMetaFisicaRealizada.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            jtblMetaFisicaRealizada.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {

                    // Intermediate events while the selection is still adjusting are skipped, so
                    // the field updates once per final selection.
                    if (!e.getValueIsAdjusting()) {

                        // An empty selection leaves the year text unchanged.
                        if (!jtblMetaFisicaRealizada.getSelectionModel().isSelectionEmpty()) {

                            jtxtAnoRealizacao.setText(Integer.toString(metaFRealizadaTableModel.getMetaFisicaRealizada(jtblMetaFisicaRealizada.getSelectedRow()).getAnoRealizacao()));
                        }
                    }
                }
            });
        }

        return jtblMetaFisicaRealizada;
    }

    private MetaFisicaRealizadaPriTableModel getMetaFRealizadaTableModel() {

        if (metaFRealizadaTableModel == null) {

            try {

                // The action result is cast to RetornoOKMetaFisicaRealizada; only
                // SfingeScreenException is caught, so a result of any other type propagates as
                // ClassCastException.
                List lstMetaFRealizada = ((RetornoOKMetaFisicaRealizada) super.executeAction("LIST_METAFISICAREALIZADA")).getLstMetaFisicaRealizada();
                metaFRealizadaTableModel = new MetaFisicaRealizadaPriTableModel(lstMetaFRealizada, competenciaAtual);

            } catch (SfingeScreenException e) {
                // If the action fails, the model is built from the competence alone, so the panel
                // still gets a table model to show.
                metaFRealizadaTableModel = new MetaFisicaRealizadaPriTableModel(competenciaAtual);
            }
        }

        return metaFRealizadaTableModel;
    }

    public void populaJtblMetaFisicaRealizada() {

        metaFRealizadaTableModel = null;
        // Requires the table to exist already, which the constructor guarantees; the empty
        // selection this fires does not change the year field.
        jtblMetaFisicaRealizada.clearSelection();

        TableSorter sorter = new TableSorter(getMetaFRealizadaTableModel());

        // Resets the screen to its starting state: blank year, with the field, table and button
        // enabled.
        jtxtAnoRealizacao.setText("");
        jtxtAnoRealizacao.setEnabled(true);
        jtblMetaFisicaRealizada.setEnabled(true);
        jbtnAbrirMetaFisicaRealizada.setEnabled(true);

        // Setting a new model can recreate the table's columns, so the renderers and widths are
        // applied again afterwards.
        jtblMetaFisicaRealizada.setModel(sorter);

        DefaultTableCellRenderer renderer1 = new DefaultTableCellRenderer();
        renderer1.setHorizontalAlignment(SwingConstants.CENTER);

        DefaultTableCellRenderer renderer2 = new DefaultTableCellRenderer();
        renderer2.setHorizontalAlignment(SwingConstants.RIGHT);

        jtblMetaFisicaRealizada.getColumnModel().getColumn(0).setCellRenderer(renderer1);
        jtblMetaFisicaRealizada.getColumnModel().getColumn(5).setCellRenderer(renderer2);

        jtblMetaFisicaRealizada.getColumnModel().getColumn(0).setPreferredWidth(130);
        jtblMetaFisicaRealizada.getColumnModel().getColumn(1).setPreferredWidth(150);
        jtblMetaFisicaRealizada.getColumnModel().getColumn(2).setPreferredWidth(180);
        jtblMetaFisicaRealizada.getColumnModel().getColumn(3).setPreferredWidth(120);
        jtblMetaFisicaRealizada.getColumnModel().getColumn(4).setPreferredWidth(250);
        jtblMetaFisicaRealizada.getColumnModel().getColumn(5).setPreferredWidth(230);

        jtblMetaFisicaRealizada.repaint();
    }

    public void removeAll() {

        // The lazy getters below return the components already built in the constructor, so this
        // tears down the existing tree rather than creating new parts.
        super.removeAll();

        SwingUtils.removeAllListeners(getPnlTabelas());
        SwingUtils.removeAllListeners(getPnlContent());
        SwingUtils.removeAllListeners(getPnlMetaFRealizada());
        getPnlTabelas().removeAll();
        getPnlContent().removeAll();
        getPnlMetaFRealizada().removeAll();

        SwingUtils.removeAllListeners(getJtxtAnoRealizacao());
        getJtxtAnoRealizacao().removeAll();

        SwingUtils.removeAllListeners(getJbtnAbrirMetaFisicaRealizada());
        getJbtnAbrirMetaFisicaRealizada().removeAll();

        SwingUtils.removeAllListeners(getJtblMetaFisicaRealizada());
        getJtblMetaFisicaRealizada().removeAll();

        SwingUtils.removeAllListeners(getScrlPneTblMetaFRealizada());
        getScrlPneTblMetaFRealizada().removeAll();
    }

    /**
     * These overrides do nothing, and getPnlInnerInit returns null; the panel manages its state
     * through its own listeners.
     */
    public void postInitialize() {
    }

    public GenericPnlInit getPnlInnerInit() {
        return null;
    }

    public void enableComponents(boolean enable) {
    }

    public void editableComponents(boolean editable) {
    }

    public void clearFields() {
    }

    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
    }

    public void deselectObjectFromTable(String command) {
    }

    /**
     * Sets only the grid position, span and weights; callers must set fill and anchor themselves
     * after each call, since earlier values persist on the shared object.
     */
    private void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }
}
