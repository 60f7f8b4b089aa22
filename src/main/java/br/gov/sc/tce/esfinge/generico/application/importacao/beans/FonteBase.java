/*
 * Holds a data-source path tagged with an int operation type and the management unit it belongs
 * to, behind the common IObjectIdentifier accessors. The long id is shared by getId/setId and by
 * the int getIdentificador/setIdentificador pair.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> FonteBase
 * </p>
 * <p>
 * <b>Description:</b> bean para tabela com o caminho da fonte de dados.
 * </p>
 */
public class FonteBase implements Serializable, IObjectIdentifier {
	private long id;
	private int tipoOperacao;
	/**
	 * Stored as given: nothing here checks the path or normalises it.
	 */
	private String path;
	private int identificadorUnidadeGestora;

    @Override
	public int getIdentificador() {
		return (int) this.id;
	}

	@Override
	public void setIdentificador( int identificador ) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora ) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;		
	}
	
	public long getId() {
		return this.id;
	}
	
	public void setId( long id ) {
		this.id = id;
	}
	
	public String getPath() {
		return this.path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public int getTipoOperacao() {
		return this.tipoOperacao;
	}
	
	/**
	 * The parameter name differs from the field, but the value is stored unchanged.
	 */
	public void setTipoOperacao( int tipoOperacaoImportXMLReal ) {
		this.tipoOperacao = tipoOperacaoImportXMLReal;
	}

}
