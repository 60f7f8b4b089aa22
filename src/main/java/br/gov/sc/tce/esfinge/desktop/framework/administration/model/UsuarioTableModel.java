/*
 * Table model that shows one Usuario per row, taken from the list held by AbstractListTableModel,
 * with columns for name, access code and profile description; the three header keys are passed to
 * the superclass.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.model;

import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModel;

import java.util.List;

/**
 * This table model lists all users registered in the application
 */
public class UsuarioTableModel extends AbstractListTableModel {

	/**
	 * Constructor without data
	 */
	public UsuarioTableModel() {
		this(null);
	}

	/**
	 * Constructor with data
	 */
	public UsuarioTableModel(List data) {
		super(new String[] { "FRAMEWORK_USUARIO_NAME", "FRAMEWORK_USUARIO_CODIGO_ACESSO",
				"FRAMEWORK_USUARIO_PERFIL" }, data);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The row is cast to Usuario, so the list must hold only Usuario objects; an index outside
		// the list makes List.get throw.
		Usuario user = (Usuario) data.get(rowIndex);
		switch (columnIndex) {
		case 0: // Account name
			return user.getNome();

		case 1: // Access code
			return user.getCodigoAcesso();

		case 2: // User profile
			// Throws NullPointerException if the user has no profile.
			return user.getPerfil().getDescr();

		}
		// Any column index other than 0, 1 or 2 yields an empty string.
		return "";
	}

	/**
	 * Get the Object of the selected row
	 * 
	 * @param rowIndex
	 * @return Usuario
	 */
	public Usuario getUser(int rowIndex) {
		return (Usuario) data.get(rowIndex);
	}

}
