/*
 * List screen for PatrimonioLiquido records whose table is kept current by the editing form rather
 * than by its own actions, which are empty. FrmCadastroPatrimonioLiquido finds this frame on the
 * desktop and calls the insert, change and remove methods after each saved operation. Each method
 * acts on the selected row of the panel's table or reloads the table, and clears the id field.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.patrimonioLiquido;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.PatrimonioLiquido;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmPatrimonioLiquidoPri extends FrmGeneric {

	public FrmPatrimonioLiquidoPri() {
		// The second argument is the same string the editing form passes to getFrameFromDesktop.
		super("", "FrmPatrimonioLiquidoPri");
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlPatrimonioLiquidoPri(this);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
	}


	/*** INICIO - Métodos para manipulação de objetos da Tabela de Patrimonio Liquido ***/
	
	/**
	 * Método responsável por inserir o Patrimonio Liquido na tabela.
	 *
	 * @param patrimonioLiquido
	 */
	public void insereObjTablePatrimonioLiquido(PatrimonioLiquido patrimonioLiquido){
		((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().insertObject(patrimonioLiquido);
		((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().removeRowSelectionInterval(((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().getSelectedRow(), 
																 ((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().getSelectedRow());
		((PnlPatrimonioLiquidoPri) getPnlInner()).getJtxtIdPatrimonioLiquido().setText("");
	}
	
	/**
	 * Método responsável por alterar o Patrimonio Liquido na tabela.
	 *
	 * @param patrimonioLiquido
	 */
	public void alteraObjTablePatrimonioLiquido(PatrimonioLiquido patrimonioLiquido){
		// With no row selected, the whole table is reloaded and the id field cleared; otherwise
		// only the selected row is replaced in place and the id field is kept.
		if (((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().getSelectionModel().isSelectionEmpty()) {
			((PnlPatrimonioLiquidoPri) getPnlInner()).populaTblPatrimonioLiquido();
			((PnlPatrimonioLiquidoPri) getPnlInner()).getJtxtIdPatrimonioLiquido().setText("");
		} else {
			((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().updateObjectSelected(patrimonioLiquido);
		}
	}
	
	/**
	 * Método responsável por excluir o Patrimonio Liquido da tabela.
	 */
	public void removeObjTablePatrimonioLiquido(){
		// Same choice as for changes, but here the id field is cleared in both cases.
		if (((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().getSelectionModel().isSelectionEmpty()) {
			((PnlPatrimonioLiquidoPri) getPnlInner()).populaTblPatrimonioLiquido();
		} else {
			((PnlPatrimonioLiquidoPri) getPnlInner()).getJtblPatrimonioLiquido().removeObjectSelected();
		}
		((PnlPatrimonioLiquidoPri) getPnlInner()).getJtxtIdPatrimonioLiquido().setText("");
	}
	
	/*** FIM - Métodos para manipulação de objetos da Tabela de Patrimonio Liquido ***/
	
	
	/**
	 * Apresenta a tela informada.
	 * @param newFrame
	 */
	public void mudaTela(FrmGeneric newFrame){
		// Switches to the given frame through changeFrame, with its flag set to true.
		super.changeFrame(newFrame, true);
		
	}
	/**
	 * Mostra a mensagem de erro informada.
	 * @param mensagem
	 */
	public void exibeMensagem(long mensagem){
		// The error dialog is chosen by the message id passed in.
		super.showErrorDialog(mensagem);
		
	}
	
}
