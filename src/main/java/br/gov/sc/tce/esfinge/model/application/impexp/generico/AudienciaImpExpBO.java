/*
 * Maps the fields of an audiencia between an intermediate text record and an Audiencia bean, in
 * both directions. iniciar creates the AudienciaBO and registers the field list. The validation,
 * unique-key, insert and listing methods all delegate to that AudienciaBO, so iniciar has to run
 * before any of them. On import, gerarBean turns a parsed field map into a bean: it resolves the
 * lookup tables and, depending on the audience type, one PPA, LDO or Orcamento row for the year.
 * On export, getListaRegistro fetches the beans for a competencia and gerarLinha writes each one
 * back in the registered field order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.generico;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.model.application.generico.audiencia.AudienciaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAudiencia.TipoAudienciaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoMeioComunicacao.TipoMeioComunicacaoBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AudienciaImpExpBO extends ImpExpConfigBO implements IRemConfigBO
{
	
	/**
	 * Name of the intermediate file that getNomeArquivoIntermediario returns.
	 */
	public static final String AUDIENCIA = "AUDIENCIA.TXT";

	/**
	 * Each field is registered under these keys in iniciar and read back from the map under the
	 * same keys in gerarBean.
	 */
	private static final String CAMPO_ANO_REFERENCIA = "anoReferencia";

	private static final String CAMPO_TIPO_AUDIENCIA = "tipoAudiencia";

	private static final String CAMPO_DATA_PRIMEIRA_CONVOCACAO = "dataPrimeiraConvocacao";

	private static final String CAMPO_DATA_AUDIENCIA = "dataAudiencia";

	private static final String CAMPO_LOCAL_AUDIENCIA = "localAudiencia";

	private static final String CAMPO_CODIGO_TIPO_MEIO_COMUNICACAO = "tipoMeioComunicacao";

	private static final String CAMPO_DESCRICAO_MEIO_COMUNICACAO = "descricaoMeioComunicacao";

	/**
	 * Assigned only in iniciar; every delegating method dereferences it, so calling one of them
	 * before iniciar throws NullPointerException.
	 */
	private AudienciaBO audienciaBO;

	public AudienciaImpExpBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar()
	{
		audienciaBO = new AudienciaBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		// The seven fields are registered in the same order that gerarLinha writes them, with
		// sizes 4, 2, 8, 8, 50, 2 and 100.
		super.add(new ImpExpConfig(CAMPO_ANO_REFERENCIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_AUDIENCIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PRIMEIRA_CONVOCACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_AUDIENCIA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_LOCAL_AUDIENCIA, ImpExpConfig.TIPO_CARACTER, 50, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_MEIO_COMUNICACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true,
				false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_MEIO_COMUNICACAO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
			SfingeApplicationException
	{		
		audienciaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException
	{
		audienciaBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException
	{
		audienciaBO.insereImportacao(bean);
	}

	public void finalizar()
	{

	}

	/**
	 * Every call builds fresh lookup BOs bound to this session and unidade gestora, then reads all
	 * seven values from the map before resolving any reference. Problems found on the way are
	 * handed to lstErro through verificarData and verificarBean.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException
	{
		CompetenciaBO competenciaBO = new CompetenciaBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		TipoAudienciaBO tipoAudienciaBO = new TipoAudienciaBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		TipoMeioComunicacaoBO tipoMeioComunicacaoBO = new TipoMeioComunicacaoBO(this.getSessionID(), this
				.getIdentificadorUnidadeGestora());
		IdPPABO ppaBO = new IdPPABO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		OrcamentoBO orcamentoBO = new OrcamentoBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
				
		Audiencia audiencia = new Audiencia();
		int anoReferencia = this.getValorInt(map, CAMPO_ANO_REFERENCIA);
		long tipoTipoAudiencia = this.getValorLong(map, CAMPO_TIPO_AUDIENCIA);
		Date dataPrimeiraConvocacao = this.getValorDate(map, CAMPO_DATA_PRIMEIRA_CONVOCACAO);
		Date dataAudiencia = this.getValorDate(map, CAMPO_DATA_AUDIENCIA);
		String localAudiencia = this.getValorString(map, CAMPO_LOCAL_AUDIENCIA);
		int codigoTipoMeioComunicacao = this.getValorInt(map, CAMPO_CODIGO_TIPO_MEIO_COMUNICACAO);
		String descricaoMeioComunicacao = this.getValorString(map, CAMPO_DESCRICAO_MEIO_COMUNICACAO);
    	
		// Both dates go through verificarData with a readable label and the shared error list.
		this.verificarData(dataPrimeiraConvocacao, "Primeira Convocacao", lstErro);
		this.verificarData(dataAudiencia, "Data da Audiencia", lstErro);
		
		// The bean's competencia is not taken from the record. Its number and version are copied
		// below from the competencia currently released by CompetenciaBO.
		Competencia competencia = new Competencia();
		ICompetencia iCompetencia = competenciaBO.getCompetenciaLiberado();

		// Both lookups use the codes read from the record. Each result is passed to verificarBean
		// with its own code and lstErro.
		TipoMeioComunicacao tipoMeioComunicacao = tipoMeioComunicacaoBO.getChaveUnica(codigoTipoMeioComunicacao);
		TipoAudiencia tipoAudienciaBean = tipoAudienciaBO.getChaveUnica(tipoTipoAudiencia);
		
		this.verificarBean(tipoMeioComunicacao, 26701L, lstErro);
		this.verificarBean(tipoAudienciaBean, 26201L, lstErro);
		
        // At most one of these three is filled, chosen by the looked-up type's getCodigo(). Code 1
        // looks up the PPA, 2 the LDO and 3 the Orcamento, each by anoReferencia. For example,
        // codigo 2 with anoReferencia 2010 calls ldoBO.getChaveUnica(2010). Any other code leaves
        // all three null. All three are still set on the bean below.
        PlanoPluriAnual ppaBean = null;
        LeiDiretrizesOrcamentaria ldoBean = null;
        Orcamento orcamentoBean = null;
        
        if (tipoAudienciaBean != null)
        if (tipoAudienciaBean.getCodigo() == 1){
        	ppaBean = ppaBO.getChaveUnica(anoReferencia);
        	this.verificarBean(ppaBean, 1215L, lstErro);
        }else
        	if (tipoAudienciaBean.getCodigo() == 2){
        		ldoBean = ldoBO.getChaveUnica(anoReferencia);
        		this.verificarBean(ldoBean, 1618L, lstErro);       		
        	}else
        		if (tipoAudienciaBean.getCodigo() == 3){
        			orcamentoBean = orcamentoBO.getChaveUnica(anoReferencia);
        			this.verificarBean(orcamentoBean, 1918L, lstErro);
        		}			
        
		

		competencia.setNumeroCompetencia(iCompetencia.getNumeroCompetencia());
		competencia.setVersao(iCompetencia.getVersao());

		audiencia.setAnoReferencia(anoReferencia);
		audiencia.setTipoAudiencia(tipoAudienciaBean);
		audiencia.setDataPrimeiraConvocacao(dataPrimeiraConvocacao);
		audiencia.setDataAudiencia(dataAudiencia);
		audiencia.setLocalAudiencia(localAudiencia);
		audiencia.setTipoMeioComunicacao(tipoMeioComunicacao);
		audiencia.setDescricaoMeioComunicacao(descricaoMeioComunicacao);
        
        audiencia.setPlanoPluriAnual(ppaBean);
        audiencia.setLeiDiretrizesOrcamentaria(ldoBean);
        audiencia.setOrcamento(orcamentoBean);
		
		audiencia.setCompetencia(competencia);

		return audiencia;
	}

	public String getNomeArquivoIntermediario()
	{
		return AUDIENCIA;
	}

	/**
	 * Uses the competencia released in the superclass; the int overload at the end takes it as an
	 * argument instead.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException
	{
		return audienciaBO.getAudienciaCompetencia(super.getCompetenciaLiberada());		
	}

	/**
	 * Fields are written in the registration order from iniciar. For the two references it writes
	 * the type's getTipoTipoAudiencia() and the medium's getCodigoTipoMeioComunicacao(), so both
	 * must be set on the bean.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException
	{
		Audiencia audiencia = (Audiencia) bean;		
		super.criarLinha();
		super.addCampo(audiencia.getAnoReferencia());
		super.addCampo(audiencia.getTipoAudiencia().getTipoTipoAudiencia());
		super.addCampo(audiencia.getDataPrimeiraConvocacao());
		super.addCampo(audiencia.getDataAudiencia());
		super.addCampo(audiencia.getLocalAudiencia());
		super.addCampo(audiencia.getTipoMeioComunicacao().getCodigoTipoMeioComunicacao());
		super.addCampo(audiencia.getDescricaoMeioComunicacao());

		return super.getLinha();
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException
	{
		audienciaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * This overload passes only the error list on to AudienciaBO, with no bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException
	{
		audienciaBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException
	{
		return audienciaBO.getAudienciaCompetencia(competencia);
	}
}
