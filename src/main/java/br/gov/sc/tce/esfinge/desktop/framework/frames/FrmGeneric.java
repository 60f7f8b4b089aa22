/*
 * Abstract base for the application's internal frames, supplying a fixed layout, action execution,
 * message dialogs and data about the logged-in user. The constructor asks the subclass for its
 * PnlInner and builds a vertical split pane. The top part is a display panel holding a PnlGeneric
 * that wraps the inner panel, and the bottom part is a PnlList. Actions run through a per-frame
 * ActionController, and addParameter stores values in it before executeAction runs a command.
 * Messages are fetched by code through an action, shown in option-pane dialogs, and also echoed to
 * the main window's status display according to their severity. Most button and user methods
 * delegate to PnlGeneric or to the shared MainClass.appMain.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.competencia.RetornoCompetencia;
import br.gov.sc.tce.esfinge.common.config.SystemConfig;
import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.ente.ITipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.ITipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKSystem;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;
import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.IPnlCRUDButton;
import br.gov.sc.tce.esfinge.desktop.framework.components.navigation.IStatusDisplay;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.controller.IAddParmeters;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.main.FrameChangeAction;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.common.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Subclasses supply loadPnlInner and loadAdditionalButtons, which the constructor calls while the
 * superclass is still being built. Subclass field initializers have not yet run at that point, so
 * these methods must not depend on values those initializers set.
 */
public abstract class FrmGeneric extends JInternalFrame implements ActionListener, IAddParmeters,
      IPnlCRUDButton, IStatusDisplay, IMessages, IEntidadeLogado {

   private static final long serialVersionUID = 8560798445583677840L;

   /**
    * Created in the constructor and used by both changeFrame overloads to swap or add frames on
    * the desktop.
    */
   private FrameChangeAction frameChangeAction = null;

   /**
    * Controller de Actions do frame.
    */
   protected ActionController actionControl;

   private JPanel jContentPane = null;

   /**
    * PnlInner deste frame.
    */
   protected PnlInner pnlInner = null;

   private JSplitPane jSplitPane = null;

   private PnlList pnlList = null;

   private JPanel pnlDisplay = null;

   private PnlGeneric pnlGeneric = null;

   /**
    * Parâmetros que serão utilizados nesta frame.
    */
   protected Hashtable parameters = new Hashtable();

   /**
    * Tamanho das colunas
    */
   private int[] columnSize;

   /**
    * Dados à serem passados para o frame
    */
   protected Object objDados;
   
   /**
    * <p>
    * This is the default constructor
    * </p>
    */
   public FrmGeneric() {
      // Delegates to the full constructor with an empty parameter table, no title and a
      // placeholder data object.
      this(new Hashtable(), null, new Object());
   }

   public FrmGeneric(String title) {
      this(new Hashtable(), title, new Object());
   }

   public FrmGeneric(String title, String name) {
      // The name is set only after the full constructor has finished, so loadPnlInner and
      // loadAdditionalButtons still see the default component name.
      this(new Hashtable(), title, new Object());
      this.setName(name);
   }

   public FrmGeneric(String title, String name, Object objDados) {
      this(new Hashtable(), title, objDados);
      this.setName(name);
   }

   /**
    * FrmGeneric constructor comment.
    * 
    * @param paramters
    *            hash de atributos deste frame
    */
   public FrmGeneric(Hashtable paramters) {
      this(paramters, null, new Object());
   }

   /**
    * FrmGeneric constructor comment.
    * 
    * @param parameters
    *            hash de atributos deste frame.
    * @param title
    *            titulo do frame
    */
   public FrmGeneric(Hashtable parameters, String title) {
      this(parameters, title, new Object());
   }

   /**
    * The construction order matters. objDados, the controller and the frame-change action must
    * exist before loadPnlInner runs. pnlInner must exist before initialize, because any
    * getPnlGeneric call reads it. The PnlGeneric is placed in the display panel only after the
    * split pane has been built.
    */
   public FrmGeneric(Hashtable parameters, String title, Object objDados) {
      super();

      // A null table keeps the empty Hashtable from the field initializer, so parameters is never
      // null after construction.
      if (parameters != null) {
         this.parameters = parameters;
      }
      
      // Se for recebido um título, verifica se nao usa a tabela de mensagens.
      if (title != null) {
         super.setTitle(MessagesApplication.getString(title));
      }
      
      // Assigned before loadPnlInner so that the subclass can read it through getObjDados while
      // building its inner panel.
      this.objDados = objDados;      
      
      // Both helpers are created before loadPnlInner, so the inner panel may already call
      // executeAction, addParameter or changeFrame during its construction.
      actionControl = new ActionController();
      frameChangeAction = new FrameChangeAction();
      // loadPnlInner must not return null, because postInitialize is invoked on the result right
      // away and getPnlGeneric dereferences it later.
      pnlInner = this.loadPnlInner();
      pnlInner.postInitialize();
      initialize();
      addPnlInner();
      // Packing after the inner panel has been added sizes the frame from its real preferred size;
      // a pack without the inner panel would leave it too small.
      this.pack();
      this.validate();
      this.requestFocusInWindow(true);
   }

   public FrmGeneric(Hashtable parameters, String title, String name) {
      this(parameters, title, new Object());
      this.setName(name);
   }
   
   /**
    * This method initializes this
    */
   private void initialize() {

      setClosable(true);
      setMaximizable(false);
      setIconifiable(false);
      this.setSize(300, 200);
      this.setContentPane(getJContentPane());
      // If a subclass adds buttons here through includeButton or the PnlGeneric setters,
      // getPnlGeneric creates the PnlGeneric lazily at this point. addPnlInner then reuses that
      // same instance.
      this.loadAdditionalButtons();
      this.validate();
      this.pack();
      this.addInternalFrameListener(new GenericFrameListener());
   }

   /**
    * This method initializes jContentPane
    * 
    * @return javax.swing.JPanel
    */
   private JPanel getJContentPane() {

      if (jContentPane == null) {
         jContentPane = new JPanel();
         jContentPane.setLayout(new BorderLayout());
         jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
      }

      return jContentPane;
   }

   /**
    * This method initializes jSplitPane
    * 
    * @return javax.swing.JSplitPane
    */
   public JSplitPane getJSplitPane() {

      if (jSplitPane == null) {
         jSplitPane = new FrmGenericSplitPane();
         jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
         jSplitPane.setTopComponent(this.getPnlDisplay());
         jSplitPane.setBottomComponent(this.getPnlList());
         jSplitPane.setOneTouchExpandable(false);
         jSplitPane.setEnabled(false);
      }

      return jSplitPane;
   }

   /**
    * Created on first use with this frame passed to PnlList, so later calls share one instance.
    */
   public PnlList getPnlList() {

      if (pnlList == null) {
         pnlList = new PnlList(this);
      }

      return pnlList;
   }

   private JPanel getPnlDisplay() {

      if (pnlDisplay == null) {
         pnlDisplay = new JPanel();
         pnlDisplay.setLayout(new BorderLayout());
      }

      return pnlDisplay;
   }

   /**
    * Adds the inner panel to PnlGeneric and then adds PnlGeneric at the centre of the display
    * panel. The field can be used directly on the second line because the getPnlGeneric call on
    * the first line guarantees it is set.
    */
   private void addPnlInner() {
      getPnlGeneric().addPnlInner(pnlInner);
      getPnlDisplay().add(pnlGeneric, BorderLayout.CENTER);
   }

   /**
    * Built once from pnlInner.getPnlInnerInit(). Calling this before the constructor has assigned
    * pnlInner would throw a NullPointerException.
    */
   public PnlGeneric getPnlGeneric() {

      if (pnlGeneric == null) {
         pnlGeneric = new PnlGeneric(this, this.pnlInner.getPnlInnerInit());
      }

      return pnlGeneric;
   }

   /**
    * Método que será utilizado para carregar botões adicionais do frame
    */
   public abstract void loadAdditionalButtons();

   /**
    * Called exactly once, from the constructor. The returned panel becomes pnlInner and the source
    * of the events that executeAction creates.
    */
   protected abstract PnlInner loadPnlInner();

   public abstract void postInitialize();

   public ActionController getActionController() {
      return actionControl;
   }

   protected PnlInner getPnlInner() {
      return pnlInner;
   }

   /**
    * Wraps the command in an ActionEvent with pnlInner as source and id 1, then runs it through
    * the overload below.
    */
   protected RetornoOK executeAction(String actionCommand) throws SfingeScreenException {
      return executeAction(new ActionEvent(pnlInner, 1, actionCommand));
   }

   /**
    * The controller always receives pnlInner, whatever source the event carries.
    */
   protected RetornoOK executeAction(ActionEvent e) throws SfingeScreenException {
      return this.getActionController().action(pnlInner, e);
   }

   /**
    * Stores the code under msg_code and then runs FRAMEWORK_GET_DB_MESSAGE. If the action throws
    * SfingeScreenException, the stack trace is printed and null is returned. The event source here
    * is the frame itself, while the controller is still given pnlInner.
    */
   protected MensagemErro getMensagem(long code) {
      try {
         addParameter("msg_code", code);
         // The cast assumes the controller answers this command with a RetornoOKSystem; any other
         // RetornoOK type raises ClassCastException.
         RetornoOKSystem retorno = (RetornoOKSystem) executeAction(new ActionEvent(this,
               1, "FRAMEWORK_GET_DB_MESSAGE"));
         return retorno.getMensagem();
      } catch (SfingeScreenException e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Fills the stored message's placeholders from parametros before showing it. Severity and
    * action come from the same MensagemErro.
    */
   protected void showErrorDialog(long errorCode, String[] parametros) {
      MensagemErro erro = getMensagem(errorCode);
      if (erro == null) return;
      String retorno = StringUtils.replaceMessageParameters(erro.getMensagem(), parametros);
      this.showDialog(retorno, erro.getSeveridade(), erro.getAcao());
   }
   
   /**
    * Método para exibição de mensagens utilizando como plano de fundo
    * imagens. É utilizando o separador "|" para diferenciar as mensagens 
    * da lista de imagens:<br><br>
    * Ex.:<br><br>
    * Primeira mensagem a ser exibida será associada à primeira imagem na lista.<br>
    * Segunda mensagem a ser exibida será associada à segunda imagem na lista.<br>
    * Terceira mensagem a ser exibida será associada à terceira imagem na lista.<br>
    * Etc.
    * 
    * @param errorCode
    */
   protected void showHelperDialogH(long errorCode) {
      MensagemErro erro = getMensagem(errorCode);
      if (erro == null) return;
      String mensagem;
      String[] img = {""};
      String[] msg = {""};
      // The text is trimmed before splitting on a literal pipe, which must be escaped because
      // split takes a regex. String.split drops trailing empty parts, so "a|b|" gives two
      // messages.
      msg = erro.getMensagem().trim().split("\\|");
      // With no image configured, img keeps its one-element initial array, so the image loops
      // still run once.
      img = (erro.getImagem() != null ? erro.getImagem().trim().split("\\|") : img);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 5, 2, 5);
      JPanel p = new JPanel(new GridBagLayout());
      if (msg.length > 1) {
    	  gbc.gridy = 0;
    	  gbc.gridwidth = 1;
    	  gbc.anchor = GridBagConstraints.CENTER;
         for (int i = 0; i < msg.length; i++) {
        	gbc.gridx ++;        	 
            // Estimates the width at 5 pixels per character. A 100-character part gets a 500-pixel
            // div, while a part of 130 or more characters reaches 650 and uses the justified
            // fixed-width label instead.
            if (msg[i].length()*5 < 650) {
               mensagem = "<html><div width="+((msg[i].length()*5))+"><p>" + msg[i] + "</p></div></html>";
               p.add(new JLabel(mensagem),gbc);
            } else {
               p.add(new JLabel(getTextLabel(msg[i])),gbc);
            }
         }
         // Resetting to -1 makes the first increment in the image loop land on column 0, under the
         // first message.
         gbc.gridx = -1;
         gbc.gridy = 1;
         for (int i = 0; i < img.length; i++) {
         	gbc.gridx++;
            p.add(getImagem(img[i]),gbc);
         }
      } else {
    	  setDefaultLayoutHelper(erro, img, gbc, p);
      }
      JScrollPane scroll = new JScrollPane(p);
      scroll.setPreferredSize(new Dimension(700, 450));
      // The dialog title is the message's action, with no fallback to the frame title.
      // getErrorLevel also pushes the full text to the main window's status display.
      JOptionPaneBR.showMessageDialog(this, scroll, erro.getAcao(), getErrorLevel(erro.getMensagem(), erro.getSeveridade(),
            erro.getAcao()));
   }

   /**
    * Método para exibição de mensagens utilizando como plano de fundo
    * imagens. É utilizando o separador "|" para diferenciar as mensagens 
    * da lista de imagens:<br><br>
    * Ex.:<br><br>
    * Primeira mensagem a ser exibida será associada à primeira imagem na lista.<br>
    * Segunda mensagem a ser exibida será associada à segunda imagem na lista.<br>
    * Terceira mensagem a ser exibida será associada à terceira imagem na lista.<br>
    * Etc.
    * 
    * @param errorCode
    */
   protected void showHelperDialogV(long errorCode) {
      MensagemErro erro = getMensagem(errorCode);
      if (erro == null) return;
      String[] img = {""};
      String[] msg = {""};
      msg = erro.getMensagem().trim().split("\\|");
      img = (erro.getImagem() != null ? erro.getImagem().trim().split("\\|") : img);
      GridBagConstraints gbc = new GridBagConstraints();
      // Messages get no padding, while images get 2 pixels above and 10 below to separate them
      // from the next message.
      Insets insetsMsg = new Insets(0, 0, 0, 0);
      Insets insetsImg = new Insets(2, 0, 10, 0);
      JPanel p = new JPanel(new GridBagLayout());
      if (msg.length > 1) {
    	  gbc.gridx = 0;
     	  gbc.gridwidth = 1;
 	      gbc.anchor = GridBagConstraints.NORTH;
          for (int i = 0; i < msg.length; i++) {
           	gbc.gridy++;
            gbc.insets = insetsMsg;
            JLabel label = new JLabel(getTextLabel(msg[i]));
            p.add(label, gbc);
            if ((i < img.length) && (img[i] != null) && (img[i].length() > 0)) {
             	gbc.gridy++;
              gbc.insets = insetsImg;
              p.add(getImagem(img[i]), gbc);
            }
         }
      } else {
    	  setDefaultLayoutHelper(erro, img, gbc, p);
      }
      JScrollPane scroll = new JScrollPane(p);
      scroll.setPreferredSize(new Dimension(700, 450));
      JOptionPaneBR.showMessageDialog(this, scroll, erro.getAcao(), getErrorLevel(erro.getMensagem(), erro.getSeveridade(),
            erro.getAcao()));
   }

   /**
    * A fixed 650-pixel justified HTML block makes long text wrap inside the label instead of
    * widening the dialog.
    */
   private String getTextLabel(String msg) {
      return "<html><div width=\"650\" align=\"justify\"><p>" + msg + "</p></div></html>";
   }
   
   /**
    * Puts the whole, unsplit message in row 0, spanning img.length + 1 columns. Images go in row 1
    * starting at column 1, because gridx is incremented before each add; two images therefore land
    * in columns 1 and 2 under a message spanning columns 0 to 2.
    */
   private void setDefaultLayoutHelper(MensagemErro erro, String[] img, GridBagConstraints gbc, JPanel p) {
  	  gbc.gridx = 0;
  	  gbc.gridy = 0;
  	  gbc.gridwidth = img.length + 1;
 	  gbc.anchor = GridBagConstraints.NORTH;
  	  p.add(new JLabel(getTextLabel(erro.getMensagem())), gbc);
  	  gbc.gridwidth = 1;
  	  gbc.gridy = 1;
         for (int i = 0; i < img.length; i++) {
         	gbc.gridx++;
               p.add(getImagem(img[i]),gbc);
         }
   }

   /**
    * Loads the icon through SwingUtils.loadImageIcon and frames it with a gray line border.
    */
   private JLabel getImagem(String img) {
       JLabel imagem = new JLabel(SwingUtils.loadImageIcon(img));
       imagem.setBorder(LineBorder.createGrayLineBorder());
       return imagem;
   }
   
   /**
    * Same lookup and substitution as showErrorDialog, but it returns the option-pane answer from
    * the confirm dialog.
    */
   protected int showConfirmDialog(long errorCode, String[] parametros) {
      MensagemErro erro = getMensagem(errorCode);
      if (erro == null) return JOptionPane.CLOSED_OPTION;
      String retorno = StringUtils.replaceMessageParameters(erro.getMensagem(), parametros);
      return this.showConfirmDialog(retorno, erro.getSeveridade(), erro.getAcao());
   }

   /**
    * Joins the elements' string forms with a newline after each one, the last included, so
    * ["a","b"] becomes "a\nb\n" and an empty list gives an empty message.
    */
   public int showHelpMessageDialog(List error) {
      String mensagem = "";
      for (int i = 0; i < error.size(); i++) {
         mensagem += error.get(i) + "\n";
      }
      return showHelpMessageDialog(mensagem);

   }
   
   public String replaceMessageParameters(String mensagem, String[] parametros){
	   return StringUtils.replaceMessageParameters(mensagem, parametros);
   }

   /**
    * Kept as an alias that shows the stored message without parameter substitution.
    */
   protected void showMessage(long errorCode) {
      showErrorDialog(errorCode);
   }

   /**
    * Shows the stored text exactly as retrieved, with no placeholder replacement.
    */
   protected void showErrorDialog(long errorCode) {
      MensagemErro erro = getMensagem(errorCode);
      if (erro == null) return;
      this.showDialog(erro.getMensagem(), erro.getSeveridade(), erro.getAcao());
   }

   /**
    * Clears the content pane through JPanel.removeAll, not through this class's removeAll
    * override, before the normal disposal.
    */
   public void dispose() {
      this.getJContentPane().removeAll();
      super.dispose();
   }

   /**
    * Also strips the listeners from the frame and the split pane through SwingUtils, then empties
    * every panel. It relies on all panel fields having been created, which the constructor
    * ensures.
    */
   public void removeAll() {
      super.removeAll();
      SwingUtils.removeAllListeners(this);
      SwingUtils.removeAllListeners(jSplitPane);
      jContentPane.removeAll();
      jSplitPane.removeAll();
      pnlDisplay.removeAll();
      pnlList.removeAll();
      pnlGeneric.removeAll();
      pnlInner.removeAll();
   }

   /**
    * All overloads forward to the frame's ActionController. Values stay there for the next
    * executeAction, which is how getMensagem passes msg_code.
    */
   public void addParameter(String name, boolean value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, byte value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, char value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, double value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, float value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, int value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, long value) {
      this.getActionController().addParameter(name, value);
   }

   public void addParameter(String name, Object value) {
      this.getActionController().addParameter(name, value);
   }

   /**
    * Fecha o frame atual e abre um novo frame.
    * 
    * @param newFrame
    *            novo frame a ser aberto
    */
   public void changeFrame(FrmGeneric newFrame) {
      frameChangeAction.changeFrame(this, newFrame);
   }

   /**
    * Abre um novo frame, fechando o atual quando leaveOpen for falso.
    * 
    * @param frmGeneric
    *            novo frame a ser aberto
    */
   public void changeFrame(FrmGeneric frmGeneric, boolean leaveOpen) {
      if (!leaveOpen) {
         this.changeFrame(frmGeneric);
      } else {
         frameChangeAction.changeFrame(frmGeneric);
      }
      frmGeneric.requestFocusInWindow();
   }

   /**
    * The enable, text, tooltip, icon, mnemonic, visibility and action setters below all forward to
    * PnlGeneric, which owns the standard CRUD buttons.
    */
   public void setAlterarEnable(boolean enable) {
      getPnlGeneric().setAlterarEnable(enable);
   }

   public void setCancelarEnable(boolean enable) {
      getPnlGeneric().setCancelarEnable(enable);
   }

   public void setConsultarEnable(boolean enable) {
      getPnlGeneric().setConsultarEnable(enable);
   }

   public void setIncluirEnable(boolean enable) {
      getPnlGeneric().setIncluirEnable(enable);
   }

   public void setRemoverEnable(boolean enable) {
      getPnlGeneric().setRemoverEnable(enable);
   }

   public void setAlterarText(String text) {
      getPnlGeneric().setAlterarText(text);
   }

   public void setCancelarText(String text) {
      getPnlGeneric().setCancelarText(text);
   }

   public void setConsultarText(String text) {
      getPnlGeneric().setConsultarText(text);
   }

   public void setIncluirText(String text) {
      getPnlGeneric().setIncluirText(text);
   }

   public void setRemoverText(String text) {
      getPnlGeneric().setRemoverText(text);
   }

   public void setAlterarTooltip(String tooltip) {
      getPnlGeneric().setAlterarTooltip(tooltip);
   }

   public void setCancelarTooltip(String tooltip) {
      getPnlGeneric().setCancelarTooltip(tooltip);
   }

   public void setConsultarTooltip(String tooltip) {
      getPnlGeneric().setConsultarTooltip(tooltip);
   }

   public void setIncluirTooltip(String tooltip) {
      getPnlGeneric().setIncluirTooltip(tooltip);
   }

   public void setRemoverTooltip(String tooltip) {
      getPnlGeneric().setRemoverTooltip(tooltip);
   }

   /**
    * These simulate a click on the matching PnlGeneric button.
    */
   public void doClickAlterar() {
      getPnlGeneric().doClickAlterar();
   }

   public void doClickCancelar() {
      getPnlGeneric().doClickCancelar();
   }

   public void doClickConsultar() {
      getPnlGeneric().doClickConsultar();
   }

   public void doClickIncluir() {
      getPnlGeneric().doClickIncluir();
   }

   public void doClickNova() {
      getPnlGeneric().doClickNova();
   }

   public void doClickRemover() {
      getPnlGeneric().doClickRemover();
   }

   /**
    * The frame passed in is handed to PnlGeneric together with the action name for that button.
    */
   public void setAlterarAction(String actionName, IEntidadeLogado frmGeneric) {
      getPnlGeneric().setAlterarAction(actionName, frmGeneric);
   }

   public void setAlterarIcon(ImageIcon icon) {
      getPnlGeneric().setAlterarIcon(icon);
   }

   public void setAlterarIcon(String icon) {
      getPnlGeneric().setAlterarIcon(icon);
   }

   public void setAlterarMnemonic(char mnemonic) {
      getPnlGeneric().setAlterarMnemonic(mnemonic);
   }

   public void setAlterarVisible(boolean visible) {
      getPnlGeneric().setAlterarVisible(visible);
   }

   public void setCancelarAction(String actionName, IEntidadeLogado frmGeneric) {
      getPnlGeneric().setCancelarAction(actionName, frmGeneric);
   }

   public void setCancelarIcon(ImageIcon icon) {
      getPnlGeneric().setCancelarIcon(icon);
   }

   public void setCancelarIcon(String icon) {
      getPnlGeneric().setCancelarIcon(icon);
   }

   public void setCancelarMnemonic(char mnemonic) {
      getPnlGeneric().setCancelarMnemonic(mnemonic);
   }

   public void setCancelarVisible(boolean visible) {
      getPnlGeneric().setCancelarVisible(visible);
   }

   public void setConsultarAction(String actionName, IEntidadeLogado frmGeneric) {
      getPnlGeneric().setConsultarAction(actionName, frmGeneric);
   }

   public void setConsultarIcon(ImageIcon icon) {
      getPnlGeneric().setConsultarIcon(icon);
   }

   public void setConsultarIcon(String icon) {
      getPnlGeneric().setConsultarIcon(icon);
   }

   public void setConsultarMnemonic(char mnemonic) {
      getPnlGeneric().setConsultarMnemonic(mnemonic);
   }

   public void setConsultarVisible(boolean visible) {
      getPnlGeneric().setConsultarVisible(visible);
   }

   public void setIncluirAction(String actionName, IEntidadeLogado frmGeneric) {
      getPnlGeneric().setIncluirAction(actionName, frmGeneric);
   }

   public void setIncluirIcon(ImageIcon icon) {
      getPnlGeneric().setIncluirIcon(icon);
   }

   public void setIncluirIcon(String icon) {
      getPnlGeneric().setIncluirIcon(icon);
   }

   public void setIncluirMnemonic(char mnemonic) {
      getPnlGeneric().setIncluirMnemonic(mnemonic);
   }

   public void setIncluirVisible(boolean visible) {
      getPnlGeneric().setIncluirVisible(visible);
   }

   public void setNovaAction(String actionName, IEntidadeLogado frmGeneric) {
      getPnlGeneric().setNovaAction(actionName, frmGeneric);
   }

   public void setNovaEnable(boolean enable) {
      getPnlGeneric().setNovaEnable(enable);
   }

   public void setNovaIcon(ImageIcon icon) {
      getPnlGeneric().setNovaIcon(icon);
   }

   public void setNovaIcon(String icon) {
      getPnlGeneric().setNovaIcon(icon);
   }

   public void setNovaMnemonic(char mnemonic) {
      getPnlGeneric().setNovaMnemonic(mnemonic);
   }

   public void setNovaText(String text) {
      getPnlGeneric().setNovaText(text);
   }

   public void setNovaTooltip(String tooltip) {
      getPnlGeneric().setNovaTooltip(tooltip);
   }

   public void setNovaVisible(boolean visible) {
      getPnlGeneric().setNovaVisible(visible);
   }

   public void setRemoverAction(String actionName, IEntidadeLogado frmGeneric) {
      getPnlGeneric().setRemoverAction(actionName, frmGeneric);
   }

   public void setRemoverIcon(ImageIcon icon) {
      getPnlGeneric().setRemoverIcon(icon);
   }

   public void setRemoverIcon(String icon) {
      getPnlGeneric().setRemoverIcon(icon);
   }

   public void setRemoverMnemonic(char mnemonic) {
      getPnlGeneric().setRemoverMnemonic(mnemonic);
   }

   public void setRemoverVisible(boolean visible) {
      getPnlGeneric().setRemoverVisible(visible);
   }

   /**
    * The char mnemonic is boxed into a Character for PnlCRUDButton, and isConsultar is passed
    * through unchanged. Buttons added this way can later be fetched by action command with
    * getAdditionalButton.
    */
   public void includeButton(String text, String iconPath, String actionCmd, String toolTip,
         char mnemomic, boolean isConsultar) {
      getPnlGeneric().getPnlCRUDButton().includeButton(text, iconPath, actionCmd, toolTip,
            new Character(mnemomic), isConsultar);
   }

   public void includeButton(String text, ImageIcon icon, String actionCmd, String toolTip,
         char mnemomic, boolean isConsultar) {
      getPnlGeneric().getPnlCRUDButton().includeButton(text, icon, actionCmd, toolTip,
            new Character(mnemomic), isConsultar);
   }

   public void includeButton(ImageIcon icon, String actionCmd, String toolTip, char mnemomic,
         boolean isConsultar) {
      getPnlGeneric().getPnlCRUDButton().includeButton(icon, actionCmd, toolTip,
            new Character(mnemomic), isConsultar);
   }

   public void includeButton(String iconPath, String actionCmd, String toolTip, char mnemomic,
         boolean isConsultar) {
      getPnlGeneric().getPnlCRUDButton().includeButton(iconPath, actionCmd, toolTip,
            new Character(mnemomic), isConsultar);
   }

   public JButton getAdditionalButton(String actionCmd) {
      return getPnlGeneric().getAdditionalButton(actionCmd);
   }

   /**
    * Attached to every frame in initialize; only the closed event does any work.
    */
   public class GenericFrameListener implements InternalFrameListener {

      public void internalFrameActivated(InternalFrameEvent event) {
      }

      public void internalFrameClosed(InternalFrameEvent event) {
         try {
            // With no frames left, it shows the main menu and focuses its tree. Otherwise it
            // maximizes the first frame that getAllFrames returns, printing any
            // PropertyVetoException.
            if ((MainClass.appMain.getAppDesktop().getAllFrames() != null)
                  && (MainClass.appMain.getAppDesktop().getAllFrames().length < 1)) {
               MainClass.appMain.showMenu(true);
               MainClass.appMain.getMenuToolBar().getTree().requestFocus();
            } else {
               try {
                  MainClass.appMain.getAppDesktop().getAllFrames()[0].setMaximum(true);
               } catch (PropertyVetoException e) {
                  e.printStackTrace();
               }
            }
            // A desktop whose only remaining frame is an FrmMenu also brings the menu back, even
            // after the maximize above has run.
            if ((MainClass.appMain.getAppDesktop().getAllFrames().length == 1)
                  && (MainClass.appMain.getAppDesktop().getAllFrames()[0] instanceof FrmMenu)) {

               MainClass.appMain.showMenu(true);
               MainClass.appMain.getMenuToolBar().getTree().requestFocus();
            }
         } catch (XMLReaderException e) {
            e.printStackTrace();
         }
      }

      public void internalFrameClosing(InternalFrameEvent event) {

      }

      public void internalFrameDeactivated(InternalFrameEvent event) {

      }

      public void internalFrameDeiconified(InternalFrameEvent event) {

      }

      public void internalFrameIconified(InternalFrameEvent event) {

      }

      public void internalFrameOpened(InternalFrameEvent event) {

      }
   }

   /**
    * These status setters forward to the main application. getErrorLevel calls the two-string
    * variants to mirror each dialog there.
    */
   public void setErrorMessage(Erro error) {
      MainClass.appMain.setErrorMessage(error);
   }

   public void setErrorMessage(String errorMessage, String action) {
      MainClass.appMain.setErrorMessage(errorMessage, action);
   }

   public void setInformationMessage(String message, String action) {
      MainClass.appMain.setInformationMessage(message, action);
   }

   public void setWarningMessage(String warningMessage, String action) {
      MainClass.appMain.setWarningMessage(warningMessage, action);
   }

   public void setWarningMessage(Warning warning) {
      MainClass.appMain.setWarningMessage(warning);
   }

   /**
    * Recupera um IEntidadeLogado do Desktop da janela principal caso exista.
    * 
    * @param name
    *            String
    * @throws FrameNotFoundException
    * @return IEntidadeLogado
    */
   protected IEntidadeLogado getFrameFromDesktop(String name) throws FrameNotFoundException {
      return MainClass.appMain.getAppDesktop().getFrame(name);
   }

   /**
    * These forward button-click handling to PnlGeneric.
    */
   public void buttAlterarClicked() {
      getPnlGeneric().buttAlterarClicked();
   }

   public void buttCancelarClicked() {
      getPnlGeneric().buttCancelarClicked();
   }

   public void buttIncluirClicked() {
      getPnlGeneric().buttIncluirClicked();
   }

   public void buttNovaClicked() {
      getPnlGeneric().buttNovaClicked();
   }

   public void buttRemoverClicked() {
      getPnlGeneric().buttRemoverClicked();
   }

   public void resetButtons() {
      getPnlGeneric().resetButtons();
   }

   public void setRemoverMessage(String messageKey) {
      getPnlGeneric().setRemoverMessage(messageKey);
   }

   public void setRemoverMessage(String messageKey, String[] parameters) {
      getPnlGeneric().setRemoverMessage(messageKey, parameters);
   }

   /**
    * getJSplitPane uses this class, so the frame's split pane gets this update behaviour.
    */
   public class FrmGenericSplitPane extends JSplitPane {

      private static final long serialVersionUID = 1L;

      // Repinta apenas os componentes filhos, sem limpar o fundo.
      public void update(Graphics g) {
         paintComponents(g);
      }
      
   }

   /**
    * Verifica se o sistema esta sendo executado como unidade gestora.
    * 
    * @return boolean
    */
   protected boolean isSystemUnidadeGestora() {
      return SystemConfig.isSystemUnidadeGestora(getUnidadeGestoraLogado());
   }

   /**
    * Verifica se o sistema esta sendo executado como tipos de unidade que sejam
    * órgãos do controle interno.
    * 
    * @return boolean
    */
   protected boolean isSystemControleInterno() {
      return SystemConfig.isSystemControleInterno(getUnidadeGestoraLogado());
   }

   /**
    * The competencia shown and the one returned by getCompetenciaLiberada both live on
    * MainClass.appMain, not on the frame.
    */
   protected void setDisplayCompetencia(ICompetencia competencia) {
      MainClass.appMain.setDisplayCompetencia(competencia);
   }

   public ICompetencia getCompetenciaLiberada() {
      return MainClass.appMain.competencia;
   }

   /**
    * Every getter from here down reads MainClass.appMain.user, so each one needs a logged-in user
    * with a unidade gestora. The cast here narrows the numeric id returned by getId to int.
    */
   public int getUnidadeGestoraIdentificadorLogado() {
      return (int) MainClass.appMain.user.getUnidadeGestora().getId();
   }

   public int getUnidadeGestoraCodigoLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getCodigoUnidade();
   }

   public IUnidadeGestora getUnidadeGestoraLogado() {
      return MainClass.appMain.user.getUnidadeGestora();
   }

   public int getUnidadeGestoraTipoIdentificadorLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getTipoUnidade().getIdentificador();
   }

   public int getUnidadeGestoraTipoCodigoLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade();
   }

   /**
    * A new TipoAplicacao is built from the user's unidade gestora on every call.
    */
   public int getTipoAplicacaoIdentificadorLogado() {
      return new TipoAplicacao(MainClass.appMain.user.getUnidadeGestora()).getTipoAplicacao();
   }

   public IEnte getEnteLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getEnte();
   }

   public ITipoEsfera getTipoEsferaLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getEnte().getTipoEsfera();
   }

   public IPoderOrgao getPoderOrgaoLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getPoderOrgao();
   }

   public ITipoUnidade getTipoUnidadeLogado() {
      return MainClass.appMain.user.getUnidadeGestora().getTipoUnidade();
   }

   /**
    * The array itself is stored and returned, so callers share one instance with the frame.
    */
   public int[] getColumnSize() {
      return columnSize;
   }

   public void setColumnSize(int[] columnSize) {
      this.columnSize = columnSize;
   }
   
   /**
    * The three removal-message defaults each return a one-element array; subclasses override them
    * to supply their own parts.
    */
   public String[] getRemoveMessageParameters() throws SfingeScreenException {
	   return new String[]{""};
   }
   
   public String[] getRemoveMessage(){
	   return new String[]{""};
   }
   
   public String[] getRemoveMessageParametersSufixo(){
	   return new String[]{""};
   }

   public void setFecharEnable(boolean enable) {
      getPnlGeneric().setFecharEnable(enable);
   }

   /**
    * Returns whatever the constructor received, which is the placeholder Object for the
    * convenience constructors.
    */
   public Object getObjDados() {
      return objDados;
   }
   
   /**
    * Runs the action through pnlInner and casts its result to RetornoCompetencia, so any other
    * return type raises ClassCastException.
    */
   public ICompetencia getCompetenciaAnterior() throws SfingeScreenException
   {
      RetornoCompetencia competencia = (RetornoCompetencia)executeAction("FRAMEWORK_GET_COMPETENCIA_ANTERIOR");
      return competencia.getCompetencia();
   }

   /**
    * Falls back to the frame's title when the message has no action.
    */
   private void showDialog(String mensagem, int severidade, String acao) {
      JOptionPaneBR.showMessageDialog(this, mensagem, ((acao == null) ? getTitle() : acao), 
            getErrorLevel(mensagem, severidade, acao));
   }

   /**
    * Unlike showDialog, a null action is passed through unchanged as the dialog title.
    */
   public int showConfirmDialog(String mensagem, int severidade, String acao){
      return JOptionPaneBR.showConfirmDialog(this,  mensagem, acao, getErrorLevel(mensagem, severidade, acao));
   }
   
   public int showHelpMessageDialog(String mensagem){
      return JOptionPaneBR.showHelpMessageDialog(this, mensagem);
   }

   /**
    * Maps severity to an option-pane type and also writes the message to the main window's status.
    * Because of that, every dialog updates the status before it appears. Severity 0 gives
    * information, 1 and 2 give warning, 3 to 5 give error, and 6 gives question with an
    * information status. For example, severity 4 returns ERROR_MESSAGE and calls setErrorMessage,
    * while negative values and values above 6 fall into the default.
    */
   private int getErrorLevel(String mensagem, int severidade, String acao) {
      int msgType;
      switch (severidade) {
      case 0:
    	  msgType = JOptionPane.INFORMATION_MESSAGE;
          setInformationMessage(mensagem, acao);
    	  break;
      case 1:
    	  msgType = JOptionPane.WARNING_MESSAGE;
          setWarningMessage(mensagem, acao);
    	  break;
      case 2:
    	  msgType = JOptionPane.WARNING_MESSAGE;
          setWarningMessage(mensagem, acao);
    	  break;
      case 3:
    	  msgType = JOptionPane.ERROR_MESSAGE;
          setErrorMessage(mensagem, acao);
         break;
      case 4:
    	  msgType = JOptionPane.ERROR_MESSAGE;
          setErrorMessage(mensagem, acao);
    	  break;
      case 5:
    	  msgType = JOptionPane.ERROR_MESSAGE;
          setErrorMessage(mensagem, acao);
    	  break;
      case 6:
    	  msgType = JOptionPane.QUESTION_MESSAGE;
          setInformationMessage(mensagem, acao);
    	  break;          
      default:
          // Severidades excedentes vindas do BD são tratadas como alerta
    	  msgType = JOptionPane.WARNING_MESSAGE;
          setWarningMessage(mensagem, acao);
      }
      return msgType;
   }
}
