/*
 * Runs the desktop screen that registers a legal text (TextoJuridico). The constructors take the
 * calling screen's parameters and an optional ITextoJuridico callback. loadPnlInner picks the
 * text-type query from the caller name in "strTela" and builds a PnlCadTextoJuridico, and
 * postInitialize disables buttons when the loaded text belongs to a competence other than the
 * released one. actionPerformed handles include, alter, delete, new and cancel: it puts the
 * panel's text in the "textoJuridico" parameter, runs the framework action, and stores the
 * returned text back in the panel. It then notifies either the open FrmTextoLegalPri or the
 * callback, depending on the caller. The other methods let other screens update the panel's
 * Publicidade and ArquivoTexto tables, and supply the parameters for the removal confirmation.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.RetornoOKTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadTextoJuridico extends FrmGeneric {

	/**
	 * Last text returned by an include, alter or delete action, or read from the form by
	 * getRemoveMessageParameters; this is the object passed on to FrmTextoLegalPri or to the
	 * callback.
	 */
	private TextoJuridico textoJuridico = null;
	/**
	 * Callback of the calling screen, told of includes, updates and removals; the no-argument
	 * constructor never sets it, and the table constructor sets it only when the "iTextoJuridico"
	 * entry exists.
	 */
	private ITextoJuridico itextoJuridico = null;
	/**
	 * Rebuilt on each getRemoveMessageParameters call; slot 0 holds the ArquivoTexto parameter and
	 * slot 1 the Publicidade one, in the order of getRemoveMessage.
	 */
	private String[] parametrosMensagens = null;

	public FrmCadTextoJuridico() {
		super("CAD_TEXTO_JURIDICO", "FrmCadTextoJuridico");
	}

	@SuppressWarnings("unchecked")
	public FrmCadTextoJuridico(Hashtable parameters) {
		super(parameters, "CAD_TEXTO_JURIDICO", "FrmCadTextoJuridico");

		// Only a present "iTextoJuridico" entry sets the callback; otherwise the field stays null.
		if (parameters.get("iTextoJuridico") != null) {
			this.itextoJuridico = (ITextoJuridico) parameters.get("iTextoJuridico");
		} 

	}

	@SuppressWarnings("unchecked")
	public FrmCadTextoJuridico(Hashtable parameters, ITextoJuridico iTextoJuridico) {
		super(parameters, "CAD_TEXTO_JURIDICO", "FrmCadTextoJuridico");
		// The callback comes from the argument, and any "iTextoJuridico" entry in the table is not
		// read.
		this.itextoJuridico = iTextoJuridico;
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void postInitialize() {

		// Publishes the start of the released competence, formatted by Util.formataDataAAAAMMDD,
		// as the "dataCompetencia" parameter for later actions.
		String strDataCompetencia = Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getInicioCompetencia());
		super.addParameter("dataCompetencia", strDataCompetencia);

		// A "textoLegal" entry means the screen opened an existing text rather than a blank form.
		TextoJuridico texto = (TextoJuridico) this.parameters.get("textoLegal");

		if (texto != null) {
			// A text from a different competence gets alter, include, remove and cancel disabled.
			// New stays enabled unless the released competence is 999999 or
			// Util.isCompAnosDiferentes reports that the two competences fall in different years.
			if (texto.getCompetencia()!=super.getCompetenciaLiberada().getNumeroCompetencia()) {
				setAlterarEnable(false);
				setIncluirEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
				if (super.getCompetenciaLiberada().getNumeroCompetencia() == 999999) {
					setNovaEnable(false);
				}
				if (Util.isCompAnosDiferentes((int)texto.getCompetencia(), super.getCompetenciaLiberada().getNumeroCompetencia())) {
					setNovaEnable(false);
				}
			}
		} else {
			// With no text loaded, a released competence of 999999 disables every button, New
			// included.
			if (super.getCompetenciaLiberada().getNumeroCompetencia() == 999999) {
				setAlterarEnable(false);
				setIncluirEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
				setNovaEnable(false);
			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected PnlInner loadPnlInner() {

		String strPesqTipoTexto = "";
		long idTextoJur = 0;
		long idPPA = 0;
		
		// Missing ids default to 0, and both ids are handed to the panel below.
		if (this.parameters.get("idTextoJuridico") != null) {
			idTextoJur = (Long) this.parameters.get("idTextoJuridico");
		}
		
		if (this.parameters.get("idPPA") != null) {
			idPPA = (Long) this.parameters.get("idPPA");
		}
		
		//Filtra a consulta conforme a chamada da tela 
		if ( !(this.parameters.get("strTela").toString().equals("FrmCadCargo")) &&
	  		 !(this.parameters.get("strTela").toString().equals("FrmCadCargoGrupoReferenciaNivel")) ) {
			
			// Reached for callers other than the two cargo screens: FrmCadProcedimentoLicitatorio
			// gets the collection list, and every other caller gets the list by competence.
			// "strTela" must be present, since toString is called on it directly.
			if (this.parameters.get("strTela").toString().equals("FrmCadProcedimentoLicitatorio")) {
				strPesqTipoTexto = "LIST_COLECAO_TIPO_TEXTO";
			} else {
				strPesqTipoTexto = "LIST_TIPO_TEXTO_POR_COMPETENCIA";
			}
		} else {
			// FrmCadCargo and FrmCadCargoGrupoReferenciaNivel list text types by id.
			strPesqTipoTexto = "LIST_TIPO_TEXTO_POR_ID";
		}
		
		
		// The panel receives the caller name, the chosen query key, the optional loaded text and
		// both ids.
		return new PnlCadTextoJuridico(this, this.parameters.get("strTela").toString(),
												strPesqTipoTexto,
			(TextoJuridico)this.parameters.get("textoLegal"),
								idTextoJur,
								idPPA);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();

		if (actionCmd.equals("INCLUIR_TEXTOJURIDICO")) {
			try {
				
				// getTextoJuridico validates the form; a SfingeValidateException skips the rest of
				// the branch, shows the error dialog and moves focus to the field that matches its
				// error code.
				super.addParameter("textoJuridico", ((PnlCadTextoJuridico)pnlInner).getTextoJuridico());
				
				// The action's result, not the form's object, becomes the panel's text and is what
				// the caller receives.
				textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				((PnlCadTextoJuridico)pnlInner).textojuridico = textoJuridico;
				
				((PnlCadTextoJuridico)pnlInner).carregaDados();
				((PnlCadTextoJuridico)pnlInner).habilitaCampos();
								
				
				// Quando chamada pela tela Texto Legal principal, atualiza a tabela dela
				if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmTextoLegalPri")) {
					try {
						// Looks up the open FrmTextoLegalPri on the desktop; if that frame is
						// absent the exception is printed and the rest of the include still runs.
						FrmTextoLegalPri frmTextoLegalPri = (FrmTextoLegalPri)super.getFrameFromDesktop("FrmTextoLegalPri");
						frmTextoLegalPri.insereObjTableTextoLegal(textoJuridico);
					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					}
				}
				// Faz-se a atualização do objeto em outras tabelas dependendo da tela
				else if(((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmPPAAlteracaoLegal")) {
					itextoJuridico.setInsereTextoJuridico(textoJuridico);
				}
				else if(((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmAlteracaoOrcamentariaPrincipal")) {
					itextoJuridico.setInsereTextoJuridico(textoJuridico);
				}
				else if (!((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroAcaoPPA") &&
						 !((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroMetaFisicaAcao") &&
						 !((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroPrograma")) {
						 // Among callers other than the three PPA cadastre screens, only
						 // FrmCadastroIdPPA and FrmCadLDO notify the callback; a call from
						 // FrmCadCargo, for example, saves the text and notifies no screen.
						 if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroIdPPA") ||
								 ((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadLDO")) {
							 itextoJuridico.setInsereTextoJuridico(textoJuridico);
						 }
				}
				else{
					// Reached only for FrmCadastroAcaoPPA, FrmCadastroMetaFisicaAcao and
					// FrmCadastroPrograma.
					itextoJuridico.setInsereTextoJuridico(textoJuridico);
					}
				
				// Message 1401 is shown as information, then buttIncluirClicked takes over the
				// button state.
				MensagemErro msg = super.getMensagem(1401);
				super.setInformationMessage(msg.getMensagem(), "");

				super.buttIncluirClicked();

			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				((PnlCadTextoJuridico)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e1) {

			}
		} else if (actionCmd.equals("ALTERAR_TEXTOJURIDICO")) {
			try {
				
				super.addParameter("textoJuridico", ((PnlCadTextoJuridico)pnlInner).getTextoJuridico());
				
				// Alter follows the same read, validate and execute steps as include, and the
				// returned text replaces the panel's.
				textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				((PnlCadTextoJuridico)pnlInner).textojuridico = textoJuridico;
				
				// Here the button handling runs before carregaDados, the reverse of the include
				// order.
				super.buttAlterarClicked();
				
				((PnlCadTextoJuridico)pnlInner).carregaDados();

				// Quando chamada pela tela Texto Legal principal, atualiza a tabela dela
				if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmTextoLegalPri")) {
					try {
						FrmTextoLegalPri frmTextoLegalPri = (FrmTextoLegalPri)super.getFrameFromDesktop("FrmTextoLegalPri");
						frmTextoLegalPri.updateObjTableTextoLegal(textoJuridico);
					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					}
				} 
				// Faz-se a atualização do objeto em outras tabelas dependendo da tela
				else if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmPPAAlteracaoLegal")) {
					itextoJuridico.setUpdateTextoJuridico(textoJuridico);
				}
				else if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmAlteracaoOrcamentariaPrincipal")) {
					itextoJuridico.setUpdateTextoJuridico(textoJuridico);
				}
				else if ( ((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroAcaoPPA") ||
						  ((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroMetaFisicaAcao") ||
						  ((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroPrograma") ) { 
					itextoJuridico.setUpdateTextoJuridico(textoJuridico);
				}
				
				// Message 1421 confirms the change; it is reached only if validation and the
				// action succeeded.
				MensagemErro msg = super.getMensagem(1421);
				super.setInformationMessage(msg.getMensagem(), "");

			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				((PnlCadTextoJuridico)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e1) {

			}
		} else if (actionCmd.equals("EXCLUIR_TEXTOJURIDICO")) {
			try {
			
				// Delete sends getClasseTextoJuridico instead of the validated form, and this
				// branch has no handler for SfingeValidateException.
				super.addParameter("textoJuridico", ((PnlCadTextoJuridico)pnlInner).getClasseTextoJuridico());
				
				// strTelaExclusao selects the removal context. A blank value runs the action
				// directly, while PPA, LDO, LOA, AtoJuridico and AtoRelativoPessoal are first
				// added as "telaExclusao". Any other value runs no action, yet the form is still
				// cleared below.
				if (((PnlCadTextoJuridico)pnlInner).strTelaExclusao.trim().equals("")) {
					textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				}
				else if (((PnlCadTextoJuridico)pnlInner).strTelaExclusao.trim().equals("PPA")) {
					super.addParameter("telaExclusao", "PPA");
					textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				} 
				else if (((PnlCadTextoJuridico)pnlInner).strTelaExclusao.trim().equals("LDO")) {
					super.addParameter("telaExclusao", "LDO");
					textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				}
				else if (((PnlCadTextoJuridico)pnlInner).strTelaExclusao.trim().equals("LOA")) {
					super.addParameter("telaExclusao", "LOA");
					textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				}
				else if (((PnlCadTextoJuridico)pnlInner).strTelaExclusao.trim().equals("AtoJuridico")) {
					super.addParameter("telaExclusao", "AtoJuridico");
					textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				} 
				else if (((PnlCadTextoJuridico)pnlInner).strTelaExclusao.trim().equals("AtoRelativoPessoal")) {
					super.addParameter("telaExclusao", "AtoRelativoPessoal");
					textoJuridico = ((RetornoOKTextoJuridico)super.executeAction(e)).getTextoJuridico();
				}
				
				((PnlCadTextoJuridico)(pnlInner)).clearFields();
				((PnlCadTextoJuridico)(pnlInner)).desativaCampos();
				((PnlCadTextoJuridico)(pnlInner)).verificaTela();
				((PnlCadTextoJuridico)(pnlInner)).desabilitaCampos();
				((PnlCadTextoJuridico)(pnlInner)).jtxtNumero.setEnabled(true);
				((PnlCadTextoJuridico)(pnlInner)).getJtxtNatureza().setText("");
				
				// Quando chamada pela tela Texto Legal principal, atualiza a tabela dela
				if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmTextoLegalPri")) {					
					try {
						FrmTextoLegalPri frmTextoLegalPri = (FrmTextoLegalPri)super.getFrameFromDesktop("FrmTextoLegalPri");
						// removeObjTableTextoLegal drops whatever row is selected in that frame's
						// table, not a row matched to the deleted text.
						frmTextoLegalPri.removeObjTableTextoLegal();
					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					}					
				} 
				 // faz-se a exclusão do objeto em outras tabelas dependendo da tela
				else if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmPPAAlteracaoLegal")) {
					itextoJuridico.setRemoveTextoJuridico();
				}
				else if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmAlteracaoOrcamentariaPrincipal")) {
					itextoJuridico.setRemoveTextoJuridico();
				}
				else if (((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroAcaoPPA") ||
						 ((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroMetaFisicaAcao") ||
						 ((PnlCadTextoJuridico)pnlInner).strTela.trim().equals("FrmCadastroPrograma") ) {
					itextoJuridico.setRemoveTextoJuridico();
				} 
				
				// Message 1422 confirms the removal before buttRemoverClicked updates the buttons.
				MensagemErro msg = super.getMensagem(1422);
				super.setInformationMessage(msg.getMensagem(), "");

				super.buttRemoverClicked();
				
			} catch (SfingeScreenException e1) {
				
			}
		} else if (actionCmd.equals("NOVO_TEXTOJURIDICO")) {
			((PnlCadTextoJuridico)(pnlInner)).textojuridico = new TextoJuridico();
			((PnlCadTextoJuridico)(pnlInner)).clearFields();
			((PnlCadTextoJuridico)(pnlInner)).desativaCampos();
			((PnlCadTextoJuridico)(pnlInner)).verificaTela();
			((PnlCadTextoJuridico)(pnlInner)).desabilitaCampos();
			((PnlCadTextoJuridico)(pnlInner)).jtxtNumero.setEnabled(true);
			((PnlCadTextoJuridico)(pnlInner)).posicionaFocusInicial();
			// Runs after the panel has received a fresh TextoJuridico, its fields have been
			// cleared and disabled, and only the number field is enabled and focused.
			super.buttNovaClicked();
		} else if (actionCmd.equals("CANCELAR_TEXTOJURIDICO")) {
			// Cancel lets the framework restore the buttons, then refills the form from the text
			// the panel still holds.
			super.buttCancelarClicked();
			((PnlCadTextoJuridico)(pnlInner)).carregaDados();
		}
	}
	
	public void mudaTela(FrmGeneric newFrame){
		super.changeFrame(newFrame, true);
	}
	
	/**
	 * Responsavel por Inserir um novo objeto Publicidade na Tabela
	 * TableModel do PnlCadTextoJuridico
	 * @param publicidade
	 */
	public void insertObjTablePublicidade(Publicidade publicidade) {
		((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().insertObject(publicidade);
		((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().removeRowSelectionInterval(
				   ((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().getSelectedRow(),
				   ((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().getSelectedRow());

		((PnlCadTextoJuridico)this.getPnlInner()).getJtxtIdPublicidade().setText("");
	}

	/**
	 * Responsavel por Atualizar um objeto Publicidade na Tabela
	 * TableModel do PnlCadTextoJuridico
	 * @param publicidade
	 */
	public void updateObjTablePublicidade(Publicidade publicidade) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// With no selected row the table is only repopulated from the panel. Otherwise the
		// selected row is replaced by publicidade, the id field is cleared, and the table is
		// repopulated.
		if(((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().getSelectionModel().isSelectionEmpty()){
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblPublicidade();
		}else{			
			((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().updateObjectSelected(publicidade);
			((PnlCadTextoJuridico)this.getPnlInner()).getJtxtIdPublicidade().setText("");			
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblPublicidade();
		}		
	}

	/**
	 * Responsavel por remover um objeto Publicidade na Tabela
	 */
	public void removeObjTablePublicidade() {
		// Removes only the selected row; with no selection it just repopulates. The id field is
		// cleared in both cases.
		if(((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().getSelectionModel().isSelectionEmpty()){
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblPublicidade();
		}else{
			((PnlCadTextoJuridico)this.getPnlInner()).getJtblPublicidade().removeObjectSelected();
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblPublicidade();		
		}
		
		((PnlCadTextoJuridico)this.getPnlInner()).getJtxtIdPublicidade().setText("");
	}

	/**
	 * Responsavel por Inserir um novo objeto ArquivoTexto na Tabela
	 * TableModel do PnlCadTextoJuridico
	 * @param arquivoTexto
	 */
	public void insertObjTableArquivoTexto(ArquivoTexto arquivoTexto) {
		((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().insertObject(arquivoTexto);
		((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().removeRowSelectionInterval(
				   ((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().getSelectedRow(),
				   ((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().getSelectedRow());

		((PnlCadTextoJuridico)this.getPnlInner()).getJtxtIdArquivoTexto().setText("");
	}

	/**
	 * Responsavel por Atualizar um objeto ArquivoTexto na Tabela
	 * TableModel do PnlCadTextoJuridico
	 * @param arquivoTexto
	 */
	public void updateObjTableArquivoTexto(ArquivoTexto arquivoTexto) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// Same selection rule as for Publicidade: the given ArquivoTexto replaces a row only when
		// one is selected.
		if(((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().getSelectionModel().isSelectionEmpty()){
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblArquivoTexto();
		}else{			
			((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().updateObjectSelected(arquivoTexto);
			((PnlCadTextoJuridico)this.getPnlInner()).getJtxtIdArquivoTexto().setText("");			
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblArquivoTexto();
		}		
	}

	/**
	 * Responsavel por remover um objeto ArquivoTexto na Tabela
	 */
	public void removeObjTableArquivoTexto() {
		// Removes the selected ArquivoTexto row if there is one, repopulates the table, and always
		// clears the id field.
		if(((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().getSelectionModel().isSelectionEmpty()){
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblArquivoTexto();
		}else{
			((PnlCadTextoJuridico)this.getPnlInner()).getJtblArquivoTexto().removeObjectSelected();
			((PnlCadTextoJuridico)this.getPnlInner()).populaTblArquivoTexto();		
		}
		
		((PnlCadTextoJuridico)this.getPnlInner()).getJtxtIdArquivoTexto().setText("");
	}

	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#getRemoveMessageParameters()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String[] getRemoveMessageParameters(){
		// Reads the form, runs MAP_RELACIONAMENTO_TEXTOJURIDICO, and turns the returned
		// relationship map into one message parameter per dependent class.
		try {
			parametrosMensagens = new String[2];
			
			try {
				// A validation failure is only printed, so the textoJuridico value from the last
				// action is sent instead.
				textoJuridico = ((PnlCadTextoJuridico)pnlInner).getTextoJuridico();
			} catch (SfingeValidateException e1) {
				e1.printStackTrace();
			}				
			
			// The key here is "TextoJuridico" with a capital T, separate from the "textoJuridico"
			// key used by actionPerformed.
			super.addParameter("TextoJuridico", this.textoJuridico);
			
				RetornoOKTextoJuridico retornoOk = ((RetornoOKTextoJuridico)super.executeAction("MAP_RELACIONAMENTO_TEXTOJURIDICO"));
				Map mapTextoJuridico = retornoOk.getRelacionamentoTextoJuridico();
				
			// The order matches getRemoveMessage: ArquivoTexto first, Publicidade second.
			parametrosMensagens[0] =  ExclusaoUtil.getParametroMensagem(ArquivoTexto.class, mapTextoJuridico);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(Publicidade.class, mapTextoJuridico);
		} catch (SfingeScreenException e) {
			
			// On a screen exception the new array is returned with any slot not yet filled left
			// null.
			e.printStackTrace();
		} 
		return parametrosMensagens;
	}	
	
	@Override
	public String[] getRemoveMessage() {
		// Each key pairs with the entry at the same index of getRemoveMessageParameters.
		return new String[] {"MSG_EXCLUIR_PARAM_ARQUIVOTEXTO", "MSG_EXCLUIR_PARAM_PUBLICIDADE"};
	}	

	/**
	 * Define o sufixo das mensagens de exclusão.
	 */
	@Override
	public String[] getRemoveMessageParametersSufixo() {
		return new String[] {"MSG_EXCLUIR_SUFIXO_TEXTOJURIDICO"};
	}	
}
