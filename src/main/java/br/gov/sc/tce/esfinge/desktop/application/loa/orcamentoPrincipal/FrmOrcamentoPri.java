/*
 * Main window of the LOA, opened from the menu. It shows PnlOrcamentoPrincipal and handles no
 * button commands itself. After each successful save or delete the register frames (orcamento,
 * audiencia, unidade orcamentaria, projeto/atividade, dotacao, fonte de recurso, previsao de
 * receita) call the methods here, and they reload the affected lists of the panel, keeping the
 * rows selected above them.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * Each refresh method below ignores its bean argument. It has the panel fetch its lists again from
 * the server, so the tables show the stored state rather than the register frame's copy.
 */
public class FrmOrcamentoPri extends FrmGeneric {

	public FrmOrcamentoPri() {
		super("FrmOrcamentoPri", "FrmOrcamentoPri");
	}

	/**
	 * Left empty because the frame adds no buttons of its own; the panel listens to its own Abrir
	 * buttons.
	 */
	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// The panel gets this frame as its owner. getPnl relies on this method returning a
		// PnlOrcamentoPrincipal.
		return new PnlOrcamentoPrincipal(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	private PnlOrcamentoPrincipal getPnl() {
		// The cast holds only while loadPnlInner keeps returning a PnlOrcamentoPrincipal. Any
		// other panel type would make every refresh method throw ClassCastException.
		return (PnlOrcamentoPrincipal) getPnlInner();
	}

	public void insertObjTableOrcamento(Orcamento orcamento) {
		// Reloading the orcamento list also runs populaDetalheOrcamento, so every tab below is
		// refreshed against the new rows.
		getPnl().populaTblOrcamento();
	}

	public void updateObjTableOrcamento(Orcamento orcamento) {
		getPnl().populaTblOrcamento();
	}

	public void removeObjTableOrcamento() {
		getPnl().populaTblOrcamento();
	}

	/**
	 * Audiencia, unidade and projeto changes all reload the three lists of the selected orcamento
	 * together. That reload then cascades to previsoes, dotacoes and fontes.
	 */
	public void insereObjTableAudiencia(Audiencia audiencia) {
		getPnl().populaDetalheOrcamento();
	}

	public void alteraObjTableAudiencia(Audiencia audiencia) {
		getPnl().populaDetalheOrcamento();
	}

	public void removeObjTableAudiencia() {
		getPnl().populaDetalheOrcamento();
	}

	public void insertObjTableUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		getPnl().populaDetalheOrcamento();
	}

	public void updateObjTableUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		getPnl().populaDetalheOrcamento();
	}

	public void removeObjTableUnidadeOrcamentaria() {
		getPnl().populaDetalheOrcamento();
	}

	public void insereObjTableProjetoAtividade(ProjetoAtividade projetoAtividade) {
		getPnl().populaDetalheOrcamento();
	}

	public void updateObjTableProjetoAtividade(ProjetoAtividade projetoAtividade) {
		getPnl().populaDetalheOrcamento();
	}

	public void removeObjTableProjetoAtividade() {
		getPnl().populaDetalheOrcamento();
	}

	/**
	 * populaDotacao ends with populaFonteRecurso, so a dotacao change also refreshes the fontes de
	 * recurso tab.
	 */
	public void insereObjTableDotacao(Dotacao dotacao) {
		getPnl().populaDotacao();
	}

	public void updateObjTableDotacao(Dotacao dotacao) {
		getPnl().populaDotacao();
	}

	public void removeObjTableDotacao() {
		getPnl().populaDotacao();
	}

	/**
	 * Fontes sit at the bottom of the chain, so nothing below them needs reloading.
	 */
	public void insereObjTableFonteRecurso(FonteRecurso fonteRecurso) {
		getPnl().populaFonteRecurso();
	}

	public void updateObjTableFonteRecurso(FonteRecurso fonteRecurso) {
		getPnl().populaFonteRecurso();
	}

	public void removeObjTableFonteRecurso() {
		getPnl().populaFonteRecurso();
	}

	/**
	 * Previsoes de receita have no dependent list, so only their own table is rebuilt.
	 */
	public void insereObjTablePrevisaoReceita(PrevisaoReceita previsaoReceita) {
		getPnl().populaPrevisaoReceita();
	}

	public void updateObjTablePrevisaoReceita(PrevisaoReceita previsaoReceita) {
		getPnl().populaPrevisaoReceita();
	}

	public void removeObjTablePrevisaoReceita() {
		getPnl().populaPrevisaoReceita();
	}
}
