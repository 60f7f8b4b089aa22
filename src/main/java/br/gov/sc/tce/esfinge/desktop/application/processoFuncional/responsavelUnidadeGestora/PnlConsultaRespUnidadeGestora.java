/*
 * Consultation screen of the people in charge of the executing units, built like the internal
 * control one: the upper table lists the latest record of each person and unit
 * ("LIST_RESPONSAVEL_UNIDADE_GESTORA"), the lower one the history of the row picked above
 * ("LIST_ATUALIZAR_RESPONSAVEL_UNIDADE_GESTORA" with that record under
 * "responsavelUnidadeGestora"). The text field shows the start date of the chosen record; clearing
 * it drops the selection. The button opens FrmCadResponsavelUnidadeGestora with the chosen
 * history row, the chosen record, or nothing for a new one.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora.model.HistoricoUnidadeGestoraTableModel;
import br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora.model.ResponsavelUnidadeGestoraTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.RetornoOKResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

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

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Two tables share one selection state. Picking an upper row reloads the lower table through
 * populaJtblHistoricoUnidadeGestora, and the two selected records decide what the open button
 * sends.
 */
public class PnlConsultaRespUnidadeGestora extends PnlInner {

	private JPanel pnlContent = null;
	private JPanel pnlResponsavel = null;
	private JPanel pnlHistorico = null;
	private JTextField jtxtResponsavelUnidadeGestora = null;
	private JButton jbtnAbrirResponsavel = null;
	private JTableCompetencia jtblResponsavelUnidadeGestora = null;
	private JTableCompetencia jtblHistoricoUnidadeGestora = null;
	private ResponsavelUnidadeGestoraTableModel responsavelUnidadeGestoraTableModel = null;
	private HistoricoUnidadeGestoraTableModel historicoUnidadeGestoraTableModel = null;
	/**
	 * Record of the upper row last picked, or null. It decides what
	 * getHistoricoUnidadeGestoraTableModel loads and what the open button passes.
	 */
	private ResponsavelUnidadeGestora responsavelSelecionado = null;
	/**
	 * Record of the history row last picked. The open button uses it only while
	 * responsavelSelecionado is also set.
	 */
	private ResponsavelUnidadeGestora historicoSelecionado = null;
	/**
	 * Released competence, read once at construction and given to both table models.
	 */
	private long competenciaAtual;

	public PnlConsultaRespUnidadeGestora(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// Read before getPnlContent because the table models built inside it take this value.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.add(getPnlContent());
	}

	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel(new BorderLayout());
			// A 2x1 grid gives each table half of the height.
			JPanel pnlTabelas = new JPanel(new GridLayout(2, 1));
			pnlTabelas.add(getPnlResponsavel());
			pnlTabelas.add(getPnlHistorico());
			pnlContent.add(pnlTabelas, BorderLayout.CENTER);
		}
		return pnlContent;
	}

	private JPanel getPnlResponsavel() {
		if (pnlResponsavel == null) {
			pnlResponsavel = new JPanel(new GridBagLayout());
			pnlResponsavel.setBorder(SwingUtils.getDefaultTitledBorder("PnlConsultaRespUnidadeGestora.1"));
			GridBagConstraints c = new GridBagConstraints();
			// Row 0 holds the start-date field. Row 1 spans both columns and holds the upper
			// table, with the larger weighty of 80 so it takes the extra height.
			buildConstraints(c, 0, 0, 1, 1, 50, 20);
			c.anchor = GridBagConstraints.NORTHWEST;
			pnlResponsavel.add(getJtxtResponsavelUnidadeGestora(), c);
			buildConstraints(c, 0, 1, 2, 1, 100, 80);
			c.fill = GridBagConstraints.BOTH;
			JScrollPaneTab scroll = new JScrollPaneTab();
			scroll.setViewportView(getJtblResponsavelUnidadeGestora());
			scroll.setPreferredSize(new Dimension(467, 100));
			pnlResponsavel.add(scroll, c);
		}
		return pnlResponsavel;
	}

	private JPanel getPnlHistorico() {
		if (pnlHistorico == null) {
			pnlHistorico = new JPanel(new GridBagLayout());
			pnlHistorico.setBorder(SwingUtils.getDefaultTitledBorder("PnlConsultaRespUnidadeGestora.2"));
			GridBagConstraints c = new GridBagConstraints();
			// Row 0 has a strut on the left and the open button on the right; row 1 holds the
			// history table, spanning both columns.
			buildConstraints(c, 0, 0, 1, 1, 50, 20);
			c.anchor = GridBagConstraints.NORTHWEST;
			pnlHistorico.add(Box.createHorizontalStrut(8), c);
			buildConstraints(c, 1, 0, 1, 1, 50, 0);
			c.anchor = GridBagConstraints.NORTHEAST;
			pnlHistorico.add(getJbtnAbrirResponsavel(), c);
			buildConstraints(c, 0, 1, 2, 1, 100, 80);
			c.anchor = GridBagConstraints.NORTH;
			c.fill = GridBagConstraints.BOTH;
			JScrollPaneTab scroll = new JScrollPaneTab();
			scroll.setViewportView(getJtblHistoricoUnidadeGestora());
			scroll.setPreferredSize(new Dimension(467, 100));
			pnlHistorico.add(scroll, c);
		}
		return pnlHistorico;
	}

	public JTextField getJtxtResponsavelUnidadeGestora() {
		if (jtxtResponsavelUnidadeGestora == null) {
			jtxtResponsavelUnidadeGestora = new JTextField();
			jtxtResponsavelUnidadeGestora.setPreferredSize(new Dimension(145, 20));
			jtxtResponsavelUnidadeGestora.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent k) {
					// Campo vazio: a selecao e desfeita e o historico esvaziado.
					if (jtxtResponsavelUnidadeGestora.getText().equals("")
							&& !jtblResponsavelUnidadeGestora.getSelectionModel().isSelectionEmpty()) {
						// clearSelection fires the table listener, but with no selected row
						// (getSelectedRow is -1) the listener does nothing. The history reload
						// below is therefore needed to empty the lower table.
						responsavelSelecionado = null;
						jtblResponsavelUnidadeGestora.clearSelection();
						populaJtblHistoricoUnidadeGestora();
					}
				}
			});
		}
		return jtxtResponsavelUnidadeGestora;
	}

	public JButton getJbtnAbrirResponsavel() {
		if (jbtnAbrirResponsavel == null) {
			jbtnAbrirResponsavel = new JButton(MessagesApplication.getString("PnlConsultaRespUnidadeGestora.0"));
			jbtnAbrirResponsavel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable params = new Hashtable();
					// The history row wins, then the upper row, then a new record. Example: with
					// an upper row picked and no history row, the latest record opens for
					// alteration.
					if (responsavelSelecionado != null && historicoSelecionado != null) {
						params.put("responsavelUnidadeGestora", historicoSelecionado);
						params.put("isNovo", Boolean.FALSE);
					} else if (responsavelSelecionado != null) {
						params.put("responsavelUnidadeGestora", responsavelSelecionado);
						params.put("isNovo", Boolean.FALSE);
					} else {
						params.put("isNovo", Boolean.TRUE);
					}
					((FrmConsultaRespUnidadeGestora) getFrmGeneric()).mudaTela(new FrmCadResponsavelUnidadeGestora(params));
				}
			});
		}
		return jbtnAbrirResponsavel;
	}

	public JTableCompetencia getJtblResponsavelUnidadeGestora() {
		if (jtblResponsavelUnidadeGestora == null) {
			jtblResponsavelUnidadeGestora = new JTableCompetencia(getResponsavelUnidadeGestoraTableModel());
			jtblResponsavelUnidadeGestora.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblResponsavelUnidadeGestora.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Acts only once the selection has settled and a row is actually selected, so
					// clearing the selection leaves responsavelSelecionado as it was.
					if (!e.getValueIsAdjusting() && jtblResponsavelUnidadeGestora.getSelectedRow() >= 0) {
						responsavelSelecionado = responsavelUnidadeGestoraTableModel
								.getResponsavelUnidadeGestora(jtblResponsavelUnidadeGestora.getSelectedRow());
						jtxtResponsavelUnidadeGestora.setText(DateUtils.formatDate(responsavelSelecionado
								.getDataInicioResponsabilidade()));
						// The reload also sets historicoSelecionado to null, so a history pick
						// made for one person never carries over to another.
						populaJtblHistoricoUnidadeGestora();
					}
				}
			});
		}
		return jtblResponsavelUnidadeGestora;
	}

	public JTableCompetencia getJtblHistoricoUnidadeGestora() {
		if (jtblHistoricoUnidadeGestora == null) {
			jtblHistoricoUnidadeGestora = new JTableCompetencia(getHistoricoUnidadeGestoraTableModel());
			jtblHistoricoUnidadeGestora.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblHistoricoUnidadeGestora.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Only stores the picked row; nothing is reloaded.
					if (!e.getValueIsAdjusting() && jtblHistoricoUnidadeGestora.getSelectedRow() >= 0) {
						historicoSelecionado = historicoUnidadeGestoraTableModel
								.getResponsavelUnidadeGestora(jtblHistoricoUnidadeGestora.getSelectedRow());
					}
				}
			});
		}
		return jtblHistoricoUnidadeGestora;
	}

	/**
	 * Loaded once, on first call. If the list action fails, an empty model with the same
	 * competence is used instead, so the screen still opens.
	 */
	public ResponsavelUnidadeGestoraTableModel getResponsavelUnidadeGestoraTableModel() {
		if (responsavelUnidadeGestoraTableModel == null) {
			try {
				responsavelUnidadeGestoraTableModel = new ResponsavelUnidadeGestoraTableModel(
						((RetornoOKResponsavelUnidadeGestora) super.executeAction("LIST_RESPONSAVEL_UNIDADE_GESTORA"))
								.getLstResponsavelUnidadeGestora(), competenciaAtual);
			} catch (SfingeScreenException e) {
				responsavelUnidadeGestoraTableModel = new ResponsavelUnidadeGestoraTableModel(competenciaAtual);
			}
		}
		return responsavelUnidadeGestoraTableModel;
	}

	public HistoricoUnidadeGestoraTableModel getHistoricoUnidadeGestoraTableModel() {
		if (historicoUnidadeGestoraTableModel == null) {
			try {
				// With no person chosen, an empty model is built and the server is not called.
				if (responsavelSelecionado == null) {
					historicoUnidadeGestoraTableModel = new HistoricoUnidadeGestoraTableModel(competenciaAtual);
				} else {
					// The parameter must be set before executeAction, which sends it with the
					// history request.
					super.addParameter("responsavelUnidadeGestora", responsavelSelecionado);
					historicoUnidadeGestoraTableModel = new HistoricoUnidadeGestoraTableModel(
							((RetornoOKResponsavelUnidadeGestora) super.executeAction("LIST_ATUALIZAR_RESPONSAVEL_UNIDADE_GESTORA"))
									.getLstResponsavelUnidadeGestora(), competenciaAtual);
				}
			} catch (SfingeScreenException e) {
				historicoUnidadeGestoraTableModel = new HistoricoUnidadeGestoraTableModel(competenciaAtual);
			}
		}
		return historicoUnidadeGestoraTableModel;
	}

	/**
	 * Le de novo a lista de responsaveis; a selecao e o responsavel escolhido sao desfeitos.
	 */
	public void populaJtblResponsavelUnidadeGestora() {
		// Setting the model field to null makes the getter fetch again. The new model is wrapped
		// in a TableSorter. The history table is not reloaded here, even though
		// responsavelSelecionado is cleared.
		responsavelUnidadeGestoraTableModel = null;
		responsavelSelecionado = null;
		jtblResponsavelUnidadeGestora.setModel(new TableSorter(getResponsavelUnidadeGestoraTableModel()));
		jtblResponsavelUnidadeGestora.repaint();
	}

	/**
	 * Le de novo o historico do responsavel escolhido (vazio sem escolha).
	 */
	public void populaJtblHistoricoUnidadeGestora() {
		// Both fields are cleared first, so the getter below reads the current
		// responsavelSelecionado and an earlier history pick is dropped.
		historicoUnidadeGestoraTableModel = null;
		historicoSelecionado = null;
		jtblHistoricoUnidadeGestora.setModel(new TableSorter(getHistoricoUnidadeGestoraTableModel()));
		jtblHistoricoUnidadeGestora.repaint();
	}

	/**
	 * These setters change what the open button and the next history load use; the table
	 * selections are not touched.
	 */
	public void setResponsavelSelecionado(ResponsavelUnidadeGestora responsavel) {
		responsavelSelecionado = responsavel;
	}

	public void setHistoricoSelecionado(ResponsavelUnidadeGestora historico) {
		historicoSelecionado = historico;
	}

	public void postInitialize() {
	}

	public GenericPnlInit getPnlInnerInit() {
		// No command set is given here; records are opened through this panel's own button
		// instead.
		return null;
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String tableName) {
	}

	public void deselectObjectFromTable(String tableName) {
	}

	/**
	 * Sets only the grid position, span and weights. Anchor and fill keep whatever the caller last
	 * set on the reused object, so callers must set them again when needed.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
}
