/*
 * Shows the users returned by the "FRAMEWORK_LIST_ALL_USERS_POR_UNIDADE_GESTORA" server action in
 * a sortable table inside the framework's inner panel. Selection in that table switches the
 * change, remove and view buttons on and off. initialize starts a lazy chain: display panel, then
 * scroll pane, then table, then model, and the model fetches the users once on first use. A double
 * click triggers the view action, and getSelectedUsuario maps the selected row to its Usuario.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.usuario.RetornoOKUsuario;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.administration.model.UsuarioTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel responsible to display the list or matrix of allowed users.<br><br>
 * 
 *
 */
public class PnlUsuarios extends PnlInner 
{
	private JPanel pnlDisplay = null;
	private JTableSorter tblUsuarios = null;
	private JScrollPane scrlPneTable = null;
	private UsuarioTableModel usuarioTableModel = null;

	/**
     * Initializes object passing by parameter the main window
     */
	public PnlUsuarios(FrmGeneric frmGeneric) 
	{
		super(frmGeneric);
		initialize();
	}
	
	/**
     * Initializes objects
     */
	private void initialize() 
	{
		add(getPnlDisplay(), null);
	}

	/**
     * Sets the buttons as disable
     */
	public void postInitialize() 
	{
		// Nothing is selected when the panel first appears, so all three row-dependent actions
		// start disabled until the selection listener enables them.
		super.setAlterarEnable(false);
		super.setConsultarEnable(false);
		super.setRemoverEnable(false);
	}
	
	/**
     * Returns the user panel's initialize objects
     */
	public GenericPnlInit getPnlInnerInit()
	{
		return new GenericPnlInit(true, true, true, true, false, false, "INCLUIR_USUARIO", "ALTERAR_USUAURIO", "FRAMEWORK_EXCLUIR_USUARIO", "CONSULTAR_USUARIO", "", "", false);
	}

	/**
     * Clears objects' fields
     */
	public void clearFields() {}

	/**
     * Return object from table
     */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {}

	/**
     * {@inheritDoc}
     */
	public void deselectObjectFromTable(String command) {}
	
	/**
     * Set's whether component is enabled or not
     */
	public void enableComponents(boolean enable) {}

	/**
     * Set's whether component is editable or not
     */
	public void editableComponents(boolean editable) {}

	/**
     * Initializes panel and displays it
     */
	private JPanel getPnlDisplay() 
	{
		if (pnlDisplay == null) 
		{
			pnlDisplay = new JPanel();
			pnlDisplay.setLayout(new BorderLayout());
			pnlDisplay.add(getScrlPneTable(), BorderLayout.CENTER);
		}
		
		return pnlDisplay;
	}

	/**
     * Initializes table's users
     */
	private JTableSorter getTblUsuarios() 
	{
		if (tblUsuarios == null) 
		{
			// Creating the table calls getUsuarioTableModel, so the server fetch happens here,
			// during initialize.
			tblUsuarios = new JTableSorter(getUsuarioTableModel());
			
			tblUsuarios.addMouseListener(new MouseAdapter() 
			{
                public void mouseClicked(MouseEvent e) 
                {
                    // A double click acts like pressing the view button on the frame's CRUD button
                    // panel; single clicks only change the selection.
                    if(e.getClickCount()==2) 
                    {
                    	getFrmGeneric().getPnlGeneric().getPnlCRUDButton().doClickConsultar();
                    }
                }
            });
			
			ListSelectionModel selectModel = tblUsuarios.getSelectionModel();
			selectModel.addListSelectionListener(new ListSelectionListener() 
			{
			    public void valueChanged(ListSelectionEvent e) 
			    {
                    // Events fired while a selection is still being dragged are skipped, so button
                    // states update once, when the selection settles.
                    if (e.getValueIsAdjusting()) 
                    	return;
                    
                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                    if (lsm.isSelectionEmpty()) 
                    {
                    	setAlterarEnable(false);
                    	setRemoverEnable(false);
                    	setConsultarEnable(false);
                    } 
                    else 
                    {
                    	// Any non-empty selection enables change and view.
                    	setAlterarEnable(true);
                    	// the logged user can't remove himself
                    	if(getSelectedUsuario().getIdentificador() == MainClass.appMain.user.getIdentificador())
                    		setRemoverEnable(false);
                    	else
                    		setRemoverEnable(true);
                    	
                    	setConsultarEnable(true);
                    }
                }
            });
		}
		return tblUsuarios;
	}

	/**
     * Initializes scroll's paine table
     */
	private JScrollPane getScrlPneTable() 
	{
		if (scrlPneTable == null) 
		{
			scrlPneTable = new JScrollPane();
			scrlPneTable.setViewportView(getTblUsuarios());
		}
		
		return scrlPneTable;
	}

	/**
     * Initializes table's model
     */
	private UsuarioTableModel getUsuarioTableModel() 
	{
		if (usuarioTableModel == null) 
		{
			try
			{
				// The action's result is cast to RetornoOKUsuario, and its list becomes the table
				// rows.
				List users = ((RetornoOKUsuario) super.executeAction("FRAMEWORK_LIST_ALL_USERS_POR_UNIDADE_GESTORA")).getUsarios();
				usuarioTableModel = new UsuarioTableModel(users);
			}
			catch(SfingeScreenException e)
			{
				// If the action fails, an empty model is used, so the panel shows an empty table
				// instead of propagating the exception.
				usuarioTableModel = new UsuarioTableModel();
			}
		}
		
		return usuarioTableModel;
	}
	/**
	 * getSelectedRow returns -1 when nothing is selected, which gives null. Otherwise the row
	 * index goes straight to the model's getUser.
	 */
	public Usuario getSelectedUsuario()
	{
		if(getTblUsuarios().getSelectedRow() > -1)
		{
			int selectedRow = getTblUsuarios().getSelectedRow();
			return getUsuarioTableModel().getUser(selectedRow);
		}
		
		return null;
	}
	
	public void removeAll()
	{
		// Dereferences the scroll pane, display panel and table, which initialize has already
		// built through getPnlDisplay.
		super.removeAll();
		SwingUtils.removeAllListeners(this);	    
		SwingUtils.removeAllListeners(scrlPneTable);	    
	    SwingUtils.removeAllListeners(scrlPneTable.getViewport());
	    SwingUtils.removeAllListeners(tblUsuarios);
	    pnlDisplay.removeAll();
	    scrlPneTable.removeAll();
	    scrlPneTable.getViewport().removeAll();
	    tblUsuarios.removeAll();
	}
}
