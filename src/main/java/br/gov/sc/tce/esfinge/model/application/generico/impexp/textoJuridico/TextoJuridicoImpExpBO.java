/*
 * Converts legal-text records (TextoJuridico) to and from lines of the intermediate file
 * TEXTOJURIDICO.TXT, and hands storage and business checks to TextoJuridicoBO. iniciar must run
 * first, because it creates that BO and registers the seven field configs whose order the export
 * line follows. On import, gerarBean reads a parsed map by field name, resolves the two coded
 * fields through lazily built caches, collects problems in lstErro and returns the bean. The rule,
 * unique-key and insert methods then pass it on to the BO. On export, the records of a competency
 * are listed and gerarLinha turns each into a line.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TextoJuridicoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {
	
	//Declara as classes de acesso
	private TabelaBasicaCacheBO tipoTextoJuridicoBO;
	private TabelaBasicaCacheBO tipoNaturezaBO;
	
	public final static String TEXTOJURIDICO = "TEXTOJURIDICO.TXT";
	
	//Constantes do nome dos campos do arquivo intermediario de acesso para importacao
	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
	/**
	 * Each name labels a field config in iniciar and is also the key used to read that field from
	 * the map in gerarBean.
	 */
	private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroLegislacao";
	private static final String CAMPO_NATUREZA_TEXTO_JURIDICO = "naturezaTextoJuridico";
	private static final String CAMPO_DESCRICAO_EMENTA = "ementa";
	private static final String CAMPO_INDICATIVO_LEI_ORIGINAL = "leiOriginal";
	private static final String CAMPO_NUMERO_LEI_AUTORIZATIVA = "leiAutoriza";
	private static final String CAMPO_DATA_LEI_AUTORIZATIVA = "dataLeiAutorizativa";
	
	//Declara o BO
	private TextoJuridicoBO textoJuridicoBO;
	
	/**
	 * Only stores session and unit in the base class; textoJuridicoBO stays null until iniciar is
	 * called, so the delegating methods need iniciar first.
	 */
	public TextoJuridicoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Fields are registered in the same order that gerarLinha adds values: type, number, nature,
	 * summary, original-law flag, authorizing-law number and date. Changing one order without the
	 * other shifts the columns.
	 */
	public void iniciar() {
		
		//Cria a instancia do BO.
		textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());

		//Preenche a lista de arquivo interno de acesso com as configuracoes desejadas para
		//importar e/ou exportar os dados.
		super.add(
				new ImpExpConfig(
						CAMPO_TIPO_TEXTO_JURIDICO,
						ImpExpConfig.TIPO_VALOR_INTEIRO,
						2,
						true,
						true
				)
		);
		
		super.add(
				new ImpExpConfig(
						CAMPO_NUMERO_TEXTO_JURIDICO,
						ImpExpConfig.TIPO_CARACTER,
						16,
						true,
						true
				)
		);
		
		super.add(
				new ImpExpConfig(
						CAMPO_NATUREZA_TEXTO_JURIDICO,
						ImpExpConfig.TIPO_VALOR_INTEIRO,
						2,
						true,
						false
				)
		);
		
		super.add(
				new ImpExpConfig(
						CAMPO_DESCRICAO_EMENTA,
						ImpExpConfig.TIPO_CARACTER,
						255,
						true,
						false
				)
		);
		
		super.add(
				new ImpExpConfig(
						CAMPO_INDICATIVO_LEI_ORIGINAL,
						ImpExpConfig.TIPO_LOGICO,
						1,
						true,
						false
				)
		);

		super.add(
				new ImpExpConfig(
						CAMPO_NUMERO_LEI_AUTORIZATIVA,
						ImpExpConfig.TIPO_CARACTER,
						16,
						false,
						false
				)
		);
		
		super.add(
				new ImpExpConfig(
						CAMPO_DATA_LEI_AUTORIZATIVA,
						ImpExpConfig.TIPO_VALOR_DATA,
						8,
						false,
						false
				)
		);

	}

	/**
	 * Verifica a regra de negocio
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		// Rule failures are appended to lstErro by the BO rather than thrown here, so one bad
		// record does not stop the batch.
		textoJuridicoBO.verificarRegraImportacao(bean, lstErro);
	}
	
	/**
	 * Verifica a chave unica 
	 */
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {
		// The duplicate check is left to TextoJuridicoBO; a clash shows up as the declared
		// SfingeUniqueKeyException.
		textoJuridicoBO.verificarChaveUnica(bean);
	}
	
	/**
	 * Insere o registro.
	 */	
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		textoJuridicoBO.insereImportacao(bean);
	}

	/**
	 * Nothing to release; the two caches and the BO stay referenced by this instance.
	 */
	public void finalizar() {
	}

	/**
	 * Obtem a lista de registros a serem gerados.
	 */		
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Uses the competency released in the base class; the overload at the end takes the
		// competency as an argument instead.
		return textoJuridicoBO.getTextoJuridicoCompetencia(super.getCompetenciaLiberada());
	}
	
	/**
	 * Prepara a linha, fornecendo seus valores para o gerador do arquivo, e retorna essa linha
	 */		
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The bean must be a TextoJuridico with both its type and its nature set, since their
		// codes are read directly.
		TextoJuridico textoJur = (TextoJuridico)bean;
		// criarLinha starts a fresh line, so it must come before the addCampo calls whose values
		// getLinha then returns.
		super.criarLinha();
		super.addCampo(textoJur.getTipoTextoJuridico().getCodigo());
		super.addCampo(textoJur.getNumeroLegislacao());
		super.addCampo(textoJur.getTipoNatureza().getCodigoNatureza());
		super.addCampo(textoJur.getEmenta());
		super.addCampo(textoJur.getLeiOriginal());
		super.addCampo(textoJur.getLeiAutoriza());
		super.addCampo(textoJur.getDataLeiAutorizativa());
		return super.getLinha();
	}

	/**
	 * Cria o objeto texto juridico a partir de uma linha do arquivo.
	 */		
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		TextoJuridico textoJuridico = new TextoJuridico();
		// Each value is read by the same field name that iniciar registered, with the type chosen
		// to match that config.
		String numeroLegislacao = super.getValorString(map,CAMPO_NUMERO_TEXTO_JURIDICO);
		String ementa = super.getValorString(map,CAMPO_DESCRICAO_EMENTA);
		boolean leiOriginal = super.getValorBoolean(map,CAMPO_INDICATIVO_LEI_ORIGINAL);
		String leiAutoriza = super.getValorString(map,CAMPO_NUMERO_LEI_AUTORIZATIVA);
		Date dataLeiAutorizativa = super.getValorDate(map,CAMPO_DATA_LEI_AUTORIZATIVA);
		int tipoTextoJuridico = super.getValorInt(map,CAMPO_TIPO_TEXTO_JURIDICO);
		int naturezaTextoJuridico = super.getValorInt(map,CAMPO_NATUREZA_TEXTO_JURIDICO);;
		// The competency comes from the base class and not from the file, so every imported record
		// gets the released one.
		long competencia = super.getCompetenciaLiberada();
		// Problems are only recorded in lstErro; the method keeps going and still returns a bean.
		super.verificarData(dataLeiAutorizativa,"Lei Autorizativa",lstErro);
		// Codes are resolved through the caches; an unknown code gives no bean, which
		// verificarBean records with the error code passed for each table.
		TipoTextoJuridico tipoTextoJuridicoBean = (TipoTextoJuridico)getTipoTextoJuridicoCacheBO().get(tipoTextoJuridico);
		TipoNatureza tipoNaturezaBean = (TipoNatureza)getTipoNaturezaCacheBO().get(naturezaTextoJuridico);
		super.verificarBean(tipoTextoJuridicoBean,23101,lstErro);
		super.verificarBean(tipoNaturezaBean,25901,lstErro);
		textoJuridico.setNumeroLegislacao(numeroLegislacao);
		textoJuridico.setEmenta(ementa);
		textoJuridico.setLeiOriginal(leiOriginal);
		textoJuridico.setLeiAutoriza(leiAutoriza);
		textoJuridico.setCompetencia(competencia);
		textoJuridico.setDataLeiAutorizativa(dataLeiAutorizativa);
		// When a lookup failed, the reference set here is whatever the cache returned, and the
		// error already sits in lstErro.
		textoJuridico.setTipoTextoJuridico(tipoTextoJuridicoBean);
		textoJuridico.setTipoNatureza(tipoNaturezaBean);
		return textoJuridico;
	}
	
	/**
	 * Retorna o tipo responsavel pelo cache da tabela TipoTextoJuridico
	 */
	public TabelaBasicaCacheBO getTipoTextoJuridicoCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		// The competency is captured when the cache is first built, so later changes to the
		// released competency do not reach it.
		if (tipoTextoJuridicoBO == null) {
			tipoTextoJuridicoBO = new TabelaBasicaCacheBO(super.getSessionID(),TipoTextoJuridico.class,super.getCompetenciaLiberada());	
		}
		return tipoTextoJuridicoBO;
	}
	
	/**
	 * Retorna o tipo responsavel pelo cache da tabela Natureza
	 */
	public TabelaBasicaCacheBO getTipoNaturezaCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		if (tipoNaturezaBO == null) {
			tipoNaturezaBO = new TabelaBasicaCacheBO(super.getSessionID(),TipoNatureza.class,super.getCompetenciaLiberada());	
		}
		return tipoNaturezaBO;
	}
	
	
	public String getNomeArquivoIntermediario() {
		return TextoJuridicoImpExpBO.TEXTOJURIDICO;
	}

	/**
	 * Per-record check; the overload below takes only the error list and applies the BO's
	 * batch-level check.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		textoJuridicoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		textoJuridicoBO.verificarRegraNegocioRem(lstErro);
		
	}

	/**
	 * Lists records for a competency given by the caller, unlike the no-argument version, which
	 * uses the released one.
	 */
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return textoJuridicoBO.getTextoJuridicoCompetencia(competencia);
	}
}
