/*
 * Frame on FrmGeneric for including, changing and removing a Programa of a plano plurianual. The
 * parameters table drives it: its "estado" value chooses the PnlCadastroPrograma constructor in
 * loadPnlInner and the button rules in postInitialize, and in actionPerformed it decides whether
 * results go to FrmPPAPri (estado 2) or to FrmPPAAlteracaoLegal (any other value). Each action
 * stores the panel's program as a parameter, runs executeAction, then updates the panel and the
 * opening frame's program table. The loaded or last included program is kept so the removal
 * message can list its dependent records.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.programa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKPrograma;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.FrmPPAAlteracaoLegal;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.FrmPPAPri;
import br.gov.sc.tce.esfinge.desktop.application.ppa.ppaPri.PnlPPAPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

/**
 * Programa
 */
public class FrmCadastroPrograma extends FrmGeneric {

	/**
	 * Mode read from the "estado" parameter: 1 and 2 choose their own panel constructor and button
	 * rules, and any other value uses the default ones.
	 */
	private int estado = 0;
	/**
	 * PPA handed to the panel; loadPnlInner may set it to null, and actionPerformed reloads it
	 * from parameters on every event.
	 */
	private PlanoPluriAnual Ppa = new PlanoPluriAnual();
	/**
	 * Read from the "idTextoLegal" parameter and passed to the panel only in mode 1.
	 */
	private long idTextoLegal = 0;
	private long idPrograma;
	private PnlPPAPri pnlPPAPri = null;
	/**
	 * Program used by getRemoveMessageParameters; it is assigned only in postInitialize and at the
	 * end of the inclusion branch.
	 */
	private Programa programa = null;

	public FrmCadastroPrograma() {
		super("CADPPA_CADPGM");
	}


	public FrmCadastroPrograma(Hashtable parameters) {
		super(parameters, "CADPPA_CADPGM");
	}


	public FrmCadastroPrograma(Hashtable parameters, PnlPPAPri pnlPPAPri) {
		super(parameters, "CADPPA_CADPGM");
		this.pnlPPAPri = pnlPPAPri;
	}


	@Override
	protected PnlInner loadPnlInner() {
		// Both parameters are optional, and when one is absent its field keeps the initial 0.
		if (parameters.get("estado") != null)
			
			estado = ((Integer)parameters.get("estado")).intValue();
		
		if (parameters.get("idTextoLegal") != null)
			
			idTextoLegal = ((Long)parameters.get("idTextoLegal")).longValue();
		
		// The PPA is taken from parameters in mode 2, and in other modes only when both Programa
		// and PPA are present; otherwise it is null.
		if (estado == 2)
		{
			Ppa = (PlanoPluriAnual) parameters.get("PPA");
		}
		else if (parameters.get("Programa") != null && parameters.get("PPA") != null)
		{
			Ppa = (PlanoPluriAnual) parameters.get("PPA");
		}
		else
		{
			Ppa = null;
		}
		
		// Mode 2 builds a panel with or without an existing program, mode 1 always passes the
		// program and idTextoLegal, and any other mode builds a panel with the PPA alone.
		if (estado == 2)
		{
			if (parameters.get("Programa") == null)
			{
				return new PnlCadastroPrograma(this, Ppa,((Integer)parameters.get("estado")).intValue());
			}
			else
			{
				return new PnlCadastroPrograma(this, (Programa) parameters.get("Programa"), Ppa,((Integer)parameters.get("estado")).intValue());
			}
		}
		else
			if (estado == 1)
				return new PnlCadastroPrograma(this, (Programa) parameters.get("Programa"), idTextoLegal, Ppa,((Integer)parameters.get("estado")).intValue());
			else
				return new PnlCadastroPrograma(this, Ppa, estado);
	}

	@Override
	public void loadAdditionalButtons() {
		
		// The extra button is added only in mode 1, and later code looks it up by the
		// "INC_TEXTO_JURIDICO" command.
		if (estado == 1)
		{
			super.includeButton("PnlCadastroPrograma.12", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C', false);
		}
	}

	@Override
	public void postInitialize(){
		// True when the panel's getCompetenciaProg() is false; below, it locks the form for a
		// record that is not being changed, outside mode 1.
		boolean achouComp = false;
		if (parameters.get("Programa") != null)
			programa = (Programa) parameters.get("Programa");
		if (parameters.get("estado") != null)
			estado = ((Integer)parameters.get("estado")).intValue();
		if (!((PnlCadastroPrograma) pnlInner).getCompetenciaProg())
			achouComp = true;
		// With no PPA, every action is disabled, the fields are protected and error 1214 is shown,
		// and the competência checks in the else branches are skipped.
		if (((PnlCadastroPrograma) pnlInner).achouPPA() == false)
		{
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.setNovaEnable(false);
			if (estado == 1)
				super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
			((PnlCadastroPrograma) pnlInner).protegeCampos();
			super.showErrorDialog(1214L);
		}
		else
			if ((((PnlCadastroPrograma) pnlInner).isAlterar()))
			{
				// When a record is being changed and its competência fails validation, the form
				// becomes read-only.
				if (((PnlCadastroPrograma) pnlInner).validaCompetenciaRegistro() == false)
				{
					super.setNovaEnable(false);
					super.setAlterarEnable(false);
					super.setIncluirEnable(false);
					super.setRemoverEnable(false);
					super.setCancelarEnable(false);
					if (estado == 1)
						super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
					((PnlCadastroPrograma) pnlInner).protegeCampos();
				}
			}
			else
				if (achouComp)
					if (estado != 1)
					{
						super.setNovaEnable(false);
						super.setAlterarEnable(false);
						super.setIncluirEnable(false);
						super.setRemoverEnable(false);
						super.setCancelarEnable(false);
						((PnlCadastroPrograma) pnlInner).protegeCampos();
					}
		// This runs after the lock rules: in mode 1, a getTipoAtualizacao() code of 3 disables
		// both Alterar and the extra button, and a code of 2 disables only the extra button.
		if ((((PnlCadastroPrograma) pnlInner).isAlterar()))
			if (estado == 1)
			{
				if (programa.getTipoAtualizacao().getCodigo() == 3L)
				{
					super.setAlterarEnable(false);
					super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
				}
				else if (programa.getTipoAtualizacao().getCodigo() == 2L)
					super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
			}
	}


	@Override
	public void actionPerformed(ActionEvent e) {

		
		String action = e.getActionCommand();

		// This local shadows the field, and the field is set only when the inclusion branch
		// finishes.
		Programa programa = null;
		if (parameters.get("estado") != null)
			estado = ((Integer)parameters.get("estado")).intValue();
		
		// Ppa is reloaded from parameters on every event, so a value set through setPPA does not
		// reach these actions.
		Ppa = (PlanoPluriAnual) parameters.get("PPA");

		if (action.equals("PGM_INCLUIR")) {

			try {

				super.addParameter("programa", ((PnlCadastroPrograma) pnlInner)
						.getPrograma());
				// In mode 2 the inclusion runs only when the PPA's texto jurídico is the lei
				// original; otherwise error 1105 is shown and the action stops.
				if (estado == 2)
				{
					if (Ppa.getTextoJuridico().isLeiOriginal())
						programa = ((RetornoOKPrograma) super
							.executeAction(e)).getPrograma();
					else
					{
						super.showErrorDialog(1105L);
						return;
					}
				}
				else
					programa = ((RetornoOKPrograma) super
						.executeAction(e)).getPrograma();

				// localiza o frame FrmPPAPri ou FrmPPAAlteracaoLegal e insere o programa na table

				try {
					// The new program goes into the table of the frame that opened this one:
					// FrmPPAPri in mode 2, FrmPPAAlteracaoLegal otherwise; a missing frame is only
					// printed.
					if (estado == 2)
					{
						FrmPPAPri frmPPAPri = (FrmPPAPri) super
								.getFrameFromDesktop("FrmPPAPri");
	
						frmPPAPri.insereObjTablePrograma(programa);
					}
					else
					{
						FrmPPAAlteracaoLegal frmAltLegal = (FrmPPAAlteracaoLegal) super
							.getFrameFromDesktop("FrmPPAAlteracaoLegal");
					
						frmAltLegal.insereObjTablePrograma(programa);					
					}

				} catch (br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				MensagemErro msg = super.getMensagem(1106L);
				super.setInformationMessage(msg.getMensagem(), "");
				
				// After the inherited inclusion handling, the panel moves to changing the saved
				// program, and the selected radio button decides which buttons are disabled.
				super.buttIncluirClicked();
				((PnlCadastroPrograma) pnlInner).setEstadoAlteracao(programa);
				
				if (((PnlCadastroPrograma) pnlInner).getJrdbAlteracao().isSelected())
					super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
				else if (((PnlCadastroPrograma) pnlInner).getJrdbExtincao().isSelected())
				{
					super.setAlterarEnable(false);
					super.getAdditionalButton("INC_TEXTO_JURIDICO").setEnabled(false);
				}
				this.programa = programa;

			} catch (br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException erro1) {
				super.showErrorDialog(erro1.getErrorCode());
				((PnlCadastroPrograma) pnlInner).pocisionaFocusPosErro(erro1.getErrorCode());
			} catch (SfingeScreenException erro2) {
				((PnlCadastroPrograma) pnlInner).pocisionaFocusPosErro(1101L);
			}

		} else if (action.equals("PGM_NOVO")) {
			
			buttNovaClicked();
			((PnlCadastroPrograma) pnlInner).setEstadoNovo();
			
		} else if (action.equals("PGM_ALTERAR")) {

			try {			

				super.addParameter("programa", ((PnlCadastroPrograma) pnlInner)
							.getPrograma());

				// The panel is refreshed from the program the action returns before the row in the
				// opening frame's table is replaced.
				RetornoOKPrograma retorno = (RetornoOKPrograma) super
					.executeAction(e);

				((PnlCadastroPrograma) pnlInner).setEstadoAlteracao(retorno.getPrograma());
				super.buttAlterarClicked();

				try
				{
					if (estado == 2)
					{
						FrmPPAPri frame = (FrmPPAPri) super
								.getFrameFromDesktop("FrmPPAPri");
				
						frame.alteraObjTablePrograma(retorno.getPrograma());
					}
					else 
					{
						FrmPPAAlteracaoLegal frame = (FrmPPAAlteracaoLegal) super
							.getFrameFromDesktop("FrmPPAAlteracaoLegal");
						
						frame.alteraObjTablePrograma(retorno.getPrograma());
					}						
				}
				catch (FrameNotFoundException e1) {}
				
			} catch (SfingeValidateException eValidate) {

				super.showErrorDialog(eValidate.getErrorCode());
				((PnlCadastroPrograma) pnlInner).pocisionaFocusPosErro(eValidate
									.getErrorCode());
				return;

			} catch (SfingeScreenException eScreen) {
				eScreen.printStackTrace();
				return;
			} 

			// Message 1113 is set after the try block, only when it ended normally.
			MensagemErro msg = super.getMensagem(1113L);
			super.setInformationMessage(msg.getMensagem(), "");

		} else if (action.equals("PGM_REMOVER")) {

			try {

				// Removal takes getProgramaParaExclusao instead of getPrograma, and the fields are
				// cleared before the opening frame removes its table row.
				super.addParameter("programa",
						((PnlCadastroPrograma) pnlInner).getProgramaParaExclusao());

					super.executeAction(e);
					
					super.buttRemoverClicked();
					((PnlCadastroPrograma) pnlInner).limpaCampos();

				try
				{				
					if (estado == 2)
					{
						FrmPPAPri frame = (FrmPPAPri) super
							.getFrameFromDesktop("FrmPPAPri");
	
						frame.removeObjTablePrograma();
					}
					else 
					{
						FrmPPAAlteracaoLegal frame = (FrmPPAAlteracaoLegal) super
							.getFrameFromDesktop("FrmPPAAlteracaoLegal");
					
						frame.removeObjTablePrograma();
					}	
				}
				catch (FrameNotFoundException e1) {}
					
			} catch (SfingeScreenException eScreen) {
				eScreen.printStackTrace();
				return;
			} 

			MensagemErro msg = super.getMensagem(1114L);
			super.setInformationMessage(msg.getMensagem(), "");


		} else if (action.equals("PGM_CANCELAR")) {

			buttCancelarClicked();
			((PnlCadastroPrograma) pnlInner).cancela();
			
		} else if (action.equals("INC_TEXTO_JURIDICO")) {
			
			// The text frame gets this frame's name under strTela and, when it is open, the
			// FrmPPAAlteracaoLegal frame under iTextoJuridico; if it is not found, that key is
			// left out.
			Hashtable param = new Hashtable();
			param.put("strTela", "FrmCadastroPrograma");
			
			try
			{
				param.put("iTextoJuridico", (FrmPPAAlteracaoLegal) super.getFrameFromDesktop("FrmPPAAlteracaoLegal"));				
			}
			catch (FrameNotFoundException e1) 
			{
				e1.printStackTrace();
			}
			
			super.changeFrame(new FrmCadTextoJuridico(param), true);
		}
	}


	public void setPPA(PlanoPluriAnual Ppa) {
		this.Ppa = Ppa;
	}

	/**
	 * Retorna os parametros para a mensagem de exclusão
	 * a partir da ação MAP_RELACIONAMENTO_PROGRAMA
	 */
	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		
		// With no program, an array of three nulls comes back, one slot per key from
		// getRemoveMessage.
		String[] parametrosMensagens = null;
		parametrosMensagens = new String[3];
		
		if(programa == null){
			return parametrosMensagens;
		}
		// Uses the upper-case "PROGRAMA" key, which is separate from the "programa" key the other
		// actions set.
		super.addParameter("PROGRAMA", programa);		
		RetornoOKPrograma retornoPrograma = (RetornoOKPrograma) super.executeAction("MAP_RELACIONAMENTO_PROGRAMA");
		
		Map mapPPA = retornoPrograma.getRelacionamentoPrograma();		
		// The slot order matches getRemoveMessage: AcaoPPA, MetaFisicaAcao, then
		// MetaFisicaRealizada, each built by ExclusaoUtil from the relationship map.
		parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(AcaoPPA.class, mapPPA);
		parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(MetaFisicaAcao.class, mapPPA);
		parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(MetaFisicaRealizada.class, mapPPA);
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage(){
		// These three keys pair by index with the parameters from getRemoveMessageParameters.
		return new String[] {"MSG_EXCLUIR_PARAM_ACAOPPA", "MSG_EXCLUIR_PARAM_METAFISICAACAO", "MSG_EXCLUIR_PARAM_METAFISICAREALIZADA"};
	}
	
	@Override
	public String[] getRemoveMessageParametersSufixo() {
		return new String[] {"MSG_EXCLUIR_SUFIXO_PROGRAMA"};
	}
	
}
