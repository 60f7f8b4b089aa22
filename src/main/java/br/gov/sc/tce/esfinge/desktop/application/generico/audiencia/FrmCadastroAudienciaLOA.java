/*
 * Form for registering, changing and deleting one public hearing (Audiencia) tied to a budget,
 * with PnlCadastroAudienciaLOA holding the fields and this class handling the buttons. Each save
 * or delete puts the panel's Audiencia into the parameters under "audiencia" and runs the
 * framework action for the event. The Audiencia in the returned RetornoOKAudiencia then replaces
 * both the form's copy and the panel's copy. The result is mirrored into the table of a
 * FrmOrcamentoPri frame if one is open on the desktop.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.generico.beans.RetornoOKAudiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.FrmOrcamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JButton;

public class FrmCadastroAudienciaLOA extends FrmGeneric {

	/**
	 * Last Audiencia returned by the action; set on include, change and delete.
	 */
	private Audiencia audiencia = null;
	
	public FrmCadastroAudienciaLOA() {
		super("CADPPA_CADAUDIENCIAPUBLICA");
	}

	public FrmCadastroAudienciaLOA(Hashtable parameters) {
		super(parameters, "CADPPA_CADAUDIENCIAPUBLICA");
	}

	@Override
	public void postInitialize() {
		PnlCadastroAudienciaLOA pnlDetalhe = (PnlCadastroAudienciaLOA)this.pnlInner;
		boolean achouComp = true;
		
		
		try {
			// Characters 4 to 6 of the competence number are the two-digit period, so for "123401"
			// the substring is "01" and achouComp stays true, while any other period clears it.
			// The number needs at least six characters or substring throws.
			if(!"01".equals(pnlDetalhe.getNumCompetencia().substring(4, 6)))
				 achouComp = false;
			
			if (achouComp) {
				((PnlCadastroAudienciaLOA)pnlInner).getAnoCompetencia();
			}
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void loadAdditionalButtons() {
		
	}

	@Override
	protected PnlInner loadPnlInner() {
		// The constructor's parameters must hold "Audiencia", "isAlterar" and "orcamento". The
		// capitalised key is separate from the lowercase "audiencia" that the actions add later.
		return new PnlCadastroAudienciaLOA(this, (Audiencia)this.parameters.get("Audiencia"), (Boolean)this.parameters.get("isAlterar"), (Orcamento)this.parameters.get("orcamento"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		PnlCadastroAudienciaLOA pnlDetalhe = (PnlCadastroAudienciaLOA)this.pnlInner;
		
		// Dispatches on the button's action command; a command that matches no branch does
		// nothing.
		if (actionCmd.equals("INCLUIR_AUDIENCIA")) {
			try {
				//Inclui audiencia
				super.addParameter("audiencia", ((PnlCadastroAudienciaLOA)pnlInner).getAudiencia());
				// The returned Audiencia, not the edited one, becomes the current record, so later
				// actions work on the object the action returned.
				audiencia = ((RetornoOKAudiencia)super.executeAction(e)).getAudiencia();
				((PnlCadastroAudienciaLOA)pnlInner).audiencia = audiencia;
				super.buttIncluirClicked();

				try {
					//Insere o objeto audiencia na tabela do FrmOrcamentoPri
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri)super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.insereObjTableAudiencia(audiencia);
					((PnlCadastroAudienciaLOA)pnlInner).carregaDados();
					MensagemErro msg = super.getMensagem(1508L);
					super.setInformationMessage(msg.getMensagem(), "");
					// Appends the new record's competence number to the window title through
					// Util.formataTituloCompetencia.
					super.setTitle(Util.formataTituloCompetencia(super.getTitle(), audiencia.getCompetencia().getNumeroCompetencia()));
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}	
			} catch (SfingeScreenException e1) {
				((PnlCadastroAudienciaLOA)pnlInner).posicionaFocusInicial();
				// Puts the buttons back to their reset state after the focus has been moved to the
				// first field.
				super.resetButtons();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// A validation error shows a dialog built from the error code and its parameters,
				// then moves focus according to that code. The buttons keep their current state.
				super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
				((PnlCadastroAudienciaLOA)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		
		} else if (actionCmd.equals("NOVO_REGISTRO")) {
			((PnlCadastroAudienciaLOA)pnlInner).clearFields();
			((PnlCadastroAudienciaLOA)pnlInner).jbtnPesqMeioComunicacao.setEnabled(true);
			((PnlCadastroAudienciaLOA)pnlInner).jtxtLocal.setEnabled(true);
			((JButton)((PnlCadastroAudienciaLOA)pnlInner).getPnlDtAudiencia().getComponent(1)).setEnabled(true);
			((JButton)((PnlCadastroAudienciaLOA)pnlInner).getPnlDtAudiencia().getComponent(2)).setEnabled(true);
			((PnlCadastroAudienciaLOA)pnlInner).audiencia = new Audiencia();
			((PnlCadastroAudienciaLOA)pnlInner).audiencia.setTipoAudiencia(((Audiencia)this.parameters.get("Audiencia")).getTipoAudiencia());
			// The new Audiencia takes only its tipoAudiencia from the "Audiencia" construction
			// parameter, so that parameter must be present. Children 1 and 2 of the date panel
			// must be JButtons for the casts above.
			super.buttNovaClicked();
		} else if (actionCmd.equals("ALTERAR_AUDIENCIA")) {
			// Same exchange as inclusion, but with the framework's change-button state and a
			// different message code; the title is left unchanged.
			try {
				//Altera audiencia
				super.addParameter("audiencia", ((PnlCadastroAudienciaLOA)pnlInner).getAudiencia());
				audiencia = ((RetornoOKAudiencia)super.executeAction(e)).getAudiencia();
				((PnlCadastroAudienciaLOA)pnlInner).audiencia = audiencia;
				super.buttAlterarClicked();

				try {
					//Atualiza o objeto audiencia na tabela do FrmOrcamentoPri
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri)super.getFrameFromDesktop("FrmOrcamentoPri");
					frmOrcamentoPri.alteraObjTableAudiencia(audiencia);
					((PnlCadastroAudienciaLOA)pnlInner).carregaDados();
					MensagemErro msg = super.getMensagem(1579L);
					super.setInformationMessage(msg.getMensagem(), "");
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}	
			} catch (SfingeScreenException e1) {
				((PnlCadastroAudienciaLOA)pnlInner).posicionaFocusInicial();
				super.resetButtons();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
				((PnlCadastroAudienciaLOA)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("EXCLUIR_AUDIENCIA")) {
			try {
				//Exclui audiencia
				super.addParameter("audiencia", ((PnlCadastroAudienciaLOA)pnlInner).getAudienciaExclui());
				// Deletion sends getAudienciaExclui instead of getAudiencia. On success the fields
				// are cleared and re-enabled rather than reloaded.
				audiencia = ((RetornoOKAudiencia)super.executeAction(e)).getAudiencia();
				((PnlCadastroAudienciaLOA)pnlInner).clearFields();
				((PnlCadastroAudienciaLOA)pnlInner).jbtnPesqMeioComunicacao.setEnabled(true);
				((PnlCadastroAudienciaLOA)pnlInner).jtxtLocal.setEnabled(true);
				((PnlCadastroAudienciaLOA)pnlInner).posicionaFocusInicial();
				super.buttRemoverClicked();

				try {
					//Remove o objeto audiencia da tabela do FrmOrcamentoPri
					FrmOrcamentoPri frmOrcamentoPri = (FrmOrcamentoPri)super.getFrameFromDesktop("FrmOrcamentoPri");
					// Called without the Audiencia, unlike the insert and change calls.
					frmOrcamentoPri.removeObjTableAudiencia();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}	
				MensagemErro msg = super.getMensagem(1580L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadastroAudienciaLOA)pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			} catch (SfingeValidateException e2) {
				// Unlike the other branches, only the error code goes to the dialog, and a screen
				// exception here does not reset the buttons.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadastroAudienciaLOA)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		} else if (actionCmd.equals("CANCELAR_AUDIENCIA")) {
			((PnlCadastroAudienciaLOA)pnlInner).carregaDados();
			((PnlCadastroAudienciaLOA)pnlInner).posicionaFocusInicial();
			// Cancel calls carregaDados and restores the initial focus before the framework
			// applies its cancel button state.
			super.buttCancelarClicked();
		}
		
	}
	
}
