/*
 * Records one import/export remittance control entry. It holds when the entry happened, its status
 * and operation type as ints, the competencia, the user name and the UnidadeGestora involved.
 * Unlike the sibling beans, it derives the management-unit identifier from the linked
 * UnidadeGestora instead of storing it. For that reason setUnidadeGestora must be called before
 * getIdentificadorUnidadeGestora.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * <b>Title:</b> ControleRemessaImportacaoExportacao
 * </p>
 * <p>
 * <b>Description:</b> Bean referente ao controle de remessas de importação e exportação.
 * </p>
 */
public class ControleRemessaImportacaoExportacao implements Serializable, IObjectIdentifier {
	private long id;
	private Date dataHora;	
	/**
	 * status and tipoOperacao are raw ints, and no values are checked or listed here.
	 */
	private int status;
	private int tipoOperacao;
	private int competencia;
	private String nomeUsuario;
	private UnidadeGestora unidadeGestora;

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
		// Reads the linked object's id on every call, so the result follows later
		// setUnidadeGestora calls. With no unit set, this dereferences null.
		return (int) this.unidadeGestora.getId();
	}

	// A unidade gestora é obtida do objeto associado; o valor informado é ignorado.
	@Override
	public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora ) {}
	
	public int getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	public Date getDataHora() {
		return dataHora;
	}
	
	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}
	
	public long getId() {
		return id;
	}
	
	public void setId( long id ) {
		this.id = id;
	}
	
	public String getNomeUsuario() {
		return nomeUsuario;
	}
	
	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus( int status ) {
		this.status = status;
	}

	public int getTipoOperacao() {
		return tipoOperacao;
	}
	
	/**
	 * The parameter name differs from the field, but the value is stored unchanged.
	 */
	public void setTipoOperacao( int tipoOperacaoImportXMLReal ) {
		this.tipoOperacao = tipoOperacaoImportXMLReal;
	}
	
	public UnidadeGestora getUnidadeGestora() {
		return this.unidadeGestora;
	}
	
	public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

}
