/*
 * Supplies rows for the liberação notes table: the code of the decentralizing budget unit, the
 * note number and the formatted released value. Rows come from the inherited data list, and
 * isCompenteniciaAtual checks each note's competência against the value given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class NotaLiberacaoTableModel extends AbstractListTableModelCompetencia {

    public NotaLiberacaoTableModel(long competenciaAtual) {
        // The header keys are deliberately listed as .1, .0, .2, so the header order differs from
        // the key suffixes; it must stay aligned with the three cases in getValueAt.
        super(new String[] { "NotaLiberacaoTableModel.1", "NotaLiberacaoTableModel.0",
                "NotaLiberacaoTableModel.2" }, competenciaAtual);
    }

    public NotaLiberacaoTableModel(List data, long competenciaAtual) {
        super(new String[] { "NotaLiberacaoTableModel.1", "NotaLiberacaoTableModel.0",
                "NotaLiberacaoTableModel.2" }, data, competenciaAtual);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every element of data to be a NotaLiberacaoCreditoOrcamentario.
        NotaLiberacaoCreditoOrcamentario notaLiberacao = (NotaLiberacaoCreditoOrcamentario) data.get(rowIndex);

        switch (columnIndex) {
        case 0:
            // The decentralizing unit must be set on every note, since a null unit throws
            // NullPointerException while the cell is rendered.
            return Integer.toString(notaLiberacao.getUnidadeOrcamentariaDescentralizadora()
                            .getCodigoUnidadeOrcamentaria());
        case 1:
            return Integer.toString(notaLiberacao.getNumeroNotaLiberacao());
        case 2:
            return Util.formataCurrency(notaLiberacao.getValorCreditoLiberado());
        // Any column index other than 0, 1 or 2 yields an empty string.
        default:
            return "";
        }
    }

    public NotaLiberacaoCreditoOrcamentario getNotaLiberacao(int rowIndex) {
        return (NotaLiberacaoCreditoOrcamentario) data.get(rowIndex);
    }

    @Override
    public boolean isCompenteniciaAtual(int row) {
        NotaLiberacaoCreditoOrcamentario notaLiberacao = (NotaLiberacaoCreditoOrcamentario) data.get(row);
        // Decides per row whether the note belongs to the current competência passed to the
        // constructor.
        return Competencia.isAtual(notaLiberacao.getCompetencia(), competenciaAtual);
    }
}
