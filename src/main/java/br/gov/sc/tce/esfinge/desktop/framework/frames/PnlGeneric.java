/*
 * Builds a Swing panel with a scrollable content area in the center and a row of CRUD buttons
 * along the bottom, and passes button configuration through to that row. The constructor first
 * records the parent frame and the GenericPnlInit, then lays out the panel; the PnlCRUDButton is
 * built lazily from those two values. Callers place their content with addPnlInner and set up the
 * buttons through the forwarding setters. The IPnlCRUDButton click and reset methods reach the
 * same PnlCRUDButton instance, and removeAll empties the panel and strips its listeners.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.IPnlCRUDButton;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlCRUDButton;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PnlGeneric extends JPanel implements IPnlCRUDButton{

	private static final long serialVersionUID = -5028163385616458538L;

	/**
	 * Created once by getPnlCRUDButton and then reused, so every forwarding method below acts on
	 * the same button row.
	 */
	private PnlCRUDButton pnlCRUDButton = null;
		
	private FrmGeneric parentFrmGeneric = null;
	
	/**
	 * Kept so that the lazily created PnlCRUDButton receives the same init object that was given
	 * to the constructor.
	 */
	private GenericPnlInit genericPnlinit = null;

	/**
	 * Created lazily by getJScrollPane; its viewport holds the inner panel supplied through
	 * addPnlInner.
	 */
	private JScrollPane jScrollPane = null;
	
	/**
	 * Constrói um painel tipo PnlGeneric através de um frame passado.
	 * @param frmGeneric
	 */
	public PnlGeneric(FrmGeneric frmGeneric, GenericPnlInit genericPnlinit){
		super();
		// Both fields must be assigned before initialize runs, because initialize creates the
		// PnlCRUDButton from getParentFrmGeneric() and genericPnlinit; reversing the order would
		// pass nulls to it.
		this.genericPnlinit = genericPnlinit;
		setParentFrameGeneric(frmGeneric);
		this.initialize();
		this.validate();
	}
	
	/**
	 * Método responsável por configurar o layout e os componentes desse painel.
	 */
	private void initialize(){
		// BorderLayout lets the button row take only its preferred height at SOUTH, while the
		// scroll pane fills all the remaining space at CENTER.
		this.setLayout(new BorderLayout());
		// This is the first call to getPnlCRUDButton, so the button row is created here with the
		// frame and init object stored by the constructor.
		add(getPnlCRUDButton(), BorderLayout.SOUTH);
		add(getJScrollPane(), BorderLayout.CENTER);
		// The listener body is empty, so key presses on this panel have no effect.
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				
				
			}
		});
	}

	/*
	 * GETTERS/SETTERS
	 */
	
	public PnlCRUDButton getPnlCRUDButton() {
		// Lazy creation: the first call builds the button row from the parent frame and init
		// object, and every later call returns that same instance.
		if(pnlCRUDButton == null){
			pnlCRUDButton = new PnlCRUDButton(this.getParentFrmGeneric(), this.genericPnlinit);
		}
		return pnlCRUDButton;
	}

	/**
	 * @param frmGeneric the parentFrmGeneric to set
	 */
	private void setParentFrameGeneric(FrmGeneric frmGeneric) {
		this.parentFrmGeneric = frmGeneric;
	}

	/**
	 * @return the parentFrmGeneric
	 */
	public FrmGeneric getParentFrmGeneric() {
		return parentFrmGeneric;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// Lazy creation: after the first call, later calls return the same scroll pane, so the
		// layout and addPnlInner always refer to one component.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBackground(new Color(255, 102, 102));
		}
		return jScrollPane;
	}

	/**
	 * Adiciona o painel interno do frame ao scroll pane do painel genérico.
	 * @param pnlInner o painel que será colocado dentro do scroll pane.
	 */
	public void addPnlInner(PnlInner pnlInner){
		// JViewport shows a single view, and adding a component makes it that view; a second call
		// therefore replaces the earlier inner panel instead of stacking a new one.
		getJScrollPane().getViewport().add(pnlInner);
	}

	
	/*
	 * MÉTODOS DELEGADOS 
	 */

	public void setAlterarEnable(boolean enabled) {
		// Each setter below forwards to getPnlCRUDButton, so it changes the button row built in
		// the constructor, the one actually placed in the layout.
		this.getPnlCRUDButton().setAlterarEnable(enabled);
	}
	
	public void setCancelarEnable(boolean enabled) {
		this.getPnlCRUDButton().setCancelarEnable(enabled);
	}
	
	public void setConsultarEnable(boolean enabled) {
		this.getPnlCRUDButton().setConsultarEnable(enabled);
	}
	
	public void setIncluirEnable(boolean enabled) {
		this.getPnlCRUDButton().setIncluirEnable(enabled);
	}

	public void setRemoverEnable(boolean enabled) {
		this.getPnlCRUDButton().setRemoverEnable(enabled);
	}
	
	/**
	 * The text, tooltip and icon setters only forward their argument; this panel does not check it
	 * or keep a copy.
	 */
	public void setAlterarText(String text) {
		this.getPnlCRUDButton().setAlterarText(text);
	}

	public void setCancelarText(String text) {
		this.getPnlCRUDButton().setCancelarText(text);
	}

	public void setConsultarText(String text) {
		this.getPnlCRUDButton().setConsultarText(text);
	}

	public void setIncluirText(String text) {
		this.getPnlCRUDButton().setIncluirText(text);
		
	}

	public void setRemoverText(String text) {
		this.getPnlCRUDButton().setRemoverText(text);
	}

	public void setAlterarTooltip(String tooltip) {
		this.getPnlCRUDButton().setAlterarTooltip(tooltip);
	}

	public void setCancelarTooltip(String tooltip) {
		this.getPnlCRUDButton().setCancelarTooltip(tooltip);
	}

	public void setConsultarTooltip(String tooltip) {
		this.getPnlCRUDButton().setConsultarTooltip(tooltip);
	}

	public void setIncluirTooltip(String tooltip) {
		this.getPnlCRUDButton().setIncluirTooltip(tooltip);
		
	}

	public void setRemoverTooltip(String tooltip) {
		this.getPnlCRUDButton().setRemoverTooltip(tooltip);
	}

	
	
	/**
	 * Simula um clique no buttAlterar
	 * 
	 * @see javax.swing.AbstractButton#doClick()
	 */
	public void doClickAlterar(){
		// The doClick methods pass straight to the matching button in PnlCRUDButton, so they fire
		// whatever action that button has been given.
		this.getPnlCRUDButton().doClickAlterar();
	}
	
	/**
	 * Simula um clique no buttCancelar
	 * 
	 * @see javax.swing.AbstractButton#doClick()
	 */
	public void doClickCancelar(){
		this.getPnlCRUDButton().doClickCancelar();
	}

	/**
	 * Simula um clique no buttConsultar
	 * 
	 * @see javax.swing.AbstractButton#doClick()
	 */
	public void doClickConsultar(){
		this.getPnlCRUDButton().doClickConsultar();
	}

	/**
	 * Simula um clique no buttIncluir
	 * 
	 * @see javax.swing.AbstractButton#doClick()
	 */
	public void doClickIncluir(){
		this.getPnlCRUDButton().doClickIncluir();
	}
	
	/**
	 * Simula um clique no buttNova
	 * 
	 * @see javax.swing.AbstractButton#doClick()
	 */
	public void doClickNova(){
		this.getPnlCRUDButton().doClickNova();
	}

	/**
	 * Simula um clique no buttRemover
	 * 
	 * @see javax.swing.AbstractButton#doClick()
	 */
	public void doClickRemover(){
		this.getPnlCRUDButton().doClickRemover();
	}

	
	/**
	 * This group of overloads takes a path string; the ImageIcon overloads further down take an
	 * already loaded icon. Both forward to PnlCRUDButton unchanged.
	 */
	public void setAlterarIcon(String iconPath){
		this.getPnlCRUDButton().setAlterarIcon(iconPath);
	}

	public void setCancelarIcon(String iconPath){
		this.getPnlCRUDButton().setCancelarIcon(iconPath);
	}

	public void setConsultarIcon(String iconPath){
		this.getPnlCRUDButton().setConsultarIcon(iconPath);
	}

	public void setIncluirIcon(String iconPath){
		this.getPnlCRUDButton().setIncluirIcon(iconPath);
	}

	public void setRemoverIcon(String iconPath){
		this.getPnlCRUDButton().setRemoverIcon(iconPath);
	}

	/**
	 * Método para colocar um serviço no botão de <b>Alterar</b>.	
	 * @param actionName
	 * @param frmGeneric
	 */
	public void setAlterarAction(String actionName, IEntidadeLogado frmGeneric){
		// The action name and IEntidadeLogado are handed to PnlCRUDButton as given, and
		// PnlCRUDButton binds them to the Alterar button.
		this.getPnlCRUDButton().setAlterarAction(actionName, frmGeneric);
	}
	
	public void setAlterarIcon(ImageIcon alterarIcon){
		this.getPnlCRUDButton().setAlterarIcon(alterarIcon);
	}

	public void setAlterarMnemonic(char key){
		this.getPnlCRUDButton().setAlterarMnemonic(key);
	}
	
	public void setAlterarVisible(boolean visible){
		this.getPnlCRUDButton().setAlterarVisible(visible);
	}
	
	public void setCancelarAction(String actionName, IEntidadeLogado frmGeneric){
		this.getPnlCRUDButton().setCancelarAction(actionName, frmGeneric);
	}
	
	public void setCancelarIcon(ImageIcon cancelarIcon){
		this.getPnlCRUDButton().setCancelarIcon(cancelarIcon);
	}

	public void setCancelarMnemonic(char key){
		this.getPnlCRUDButton().setCancelarMnemonic(key);
	}
	
	public void setCancelarVisible(boolean visible){
		this.getPnlCRUDButton().setCancelarVisible(visible);
	}
	
	public void setConsultarAction(String actionName, IEntidadeLogado frmGeneric){
		this.getPnlCRUDButton().setConsultarAction(actionName, frmGeneric);
	}

	public void setConsultarIcon(ImageIcon consultarIcon){
		this.getPnlCRUDButton().setConsultarIcon(consultarIcon);
	}
	
	public void setConsultarMnemonic(char key){
		this.getPnlCRUDButton().setConsultarMnemonic(key);
	}
	
	public void setConsultarVisible(boolean visible){
		this.getPnlCRUDButton().setConsultarVisible(visible);
	}

	public void setIncluirAction(String actionName, IEntidadeLogado frmGeneric){
		this.getPnlCRUDButton().setIncluirAction(actionName, frmGeneric);
	}

	public void setIncluirIcon(ImageIcon incluirIcon){
		this.getPnlCRUDButton().setIncluirIcon(incluirIcon);
	}

	public void setIncluirMnemonic(char key){
		this.getPnlCRUDButton().setIncluirMnemonic(key);
	}
	
	public void setIncluirVisible(boolean visible){
		this.getPnlCRUDButton().setIncluirVisible(visible);
	}
	
	public void setNovaAction(String actionName, IEntidadeLogado frmGeneric){
		this.getPnlCRUDButton().setNovaAction(actionName, frmGeneric);
	}

	public void setNovaEnable(boolean enabled){
		this.getPnlCRUDButton().setNovaEnable(enabled);
	}

	public void setNovaIcon(String iconPath){
		this.getPnlCRUDButton().setNovaIcon(iconPath);
	}

	public void setNovaIcon(ImageIcon novaIcon){
		this.getPnlCRUDButton().setNovaIcon(novaIcon);
	}

	public void setNovaMnemonic(char key){
		this.getPnlCRUDButton().setNovaMnemonic(key);
	}

	public void setNovaText(String text){
		this.getPnlCRUDButton().setNovaText(text);
	}

	public void setNovaTooltip(String tooltip){
		this.getPnlCRUDButton().setNovaTooltip(tooltip);
	}

	public void setNovaVisible(boolean visible){
		this.getPnlCRUDButton().setNovaVisible(visible);
	}
	
	public void setRemoverAction(String actionName, IEntidadeLogado frmGeneric){
		this.getPnlCRUDButton().setRemoverAction(actionName, frmGeneric);
	}
	
	public void setRemoverIcon(ImageIcon removerIcon){
		this.getPnlCRUDButton().setRemoverIcon(removerIcon);
	}
	
	public void setRemoverMnemonic(char key){
		this.getPnlCRUDButton().setRemoverMnemonic(key);
	}
	
	public void setRemoverVisible(boolean visible){
		this.getPnlCRUDButton().setRemoverVisible(visible);
	}
	
	/**
	 * Looks up an extra button by its tag in PnlCRUDButton; what happens for an unknown tag
	 * depends on PnlCRUDButton.
	 */
	public JButton getAdditionalButton(String tag) {
		return this.getPnlCRUDButton().getAdditionalButton(tag);
	}

	@Override
	public void removeAll() {
		// First detaches the button row and the scroll pane from this panel, then clears listeners
		// and children inside each one.
		super.removeAll();
		// Reads the fields directly instead of through the getters; both are non-null here because
		// the constructor's call to initialize created them.
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jScrollPane.getViewport());
		SwingUtils.removeAllListeners(jScrollPane);
		// The pnlCRUDButton field is not reset to null, so delegate calls made after removeAll
		// still reach this detached button row rather than creating a new one.
		pnlCRUDButton.removeAll();
		// Clearing the viewport drops the inner panel added by addPnlInner, so the scroll pane no
		// longer references it.
		jScrollPane.getViewport().removeAll();
		jScrollPane.removeAll();
	}

	@Override
	public void buttAlterarClicked() {
		// The IPnlCRUDButton methods that follow forward to the same button row as the setters, so
		// a programmatic click takes the same path as a user click.
		this.getPnlCRUDButton().buttAlterarClicked();
	}

	@Override
	public void buttCancelarClicked() {
		this.getPnlCRUDButton().buttCancelarClicked();		
	}

	@Override
	public void buttIncluirClicked() {
		this.getPnlCRUDButton().buttIncluirClicked();		
	}

	@Override
	public void buttNovaClicked() {
		this.getPnlCRUDButton().buttNovaClicked();		
	}

	@Override
	public void buttRemoverClicked() {
		this.getPnlCRUDButton().buttRemoverClicked();		
	}

	@Override
	public void resetButtons() {
		this.getPnlCRUDButton().resetButtons();		
	}

	/**
	 * Sets a message key with no parameters; the overload below also passes an array of parameters
	 * along with the key.
	 */
	@Override
	public void setRemoverMessage(String messageKey) {
		this.getPnlCRUDButton().setRemoverMessage(messageKey);		
	}

	@Override
	public void setRemoverMessage(String messageKey, String[] parameters) {
		this.getPnlCRUDButton().setRemoverMessage(messageKey, parameters);		
	}

	@Override
	public void setFecharEnable(boolean enabled) {
		// The Fechar button is enabled or disabled only through this interface method, because
		// this panel has no matching text or icon setters for it.
		this.getPnlCRUDButton().setFecharEnable(enabled);
	}
}
