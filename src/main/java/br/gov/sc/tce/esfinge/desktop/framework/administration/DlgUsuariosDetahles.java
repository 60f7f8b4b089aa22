/*
 * Shows read-only details of one user, fetched by code through the DlgGeneric action mechanism.
 * The details panel is built lazily: on its first build it sets the "id" parameter, runs
 * "FRAMEWORK_GET_USER" and passes the returned user to a PnlUsuarioDethales. It then hides the
 * password and profile controls. The only visible button is OK, whose DialogCloseAction calls this
 * class's removeAll and then disposes the dialog.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.usuario.RetornoOKUsuario;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.action.DialogCloseAction;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.DlgGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Classe Usuario Formulario JDialog
 */
public class DlgUsuariosDetahles extends DlgGeneric {

	private JPanel pneContent = null;
	private PnlUsuarioDethales pnlUsuarioDethales = null;
	private PnlOkCancel pnlOkCancel = null;
	private Integer codigoUsuario;

	/**
	 * Classe Usuario Formulario
	 *
	 * @param frmGeneric obj a chamava.
	 * @param codigoUsuario codigo Usuario para ser obtido os detahles...
	 */
	public DlgUsuariosDetahles(FrmGeneric frmGeneric, Integer codigoUsuario) {
		super("FRAMEWORK_USUARIO_DETAHLES", frmGeneric);
		// codigoUsuario must be stored before initialize, because building the details panel reads
		// it as the "id" parameter.
		this.codigoUsuario = codigoUsuario;
		initialize();
		this.pack();

		SwingUtils.centerOnScreen(this);

	}

	private void initialize() {
		this.getContentPane().add(getPneContent(), java.awt.BorderLayout.CENTER);
	}

	private JPanel getPneContent() {
		if (pneContent == null) {
			pneContent = new JPanel();
			pneContent.setLayout(new BorderLayout());
			// BorderLayout places components by region, so adding the buttons before the details
			// panel changes nothing.
			pneContent.add(getPnlOkCancel(), java.awt.BorderLayout.SOUTH);
			pneContent.add(getPnlUsuarioDethales(), java.awt.BorderLayout.CENTER);
		}
		return pneContent;
	}

	private PnlUsuarioDethales getPnlUsuarioDethales() {
		if (pnlUsuarioDethales == null) {
			super.addParameter("id", this.codigoUsuario);
			Usuario user = null;
			try {
				// The action result is cast to RetornoOKUsuario to read the queried user.
				user = ((RetornoOKUsuario) super.executeAction("FRAMEWORK_GET_USER")).getUsuarioConsultar();
			} catch (SfingeScreenException e) {
				// erro ignorado: o painel e criado sem usuario
			}
			// user is still null here when the lookup threw, and the panel is then shown without
			// data.
			pnlUsuarioDethales = new PnlUsuarioDethales(user, false, false);
			// Must run after pnlUsuarioDethales is assigned, because desabilitaCampos reads that
			// panel's fields.
			desabilitaCampos();
			pnlUsuarioDethales.setBorder(SwingUtils.getDefaultTitledBorder("FRAMEWORK_USUARIO_DETAHLES"));
		}
		return pnlUsuarioDethales;
	}

	private PnlOkCancel getPnlOkCancel() {
		if (pnlOkCancel == null) {
			pnlOkCancel = new PnlOkCancel();
			// Cancel is hidden, and OK closes the dialog.
			pnlOkCancel.setButtCancelVisible(false);
			pnlOkCancel.setButtOkAction(new DialogCloseAction(this));
		}
		return pnlOkCancel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Container#removeAll()
	 */
	@Override
	public void removeAll() {
		// Assumes all three panels exist; initialize builds them during construction through
		// getPneContent.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		pneContent.removeAll();
		pnlUsuarioDethales.removeAll();
		pnlOkCancel.removeAll();
	}

	/**
	 * Desabilita os campos password do pnlUsuarioDethales
	 */
	private void desabilitaCampos() {
		// Sets the name, access code and profile labels from MessagesFramework and hides the
		// password labels, the password fields and the profile button, so only name, access code
		// and profile stay visible.
		pnlUsuarioDethales.getButtPerfil().setVisible(false);
		pnlUsuarioDethales.getTxtSenha().setVisible(false);
		pnlUsuarioDethales.getTxtSenhaConfirma().setVisible(false);
		pnlUsuarioDethales.lblNome.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_NAME"));
		pnlUsuarioDethales.lblCodigoAcesso.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_CODIGO_ACESSO"));
		pnlUsuarioDethales.lblPerfil.setText(MessagesFramework.getString("FRAMEWORK_USUARIO_PERFIL"));
		pnlUsuarioDethales.lblPassword.setVisible(false);
		pnlUsuarioDethales.lblPasswordConfirma.setVisible(false);
	}

}
