/*
 * Describes one program (code, description, objective, total value, competencia, financing flags,
 * update type, region and legal text) and can check itself and supply a two-column table row.
 * validate() reads the fields directly and throws SfingeValidateException with a code at the first
 * broken rule. getTextoJuridico creates an empty TextoJuridico when the field is null, and this
 * changes what validate() later sees. The id field is exposed both as a long through getId and
 * setId and as an int through getIdentificador and setIdentificador.
 */
package br.gov.sc.tce.esfinge.common.application.ppa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

/**
 * Bean para Programa
 */

public class Programa implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IPrograma{
	
	private long id;
	private long codigoPrograma;
	private String descricaoPrograma;
	private String descricaoObjetivo;
	private double valorGlobalPrograma;
	private long competencia;
	private boolean indicativoFonteFinanciamentoFiscal;
	private boolean indicativoFonteFinanciamentoSeguridade;
	private TipoAtualizacao tipoAtualizacao;
	/**
	 * This is the Regiao type from the tabelabasico package, not the Regiao bean in this package.
	 */
	private br.gov.sc.tce.esfinge.common.tabelabasico.Regiao regiao;
	/**
	 * Starts as null. It becomes non-null through the setter, the eight-argument constructor or
	 * through the first call to getTextoJuridico.
	 */
	private TextoJuridico textoJuridico;
	public boolean campoHabilitado;
	public int identificadorUnidadeGestora;
	
	public Programa() {
		super();
	}
	
	
	/**
	 * valorGlobalPrograma is passed as a long and widened to double on assignment.
	 */
	public Programa( long codigoPrograma , String descricaoPrograma, String descricaoObjetivo, long valorGlobalPrograma, long competencia, long idTipoAtualizacao,long idRegiao, long idTextoJuridico ){
		this.codigoPrograma = codigoPrograma;
		this.descricaoPrograma = descricaoPrograma;
		this.descricaoObjetivo = descricaoObjetivo;
		this.valorGlobalPrograma = valorGlobalPrograma;
		this.competencia = competencia;
		
		this.tipoAtualizacao = new TipoAtualizacao();
		this.tipoAtualizacao.setId(idTipoAtualizacao);
		this.regiao = new br.gov.sc.tce.esfinge.common.tabelabasico.Regiao();
		this.regiao.setId(idRegiao);
		this.textoJuridico = new TextoJuridico();
		this.textoJuridico.setId(idTextoJuridico);
	}
	/**
	 * @return the codigoPrograma
	 */
	public long getCodigoPrograma() {
		return codigoPrograma;
	}
	/**
	 * @param codigoPrograma the codigoPrograma to set
	 */
	public void setCodigoPrograma(long codigoPrograma) {
		this.codigoPrograma = codigoPrograma;
	}
	/**
	 * @return the descricaoObjetivo
	 */
	public String getDescricaoObjetivo() {
		return descricaoObjetivo;
	}
	/**
	 * @param descr the descricaoObjetivo to set
	 */
	public void setDescricaoObjetivo(String descr) {
		this.descricaoObjetivo = descr;
	}
	/**
	 * @return the descricaoPrograma
	 */
	public String getDescricaoPrograma() {
		return descricaoPrograma;
	}
	/**
	 * @param descr the descricaoPrograma to set
	 */
	public void setDescricaoPrograma(String descr) {
		this.descricaoPrograma = descr;
	}
	/**
	 * @return the valorGlobalPrograma
	 */
	public double getValorGlobalPrograma() {
		return this.valorGlobalPrograma;
	}
	/**
	 * @param valorGlobalPrograma the valorGlobalPrograma to set
	 */
	public void setValorGlobalPrograma(double valorGlobalPrograma) {
		this.valorGlobalPrograma = valorGlobalPrograma;
	}
	/**
	 * @return the competencia
	 */
	public long getCompetencia() {
		return competencia;
	}
	/**
	 * @param competencia the competencia to set
	 */
	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	/**
	 * @return the tipoAtualizacao
	 */
	public TipoAtualizacao getTipoAtualizacao() {
		return tipoAtualizacao;
	}

	/**
	 * @param tipoAtualizacao the tipoAtualizacao to set
	 */
	public void setTipoAtualizacao(TipoAtualizacao tipoAtualizacao) {
		this.tipoAtualizacao = tipoAtualizacao;
	}

	/**
	 * @return the regiao
	 */
	public br.gov.sc.tce.esfinge.common.tabelabasico.Regiao getRegiao() {
		return regiao;
	}

	/**
	 * @param regiao the regiao to set
	 */
	public void setRegiao(br.gov.sc.tce.esfinge.common.tabelabasico.Regiao regiao) {
		this.regiao = regiao;
	}

	/**
	 * @return the textoJuridico
	 */
	public TextoJuridico getTextoJuridico() {
		// Lazy creation means that once this getter has run, the null check in validate() can no
		// longer raise 1116.
		if ( this.textoJuridico == null ){
			this.textoJuridico = new TextoJuridico();
		}
		return textoJuridico;
	}

	/**
	 * @param textoJuridico the textoJuridico to set
	 */
	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @return the indicativoFonteFinanciamentoFiscal
	 */
	public boolean isIndicativoFonteFinanciamentoFiscal() {
		return indicativoFonteFinanciamentoFiscal;
	}

	/**
	 * @param indicativoFonteFinanciamentoFiscal the indicativoFonteFinanciamentoFiscal to set
	 */
	public void setIndicativoFonteFinanciamentoFiscal(
			boolean indicativoFonteFinanciamentoFiscal) {
		this.indicativoFonteFinanciamentoFiscal = indicativoFonteFinanciamentoFiscal;
	}

	/**
	 * @return the indicativoFonteFinanciamentoSeguridade
	 */
	public boolean isIndicativoFonteFinanciamentoSeguridade() {
		return indicativoFonteFinanciamentoSeguridade;
	}

	/**
	 * @param indicativoFonteFinanciamentoSeguridade the indicativoFonteFinanciamentoSeguridade to set
	 */
	public void setIndicativoFonteFinanciamentoSeguridade(
			boolean indicativoFonteFinanciamentoSeguridade) {
		this.indicativoFonteFinanciamentoSeguridade = indicativoFonteFinanciamentoSeguridade;
	}

	/**
	 * Método que retorna os nomes de colunas para uma
	 * IListTableObject.
	 */
	
	public String[] getColumnNamesForTable() {
		// These entries line up by position with getValuesForTable: the first is the program code
		// and the second is its description.
		return new String[]{"Programa.0", "Programa.1"};
	}

	/**
	 * Método que retorna os valores das colunas para uma
	 * IListTableObject.
	 */
	public String[] getValuesForTable() {
		// The code is turned into a string with String.valueOf. The description is passed as
		// stored and may be null.
		return new String[]{String.valueOf( this.getCodigoPrograma() ), this.getDescricaoPrograma() };
	}
	
	public void validate() throws SfingeValidateException {
		
		// The update type is checked first, so a record missing both the update type and a
		// description reports only 1118.
		if ( this.tipoAtualizacao == null || this.tipoAtualizacao.getId() == 0 ){
			throw new SfingeValidateException(1118);
		}
		if ( this.textoJuridico == null ){
			throw new SfingeValidateException(1116);
		}
		// Only -1 is rejected as a code. Zero and other negative codes pass.
		if ( this.codigoPrograma == -1 ){
			throw new SfingeValidateException(1101);
		}else if ( this.descricaoPrograma == null || this.descricaoPrograma.trim().equals("")){
			throw new SfingeValidateException(1102);
		}else if ( this.descricaoPrograma.length() > 255 ){
			throw new SfingeValidateException(1103);
		}else if  ( this.descricaoObjetivo == null || this.descricaoObjetivo.trim().equals("")){
			throw new SfingeValidateException(1108);
		}else if ( this.descricaoObjetivo.length() > 255 ){
			throw new SfingeValidateException(1104);
		}
		// A value of zero passes; only negative values fail.
		if (this.valorGlobalPrograma < 0){
			throw new SfingeValidateException(1117);
		}
	}
	/**
	 * @return the identificador
	 */
	public int getIdentificador() {
		// The narrowing cast keeps only the low 32 bits of the long id.
		return (int)id;
	}


	/**
	 * @param identificador the identificador to set
	 */
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}


	/**
	 * @return the identificadorAttributeName
	 */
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
