/*
 * Hosts a PnlUsuarioDethales that creates a new user, or edits an existing one when an idUser is
 * given. With an id, the user is fetched through the "FRAMEWORK_GET_USER" action with parameter
 * "id", the detail panel is built as not new, and postInitialize relabels the password rows.
 * Without an id, the detail panel gets an empty Usuario and isNew true. Profile choices come in
 * through recieveObjectFromTable and deselectObjectFromTable, and getUsuario returns the filled,
 * validated user.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.RetornoOKUsuario;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingePasswordException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel responsible to register a new user.<br><br>
 * 
 *
 */
public class PnlUsuariosCadastro extends PnlInner 
{
	private JPanel pnlMain = null;
	private PnlUsuarioDethales pnlUsuarioDethales = null;
	/**
	 * null means a new user is being registered; it is set once in the constructor and decides
	 * both isNew and the labels.
	 */
	private Integer idUser;
	
	/**
     * Initializes object
     */
	public PnlUsuariosCadastro(FrmGeneric frmGeneric, Integer idUser) 
	{
		super(frmGeneric);
		this.idUser = idUser;
		initialize();
	}
	
	/**
     * Initializes object passing by parameter the main window
     */
	public PnlUsuariosCadastro(FrmGeneric frmGeneric) 
	{
		this(frmGeneric, null);
	}
	/**
     * Initializes objects
     */
	private void initialize() 
	{
		add(getPnlMain(), null);
	}

	/**
     * Change the password´s textfield´label to show if it is mandatory or not
     */
	public void postInitialize() 
	{
		// pnlUsuarioDethales already exists here because initialize built it through getPnlMain.
		if(idUser != null)
		{
	        // Replaces the labels set in PnlUsuarioDethales.initialize with keys without the
	        // _OBRIGATORIO suffix. This matches getUsuario, where an existing user's password is
	        // optional.
	        pnlUsuarioDethales.lblPassword.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_SENHA"));
	        pnlUsuarioDethales.lblPasswordConfirma.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_SENHA_CONFIRMA"));
		}
	}
	
	/**
     * Returns the user panel´s initialized objects
     */
	public GenericPnlInit getPnlInnerInit()
	{
		// The two branches differ only in the final boolean, which is true when editing an
		// existing user.
		if(idUser != null)
			return new GenericPnlInit("FRAMEWORK_CADASTRO_USUARIO", "FRAMEWORK_ALTERAR_USUARIO", "FRAMEWORK_EXCLUIR_USUARIO", 
					"FRAMEWORK_CANCELAR_USUARIO",  "FRAMEWORK_NOVO_USUARIO", true);
		else
			return new GenericPnlInit("FRAMEWORK_CADASTRO_USUARIO", "FRAMEWORK_ALTERAR_USUARIO", "FRAMEWORK_EXCLUIR_USUARIO", 
								"FRAMEWORK_CANCELAR_USUARIO",  "FRAMEWORK_NOVO_USUARIO", false);
	}

	/**
     * Set's whether component is enabled or not
     */
	public void enableComponents(boolean enable) {}

	/**
     * Set's whether component is editable or not
     */
	public void editableComponents(boolean editable) {}

	/**
     * Clears objects' value fields
     */
	public void clearFields() 
	{
		// Only these three text fields are emptied; the password boxes and the Usuario's stored
		// profile keep their values.
		pnlUsuarioDethales.getTxtNome().setText("");
		pnlUsuarioDethales.getTxtCodigoAcesso().setText("");
		pnlUsuarioDethales.getTxtPerfil().setText("");
	}

	/**
     * Return object from table
     */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) 
	{
		// The command matches the one given to the profile button in PnlUsuarioDethales, and the
		// received object is cast to Perfil.
		if(command.equals("FRAMEWORK_LIST_PERFILS"))
			getPnlUsuarioDethales().setPerfil((Perfil) listTableObject);
	}
	
	/**
     * {@inheritDoc}
     */
	public void deselectObjectFromTable(String command) 
	{
		if(command.equals("FRAMEWORK_LIST_PERFILS"))
			getPnlUsuarioDethales().setPerfil(null);
	}
	/**
     * Initializes panel
     */
	private JPanel getPnlMain() 
	{
		if (pnlMain == null) 
		{
			pnlMain = new JPanel();
			pnlMain.setLayout(new BorderLayout());
			pnlMain.add(getPnlUsuarioDethales(), BorderLayout.CENTER);
		}
		
		return pnlMain;
	}

	/**
     * Initializes objects' details
     */
	private PnlUsuarioDethales getPnlUsuarioDethales() 
	{
		if (pnlUsuarioDethales == null) 
		{
			Usuario usuario = null;
			if(idUser != null)
			{
				try
				{
					super.addParameter("id", idUser);
					// If the fetch throws, the exception is passed on and the panel is not built,
					// so an empty Usuario is never edited as an existing one.
					usuario = ((RetornoOKUsuario) super.executeAction("FRAMEWORK_GET_USER")).getUsuarioConsultar();
				}catch(SfingeScreenException e){ throw new IllegalStateException(e); }
			}
				
			// The fields are always editable here; isNew is true only when no idUser was given.
			pnlUsuarioDethales = new PnlUsuarioDethales(usuario, true, super.getListRequiredActionListener(), (idUser == null));
		}
		
		return pnlUsuarioDethales;
	}
	
	/**
     * Returns the user filled with the panel's values
     */
	public Usuario getUsuario() throws SfingePasswordException, SfingeValidateException, SfingeScreenException
	{
		return getPnlUsuarioDethales().getUsuario();
	}
	
	public Usuario getUser() throws SfingePasswordException, SfingeValidateException, SfingeScreenException
	{
		// Unlike getUsuario, returns the panel's Usuario as it stands, without copying form values
		// or validating.
		return getPnlUsuarioDethales().usuario;
	}	
	
	/**
     * Get's rid of all objects
     */
	public void removeAll()
	{
		super.removeAll();
		SwingUtils.removeAllListeners(this);		
		pnlMain.removeAll();
		// Delegates to the detail panel's own removeAll, which clears the listeners on its text
		// fields.
		pnlUsuarioDethales.removeAll();
	}	
	
	/**
     * @param codigoErro show focus on the objects
     */
	public void pocisionaFocusPosErro(long codigoErro)
	{
		// Maps error codes to the field that receives focus: 12 goes to the name field, 10 to the
		// access code, and 15 to the first child of the profile button. Any other code leaves
		// focus unchanged.
		if(codigoErro==12L)
			pnlUsuarioDethales.getTxtNome().requestFocus();
		else if(codigoErro==10L)
			pnlUsuarioDethales.getTxtCodigoAcesso().requestFocus();
		else if(codigoErro == 15L)
			pnlUsuarioDethales.getButtPerfil().getComponent(0).requestFocus();
	}
}
