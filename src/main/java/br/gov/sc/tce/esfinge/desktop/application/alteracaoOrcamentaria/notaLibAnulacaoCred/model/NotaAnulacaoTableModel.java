/*
 * Supplies rows for the anulação notes table from the inherited data list, showing each note's
 * number and its formatted annulled value. isCompenteniciaAtual compares a row's competência with
 * the one given at construction, so the base class can tell current-period rows from older ones.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.notaLibAnulacaoCred.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class NotaAnulacaoTableModel extends AbstractListTableModelCompetencia {

    public NotaAnulacaoTableModel(long competenciaAtual) {
        // The two header keys map to column 0 (note number) and column 1 (value), in the same
        // order getValueAt uses.
        super(new String[] { "NotaAnulacaoTableModel.0", "NotaAnulacaoTableModel.1" }, competenciaAtual);
    }

    public NotaAnulacaoTableModel(List data, long competenciaAtual) {
        super(new String[] { "NotaAnulacaoTableModel.0", "NotaAnulacaoTableModel.1" }, data, competenciaAtual);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of data must be a NotaAnulacaoLiberacaoCreditoOrcamentario; any other
        // element makes this cast throw ClassCastException.
        NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacao = (NotaAnulacaoLiberacaoCreditoOrcamentario) data
                .get(rowIndex);

        switch (columnIndex) {
        case 0:
            return String.valueOf(notaAnulacao.getNumeroNotaAnulacao());
        case 1:
            return Util.formataCurrency(notaAnulacao.getValorAnulacao());
        default:
            // Columns beyond the two known ones render as an empty string instead of failing.
            return "";
        }
    }

    public NotaAnulacaoLiberacaoCreditoOrcamentario getNotaAnulacao(int rowIndex) {
        return (NotaAnulacaoLiberacaoCreditoOrcamentario) data.get(rowIndex);
    }

    @Override
    public boolean isCompenteniciaAtual(int row) {
        NotaAnulacaoLiberacaoCreditoOrcamentario notaAnulacao = (NotaAnulacaoLiberacaoCreditoOrcamentario) data
                .get(row);
        // The row counts as current only when Competencia.isAtual accepts the note's competência
        // against competenciaAtual.
        return Competencia.isAtual(notaAnulacao.getCompetencia(), competenciaAtual);
    }
}
