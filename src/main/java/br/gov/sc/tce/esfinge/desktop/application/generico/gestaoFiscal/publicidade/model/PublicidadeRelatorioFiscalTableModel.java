/*
 * Publications of a fiscal report in one period: date of publication (dd/MM/yyyy), means of
 * communication and its description.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.publicidade.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.util.List;

/**
 * Rows are PublicidadeRelatorioFiscal beans held in data. The three strings go to the superclass
 * as column keys, and competenciaAtual is kept for the per-row check.
 */
public class PublicidadeRelatorioFiscalTableModel extends AbstractListTableModelCompetencia {

	public PublicidadeRelatorioFiscalTableModel(List data, long competenciaAtual) {
		super(new String[] {
				"PublicidadeRelatorioFiscalTableModel.0",
				"PublicidadeRelatorioFiscalTableModel.1",
				"PublicidadeRelatorioFiscalTableModel.2" },
				data, competenciaAtual);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Competencia.isAtual compares the row bean's competência with competenciaAtual.
		return Competencia.isAtual(((PublicidadeRelatorioFiscal) data.get(row)).getCompetencia(), competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PublicidadeRelatorioFiscal publicidade = (PublicidadeRelatorioFiscal) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// Column 0 is the publication date as formatted by DateUtils.formatDate.
			return DateUtils.formatDate(publicidade.getDataPublicacao());
		case 1:
			// A null means or a null description shows as an empty cell; any column index past 2
			// also yields "".
			return publicidade.getTipoMeioComunicacao() == null ? "" : publicidade.getTipoMeioComunicacao()
					.getDescricaoTipoMeioComunicacao();
		case 2:
			return publicidade.getDescricaoMeioComunicacao() == null ? "" : publicidade.getDescricaoMeioComunicacao();
		}
		return "";
	}

	public PublicidadeRelatorioFiscal getPublicidadeRelatorioFiscal(int rowIndex) {
		return (PublicidadeRelatorioFiscal) data.get(rowIndex);
	}
}
