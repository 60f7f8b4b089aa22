/*
 * Converts between program records and lines of an intermediate text file, for both import and
 * export. iniciar registers nine named fields, each with a type, size and flag, and creates the
 * ProgramaBO that the import and listing methods delegate to, so it must run before them.
 * gerarLinha writes a Programa's fields in that same order, and gerarBean rebuilds a Programa from
 * a map keyed by those field names. Related beans are resolved by their unique keys. The
 * business-rule hooks and finalizar do nothing.
 */
package br.gov.sc.tce.esfinge.model.application.impexp;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regiao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Regionalizacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.programa.ProgramaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.regiao.RegiaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.regionalizacao.RegionalizacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtualizacao.TipoAtualizacaoBO;

import java.util.List;
import java.util.Map;

public class ProgramaImpExpBO2 extends ImpExpConfigBO {
	/**
	 * Returned by getNomeArquivoIntermediario as the intermediate file's name.
	 */
	public static final String PROGRAMA = "PROGRAMA.TXT";
	private static final String CAMPO_TIPO_ATUALIZACAO = "tipoAtualizacao";
	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";	
	private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
	private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPPA";
	private static final String CAMPO_CODIGO_PROGRAMA = "codigoPrograma";
	private static final String CAMPO_DESCRICAO_PROGRAMA = "descricaoPrograma";
	private static final String CAMPO_DESCRICAO_OBJETIVO = "descricaoObjetivo";
	private static final String CAMPO_VALOR_GLOBAL_PROGRAMA = "valorGlobalPrograma";
	private static final String CAMPO_CODIGO_REGIAO = "codigoRegiao";
	/**
	 * gerarBean parses this to the long 1, so every imported region is looked up under that single
	 * regionalizacao; the file itself carries no regionalizacao field.
	 */
	private static final String REGIONALIZACAO_CODIGO = "1";
	/**
	 * Assigned only in iniciar, so it is null before that call; verificarChaveUnica, incluir and
	 * both getListaRegistro overloads would then throw NullPointerException.
	 */
	private ProgramaBO programaBO;
	
	public ProgramaImpExpBO2(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);		
	}
	
	/**
	 * The order of these add calls matches the order of addCampo calls in gerarLinha, so a field
	 * added, removed or moved here needs the same change there.
	 */
	public void iniciar() {
		this.programaBO = new ProgramaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_TIPO_ATUALIZACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true));
		super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_PROGRAMA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_PROGRAMA, ImpExpConfig.TIPO_CARACTER, 255, true));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_OBJETIVO, ImpExpConfig.TIPO_CARACTER, 255, true));
		// This is the only field with the financial type and the only one registered with false as
		// the last argument.
		super.add(new ImpExpConfig(CAMPO_VALOR_GLOBAL_PROGRAMA, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REGIAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true));
	}
	
	/**
	 * Left empty, so imported and exported beans get no extra per-record checks beyond what the
	 * base class and ProgramaBO do.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro){
		return;
	}

	public void verificarRegraNegocioExp(Object bean, List lstErro){
		return;
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		return;
	}
	
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		return;
		
	}

	/**
	 * The whole uniqueness check is done by ProgramaBO; its exceptions pass straight through.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException{		
		programaBO.verificarChaveUnica(bean);		
	}

	/**
	 * Persists the bean built by gerarBean, which does not save anything itself.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		programaBO.insereImportacao(bean);		
	}

	public void finalizar() {
		return;
		
	}

	/**
	 * Always asks ProgramaBO for the list with the fixed argument 1L.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException {
		return programaBO.getListProgramaTextoJuridico(1L);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Programa prog = (Programa) bean;
		IdPPABO ppa = new IdPPABO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The value written to the anoInicioPPA column is getAnoInicioPPA of the plan whose
		// identifier is held by the programa's TextoJuridico.
		long anoInicioPPA = ppa.getPlanoPluriAnual(prog.getTextoJuridico().getIdentificadorPlanoPluriAnual().intValue()).getAnoInicioPPA();

		// criarLinha must come before the addCampo calls, and getLinha returns the assembled
		// result; the nine values follow the field order set in iniciar.
		super.criarLinha(); 
		super.addCampo(prog.getTipoAtualizacao().getCodigo()); //tipo atualizacao 		
		super.addCampo(prog.getTextoJuridico().getTipoTextoJuridico().getTipoTextoJuridico());
		super.addCampo(prog.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(anoInicioPPA);
		super.addCampo(prog.getCodigoPrograma());
		super.addCampo(prog.getDescricaoPrograma());
		super.addCampo(prog.getDescricaoObjetivo());
		super.addCampo(prog.getValorGlobalPrograma());
		super.addCampo(prog.getRegiao().getCodigo()); //	código da regiao		
		return super.getLinha();
	}

	/**
	 * lstErro is not read or written here; every value is read from map by the field names
	 * registered in iniciar.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,	SfingeBusinessException, SfingeHibernateException {
		TextoJuridicoBO textoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		RegiaoBO regiaoBO = new RegiaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());		
		TipoAtualizacaoBO tipoAtualizacaoBO = new TipoAtualizacaoBO (super.getSessionID(), super.getIdentificadorUnidadeGestora()); 		
		RegionalizacaoBO regionalizacaoBO = new RegionalizacaoBO (super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		Programa programa = new Programa();
		
		long codigoPrograma = super.getValorLong(map, CAMPO_CODIGO_PROGRAMA);
		int tipoTextoJuridico = super.getValorInt(map, CAMPO_TIPO_TEXTO_JURIDICO);
		String descricaoPrograma = super.getValorString(map, CAMPO_DESCRICAO_PROGRAMA);
		String descricaoObjetivo = super.getValorString(map, CAMPO_DESCRICAO_OBJETIVO);
		double valorGlobalPrograma = super.getValorDouble(map, CAMPO_VALOR_GLOBAL_PROGRAMA);
		long tipoAtualizacao = super.getValorLong(map, CAMPO_TIPO_ATUALIZACAO);
		long codigoRegiao = super.getValorLong(map, CAMPO_CODIGO_REGIAO);
		String textoJuridico = super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
		// Long.parseLong("1") yields 1, the regionalizacao key used for the region lookup below.
		long codigoRegionalizacao = Long.parseLong(REGIONALIZACAO_CODIGO);
		// The competencia does not come from the file; each imported programa gets the one the
		// base class reports as released.
		long competencia =  super.getCompetenciaLiberada();
		
		TipoAtualizacao tipoAtualizacaoBean  = tipoAtualizacaoBO.getChaveUnica(tipoAtualizacao, false); 
		// A texto juridico is found by its number string and its type together, so both columns
		// are needed to pick the record.
		TextoJuridico textoJuridicoBean = textoBO.getChaveUnica(textoJuridico, tipoTextoJuridico);		
		Regionalizacao regionalizacaoBean = regionalizacaoBO.getChaveUnica(codigoRegionalizacao);
		// The region key is the file's codigoRegiao combined with the id of the regionalizacao
		// fetched on the previous line, so that lookup has to run first.
		Regiao regiaoBean = regiaoBO.getChaveUnica(codigoRegiao, regionalizacaoBean.getId());
		
		programa.setCodigoPrograma(codigoPrograma);
		programa.setDescricaoPrograma(descricaoPrograma);
		programa.setDescricaoObjetivo(descricaoObjetivo);
		programa.setValorGlobalPrograma(valorGlobalPrograma);
		programa.setCompetencia(competencia);
		programa.setTipoAtualizacao(tipoAtualizacaoBean);		
		programa.setRegiao(regiaoBean);
		programa.setTextoJuridico(textoJuridicoBean);
		
		// Only the related beans are resolved here; uniqueness is checked later through
		// verificarChaveUnica and insertion happens in incluir.
		return programa;
	}	
	
	public String getNomeArquivoIntermediario() {
		return PROGRAMA;		
	}

	/**
	 * The competencia argument is ignored; the result is the same list as the no-argument
	 * overload.
	 */
	public List getListaRegistro(int competencia) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		return programaBO.getListProgramaTextoJuridico(1L);
	}	
}
