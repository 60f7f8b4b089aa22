/*
 * Represents an update type as a TabelaBasica row whose inherited code also drives validation. The
 * accessors rename code, description and id, narrowing longs to int. The table shows only the
 * description, and validate rejects two specific codes.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoAtualizacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoAtualizacao extends TabelaBasica implements Serializable, 
     IListTableObject, ITipoAtualizacao {

  
  public long getId() {
    return super.getIdentificador();
  }

  
  
  
  public void setId(long id) {
    super.setIdentificador((int)id);   
  }

  
  
  public long getTipoAtualizacao() {
    return super.getCodigo();
  }

  
  
  
  public void setTipoAtualizacao(long tipoAtualizacao) {
    super.setCodigo((int)tipoAtualizacao);   
  }

  
  
  
  public String getDescricaoTipoAtualizacao() {
    return super.getDescricao();
  }

  
  
  
  public void setDescricaoTipoAtualizacao(String descricaoTipoAtualizacao) {
    super.setDescricao(descricaoTipoAtualizacao);   
  }

  
  public String[] getColumnNamesForTable() {
    // The concatenated literals, with Unicode escapes for the accented letters, form one plain
    // header string.
    String cnlsTabela[] = 
      {"Descri\u00e7"+"\u00e3o Tipo Atualiza\u00e7"+"\u00e3o"};
    return cnlsTabela;
  }

  
  
  
  public String[] getValuesForTable() {
    String vlsTabela[] = {getDescricaoTipoAtualizacao()};
    return vlsTabela;
  }
  
  
  
  
  /**
   * The checks run in order on the inherited code. Code 1 throws with 2046, code 3 throws with
   * 2047, and any other code, such as 2, returns normally.
   */
  public void validate() throws SfingeValidateException {
    if (super.getCodigo() == 1){
      throw new SfingeValidateException(2046);
    }  
    if (super.getCodigo() == 3){
      throw new SfingeValidateException(2047);
    }  
  }
  
    
}
