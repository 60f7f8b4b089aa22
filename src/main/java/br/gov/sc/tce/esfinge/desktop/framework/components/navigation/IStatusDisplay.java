/*
 * Shows the outcome of the last request in the message panel of the main window. AppMain and
 * PnlMessage display it; FrmGeneric forwards to AppMain.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;

public interface IStatusDisplay {

	public void setErrorMessage(Erro error);

	/**
	 * @param errorMessage texto do erro
	 * @param action o que o usuário pode fazer; null ou vazio para nada
	 */
	public void setErrorMessage(String errorMessage, String action);

	public void setInformationMessage(String message, String action);

	public void setWarningMessage(String warningMessage, String action);

	public void setWarningMessage(Warning warning);
}
