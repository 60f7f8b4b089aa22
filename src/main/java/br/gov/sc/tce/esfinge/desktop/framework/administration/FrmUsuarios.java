/*
 * Lists users and routes the list screen's commands. Inclusion and editing open a
 * FrmUsuariosCadastro frame, and editing passes it the selected user's identifier under "userID".
 * Consulting opens a DlgUsuariosDetahles dialog for the selected user. Deletion asks for
 * confirmation, runs the inherited executeAction and then swaps in a new FrmUsuarios.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class FrmUsuarios extends FrmGeneric
{

    public FrmUsuarios()
    {
        super();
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
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
     */
    @Override
    protected PnlInner loadPnlInner()
    {
        // Three actionPerformed branches cast pnlInner to PnlUsuarios, so returning another panel
        // type here makes those casts throw ClassCastException.
        return new PnlUsuarios(this);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String screenCommand = e.getActionCommand();

        // Commands are matched exactly and case-sensitively. A command that matches no branch is
        // ignored.
        if (screenCommand.equals("INCLUIR_USUARIO"))
            super.changeFrame(new FrmUsuariosCadastro(), false);

        //se clicou em alterar usuario
        else if (screenCommand.equals("ALTERAR_USUAURIO"))
        {
            Hashtable<String, Object> params = new Hashtable<String, Object>();
            // The boxed identifier goes under "userID", the key FrmUsuariosCadastro.loadPnlInner
            // reads back and casts to Integer.
            params.put("userID", new Integer(((PnlUsuarios) this.pnlInner).getSelectedUsuario().getIdentificador()));
            super.changeFrame(new FrmUsuariosCadastro(params), false);
        }
        else if (screenCommand.equals("CONSULTAR_USUARIO"))
        {
            DlgUsuariosDetahles dlg;
            dlg = new DlgUsuariosDetahles(this, new Integer(((PnlUsuarios) this.pnlInner).getSelectedUsuario().getIdentificador()));
            dlg.show();
        }
        else if (screenCommand.equals("FRAMEWORK_EXCLUIR_USUARIO"))
        {
            // The question is the localized text plus " ?", and the title is the same text without
            // it. Any answer other than YES leaves everything unchanged.
            int i = JOptionPaneBR.showConfirmDialog(this, MessagesFramework.getString("FRAMEWORK_CONFIRM_EXCLUDE") + " ?", MessagesFramework.getString("FRAMEWORK_CONFIRM_EXCLUDE"),
                    JOptionPane.YES_NO_OPTION);
            //se confirmou a exclusao
            if (i == JOptionPane.YES_OPTION)
            {
                // The selected user must be stored as the "user" parameter before executeAction
                // runs; the form frame uses the same key for its save, change and delete commands.
                super.addParameter("user", ((PnlUsuarios) this.pnlInner).getSelectedUsuario());
                try
                {
                    super.executeAction(e);
                    // Only after a successful action is the frame replaced by a fresh list. On
                    // SfingeScreenException the trace is printed and the current frame stays.
                    super.changeFrame(new FrmUsuarios());
                }
                catch (SfingeScreenException e1)
                {
                    e1.printStackTrace();
                }
            }
        }

    }
    
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#removeAll()
     */
    @Override
    public void removeAll()
    {
        super.removeAll();
        
        // Listeners registered on the frame are detached after its children are removed.
        SwingUtils.removeAllListeners(this);
    }

}
