/*
 * Edit screen for the fiscal components of one period, opened with a parameter table that holds
 * tipoPeriodo, numPeriodo and anoPeriodo. The constructor copies those values, and loadPnlInner
 * builds a PnlCadComponenteFiscal with them in non-alteration mode. postInitialize locks the edit
 * buttons when the panel has no components or when the period is not the released competence, and
 * it resets the scroll position on the first focus. actionPerformed handles four toolbar commands:
 * it puts the panel's component list into the frame parameters, runs the business action, and then
 * updates button state. Each exception type becomes either a dialog or a button reset.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Frame referente a tela de cadastro de Componente Fiscal.
 */
public class FrmCadComponenteFiscal extends FrmGeneric {

	private TipoPeriodo tipoPeriodo = null;
	/**
	 * Starts true and is cleared on the first focusGained, so the scroll reset runs only once.
	 */
	private boolean isPrimeiroFocusGained = true;
	private int numPeriodo;
	private int anoPeriodo;

	/**
	 * Always false by the time the panel is built, because loadPnlInner assigns it just before
	 * passing it.
	 */
	private boolean isAlteracao;

	/**
	 * Construtor padrão.
	 * @param parametros parametros contendo tipoPeriodo, numPeriodo e anoPeriodo
	 */
	public FrmCadComponenteFiscal(Hashtable parametros) {
		super(parametros, "FrmCadComponenteFiscal.0");
		this.tipoPeriodo = (TipoPeriodo)parameters.get("tipoPeriodo");
		// Both numeric keys must be present as Integer. A missing key makes intValue throw
		// NullPointerException while the frame is being built.
		this.numPeriodo = ((Integer)parameters.get("numPeriodo")).intValue();
		this.anoPeriodo = ((Integer)parameters.get("anoPeriodo")).intValue();
	}


	public void postInitialize() {
		// temComponentes is read after the panel's postInitialize has run obtemCompetencia. When it
		// is false, all four edit buttons are disabled and message 6604 is shown.
		if (!((PnlCadComponenteFiscal)pnlInner).temComponentes) {
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.showErrorDialog(6604L);
		}
		// Builds the competence number by string concatenation and then parses it. For example,
		// year 2024 and period 3 give "202403", which parses to 202403.
		int competencia = Integer.parseInt(this.anoPeriodo + "0" + this.numPeriodo);
		// A period other than the released competence stays read-only. The same buttons are
		// disabled here, but no dialog is shown.
		if (super.getCompetenciaLiberada().getNumeroCompetencia() != competencia) {
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
        // The flag is cleared before the scroll work, so later focus events skip the block. The
        // null check covers a panel that has no scroll pane.
        addFocusListener(new FocusAdapter() {
        	public void focusGained (FocusEvent e) {
        		if (FrmCadComponenteFiscal.this.isPrimeiroFocusGained  ) {
        			FrmCadComponenteFiscal.this.isPrimeiroFocusGained = false;
        		    JScrollPane scroll  = ((PnlCadComponenteFiscal)FrmCadComponenteFiscal.this.pnlInner).getScrollPane();
        		    if (scroll != null) {
        		        scroll.getVerticalScrollBar().setValue(0);
        		    }
        		}   		
        	}
        });
	}



	/**
	 * Metodo responsavel pelo inclusão dos botões especificos para este Frame.
	 * Deve-se sobrescrevera e definir estes botões.
	 */
	public void loadAdditionalButtons() { }



	/**
	 * Metodo responsavel em retornar uma instancia do painel de conteudo deste
	 * frame.
	 *
	 * @return PnlInner painel de conteudo.
	 */
	protected PnlInner loadPnlInner() {

		this.isAlteracao 	= false;

		// Passes the Integer objects straight from the parameter table, not the int fields the
		// constructor filled.
		return new PnlCadComponenteFiscal(this, this.isAlteracao, (TipoPeriodo)parameters.get("tipoPeriodo") , (Integer)parameters.get("numPeriodo") ,  (Integer)parameters.get("anoPeriodo"));
	}

	/**
	 * Metodo responsavel pela execução das ações disparadas pelos botoes (tool
	 * bar), Os botões acionaram descendentes da classe Action, desta forma o os
	 * argumentos poderão ser geniericos.
	 *
	 * @param e
	 *            eventos passados quando um action é disparado
	 */
	public void actionPerformed(ActionEvent e) {

		// Commands outside the four handled below fall through and do nothing.
		String actionCmd = e.getActionCommand();

		try {

			// INCLUIR Componente Fiscal
			if (actionCmd.equals("INCLUIR_COMPONENTE_FISCAL")) {

				// The list is added before executeAction runs, so it is in the frame parameters
				// when the action executes. If executeAction throws, the button-state calls after
				// it are skipped.
				super.addParameter("listaComponenteFiscal", ((PnlCadComponenteFiscal) pnlInner).getLstComponenteFiscal());

				// Executa a acao de negocio.
				super.executeAction(e);

				super.buttIncluirClicked();

				// Desabilita os botoes que deverao	 ficar desabilitados enquanto a tela estiver no estado de edicao.
				super.setNovaEnable(false);
			}
			// ALTERAR Componente Fiscal
			else if (actionCmd.equals("ALTERAR_COMPONENTE_FISCAL")) {

				super.addParameter("listaComponenteFiscal", ((PnlCadComponenteFiscal) pnlInner).getLstComponenteFiscal());

				// Executa a acao de negocio.
				super.executeAction(e);

				super.buttAlterarClicked();

				// Desabilita os botoes que deverao ficar desabilitados enquanto a tela estiver no estado de edicao.
				super.setNovaEnable(false);
			}
			// REMOVER Componente Fiscal
			else if (actionCmd.equals("EXCLUIR_COMPONENTE_FISCAL")) {

				super.addParameter("listaComponenteFiscal", ((PnlCadComponenteFiscal) pnlInner).getLstComponenteFiscal());

				// Executa a acao de negocio.
				super.executeAction(e);

				// Recarrega os dados da tela.
				((PnlCadComponenteFiscal) pnlInner).carregaTela();

				// Message 6602 is shown as information only after the removal succeeded and the
				// screen was reloaded.
				MensagemErro msg = super.getMensagem(6602L);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());			

				super.buttRemoverClicked();
				
				// Desabilita os botoes que deverao ficar desabilitados enquanto a tela estiver no estado de edicao.
				super.setNovaEnable(false);

			}
			// CANCELAR Componente Fiscal
			else if (actionCmd.equals("CANCELAR_COMPONENTE_FISCAL")) {

				// Recarrega os dados da tela.
				((PnlCadComponenteFiscal) pnlInner).carregaTela();

				// Cancel runs no business action; it only reloads the panel and resets the
				// buttons.
				super.buttCancelarClicked();

				// Desabilita os botoes que deverao ficar desabilitados enquanto a tela estiver no estado de edicao.
				super.setNovaEnable(false);

			}

		} catch (SfingeScreenException screenException) {

			screenException.printStackTrace();
			// A screen failure prints the stack trace and restores the default button state.
			super.resetButtons();
		} catch (SfingeValidateException validateException) {

				super.showErrorDialog( validateException.getErrorCode());
		} catch (SfingeBusinessException businessException) {
			// Each message parameter is appended in order after the required-fields header, and
			// the result is shown in one error dialog.
			StringBuffer msgErros = new StringBuffer();
			String[] parametrosMensagem = businessException.getMessageParameters();
			msgErros.append("Os seguintes campos s\u00e3o obrigat\u00f3rios: \n");
			for (int i = 0; i < parametrosMensagem.length; i++) {
				msgErros.append(parametrosMensagem[i]);
			}
			JOptionPaneBR.showMessageDialog(this, msgErros.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
	}

	/**
	 * Metodo responsavel pela mudança de FrmGeneric
	 *
	 * @param newFrame
	 *            novo frame ao qual seja trocado
	 */
	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
}
