/*
 * Ties a demonstrativo to a period. It keeps the code, description and identifier inherited from
 * TabelaBasica and adds its own references to a Demonstrativo, a TipoPeriodo, a TipoEsfera and a
 * PoderOrgao, plus an int competencia. Each setter stores the reference as given, without copying
 * or validating it, so the bean shares those objects with whoever set them. The getters return the
 * same instances. It does not implement IListTableObject, so it supplies no table row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

/**
 * Atributos integrantes do campo e fita detalhe e armazenados no Periodo do Demonstrativo
 * 
 * Classe representada por um Bean que possui  os atributos integrantes do campo e fita detalhe e armazenados no Periodo do Demonstrativo
 * 
 */
public class PeriodoDemonstrativo extends TabelaBasica implements Serializable, IPeriodoDemonstrativo {

	/**
	 * Defaults to 0 until setCompetencia is called. The reference fields below default to null.
	 */
	private int competencia;
	/**
	 * Written fully qualified because this package has its own PoderOrgao class. The simple name
	 * here would resolve to br.gov.sc.tce.esfinge.common.tabelabasico.PoderOrgao, which is a
	 * different type.
	 */
	private br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao poderOrgao;
	private TipoPeriodo tipoPeriodo;
	private Demonstrativo demonstrativo;
	private TipoEsfera tipoEsfera;
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#getDemonstrativo()
	 */
	public Demonstrativo getDemonstrativo() {
		// Returns the stored instance, not a copy. It is null if never set.
		return demonstrativo;
	}
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#setDemonstrativo(br.gov.sc.tce.esfinge.common.tabelabasico.Demonstrativo)
	 */
	public void setDemonstrativo(Demonstrativo demonstrativo) {
		// Keeps the caller's reference, so later changes to that Demonstrativo are visible through
		// getDemonstrativo.
		this.demonstrativo = demonstrativo;
	}
	/* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#getId()
     */
    public long getId() {
        // Widens the inherited int identifier to long.
        return super.getIdentificador();
    }
    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#setId(long)
     */
    public void setId(long id) {
        // The cast keeps only the low 32 bits, so an id must fit in an int to read back unchanged.
        super.setIdentificador((int)id);
    }
    
    
    
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#getPoderOrgao()
	 */
	public br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao getPoderOrgao() {
		return poderOrgao;
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#setPoderOrgao(br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao)
	 */
	public void setPoderOrgao(br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao poderOrgao) {
		// Accepts only the entidades.poderOrgao.PoderOrgao type. An instance of the same-named
		// class in this package does not compile here.
		this.poderOrgao = poderOrgao;
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#getTipoEsfera()
	 */
	public TipoEsfera getTipoEsfera() {
		return tipoEsfera;
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#setTipoEsfera(br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera)
	 */
	public void setTipoEsfera(TipoEsfera tipoEsfera) {
		// Stores the reference as given. null is accepted and is returned later by getTipoEsfera.
		this.tipoEsfera = tipoEsfera;
	}
	
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#getTipoPeriodo()
	 */
	public TipoPeriodo getTipoPeriodo() {
		return tipoPeriodo;
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#setTipoPeriodo(br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo)
	 */
	public void setTipoPeriodo(TipoPeriodo tipoPeriodo) {
		// Stores the reference as given, with no check that it agrees with the Demonstrativo.
		this.tipoPeriodo = tipoPeriodo;
	}
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.IPeriodoDemonstrativo#setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		// Any int is accepted, including 0 and negatives. There is no range check.
		this.competencia = competencia;
	}

	
	

}
