/*
 * Adapts a list of Dotacao rows into table columns: tipo de dotacao, origem, categoria economica,
 * grupo de natureza, modalidade de aplicacao and elemento de despesa, and, when
 * exibeProjetoUnidade is true, the projeto/atividade number and the unidade orcamentaria code.
 * isCompenteniciaAtual tells whether a row belongs to the competence held in competenciaAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.NumberFormat;
import java.util.List;

/**
 * Row i of the table is data.get(i) cast to Dotacao, so the list must hold only Dotacao beans.
 */
public class DotacaoTableModel extends AbstractListTableModelCompetencia {

	private static final String[] COLUNAS = new String[] { "DotacaoTableModel.4", "DotacaoTableModel.6",
			"DotacaoTableModel.0", "DotacaoTableModel.1", "DotacaoTableModel.2", "DotacaoTableModel.3" };

	/**
	 * The wider set repeats the six keys of COLUNAS and adds two, which getValueAt fills as
	 * columns 6 and 7.
	 */
	private static final String[] COLUNAS_PROJETO_UNIDADE = new String[] { "DotacaoTableModel.4", "DotacaoTableModel.6",
			"DotacaoTableModel.0", "DotacaoTableModel.1", "DotacaoTableModel.2", "DotacaoTableModel.3",
			"DotacaoTableModel.5", "DotacaoTableModel.7" };

	public DotacaoTableModel(List data, long competenciaAtual, boolean exibeProjetoUnidade) {
		// The chosen array is cloned, so the superclass gets its own copy and cannot change the
		// shared static keys.
		super((exibeProjetoUnidade ? COLUNAS_PROJETO_UNIDADE : COLUNAS).clone(), data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Dotacao dotacao = (Dotacao) data.get(rowIndex);
		// A new formatter is made per cell. Exactly two integer digits both pads and truncates, so
		// a modalidade code 5 shows as "05" and 123 as "23".
		NumberFormat nFormat = NumberFormat.getInstance();
		nFormat.setMinimumIntegerDigits(2);
		nFormat.setMaximumIntegerDigits(2);

		switch (columnIndex) {
		// Columns 0 to 3 show the plain code without padding. A missing sub-bean gives an empty
		// cell instead of a NullPointerException.
		case 0:
			return dotacao.getTipoDotacao() != null ? Integer.toString(dotacao.getTipoDotacao().getCodigoTipoDotacao()) : "";
		case 1:
			return dotacao.getOrigemDotacao() != null ? Integer.toString(dotacao.getOrigemDotacao().getCodigoOrigemDotacao()) : "";
		case 2:
			return dotacao.getCategoriaEconomicaDespesa() != null ? Integer.toString(dotacao.getCategoriaEconomicaDespesa()
					.getCodigoCategoriaEconomica()) : "";
		case 3:
			return dotacao.getGrupoNaturezaDespesa() != null ? Integer.toString(dotacao.getGrupoNaturezaDespesa()
					.getCodigoGrupoNatureza()) : "";
		case 4:
			return dotacao.getModalidadeAplicacao() != null ? nFormat.format(dotacao.getModalidadeAplicacao()
					.getCodigoModalidadeAplicacao()) : "";
		case 5:
			// The elemento is optional.
			return dotacao.getElementoDespesa() != null ? nFormat.format(dotacao.getElementoDespesa().getCodigoElemento()) : "";
		// Columns 6 and 7 have keys only in COLUNAS_PROJETO_UNIDADE, the set chosen when
		// exibeProjetoUnidade is true.
		case 6:
			return dotacao.getProjetoAtividade() != null ? Integer.toString(dotacao.getProjetoAtividade()
					.getNumeroProjetoAtividade()) : "";
		case 7:
			return dotacao.getUnidadeOrcamentaria() != null ? Integer.toString(dotacao.getUnidadeOrcamentaria()
					.getCodigoUnidadeOrcamentaria()) : "";
		default:
			return "";
		}
	}

	/* helper method */
	public Dotacao getDotacao(int rowIndex) {
		// There is no bounds check, so a row outside the list throws IndexOutOfBoundsException.
		return (Dotacao) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		Dotacao dotacao = (Dotacao) data.get(row);
		// Competencia.isAtual makes the decision, given the bean's competencia and the
		// competenciaAtual held by the superclass.
		return Competencia.isAtual(dotacao.getCompetencia(), competenciaAtual);
	}
}
