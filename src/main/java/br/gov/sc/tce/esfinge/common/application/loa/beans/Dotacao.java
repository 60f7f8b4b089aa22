/*
 * Holds one appropriation line. The line is classified by origin, nature group, economic category,
 * application modality and an optional element, and it is linked to a ProjetoAtividade and a
 * UnidadeOrcamentaria. validate() checks only that the type, category, group and modality are set,
 * in that order, so the first missing one decides the error code. The two table methods work as a
 * pair: five column keys and five values taken from the classification codes, matched by position.
 * The long id is also exposed as an int identifier.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemDotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDotacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Bean da entidade Dotacao
 * 
 */
public class Dotacao implements Serializable, IListTableObject, IValidator,
		IObjectIdentifier, IDotacao {

	/**
	 * Also read and written by getIdentificador and setIdentificador, which narrow it to int.
	 */
	private long id;
	private int competencia;
	
	/** Campo origem */
	private OrigemDotacao origemDotacao;
	/** Campo grupo */
	private GrupoNaturezaDespesa grupoNaturezaDespesa;
	/** Campo categoria*/
	private CategoriaEconomicaDespesa categoriaEconomicaDespesa;
	/** Campo modalidade */
	private ModalidadeAplicacao modalidadeAplicacao;
	/** Campo elemento */
	private ElementoDespesa elementoDespesa;
	/** Tipo de dotação */
	private TipoDotacao tipoDotacao;

	/**
	 * This link and unidadeOrcamentaria are held for callers only; validate() and the table
	 * methods never read them.
	 */
	private ProjetoAtividade projetoAtividade;
	private UnidadeOrcamentaria unidadeOrcamentaria;
	
	private int identificadorUnidadeGestora;

	public long getId() {
		return this.id;
	}

	public void setId(long value) {
		this.id = value;
	}

	public int getCompetencia() {
		return this.competencia;
	}

	public void setCompetencia(int value) {
		this.competencia = value;
	}

	public OrigemDotacao getOrigemDotacao() {
		return this.origemDotacao;
	}

	public void setOrigemDotacao(OrigemDotacao origemDotacao) {
		this.origemDotacao = origemDotacao;
	}

	public GrupoNaturezaDespesa getGrupoNaturezaDespesa() {
		return this.grupoNaturezaDespesa;
	}

	public void setGrupoNaturezaDespesa(GrupoNaturezaDespesa grupoNaturezaDespesa) {
		this.grupoNaturezaDespesa = grupoNaturezaDespesa;
	}

	public CategoriaEconomicaDespesa getCategoriaEconomicaDespesa() {
		return this.categoriaEconomicaDespesa;
	}

	public void setCategoriaEconomicaDespesa(
			CategoriaEconomicaDespesa categoriaEconomicaDespesa) {
		this.categoriaEconomicaDespesa = categoriaEconomicaDespesa;
	}

	public ModalidadeAplicacao getModalidadeAplicacao() {
		return this.modalidadeAplicacao;
	}

	public void setModalidadeAplicacao(
			ModalidadeAplicacao modalidadeAplicacao) {
		this.modalidadeAplicacao = modalidadeAplicacao;
	}

	public ElementoDespesa getElementoDespesa() {
		return this.elementoDespesa;
	}

	public void setElementoDespesa(ElementoDespesa elementoDespesa) {
		this.elementoDespesa = elementoDespesa;
	}

	public TipoDotacao getTipoDotacao() {
		return this.tipoDotacao;
	}

	public void setTipoDotacao(TipoDotacao tipoDotacao) {
		this.tipoDotacao = tipoDotacao;
	}

	public ProjetoAtividade getProjetoAtividade() {
		return this.projetoAtividade;
	}

	public void setProjetoAtividade(ProjetoAtividade projetoAtividade) {
		this.projetoAtividade = projetoAtividade;
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return this.unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	/**
	 * Método que retorna os nomes das colunas que devem ser apresentados na
	 * tabela.
	 */
	public String[] getColumnNamesForTable() {
		// The order of these five keys pairs position by position with getValuesForTable, so
		// reordering one array means reordering the other the same way.
		return new String[] { "DotacaoTableModel.6",
				"DotacaoTableModel.1", "DotacaoTableModel.0",
				"DotacaoTableModel.2", "DotacaoTableModel.3",
				 };
	}

	/**
	 * Método que retorna os valores dos atributos que devem ser apresentados na
	 * tabela.
	 */
	public String[] getValuesForTable() {
		// Only the element may be null here; origin, group, category and modality are dereferenced
		// directly and must be set before this is called. For example, element code 39 gives "39",
		// and no element gives "".
		return new String[] { Integer.toString(getOrigemDotacao().getCodigoOrigemDotacao()),
				Integer.toString(getGrupoNaturezaDespesa().getCodigoGrupoNatureza()),
				Integer.toString(getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica()),
				Integer.toString(getModalidadeAplicacao().getCodigoModalidadeAplicacao()),
				getElementoDespesa() != null ? String.valueOf(getElementoDespesa().getCodigoElemento()) : ""
				};
	}

	/**
	 * Método responsável por validar os dados inseridos no bean
	 */
	public void validate() throws SfingeValidateException {
		// The order of these checks matters: a bean missing both type and category fails with
		// 1841.
		if(this.tipoDotacao == null)
			throw new SfingeValidateException(1841);
		
		if(this.categoriaEconomicaDespesa == null)
			throw new SfingeValidateException(1842);
		
		if(this.grupoNaturezaDespesa == null)
			throw new SfingeValidateException(1843);
		
		if(this.modalidadeAplicacao == null)
			throw new SfingeValidateException(1844);
	}

	/**
	 * Narrows the long id to int; ids outside the int range wrap around.
	 */
	public int getIdentificador() {
		return (int) this.id;
	}

	public void setIdentificador(int value) {
		this.id = value;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

}
