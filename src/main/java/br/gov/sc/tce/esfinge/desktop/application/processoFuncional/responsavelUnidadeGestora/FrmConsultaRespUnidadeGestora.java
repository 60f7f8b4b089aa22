/*
 * Keeps a consultation screen for the people responsible for management units in sync after a
 * record is inserted, edited or removed. The screen is a PnlConsultaRespUnidadeGestora with a
 * responsible grid, a history grid and a text field. Each refresh method reads the current
 * selections, clears the text field and reloads the responsible grid. It then selects the same
 * responsible again, reloads the history grid and, only if that responsible was found, selects the
 * same history row again. The order matters because reloading a grid replaces the rows that the
 * saved selection indexes point to.
 */
package br.gov.sc.tce.esfinge.desktop.application.processoFuncional.responsavelUnidadeGestora;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.util.date.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;

import java.awt.event.ActionEvent;

public class FrmConsultaRespUnidadeGestora extends FrmGeneric {

	public FrmConsultaRespUnidadeGestora() {
		// Passes the menu key and the frame name to FrmGeneric unchanged.
		super("MENU_RESPONSAVELUNIDADEGESTORA", "FrmConsultaRespUnidadeGestora");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// Gives the panel this frame; every refresh method below casts getPnlInner back to this
		// panel type.
		return new PnlConsultaRespUnidadeGestora(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * insereObjTableResponsavelUnidadeGestora - Metodo usado na volta da janela de Cadastro de
	 * ResponsavelUnidadeGestora para recarregar o objeto ResponsavelUnidadeGestora que foi inserido ao banco.
	 */
	public void insereObjTableResponsavelUnidadeGestora(ResponsavelUnidadeGestora responsavelUnidadeGestora) {
		// Obtem os elementos de interface para manipulacao
		PnlConsultaRespUnidadeGestora pnl = null;
		ResponsavelUnidadeGestora resp;
		ResponsavelUnidadeGestora hist;
		boolean isAchou;
		resp = null;
		hist = null;
		isAchou = false;
		// The cast holds because loadPnlInner always builds a PnlConsultaRespUnidadeGestora.
		pnl = (PnlConsultaRespUnidadeGestora) super.getPnlInner();
		// The selected objects must be read before populaJtbl... runs, since the selected row
		// index means nothing after the reload.
		resp = obtemSelecaoResponsavel(pnl);
		if (resp != null) {
			// A history selection is only worth keeping when there is a responsible to restore it
			// under.
			hist = obtemSelecaoHistorico(pnl);
		}
		// zerando o campo de desvinculacao
		pnl.getJtxtResponsavelUnidadeGestora().setText("");
		// populando as duas grids novamente
		pnl.populaJtblResponsavelUnidadeGestora();
		if (resp != null) {
			// Matches on the responsible identifier together with the unidade gestora id, so
			// object identity from before the reload is not needed.
			isAchou = selecionaRegistroGridResponsavel(resp, pnl);
		}
		// Reloads the history only after the responsible selection and setResponsavelSelecionado
		// have been restored.
		pnl.populaJtblHistoricoUnidadeGestora();
		// Example: responsible A and history row H are selected, and A is gone after the reload;
		// isAchou stays false, so H is not selected again even if it is still listed.
		if (isAchou) {
			if (hist != null) {
				selecionaRegistroGridHistorico(hist, pnl);				
			}
		}
	}
	
	/**
	 * Returns null when nothing is selected; getSelectedRow is passed straight to the table model
	 * as its row index.
	 */
	private ResponsavelUnidadeGestora obtemSelecaoResponsavel(PnlConsultaRespUnidadeGestora pnl) {
		if (pnl.getJtblResponsavelUnidadeGestora().getSelectionModel().isSelectionEmpty() == false) {
			return pnl.getResponsavelUnidadeGestoraTableModel().getResponsavelUnidadeGestora(pnl.getJtblResponsavelUnidadeGestora().getSelectedRow());
		}
		return null;
	}
	
	/**
	 * Same rule as the responsible grid: null on an empty selection.
	 */
	private ResponsavelUnidadeGestora obtemSelecaoHistorico(PnlConsultaRespUnidadeGestora pnl) {
		if (pnl.getJtblHistoricoUnidadeGestora().getSelectionModel().isSelectionEmpty() == false) {
			return pnl.getHistoricoUnidadeGestoraTableModel().getResponsavelUnidadeGestora(pnl.getJtblHistoricoUnidadeGestora().getSelectedRow());
		}
		return null;
	}
	
	private boolean selecionaRegistroGridResponsavel(ResponsavelUnidadeGestora resp, PnlConsultaRespUnidadeGestora pnl) {
		boolean isAchou = false;
		// Varrendo a grid de responsaveis
		for (int i = 0; i < pnl.getJtblResponsavelUnidadeGestora().getRowCount(); i++) {
			// The loop never breaks, so if two rows match, the last one wins, because
			// setSelectionInterval(i, i) replaces the earlier selection.
			if ((pnl.getResponsavelUnidadeGestoraTableModel().getResponsavelUnidadeGestora(i).getResponsavel()
					.getIdentificador() == resp.getResponsavel().getIdentificador())
					&& (pnl.getResponsavelUnidadeGestoraTableModel().getResponsavelUnidadeGestora(i)
							.getUnidadeGestoraExecutora().getId() == resp.getUnidadeGestoraExecutora().getId())) {
				isAchou = true;
				pnl.getJtblResponsavelUnidadeGestora().getSelectionModel().setSelectionInterval(i, i);
				// selecionando a row referente ao objeto e colocando no atributo 
				// da tela na variavel responsavelSelecionado 
				pnl.setResponsavelSelecionado(pnl.getResponsavelUnidadeGestoraTableModel()
						.getResponsavelUnidadeGestora(i));
				// populando o campo inativacao novamente
				pnl.getJtxtResponsavelUnidadeGestora().setText(DateUtils.formatDate(
						pnl.getResponsavelUnidadeGestoraTableModel().getResponsavelUnidadeGestora(i)
								.getDataInicioResponsabilidade()));
			}
		}
		// The caller uses this result to decide whether the history selection is restored.
		return isAchou;
	}
	
	private void selecionaRegistroGridHistorico(ResponsavelUnidadeGestora hist, PnlConsultaRespUnidadeGestora pnl) {
		// Varrendo a grid de historicos
		for (int i = 0; i < pnl.getJtblHistoricoUnidadeGestora().getRowCount(); i++) {
			// History rows are matched only by their own identifier.
			if (pnl.getHistoricoUnidadeGestoraTableModel().getResponsavelUnidadeGestora(i).getIdentificador() == hist
					.getIdentificador()) {
				pnl.getJtblHistoricoUnidadeGestora().getSelectionModel().setSelectionInterval(i, i);
				// selecionando a row referente ao objeto e colocando no atributo 
				// da tela na variavel historicoSelecionado
				pnl.setHistoricoSelecionado(pnl.getHistoricoUnidadeGestoraTableModel().getResponsavelUnidadeGestora(i));
			}
		}
	}

	/**
	 * updateObjTableResponsavelUnidadeGestora - Metodo usado na volta da janela de Edicao de
	 * ResponsavelUnidadeGestora para recarregar o objeto ResponsavelUnidadeGestora que foi inserido
	 * ao banco.
	 */
	public void updateObjTableResponsavelUnidadeGestora(ResponsavelUnidadeGestora responsavelUnidadeGestora) {
		// Obtem os elementos de interface para manipulacao
		PnlConsultaRespUnidadeGestora pnl = null;
		// Runs the same capture, reload and reselect sequence as the insert refresh, so the
		// selection survives an edit.
		ResponsavelUnidadeGestora resp;
		ResponsavelUnidadeGestora hist;
		boolean isAchou;
		resp = null;
		hist = null;
		isAchou = false;
		pnl = (PnlConsultaRespUnidadeGestora) super.getPnlInner();
		resp = obtemSelecaoResponsavel(pnl);
		if (resp != null) {
			hist = obtemSelecaoHistorico(pnl);
		}
		// zerando o campo de desvinculacao
		pnl.getJtxtResponsavelUnidadeGestora().setText("");
		// populando as duas grids novamente
		pnl.populaJtblResponsavelUnidadeGestora();
		if (resp != null) {
			isAchou = selecionaRegistroGridResponsavel(resp, pnl);
		}
		pnl.populaJtblHistoricoUnidadeGestora();
		if (isAchou) {
			if (hist != null) {
				selecionaRegistroGridHistorico(hist, pnl);				
			}
		}
	}

	/**
	 * removeObjTableResponsavelUnidadeGestora - Metodo usado para recarregar as grids de
	 * ResponsavelUnidadeGestora e de historico, mantendo a selecao atual quando possivel.
	 */
	public void removeObjTableResponsavelUnidadeGestora() {
		// Obtem os elementos de interface para manipulacao
		PnlConsultaRespUnidadeGestora pnl = null;
		// Uses the same sequence again; if the removed row was the selected one, nothing is
		// selected and the text field stays empty.
		ResponsavelUnidadeGestora resp;
		ResponsavelUnidadeGestora hist;
		boolean isAchou;
		resp = null;
		hist = null;
		isAchou = false;
		pnl = (PnlConsultaRespUnidadeGestora) super.getPnlInner();
		resp = obtemSelecaoResponsavel(pnl);
		if (resp != null) {
			hist = obtemSelecaoHistorico(pnl);
		}
		// zerando o campo de desvinculacao
		pnl.getJtxtResponsavelUnidadeGestora().setText("");
		// populando as duas grids novamente
		pnl.populaJtblResponsavelUnidadeGestora();
		if (resp != null) {
			isAchou = selecionaRegistroGridResponsavel(resp, pnl);
		}
		pnl.populaJtblHistoricoUnidadeGestora();
		if (isAchou) {
			if (hist != null) {
				selecionaRegistroGridHistorico(hist, pnl);				
			}
		}
	}

	/**
	 * mudaTela - Metodo usado para mudar de uma janela de cadastro ou edicao para a de consulta
	 */
	public void mudaTela(FrmGeneric newFrame) {
		// Hands the frame change to FrmGeneric with the flag set to true.
		super.changeFrame(newFrame, true);
	}

}
