/*
 * Table model that lists AlteracaoOrcamentaria beans in four columns: the alteration type
 * description, a dotted expense-nature code, a dotted resource-destination code and the altered
 * value formatted as currency. getValueAt casts the row from the superclass list and builds the
 * codes for columns 1 and 2 with getNaturezaDespesa and getDestinacaoRecurso. isCompenteniciaAtual
 * compares a row's competencia with the current competencia kept by the superclass, and
 * getAlteracaoOrcamentaria hands the bean back for the selected row.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * <p>Classe modelo para popular a tabela de AlteracaoOrcamentaria</p>
 * 
 *
 */
public class AlteracaoOrcamentariaTableModel extends AbstractListTableModelCompetencia {

    public AlteracaoOrcamentariaTableModel(long competenciaAtual) {
        super(new String[] { "AlteracaoOrcamentariaTableModel.0", 
        					 "AlteracaoOrcamentariaTableModel.1", 
        					 "AlteracaoOrcamentariaTableModel.2",
        					 "AlteracaoOrcamentariaTableModel.3" }, competenciaAtual);
    }

    public AlteracaoOrcamentariaTableModel(List data, long competenciaAtual) {
        super(new String[] { "AlteracaoOrcamentariaTableModel.0", 
        					 "AlteracaoOrcamentariaTableModel.1", 
        					 "AlteracaoOrcamentariaTableModel.2",
        					 "AlteracaoOrcamentariaTableModel.3" }, data, competenciaAtual);
    }
    
    public boolean isCompenteniciaAtual(int row) {
        AlteracaoOrcamentaria alteracao = (AlteracaoOrcamentaria) data.get(row);
        return Competencia.isAtual(alteracao.getCompetencia(), competenciaAtual);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        AlteracaoOrcamentaria alteracao = (AlteracaoOrcamentaria) data.get(rowIndex);

        // Indexes follow the four header keys, and any other column gives an empty string. Each
        // case reads nested beans without null checks, so a missing type, dotacao or source part
        // throws NullPointerException.
        switch (columnIndex) {
        case 0: return alteracao.getTipoAlteracaoOrcamentaria().getDescricaoTipoAlteracaoOrcamentaria();
        case 1: return getNaturezaDespesa(alteracao);
        case 2: return getDestinacaoRecurso(alteracao);
        case 3: return Util.formataCurrency(alteracao.getValorAlteracao());
        }
        return "";
    }
    
    /**
     * <p>Permite obter a AlteracaoOrcamentaria para uma determinada linha da tabela</p>
     * 
     * @param rowIndex - linha a ser utilizado 
     * 
     * @return Objeto AlteracaoOrcamentaria caraterizado pela linha selecionada
     * 
     */
    public AlteracaoOrcamentaria getAlteracaoOrcamentaria(int rowIndex) {
        return (AlteracaoOrcamentaria) this.data.get(rowIndex);
    }
    
    public String getNaturezaDespesa(AlteracaoOrcamentaria alteracao) {
    	StringBuffer naturezaDespesa = new StringBuffer();

    	// A new Brazilian Portuguese NumberFormat is built on every call;
    	// setMinimumIntegerDigits(2) pads single-digit codes with a leading zero.
    	NumberFormat numberFormat = NumberFormat.getInstance(new Locale("PT", "br"));
    	numberFormat.setMinimumIntegerDigits(2);

    	// Monta natureza/despesa
    	naturezaDespesa.append(alteracao.getDotacao().getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica());
    	naturezaDespesa.append(".");
    	naturezaDespesa.append(alteracao.getDotacao().getGrupoNaturezaDespesa().getCodigoGrupoNatureza());
    	naturezaDespesa.append(".");
    	naturezaDespesa.append(numberFormat.format(alteracao.getDotacao().getModalidadeAplicacao().getCodigoModalidadeAplicacao()));
    	naturezaDespesa.append(".");
    	naturezaDespesa.append(numberFormat.format(alteracao.getDotacao().getElementoDespesa().getCodigoElemento()));

    	return naturezaDespesa.toString();
    }

	/**
	 * Builds the destination from the use indicator, source group and source specification joined
	 * by dots, and pads only the specification to two digits. The already formatted detail code is
	 * added after a fourth dot only when a detail exists, so 1, 0 and 7 give "1.0.07" when there
	 * is no detail.
	 */
	private String getDestinacaoRecurso(AlteracaoOrcamentaria alteracao) {
    	StringBuffer destinacaoRecurso = new StringBuffer();

    	NumberFormat numberFormat = NumberFormat.getInstance(new Locale("PT", "br"));
    	numberFormat.setMinimumIntegerDigits(2);

    	destinacaoRecurso.append(alteracao.getIndicadorUso().getCodigoIndicadorUso());
        destinacaoRecurso.append(".");
        destinacaoRecurso.append(alteracao.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos());
        destinacaoRecurso.append(".");
        destinacaoRecurso.append(numberFormat.format(alteracao.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso()));

        if (alteracao.getDetalhamentoDestinacaoRecurso() != null) {
	        destinacaoRecurso.append(".");
	        destinacaoRecurso.append(alteracao.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecursoFormatado());
        }

        return destinacaoRecurso.toString();
    }

}
