/*
 * Imports and exports MetaFiscal records tied to an LDO year, using a six-field layout. iniciar
 * builds the MetaFiscalBO and declares the fields. gerarBean turns a parsed row into a MetaFiscal
 * after resolving its LDO by year and its type by code. The remaining import steps and all remessa
 * checks delegate to MetaFiscalBO. For export, getListaRegistro loads the beans of a competence
 * and gerarLinha writes them in layout order. iniciar must run before any delegating call, since
 * it sets the BO field.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaFiscal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMetaFiscal;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.metaFiscal.MetaFiscalBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoMetaFiscal.TipoMetaFiscalBO;

import java.util.List;
import java.util.Map;

public class MetaFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String METAFISCAL = "METAFISCAL.TXT";
	
	private static final String CAMPO_ANO_LDO							= "anoLdo";
	private static final String CAMPO_TIPO_META_FISCAL					= "tipoMetaFiscal";
	private static final String CAMPO_ANO_META_FISCAL					= "anoMetaFiscal";
	private static final String CAMPO_VALOR_META_PREVISTA				= "valorMetaPrevista";
	private static final String CAMPO_VALOR_CONSTANTE_META_PREVISTA	= "valorConstanteMetaPrevista";
	private static final String CAMPO_VALOR_REALIZADA_ANOS_ANTERIORES	= "valorRealizadaAnosAnteriores";

	/**
	 * Stays null until iniciar creates it.
	 */
	private MetaFiscalBO metaFiscalBO;
	
	public MetaFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
		this.metaFiscalBO = new MetaFiscalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()); 
		
		// Same order as gerarLinha. The two trailing money fields are the only ones declared with
		// the fourth argument false.
		add(new ImpExpConfig(CAMPO_ANO_LDO,ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		add(new ImpExpConfig(CAMPO_TIPO_META_FISCAL,ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		add(new ImpExpConfig(CAMPO_ANO_META_FISCAL,ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		add(new ImpExpConfig(CAMPO_VALOR_META_PREVISTA,ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		add(new ImpExpConfig(CAMPO_VALOR_CONSTANTE_META_PREVISTA,ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		add(new ImpExpConfig(CAMPO_VALOR_REALIZADA_ANOS_ANTERIORES,ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		metaFiscalBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		metaFiscalBO.verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		metaFiscalBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() {
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// These BOs are built on every call from this object's session and unit, independent of
		// the field that iniciar sets.
		LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoMetaFiscalBO tipoMetaFiscalBO = new TipoMetaFiscalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		MetaFiscal metaFiscal = new MetaFiscal();
		
		int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
		int tipoMetaFiscal = super.getValorInt(map, CAMPO_TIPO_META_FISCAL);
		// anoMetaFiscal is stored as read, with no lookup, unlike anoLdo and tipoMetaFiscal, which
		// are resolved to beans below.
		int anoMetaFiscal = super.getValorInt(map, CAMPO_ANO_META_FISCAL);
		// The three money values are read as doubles and copied to the bean with no further
		// conversion.
		double valorMetaPrevista = super.getValorDouble(map, CAMPO_VALOR_META_PREVISTA);
		double valorConstanteMetaPrevista = super.getValorDouble(map,CAMPO_VALOR_CONSTANTE_META_PREVISTA);
		double valorRealizadaAnosAnteriores = super.getValorDouble(map,CAMPO_VALOR_REALIZADA_ANOS_ANTERIORES);
		long competencia = super.getCompetenciaLiberada();
		
		// Both lookups run before either check, so a missing LDO does not skip the type lookup.
		LeiDiretrizesOrcamentaria ldo = ldoBO.getChaveUnica(anoLdo);
		TipoMetaFiscal tipoMetaFiscalBean = tipoMetaFiscalBO.getChaveUnica(tipoMetaFiscal);
		
		// Codes 1618 and 26601 tell the missing-LDO and missing-type cases apart in lstErro.
		super.verificarBean(ldo, 1618, lstErro);
		super.verificarBean(tipoMetaFiscalBean, 26601, lstErro);
		
		// Unless verificarBean throws, the beans are set exactly as the lookups returned them.
		metaFiscal.setLeiDiretrizesOrcamentaria(ldo);
		metaFiscal.setTipoMetaFiscal(tipoMetaFiscalBean);
		metaFiscal.setAnoMetaFiscal(anoMetaFiscal);
		metaFiscal.setValorMetaPrevista(valorMetaPrevista);
		metaFiscal.setValorConstanteMetaPrevista(valorConstanteMetaPrevista);
		metaFiscal.setValorRealizadaAnosAnteriores(valorRealizadaAnosAnteriores);
		// The competence goes from long to text to int; for example 7 gives "7" and then 7, and a
		// value above Integer.MAX_VALUE throws NumberFormatException.
		metaFiscal.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
		
		return metaFiscal;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return MetaFiscalImpExpBO.METAFISCAL;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Exports the fiscal targets of the competence that the base class reports as released.
		return metaFiscalBO.getListMetaFiscalPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		// Any bean that is not a MetaFiscal fails this cast with ClassCastException.
		MetaFiscal metaFiscal = (MetaFiscal)bean;
		
		super.criarLinha();

		// Both linked beans must be present, since the LDO year and the type code are read through
		// them here.
		super.addCampo(metaFiscal.getLeiDiretrizesOrcamentaria().getAnoLDO());
		super.addCampo(metaFiscal.getTipoMetaFiscal().getTipoMetaFiscal());
		super.addCampo(metaFiscal.getAnoMetaFiscal());
		// The doubles are handed to addCampo as they are; all formatting into the line is left to
		// the base class.
		super.addCampo(metaFiscal.getValorMetaPrevista());
		super.addCampo(metaFiscal.getValorConstanteMetaPrevista());
		super.addCampo(metaFiscal.getValorRealizadaAnosAnteriores());

		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-bean remessa rules, passed straight to MetaFiscalBO.
		metaFiscalBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Check over the whole set, also delegated.
		metaFiscalBO.verificarRegraNegocioRem(lstErro);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Same query as getListaRegistro(), with the competence supplied by the caller.
		return metaFiscalBO.getListMetaFiscalPorCompetencia(competencia);
	}

}
