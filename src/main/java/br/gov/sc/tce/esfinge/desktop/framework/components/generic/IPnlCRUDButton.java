/*
 * The standard CRUD button row as the screens see it: PnlCRUDButton holds the buttons, PnlGeneric,
 * FrmGeneric and PnlInner forward every call to it, so a screen can show, enable, relabel, rewire
 * and click each button without reaching the JButtons. Text and tooltip arguments are message
 * keys; icon paths are file names under the images folder.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.frames.IEntidadeLogado;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public interface IPnlCRUDButton {

	/** Estado dos botões depois de incluir um registro. */
	public void buttIncluirClicked();

	/** Estado dos botões depois de alterar um registro. */
	public void buttAlterarClicked();

	/** Estado dos botões depois de remover um registro. */
	public void buttRemoverClicked();

	/** Estado dos botões depois de cancelar a edição. */
	public void buttCancelarClicked();

	/** Estado dos botões para um novo registro. */
	public void buttNovaClicked();

	/** Volta os botões ao estado inicial da tela. */
	public void resetButtons();

	/** Retorna o botão adicional pelo comando de ação, ou null. */
	public JButton getAdditionalButton(String actionCommand);
	public void doClickIncluir();
	public void doClickAlterar();
	public void doClickRemover();
	public void doClickConsultar();
	public void doClickCancelar();
	public void doClickNova();

	/* Botão Incluir */
	public void setIncluirVisible(boolean visible);

	public void setIncluirEnable(boolean enable);

	public void setIncluirAction(String actionName, IEntidadeLogado frmGeneric);

	public void setIncluirText(String text);

	public void setIncluirMnemonic(char mnemonic);

	public void setIncluirIcon(ImageIcon icon);

	public void setIncluirIcon(String iconPath);

	public void setIncluirTooltip(String tooltip);

	/* Botão Alterar */
	public void setAlterarVisible(boolean visible);

	public void setAlterarEnable(boolean enable);

	public void setAlterarAction(String actionName, IEntidadeLogado frmGeneric);

	public void setAlterarText(String text);

	public void setAlterarMnemonic(char mnemonic);

	public void setAlterarIcon(ImageIcon icon);

	public void setAlterarIcon(String iconPath);

	public void setAlterarTooltip(String tooltip);

	/* Botão Consultar */
	public void setConsultarVisible(boolean visible);

	public void setConsultarEnable(boolean enable);

	public void setConsultarAction(String actionName, IEntidadeLogado frmGeneric);

	public void setConsultarText(String text);

	public void setConsultarMnemonic(char mnemonic);

	public void setConsultarIcon(ImageIcon icon);

	public void setConsultarIcon(String iconPath);

	public void setConsultarTooltip(String tooltip);

	/* Botão Remover */
	public void setRemoverVisible(boolean visible);

	public void setRemoverEnable(boolean enable);

	public void setRemoverAction(String actionName, IEntidadeLogado frmGeneric);

	public void setRemoverText(String text);

	public void setRemoverMnemonic(char mnemonic);

	public void setRemoverIcon(ImageIcon icon);

	public void setRemoverIcon(String iconPath);

	public void setRemoverTooltip(String tooltip);

	/* Botão Cancelar */
	public void setCancelarVisible(boolean visible);

	public void setCancelarEnable(boolean enable);

	public void setCancelarAction(String actionName, IEntidadeLogado frmGeneric);

	public void setCancelarText(String text);

	public void setCancelarMnemonic(char mnemonic);

	public void setCancelarIcon(ImageIcon icon);

	public void setCancelarIcon(String iconPath);

	public void setCancelarTooltip(String tooltip);

	/* Botão Nova */
	public void setNovaVisible(boolean visible);

	public void setNovaEnable(boolean enable);

	public void setNovaAction(String actionName, IEntidadeLogado frmGeneric);

	public void setNovaText(String text);

	public void setNovaMnemonic(char mnemonic);

	public void setNovaIcon(ImageIcon icon);

	public void setNovaIcon(String iconPath);

	public void setNovaTooltip(String tooltip);

	public void setRemoverMessage(String messageKey);

	public void setRemoverMessage(String messageKey, String[] parameters);

	public void setFecharEnable(boolean enable);
}
