/*
 * Form that includes, alters and deletes a RenunciaReceitaAumentoDespesa belonging to one LDO.
 * loadPnlInner reads the record and the LDO from the opening parameters, keeps the LDO id, exposes
 * it as parameter "idLDO" and builds the panel. postInitialize then hands that id to the panel, so
 * it depends on loadPnlInner having run first. actionPerformed dispatches on the action command:
 * it puts the panel's record into parameter "renunciaReceitaAumentoDespesa" and runs
 * executeAction. It then updates the panel and the button state and mirrors the change into the
 * open FrmRenunciaRecAumentoDespPri list. Finally it shows an information message.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKRenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * @description Classe responsável pelo Formulario de Cadastro/Alteração/Exclusão de Renúncias de Receita e Aumentos de Despesa.
 */
public class FrmCadRenunciaRecAumentoDesp extends FrmGeneric
{
	/**
	 * Holds the id of the LDO from the parameters; it stays 0 until loadPnlInner sets it.
	 */
	private long identificadorLDO;

	/**
	 * The record the form is working on; after each include, alter or delete it is replaced by the
	 * record that executeAction returns.
	 */
	private RenunciaReceitaAumentoDespesa renunciaReceitaAumentoDespesa = null;
	
	private LeiDiretrizesOrcamentaria ldo = null;
	
	public FrmCadRenunciaRecAumentoDesp(Hashtable parameters)
	{
		// The second argument is the screen key that identifies this form to the framework.
		super(parameters, "CADRECDESP_CADRENRECAUMDESP");		
	}
	
	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize()
	{
		// Carrega o ID da LDO
		((PnlCadRenunciaRecAumentoDesp)pnlInner).identificadorLDO = identificadorLDO;
		((PnlCadRenunciaRecAumentoDesp)pnlInner).getAnoLDO();
		// A SfingeValidateException from getCompetenciaProg is only printed, so the form still
		// finishes initializing.
		try {
			((PnlCadRenunciaRecAumentoDesp)pnlInner).getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
	}
		
	@Override
	protected PnlInner loadPnlInner()
	{
		this.renunciaReceitaAumentoDespesa = (RenunciaReceitaAumentoDespesa) this.parameters.get("RenunciaReceitaAumentoDespesa");
		this.ldo = (LeiDiretrizesOrcamentaria) this.parameters.get("LDO");
		// The "LDO" parameter must be present; a null here throws NullPointerException before the
		// panel exists.
		this.identificadorLDO = this.ldo.getId();
		// Shares the LDO id through the parameters so executeAction calls from this form can use
		// it.
		super.addParameter("idLDO", this.identificadorLDO);
		return new PnlCadRenunciaRecAumentoDesp(this, renunciaReceitaAumentoDespesa, this.ldo);
	}
		
	public void actionPerformed(ActionEvent e)
    {
		String actionCmd = e.getActionCommand();

		// Include path: send the panel's record, store the returned one, then switch the panel to
		// alter mode so the saved record can be edited further.
		if (actionCmd.equals("INCLUIR_RENUNCIARECEITAAUMENTODESPESA"))
		{
			try
			{
				// include-> Formulario para o PnlCadRenunciaRecAumentoDesp.
				super.addParameter("renunciaReceitaAumentoDespesa", ((PnlCadRenunciaRecAumentoDesp)pnlInner).getRenunciaReceitaAumentoDespesa());
				// The result must be a RetornoOKRenunciaReceitaAumentoDespesa; the record kept
				// from here on is the one returned, not the one sent.
				renunciaReceitaAumentoDespesa = ((RetornoOKRenunciaReceitaAumentoDespesa)super.executeAction(e)).getRenunciaReceitaAumentoDespesa();
				((PnlCadRenunciaRecAumentoDesp)pnlInner).setRenunciaReceitaAumentoDespesa(renunciaReceitaAumentoDespesa);
				
				super.buttIncluirClicked();
				
				((PnlCadRenunciaRecAumentoDesp)pnlInner).setAlterar(true);
				((PnlCadRenunciaRecAumentoDesp)pnlInner).carregaDados();
				
				try
				{
					// The list frame is looked up by the name it registers in its constructor. If
					// it is not open, the trace is printed and the include still ends with its
					// success message.
					FrmRenunciaRecAumentoDespPri frmRenunciaReceitaAumentoDespesaPri = (FrmRenunciaRecAumentoDespPri) super.getFrameFromDesktop("FrmRenunciaRecAumentoDespPri");
					frmRenunciaReceitaAumentoDespesaPri.insereObjTableRenunciaReceitaAumentoDespesa(renunciaReceitaAumentoDespesa);
				}
				catch (FrameNotFoundException e3){
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(1834L);
				super.setInformationMessage(msg.getMensagem(),"");
				
			}
			catch(SfingeScreenException e1)
			{
				((PnlCadRenunciaRecAumentoDesp)pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			}
			catch(SfingeValidateException e2)
			{
				// On a validation error nothing after executeAction runs; the error dialog is
				// shown and the same error code is passed to the panel to move focus.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadRenunciaRecAumentoDesp)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		}
		else
		if (actionCmd.equals("NOVO_REGISTRO"))
		{
			// NOVO_REGISTRO makes no server call; it only resets the buttons and reloads the panel
			// in include mode.
			super.buttNovaClicked();
			
			((PnlCadRenunciaRecAumentoDesp)pnlInner).setAlterar(false);
			((PnlCadRenunciaRecAumentoDesp)pnlInner).carregaDados();
		}
		else
		if (actionCmd.equals("ALTERAR_RENUNCIARECEITAAUMENTODESPESA"))
		{
			try
			{
				// Altera renunciaReceitaAumentoDespesa-> Formulario para o PnlCadRenunciaRecAumentoDesp.
				super.addParameter("renunciaReceitaAumentoDespesa", ((PnlCadRenunciaRecAumentoDesp)pnlInner).getRenunciaReceitaAumentoDespesa());
				// Alter path: the panel stays in alter mode, and only the buttons and the list row
				// are refreshed.
				renunciaReceitaAumentoDespesa = ((RetornoOKRenunciaReceitaAumentoDespesa)super.executeAction(e)).getRenunciaReceitaAumentoDespesa();
				
				super.buttAlterarClicked();
				
				try
				{
					// Atualiza a tabela de renunciaReceitaAumentoDespesa
					FrmRenunciaRecAumentoDespPri frmRenunciaReceitaAumentoDespesaPri = (FrmRenunciaRecAumentoDespPri) super.getFrameFromDesktop("FrmRenunciaRecAumentoDespPri");
					// Here the panel receives the returned record only inside this try, that is,
					// only when the list frame was found.
					frmRenunciaReceitaAumentoDespesaPri.alteraObjTableRenunciaReceitaAumentoDespesa(renunciaReceitaAumentoDespesa);
					((PnlCadRenunciaRecAumentoDesp)pnlInner).setRenunciaReceitaAumentoDespesa(renunciaReceitaAumentoDespesa);
				}
				catch (FrameNotFoundException e3){
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(1867L);
				super.setInformationMessage(msg.getMensagem(),"");
			}
			catch(SfingeScreenException e1)
			{
				((PnlCadRenunciaRecAumentoDesp)pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			}
			catch(SfingeValidateException e2)
			{
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadRenunciaRecAumentoDesp)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		}
		else
		if (actionCmd.equals("EXCLUIR_RENUNCIARECEITAAUMENTODESPESA"))
		{
			try
			{
				// exclui-> Formulario para o PnlCadRenunciaRecAumentoDesp.
				super.addParameter("renunciaReceitaAumentoDespesa", ((PnlCadRenunciaRecAumentoDesp)pnlInner).getExcluiRenunciaReceitaAumentoDespesa());
				// Delete sends the record given by getExcluiRenunciaReceitaAumentoDespesa rather
				// than getRenunciaReceitaAumentoDespesa. Afterwards the panel returns to include
				// mode.
				renunciaReceitaAumentoDespesa = ((RetornoOKRenunciaReceitaAumentoDespesa)super.executeAction(e)).getRenunciaReceitaAumentoDespesa();
				
				super.buttRemoverClicked();
				
				((PnlCadRenunciaRecAumentoDesp)pnlInner).setAlterar(false);
				((PnlCadRenunciaRecAumentoDesp)pnlInner).carregaDados();
				
				try
				{
					FrmRenunciaRecAumentoDespPri frmRenunciaReceitaAumentoDespesaPri = (FrmRenunciaRecAumentoDespPri) super.getFrameFromDesktop("FrmRenunciaRecAumentoDespPri");					
					// No record is passed; the list frame removes whatever row is selected, or
					// reloads its table.
					frmRenunciaReceitaAumentoDespesaPri.removeObjTableRenunciaReceitaAumentoDespesa();
				}
				catch (FrameNotFoundException e3){
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(1868L);
				super.setInformationMessage(msg.getMensagem(),"");
			}
			catch(SfingeScreenException e1)
			{
				((PnlCadRenunciaRecAumentoDesp)pnlInner).posicionaFocusInicial();
				e1.printStackTrace();
			}
			catch(SfingeValidateException e2)
			{
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadRenunciaRecAumentoDesp)pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
			}
		}
		else
		if (actionCmd.equals("CANCELAR_RENUNCIARECEITAAUMENTODESPESA"))
		{
			// Cancel makes no server call; it restores the buttons and reloads the panel data.
			super.buttCancelarClicked();
			((PnlCadRenunciaRecAumentoDesp)pnlInner).carregaDados();			
		}		
	}
}
