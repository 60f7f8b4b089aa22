/*
 * Frame of the budget-amendment screen that lists the textos jurídicos of one natureza (3, the
 * laws that alter the budget) for the year of the chosen orçamento, read from the unit's texts
 * (PRI_LIST_TEXTOJURIDICO). A text counts for the year when its law is dated in it or it was
 * registered in one of its competências. Choosing one, with a projeto/atividade and a unidade
 * orçamentária also chosen, asks the calling PnlAlteracaoOrcamentariaPrincipal to list their
 * alterações; otherwise the alteração table is emptied. Its button opens FrmCadTextoJuridico for a
 * new law, which tells the screen's frame (ITextoJuridico) of the law saved.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.model.TextoJuridicoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlFrameTextoJuridico extends JPanel implements ListSelectionListener, ActionListener {

	private long competenciaAtual;
	private PnlInner pnlChamador = null;
	private JTableCompetencia jtblTextoJuridico = null;
	private JScrollPaneTab scrlPneTblTextoJuridico = null;
	private TextoJuridicoTableModel textoJuridicoTableModel = null;
	private JButton jbtnNovoTextoJuridico = null;

	public PnlFrameTextoJuridico(long competenciaAtual, PnlInner painelChamador) {
		super();
		this.competenciaAtual = competenciaAtual;
		this.pnlChamador = painelChamador;
		this.setLayout(new BorderLayout());
		this.setBorder(SwingUtils.getDefaultTitledBorder("PnlFrameTextoJuridico.0"));
		JPanel pnlControle = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlControle.add(getJbtnNovoTextoJuridico());
		this.add(pnlControle, BorderLayout.NORTH);
		this.add(getScrlPneTblTextoJuridico(), BorderLayout.CENTER);
	}

	public JButton getJbtnNovoTextoJuridico() {
		if (jbtnNovoTextoJuridico == null) {
			jbtnNovoTextoJuridico = new JButton(MessagesApplication.getString("PnlFrameTextoJuridico.1"));
			jbtnNovoTextoJuridico.addActionListener(this);
		}
		return jbtnNovoTextoJuridico;
	}

	/**
	 * Opens the legal-text register as the LDO, PPA and LOA screens do: "strTela" fixes the
	 * natureza of an amendment law, and "iTextoJuridico" is the frame that lists the law saved.
	 */
	public void actionPerformed(ActionEvent event) {
		Hashtable param = new Hashtable();
		param.put("strTela", "FrmAlteracaoOrcamentariaPrincipal");
		param.put("iTextoJuridico", pnlChamador.getFrmGeneric());
		pnlChamador.changeFrame(new FrmCadTextoJuridico(param), true);
	}

	private JScrollPaneTab getScrlPneTblTextoJuridico() {
		if (scrlPneTblTextoJuridico == null) {
			scrlPneTblTextoJuridico = new JScrollPaneTab();
			scrlPneTblTextoJuridico.setViewportView(getJtblTextoJuridico());
			scrlPneTblTextoJuridico.setPreferredSize(new Dimension(367, 80));
		}
		return scrlPneTblTextoJuridico;
	}

	public JTableCompetencia getJtblTextoJuridico() {
		if (jtblTextoJuridico == null) {
			textoJuridicoTableModel = new TextoJuridicoTableModel(new ArrayList(), competenciaAtual);
			jtblTextoJuridico = new JTableCompetencia(textoJuridicoTableModel);
			jtblTextoJuridico.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblTextoJuridico.getSelectionModel().addListSelectionListener(this);
		}
		return jtblTextoJuridico;
	}

	/**
	 * Textos of the natureza code for the year.
	 */
	public void populaTblTextoJuridico(int ano, long natureza) {
		List lista = new ArrayList();
		try {
			Collection todos = ((ListTableRetornoOK) pnlChamador.executeAction("PRI_LIST_TEXTOJURIDICO")).getListResults();
			for (Iterator it = todos == null ? new ArrayList().iterator() : todos.iterator(); it.hasNext();) {
				TextoJuridico texto = (TextoJuridico) it.next();
				if (texto.getTipoNatureza() != null && texto.getTipoNatureza().getCodigoNatureza() == natureza && isDoAno(texto, ano)) {
					lista.add(texto);
				}
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		getJtblTextoJuridico().clearSelection();
		textoJuridicoTableModel = new TextoJuridicoTableModel(lista, competenciaAtual);
		getJtblTextoJuridico().setModel(textoJuridicoTableModel);
	}

	private boolean isDoAno(TextoJuridico texto, int ano) {
		if (texto.getCompetencia() / 100 == ano) {
			return true;
		}
		if (texto.getDataLeiAutorizativa() != null) {
			Calendar data = Calendar.getInstance();
			data.setTime(texto.getDataLeiAutorizativa());
			return data.get(Calendar.YEAR) == ano;
		}
		return false;
	}

	public TextoJuridico getTextoJuridicoSelecionado() {
		int linha = getJtblTextoJuridico().getSelectedRow();
		if (linha < 0 || linha >= textoJuridicoTableModel.getRowCount()) {
			return null;
		}
		return textoJuridicoTableModel.getTextoJuridico(linha);
	}

	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting()) {
			return;
		}
		PnlAlteracaoOrcamentariaPrincipal principal = (PnlAlteracaoOrcamentariaPrincipal) pnlChamador;
		if (getTextoJuridicoSelecionado() != null && principal.getPnlProjetoAtividade().getProjetoSelecionado() != null
				&& principal.getPnlUnidadeorcamentaria().getUnidadeSelecionada() != null) {
			principal.populaAlteracaoOrcamentaria();
		} else {
			principal.getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		}
	}

	public void insereObjTableTextoJuridico(TextoJuridico textoJuridico) {
		getJtblTextoJuridico().insertObject(textoJuridico);
		getJtblTextoJuridico().clearSelection();
	}

	public void removeObjTableTextoJuridico() {
		if (!getJtblTextoJuridico().getSelectionModel().isSelectionEmpty()) {
			getJtblTextoJuridico().removeObjectSelected();
		}
	}

	public void removeAll() {
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getJtblTextoJuridico());
		SwingUtils.removeAllListeners(getJbtnNovoTextoJuridico());
		getScrlPneTblTextoJuridico().getViewport().removeAll();
		getScrlPneTblTextoJuridico().removeAll();
		getJtblTextoJuridico().removeAll();
	}
}
