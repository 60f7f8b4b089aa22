/*
 * Builds the standard row of CRUD buttons (Nova, Incluir, Alterar, Remover, Consultar, Cancelar,
 * Fechar), plus a nested panel for extra buttons, and sends their clicks to the owning FrmGeneric
 * as action events. The constructor reads GenericPnlInit once to decide which buttons show, which
 * action command each carries and which start enabled. The update permission of
 * MainClass.appMain.user gates the editing buttons. After construction, the owning screen drives
 * the enabled states through the buttXxxClicked and resetButtons methods, and some of these write
 * the screen status back into the shared GenericPnlInit. Remover works differently: its own
 * listener builds a confirmation text from FrmGeneric's remove messages and forwards the event
 * only when the user answers yes.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.desktop.framework.action.InternalFrameCloseAction;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.IEntidadeLogado;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.common.util.StringUtils;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Implements IPnlCRUDButton so screens can show, enable, relabel and rewire each button without
 * reaching the JButtons. The buttons stay private and are created lazily by their getters.
 */
public class PnlCRUDButton extends JPanel implements IPnlCRUDButton{
	private static final long serialVersionUID = 2482267964611804593L;

	/**
	 * Owner form. It is registered as the ActionListener of every button that has a command, so
	 * its actionPerformed dispatches on the action command. It also supplies the arrays used to
	 * build the remove confirmation.
	 */
	private FrmGeneric frmGeneric;
	
	/**
	 * Configuration read by the constructor and getButtFechar. It may be null there, but
	 * buttIncluirClicked, buttAlterarClicked, buttNovaClicked, buttCancelarClicked and
	 * resetButtons dereference it without a check.
	 */
	private GenericPnlInit genericInit;
	
	/**
	 * Fallback listener for Fechar, used when genericInit gives no close command.
	 */
	private InternalFrameCloseAction closeAction;

	/**************************************************************************
	* Default Buttons
	**************************************************************************/

    private JButton buttIncluir = null;
    private JButton buttAlterar = null;
    private JButton buttRemover = null;
    private JButton buttConsultar = null;
    private JButton buttFechar = null;
    private JButton buttCancelar = null;
    private JButton buttNova = null;
    /**
     * Nested panel that holds the buttons added through includeButton. It is added first in
     * initialize, so extra buttons sit left of the standard ones.
     */
    private JPanel pnlNewButtons = null;

    /**
     * Maps each extra button's action command to the button. It stays null until the first
     * addNewButton call. A second button with the same command replaces the first in the map,
     * while both remain on the panel.
     */
    private Hashtable additionalButtons = null;

    /**************************************************************************
	* Construtor 
	**************************************************************************/

    public PnlCRUDButton(FrmGeneric pai, GenericPnlInit genericInit){
    	super();
    	this.frmGeneric = pai;
    	this.genericInit = genericInit;
    	// closeAction must exist before initialize, because initialize calls getButtFechar, which
    	// may pick closeAction as Fechar's listener.
    	closeAction = new InternalFrameCloseAction(pai);
    	initialize();

    	// Without genericInit, every button except Fechar is hidden and no commands are wired, and
    	// Fechar then always uses closeAction.
    	if (genericInit != null)
    	{
	        // Incluir, Alterar, Remover and Nova need both the screen flag and the user's update
	        // permission, while Consultar and Cancelar need only the flag. For example, a user
	        // without update permission never sees Incluir, even with isShowIncluir true.
	        this.setIncluirVisible(genericInit.isShowIncluir() && MainClass.appMain.user.isUserAllowedUpdate());
	        this.setAlterarVisible(genericInit.isShowAlterar() && MainClass.appMain.user.isUserAllowedUpdate());
	        this.setConsultarVisible(genericInit.isShowConsultar());
	        this.setRemoverVisible(genericInit.isShowExcluir() && MainClass.appMain.user.isUserAllowedUpdate());
	        this.setCancelarVisible(genericInit.isShowCancelar());
	        this.setNovaVisible(genericInit.isShowNova() && MainClass.appMain.user.isUserAllowedUpdate());

	        this.setIncluirAction(genericInit.getActionIncluir(), pai);
	        this.setAlterarAction(genericInit.getActionAlterar(), pai);
	        this.setConsultarAction(genericInit.getActionConsultar(), pai);
	        // Remover only gets a command here, not frmGeneric as a listener. The listener added
	        // in getButtRemover shows the confirmation and forwards the event itself, so the
	        // command reaches frmGeneric only after a yes.
	        this.getButtRemover().setActionCommand(genericInit.getActionExcluir());
	        this.setCancelarAction(genericInit.getActionCancelar(), pai);
	        this.setNovaAction(genericInit.getActionNova(), pai);

	        // When isScreenAlterar is true, Remover, Alterar and Nova start enabled and Incluir
	        // starts disabled. Otherwise it is the reverse.
	        if (genericInit.isScreenAlterar())
	        {
		        this.setRemoverEnable(true);
		        this.setAlterarEnable(true);
		        this.setIncluirEnable(false);
		        this.setNovaEnable(true);
	        } else {
	        	this.setRemoverEnable(false);
		        this.setAlterarEnable(false);
		        this.setIncluirEnable(true);
		        this.setNovaEnable(false);
	        }
    	} else {
    		this.setIncluirVisible(false);
	        this.setAlterarVisible(false);
	        this.setConsultarVisible(false);
	        this.setRemoverVisible(false);
	        this.setCancelarVisible(false);
	        this.setNovaVisible(false);
    	}
    	
    	// Runs last so that its read-only check overrides the enable states set above.
    	verificaCompetenciaLiberada();        
    }

    /**************************************************************************
	* Default Buttons
	**************************************************************************/

    private void initialize(){

        // The outer row is right-aligned with a 5 pixel vertical gap. The order of the adds below
        // fixes the left-to-right order of the buttons.
        FlowLayout fl = new FlowLayout();
        this.setLayout(fl);
        this.setSize(300, 200);
        fl.setVgap(5);
        fl.setAlignment(FlowLayout.RIGHT);

        this.add(getPnlNewButtons(), null);
        this.add(getButtNova(), null);
        this.add(getButtIncluir(), null);
        this.add(getButtAlterar(), null);
        this.add(getButtRemover(), null);
        this.add(getButtConsultar(), null);
        this.add(getButtCancelar(), null);
        this.add(getButtFechar(), null);
    }

	/**
	 * Disables Incluir and enables every other button except Consultar, which is left unchanged.
	 * It then writes true into the shared genericInit through setScreenStatus, where any other
	 * holder of that object sees it.
	 */
	@Override
	public void buttIncluirClicked()
	{
		this.buttIncluir.setEnabled(false);
		this.buttAlterar.setEnabled(true);
		this.buttRemover.setEnabled(true);
		this.buttCancelar.setEnabled(true);
		this.buttFechar.setEnabled(true);
		this.buttNova.setEnabled(true);

		this.genericInit.setScreenStatus(true);
	}

	/**
	 * Leaves exactly the same button states as buttIncluirClicked and likewise writes true into
	 * genericInit.
	 */
	@Override
	public void buttAlterarClicked()
	{
		this.buttIncluir.setEnabled(false);
		this.buttAlterar.setEnabled(true);
		this.buttRemover.setEnabled(true);
		this.buttCancelar.setEnabled(true);
		this.buttFechar.setEnabled(true);
		this.buttNova.setEnabled(true);

		this.genericInit.setScreenStatus(true);
	}

	/**
	 * Only Fechar and Nova stay enabled, and Consultar is left unchanged. Unlike the insert, edit
	 * and new handlers, it does not write a screen status into genericInit.
	 */
	@Override
	public void buttRemoverClicked()
	{
		this.buttIncluir.setEnabled(false);
		this.buttAlterar.setEnabled(false);
		this.buttRemover.setEnabled(false);
		this.buttCancelar.setEnabled(false);
		this.buttFechar.setEnabled(true);
		this.buttNova.setEnabled(true);
	}

	/**
	 * Picks the same split on isScreenAlterar that the constructor uses for Remover, Alterar,
	 * Incluir and Nova. Cancelar and Fechar are enabled in both branches.
	 */
	@Override
	public void buttCancelarClicked()
	{
		if (genericInit.isScreenAlterar())
		{
			this.buttIncluir.setEnabled(false);
			this.buttAlterar.setEnabled(true);
			this.buttCancelar.setEnabled(true);
			this.buttFechar.setEnabled(true);
			this.buttNova.setEnabled(true);
			this.buttRemover.setEnabled(true);
		} else {
			this.buttIncluir.setEnabled(true);
			this.buttAlterar.setEnabled(false);
			this.buttCancelar.setEnabled(true);
			this.buttFechar.setEnabled(true);
			// Nova is disabled here, while resetButtons enables it in the same branch. That is the
			// only difference between the two methods.
			this.buttNova.setEnabled(false);
			this.buttRemover.setEnabled(false);
		}
	}

	/**
	 * Only Incluir, Cancelar and Fechar stay enabled, and false is written into genericInit
	 * through setScreenStatus.
	 */
	@Override
	public void buttNovaClicked()
	{
		this.buttIncluir.setEnabled(true);
		this.buttAlterar.setEnabled(false);
		this.buttRemover.setEnabled(false);
		this.buttCancelar.setEnabled(true);
		this.buttFechar.setEnabled(true);
		this.buttNova.setEnabled(false);

		this.genericInit.setScreenStatus(false);
	}

	/**
	 * Follows the same branching as buttCancelarClicked on isScreenAlterar, except that the
	 * non-alterar branch leaves Nova enabled.
	 */
	@Override
	public void resetButtons()
	{
		if (genericInit.isScreenAlterar())
		{
			this.buttIncluir.setEnabled(false);
			this.buttAlterar.setEnabled(true);
	        this.buttRemover.setEnabled(true);
	        this.buttCancelar.setEnabled(true);
	        this.buttFechar.setEnabled(true);
	        this.buttNova.setEnabled(true);
		} else {
			this.buttIncluir.setEnabled(true);
			this.buttAlterar.setEnabled(false);
	        this.buttRemover.setEnabled(false);
	        this.buttCancelar.setEnabled(true);
	        this.buttFechar.setEnabled(true);
	        this.buttNova.setEnabled(true);
		}
	}

	/** Incluir botão bean **/
	public void includeButton(String text, String image, String command, String toolTipText, Character mnemonic, boolean alwaysVisible){
		// A imagem do botão é um path
		JButton button = SwingUtils.getDefaultJButton();
		// text and toolTipText are MessagesApplication keys, resolved in loadDefaultButton. image
		// is a path passed to SwingUtils.loadImageIcon.
		button = this.loadDefaultButton(button, text, SwingUtils.loadImageIcon(image), command, toolTipText, mnemonic);
		this.addNewButton(button, alwaysVisible);
	}

	/** Incluir botão bean **/
	public void includeButton(String text, ImageIcon image, String command, String toolTipText, Character mnemonic, boolean alwaysVisible){
		// A imagem do botão é uma imagem classe ImageIcon
		JButton button = SwingUtils.getDefaultJButton();
		// The icon is used as given, so a null image leaves the button with whatever icon the
		// factory set.
		button = this.loadDefaultButton(button, text, image, command, toolTipText, mnemonic);
		this.addNewButton(button, alwaysVisible);
	}

	/** Incluir botão bean **/
	public void includeButton(ImageIcon image, String command, String toolTipText, Character mnemonic, boolean alwaysVisible){
		// A imagem do botão é uma imagem classe ImageIcon e não possui texto
		JButton button = SwingUtils.getDefaultIconOnlyJButton();
		// No text is set. When the command is blank, loadDefaultButton sets none, and the map key
		// in addNewButton becomes whatever getActionCommand returns for that button; for a JButton
		// without a command, that is its text.
		button = this.loadDefaultButton(button, null, image, command, toolTipText, mnemonic);
		this.addNewButton(button, alwaysVisible);
	}

	/** Incluir botão bean **/
	public void includeButton(String image, String command, String toolTipText, Character mnemonic, boolean alwaysVisible){
		// A imagem do botão é uma path e não possui texto
		JButton button = SwingUtils.getDefaultIconOnlyJButton();
		// loadDefaultButton attaches frmGeneric only when the command is non-blank. A button added
		// without a command has no frmGeneric listener.
		button = this.loadDefaultButton(button, null, SwingUtils.loadImageIcon(image), command, toolTipText, mnemonic);
		this.addNewButton(button, alwaysVisible);
	}


	/** Incluir botão **/
    private void addNewButton(JButton button, boolean alwaysVisible){
    	// The table is created on first use. Storing the button under its action command is what
    	// lets getAdditionalButton find it later.
    	if (additionalButtons == null){
    		additionalButtons = new Hashtable();
    	}
    	additionalButtons.put(button.getActionCommand(), button);
    	this.getPnlNewButtons().add(button,null);

    	// alwaysVisible skips the permission check. Otherwise the button shows only for users
    	// allowed to update, the same rule the constructor applies to the editing buttons.
    	if (alwaysVisible)
    	{
    		button.setVisible(true);
    	} else {
	    	// Apenas os usuários com permissão de alteração poderão utilizar os botões
	    	if (!MainClass.appMain.user.isUserAllowedUpdate())
	    	{
	    		button.setVisible(false);
	    	} else {
	    		button.setVisible(true);
	    	}
    	}
    }

    /** Retorna o botão adicional pelo comando de ação **/
	@Override
    public JButton getAdditionalButton(String name){
    	// Returns null for an unknown command. The table only exists after the first includeButton
    	// call, so at least one extra button must have been added before a lookup.
    	if (additionalButtons.containsKey(name)){
    		return (JButton) additionalButtons.get(name);
    	} else {
    		return null;
    	}
    }

    /** Carregar um botão com comportamente padrão **/
	private JButton loadDefaultButton(JButton button, String name, ImageIcon img, String comando, String tip, Character mnemonic){
		// Each property is applied only when non-null and, for strings, non-blank, so the
		// factory's defaults remain otherwise. A command of only spaces therefore leaves the
		// button without a command and without frmGeneric as a listener.
		if ((comando != null) && (!comando.trim().equals("")))
		{
			button.addActionListener(this.frmGeneric);
			button.setActionCommand(comando);
		}
		if ((name != null) &&  (!name.trim().equals("")))
			button.setText(MessagesApplication.getString(name));
		if (img != null)
			button.setIcon(img);
		if ((tip != null) && (!tip.trim().equals("")))
			button.setToolTipText(MessagesApplication.getString(tip));
		if (mnemonic != null)
			button.setMnemonic(mnemonic.charValue());
		return button;
	}

	/**************************************************************************
	* Button Incluir
	**************************************************************************/

    private JButton getButtIncluir(){
        // The first call, from initialize, builds the button. Later calls and the property setters
        // reuse it. Default labels come from MessagesFramework keys, while the setText and
        // setTooltip setters take MessagesApplication keys.
        if (buttIncluir == null){
            buttIncluir = SwingUtils.getDefaultJButton();
            buttIncluir.setText(MessagesFramework.getString("GENERAL.INCLUDE"));
            buttIncluir.setToolTipText(MessagesFramework.getString("GENERAL.INCLUDE_TOOLTIP"));
            buttIncluir.setIcon(SwingUtils.loadImageIcon("Add16.gif"));
            buttIncluir.setMnemonic('I');
            buttIncluir.setName("BUTT_INCLUIR");
        }
        return buttIncluir;
    }

    /**************************************************************************
	* Button Editar
	**************************************************************************/

    private JButton getButtAlterar(){
        if (buttAlterar == null){
            buttAlterar = SwingUtils.getDefaultJButton();
            buttAlterar.setIcon(SwingUtils.loadImageIcon("Edit16.gif"));
            buttAlterar.setMnemonic('A');
            buttAlterar.setText(MessagesFramework.getString("GENERAL.UPDATE"));
            buttAlterar.setToolTipText(MessagesFramework.getString("GENERAL.UPDATE_TOOLTIP"));
            buttAlterar.setName("BUTT_ALTERAR");
        }
        return buttAlterar;
    }

    /**************************************************************************
	* Button Remover
	**************************************************************************/

    private JButton getButtRemover(){
        if (buttRemover == null){
            buttRemover = SwingUtils.getDefaultJButton();
            buttRemover.setText(MessagesFramework.getString("GENERAL.DELETE"));
            buttRemover.setToolTipText(MessagesFramework.getString("GENERAL.DELETE_TOOLTIP"));
            buttRemover.setIcon(SwingUtils.loadImageIcon("Delete16.gif"));
            buttRemover.setMnemonic('R');
            buttRemover.setName("BUTT_REMOVER");
            // The confirmation listener is attached once, when the button is built. Every click,
            // including doClickRemover, goes through the dialog before frmGeneric sees the event.
            buttRemover.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                	// If messageFormat throws SfingeScreenException, the controller has already
                	// shown the failure; it is logged here and the event is not forwarded.
                	try {
                		String message = messageFormat();
                		
                		// Only YES_OPTION forwards the original event, with Remover's action
                		// command, to frmGeneric. Any other answer drops the click.
                		int option = JOptionPaneBR.showConfirmDialog(frmGeneric, message, MessagesFramework.getString("FRAMEWORK_AVISO"), JOptionPane.YES_NO_OPTION);
	                	if (option == JOptionPane.YES_OPTION)
	                	{
	                		frmGeneric.actionPerformed(e);
	                	}
                	} catch (SfingeScreenException ex)
	            	{
                		// Erro inesperado
                		LogManager.logError(ex.getMessage(),ex);
	            	}
                }
            });
        }
        return buttRemover;
    }

	/**
	 * Builds the confirmation from three arrays supplied by frmGeneric: message keys, counts
	 * matching them by index, and suffix keys. For example, keys {"K1","K2"} with counts {"3","0"}
	 * pass isValidMessage because of "3". The result is the MSG_EXCLUIR_PREFIXO text, a space,
	 * "\n3 " plus K1's text (K2 is dropped for its "0"), a space, then the MSG_EXCLUIR_SUFIXO
	 * text. If every count is empty or "0", only the FRAMEWORK_CONFIRMA text is returned.
	 */
	protected String messageFormat() throws SfingeScreenException
	{
		StringBuffer retorno = new StringBuffer();
		String [] message = frmGeneric.getRemoveMessage();
    	String [] messageParam = frmGeneric.getRemoveMessageParameters();
    	String [] messageSufixo = frmGeneric.getRemoveMessageParametersSufixo();

    	String messagePrefixoOk = MessagesApplication.getString("MSG_EXCLUIR_PREFIXO");
    	// Suffix keys are translated first and passed as the parameters of MSG_EXCLUIR_SUFIXO.
    	// When there are no suffixes, a single empty string is passed.
    	String messageSufixoOk = MessagesApplication.getString("MSG_EXCLUIR_SUFIXO", getMessageApplication(messageSufixo)); 
        if (isValidMessage(message, messageParam))
        {
        	retorno.append(messagePrefixoOk).append(" ").append(messageFormatParameter(message, messageParam)).append(" ").append(messageSufixoOk);
        } 
        else
        {
        	retorno.append(MessagesApplication.getString("FRAMEWORK_CONFIRMA"));
        }
		return retorno.toString();
	}

	/**
	 * Translates each key through MessagesApplication into a new array of the same length. A null
	 * or empty input yields {""}, so the caller always has one parameter to pass.
	 */
	private String[] getMessageApplication(String[] messageSufixo) {
    	if (messageSufixo != null && messageSufixo.length != 0)
    	{
	    	String[] retorno = new String[messageSufixo.length];
	    	for(int i = 0; i < messageSufixo.length; i++)
	    	{
	    		retorno[i] = MessagesApplication.getString(messageSufixo[i]);
	    	}
	    	return retorno;
    	} else {
    		return new String[]{""};
    	}
	}

	/**
	 * Returns true as soon as one count, within the length of the shorter array, is non-empty and
	 * not "0". If either array is null or empty, the result is false.
	 */
	private boolean isValidMessage(String[] message, String[] messageParam) {
		if (message != null && messageParam != null && message.length > 0 && messageParam.length > 0)
		{
			boolean retorno = false;
			for(int i = 0; i < message.length && i < messageParam.length ; i++)
			{
				if (messageParam[i].length() > 0 && !messageParam[i].equalsIgnoreCase("0"))
				{
					retorno = true;
					break;
				}
			}
			return retorno;
		} else {
			return false;
		}
	}

	/**
	 * Each count that is not "0" (case-insensitive) becomes its own line: a newline, the count, a
	 * space and the translated key. The loop stops at the shorter array, and an empty count is not
	 * skipped, which gives a line with just a space and the text.
	 */
	private String messageFormatParameter(String[] message, String[] messageParam)
    {
    	StringBuffer retorno = new StringBuffer();
    	for(int i = 0; i < message.length && i < messageParam.length ; i++)
		{
    		if (!messageParam[i].equalsIgnoreCase("0"))
    		{
    			retorno.append("\n");
	    		retorno.append(messageParam[i]).append(" ").append(MessagesApplication.getString(message[i]));
    		}
		}
    	return retorno.toString();
    }

    /**************************************************************************
	* Button Ver
	**************************************************************************/

    private JButton getButtConsultar(){
        if (buttConsultar == null){
            buttConsultar = SwingUtils.getDefaultJButton();
            buttConsultar.setText(MessagesFramework.getString("GENERAL.DETAILS"));
            buttConsultar.setToolTipText(MessagesFramework.getString("GENERAL.DETAILS_TOOLTIP"));
            buttConsultar.setIcon(SwingUtils.loadImageIcon("Find16.gif"));
            buttConsultar.setMnemonic('C');
            buttConsultar.setName("BUTT_CONSULTAR");
        }
        return buttConsultar;
    }

    /**************************************************************************
	* Button Cancelar
	**************************************************************************/

    private JButton getButtCancelar(){
        if (buttCancelar == null){
            buttCancelar = SwingUtils.getDefaultJButton();
            buttCancelar.setText(MessagesFramework.getString("GENERAL.CANCEL"));
            buttCancelar.setToolTipText(MessagesFramework.getString("GENERAL.CANCEL_TOOLTIP"));
            buttCancelar.setIcon(SwingUtils.loadImageIcon("cancel.gif"));
            buttCancelar.setMnemonic('L');
            buttCancelar.setName("BUTT_CANCELAR");
        }
        return buttCancelar;
    }

    /**************************************************************************
	* Button Nova
	**************************************************************************/

    private JButton getButtNova(){
        if (buttNova == null){
            buttNova = SwingUtils.getDefaultJButton();
            buttNova.setText(MessagesFramework.getString("GENERAL.NEW"));
            buttNova.setToolTipText(MessagesFramework.getString("GENERAL.NEW_TOOLTIP"));
            buttNova.setIcon(SwingUtils.loadImageIcon("new.gif"));
            buttNova.setMnemonic('N');
            buttNova.setName("BUTT_NOVO");
        }
        return buttNova;
    }

    /**************************************************************************
	* Button Sair
	**************************************************************************/

    private JButton getButtFechar(){
        if (buttFechar == null){
            buttFechar = SwingUtils.getDefaultJButton();
            // A non-empty actionFechar sends Fechar's clicks to frmGeneric with that command;
            // otherwise closeAction handles them. This is decided once, when the button is built,
            // so later changes to genericInit do not rewire it.
            if ((genericInit != null) && (genericInit.getActionFechar() != null) && (! genericInit.getActionFechar().equals("")) )
            {
            	buttFechar.addActionListener(this.frmGeneric);
            	buttFechar.setActionCommand(genericInit.getActionFechar());
            } else {
            	buttFechar.addActionListener(this.closeAction);
            }
            buttFechar.setText(MessagesFramework.getString("GENERAL.CLOSE"));
            buttFechar.setIcon(SwingUtils.loadImageIcon("close.gif"));
            buttFechar.setName("BUTT_FECHAR");
        }
        return buttFechar;
    }

	/**************************************************************************
	* Cliques programáticos nos botões
	**************************************************************************/

	@Override
	public void doClickIncluir(){
		// doClick fires the same listeners as a real click, but a disabled button's model ignores
		// the press. After readOnly, for example, this does nothing.
		this.getButtIncluir().doClick();
	}

	@Override
	public void doClickAlterar(){
		this.getButtAlterar().doClick();
	}

	@Override
	public void doClickRemover(){
		// Goes through the confirmation listener, so the dialog appears before frmGeneric gets the
		// event.
		this.getButtRemover().doClick();
	}

	@Override
	public void doClickConsultar(){
		this.getButtConsultar().doClick();
	}

	@Override
	public void doClickCancelar(){
		this.getButtCancelar().doClick();
	}

	@Override
	public void doClickNova(){
		this.getButtNova().doClick();
	}

    /**************************************************************************
	* Button Incluir - Propriedades
	**************************************************************************/

    /**************** Incluir Button - VISIBLE ***************/
    /** Set true para mostrar, false para esconder o botão */
    @Override
	public void setIncluirVisible(boolean visible){
        this.getButtIncluir().setVisible(visible);
    }
    /***************** Incluir Button - ENABLE ***************/
    /** Set true para enable, false para disable o botão */
    @Override
	public void setIncluirEnable(boolean enable){
        this.getButtIncluir().setEnabled(enable);
    }

    /******************* Incluir Button - ACTION **************/
    /** Set o evento que será disparado */
    @Override
	public void setIncluirAction(String acao, IEntidadeLogado pai){
        // Each call registers frmGeneric again, and Swing keeps duplicate listeners, so two calls
        // mean frmGeneric receives every click twice. The new command replaces the old one.
        this.getButtIncluir().addActionListener(this.frmGeneric);
        this.getButtIncluir().setActionCommand(acao);
    }
    /****************** Incluir Button - TEXT *****************/
    /** Set o texto que está dentro do botão */
    @Override
	public void setIncluirText(String text){
        // text is a MessagesApplication key, not a literal label.
        this.getButtIncluir().setText(MessagesApplication.getString(text));
    }
    /****************** Incluir Button -MNEMONIC *************/
    /** Set o atalho do botão */
    @Override
	public void setIncluirMnemonic(char mnemonic){
        this.getButtIncluir().setMnemonic(mnemonic);
    }
    /****************** Incluir Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setIncluirIcon(ImageIcon image){
        this.getButtIncluir().setIcon(image);
    }
    /** Set a imagem que param */
    @Override
	public void setIncluirIcon(String path){
        this.getButtIncluir().setIcon(SwingUtils.loadImageIcon(path));
    }
    /** Set o Tooltip que param */
    @Override
	public void setIncluirTooltip(String text){
        this.getButtIncluir().setToolTipText(MessagesApplication.getString(text));
    }

    /**************************************************************************
	* Button Alterar - Propriedades
	**************************************************************************/

    /**************** Alterar Button - VISIBLE ***************/
    /** Set true para mostrar, false para esconder o botão */
    @Override
	public void setAlterarVisible(boolean visible){
        this.getButtAlterar().setVisible(visible);
    }
    /***************** Alterar Button - ENABLE ***************/
    /** Set true para enable, false para disable o botão */
    @Override
	public void setAlterarEnable(boolean enable){
        this.getButtAlterar().setEnabled(enable);
    }

    /******************* Alterar Button - ACTION **************/
    /** Set o evento que será disparado */
    @Override
	public void setAlterarAction(String acao, IEntidadeLogado pai){
        // Each call adds another frmGeneric registration, as setIncluirAction does.
        this.getButtAlterar().addActionListener(this.frmGeneric);
        this.getButtAlterar().setActionCommand(acao);
    }
    /****************** Alterar Button - TEXT *****************/
    /** Set o texto que está dentro do botão */
    @Override
	public void setAlterarText(String text){
        this.getButtAlterar().setText(MessagesApplication.getString(text));
    }
    /****************** Alterar Button -MNEMONIC *************/
    /** Set o atalho do botão */
    @Override
	public void setAlterarMnemonic(char mnemonic){
        this.getButtAlterar().setMnemonic(mnemonic);
    }
    /****************** Alterar Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setAlterarIcon(ImageIcon image){
        this.getButtAlterar().setIcon(image);
    }
    /** Set a imagem que param */
    @Override
	public void setAlterarIcon(String path){
        this.getButtAlterar().setIcon(SwingUtils.loadImageIcon(path));
    }
    /** Set o Tooltip que param */
    @Override
	public void setAlterarTooltip(String text){
        this.getButtAlterar().setToolTipText(MessagesApplication.getString(text));
    }



    /**************************************************************************
	* Button Consultar - Propriedades
	**************************************************************************/

    /** Set true para mostrar, false para esconder o botão */
    @Override
	public void setConsultarVisible(boolean visible){
        this.getButtConsultar().setVisible(visible);
    }

    /** Set o evento que será disparado */
    @Override
	public void setConsultarAction(String acao, IEntidadeLogado pai){
        // Each call adds another frmGeneric registration, as setIncluirAction does.
        this.getButtConsultar().addActionListener(this.frmGeneric);
        this.getButtConsultar().setActionCommand(acao);
    }

    /** Set true para enable, false para disable o botão */
    @Override
	public void setConsultarEnable(boolean enable){
        this.getButtConsultar().setEnabled(enable);
    }

    /** Set o texto que está dentro do botão */
    @Override
	public void setConsultarText(String text){
        this.getButtConsultar().setText(MessagesApplication.getString(text));
    }
    /****************** Consultar Button -MNEMONIC *************/
    /** Set o atalho do botão */
    @Override
	public void setConsultarMnemonic(char mnemonic){
        this.getButtConsultar().setMnemonic(mnemonic);
    }
    /****************** Consultar Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setConsultarIcon(ImageIcon image){
        this.getButtConsultar().setIcon(image);
    }
    /****************** Consultar Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setConsultarIcon(String path){
        this.getButtConsultar().setIcon(SwingUtils.loadImageIcon(path));
    }
    /****************** Consultar Button - TOOLTIP ****************/
    /** Set o Tooltip que param */
    @Override
	public void setConsultarTooltip(String text){
        this.getButtConsultar().setToolTipText(MessagesApplication.getString(text));
    }


    /**************************************************************************
	* Button Remover - Propriedades
	**************************************************************************/

    @Override
	public void setRemoverVisible(boolean visible){
        this.getButtRemover().setVisible(visible);
    }

    /** Set o evento que será disparado */
    @Override
	public void setRemoverAction(String acao, IEntidadeLogado pai){
        // Like the constructor, this only sets Remover's command. The confirmation listener added
        // in getButtRemover forwards the event to frmGeneric after a yes.
        this.getButtRemover().setActionCommand(acao);
    }

    /** Set true para enable, false para disable o botão */
    @Override
	public void setRemoverEnable(boolean enable){
        this.getButtRemover().setEnabled(enable);
    }

    /** Set o texto que está dentro do botão */
    @Override
	public void setRemoverText(String text){
        this.getButtRemover().setText(MessagesApplication.getString(text));
    }
    /****************** Removerr Button -MNEMONIC *************/
    /** Set o atalho do botão */
    @Override
	public void setRemoverMnemonic(char mnemonic){
        this.getButtRemover().setMnemonic(mnemonic);
    }
    /****************** Remover Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setRemoverIcon(ImageIcon image){
        this.getButtRemover().setIcon(image);
    }
    /****************** Remover Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setRemoverIcon(String path){
        this.getButtRemover().setIcon(SwingUtils.loadImageIcon(path));
    }
    /****************** Remover Button - TOOLTIP ****************/
    /** Set o Tooltip que param */
    @Override
	public void setRemoverTooltip(String text){
        this.getButtRemover().setToolTipText(MessagesApplication.getString(text));
    }

    /**************************************************************************
	* Button Cancelar - Propriedades
	**************************************************************************/

    @Override
	public void setCancelarVisible(boolean visible){
        this.getButtCancelar().setVisible(visible);
    }

    /** Set true para enable, false para disable o botão */
    @Override
	public void setCancelarEnable(boolean enable){
        this.getButtCancelar().setEnabled(enable);
    }

    /** Set o evento que será disparado */
    @Override
	public void setCancelarAction(String acao, IEntidadeLogado pai){
        // Each call adds another frmGeneric registration, as setIncluirAction does.
        this.getButtCancelar().addActionListener(this.frmGeneric);
        this.getButtCancelar().setActionCommand(acao);
    }

    /** Set o texto que está dentro do botão */
    @Override
	public void setCancelarText(String text){
        this.getButtCancelar().setText(MessagesApplication.getString(text));
    }
    /****************** Cancelar Button -MNEMONIC *************/
    /** Set o atalho do botão */
    @Override
	public void setCancelarMnemonic(char mnemonic){
        this.getButtCancelar().setMnemonic(mnemonic);
    }
    /****************** Cancelar Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setCancelarIcon(ImageIcon image){
        this.getButtCancelar().setIcon(image);
    }
    /****************** Cancelar Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setCancelarIcon(String path){
        this.getButtCancelar().setIcon(SwingUtils.loadImageIcon(path));
    }
    /****************** Cancelar Button - TOOLTIP ****************/
    /** Set o Tooltip que param */
    @Override
	public void setCancelarTooltip(String text){
        this.getButtCancelar().setToolTipText(MessagesApplication.getString(text));
    }

    /**************************************************************************
	* Button Nova - Propriedades
	**************************************************************************/


    @Override
	public void setNovaVisible(boolean visible){
        this.getButtNova().setVisible(visible);
    }

    /** Set false para desabilitar, true para habilitar o botão*/
    @Override
	public void setNovaEnable(boolean enable){
        this.getButtNova().setEnabled(enable);
    }

    /** Set o evento do botão*/
    @Override
	public void setNovaAction(String acao, IEntidadeLogado pai){
        // Each call adds another frmGeneric registration, as setIncluirAction does.
        this.getButtNova().addActionListener(this.frmGeneric);
        this.getButtNova().setActionCommand(acao);
    }

    /** Set o texto que está dentro do botão */
    @Override
	public void setNovaText(String text){
        this.getButtNova().setText(MessagesApplication.getString(text));
    }
    /****************** Nova Button -MNEMONIC *************/
    /** Set o atalho do botão */
    @Override
	public void setNovaMnemonic(char mnemonic){
        this.getButtNova().setMnemonic(mnemonic);
    }
    /****************** Nova Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setNovaIcon(ImageIcon image){
        this.getButtNova().setIcon(image);
    }
    /****************** Nova Button - ICON ****************/
    /** Set a imagem que param */
    @Override
	public void setNovaIcon(String path){
        this.getButtNova().setIcon(SwingUtils.loadImageIcon(path));
    }
    /** Set o tooltip que param */
    @Override
	public void setNovaTooltip(String text){
        this.getButtNova().setToolTipText(MessagesApplication.getString(text));
    }



     /**
      * The nested row uses a zero vertical gap, so it adds no spacing of its own inside the outer
      * row's 5 pixel gap.
      */
     private JPanel getPnlNewButtons(){
        if (pnlNewButtons == null){

            FlowLayout fl = new FlowLayout();

            pnlNewButtons = new JPanel();
            pnlNewButtons.setLayout(fl);
            fl.setAlignment(FlowLayout.RIGHT);
            fl.setVgap(0);
        }
        return pnlNewButtons;
    }

	@Override
	public void setRemoverMessage(String messageKey)
	{
	}

	@Override
	public void setRemoverMessage(String messageKey, String[] parameters)
	{
	}

	
	/**
	 * Applies readOnly when either of the two checks below matches. Calling readOnly twice has the
	 * same effect as calling it once.
	 */
	private void verificaCompetenciaLiberada() {
		
		String competencia = MainClass.appMain.competencia.getCompetencia();
		System.out.println("Competencia Atual::::" + competencia);
		
		// A competencia string equal to "999999" disables the editing buttons. A null competencia
		// throws here and fails the constructor.
		if (competencia.equals("999999")) {
			readOnly();
		}
				
		// Takes the first four characters of the decimal form of getNumeroCompetencia. For
		// example, 123456 gives "1234", parsed to 1234, which does not match 2021 and leaves the
		// buttons unchanged. A number with fewer than four digits makes substring throw
		// StringIndexOutOfBoundsException.
		int anoCompetencia = Integer.parseInt(String.valueOf(MainClass.appMain.competencia.getNumeroCompetencia()).substring(0, 4)); 
		
		if (anoCompetencia == 2021) {
			readOnly();
		}
	}

	/**
	 * Only enabled states change: visibility stays as it was, and Consultar and Fechar remain
	 * usable. The state methods and resetButtons can enable these buttons again later.
	 */
	private void readOnly() {
		setIncluirEnable(false);
		setAlterarEnable(false);
		setRemoverEnable(false);
		setCancelarEnable(false);
		setNovaEnable(false);
	}

	/**
	 * Extends Container.removeAll by also stripping listeners from this panel, the buttons and
	 * pnlNewButtons, and by clearing their children. It relies on the buttons already existing,
	 * which initialize guarantees in the constructor.
	 */
	@Override
	public void removeAll()
	{
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(this.buttIncluir);
		SwingUtils.removeAllListeners(this.buttAlterar);
		SwingUtils.removeAllListeners(this.buttConsultar);
		SwingUtils.removeAllListeners(this.buttRemover);
		SwingUtils.removeAllListeners(this.buttFechar);
		SwingUtils.removeAllListeners(this.pnlNewButtons);
		SwingUtils.removeAllListeners(this.buttNova);
		
		
		this.buttIncluir.removeAll();
		this.buttAlterar.removeAll();
		this.buttConsultar.removeAll();
		this.buttRemover.removeAll();
		this.buttFechar.removeAll();
		this.pnlNewButtons.removeAll();
		this.buttNova.removeAll();
	}
	
	/**
	 * Null input gives an empty array. Each null, empty or "0" entry becomes "nenhum(a)", and
	 * every other entry is kept as is, so the output keeps the input's length.
	 */
	protected String[] replaceMessageParameters(String[] messageParam)
	{
		if (messageParam == null)
		{
			return new String[0];
		}
		
		String[] retorno = new String[messageParam.length];
		for(int i = 0; i < messageParam.length; i++)
		{
			if (messageParam[i] == null || messageParam[i].length() == 0)
			{
				retorno[i] = "nenhum(a)";
			} else {
				retorno[i] = messageParam[i].equals("0") ? "nenhum(a)" : messageParam[i];
			}
		}
		return retorno;
	}

	/**
	 * The state methods only ever enable Fechar, and readOnly leaves it alone, so this is the only
	 * way to disable it.
	 */
	@Override
	public void setFecharEnable(boolean enable)
	{
		this.getButtFechar().setEnabled(enable);
	}
}
