/*
 * Holds one budget-change record that links a Dotacao, a TextoJuridico and several coded
 * classifications to a value and a competencia, exposed through plain getters and setters for
 * IAlteracaoOrcamentaria. Callers fill the fields through the setters, then call validate, which
 * walks the required fields in a fixed order and throws SfingeValidateException with the code of
 * the first one missing. getAlteracaoOrcamentariaFormatada reads the same fields, plus deeper
 * parts of the Dotacao and TextoJuridico graphs, to build a one-line text. The identifier methods
 * let generic code treat id as an int key named "id".
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

public class AlteracaoOrcamentaria implements Serializable, IValidator, IObjectIdentifier, IAlteracaoOrcamentaria {

	/**
	 * Primary key, kept as long here but handed to generic code as an int through
	 * getIdentificador.
	 */
	private long id;

	/**
	 * Amount of the change; validate rejects exactly zero and accepts any other value, negatives
	 * included.
	 */
	private double valorAlteracao;

	/**
	 * Compared against 200701 in validate to decide whether detalhamentoDestinacaoRecurso is
	 * mandatory.
	 */
	private int competencia;

	private IndicadorUso indicadorUso = null;

	private EspecificacaoFonteRecurso especificacaoFonteRecurso = null;

	private GrupoFontesRecursos grupoFontesRecursos = null;

	private TipoAlteracaoOrcamentaria tipoAlteracaoOrcamentaria = null;

	/**
	 * Has to be set before validate or the formatting method runs, since both read its parts
	 * directly.
	 */
	private Dotacao dotacao = null;

	/**
	 * validate never checks it, yet getAlteracaoOrcamentariaFormatada reads through it, so a
	 * record can pass validation and still be unable to format.
	 */
	private TextoJuridico textoJuridico = null;

	/**
	 * Starts null like the other references, but validate requires it only from competencia 200701
	 * on.
	 */
	private DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso;

	/**
	 * Stored and exposed only; nothing in this class reads it.
	 */
	private int identificadorUnidadeGestora;

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getDotacao()
	 */
	public Dotacao getDotacao() {
		return dotacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#setDotacao(br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao)
	 */
	public void setDotacao(Dotacao dotacao) {
		this.dotacao = dotacao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #getEspecificacaoFonteRecurso()
	 */
	public EspecificacaoFonteRecurso getEspecificacaoFonteRecurso() {
		return especificacaoFonteRecurso;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #setEspecificacaoFonteRecurso(br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso)
	 */
	public void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso especificacaoFonteRecurso) {
		this.especificacaoFonteRecurso = especificacaoFonteRecurso;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getGrupoFontesRecursos()
	 */
	public GrupoFontesRecursos getGrupoFontesRecursos() {
		return grupoFontesRecursos;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #setGrupoFontesRecursos(br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos)
	 */
	public void setGrupoFontesRecursos(GrupoFontesRecursos grupoFontesRecursos) {
		this.grupoFontesRecursos = grupoFontesRecursos;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#setId(long)
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getIndicadorUso()
	 */
	public IndicadorUso getIndicadorUso() {
		return indicadorUso;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #setIndicadorUso(br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso)
	 */
	public void setIndicadorUso(IndicadorUso indicadorUso) {
		this.indicadorUso = indicadorUso;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getTextoJuridico()
	 */
	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #setTextoJuridico(br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico)
	 */
	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #getTipoAlteracaoOrcamentaria()
	 */
	public TipoAlteracaoOrcamentaria getTipoAlteracaoOrcamentaria() {
		return tipoAlteracaoOrcamentaria;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria
	 *      #setTipoAlteracaoOrcamentaria(br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria)
	 */
	public void setTipoAlteracaoOrcamentaria(TipoAlteracaoOrcamentaria tipoAlteracaoOrcamentaria) {
		this.tipoAlteracaoOrcamentaria = tipoAlteracaoOrcamentaria;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#getValorAlteracao()
	 */
	public double getValorAlteracao() {
		return valorAlteracao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.IAlteracaoOrcamentaria#setValorAlteracao(double)
	 */
	public void setValorAlteracao(double valorAlteracao) {
		this.valorAlteracao = valorAlteracao;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()
	 */
	public void validate() throws SfingeValidateException {
		// Checks run in this order and stop at the first failure, so the exception carries only
		// the earliest missing field; a record lacking both indicadorUso and a value reports 6405,
		// not 6409. Reordering the checks changes which code callers see.
		if (this.tipoAlteracaoOrcamentaria == null) {
			throw new SfingeValidateException(6408);
		}

		// A missing dotacao is reported like a missing categoria, since the first part read from
		// it is then absent; its parts are read directly from here on.
		if (this.dotacao == null || this.dotacao.getCategoriaEconomicaDespesa() == null) {
			throw new SfingeValidateException(6404);
		}

		if (this.dotacao.getGrupoNaturezaDespesa() == null) {
			throw new SfingeValidateException(6410);
		}

		if (this.dotacao.getModalidadeAplicacao() == null) {
			throw new SfingeValidateException(6411);
		}

		if (this.indicadorUso == null) {
			throw new SfingeValidateException(6405);
		}

		if (this.grupoFontesRecursos == null) {
			throw new SfingeValidateException(6406);
		}

		if (this.especificacaoFonteRecurso == null) {
			throw new SfingeValidateException(6407);
		}

		// Exact comparison with zero: 0.0 fails, while 0.001 or a negative amount passes.
		if (this.valorAlteracao == 0) {
			throw new SfingeValidateException(6409);
		}

		// Threshold on competencia: 200612 skips the requirement, while 200701 or any larger value
		// throws 51301 when detalhamentoDestinacaoRecurso is null.
		if ((this.getCompetencia() >= 200701) && (this.detalhamentoDestinacaoRecurso == null)) {
			throw new SfingeValidateException(51301);
		}

	}

	/**
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// Narrows the long id to int, keeping only the low 32 bits, so an id above
		// Integer.MAX_VALUE comes back different; setIdentificador widens the int back to long.
		return (int) id;
	}

	/**
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
	 */
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Tells generic code which attribute carries the identifier, matching the id field.
	 */
	public String getIdentificadorAttributeName() {
		return "id";
	}

	/**
	 * @return o campo identificadorUnidadeGestora
	 */
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * @param identificadorUnidadeGestora
	 *            o campo identificadorUnidadeGestora a ser definido
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	/**
	 * @return o campo detalhamentoDestinacaoRecurso
	 */
	public DetalhamentoDestinacaoRecurso getDetalhamentoDestinacaoRecurso() {
		return detalhamentoDestinacaoRecurso;
	}

	/**
	 * @param detalhamentoDestinacaoRecurso
	 *            o campo detalhamentoDestinacaoRecurso a ser definido
	 */
	public void setDetalhamentoDestinacaoRecurso(DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso) {
		this.detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecurso;
	}

	/**
	 * Completate de informações de alteração orçamentária formatada
	 * 
	 * @return String texto formatado no padrão da alteração orcamentaria
	 */
	public String getAlteracaoOrcamentariaFormatada() {
		// The result has the shape "A T/N D u.a.p.c.g.m.e.i.f.s": budget year, legal-text type and
		// number, change-type description, then ten codes joined by dots. Every object on each
		// getter chain must be non-null; the chains through projetoAtividade, tipoTextoJuridico,
		// unidadeOrcamentaria and elementoDespesa are not covered by validate.
		StringBuffer sb = new StringBuffer();

		// Reads through the getters rather than the fields; these locals shadow the fields of the
		// same name.
		Dotacao dotacao = getDotacao();
		TextoJuridico textoJuridico = getTextoJuridico();

		sb.append(dotacao.getProjetoAtividade().getOrcamento().getDataAno()).append(" ");
		sb.append(textoJuridico.getTipoTextoJuridico().getDescricaoTipoTexto()).append("/");
		sb.append(textoJuridico.getNumeroLegislacao()).append(" ");
		sb.append(this.getTipoAlteracaoOrcamentaria().getDescricaoTipoAlteracaoOrcamentaria()).append(" ");
		sb.append(dotacao.getUnidadeOrcamentaria().getCodigoUnidadeOrcamentaria()).append(".");
		sb.append(dotacao.getProjetoAtividade().getTipoAcao().getTipoAcao()).append(".");
		sb.append(dotacao.getProjetoAtividade().getNumeroProjetoAtividade()).append(".");
		sb.append(dotacao.getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica()).append(".");
		sb.append(dotacao.getGrupoNaturezaDespesa().getCodigoGrupoNatureza()).append(".");
		sb.append(dotacao.getModalidadeAplicacao().getCodigoModalidadeAplicacao()).append(".");
		sb.append(dotacao.getElementoDespesa().getCodigoElemento()).append(".");
		sb.append(this.getIndicadorUso().getCodigoIndicadorUso()).append(".");
		sb.append(this.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos()).append(".");
		// No separator follows the last code, so the text ends with the especificação code.
		sb.append(this.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso());

		return sb.toString();
	}

}
