/*
 * Configuration of the standard CRUD button row of a screen. Each PnlInner returns one from
 * getPnlInnerInit: which buttons show (Incluir, Alterar, Excluir, Consultar, Cancelar, Nova), the
 * action command each button sends and whether the screen opens in alteration mode. PnlCRUDButton
 * reads it when it is built and writes the screen status back through setScreenStatus.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames.objects;

public class GenericPnlInit {

	private boolean showIncluir;
	private boolean showAlterar;
	private boolean showExcluir;
	private boolean showConsultar;
	private boolean showCancelar;
	private boolean showNova;

	private String actionIncluir;
	private String actionAlterar;
	private String actionExcluir;
	private String actionConsultar;
	private String actionCancelar;
	private String actionNova;

	/**
	 * No constructor sets it, so Fechar always falls back to closing the frame.
	 */
	private String actionFechar = "";

	/**
	 * true: the screen shows a stored record (Alterar, Remover and Nova enabled);
	 * false: the screen is filling a new record (Incluir enabled).
	 */
	private boolean screenAlterar;

	/**
	 * @param showIncluir
	 * @param showAlterar
	 * @param showExcluir
	 * @param showConsultar
	 * @param showCancelar
	 * @param showNova
	 * @param actionIncluir
	 * @param actionAlterar
	 * @param actionExcluir
	 * @param actionConsultar
	 * @param actionCancelar
	 * @param actionNova
	 * @param screenAlterar
	 */
	public GenericPnlInit(boolean showIncluir, boolean showAlterar, boolean showExcluir,
			boolean showConsultar, boolean showCancelar, boolean showNova,
			String actionIncluir, String actionAlterar, String actionExcluir,
			String actionConsultar, String actionCancelar, String actionNova,
			boolean screenAlterar) {
		this.showIncluir = showIncluir;
		this.showAlterar = showAlterar;
		this.showExcluir = showExcluir;
		this.showConsultar = showConsultar;
		this.showCancelar = showCancelar;
		this.showNova = showNova;
		this.actionIncluir = actionIncluir;
		this.actionAlterar = actionAlterar;
		this.actionExcluir = actionExcluir;
		this.actionConsultar = actionConsultar;
		this.actionCancelar = actionCancelar;
		this.actionNova = actionNova;
		this.screenAlterar = screenAlterar;
	}

	/**
	 * Cadastro screens: Incluir, Alterar, Excluir, Cancelar and Nova show; Consultar does not.
	 */
	public GenericPnlInit(String actionIncluir, String actionAlterar, String actionExcluir,
			String actionCancelar, String actionNova, boolean screenAlterar) {
		this(true, true, true, false, true, true, actionIncluir, actionAlterar, actionExcluir,
				"", actionCancelar, actionNova, screenAlterar);
	}

	public boolean isShowIncluir() {
		return showIncluir;
	}

	public boolean isShowAlterar() {
		return showAlterar;
	}

	public boolean isShowExcluir() {
		return showExcluir;
	}

	public boolean isShowConsultar() {
		return showConsultar;
	}

	public boolean isShowCancelar() {
		return showCancelar;
	}

	public boolean isShowNova() {
		return showNova;
	}

	public String getActionIncluir() {
		return actionIncluir;
	}

	public String getActionAlterar() {
		return actionAlterar;
	}

	public String getActionExcluir() {
		return actionExcluir;
	}

	public String getActionConsultar() {
		return actionConsultar;
	}

	public String getActionCancelar() {
		return actionCancelar;
	}

	public String getActionNova() {
		return actionNova;
	}

	public String getActionFechar() {
		return actionFechar;
	}

	public boolean isScreenAlterar() {
		return screenAlterar;
	}

	/**
	 * @param screenAlterar true once the record shown is stored (after Incluir or Alterar),
	 *            false for a new record (after Nova)
	 */
	public void setScreenStatus(boolean screenAlterar) {
		this.screenAlterar = screenAlterar;
	}
}
