/*
 * Holds one fiscal-responsibility record that links a Responsavel, a TipoResponsabilidade, a
 * report type, a period and a PoderOrgao. Its accessors carry no logic of their own. The
 * IObjectIdentifier methods expose the long id as an int identifier whose attribute name is "id",
 * and they keep the management-unit identifier in a separate field. validate is the only rule
 * check. It reads the ids of the linked responsible person and responsibility type and throws
 * SfingeValidateException with one of the long message codes declared below.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoResponsabilidade;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;

import java.io.Serializable;

/**
 * <p>
 * <b>Title:</b> ResponsabilidadeFiscal
 * </p>
 * <p>
 * <b>Description:</b> beans de responsabilidadeFiscal
 * </p>
 *
 */
public class ResponsabilidadeFiscal implements Serializable, IValidator, IObjectIdentifier {
	/**
	 * Primary key kept as a long. getId/setId and the int getIdentificador/setIdentificador pair
	 * both read and write this same field.
	 */
	private long id;
	/**
	 * Period number, period year and competencia are plain ints with no range check, and they stay
	 * 0 until set.
	 */
	private int numeroPeriodo;
	private int anoPeriodo;
	private int competencia;
	/**
	 * The associations start null. validate dereferences responsavel and tipoResponsabilidade, so
	 * both must be assigned before it is called.
	 */
	private TipoRelatorioFiscal tipoRelatorioFiscal = null;
	private Responsavel responsavel = null;
	private TipoResponsabilidade tipoResponsabilidade = null;
	private TipoPeriodo tipoPeriodo = null;
	private PoderOrgao poderOrgao = null;

	/**
	 * Responsável é obrigatório.
	 */
	public static final long MSG_RESPONSAVEL_OBRIGATORIO = 2061L;
	/**
	 * Tipo de responsabilidade é obrigatório.
	 */
	public static final long MSG_TIPO_RESPONSABILIDADE_OBRIGATORIO = 2062L;
	
	/**
	 * Inserção efetuada com sucesso.
	 */
	public static final long MSG_RESPONSABILIDADE_FISCAL_INSERIDO_SUCESSO = 2063;
	/**
	 * Alteração efetuada com sucesso.
	 */
	public static final long MSG_RESPONSABILIDADE_FISCAL_ALTERADO_SUCESSO = 2064;
	/**
	 * Exclusão efetuada com sucesso.
	 */
	public static final long MSG_RESPONSABILIDADE_FISCAL_EXCLUIDO_SUCESSO = 2065;
	
	/**
	 * Registro deve ser único.
	 */
	public static final long MSG_RESPONSABILIDADE_FISCAL_UNICIDADE = 2066;
	/**
    * O poder/órgão informado já está incluído em outra ResponsabilidadeFiscal.
    */
	public static final long MSG_PROBLEMA_PODER_ORGAO = 2070L;
	/**
     * Registro deve ser único.
     */
	public static final long MSG_UNICIDADE_REGISTRO = 2071L;

    public static final long MSG_ERRO_IMP_ANO_INCORRETO = 2086L;

    public static final long MSG_ERRO_IMP_PERIODO_INVALIDO = 2087L;

    public static final long MSG_ERRO_IMP_PODER_ORGAO_INVALIDO = 2088L;

    public static final long MSG_ERRO_IMP_TIPO_PERIODO_INVALIDO = 2089L;

    public static final long MSG_ERRO_IMP_TIPO_APLICAO_INVALIDO = 2090L;
    
    public static final long MSG_ERRO_IMP_PUBLICIDADE_PERIODO = 2093L;

    /**
     * Stored apart from poderOrgao, and only the IObjectIdentifier accessors read or write it.
     */
    private int identificadorUnidadeGestora;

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
		// Returns the name of the field that holds the identifier.
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;		
	}
	
	public int getAnoPeriodo() {
		return anoPeriodo;
	}
	
	public void setAnoPeriodo(int anoPeriodo) {
		this.anoPeriodo = anoPeriodo;
	}
	
	public int getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	public long getId() {
		return this.id;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public int getNumeroPeriodo() {
		return numeroPeriodo;
	}
	
	public void setNumeroPeriodo(int numeroPeriodo) {
		this.numeroPeriodo = numeroPeriodo;
	}
	
	public PoderOrgao getPoderOrgao() {
		return poderOrgao;
	}
	
	public void setPoderOrgao(PoderOrgao poderOrgao) {
		this.poderOrgao = poderOrgao;
	}
	
	/**
	 * Retorna o responsável.
	 * 
	 * @return O responsável
	 */
	public Responsavel getResponsavel() {
		return this.responsavel;
	}
	
	/**
	 * Guarda o responsável.
	 * 
	 * @param responsavel O responsável a ser guardado
	 */
	public void setResponsavel(Responsavel responsavel) {
		this.responsavel = responsavel;
	}
	
	public TipoPeriodo getTipoPeriodo() {
		return tipoPeriodo;
	}

	public void setTipoPeriodo(TipoPeriodo tipoPeriodo) {
		this.tipoPeriodo = tipoPeriodo;
	}

	/**
	 * Retorna o tipoRelatorioFiscal.
	 * 
	 * @return O tipoRelatorioFiscal
	 */
	public TipoRelatorioFiscal getTipoRelatorioFiscal() {
		return this.tipoRelatorioFiscal;
	}
	
	/**
	 * Guarda o tipoRelatorioFiscal.
	 * 
	 * @param tipoRelatorioFiscal A tipoRelatorioFiscal a ser guardada
	 */
	public void setTipoRelatorioFiscal(TipoRelatorioFiscal tipoRelatorioFiscal) {
		this.tipoRelatorioFiscal = tipoRelatorioFiscal;
	}
	
	/**
	 * Retorna o tipoResponsabilidade.
	 * 
	 * @return O tipoResponsabilidade
	 */
	public TipoResponsabilidade getTipoResponsabilidade() {
		return this.tipoResponsabilidade;
	}
	
	/**
	 * Guarda a tipoResponsabilidade.
	 * 
	 * @param tipoResponsabilidade O tipoResponsabilidade a ser guardado
	 */
	public void setTipoResponsabilidade(TipoResponsabilidade tipoResponsabilidade) {
		this.tipoResponsabilidade = tipoResponsabilidade;
	}
	
	/**
	 * @see IValidator#validate()
	 */
	@Override
	public void validate() throws SfingeValidateException {
		//Responsável é obrigatório
		if (this.responsavel.getId() == 0) {
			// This check runs first, so when both ids are 0 only this code is reported. An id of 0
			// is what the check treats as no responsible person chosen.
			throw new SfingeValidateException(MSG_RESPONSAVEL_OBRIGATORIO);
		}
		//Tipo de responsabilidade é obrigatório
		if (this.tipoResponsabilidade.getId() == 0) {
			// Reached only when the responsible person check passed. A zero id on the
			// responsibility type raises the second code.
			throw new SfingeValidateException(MSG_TIPO_RESPONSABILIDADE_OBRIGATORIO);
		}
	}
	
}
