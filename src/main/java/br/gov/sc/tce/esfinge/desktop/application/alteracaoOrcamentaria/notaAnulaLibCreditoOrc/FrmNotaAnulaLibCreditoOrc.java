/*
 * Frame for registering, changing and removing a NotaAnulacaoLiberacaoCreditoOrcamentario tied to
 * a NotaLiberacaoCreditoOrcamentario. The notes arrive through the frame parameters, and the
 * PnlNotaAnulaLibCreditoOrc panel shows and edits them. actionPerformed dispatches the button
 * commands: each data command copies the note into the parameters, runs executeAction and updates
 * the button state through the FrmGeneric handlers. It then mirrors the change in the
 * FrmNotaLibAnulacaoCredPri list frame when that frame is open. The field
 * notaAnulacaoLiberacaoCreditoOrcamentario holds the last saved note, and removal and cancel rely
 * on it.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred.FrmNotaLibAnulacaoCredPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmNotaAnulaLibCreditoOrc extends FrmGeneric {
	
	/**
	 * Last saved or received cancellation note. Null means none exists yet, which makes cancel
	 * clear the panel instead of restoring it.
	 */
	private NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacaoLiberacaoCreditoOrcamentario;
	/**
	 * Release note the cancellation belongs to. It is only read from the parameters and
	 * redisplayed, never sent to executeAction.
	 */
	private NotaLiberacaoCreditoOrcamentario notaLiberacaoCreditoOrcamentario;
	private long cpfChieppe;
	
    /**
     * <p> Construtor padrão </p>
     * 
     * @param parametros - parametros do frame de Nota de Anulação/Liberação de Credito Orçamentário
     * 
     */
	public FrmNotaAnulaLibCreditoOrc(Hashtable parametros) {
    	super(parametros, "CAD_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO", "FrmCadNotaAnulacaoLiberacaoCreditoOrcamentario");
        
        this.notaAnulacaoLiberacaoCreditoOrcamentario = null;
        this.notaLiberacaoCreditoOrcamentario = null;
        this.cpfChieppe = 0;

        // Both notes are optional; a missing key leaves the field null.
        if (this.parameters.get("notaLiberacao") != null) {
        	this.notaLiberacaoCreditoOrcamentario = (NotaLiberacaoCreditoOrcamentario) this.parameters.get("notaLiberacao");
        }
        if (this.parameters.get("notaAnulacao") != null) {
        	this.notaAnulacaoLiberacaoCreditoOrcamentario = (NotaAnulacaoLiberacaoCreditoOrcamentario) this.parameters.get("notaAnulacao");
        }
    }

    /**
     * <p> Construtor padrão </p>
     * 
     */
	public FrmNotaAnulaLibCreditoOrc() {
    	super("CAD_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO", "FrmCadNotaAnulacaoLiberacaoCreditoOrcamentario");
        
        this.notaAnulacaoLiberacaoCreditoOrcamentario = null;
	}

	/**
     * <p> Permite formatar o numero Sequencial da Nota de Liberação e os valores do frame </p>
     * 
     */
	public void postInitialize() {
		// The release note is formatted first, and the cancellation note is shown only inside that
		// branch, so a cancellation without a release note is not displayed here.
		if (notaLiberacaoCreditoOrcamentario != null) {
			((PnlNotaAnulaLibCreditoOrc)this.pnlInner).formataNotaLiberacaoCreditoOrcamentario(notaLiberacaoCreditoOrcamentario);
			if (notaAnulacaoLiberacaoCreditoOrcamentario != null) {
				((PnlNotaAnulaLibCreditoOrc)this.pnlInner).formataNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario);
			}
		}
	}

	/**
     * <p> Implementação obrigatoria do metodo loadAdditionalButtons </p>
     * 
     */
    public void loadAdditionalButtons() {
    	
    }

    /**
     * <p> Implementação obrigatoria do metodo loadPnlInner </p>
     * 
     * @return PnlInner
     * 
     */
    protected PnlInner loadPnlInner() {
        // The panel receives the cancellation note straight from the parameters, which is the same
        // object the constructor stored in the field.
        return new PnlNotaAnulaLibCreditoOrc(this, (NotaAnulacaoLiberacaoCreditoOrcamentario) this.parameters.get("notaAnulacao"));
    }
    
    public void actionPerformed(ActionEvent e) {
        String actionCmd = e.getActionCommand();
        
        if (actionCmd.equals("INCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")) {
            try {
            	
            	// Registra notaAnulacaoLiberacaoCreditoOrcamentario
            	((PnlNotaAnulaLibCreditoOrc)this.pnlInner).getNotaAnulacaoLiberacaoCreditoOrcamentario();
            	// The note built from the panel goes into the parameters under this key before
            	// executeAction runs. The returned
            	// RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario carries the saved note, which
            	// replaces the field. If executeAction throws, none of the later steps run and the
            	// buttons keep their state.
            	super.addParameter("notaAnulacaoLiberacaoCreditoOrcamentario", ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).getNotaAnulacaoLiberacaoCreditoOrcamentario());
                this.notaAnulacaoLiberacaoCreditoOrcamentario = ((RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario)super.executeAction(e)).getNotaAnulacaoLiberacaoCreditoOrcamentario();
                
				// Only after a successful save are the buttons switched, the new id copied into
				// the panel, the number field locked and both notes redrawn.
				super.buttIncluirClicked();
				
				 // Atualiza painel
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).setIdNotaAnulacaoLiberacaoCreditoOrcamentario(this.notaAnulacaoLiberacaoCreditoOrcamentario.getId());
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).getJtxtNumeroNotaAnulacao().setEnabled(false);
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).formataNotaLiberacaoCreditoOrcamentario(notaLiberacaoCreditoOrcamentario);
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).formataNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario);

                // A closed list frame raises FrameNotFoundException, which is only printed, so the
                // save still stands and the message below is still shown.
                try{
            		FrmNotaLibAnulacaoCredPri frmNotaLibAnulacaoCredPri = (FrmNotaLibAnulacaoCredPri) super.getFrameFromDesktop("FrmNotaLibAnulacaoCredPri"); 
		            frmNotaLibAnulacaoCredPri.insertObjTableNotaAnulacao(notaAnulacaoLiberacaoCreditoOrcamentario);
		        }catch (FrameNotFoundException e3){
					e3.printStackTrace();
				}

				// The confirmation text comes from getMensagem, and the title is then rebuilt with
				// the saved note's competencia.
				MensagemErro msg = super.getMensagem(2067);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
				
				// Atualiza titulo
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(), notaAnulacaoLiberacaoCreditoOrcamentario.getCompetencia()));
			} catch (SfingeValidateException e1) {
			    // Validation failures show the error for the code and pass the same code to
			    // posicionaFocusPosErro. The stored note and the buttons stay unchanged.
			    super.showErrorDialog(e1.getErrorCode());
			    ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).posicionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
		   		e2.printStackTrace();
			}
        } else if (actionCmd.equals("ALTERAR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")) {
        	try {
        		
        		// Atualiza notaAnulacaoLiberacaoCreditoOrcamentario
        		((PnlNotaAnulaLibCreditoOrc)this.pnlInner).getNotaAnulacaoLiberacaoCreditoOrcamentario();
        		// Same sequence as inclusion, but the panel id and the number field are left
        		// alone, and the list frame row is updated instead of added.
        		super.addParameter("notaAnulacaoLiberacaoCreditoOrcamentario", ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).getNotaAnulacaoLiberacaoCreditoOrcamentario());
                this.notaAnulacaoLiberacaoCreditoOrcamentario = ((RetornoOKNotaAnulacaoLiberacaoCreditoOrcamentario)super.executeAction(e)).getNotaAnulacaoLiberacaoCreditoOrcamentario();
                
                super.buttAlterarClicked();
                
                try{
            		FrmNotaLibAnulacaoCredPri frmNotaLibAnulacaoCredPri = (FrmNotaLibAnulacaoCredPri) super.getFrameFromDesktop("FrmNotaLibAnulacaoCredPri"); 
		            frmNotaLibAnulacaoCredPri.updateObjTableNotaAnulacao(notaAnulacaoLiberacaoCreditoOrcamentario);
		        }catch (FrameNotFoundException e3){
					e3.printStackTrace();
				}

				MensagemErro msg = super.getMensagem(2059);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeValidateException e1) {
			    super.showErrorDialog(e1.getErrorCode());
			    ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).posicionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
		   		e2.printStackTrace();
			}
        } else if (actionCmd.equals("EXCLUIR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")) {
	   		try {
                // Removal sends the stored note, not the panel contents, and clears the field only
                // after executeAction succeeds, so a failed removal keeps the note for cancel to
                // restore.
                super.addParameter("notaAnulacaoLiberacaoCreditoOrcamentario", notaAnulacaoLiberacaoCreditoOrcamentario);
                super.executeAction(e);
	            this.notaAnulacaoLiberacaoCreditoOrcamentario = null;
                super.buttRemoverClicked();
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).clearFields();
                
                try{
            		FrmNotaLibAnulacaoCredPri frmNotaLibAnulacaoCredPri = (FrmNotaLibAnulacaoCredPri) super.getFrameFromDesktop("FrmNotaLibAnulacaoCredPri"); 
		            frmNotaLibAnulacaoCredPri.removeObjTableNotaAnulacao();
		        }catch (FrameNotFoundException e3){
					e3.printStackTrace();
				}
			
				MensagemErro msg = super.getMensagem(2060);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
			} catch (SfingeScreenException e2) {
		   		e2.printStackTrace();
			}
		} else if (actionCmd.equals("CANCELAR_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")) {
			// Cancel restores the panel from the last saved note, or clears it when no note has
			// been saved or received.
			super.buttCancelarClicked();
			if (notaAnulacaoLiberacaoCreditoOrcamentario != null) {
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).formataNotaAnulacaoLiberacaoCreditoOrcamentario(notaAnulacaoLiberacaoCreditoOrcamentario);
			} else {
                ((PnlNotaAnulaLibCreditoOrc)this.pnlInner).clearFields();
			}
		} else if (actionCmd.equals("NOVO_NOTA_ANULACAO_LIBERACAO_CREDITO_ORCAMENTARIO")) {
			// Dropping the stored note first makes a later cancel clear the panel rather than
			// bring back the previous note.
			this.notaAnulacaoLiberacaoCreditoOrcamentario = null;
			super.buttNovaClicked();
			((PnlNotaAnulaLibCreditoOrc)this.pnlInner).clearFields();
		}
    }
    
}
