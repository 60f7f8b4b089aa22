/*
 * Abstract Swing panel that fills the content area of an owning FrmGeneric frame and passes nearly
 * every request to it: CRUD button setup and clicks, action execution, parameters and messages all
 * go to the stored frame. It also answers questions about the logged-in user's unidade gestora and
 * about the released competência by reading the static MainClass.appMain. Subclasses supply
 * postInitialize, getPnlInnerInit, enableComponents, editableComponents and clearFields. Every add
 * override sets horizontal scrolling on scroll panes. Two recolor methods paint the nested panels
 * of this panel.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.ente.ITipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.ITipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.IPnlCRUDButton;
import br.gov.sc.tce.esfinge.desktop.framework.controller.IAddParmeters;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;


/**
 * Implements the button, parameter, list and logged-entity interfaces only by delegation, so
 * behaviour depends on the FrmGeneric passed to the constructor.
 */
public abstract class PnlInner extends JPanel implements IPnlCRUDButton, IAddParmeters, IListSelector,IEntidadeLogado
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Owning frame, set once in the constructor and never null-checked, so every delegating method
	 * throws NullPointerException if it was constructed with null.
	 */
	private FrmGeneric frmGeneric;
	/**
	 * Created lazily by either getListRequiredActionListener overload and shared by both, so
	 * column sizes added through one are seen by the other.
	 */
	protected ListRequiredActionListener listRequiredActionListener;

	/**
	 * The frame is stored before layout and sizing, so nothing in the constructor delegates before
	 * the field is set.
	 */
	public PnlInner(FrmGeneric frmGeneric)
	{
		super();
		
		this.frmGeneric = frmGeneric;
		
		initialize();
		
		// The preferred size is half the screen size, which getInternalScreen computes.
		setPreferredSize(getInternalScreen());
	}
	
	private void initialize()
	{
		setLayout(new BorderLayout());
	}
	
	public void changeFrame(FrmGeneric frmGeneric)
	{
		this.frmGeneric.changeFrame(frmGeneric);
	}

	public void changeFrame(FrmGeneric frmGeneric, boolean leaveOpen)
	{
		this.frmGeneric.changeFrame(frmGeneric, leaveOpen);
	}

	public abstract void postInitialize();
	
	public abstract GenericPnlInit getPnlInnerInit();

	public abstract void enableComponents(boolean enable);

	public abstract void editableComponents(boolean editable);

	public abstract void clearFields();
	
	/**
	 * Wraps the command in an ActionEvent with this panel as source and id 1, then routes it
	 * through the frame's executeAction rather than straight to the controller.
	 */
	public RetornoOK executeAction(String actionCommand) throws SfingeScreenException
	{
		return getFrmGeneric().executeAction(new ActionEvent(this, 1, actionCommand));
	}
		
	/**
	 * Skips the frame's executeAction and hands this panel and the event directly to the frame's
	 * action controller.
	 */
	public RetornoOK executeAction(ActionEvent e) throws SfingeScreenException
	{
		return getFrmGeneric().getActionController().action(this, e);
	}
	
	public FrmGeneric getFrmGeneric() {
		return frmGeneric;
	}

	/**
	 * Uses light grey (204, 204, 204) for the panel and every nested panel reached by
	 * setColorSchemeChildPanels.
	 */
	public void setColorSchemeActualPeriodo()
	{
		Color color = new Color(204, 204, 204);

		setBackground(color);
		
		setColorSchemeChildPanels(this, color);
	}
	
	/**
	 * Same walk as setColorSchemeActualPeriodo, with the beige tone (222, 202, 165).
	 */
	public void setColorSchemeAnteriorPeriodo()
	{
		Color color = new Color(222, 202, 165);

		setBackground(color);
		
		setColorSchemeChildPanels(this, color);
	}
	
	/**
	 * Recurses only through JPanel children, so a panel nested inside a non-JPanel container such
	 * as a JScrollPane keeps its old background.
	 */
	private void setColorSchemeChildPanels(JPanel panel, Color color)
	{
		Component[] comps = panel.getComponents();
		
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JPanel) {
				comps[i].setBackground(color);
				
				// Panels with no children are recolored but not descended into. The loop would do
				// nothing for them anyway.
				if (((JPanel) comps[i]).getComponents().length > 0)
					setColorSchemeChildPanels((JPanel) comps[i], color);
			}
		}
	}
	
	protected void showErrorDialog(long errorCode)
	{
		getFrmGeneric().showMessage(errorCode);
	}
	
	protected ListRequiredActionListener getListRequiredActionListener()
	{
		if (listRequiredActionListener == null)
			listRequiredActionListener = new ListRequiredActionListener(this);
		
		return listRequiredActionListener;
	}
	
	/**
	 * Each call registers another action/column-size pair on the same shared listener and returns
	 * that listener, creating it first if needed.
	 */
	protected ListRequiredActionListener getListRequiredActionListener(String action, int[] columnSize)
	{
		if (listRequiredActionListener == null)
			listRequiredActionListener = new ListRequiredActionListener(this);
		
		listRequiredActionListener.addColumnSize(action, columnSize);
		
		return listRequiredActionListener;
	}


	/**
	 * Also strips listeners through SwingUtils, so components and handlers are cleared together.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}
	
	/**
	 * Only JScrollPane instances are touched; any other component is added unchanged.
	 */
	private void setScrollBarPolicy(Component comp)
	{
		if (comp instanceof JScrollPane) { 
			((JScrollPane) comp).setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
	}

	/**
	 * Passes no constraint, which BorderLayout treats as the center region.
	 */
	@Override
	public Component add(Component comp, int index) {
		setScrollBarPolicy(comp);
		return super.add(comp, index);
	}

	/**
	 * The constraints and index arguments are ignored, and the component always goes to
	 * BorderLayout.CENTER, replacing whatever was laid out there before.
	 */
	@Override
	public void add(Component comp, Object constraints, int index) {
		setScrollBarPolicy(comp);
		super.add(comp,BorderLayout.CENTER);
	}

	/**
	 * As with the three-argument form, the caller's constraints are ignored and CENTER is used.
	 */
	@Override
	public void add(Component comp, Object constraints) {
		setScrollBarPolicy(comp);
		super.add(comp,BorderLayout.CENTER);
	}

	/**
	 * The component goes to the center region, like the indexed form.
	 */
	@Override
	public Component add(Component comp) {
		setScrollBarPolicy(comp);
		return super.add(comp);
	}

	/**
	 * The name string is passed to super, so placement is up to BorderLayout's handling of that
	 * name.
	 */
	@Override
	public Component add(String name, Component comp) {
		setScrollBarPolicy(comp);
		return super.add(name, comp);
	}

	
	
	/**
	 * These IPnlCRUDButton methods forward enable, text, tooltip, icon, mnemonic, visibility and
	 * click calls unchanged to the owning frame, so button state lives there and not in this
	 * panel.
	 */
	@Override
	public void setAlterarEnable(boolean enable) {
		frmGeneric.setAlterarEnable(enable);
	}

	@Override
	public void setCancelarEnable(boolean enable) {
		frmGeneric.setCancelarEnable(enable);
	}

	@Override
	public void setConsultarEnable(boolean enable) {
		frmGeneric.setConsultarEnable(enable);
	}

	@Override
	public void setIncluirEnable(boolean enable) {
		frmGeneric.setIncluirEnable(enable);
	}

	@Override
	public void setRemoverEnable(boolean enable) {
		frmGeneric.setRemoverEnable(enable);
	}

	@Override
	public void setAlterarText(String text) {
		frmGeneric.setAlterarText(text);
	}

	@Override
	public void setCancelarText(String text) {
		frmGeneric.setCancelarText(text);
	}

	@Override
	public void setConsultarText(String text) {
		frmGeneric.setConsultarText(text);
	}

	@Override
	public void setIncluirText(String text) {
		frmGeneric.setIncluirText(text);
	}

	@Override
	public void setRemoverText(String text) {
		frmGeneric.setRemoverText(text);
	}

	@Override
	public void setAlterarTooltip(String tooltip) {
		frmGeneric.setAlterarTooltip(tooltip);
	}

	@Override
	public void setCancelarTooltip(String tooltip) {
		frmGeneric.setCancelarTooltip(tooltip);
	}

	@Override
	public void setConsultarTooltip(String tooltip) {
		frmGeneric.setConsultarTooltip(tooltip);
	}

	@Override
	public void setIncluirTooltip(String tooltip) {
		frmGeneric.setIncluirTooltip(tooltip);
	}

	@Override
	public void setRemoverTooltip(String tooltip) {
		frmGeneric.setRemoverTooltip(tooltip);
	}
		
	@Override
	public void doClickAlterar() {
		frmGeneric.doClickAlterar();
	}

	@Override
	public void doClickCancelar() {
		frmGeneric.doClickCancelar();
	}

	@Override
	public void doClickConsultar() {
		frmGeneric.doClickConsultar();
	}

	@Override
	public void doClickIncluir() {
		frmGeneric.doClickIncluir();
	}

	@Override
	public void doClickNova() {
		frmGeneric.doClickNova();
	}

	@Override
	public void doClickRemover() {
		frmGeneric.doClickRemover();
	}

	/**
	 * The parameter named frmGeneric shadows the field, so this.frmGeneric is required to reach
	 * the owning frame; the parameter is passed along as the action's target.
	 */
	@Override
	public void setAlterarAction(String actionName, IEntidadeLogado frmGeneric) {
		this.frmGeneric.setAlterarAction(actionName, frmGeneric);
	}

	@Override
	public void setAlterarIcon(ImageIcon icon) {
		frmGeneric.setAlterarIcon(icon);
	}

	@Override
	public void setAlterarIcon(String icon) {
		frmGeneric.setAlterarIcon(icon);
	}

	@Override
	public void setAlterarMnemonic(char mnemonic) {
		frmGeneric.setAlterarMnemonic(mnemonic);
	}

	@Override
	public void setAlterarVisible(boolean visible) {
		frmGeneric.setAlterarVisible(visible);
	}

	@Override
	public void setCancelarAction(String actionName, IEntidadeLogado frmGeneric) {
		this.frmGeneric.setCancelarAction(actionName, frmGeneric);
	}

	@Override
	public void setCancelarIcon(ImageIcon icon) {
		frmGeneric.setCancelarIcon(icon);
	}

	@Override
	public void setCancelarIcon(String icon) {
		frmGeneric.setCancelarIcon(icon);
	}

	@Override
	public void setCancelarMnemonic(char mnemonic) {
		frmGeneric.setCancelarMnemonic(mnemonic);
	}

	@Override
	public void setCancelarVisible(boolean visible) {
		frmGeneric.setCancelarVisible(visible);
	}

	@Override
	public void setConsultarAction(String actionName, IEntidadeLogado frmGeneric) {
		this.frmGeneric.setConsultarAction(actionName, frmGeneric);
	}

	@Override
	public void setConsultarIcon(ImageIcon icon) {
		frmGeneric.setConsultarIcon(icon);
	}

	@Override
	public void setConsultarIcon(String icon) {
		frmGeneric.setConsultarIcon(icon);
	}

	@Override
	public void setConsultarMnemonic(char mnemonic) {
		frmGeneric.setConsultarMnemonic(mnemonic);
	}

	@Override
	public void setConsultarVisible(boolean visible) {
		frmGeneric.setConsultarVisible(visible);
	}

	@Override
	public void setIncluirAction(String actionName, IEntidadeLogado frmGeneric) {
		this.frmGeneric.setIncluirAction(actionName, frmGeneric);
	}

	@Override
	public void setIncluirIcon(ImageIcon icon) {
		frmGeneric.setIncluirIcon(icon);
	}

	@Override
	public void setIncluirIcon(String icon) {
		frmGeneric.setIncluirIcon(icon);
	}

	@Override
	public void setIncluirMnemonic(char mnemonic) {
		frmGeneric.setIncluirMnemonic(mnemonic);
	}

	@Override
	public void setIncluirVisible(boolean visible) {
		frmGeneric.setIncluirVisible(visible);
	}

	@Override
	public void setNovaAction(String actionName, IEntidadeLogado frmGeneric) {
		this.frmGeneric.setNovaAction(actionName, frmGeneric);
	}

	@Override
	public void setNovaEnable(boolean enable) {
		frmGeneric.setNovaEnable(enable);
	}

	@Override
	public void setNovaIcon(ImageIcon icon) {
		frmGeneric.setNovaIcon(icon);
	}

	@Override
	public void setNovaIcon(String icon) {
		frmGeneric.setNovaIcon(icon);
	}

	@Override
	public void setNovaMnemonic(char mnemonic) {
		frmGeneric.setNovaMnemonic(mnemonic);
	}

	@Override
	public void setNovaText(String text) {
		frmGeneric.setNovaText(text);
	}

	@Override
	public void setNovaTooltip(String tooltip) {
		frmGeneric.setNovaTooltip(tooltip);
	}

	@Override
	public void setNovaVisible(boolean visible) {
		frmGeneric.setNovaVisible(visible);
	}

	@Override
	public void setRemoverAction(String actionName, IEntidadeLogado frmGeneric) {
		this.frmGeneric.setRemoverAction(actionName, frmGeneric);
	}

	@Override
	public void setRemoverIcon(ImageIcon icon) {
		frmGeneric.setRemoverIcon(icon);
	}

	@Override
	public void setRemoverIcon(String icon) {
		frmGeneric.setRemoverIcon(icon);
	}

	@Override
	public void setRemoverMnemonic(char mnemonic) {
		frmGeneric.setRemoverMnemonic(mnemonic);
	}

	@Override
	public void setRemoverVisible(boolean visible) {
		frmGeneric.setRemoverVisible(visible);
	}

	/**
	 * Returns whatever button the frame holds for that command; this panel keeps no buttons of its
	 * own.
	 */
	@Override
	public JButton getAdditionalButton(String actionCmd) {
		return frmGeneric.getAdditionalButton(actionCmd);
	}
	
	/**
	 * Each typed addParameter overload forwards name and value to the frame, where the parameters
	 * are stored.
	 */
	@Override
	public void addParameter(String name, boolean value) {
		frmGeneric.addParameter(name, value);
	}

	@Override
	public void addParameter(String name, byte value) {
		frmGeneric.addParameter(name, value);
	}

	@Override
	public void addParameter(String name, char value) {
		frmGeneric.addParameter(name, value);		
	}

	@Override
	public void addParameter(String name, double value) {
		frmGeneric.addParameter(name, value);
	}

	@Override
	public void addParameter(String name, float value) {
		frmGeneric.addParameter(name, value);
	}

	@Override
	public void addParameter(String name, int value) {
		frmGeneric.addParameter(name, value);
	}

	@Override
	public void addParameter(String name, long value) {
		frmGeneric.addParameter(name, value);
	}

	@Override
	public void addParameter(String name, Object value) {
		frmGeneric.addParameter(name, value);
	}

	/**
	 * Looks the frame up by name on the application desktop held by MainClass.appMain and lets
	 * FrameNotFoundException propagate to the caller.
	 */
	protected IEntidadeLogado getFrameFromDesktop(String name) throws FrameNotFoundException {
		return MainClass.appMain.getAppDesktop().getFrame(name);
	}
	
	/**
	 * Integer division truncates, so for example 1366x768 gives 683x384 and an odd width of 1025
	 * gives 512.
	 */
	private Dimension getInternalScreen()
	{
		Dimension d = SwingUtils.getScreenSize();

		d = new Dimension((int) d.getWidth() / 2, (int) d.getHeight() / 2);
		
		return d;
	}

	/**
	 * The butt*Clicked methods and resetButtons delegate to the frame, which reacts to the button
	 * events.
	 */
	@Override
	public void buttAlterarClicked() {
		frmGeneric.buttAlterarClicked();		
	}

	@Override
	public void buttCancelarClicked() {
		frmGeneric.buttCancelarClicked();		
	}

	@Override
	public void buttIncluirClicked() {
		frmGeneric.buttIncluirClicked();
	}

	@Override
	public void buttNovaClicked() {
		frmGeneric.buttNovaClicked();		
	}

	@Override
	public void buttRemoverClicked() {
		frmGeneric.buttRemoverClicked();		
	}

	@Override
	public void resetButtons() {
		frmGeneric.resetButtons();		
	}
	
	@Override
	public void setRemoverMessage(String messageKey) {
		frmGeneric.setRemoverMessage(messageKey);		
	}
	
	@Override
	public void setRemoverMessage(String messageKey, String[] parameters) {
		frmGeneric.setRemoverMessage(messageKey, parameters);		
	}
	
	/**
	 * System-type checks are answered by the frame.
	 */
	protected boolean isSystemControleInterno(){
		return frmGeneric.isSystemControleInterno();
	}

	protected boolean isSystemUnidadeGestora() {
		return frmGeneric.isSystemUnidadeGestora();
	}

	public void setCompetenciaDisplay(ICompetencia competencia){
		MainClass.appMain.setDisplayCompetencia(competencia);
	}
	
	/**
	 * Reads the static competencia field directly, so the value can change whenever the
	 * application replaces it.
	 */
	public ICompetencia getCompetenciaLiberada(){
		return MainClass.appMain.competencia; 
	}
	
	/**
	 * Returns true when the released competência number lies between ano+"01" and ano+"06"
	 * inclusive. For ano "2005" the range is 200501..200506.
	 */
	private boolean retornaCompetencia(String ano){
 		boolean retorno = false ; 
 		int competenciaLiberada = 0 ;
 		
 		try{
             competenciaLiberada = getCompetenciaLiberada().getNumeroCompetencia() ;

             // 999999 is replaced by the competência after the last one used. For example, a last
             // use of 200506 gives 200601, so is2005 returns false.
             if(competenciaLiberada == 999999){
            	 competenciaLiberada = getUltimaCompetenciaUtilizada().getNumeroCompetencia();
            	 competenciaLiberada = getCompetenciaPosterior(String.valueOf(competenciaLiberada));
             	}
 		}catch(Exception e){
 			retorno = false ;
 		}
 		
 		try{
 			if(competenciaLiberada >= Integer.parseInt(ano + "01") &&
            		competenciaLiberada <= Integer.parseInt(ano + "06")){
            	retorno = true ;
    		}else{
    			retorno = false ;
    		}	
 		}catch(Exception e){
 			retorno = false ;
 		}
 		return retorno ;  		
	}
	
	/**
	 * Returns true when the released competência number is at least ano+"01". For ano "2010",
	 * 201003 is true and 200906 is false. It uses the same 999999 substitution and the same
	 * failure handling as retornaCompetencia.
	 */
	private boolean competenciaMaiorIgual(String ano){
 		boolean retorno = false ; 
 		int competenciaLiberada = 0 ;
 		
 		try{
             competenciaLiberada = getCompetenciaLiberada().getNumeroCompetencia() ;

             if(competenciaLiberada == 999999){
            	 competenciaLiberada = getUltimaCompetenciaUtilizada().getNumeroCompetencia();
            	 competenciaLiberada = getCompetenciaPosterior(String.valueOf(competenciaLiberada));
             	}
 		}catch(Exception e){
 			retorno = false ;
 		}
 		
 		try{
 			if(competenciaLiberada >= Integer.parseInt(ano + "01")){
            	retorno = true ;
    		}else{
    			retorno = false ;
    		}	
 		}catch(Exception e){
 			retorno = false ;
 		}
 		return retorno ;  		
	}
	
	/**
	 * Checks whether the competência falls within 2005's 01..06 range. The isMaiorIgual methods
	 * below are fixed-year forms of isMaiorIgualAno.
	 */
	public boolean is2005(){
		return retornaCompetencia("2005");
	}
	
	public boolean isMaiorIgual2006(){
		return competenciaMaiorIgual("2006");
	}
	
	public boolean isMaiorIgual2007(){
		return competenciaMaiorIgual("2007");
	}
	
	public boolean isMaiorIgual2008(){
		return competenciaMaiorIgual("2008");
	}
	
	public boolean isMaiorIgual2009(){
		return competenciaMaiorIgual("2009");
	}
	
	public boolean isMaiorIgual2010(){
		return competenciaMaiorIgual("2010");
	}
	
	public boolean isMaiorIgual2011(){
		return competenciaMaiorIgual("2011");
	}
	public boolean isMaiorIgual2012(){
		return competenciaMaiorIgual("2012");
	}

    public boolean isMaiorIgual2015(){
        return competenciaMaiorIgual("2015");
    }

	public boolean isMaiorIgual2016(){
		return competenciaMaiorIgual("2016");
	}

	public boolean isMaiorIgual2017(){
		return competenciaMaiorIgual("2017");
	}
	
	public boolean isMaiorIgualAno(String ano){
		return competenciaMaiorIgual(ano);
	}

	public ICompetencia getUltimaCompetenciaUtilizada(){
		return MainClass.appMain.getUltimaCompetenciaUtilizada();
	}
	
	/**
	 * Advances a six-digit yyyymm string by one period, rolling 06 over to 01 of the next year.
	 * For example, "200503" becomes 200504 and "200506" becomes "02006"+"01", parsed as 200601.
	 * Input shorter than six characters throws StringIndexOutOfBoundsException, which the callers
	 * catch.
	 */
	private int getCompetenciaPosterior(String competencia){
		
		String anoCompetencia = String.valueOf(competencia).substring(0, 4);
		String mesCompetencia = String.valueOf(competencia).substring(4, 6);
		String competenciaPost = new String();
		
		// The month is prefixed with "0" after incrementing, which gives two digits for months 1
		// to 5.
		if (Integer.parseInt(mesCompetencia) != 6){
			mesCompetencia = "0" + (Integer.parseInt(mesCompetencia) + 1); 
			competenciaPost = String.valueOf(String.valueOf(anoCompetencia))+ String.valueOf(mesCompetencia);
		}else if (Integer.parseInt(mesCompetencia) == 6){
			// The leading "0" added to the year is dropped when the result is parsed as an
			// integer.
			anoCompetencia = "0" + (Integer.parseInt(anoCompetencia) + 1);
			competenciaPost = anoCompetencia + "01"; 
		}
		return Integer.parseInt(competenciaPost);
	}
	
	/**
	 * Each logged-user accessor below reads MainClass.appMain.user's unidade gestora on every call
	 * and caches nothing; here the id is cast to int.
	 */
	public int getUnidadeGestoraIdentificadorLogado() {
		return (int) MainClass.appMain.user.getUnidadeGestora().getId();
	}

	public int getUnidadeGestoraCodigoLogado() {
		return MainClass.appMain.user.getUnidadeGestora().getCodigoUnidade();
	}

	public int getUnidadeGestoraTipoIdentificadorLogado(){
		return MainClass.appMain.user.getUnidadeGestora().getTipoUnidade().getIdentificador();
	}

	public int getUnidadeGestoraTipoCodigoLogado(){
		return MainClass.appMain.user.getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade();
	}

	/**
	 * Builds a new TipoAplicacao from the user's unidade gestora on each call and returns its
	 * tipo-aplicação code.
	 */
	public int getTipoAplicacaoIdentificadorLogado(){
		return new TipoAplicacao(MainClass.appMain.user.getUnidadeGestora()).getTipoAplicacao();
	}

	public IEnte getEnteLogado(){
		return MainClass.appMain.user.getUnidadeGestora().getEnte();
	}

	public IPoderOrgao getPoderOrgaoLogado(){
		return MainClass.appMain.user.getUnidadeGestora().getPoderOrgao();
	}

	public ITipoEsfera getTipoEsferaLogado(){
		return MainClass.appMain.user.getUnidadeGestora().getEnte().getTipoEsfera();
	}

	public ITipoUnidade getTipoUnidadeLogado(){
		return MainClass.appMain.user.getUnidadeGestora().getTipoUnidade();
	}

	public IUnidadeGestora getUnidadeGestoraLogado(){
		return MainClass.appMain.user.getUnidadeGestora();
	}
	
	public void setFecharEnable(boolean enable){
		frmGeneric.setFecharEnable(enable);
	}
	
	/**
	 * Returns true only for tipo-unidade codes 16, 17 or 18.
	 */
	public boolean isUGEstadualModular(){
		int codigoTipoUnidade = getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade();
		if(codigoTipoUnidade  == 18 ||
		   codigoTipoUnidade  == 17 ||
		   codigoTipoUnidade  == 16)
			return true;
		return false;
	}

	/**
	 * Returns true only when the logged ente's tipo esfera equals 1; isEsferaMunicipal below tests
	 * 2.
	 */
	public boolean isEsferaEstadual(){
		if(getTipoEsferaLogado().getTipoEsfera() == 1L)
			return true;
		return false;
	}

	public boolean isEsferaMunicipal(){
		if(getTipoEsferaLogado().getTipoEsfera() == 2L)
			return true;
		return false;
	}
	
	/**
	 * Returns true only for tipo-unidade code 5.
	 */
	public boolean isEmpresa() {
		if(getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade() == 5)
			return true;
		return false;
	}

	/**
	 * Adds or removes the "* " prefix without doubling it. "Nome" becomes "* Nome", a second call
	 * leaves it unchanged, and passing false strips exactly the two prefix characters.
	 */
	public void setRequiredLabel(JLabel label, boolean required) {
        if (required) {
            if (!label.getText().startsWith("* ")) {
                label.setText("* " + label.getText());
            }
        } else {
            if (label.getText().startsWith("* "))
                label.setText(label.getText().substring(2));
        }
    }

    /**
     * Blinks the label's foreground on a new background thread, without blocking the caller.
     */
    public void setLabelError(JLabel label) {
        final JLabel newLabel = label;
        Runnable runner = new Runnable() {
            public void run() {
                try {
                    // Six one-second steps set red at i = 0, 2 and 4 and black at 1, 3 and 5. The
                    // label ends black about six seconds later, and overlapping calls interleave
                    // their color changes.
                    for (int i = 0; i < 6; i++) {
                        final int step = i;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (step % 2 == 0) {
                                    newLabel.setForeground(Color.RED);
                                } else {
                                    newLabel.setForeground(Color.BLACK);
                                }
                            }
                        });
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runner).start();
    }
}
