/*
 * Represents a unit type as a basic-table entry: the type code and description are kept in the
 * TabelaBasica superclass and reached through renamed accessors, while one boolean flag is held
 * here.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoUnidade extends TabelaBasica implements Serializable, ITipoUnidade{

    private boolean indicativoRepresentantePoderOrgao;

    
    /**
     * Reads and writes go straight to the inherited codigo, so setCodigoTipoUnidade and setCodigo
     * change the same value.
     */
    public int getCodigoTipoUnidade()
    {
        return super.getCodigo();
    }

    public void setCodigoTipoUnidade(int codigoTipoUnidade) 
    {
        super.setCodigo(codigoTipoUnidade);    
    }

    public String getDescricaoTipoUnidade() 
    {
        return super.getDescricao();
    }

    public void setDescricaoTipoUnidade(String descricaoTipoUnidade) 
    {
       super.setDescricao(descricaoTipoUnidade);
    }

    public boolean getIndicativoRepresentantePoderOrgao()
    {
        return indicativoRepresentantePoderOrgao;
    }

    public void setIndicativoRepresentantePoderOrgao(boolean indicativoRepresentantePoderOrgao) 
    {
        this.indicativoRepresentantePoderOrgao = indicativoRepresentantePoderOrgao;
    }

    public String[] getValuesForTable(){
        return null;
    }
    
    public String[] getColumnNamesForTable(){
        return null;
    }

  }
