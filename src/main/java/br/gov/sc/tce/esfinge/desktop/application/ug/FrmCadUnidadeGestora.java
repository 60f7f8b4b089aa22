/*
 * Form for creating, changing and removing a UnidadeGestora, driven by action commands from its
 * PnlCadUnidadeGestora inner panel. The record to edit arrives under the unidadeGestora parameter,
 * and its presence puts the form in alteration mode; loadPnlInner decides this before building the
 * panel, and loadAdditionalButtons reads it afterwards. Each include, change or delete sends the
 * record through executeAction and then asks the PnlUnidadeGestoraPri list panel to rebuild its
 * table. The isAlteracao flag and the panel's own alteracao flag are always set together, so form
 * and panel agree on the mode.
 */
package br.gov.sc.tce.esfinge.desktop.application.ug;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadUnidadeGestora extends FrmGeneric {

	/**
	 * Record shown on the form; replaced by the one returned after an include or an alteration.
	 */
	private UnidadeGestora unidadeGestora = null;

	/**
	 * True while an existing record is being edited; set in loadPnlInner and switched by the
	 * include, exclude and new commands.
	 */
	private boolean isAlteracao = false;

	/**
	 * List panel whose table is rebuilt after every successful change.
	 */
	private PnlUnidadeGestoraPri tablePnl = null;

	/**
	 * Construtor da classe
	 * 
	 * @param parametros
	 * @param gestoraPri
	 */
	public FrmCadUnidadeGestora(Hashtable parametros, PnlUnidadeGestoraPri gestoraPri) {
		super(parametros, "CAD_UNIDADE_GESTORA");
		// This is null when the form opens for a new record.
		unidadeGestora = (UnidadeGestora) parameters.get("unidadeGestora");
		tablePnl = gestoraPri;
	}

	/**
	 * Carrega na tela a unidade gestora recebida, se houver
	 */
	@Override
	public void postInitialize() {
		// The panel is filled only when editing; a new record keeps the panel's initial fields.
		if (unidadeGestora != null) {
			((PnlCadUnidadeGestora) pnlInner).carregaTela(unidadeGestora);
		}
	}

	@Override
	public void loadAdditionalButtons() {
		super.setCancelarVisible(false);
		// In alteration mode the alter button is shown and include is disabled, so an existing
		// record is not added a second time.
		if (isAlteracao) {
			super.setAlterarVisible(true);
			super.setIncluirEnable(false);
		}
	}

	/**
	 * Seta o painel interno
	 */
	@Override
	protected PnlInner loadPnlInner() {
		// The mode is chosen from the parameter because the panel is built here and needs it at
		// construction.
		if (parameters.get("unidadeGestora") == null) {
			isAlteracao = false;
		} else {
			isAlteracao = true;
		}
		return new PnlCadUnidadeGestora(this, isAlteracao);
	}

	/**
	 * Faz o tratamento necessario para cada ação vindas da tela
	 * 
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadUnidadeGestora pnlCadUnidadeGestora = (PnlCadUnidadeGestora) pnlInner;
		if (actionCmd.equals("INCLUIR_UNIDADE_GESTORA")) {
			try {
				// Include and alter read the record with getUnidadeGestora(true) and exclude uses
				// false; the key text is sent separately as chave.
				super.addParameter("unidadeGestora",
						((PnlCadUnidadeGestora) pnlInner)
								.getUnidadeGestora(true));

				super.addParameter("chave",
						((PnlCadUnidadeGestora) pnlInner).getTtxtChave()
								.getText());
				// The executeAction result is cast to RetornoOKUnidadeGestora, and the returned
				// record replaces the local one and is reloaded, so the form shows what came back.
				unidadeGestora = ((RetornoOKUnidadeGestora) super
						.executeAction(e)).getUnidadeGestora();
				pnlCadUnidadeGestora.carregaTela(unidadeGestora);

				// After an include the list is rebuilt, the form switches to alteration mode with
				// fields locked by trataEdicaoCampos(false), and the button state is updated last.
				tablePnl.rebuildTable();
				pnlCadUnidadeGestora.setAlteracao(true);
				isAlteracao = true;
				pnlCadUnidadeGestora.trataEdicaoCampos(false);
				super.buttIncluirClicked();
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnlCadUnidadeGestora.pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.printStackTrace();
			}

		} else if (actionCmd.equals("EXCLUIR_UNIDADE_GESTORA")) {
			try {
				super.addParameter("unidadeGestora",
						((PnlCadUnidadeGestora) pnlInner)
								.getUnidadeGestora(false));

				super.addParameter("chave",
						((PnlCadUnidadeGestora) pnlInner).getTtxtChave()
								.getText());
				((RetornoOKUnidadeGestora) super.executeAction(e))
						.getUnidadeGestora();

				// After a deletion the form resets to a blank new record: mode off, fields cleared
				// and editable, the same end state as the NOVO command.
				tablePnl.rebuildTable();
				isAlteracao = false;
				pnlCadUnidadeGestora.setAlteracao(false);
				pnlCadUnidadeGestora.clearFields();
				pnlCadUnidadeGestora.trataEdicaoCampos(true);
				pnlCadUnidadeGestora.carregaTela(new UnidadeGestora());
				super.buttNovaClicked();
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnlCadUnidadeGestora.pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.printStackTrace();
			}

		} else if (actionCmd.equals("ALTERAR_UNIDADE_GESTORA")) {
			try {
				super.addParameter("unidadeGestora",
						((PnlCadUnidadeGestora) pnlInner)
								.getUnidadeGestora(true));
				// An alteration keeps the mode and field state; only the stored record and the
				// list are refreshed.
				unidadeGestora = ((RetornoOKUnidadeGestora) super
						.executeAction(e)).getUnidadeGestora();
				tablePnl.rebuildTable();
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnlCadUnidadeGestora.pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.printStackTrace();
			}

		} else if (actionCmd.equals("NOVO_UNIDADE_GESTORA")) {
			// Starts a fresh record without calling executeAction.
			isAlteracao = false;
			pnlCadUnidadeGestora.setAlteracao(false);
			pnlCadUnidadeGestora.carregaTela(new UnidadeGestora());
			pnlCadUnidadeGestora.clearFields();
			pnlCadUnidadeGestora.trataEdicaoCampos(true);
			super.buttNovaClicked();
		}
	}

}
