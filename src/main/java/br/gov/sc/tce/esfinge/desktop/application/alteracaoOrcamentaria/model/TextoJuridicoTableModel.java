/*
 * Table model that lists TextoJuridico beans in two columns, the legal text type description and
 * the legislation number, and reads its rows from the list held by
 * AbstractListTableModelCompetencia. Rows must be TextoJuridico objects because every accessor
 * casts them. isCompenteniciaAtual checks a row's competencia against the current one, and
 * getTextoJuridico returns the bean for a selected row.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.util.List;

/**
 * <p>Classe modelo para o popular a tabela de TextoJuridico</p>
 * 
 *
 */
public class TextoJuridicoTableModel extends AbstractListTableModelCompetencia {

    public TextoJuridicoTableModel(long competenciaAtual) {
        super(new String[] { "TextoJuridicoTableModel.0", 
        					 "TextoJuridicoTableModel.1" }, competenciaAtual);
    }

    public TextoJuridicoTableModel(List data, long competenciaAtual) {
        super(new String[] { "TextoJuridicoTableModel.0", 
        					 "TextoJuridicoTableModel.1" }, data, competenciaAtual);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        TextoJuridico textoJuridico = (TextoJuridico) data.get(rowIndex);

        // Column 0 reads through getTipoTextoJuridico, so a text without a type throws
        // NullPointerException; indexes other than 0 and 1 give an empty string.
        switch (columnIndex) {
        case 0: return textoJuridico.getTipoTextoJuridico().getDescricaoTipoTexto();
        case 1: return textoJuridico.getNumeroLegislacao();
        }
        return "";
    }

    public boolean isCompenteniciaAtual(int row) {
        TextoJuridico textoJuridico = (TextoJuridico) data.get(row);
        
        return Competencia.isAtual(textoJuridico.getCompetencia(), competenciaAtual);
    }
    
    /**
     * <p>Permite obter o TextoJuridico para uma determinada linha da tabela</p>
     * 
     * @param rowIndex - linha a ser utilizado 
     * 
     * @return Objeto TextoJuridico caraterizado pela linha selecionada
     * 
     */
    public TextoJuridico getTextoJuridico(int rowIndex) {
        return (TextoJuridico) this.data.get(rowIndex);
    }
}
