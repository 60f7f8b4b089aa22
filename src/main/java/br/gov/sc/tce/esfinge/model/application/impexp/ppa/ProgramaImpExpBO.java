/*
 * Converts program (Programa) records to and from the fixed-field import/export format of
 * ImpExpConfigBO. iniciar must run first: it creates the ProgramaBO that every delegating method
 * uses, and it registers the field layout that gerarLinha follows. On export, getListaRegistro
 * loads the programs of a competencia and gerarLinha writes one line per program. On import,
 * gerarBean builds a Programa from a map of parsed values, resolving each reference through lookup
 * BOs and recording problems in lstErro. Rule checks, the unique-key check and insertion are then
 * delegated to ProgramaBO.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ppa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regiao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regionalizacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.programa.ProgramaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.regiao.RegiaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.regionalizacao.RegionalizacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao.TipoAtualizacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.List;
import java.util.Map;

public class ProgramaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/* Nome do arquivo que sera usado no processo */
	public static final String PROGRAMA = "PROGRAMA.TXT";

	/* Campos usados e seus respectivos nomes */
	private static final String CAMPO_TIPO_ATUALIZACAO = "tipoAtualizacao";
	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
	private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
	private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPPA";
	private static final String CAMPO_CODIGO_PROGRAMA = "codigoPrograma";
	private static final String CAMPO_DESCRICAO_PROGRAMA = "descricaoPrograma";
	private static final String CAMPO_DESCRICAO_OBJETIVO = "descricaoObjetivo";
	private static final String CAMPO_VALOR_GLOBAL_PROGRAMA = "valorGlobalPrograma";
	private static final String CAMPO_CODIGO_REGIAO= "codigoRegiao";
	private static final String CAMPO_INDICATIVO_FONTE_FINANCIAMENTO_FISCAL = "indicativoFonteFinanciamentoFiscal";
	private static final String CAMPO_INDICATIVO_FONTE_FINANCIAMENTO_SEGURIDADE = "indicativoFonteFinanciamentoSeguridade";
	
	/**
	 * gerarBean parses this constant to the long 1 on every call, so a region code read from the
	 * file is only ever resolved inside this one regionalization.
	 */
	private static final String REGIONALIZACAO_CODIGO = "1"; /* Codigo da regionalizacao usada na busca da regiao */
	
	/**
	 * Stays null until iniciar runs, so each delegating method depends on iniciar having been
	 * called first.
	 */
	private ProgramaBO programaBO;

	public ProgramaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/* Metodo para iniciar os campos que serao tratados no processo */
	@Override
	public void iniciar() {

		// Built here rather than in the constructor, using the session and unidade gestora the
		// superclass already holds.
		this.programaBO = new ProgramaBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());

		/** Informar campo da rotina */
		super.add(new ImpExpConfig(CAMPO_TIPO_ATUALIZACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		// Fields are registered in file order, and gerarLinha adds its values in exactly this
		// sequence, so a field moved here must also be moved there.
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_PROGRAMA,ImpExpConfig.TIPO_VALOR_INTEIRO,4,true,true));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_PROGRAMA,ImpExpConfig.TIPO_CARACTER,255,true,false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_OBJETIVO,ImpExpConfig.TIPO_CARACTER,255,true,false));
		// From this field on, the fourth argument is false, unlike the seven fields above.
		// codigoRegiao may be 0, which gerarBean reads as no region.
		super.add(new ImpExpConfig(CAMPO_VALOR_GLOBAL_PROGRAMA,ImpExpConfig.TIPO_VALOR_FINACEIRO,16,false,false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REGIAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, false, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_FONTE_FINANCIAMENTO_FISCAL, ImpExpConfig.TIPO_LOGICO, 1, false, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_FONTE_FINANCIAMENTO_SEGURIDADE, ImpExpConfig.TIPO_LOGICO, 1, false, false));
	}

	/* Metodo de validacao da regra de negocio */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		// Forwards the import rule check to ProgramaBO, which adds any violations to lstErro.
		this.programaBO.verificarRegraImportacao(bean, lstErro);
	}

	/* Metodo que verifica a chave unica do bean */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {
		this.programaBO.verificarChaveUnica(bean);
	}

	/* Metodo para incluir o registro */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		this.programaBO.insereImportacao(bean);
	}

	/* Metodo para finalizar o processamento da rotina */
	@Override
	public void finalizar() {}

	/* Metodo que retorna a lista do registros a serem gerados no arquivo com o uso da competencia de referencia */
	@Override
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Uses the competencia released in the superclass. The overload at the end of the class
		// takes the competencia as an argument instead.
		return this.programaBO.getLstProgramaCompetencia( super.getCompetenciaLiberada() );
	}

	/* Metodo que gera a linha no arquivo */
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		long anoInicioPPA = 0;
		// Only Programa beans are expected, and any other type fails this cast.
		Programa prog = (Programa) bean;

		IdPPABO ppa = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Programa holds no PPA year, so the year is reached through the identifier stored on its
		// TextoJuridico, the same identifier gerarBean sets on import.
		anoInicioPPA = ppa.getPlanoPluriAnual(prog.getTextoJuridico().getIdentificadorPlanoPluriAnual().intValue()).getAnoInicioPPA();
		
		// Starts a new line. The addCampo calls below must stay in the order of the fields
		// registered in iniciar.
		super.criarLinha();
		super.addCampo(prog.getTipoAtualizacao().getCodigo());
		super.addCampo(prog.getTextoJuridico().getTipoTextoJuridico().getTipoTextoJuridico());
		super.addCampo(prog.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(anoInicioPPA);
		super.addCampo(prog.getCodigoPrograma()); 
		super.addCampo(prog.getDescricaoPrograma());
		super.addCampo(prog.getDescricaoObjetivo());
		super.addCampo(prog.getValorGlobalPrograma());
		
		// A program without a region is written as 0, and gerarBean maps 0 back to a null region.
		// A program with no region therefore exports 0 and re-imports with no region.
		if (prog.getRegiao()==null) {
			super.addCampo(0);

		}else{
			super.addCampo(prog.getRegiao().getCodigo());
		}
		
		super.addCampo(prog.isIndicativoFonteFinanciamentoFiscal()); 
		super.addCampo(prog.isIndicativoFonteFinanciamentoSeguridade()); 
		
		return super.getLinha();
	}

	/* Metodo para gerar o bean com base na linha escolhida */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, 
			SfingeBusinessException, SfingeHibernateException {

		// New lookup BOs are created on every call, all bound to the same session and unidade
		// gestora.
		TextoJuridicoBO textoBO=new TextoJuridicoBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		RegiaoBO regiaoBO = new RegiaoBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());
		
		TipoAtualizacaoBO tipoAtualizacaoBO = new TipoAtualizacaoBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		RegionalizacaoBO regionalizacaoBO = new RegionalizacaoBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());
		
		TipoTextoJuridicoBO tipoTextoBO=new TipoTextoJuridicoBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		IdPPABO idPPABO=new IdPPABO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());

		Programa programa = new Programa();
		
		int tipoTextoJuridico=super.getValorInt(map, CAMPO_TIPO_TEXTO_JURIDICO);
		long codigoPrograma=super.getValorLong(map, CAMPO_CODIGO_PROGRAMA);
		String descricaoPrograma=super.getValorString(map, CAMPO_DESCRICAO_PROGRAMA);
		String descricaoObjetivo=super.getValorString(map, CAMPO_DESCRICAO_OBJETIVO);
		double valorGlobalPrograma=super.getValorDouble(map, CAMPO_VALOR_GLOBAL_PROGRAMA);
		long tipoAtualizacao=super.getValorLong(map, CAMPO_TIPO_ATUALIZACAO);
		long codigoRegiao=super.getValorLong(map, CAMPO_CODIGO_REGIAO);
		String textoJuridico=super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
		// The regionalization is fixed by the constant, not read from the line.
		long codigoRegionalizacao = Long.parseLong(REGIONALIZACAO_CODIGO);
		long anoInicioPPA=super.getValorLong(map, CAMPO_ANO_INICIO_PPA);
		// The competencia comes from the superclass, not from the file, so every imported program
		// gets the currently released one.
		long competencia=super.getCompetenciaLiberada();
		boolean indicativoFonteFinanciamentoFiscal = super.getValorBoolean(map, CAMPO_INDICATIVO_FONTE_FINANCIAMENTO_FISCAL);
		boolean indicativoFonteFinanciamentoSeguridade = super.getValorBoolean(map, CAMPO_INDICATIVO_FONTE_FINANCIAMENTO_SEGURIDADE);

		// This result is only checked against its error code further down, after the texto, PPA
		// and region checks.
		TipoAtualizacao tipoAtualizacaoBean = tipoAtualizacaoBO.getChaveUnica(
				tipoAtualizacao, false);
		
		TipoTextoJuridico tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica(tipoTextoJuridico);
		// Each lookup is passed to verificarBean with its own numeric code and lstErro, so every
		// missing reference is reported under a distinct code.
		super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);
		
		// The legal text is found by its number together with the id of the text type resolved
		// just above.
		TextoJuridico textoJuridicoBean = 	tipoTextoJuridicoBean == null ? null : textoBO.getChaveUnica(textoJuridico, tipoTextoJuridicoBean.getId());
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);
		
		Regionalizacao regionalizacaoBean = regionalizacaoBO
				.getChaveUnica(codigoRegionalizacao);
		
		// The PPA is located by the start year given in the line.
		PlanoPluriAnual planoPluriAnualBean=idPPABO.getChaveUnica(anoInicioPPA);
		super.verificarBean(planoPluriAnualBean, 1215L, lstErro);
		
		// Any exception from this assignment is discarded, for example when the texto or PPA
		// lookup came back empty. The Programa is still built, and the missing reference shows
		// only through the codes recorded above.
		try {
			// This links the legal text to the PPA, and gerarLinha later reads this identifier to
			// write anoInicioPPA.
			textoJuridicoBean.setIdentificadorPlanoPluriAnual(new Long(planoPluriAnualBean.getId()));
			
		}catch(Exception e){}

		Regiao regiaoBean = null;
		// A region code of 0 skips the lookup and leaves the region null. For example,
		// codigoRegiao 12 is looked up within the fixed regionalization, while 0 yields no region.
		if (codigoRegiao!=0L){
			regiaoBean = regiaoBO.getChaveUnica(codigoRegiao, regionalizacaoBean.getId() );
			super.verificarBean(regiaoBean, 24401L, lstErro);
		}

		// These two checks run only after the others, so their codes are appended last to lstErro.
		super.verificarBean(tipoAtualizacaoBean, 26001L, lstErro);
		super.verificarBean(regionalizacaoBean, 24601L, lstErro);

		programa.setCodigoPrograma(codigoPrograma);
		programa.setDescricaoPrograma(descricaoPrograma);
		programa.setDescricaoObjetivo(descricaoObjetivo);
		programa.setValorGlobalPrograma(valorGlobalPrograma);
		// The competencia read earlier from the superclass is set on the program here.
		programa.setCompetencia(competencia);
		programa.setTipoAtualizacao(tipoAtualizacaoBean);
		programa.setRegiao(regiaoBean);
		programa.setTextoJuridico(textoJuridicoBean);
		programa.setIndicativoFonteFinanciamentoFiscal(indicativoFonteFinanciamentoFiscal);
		programa.setIndicativoFonteFinanciamentoSeguridade(indicativoFonteFinanciamentoSeguridade);

		// The bean is returned even when lstErro gained entries. The caller has to consult the
		// list to know whether the line imported cleanly.
		return programa;
	}

	/* Metodo para retornar o nome do arquivo a ser gerado */
	@Override
	public String getNomeArquivoIntermediario() {
		// Every program export and import uses this fixed intermediate file name.
		return PROGRAMA;
	}

	/* Metodo para verificar a regra de negocio */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		// Checks a single bean during remessa, while the overload below checks the records as a
		// whole. Both only delegate to ProgramaBO.
		this.programaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/* Metodo para verificar a regra de negocio de uma lista de registros */
	@Override
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		this.programaBO.verificarRegraNegocioRem(lstErro);
	}

	/* Metodo para carregar a lista de registros com base na competencia */
	@Override
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Same query as the parameterless getListaRegistro, but with the competencia supplied by
		// the caller.
		return this.programaBO.getLstProgramaCompetencia(competencia);
	}	

}
