/*
 * Maps budget (orçamento) records to and from fixed fields for import and remittance. iniciar must
 * run first: it builds the OrcamentoBO and registers the field layout, whose order gerarLinha
 * repeats when writing a line. On import, gerarBean reads those fields from a map into an
 * Orcamento. Along the way it resolves the legal-text type and the legal text, and collects
 * problems in the caller's error list instead of throwing. The validation, unique-key and insert
 * steps are then delegated to OrcamentoBO. On export, records for a competency come from
 * OrcamentoBO and each one is written field by field.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.loa;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrcamentoImpExpBO extends ImpExpConfigBO implements IRemConfigBO{
	/**
	 * Returned as the intermediate file name.
	 */
	public static final String ORCAMENTO = "ORCAMENTO.TXT";

	private final static String CAMPO_DATA_ANO = "dataAno";
	private final static String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
	private final static String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
	private final static String CAMPO_DATA_ENVIO_LEGISLATIVO = "dataEnvioLegislativo";
	private final static String CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO = "numeroProtocoloLegislativo";
	private final static String CAMPO_DATA_DEVOLUCAO_EXECUTIVO = "dataDevolucaoExecutivo";
	private final static String CAMPO_VALOR_RCL_ESTIMADA = "valorRclEstimada";
	private final static String CAMPO_VALOR_RLD_ESTIMADA = "valorRldEstimada";
	
	/**
	 * Null until iniciar runs; every delegating method depends on it.
	 */
	private OrcamentoBO orcamentoBO;

	public OrcamentoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar()  {
		
		this.orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// Registration order is the field order, and gerarLinha adds its values in the same
		// sequence: year, type, number, the two dates with the protocol between them, then the two
		// estimated values.
		super.add(new ImpExpConfig(CAMPO_DATA_ANO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4,true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO,ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO,ImpExpConfig.TIPO_CARACTER, 16, true, false));
		// The consortium branch registers the same three fields with the same types and lengths.
		// The only difference is the fourth constructor argument, which is false there instead of
		// true.
		if (super.isCIConsorcio()) {
			super.add(new ImpExpConfig(CAMPO_DATA_ENVIO_LEGISLATIVO,ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
			super.add(new ImpExpConfig(CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO,ImpExpConfig.TIPO_CARACTER, 16, false, false));
			super.add(new ImpExpConfig(CAMPO_DATA_DEVOLUCAO_EXECUTIVO,ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		} else {
			super.add(new ImpExpConfig(CAMPO_DATA_ENVIO_LEGISLATIVO,ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
			super.add(new ImpExpConfig(CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO,ImpExpConfig.TIPO_CARACTER, 16, true, false));
			super.add(new ImpExpConfig(CAMPO_DATA_DEVOLUCAO_EXECUTIVO,ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		}
		super.add(new ImpExpConfig(CAMPO_VALOR_RCL_ESTIMADA,ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_RLD_ESTIMADA,ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.orcamentoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,SfingeUniqueKeyException {
		this.orcamentoBO.verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException,SfingeHibernateException, SfingeBusinessException {
		this.orcamentoBO.insereImportacao(bean);
	}

	@Override
	public void finalizar()  {}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,SfingeHibernateException, SfingeBusinessException {		
		
		// Fresh lookup objects are made on every call, scoped to this object's session and unit.
		TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		Orcamento orcamento = new Orcamento();

		// Values are read by the same names registered in iniciar, so renaming a constant changes
		// both the layout and this lookup.
		String numeroTextoJuridico = super.getValorString(map,CAMPO_NUMERO_TEXTO_JURIDICO);
		long tipoTextoJuridico = super.getValorLong(map,CAMPO_TIPO_TEXTO_JURIDICO);
		int dataAno = super.getValorInt(map,CAMPO_DATA_ANO);

		Date dataDevolucaoExecutivo = super.getValorDate(map,CAMPO_DATA_DEVOLUCAO_EXECUTIVO);
		Date dataEnvioLegislativo = super.getValorDate(map,CAMPO_DATA_ENVIO_LEGISLATIVO);

		String numeroProtocoloLegislativo = super.getValorString(map,CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO);

		double valorRclEstimada = super.getValorDouble(map,CAMPO_VALOR_RCL_ESTIMADA);  
		double valorRldEstimada = super.getValorDouble(map,CAMPO_VALOR_RLD_ESTIMADA);
		
		// Stored on the bean below. This value is a long, so it is narrowed to int before it is
		// set.
		long competencia = super.getCompetenciaLiberada();
		
		// Both dates are checked before the lookups, and any finding goes into lstErro. Bean
		// building continues even when a date is reported.
		super.verificarData(dataDevolucaoExecutivo, "Devolucao ao Executivo", lstErro);
		super.verificarData(dataEnvioLegislativo, "Envio ao Legislativo", lstErro);

		// The type code is read as a long but narrowed to int for the lookup. Values outside int
		// range would wrap.
		TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica((int)tipoTextoJuridico);

		// Reports code 23101 through the base class when no type was found for the given code.
		super.verificarBean(tipoTextoJuridicoBean, 23101, lstErro);

		// an unknown type was already reported above, so the legal text cannot be looked up
		TextoJuridico textoJuridicoBean = tipoTextoJuridicoBean != null
				? textoJuridicoBO.getChaveUnica(numeroTextoJuridico, tipoTextoJuridicoBean.getId())
				: null;

		// Reports code 7010 through the base class for a missing legal text, which includes the
		// case where the type lookup already failed.
		super.verificarBean(textoJuridicoBean, 7010, lstErro);
		
		// The null guard avoids dereferencing a missing text. Any found text whose nature code is
		// not 3 adds business error 51295.
		if(textoJuridicoBean != null && textoJuridicoBean.getTipoNatureza().getCodigoNatureza() != 3)
			lstErro.add(new SfingeBusinessException(51295));
		
		orcamento.setDataAno(dataAno);
		orcamento.setDataDevolucaoExecutivo(dataDevolucaoExecutivo);
		orcamento.setDataEnvioLegislativo(dataEnvioLegislativo);
		orcamento.setNumeroProtocoloLegislativo(numeroProtocoloLegislativo);
		orcamento.setValorRclEstimada(valorRclEstimada);
		orcamento.setValorRldEstimada(valorRldEstimada);
		// This may be null when a lookup failed; the errors in lstErro are what flag it.
		orcamento.setTextoJuridico(textoJuridicoBean);
		// Going through String.valueOf and parseInt throws NumberFormatException when the long
		// does not fit an int. For example, 3000000000 would throw here.
		orcamento.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
			
		return orcamento;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ORCAMENTO;
	}

	@Override
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException,SfingeBusinessException {
		return this.orcamentoBO.getListaOrcamentoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {
		
		// The bean must be an Orcamento whose legal text and that text's type are present, since
		// both are dereferenced below.
		Orcamento orcamento = (Orcamento) bean;
		
		// Starts a new line in the base class before the fields are appended. getLinha then
		// returns what was built.
		super.criarLinha();
		
		super.addCampo(orcamento.getDataAno());
		super.addCampo(orcamento.getTextoJuridico().getTipoTextoJuridico().getTipoTextoJuridico());
		super.addCampo(orcamento.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(orcamento.getDataEnvioLegislativo());
		super.addCampo(orcamento.getNumeroProtocoloLegislativo());
		super.addCampo(orcamento.getDataDevolucaoExecutivo());
		super.addCampo(orcamento.getValorRclEstimada());
		super.addCampo(orcamento.getValorRldEstimada());
	
		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro)	throws SfingeApplicationException, SfingeHibernateException {
		// Per-bean remittance checks are wholly OrcamentoBO's, with findings added to lstErro.
		this.orcamentoBO.verificarRegraNegocioRem(bean, lstErro);		
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException,	SfingeHibernateException {
		this.orcamentoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException,SfingeHibernateException, SfingeBusinessException {
		// Same query as the no-argument form, but the caller chooses the competency.
		return this.orcamentoBO.getListaOrcamentoPorCompetencia(competencia);
	}

}
