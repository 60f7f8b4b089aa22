/*
 * Ties a person in charge (Responsavel) to the management unit that carries out the spending
 * (unidadeGestoraExecutora) for a span of dates, with the post held and whether the person is the
 * holder of the post or a substitute. The long id is shared by getId/setId and by the int
 * getIdentificador/setIdentificador pair. The associations start null and are stored as given.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * <b>Title:</b> ResponsavelUnidadeGestora
 * </p>
 * <p>
 * <b>Description:</b> bean do responsável pela unidade gestora.
 * </p>
 */
public class ResponsavelUnidadeGestora implements Serializable, IObjectIdentifier {
	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private Responsavel responsavel = null;
	private UnidadeGestora unidadeGestoraExecutora = null;
	private String descricaoCargo;
	private boolean indicativoTitularidade;
	private Date dataInicioResponsabilidade;
	/**
	 * Null while the person is still in charge.
	 */
	private Date dataFimResponsabilidade;

	@Override
	public int getIdentificador() {
		return (int) this.id;
	}

	@Override
	public void setIdentificador(int identificador) {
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
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCompetencia() {
		return this.competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Responsavel getResponsavel() {
		return this.responsavel;
	}

	public void setResponsavel(Responsavel responsavel) {
		this.responsavel = responsavel;
	}

	public UnidadeGestora getUnidadeGestoraExecutora() {
		return this.unidadeGestoraExecutora;
	}

	public void setUnidadeGestoraExecutora(UnidadeGestora unidadeGestoraExecutora) {
		this.unidadeGestoraExecutora = unidadeGestoraExecutora;
	}

	public String getDescricaoCargo() {
		return this.descricaoCargo;
	}

	public void setDescricaoCargo(String descricaoCargo) {
		this.descricaoCargo = descricaoCargo;
	}

	public boolean getIndicativoTitularidade() {
		return this.indicativoTitularidade;
	}

	public void setIndicativoTitularidade(boolean indicativoTitularidade) {
		this.indicativoTitularidade = indicativoTitularidade;
	}

	public Date getDataInicioResponsabilidade() {
		return this.dataInicioResponsabilidade;
	}

	public void setDataInicioResponsabilidade(Date dataInicioResponsabilidade) {
		this.dataInicioResponsabilidade = dataInicioResponsabilidade;
	}

	public Date getDataFimResponsabilidade() {
		return this.dataFimResponsabilidade;
	}

	public void setDataFimResponsabilidade(Date dataFimResponsabilidade) {
		this.dataFimResponsabilidade = dataFimResponsabilidade;
	}
}
