/*
 * Adapts a list of UnidadeGestora objects to a Swing table on top of the competência-aware base
 * model, which keeps the rows in the inherited data list. Each cell is read from the row's object
 * when it is requested, and nothing is cached.
 */
package br.gov.sc.tce.esfinge.desktop.application.ug.model;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class UnidadeGestoraTableModel extends AbstractListTableModelCompetencia {

    public UnidadeGestoraTableModel(long competenciaAtual) {
        super(new String[] { "UnidadeGestoraTableModel.0", "UnidadeGestoraTableModel.1" }, competenciaAtual);
    }

    public UnidadeGestoraTableModel(List data, long competenciaAtual) {
        super(new String[] { "UnidadeGestoraTableModel.2", "UnidadeGestoraTableModel.0", "UnidadeGestoraTableModel.1" }, data, competenciaAtual);
    }

    /**
     * Casts the entry at rowIndex, so the list must hold only UnidadeGestora instances.
     */
    public UnidadeGestora getUnidadeGestora(int rowIndex) {
        return (UnidadeGestora) data.get(rowIndex);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UnidadeGestora unidadeGestora = (UnidadeGestora) data.get(rowIndex);
        // Column 0 gives the unit code as text (code 42 becomes "42"), column 1 the name, column 2
        // the sigla, and any other index an empty string.
        switch (columnIndex) {
            case 0:
                return new Integer(unidadeGestora.getCodigoUnidade()).toString();
            case 1:
                return unidadeGestora.getNomeUnidade();
            case 2:
                return unidadeGestora.getSiglaUnidade();
            default:
                return "";
        }
    }

    /**
     * Returns false for every row, whatever competenciaAtual was given.
     */
    @Override
    public boolean isCompenteniciaAtual(int row) {
        return false;
    }

}
