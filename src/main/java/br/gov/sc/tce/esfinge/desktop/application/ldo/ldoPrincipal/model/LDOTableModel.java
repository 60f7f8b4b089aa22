/*
 * Shows a list of LeiDiretrizesOrcamentaria objects as a four-column table: the LDO year, the
 * legislative protocol number and two dates rendered as dd/MM/yyyy text. Rows are read by index
 * from the inherited data list, and a row counts as current when its competence matches the
 * competenciaAtual passed to the constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.ldoPrincipal.model;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class LDOTableModel extends AbstractListTableModelCompetencia {
		
	public LDOTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}
	public LDOTableModel(List data,long competenciaAtual) {
		super(new String[] { "PnlLDOPrincipal.5", "PnlLDOPrincipal.6", "PnlLDOPrincipal.7", "PnlLDOPrincipal.8"  },data,competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Built on each call and used for both date columns, so those columns hold strings rather
		// than Date objects.
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		LeiDiretrizesOrcamentaria ldo = (LeiDiretrizesOrcamentaria)data.get(rowIndex);
		switch (columnIndex) {
			case 0:
				return new Long(ldo.getAnoLDO());
			case 1:
				return ldo.getNumProtocLeg();
			case 2:
				return formatador.format(ldo.getDtEnvioPoderLeg());
			case 3:
				return formatador.format(ldo.getDtDevolExec());
			default:
				return "";
		}
	}
	
	public LeiDiretrizesOrcamentaria getLDO(int rowIndex) {
		 return (LeiDiretrizesOrcamentaria)data.get(rowIndex);
	}
	@Override
	public boolean isCompenteniciaAtual(int row) {
		LeiDiretrizesOrcamentaria leiDiretrizOrcamentaria = (LeiDiretrizesOrcamentaria)data.get(row);
		return Competencia.isAtual(leiDiretrizOrcamentaria.getCompetencia(), competenciaAtual);
	}
	
	
	
	
	
	
}
