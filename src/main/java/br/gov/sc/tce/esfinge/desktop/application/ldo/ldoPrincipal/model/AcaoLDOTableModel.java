/*
 * Shows a list of AcaoLDO objects as a table whose three columns are the action type code, the
 * action code and the description, all read from each row's linked AcaoPPA. Every row method casts
 * an element of the inherited data list, so that list must hold only AcaoLDO.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AcaoLDOTableModel extends AbstractListTableModelCompetencia {
		
	public AcaoLDOTableModel(long competenciaAtual) {
		// Starts with no list: the superclass receives null as data.
		this(null, competenciaAtual);
	}

	public AcaoLDOTableModel(List data, long competenciaAtual) {
		super(new String[] { "AcaoLDOTableModel.2", "AcaoLDOTableModel.0", "AcaoLDOTableModel.1" }, data, competenciaAtual);

	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		AcaoLDO acao = (AcaoLDO)data.get(rowIndex);
		
		switch (columnIndex) {
			case 0:
				// Both codes are boxed as Long, so these two columns hold Long objects rather than
				// text.
				return new Long(acao.getAcaoPPA().getTipoAcao().getCodigo());
			case 1:
				return new Long(acao.getAcaoPPA().getCodigoAcao());
			case 2:
				return acao.getAcaoPPA().getDescricaoAcao();
			default:
				return "";
		}
	}
	
	public AcaoLDO getAcaoLDO(int rowIndex) {
		return  (AcaoLDO)data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		AcaoLDO acaoLDO = (AcaoLDO)data.get(row);
		return Competencia.isAtual(acaoLDO.getCompetencia(),competenciaAtual);
	}
}
