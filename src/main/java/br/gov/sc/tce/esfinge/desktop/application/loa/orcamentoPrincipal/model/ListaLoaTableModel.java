/*
 * Table model for the LOA lists whose beans describe their own columns (IListTableObject:
 * UnidadeOrcamentaria, ProjetoAtividade, FonteRecurso). The column keys come from a sample bean
 * given to the constructor; each cell is the bean's getValuesForTable entry. A row belongs to the
 * current competence when the bean's competencia equals competenciaAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.orcamentoPrincipal.model;

import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ListaLoaTableModel extends AbstractListTableModelCompetencia {

	public ListaLoaTableModel(IListTableObject modelo, List data, long competenciaAtual) {
		super(modelo.getColumnNamesForTable(), data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		String[] valores = ((IListTableObject) data.get(rowIndex)).getValuesForTable();
		return columnIndex < valores.length ? valores[columnIndex] : "";
	}

	public Object getObjeto(int rowIndex) {
		return data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		Object objeto = data.get(row);
		long competencia = 0;
		if (objeto instanceof UnidadeOrcamentaria) {
			competencia = ((UnidadeOrcamentaria) objeto).getCompetencia();
		} else if (objeto instanceof ProjetoAtividade) {
			competencia = ((ProjetoAtividade) objeto).getCompetencia();
		} else if (objeto instanceof FonteRecurso) {
			competencia = ((FonteRecurso) objeto).getCompetencia();
		}
		return Competencia.isAtual(competencia, competenciaAtual);
	}
}
