/*
 * Abstract modal dialog base, owned by MainClass.appMain and titled from the resource-bundle key
 * passed in. It keeps the parent FrmGeneric and forwards every action and controller parameter to
 * it, so the dialog holds no controller state of its own. The constructor installs a BorderLayout
 * content pane, then validates, packs and centers the dialog. Subclasses place their components in
 * getJContentPane(). removeAll() tears the dialog down by stripping its listeners and clearing
 * that pane.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.controller.IAddParmeters;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Esta classe e a implementacao de uma superclasse JDialog.
 */
public abstract class DlgGeneric extends JDialog implements IAddParmeters {

	/**
	 * Propriedades da classe
	 */
	private JPanel jContentPane = null;

	private ListRequiredActionListener listRequiredActionListener = null;

	/**
	 * Every executeAction and addParameter call goes to this frame, so a null frame makes them
	 * throw NullPointerException.
	 */
	private FrmGeneric frmGeneric;

	/**
	 * Construtor do JDialog genérico
	 *  
	 * @param title - título da dialog (resource bundle)
	 * @param frmGeneric - instância do frame pai
	 */
	public DlgGeneric(String title, FrmGeneric frmGeneric) {
		super(MainClass.appMain, MessagesApplication.getString(title), true);
		this.frmGeneric = frmGeneric;
		// These steps run inside the superclass constructor, before any subclass constructor body.
		// The pack and the centering therefore use only what initialize() and any overriding
		// getJContentPane() have built by then, and components added later are not part of this
		// sizing.
		initialize(); // executa uma configuracao inicial
		super.validate();
		super.pack();
		SwingUtils.centerOnScreen(this);
	}

	/**
	 * Método de configuracao inicial da dialog
	 *  
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setResizable(true);
	}

	/**
	 * Método para obter o painel de interface visual do JDialog
	 *  
	 * @return JPanel - o painel de interface visual do JDialog
	 */
	protected JPanel getJContentPane() {
		// The panel is created on the first call and then cached. The constructor's initialize()
		// makes that first call, so every later caller gets the same panel.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
		}
		return jContentPane;
	}

	/**
	 * Método para executar uma acao disparada pelo frame a partir do comando
	 * recebido e realizar um procedimento na controladora.
	 *  
	 * @param actionCommand - o identificador da acao a ser disparada
	 *            pelo frame
	 * @return - um objeto do tipo RetornoOK
	 */
	protected RetornoOK executeAction(String actionCommand) throws SfingeScreenException {
		// Delegates to the parent frame; the result and any SfingeScreenException come from that
		// frame as they are.
		return this.frmGeneric.executeAction(actionCommand);
	}

	/**
	 * Método para executar uma acao disparada pelo frame a partir do comando
	 * recebido e realizar um procedimento na controladora.
	 *  
	 * @param action - autoexplicativo
	 * @return - um objeto do tipo RetornoOK
	 */
	protected RetornoOK executeAction(ActionEvent action) throws SfingeScreenException {
		return this.frmGeneric.executeAction(action);
	}

	/**
	 * Indica um boolean que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, boolean value) {
		// This overload and the ones below keep nothing locally; each passes the name and value
		// straight to the parent frame.
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um byte que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, byte value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um char que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, char value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um double que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, double value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um float que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, float value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um int que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, int value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um long que será passado para a controladora sem ser convertido
	 * para alguma implementacao POJO.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, long value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Indica um objeto que será passado para a controladora.
	 *  
	 * @param name autoexplicativo
	 * @param value autoexplicativo
	 */
	@Override
	public void addParameter(String name, Object value) {
		this.frmGeneric.addParameter(name, value);
	}

	/**
	 * Obtém o objeto listRequiredActionListener do frame.
	 *  
	 * @return o objeto listRequiredActionListener do frame.
	 */
	protected ListRequiredActionListener getListRequiredActionListener() {
		return this.listRequiredActionListener;
	}

	/**
	 * Remove todos os listeners do JDialog e todos os componentes do
	 * painel de conteudo.
	 *  
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		// jContentPane is set by the constructor through initialize(), so it is non-null here. Its
		// children are cleared after the dialog's listeners are removed.
		jContentPane.removeAll();
	}

}
