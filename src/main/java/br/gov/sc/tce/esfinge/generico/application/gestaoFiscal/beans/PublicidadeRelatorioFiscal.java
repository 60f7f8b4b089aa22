/*
 * Records the publication of a fiscal report: its date, medium type and description, report type,
 * period and PoderOrgao. validate requires a publication date and a medium type and passes the
 * date to DateUtils. When a period type is set, validate also turns the year, period number and
 * type code into a year-bimester value and requires the date to pass Util's end-of-period test for
 * that value. clone makes a field-by-field copy.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class PublicidadeRelatorioFiscal implements Serializable, IValidator, IObjectIdentifier {
    private long id;
    /**
     * Required by validate, and tested against the period when a period type is set.
     */
    private Date dataPublicacao;
    /**
     * Not checked by validate.
     */
    private String descricaoMeioComunicacao;
    private int anoPeriodo;
    private int numeroPeriodo;
    /**
     * Stored and copied by clone but never read by validate, which builds its own local value from
     * the period.
     */
    private int competencia;
    /**
     * Required by validate.
     */
    private TipoMeioComunicacao tipoMeioComunicacao;
    /**
     * Optional; when set, its code drives the period check in validate.
     */
    private TipoPeriodo tipoPeriodo;
    private TipoRelatorioFiscal tipoRelatorioFiscal;
    private PoderOrgao poderOrgao;
    private int identificadorUnidadeGestora;


    @Override
	public int getIdentificador() {
		// The long id is cast to int, so any bits beyond the int range are lost.
		return (int)id;
	}

	@Override
	public void setIdentificador(int identificador) {
		id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Reports the name of the field that holds the identifier.
		return "id";
	}

	@Override
    public int getIdentificadorUnidadeGestora() {
        return identificadorUnidadeGestora;
    }

    @Override
    public void setIdentificadorUnidadeGestora(final int identificadorUnidadeGestora) {
        this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }
    
    /**
     * Message codes for SfingeValidateException. validate throws MSG_DATA_PUBLICACAO_OBRIGATORIO,
     * MSG_MEIO_COMUNICACAO_OBRIGATORIO and MSG_ERRO_DATA_PUBLICACAO_INVALIDA; the other codes are
     * not referenced in this class.
     */
    public static final long MSG_MEIO_COMUNICACAO_OBRIGATORIO = 6505;
    public static final long MSG_DATA_PUBLICACAO_OBRIGATORIO = 4302;
    public static final long MSG_CADASTRO_SUCESSO = 6502L;
    public static final long MSG_UNICIDADE_REGISTRO = 6504L;
    public static final long MSG_ALTERADO_SUCESSO = 6501L;
    public static final long MSG_EXCLUIDO_SUCESSO = 6503L;
    public static final long MSG_PROBLEMA_PODER_ORGAO = 6506L;
    public static final long MSG_ERRO_IMP_ANO_INCORRETO = 6507L;
    public static final long MSG_ERRO_IMP_PERIODO_INVALIDO = 6508L;
    /**
     * Has the same value as ComponenteFiscal.MSG_PODER_ORGAO_INVALIDO.
     */
    public static final long MSG_ERRO_IMP_PODER_ORGAO_INVALIDO = 6509L;
    public static final long MSG_ERRO_IMP_TIPO_PERIODO_INVALIDO = 6510L;
    public static final long MSG_ERRO_EXISTENCIA_EXECUCAO_ORCAMENTARIA = 28313L;
    public static final long MSG_ERRO_EXISTENCIA_EXECUCAO_ORCAMENTARIA_GENERICO = 51232L;
    public static final long MSG_ERRO_IMP_RESPONSABILIDADE_PERIODO = 6511L;
    public static final long MSG_ERRO_DATA_PUBLICACAO_INVALIDA = 51403L;

    // CONTRUTOR
    public PublicidadeRelatorioFiscal() {
        super();
    }

    /**
     * @return  anoPeriodo
     */
    public int getAnoPeriodo() {
        return anoPeriodo;
    }

    /**
     * @param anoPeriodo anoPeriodo atribuido ao objeto
     */
    public void setAnoPeriodo(final int anoPeriodo) {
        this.anoPeriodo = anoPeriodo;
    }

    /**
     * @return  competencia
     */
    public int getCompetencia() {
        return competencia;
    }

    /**
     * @param competencia competencia atribuido ao objeto
     */
    public void setCompetencia(final int competencia) {
        this.competencia = competencia;
    }

    /**
     * @return  dataPublicacao
     */
    public Date getDataPublicacao() {
        return dataPublicacao;
    }

    /**
     * @param dataPublicacao dataPublicacao atribuido ao objeto
     */
    public void setDataPublicacao(final Date dataPublicacao) {
        this.dataPublicacao = dataPublicacao;
    }

    /**
     * @return  descricaoMeioComunicacao
     */
    public String getDescricaoMeioComunicacao() {
        return descricaoMeioComunicacao;
    }

    /**
     * @param descricaoMeioComunicacao descricaoMeioComunicacao atribuido ao objeto
     */
    public void setDescricaoMeioComunicacao(final String descricaoMeioComunicacao) {
        this.descricaoMeioComunicacao = descricaoMeioComunicacao;
    }

    /**
     * @return  id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id id atribuido ao objeto
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * @return  numeroPeriodo
     */
    public int getNumeroPeriodo() {
        return numeroPeriodo;
    }

    /**
     * @param numeroPeriodo numeroPeriodo atribuido ao objeto
     */
    public void setNumeroPeriodo(final int numeroPeriodo) {
        this.numeroPeriodo = numeroPeriodo;
    }

    /**
     * @return  poderOrgao
     */
    public PoderOrgao getPoderOrgao() {
        return poderOrgao;
    }

    /**
     * @param poderOrgao poderOrgao atribuido ao objeto
     */
    public void setPoderOrgao(final PoderOrgao poderOrgao) {
        this.poderOrgao = poderOrgao;
    }

    /**
     * @return  tipoMeioComunicacao
     */
    public TipoMeioComunicacao getTipoMeioComunicacao() {
        return tipoMeioComunicacao;
    }

    /**
     * @param tipoMeioComunicacao tipoMeioComunicacao atribuido ao objeto
     */
    public void setTipoMeioComunicacao(final TipoMeioComunicacao tipoMeioComunicacao) {
        this.tipoMeioComunicacao = tipoMeioComunicacao;
    }

    /**
     * @return  tipoPeriodo
     */
    public TipoPeriodo getTipoPeriodo() {
        return tipoPeriodo;
    }

    /**
     * @param tipoPeriodo tipoPeriodo atribuido ao objeto
     */
    public void setTipoPeriodo(final TipoPeriodo tipoPeriodo) {
        this.tipoPeriodo = tipoPeriodo;
    }

	/**
	 * @return  tipoRelatorioFiscal
	 */
	public TipoRelatorioFiscal getTipoRelatorioFiscal() {
		return tipoRelatorioFiscal;
	}

	/**
	 * @param tipoRelatorioFiscal tipoRelatorioFiscal atribuido ao objeto
	 */
	public void setTipoRelatorioFiscal(TipoRelatorioFiscal tipoRelatorioFiscal) {
		this.tipoRelatorioFiscal = tipoRelatorioFiscal;
	}

	@Override
    public void validate() throws SfingeValidateException {

        //dataPublicacao obrigatoria
        if( getDataPublicacao() == null ){
            // Checked first, because DateUtils.verificarData and the period test below both read
            // the date.
            throw new SfingeValidateException( MSG_DATA_PUBLICACAO_OBRIGATORIO );
        }
        
        // Passes the date, with a label naming the field, to DateUtils for its own checks before
        // the medium type is looked at.
        DateUtils.verificarData(dataPublicacao,"Publicação");
        
        if( getTipoMeioComunicacao() == null ) {
            throw new SfingeValidateException( MSG_MEIO_COMUNICACAO_OBRIGATORIO );
        }
        // With no period type the period test is skipped entirely, so only the date and the medium
        // type are required.
        if ( tipoPeriodo != null )
        {
	        // Six is divided by the type code and the result scales the period number. Code 3 with
	        // period 2 gives (6/3)*2 = 4, and code 6 with period 5 gives 5. Integer division
	        // truncates, and a code of 0 throws ArithmeticException.
	        int bimestre = (6/(int)tipoPeriodo.getCodigoTipoPeriodo()) * numeroPeriodo;
	
	        //int com o ano e o bimestre do periodo
	        int competencia = anoPeriodo * 100;
	        competencia = competencia + bimestre ;
	        // If the date fails Util.isDataMaiorFimPeriodoCompetencia for that value, the error
	        // carries the date formatted by Util.formataDataDDMMAAAA as its message parameter.
	        if ( !Util.isDataMaiorFimPeriodoCompetencia(competencia, getDataPublicacao()) ) {
	            throw new SfingeValidateException( MSG_ERRO_DATA_PUBLICACAO_INVALIDA, new String[]{ Util.formataDataDDMMAAAA( getDataPublicacao() )} );
	        }
        }
    }

    @Override
    public Object clone(){
        // Creates a new instance and copies fields directly instead of calling super.clone. The
        // Date and the other object fields are shared with the original, not duplicated.
        PublicidadeRelatorioFiscal clone = new PublicidadeRelatorioFiscal();
        clone.id = this.id;
        clone.dataPublicacao = this.dataPublicacao;
        clone.descricaoMeioComunicacao = this.descricaoMeioComunicacao;
        clone.anoPeriodo = this.anoPeriodo;
        clone.numeroPeriodo = this.numeroPeriodo;
        clone.competencia = this.competencia;
        clone.tipoMeioComunicacao = this.tipoMeioComunicacao;
        clone.tipoPeriodo = this.tipoPeriodo;
        clone.tipoRelatorioFiscal = this.tipoRelatorioFiscal;
        clone.poderOrgao = this.poderOrgao;
        clone.identificadorUnidadeGestora = this.identificadorUnidadeGestora;
        return clone;
    }
}
