/*
 * Builds a form for one Usuario with name, access code, profile and two password fields, and
 * copies what was typed back into that Usuario when asked. Each field is created lazily by its
 * getter and filled from the user unless its identificador is 0. getJPanel places the fields in a
 * grid, and initialize adds that grid to the panel. getUsuario writes the name and access code,
 * sets an encrypted password when the user is new or a password box has text, and then validates.
 * The profile changes only through setPerfil, which updates both the Usuario and the read-only
 * profile field.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthPasswordField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.controller.Encrypt;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingePasswordException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Panel responsible to show information about user.<br><br>
 * 
 *
 */
public class PnlUsuarioDethales extends JPanel implements IPnlUsuario{
	/**
	 * The Usuario this panel edits. It is never null after construction, because a null argument
	 * is replaced by a new Usuario. getUsuario and setPerfil overwrite its fields directly.
	 */
	public Usuario usuario;
	/**
	 * Applied only to the name and access-code fields when they are created; the password fields
	 * and the profile button do not read it.
	 */
	private boolean isEditable;
	/**
	 * When true, getUsuario always requires a password and sets it. When false, it does so only if
	 * at least one password box has text.
	 */
	private boolean isNew;
	/**
	 * Handed to the profile selection button. It is null when the three-argument constructor is
	 * used.
	 */
	private ListRequiredActionListener listRequiredAction = null;
	private JTextField txtNome = null;		
	private JTextField txtCodigoAcesso = null;
	private JTextField txtPerfil = null;
	private JPasswordField txtSenha = null;
	private JPasswordField txtSenhaConfirma = null;
	private JButtonListSelection buttPerfil = null;
	private JPanel jPanel = null;
	
	/**
	 * Public so an owning panel can relabel rows after construction, as PnlUsuariosCadastro does
	 * for the password rows when editing.
	 */
	public JLabel lblPassword = new JLabel();
	public JLabel lblPerfil = new JLabel();
	public JLabel lblCodigoAcesso = new JLabel();
	public JLabel lblNome = new JLabel();
	public JLabel lblPasswordConfirma = new JLabel();

	/**
     * Initializes object passing the user, its settings and the list listener
     */
	public PnlUsuarioDethales(Usuario usuario, boolean isEditable, ListRequiredActionListener listRequiredAction, boolean isNew) 
	{
		// A null user gives a fresh Usuario, so every later getter can dereference usuario without
		// a null check.
		if(usuario == null)
			this.usuario = new Usuario();
		else
			this.usuario = usuario;
		
		this.isNew = isNew;
		this.isEditable = isEditable;
		this.listRequiredAction = listRequiredAction;
		// Must run after the fields above are assigned, because the field getters that initialize
		// reaches through getJPanel read usuario, isEditable and listRequiredAction on first call.
		initialize();
	}

	/**
     * Initializes object passing the user and its settings
     */
	public PnlUsuarioDethales(Usuario usuario, boolean isEditable, boolean isNew) 
	{
		this(usuario, isEditable, null, isNew);
	}

	/**
     * Initializes objects
     */
	private void initialize() {
        setLayout(new BorderLayout());
        lblNome.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_NAME_OBRIGATORIO"));
        lblCodigoAcesso.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_CODIGO_ACESSO_OBRIGATORIO"));
        lblPerfil.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_PERFIL_OBRIGATORIO"));
        lblPassword.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_SENHA_OBRIGATORIO"));
        lblPasswordConfirma.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_SENHA_CONFIRMA_OBRIGATORIO"));
		setBorder(SwingUtils.getDefaultBorder());
		// getJPanel calls every field getter, so all text fields and the profile button exist once
		// this returns; removeAll relies on that.
		add(getJPanel(), BorderLayout.CENTER);
		
		// the profile of a user with profile id 1 can't be changed
		if(usuario.getPerfil() != null && usuario.getPerfil().getId() == 1)
		{
			// Returns the button that getJPanel already built, so disabling it here affects the
			// one on screen.
			getButtPerfil().setEnabled(false);
		}
	}

	/**
     * Initializes user's name textfield
     */
	public JTextField getTxtNome() 
	{
		if (txtNome == null) 
		{
			// The field is built only on the first call; later calls return the same component.
			txtNome = new JLengthTextField(30);
			txtNome.setEditable(isEditable);
			txtNome.setEditable(isEditable);
			txtNome.setEnabled(isEditable);
			txtNome.setBackground(Color.WHITE);
			txtNome.setPreferredSize(new Dimension(150, 20));
			// A user with identificador 0 counts as not yet stored, so the field starts empty
			// instead of showing its name.
			txtNome.setText(usuario.getIdentificador() == 0 ? "" : usuario.getNome());
		}
		
		return txtNome;
	}
	/**
     * Returns the user's name
     */
	public String getUsuarioNome()
	{
		return getTxtNome().getText();
	}

	/**
     * Initializes user's code textfield
     */
	public JTextField getTxtCodigoAcesso() 
	{
		if (txtCodigoAcesso == null) 
		{
			txtCodigoAcesso = new JLengthTextField(10);
			txtCodigoAcesso.setEditable(isEditable);
			txtCodigoAcesso.setEnabled(isEditable);
			txtCodigoAcesso.setBackground(Color.WHITE);
			txtCodigoAcesso.setPreferredSize(new Dimension(150, 20));
			// Same rule as the name field: empty for identificador 0, otherwise the stored access
			// code.
			txtCodigoAcesso.setText(usuario.getIdentificador() == 0 ? "" : usuario.getCodigoAcesso());
		}

		return txtCodigoAcesso;
	}
	
	/**
     * Returns the user's code
     */
	public String getUsuarioCodigoAcesso()
	{
		return getTxtCodigoAcesso().getText();
	}
	
	/**
     * Initializes user's profile textfield
     */
	public JTextField getTxtPerfil() 
	{
		if (txtPerfil == null) 
		{
			// A plain JTextField that is neither editable nor enabled, so the user cannot type in
			// it; only setPerfil and clearing code change its text.
			txtPerfil = new JTextField();
			txtPerfil.setEditable(false);
			txtPerfil.setEnabled(false);
			txtPerfil.setBackground(Color.WHITE);
			txtPerfil.setPreferredSize(new Dimension(150, 20));
			// For a non-zero identificador, getPerfil() is dereferenced directly, so a stored user
			// reaching this panel must already have a profile.
			txtPerfil.setText(usuario.getIdentificador() == 0 ? "" : String.valueOf(usuario.getPerfil().getDescr()));
		}

		return txtPerfil;
	}
	
	/**
     * Set's the value of fields with the values passed
     */
	public void setPerfil(Perfil perfil)
	{
		// null clears both the Usuario's profile and the displayed description; this is the path
		// taken when the list selection is withdrawn.
		if(perfil == null)
		{
			usuario.setPerfil(null);
			getTxtPerfil().setText("");
		}
		else
		{
			usuario.setPerfil(perfil);
			getTxtPerfil().setText(perfil.getDescr());
		}
	}
	
	/**
     * Returns the profile's user
     */
	public String getUsuarioPerfil()
	{
		// Returns the displayed description, or "0" when the field is empty.
		return (getTxtPerfil().getText().equals("") ? "0" : getTxtPerfil().getText());
	}
	
	/**
     * Initializes user's password textfield
     */
	public JPasswordField getTxtSenha() 
	{
		if (txtSenha == null) 
		{
			// Both password boxes start empty even for an existing user, so the stored password is
			// never shown.
			txtSenha = new JLengthPasswordField(15);
			txtSenha.setPreferredSize(new Dimension(150, 20));
		}

		return txtSenha;
	}
	
	/**
     * Initializes user's password confirmation textfield
     */
	public JPasswordField getTxtSenhaConfirma() 
	{
		if (txtSenhaConfirma == null) 
		{
			txtSenhaConfirma = new JLengthPasswordField(15);
			txtSenhaConfirma.setPreferredSize(new Dimension(150, 20));
		}

		return txtSenhaConfirma;
	}
	
	/**
     * Returns user's password
     */
	public char[] getUsuarioSenha() throws SfingePasswordException
	{
		// Three checks run in order: the password is non-empty, the confirmation is non-empty, and
		// the two are equal. For example, "abc" and "abd" pass the first two checks and throw at
		// the third.
		if(getTxtSenha().getPassword() == null || getTxtSenha().getPassword().length < 1)
			throw new SfingePasswordException();
		
		if(getTxtSenhaConfirma().getPassword() == null || getTxtSenhaConfirma().getPassword().length < 1)
			throw new SfingePasswordException();
		
		if(!(new String(getTxtSenha().getPassword())).equals( new String(getTxtSenhaConfirma().getPassword()) ))
			throw new SfingePasswordException();
		
		// Reached only when both boxes hold the same non-empty text.
		return getTxtSenha().getPassword();
	}
	
	/**
     * Initializes profile's user button list
     */
	public JButtonListSelection getButtPerfil() 
	{
		if (buttPerfil == null) 
			buttPerfil = new JButtonListSelection(listRequiredAction, "Search", "FRAMEWORK_LIST_PERFILS");

		return buttPerfil;
	}
	
	/**
     * Return usuario
     */
	public Usuario getUsuario() throws SfingePasswordException, SfingeValidateException, SfingeScreenException
	{
		// Name and access code are always copied, even when the password step below then throws.
		// In that case the Usuario is left partly updated.
		usuario.setCodigoAcesso(getUsuarioCodigoAcesso());
		usuario.setNome(getUsuarioNome());
		
		// For an existing user with both boxes empty, the stored password is kept. If only the
		// confirmation box has text, getUsuarioSenha throws because the first box is empty.
		if(isNew)
			usuario.setSenha(Encrypt.encrypt(getUsuarioSenha()));
		else if(!getTxtSenha().getText().equals("") || !getTxtSenhaConfirma().getText().equals(""))
				usuario.setSenha(Encrypt.encrypt(getUsuarioSenha()));
		
		// Runs last, so validation sees the values just entered; it may throw
		// SfingeValidateException instead of returning.
		usuario.validate();
		
		return usuario;
	}
	
	/**
     * Get's rid of all objects
     */
	public void removeAll()
	{
		// Dereferences all five text fields without null checks, which holds because initialize
		// builds them through getJPanel.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(txtPerfil);
		SwingUtils.removeAllListeners(txtNome);
		SwingUtils.removeAllListeners(txtCodigoAcesso);
		SwingUtils.removeAllListeners(txtSenha);
		SwingUtils.removeAllListeners(txtSenhaConfirma);
		txtPerfil.removeAll();
		txtNome.removeAll();
		txtCodigoAcesso.removeAll();
		txtSenha.removeAll();
		txtSenhaConfirma.removeAll();
	}
	
	/**
	 * Labels go in column 0 and are right-aligned; inputs go in column 1 and are left-aligned; the
	 * profile button sits in column 2 on the profile row. Rows used are 0, 1, 3, 4 and 5.
	 * GridBagLayout gives no height to the empty row 2, so no gap shows.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints senhaConfirmaLabelConstraints = new GridBagConstraints();
			GridBagConstraints senhaConfirmaConstraints = new GridBagConstraints();
			GridBagConstraints senhaConstraints = new GridBagConstraints();
			GridBagConstraints senhaLabelConstraints = new GridBagConstraints();
			GridBagConstraints buttPerfilConstraints = new GridBagConstraints();
			GridBagConstraints txtPerfilConstraints = new GridBagConstraints();
			GridBagConstraints lblPerfilConstraints = new GridBagConstraints();
			GridBagConstraints txtCodigoAcessoConstraints = new GridBagConstraints();
			GridBagConstraints lblCodigoAcessoConstraints = new GridBagConstraints();
			GridBagConstraints txtNomeConstraints = new GridBagConstraints();
			GridBagConstraints statusConstraints = new GridBagConstraints();
			GridBagConstraints lblNomeConstraints = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			lblNomeConstraints.gridx = 0;
			lblNomeConstraints.gridy = 0;
			lblNomeConstraints.anchor = GridBagConstraints.EAST;
			lblNomeConstraints.insets = new Insets(5, 5, 5, 5);
			txtNomeConstraints.gridx = 1;
			txtNomeConstraints.gridy = 0;
			txtNomeConstraints.anchor = GridBagConstraints.WEST;
			txtNomeConstraints.insets = new Insets(5, 5, 5, 5);
			lblCodigoAcessoConstraints.gridx = 0;
			lblCodigoAcessoConstraints.gridy = 1;
			lblCodigoAcessoConstraints.anchor = GridBagConstraints.EAST;
			lblCodigoAcessoConstraints.insets = new Insets(5, 5, 5, 5);
			txtCodigoAcessoConstraints.gridx = 1;
			txtCodigoAcessoConstraints.gridy = 1;
			txtCodigoAcessoConstraints.anchor = GridBagConstraints.WEST;
			txtCodigoAcessoConstraints.insets = new Insets(5, 5, 5, 5);
			lblPerfilConstraints.gridx = 0;
			lblPerfilConstraints.gridy = 3;
			lblPerfilConstraints.anchor = GridBagConstraints.EAST;
			lblPerfilConstraints.insets = new Insets(5, 5, 5, 5);
			txtPerfilConstraints.gridx = 1;
			txtPerfilConstraints.gridy = 3;
			txtPerfilConstraints.anchor = GridBagConstraints.WEST;
			txtPerfilConstraints.insets = new Insets(5, 5, 5, 5);
			// The profile button has no insets, unlike every other cell, so it sits flush against
			// the profile field's 5-pixel margin.
			buttPerfilConstraints.gridx = 2;
			buttPerfilConstraints.gridy = 3;
			buttPerfilConstraints.anchor = GridBagConstraints.WEST;
			senhaLabelConstraints.gridx = 0;
			senhaLabelConstraints.gridy = 4;
			senhaLabelConstraints.anchor = GridBagConstraints.EAST;
			senhaLabelConstraints.insets = new Insets(5, 5, 5, 5);
			senhaConfirmaLabelConstraints.gridx = 0;
			senhaConfirmaLabelConstraints.gridy = 5;
			senhaConfirmaLabelConstraints.anchor = GridBagConstraints.EAST;
			senhaConfirmaLabelConstraints.insets = new Insets(5, 5, 5, 5);
			senhaConstraints.gridx = 1;
			senhaConstraints.gridy = 4;
			senhaConstraints.anchor = GridBagConstraints.WEST;
			senhaConstraints.insets = new Insets(5, 5, 5, 5);
			senhaConfirmaConstraints.gridx = 1;
			senhaConfirmaConstraints.gridy = 5;
			senhaConfirmaConstraints.anchor = GridBagConstraints.WEST;
			senhaConfirmaConstraints.insets = new Insets(5, 5, 5, 5);
			jPanel.add(lblNome, lblNomeConstraints);
			jPanel.add(getTxtNome(), txtNomeConstraints);
			jPanel.add(lblCodigoAcesso, lblCodigoAcessoConstraints);
			jPanel.add(getTxtCodigoAcesso(), txtCodigoAcessoConstraints);
			jPanel.add(lblPerfil, lblPerfilConstraints);
			jPanel.add(getTxtPerfil(), txtPerfilConstraints);
			jPanel.add(getButtPerfil(), buttPerfilConstraints);
			jPanel.add(lblPassword, senhaLabelConstraints);
			jPanel.add(lblPasswordConfirma, senhaConfirmaLabelConstraints);
			jPanel.add(getTxtSenha(), senhaConstraints);
			jPanel.add(getTxtSenhaConfirma(), senhaConfirmaConstraints);
		}
		return jPanel;
	}
}
