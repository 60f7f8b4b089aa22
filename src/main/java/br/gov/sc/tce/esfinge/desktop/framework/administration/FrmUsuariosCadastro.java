/*
 * Form frame for creating, changing or deleting a single user, backed by a PnlUsuariosCadastro
 * panel. loadPnlInner hands the panel the "userID" parameter, which is null when the frame is
 * opened for inclusion. The save, change and delete commands all follow one sequence: put the
 * panel's user under "user", run executeAction with the event, then go back to a new FrmUsuarios.
 * Only a successful run reaches that last step. On password or validation errors the error code is
 * shown and the form stays open with the typed input.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingePasswordException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmUsuariosCadastro extends FrmGeneric
{

    public FrmUsuariosCadastro()
    {
        // Both constructors pass the same key to FrmGeneric; the second also forwards the
        // parameters table that loadPnlInner reads.
        super("FRAMEWORK_ADMINISTRATION_USERS");

    }

    public FrmUsuariosCadastro(Hashtable parameters)
    {
        super(parameters, "FRAMEWORK_ADMINISTRATION_USERS");
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
     */
    @Override
    public void loadAdditionalButtons()
    {
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
     */
    @Override
    public void postInitialize()
    {
        // The "new" button is disabled on every instance of this form.
        super.setNovaEnable(false);
        try
        {
            // If getUser throws any of the three exceptions below, the trace is printed and the
            // remove button is left as it was.
            Usuario user = ((PnlUsuariosCadastro) pnlInner).getUser();

            // A user whose profile has id 1 cannot be removed from this form. Checking for a null
            // profile first lets users without a profile through without a NullPointerException.
            if (user.getPerfil() != null && user.getPerfil().getId() == 1)
                super.setRemoverEnable(false);

        }
        catch (SfingeValidateException e)
        {
            e.printStackTrace();
        }
        catch (SfingePasswordException e)
        {
            e.printStackTrace();
        }
        catch (SfingeScreenException e)
        {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
     */
    @Override
    protected PnlInner loadPnlInner()
    {
        // The cast matches the Integer that FrmUsuarios stores. When the key is absent,
        // Hashtable.get returns null and the panel receives null.
        Integer idUser = (Integer) parameters.get("userID");
        return new PnlUsuariosCadastro(this, idUser);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();

        //se clicou em consultar, nada a fazer
        if (actionCommand.equals("CONSULTAR_USUARIO"))
        {
        }
        //se clicou em salvar
        else if (actionCommand.equals("FRAMEWORK_CADASTRO_USUARIO"))
        {
            try
            {
                // Either getUsuario or executeAction may throw. Any caught exception skips
                // changeFrame, so the user stays on the form.
                super.addParameter("user", ((PnlUsuariosCadastro) pnlInner).getUsuario());
                super.executeAction(e);
                super.changeFrame(new FrmUsuarios());
            }
            catch (SfingePasswordException e1)
            {
                super.showMessage(e1.getCodigoError());
            }
            catch (SfingeValidateException e2)
            {
                // The same error code is shown and then passed to pocisionaFocusPosErro, so the
                // panel can act on the specific field error.
                super.showMessage(e2.getErrorCode());
                ((PnlUsuariosCadastro) this.pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
            }
            catch (SfingeScreenException e3)
            {
                e3.printStackTrace();
            }
        }
        //se clicou em alterar
        else if (actionCommand.equals("FRAMEWORK_ALTERAR_USUARIO"))
        {
            try
            {
                // Same sequence as saving. executeAction can tell the two apart only through the
                // command carried by the event.
                super.addParameter("user", ((PnlUsuariosCadastro) pnlInner).getUsuario());
                super.executeAction(e);
                super.changeFrame(new FrmUsuarios());
            }
            catch (SfingePasswordException e1)
            {
                super.showMessage(e1.getCodigoError());
            }
            catch (SfingeValidateException e2)
            {
                super.showMessage(e2.getErrorCode());
                ((PnlUsuariosCadastro) this.pnlInner).pocisionaFocusPosErro(e2.getErrorCode());
            }
            catch (SfingeScreenException e3)
            {
                e3.printStackTrace();
            }
        }
        //se clicou em excluir
        else if (actionCommand.equals("FRAMEWORK_EXCLUIR_USUARIO"))
        {
            try
            {
                // In deletion a SfingeScreenException prints its trace and validation or password
                // failures show their error code. Any other exception is caught with no message,
                // and the frame stays.
                super.addParameter("user", ((PnlUsuariosCadastro) pnlInner).getUsuario());
                super.executeAction(e);
                super.changeFrame(new FrmUsuarios());
            }
            catch (SfingePasswordException e1)
            {
                super.showMessage(e1.getCodigoError());
            }
            catch (SfingeValidateException e2)
            {
                super.showMessage(e2.getErrorCode());
            }
            catch (SfingeScreenException e3)
            {
                e3.printStackTrace();
            }
            catch (Exception e4)
            {
            }
        }
        //se clicou em cancelar, nada a fazer
        else if (actionCommand.equals("FRAMEWORK_CANCELAR_USUARIO"))
        {
        }
    }
    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#removeAll()
     */
    @Override
    public void removeAll()
    {
        super.removeAll();
        
        // Listeners on this frame are cleared after its children, mirroring FrmUsuarios.
        SwingUtils.removeAllListeners(this);
    }

}
