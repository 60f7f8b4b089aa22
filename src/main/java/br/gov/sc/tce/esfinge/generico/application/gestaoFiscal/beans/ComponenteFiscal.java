/*
 * Holds two double values, valorInformado and valorApurado, for one Componente and PoderOrgao in a
 * period given by year, number and TipoPeriodo, together with a competencia. Its getters and
 * setters only store and return fields. validate checks the period number against the competencia,
 * and the IObjectIdentifier methods expose the long id as an int identifier whose attribute is
 * named "id".
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Componente;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class ComponenteFiscal implements Serializable, IValidator, IObjectIdentifier {
	private long id;
	private double valorInformado;
    private double valorApurado;
    private int anoPeriodo;
    private int numeroPeriodo;
    /**
     * Expected to be an int of at least six digits with the year first, as validate parses it.
     */
    private int competencia;
    private Componente componente;
    private TipoPeriodo tipoPeriodo;
    private PoderOrgao poderOrgao;
    private int identificadorUnidadeGestora;

    @Override
	public int getIdentificador() {
		// The cast keeps only the low 32 bits of id, so an id outside the int range comes back
		// changed.
		return (int)id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// The int widens to long without loss.
		id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the field that holds the identifier.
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



    // --------------------------
    // mensagens

    //Constantes referentes a mensagens
    public static final long MSG_CADASTRO_SUCESSO 			 = 6600L;
    /**
     * Message codes for SfingeValidateException; this class itself only throws
     * MSG_PERIODO_INVALIDO.
     */
    public static final long MSG_ALTERADO_SUCESSO 			 = 6601L;
    public static final long MSG_EXCLUIDO_SUCESSO 			 = 6602L;
    public static final long MSG_UNICIDADE_REGISTRO			 = 6603L;
    public static final long MSG_NAO_EXISTE_COMPONENTES		 = 6604L;
    public static final long MSG_COMPETENCIA_FORA_PERIODO_ATIVADO = 6605L;
    public static final long MSG_ANO_INVALIDO				 = 6606L;
    public static final long MSG_PERIODO_INVALIDO			 = 6607L;
    public static final long MSG_ERRO_COMPONENTE_FISCAL			 = 50032L;

    /**
     * Has the same value, 6509, as MSG_ERRO_IMP_PODER_ORGAO_INVALIDO in
     * PublicidadeRelatorioFiscal.
     */
    public static final long MSG_PODER_ORGAO_INVALIDO		 = 6509L;
    // --------------------------


	public ComponenteFiscal() {
		// não faz nada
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
	 * @return  componente
	 */
	public Componente getComponente() {
		return componente;
	}

	/**
	 * @param componente componente atribuido ao objeto
	 */
	public void setComponente(final Componente componente) {
		this.componente = componente;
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
	 * @return  valorApurado
	 */
	public double getValorApurado() {
		return valorApurado;
	}

	/**
	 * @param valorApurado valorApurado atribuido ao objeto
	 */
	public void setValorApurado(final double valorApurado) {
		this.valorApurado = valorApurado;
	}

	/**
	 * @return  valorInformado
	 */
	public double getValorInformado() {
		return valorInformado;
	}

	/**
	 * @param valorInformado valorInformado atribuido ao objeto
	 */
	public void setValorInformado(final double valorInformado) {
		this.valorInformado = valorInformado;
	}

	/**
	 * Valida se o periodo informado nao e posterior a competencia:
	 * se o ano do periodo informado for igual ao ano da competencia, o numero do periodo
	 * nao pode ser maior que o bimestre da competencia
	 *
	 * @throws SfingeValidateException
	 */
	@Override
	public void validate() throws SfingeValidateException {
		// competencia is read as decimal digits: the first four are the year and the sixth is the
		// bimester, while the fifth is skipped. For 202403 this gives year 2024 and bimester 3. A
		// value with fewer than six digits, including the default 0, makes substring throw
		// StringIndexOutOfBoundsException.
		int anoCompetencia = Integer.parseInt( String.valueOf(competencia).substring(0, 4) );
		int bimestreCompetencia = Integer.parseInt( String.valueOf(competencia).substring(5, 6) );

		// Only a period in the same year is compared. With competencia 202403, period 2024/4
		// fails, while 2024/3 and any 2025 period pass.
		if( anoPeriodo == anoCompetencia && numeroPeriodo > bimestreCompetencia ) {
			throw new SfingeValidateException( MSG_PERIODO_INVALIDO );
		}
	}

}
