/*
 * Ties a person in charge (Responsavel) to the internal control of a branch of power (PoderOrgao)
 * of an entity (Ente) for a span of dates, with the post held and the act that designated the
 * person. The long id is shared by getId/setId and by the int getIdentificador/setIdentificador
 * pair. The associations start null and are stored as given.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * <b>Title:</b> ResponsavelControleInterno
 * </p>
 * <p>
 * <b>Description:</b> bean do responsável pelo controle interno.
 * </p>
 */
public class ResponsavelControleInterno implements Serializable, IObjectIdentifier {
	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private Responsavel responsavel = null;
	private PoderOrgao poderOrgao = null;
	private Ente ente = null;
	private String descricaoCargo;
	private String numeroAtoDesignacao;
	private Date dataAtoDesignacao;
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

	public PoderOrgao getPoderOrgao() {
		return this.poderOrgao;
	}

	public void setPoderOrgao(PoderOrgao poderOrgao) {
		this.poderOrgao = poderOrgao;
	}

	public Ente getEnte() {
		return this.ente;
	}

	public void setEnte(Ente ente) {
		this.ente = ente;
	}

	public String getDescricaoCargo() {
		return this.descricaoCargo;
	}

	public void setDescricaoCargo(String descricaoCargo) {
		this.descricaoCargo = descricaoCargo;
	}

	public String getNumeroAtoDesignacao() {
		return this.numeroAtoDesignacao;
	}

	public void setNumeroAtoDesignacao(String numeroAtoDesignacao) {
		this.numeroAtoDesignacao = numeroAtoDesignacao;
	}

	public Date getDataAtoDesignacao() {
		return this.dataAtoDesignacao;
	}

	public void setDataAtoDesignacao(Date dataAtoDesignacao) {
		this.dataAtoDesignacao = dataAtoDesignacao;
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
