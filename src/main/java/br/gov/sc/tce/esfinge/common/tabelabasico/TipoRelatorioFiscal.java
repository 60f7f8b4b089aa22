/*
 * Presents a fiscal report type record on top of TabelaBasica, mapping its identifier, code and
 * description to the ITipoRelatorioFiscal accessors. It can be built empty or with an identifier
 * handed to the superclass constructor. Both IListTableObject methods return null, so no list row
 * or column keys come from this type.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoRelatorioFiscal extends TabelaBasica implements Serializable, IListTableObject,ITipoRelatorioFiscal{

	/**
	 * Leaves all fields to the superclass defaults, for callers that fill them through the setters
	 * afterwards.
	 */
	public TipoRelatorioFiscal() {}
	
	public TipoRelatorioFiscal(int identificador) {
		// The identifier is passed as an int, so it needs no narrowing, unlike setId.
		super(identificador);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal#getId()
	 */
	public long getId() {
		return super.getIdentificador();
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal#setId(long)
	 */
	public void setId(long identificador) {
		// A long id must fit in an int; any higher bits are dropped by the cast.
		super.setIdentificador((int)identificador);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal#getCodigoTipoRelatorioFiscal()
	 */
	public long getCodigoTipoRelatorioFiscal() {
		return super.getCodigo();
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal#setCodigoTipoRelatorioFiscal(long)
	 */
	public void setCodigoTipoRelatorioFiscal(long codigoTipoRelatorioFiscal) {
		// The code is narrowed the same way, so the getter returns the int value widened back to
		// long.
		super.setCodigo((int) codigoTipoRelatorioFiscal);		
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal#getDescricaoTipoRelatorioFiscal()
	 */
	public String getDescricaoTipoRelatorioFiscal() {
		return super.getDescricao();		
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.common.interfaces.ITipoRelatorioFiscal#setDescricaoTipoRelatorioFiscal(java.lang.String)
	 */
	public void setDescricaoTipoRelatorioFiscal(String descricaoTipoRelatorioFiscal) {
		super.setDescricao(descricaoTipoRelatorioFiscal);		
	}

	public String[] getValuesForTable() {
		// Callers going through IListTableObject get null here instead of an array and must handle
		// that.
		return null;
	}

	public String[] getColumnNamesForTable() {
		return null;
	}

}
