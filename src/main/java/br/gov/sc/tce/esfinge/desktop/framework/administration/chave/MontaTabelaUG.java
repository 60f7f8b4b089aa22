/*
 * Builds the read-only table of the key control dialog: one row per unidade gestora of the list,
 * in list order (code, sigla and name), with single selection, so a selected row index is also the
 * unit's index in the list (DlgFirstRun relies on that).
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

public class MontaTabelaUG {

	private static final String[] COLUNAS = { "Código", "Sigla", "Unidade Gestora" };

	private List listaUg = null;

	public MontaTabelaUG(List listaUg) {
		this.listaUg = (listaUg == null) ? new ArrayList() : listaUg;
	}

	/**
	 * Monta a tabela.
	 */
	public JTable getJTable() {
		return getJTable(false);
	}

	/**
	 * Monta a tabela.
	 * 
	 * @param isReconstrucao
	 *            true quando a tabela substitui outra num dialogo ja aberto; a tabela e a mesma, com
	 *            a mesma area visivel, para que o dialogo mantenha o seu tamanho
	 */
	public JTable getJTable(boolean isReconstrucao) {
		JTable jTable = new JTable(new UnidadeGestoraModel());
		jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTable.getTableHeader().setReorderingAllowed(false);
		jTable.getColumnModel().getColumn(0).setPreferredWidth(70);
		jTable.getColumnModel().getColumn(1).setPreferredWidth(80);
		jTable.getColumnModel().getColumn(2).setPreferredWidth(250);
		jTable.setPreferredScrollableViewportSize(new Dimension(400, 160));
		return jTable;
	}

	private class UnidadeGestoraModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return listaUg.size();
		}

		public int getColumnCount() {
			return COLUNAS.length;
		}

		public String getColumnName(int column) {
			return COLUNAS[column];
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			UnidadeGestora ug = (UnidadeGestora) listaUg.get(rowIndex);
			switch (columnIndex) {
			case 0:
				return String.valueOf(ug.getCodigoUnidade());
			case 1:
				return ug.getSiglaUnidade();
			case 2:
				return ug.getNomeUnidade();
			default:
				return "";
			}
		}
	}
}
