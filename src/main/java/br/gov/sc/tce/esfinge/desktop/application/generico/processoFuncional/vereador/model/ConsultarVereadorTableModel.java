/*
 * Presents a list of Vereador beans as rows of a competência-aware table model. The column headers
 * come from a throwaway Vereador, and each row is read back from the inherited data list by index
 * and cast to Vereador. Cells show CPF, name and competência as text, and isCompenteniciaAtual
 * compares a row's competência with the value given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.processoFuncional.vereador.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;

import java.util.List;

public class ConsultarVereadorTableModel extends AbstractListTableModelCompetencia {
  
  private static final long serialVersionUID = 2636378266427541687L;

  public ConsultarVereadorTableModel(long competenciaAtual){
    super(new Vereador().getColumnNamesForTable(),competenciaAtual);
  }
  
  @SuppressWarnings("unchecked")
  public ConsultarVereadorTableModel(List data,long competenciaAtual){
    super(new Vereador().getColumnNamesForTable(),data,competenciaAtual);
  }
        
    
  
  public boolean isCompenteniciaAtual(int row) {
    Vereador vereador = (Vereador) data.get(row);
    return Competencia.isAtual(vereador.getCompetencia(),competenciaAtual);
  }

  public Vereador getVereador(int rowIndex) {
    return (Vereador)data.get(rowIndex);
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    Vereador vereador = (Vereador) data.get(rowIndex);
    
    // Columns 0 to 2 follow the header order; any other index yields an empty string instead of an
    // error.
    switch (columnIndex) {
      case 0:
        return Util.formataCPF(vereador.getNumeroCpf());
      case 1:
        return vereador.getNome();
      case 2:
        return ""+vereador.getCompetencia();
      default:
        return "";
    }
  }
}
