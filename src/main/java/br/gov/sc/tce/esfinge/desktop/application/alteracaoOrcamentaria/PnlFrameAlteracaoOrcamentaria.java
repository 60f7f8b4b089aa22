/*
 * Shows the budget amendments that match the texto juridico, projeto atividade and unidade
 * orcamentaria chosen on the calling screen, and opens the edit form for one of them. The caller
 * first stores those three values through the setters and then calls populaTblAlteracao. That
 * method sends them as parameters to the LIST_ALTERACAO_ORCAMENTARIA_V2 action and loads the
 * result into the table. Selecting a row copies its natureza de despesa into the text field and
 * enables the open button, which hands the selection and its context to
 * FrmCadAlteracaoOrcamentaria. limpaTblAlteracao returns the panel to its empty, disabled state.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.model.AlteracaoOrcamentariaTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class PnlFrameAlteracaoOrcamentaria extends JPanel implements KeyListener, ActionListener, ListSelectionListener {

	// Objetos da External
	private JTextField jtxtIdAltOrcamentaria = null;
	private JButton jbtnAbrirAltOrcamentaria = null;
	/**
	 * Starts disabled and is enabled only by populaTblAlteracao; this panel listens to its
	 * selection model.
	 */
	private JTableCompetencia jtblAltOrcamentaria = null;
	private JScrollPaneTab scrlPneTblAltOrcamentaria = null;
	/**
	 * Model behind the loaded table, which valueChanged and actionPerformed read rows from.
	 * Setting it to null makes getAlteracaoOrcamentariaTableModel fetch again.
	 */
	private AlteracaoOrcamentariaTableModel alteracaoTableModel = null;
	// fim da External
	private long competenciaAtual;
	/**
	 * Screen that owns this frame. It runs the list action, receives its parameters and switches
	 * frames. actionPerformed casts it to PnlAlteracaoOrcamentariaPrincipal, so it must be of that
	 * type.
	 */
	private PnlInner pnlChamador = null;
	private JPanel pnlControle = null;
	private AlteracaoOrcamentaria alteracaoSelecionado = null;
	
	// Do Registro atual
	private TextoJuridico textoJuridico = null;
	/**
	 * These three values are set by the caller before each load. They are used both as query
	 * parameters and as values passed to the edit form.
	 */
	private ProjetoAtividade projetoAtividade = null;
	private UnidadeOrcamentaria unidadeOrcamentaria = null;
	
	public PnlFrameAlteracaoOrcamentaria(long competenciaAtual, PnlInner painelChamador) {
		super();
		// competenciaAtual must be stored before initialize, because building the table creates
		// its first model with it.
		this.competenciaAtual = competenciaAtual;
		this.pnlChamador = painelChamador;
		initialize();
	}
	
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setBorder(SwingUtils.getDefaultTitledBorder("PnlFrameAlteracaoOrcamentaria.0"));
		// Building the control row and the scroll pane creates the text field, button and table.
		// Later methods use these through the fields directly, so they depend on this having run.
		this.add(getPnlControle(), BorderLayout.NORTH);
		this.add(getScrlPneTblAltOrcamentaria(), BorderLayout.CENTER);
	}
	
	public JPanel getPnlControle() {
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlControle == null) {
			pnlControle = new JPanel();
			pnlControle.setLayout(new GridBagLayout());
			//primeira linha
			this.buildConstraints(gbConstraints, 0, 0, 1, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.fill = GridBagConstraints.NONE;
			pnlControle.add(getJtxtIdAltOrcamentaria(), gbConstraints);
						
			//primeira linha segunda coluna
			this.buildConstraints(gbConstraints, 1, 0, 1, 1, 1, 1);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.EAST;
			pnlControle.add(getJbtnAbrirAltOrcamentaria(), gbConstraints);
		}
		return  pnlControle;
	}
	
	public JTextField getJtxtIdAltOrcamentaria() {
		if (jtxtIdAltOrcamentaria == null) {
			jtxtIdAltOrcamentaria = new JTextField();
			jtxtIdAltOrcamentaria.setPreferredSize(new Dimension(195, 20));
			// The field and the button start disabled until a list is loaded.
			jtxtIdAltOrcamentaria.setEnabled(false);
			jtxtIdAltOrcamentaria.addKeyListener(this);
		}	
		
		return jtxtIdAltOrcamentaria;
	}
	
	public JButton getJbtnAbrirAltOrcamentaria() {
		if (jbtnAbrirAltOrcamentaria == null) {
			jbtnAbrirAltOrcamentaria = new JButton(MessagesApplication.getString("PnlOrcamentoPrincipal.0"));
			jbtnAbrirAltOrcamentaria.setEnabled(false);
			jbtnAbrirAltOrcamentaria.addActionListener(this);
		}
		
		return jbtnAbrirAltOrcamentaria;
	}
	
	private JScrollPaneTab getScrlPneTblAltOrcamentaria() {
		if (scrlPneTblAltOrcamentaria == null) {
			scrlPneTblAltOrcamentaria = new JScrollPaneTab();
			scrlPneTblAltOrcamentaria.setViewportView(getJtblAltOrcamentaria());
			scrlPneTblAltOrcamentaria.setPreferredSize(new Dimension(367, 60));
		}
		return scrlPneTblAltOrcamentaria;
	}
	
	public JTableCompetencia getJtblAltOrcamentaria() {
		if (jtblAltOrcamentaria == null) {
			// Starts with an empty model for the current competencia; populaTblAlteracao replaces
			// it with a loaded one.
			jtblAltOrcamentaria = new JTableCompetencia(new AlteracaoOrcamentariaTableModel( competenciaAtual));
			jtblAltOrcamentaria.setEnabled(false);
			jtblAltOrcamentaria.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblAltOrcamentaria.getSelectionModel().addListSelectionListener(this);
		}
		return jtblAltOrcamentaria;
	}
	
	// Constraints padrao para GridBagLayout
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	public void populaTblAlteracao() {
		// Dropping the cached model forces a fresh fetch with the current three filters. Clearing
		// the selection and the text first keeps a stale row from being used by the button.
		alteracaoTableModel = null;
		jtblAltOrcamentaria.clearSelection();
		jtxtIdAltOrcamentaria.setText("");
		jtxtIdAltOrcamentaria.setEnabled(true);
		jtblAltOrcamentaria.setEnabled(true);
		jbtnAbrirAltOrcamentaria.setEnabled(true);
		jtblAltOrcamentaria.setModel(getAlteracaoOrcamentariaTableModel());
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		// The renderer is attached after setModel, because a new model can make the table rebuild
		// its columns and drop a renderer set earlier. The model needs at least four columns for
		// index 3 to exist.
		jtblAltOrcamentaria.getColumnModel().getColumn(3).setCellRenderer(renderer);
		jtblAltOrcamentaria.repaint();
	}
	
	private AlteracaoOrcamentariaTableModel getAlteracaoOrcamentariaTableModel() {

		if (alteracaoTableModel == null) {
			// recuperando as alteracoes orcamentarias
			try {
				// The three filters are registered on the caller before the action runs, so the
				// action is issued with them.
				pnlChamador.addParameter("textoJuridico", textoJuridico);
				pnlChamador.addParameter("projetoAtividade", projetoAtividade);
				pnlChamador.addParameter("unidadeOrcamentaria", unidadeOrcamentaria);
				List lstAltOrcamentaria = ((RetornoOKAlteracaoOrcamentaria)pnlChamador.executeAction("LIST_ALTERACAO_ORCAMENTARIA_V2")).getLstAlteracaoOrcamentaria();
				alteracaoTableModel = new AlteracaoOrcamentariaTableModel(lstAltOrcamentaria, competenciaAtual);
			} catch (SfingeScreenException e) {
				// If the action fails with SfingeScreenException, the table shows an empty model
				// and the error goes no further.
				alteracaoTableModel = new AlteracaoOrcamentariaTableModel(competenciaAtual);
			}
		}
		return alteracaoTableModel;
	}
	
	//##################CONTROLADORES###################

	public void valueChanged(ListSelectionEvent event) {
		// Only the final, non-adjusting event is handled, so mouse and keyboard selections both
		// update the field and the button.
		if (!event.getValueIsAdjusting()) {
			// A negative row means nothing is selected, so nothing is read from the model.
			if (jtblAltOrcamentaria.getSelectedRow() >= 0) {
				AlteracaoOrcamentaria alteracao = alteracaoTableModel.getAlteracaoOrcamentaria(jtblAltOrcamentaria.getSelectedRow());
				jtxtIdAltOrcamentaria.setText(alteracaoTableModel.getNaturezaDespesa(alteracao));
				this.habilitaBotao();
			}
		}
	}

	public void actionPerformed(ActionEvent event) {
		Hashtable<String, Object> parametros = new Hashtable<String, Object>();
		Orcamento orcamento = null;
		AlteracaoOrcamentaria alteracao = null;
		
		orcamento = ((PnlAlteracaoOrcamentariaPrincipal) pnlChamador).getPnlOrcamento().getOrcamentoSelecionado();
		// An alteracao is sent only when a row is selected and the text field is not empty.
		// Otherwise the form gets the context values and no "alteracao" key.
		if(!(jtblAltOrcamentaria.getSelectionModel().isSelectionEmpty() || jtxtIdAltOrcamentaria.getText().equals(""))) {
			alteracao = alteracaoTableModel.getAlteracaoOrcamentaria(jtblAltOrcamentaria.getSelectedRow());
			parametros.put("alteracao", alteracao);
		}
		
		//Envia os objetos necessários para a tela
		parametros.put("orcamento", orcamento);
		parametros.put("textoJuridico", textoJuridico);
		parametros.put("projetoAtividade", projetoAtividade);
		parametros.put("unidadeOrcamentaria", unidadeOrcamentaria);

		pnlChamador.getFrmGeneric().changeFrame(new FrmCadAlteracaoOrcamentaria(parametros), true);
	}
	
	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent e) {
		// Emptying the text field drops the table selection. Focus moves to the table, and if a
		// row was selected it is deselected and the open button is disabled.
		if (jtxtIdAltOrcamentaria.getText().equals("") || jtxtIdAltOrcamentaria.getText() == null) {
			jtblAltOrcamentaria.requestFocus();
			if (!jtblAltOrcamentaria.getSelectionModel().isSelectionEmpty()) {
				jtblAltOrcamentaria.removeRowSelectionInterval(jtblAltOrcamentaria.getSelectedRow(), jtblAltOrcamentaria.getSelectedRow());
				jtxtIdAltOrcamentaria.setText("");
				this.desabilitaBotao();
			}
		}
	}
	
	public void keyTyped(KeyEvent event) {
	}
	
	/**
	 * Returns to the initial empty state. The table gets a model built from a null list, and the
	 * field and button stay disabled until the next populaTblAlteracao.
	 */
	public void limpaTblAlteracao() {
		alteracaoTableModel = null;
		jtblAltOrcamentaria.clearSelection();
		jtblAltOrcamentaria.setModel(new AlteracaoOrcamentariaTableModel(null, competenciaAtual));
		alteracaoSelecionado = null;
		getJtxtIdAltOrcamentaria().setText("");
		getJtxtIdAltOrcamentaria().setEnabled(false);
		getJbtnAbrirAltOrcamentaria().setEnabled(false);
		jtblAltOrcamentaria.repaint();
	}
	
	/**
	 * Inserts through JTableCompetencia, then clears the selection on the selected row, leaving
	 * both the text field and the selection blank.
	 */
	public void insereObjTableAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracao) {
		getJtxtIdAltOrcamentaria().setText("");
		getJtblAltOrcamentaria().insertObject(alteracao);
		this.getJtblAltOrcamentaria().removeRowSelectionInterval(this.getJtblAltOrcamentaria().getSelectedRow(), this.getJtblAltOrcamentaria().getSelectedRow());
	}
	
	/**
	 * With no row selected there is nothing to replace in place, so the whole list is reloaded
	 * through the action; otherwise only the selected row is updated.
	 */
	public void updateObjTableAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracao) {
		if (this.getJtblAltOrcamentaria().getSelectionModel().isSelectionEmpty()) {
			populaTblAlteracao();
			getJtxtIdAltOrcamentaria().setText("");
		}
		else {
			this.getJtblAltOrcamentaria().updateObjectSelected(alteracao);
		}
	}
	
	/**
	 * Follows the same rule as the update: reload when nothing is selected, otherwise drop the
	 * selected row. The text field is cleared in both cases.
	 */
	public void removeObjTableAlteracaoOrcamentaria() {
		getJtxtIdAltOrcamentaria().setText("");
		if (this.getJtblAltOrcamentaria().getSelectionModel().isSelectionEmpty()) {
			populaTblAlteracao();
		}
		else {
			this.getJtblAltOrcamentaria().removeObjectSelected();
		}
	}
	
	/**
	 * The setters only store values; nothing reloads until populaTblAlteracao is called.
	 */
	public void setProjetoAtividade(ProjetoAtividade projetoAtividade) {
		this.projetoAtividade = projetoAtividade;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}
	
	/**
	 * Listeners are detached before children are removed. The getters return the components built
	 * during initialize, so nothing new is created here.
	 */
	public void removeAll() {
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getPnlControle());
		SwingUtils.removeAllListeners(getJtxtIdAltOrcamentaria());
		SwingUtils.removeAllListeners(getJtblAltOrcamentaria());
		SwingUtils.removeAllListeners(getJbtnAbrirAltOrcamentaria());
		SwingUtils.removeAllListeners(getScrlPneTblAltOrcamentaria());
		this.getScrlPneTblAltOrcamentaria().removeAll();
		this.getScrlPneTblAltOrcamentaria().getViewport().removeAll();
		this.getJtxtIdAltOrcamentaria().removeAll();
		this.getJtblAltOrcamentaria().removeAll();
		this.getJbtnAbrirAltOrcamentaria().removeAll();
		this.getPnlControle().removeAll();
	}
	
	/**
	 * Also called by the principal screen when the selected texto juridico belongs to a
	 * competencia other than the liberated one.
	 */
	public void desabilitaBotao() {
		getJbtnAbrirAltOrcamentaria().setEnabled(false);
    }
	
	/**
	 * Called from valueChanged once a row is chosen.
	 */
	public void habilitaBotao() {
		getJbtnAbrirAltOrcamentaria().setEnabled(true);
    }
}
