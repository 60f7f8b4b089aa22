/*
 * Maps the fixed-layout METAPRIORIDADE.TXT records to MetaPrioridade beans for import, and maps
 * beans back to lines for remittance export. iniciar must run first, because it creates the
 * MetaPrioridadeBO that the other methods delegate to and registers the five field layouts. On
 * import, gerarBean resolves the PPA, the action type, the PPA action, the physical goal, the LDO
 * and the LDO action, and records every missing reference in lstErro instead of stopping. On
 * export, getListaRegistro supplies the records and gerarLinha writes each one in the registered
 * field order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.MetaPrioridade;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.acaoLDO.AcaoLDOBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.metaPrioridade.MetaPrioridadeBO;
import br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA.AcaoPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.metaFisica.MetaFisicaAcaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;

import java.util.List;
import java.util.Map;

public class MetaPrioridadeImpExpBO extends ImpExpConfigBO implements IRemConfigBO{

    public static final String METAPRIORIDADE = "METAPRIORIDADE.TXT";
    
    /**
     * These keys are used both by the layouts registered in iniciar and by the map reads in
     * gerarBean, so a renamed key must change in both places.
     */
    private static final String CAMPO_ANO_LDO = "anoLdo";
    private static final String CAMPO_TIPO_ACAO = "tipoAcao";
    private static final String CAMPO_CODIGO_ACAO = "codigoAcao";
    private static final String CAMPO_DESCRICAO_UNIDADE_MEDIDA = "descricaoUnidadeMedida";
    private static final String CAMPO_QTDE_UNIDADE_PREVISTA = "quantidadeUnidadePrevista";
    
    
    private MetaPrioridadeBO metaPrioridadeBO;
    /**
     * This layout is kept in a field, unlike the others, so that gerarLinha can change its width
     * per record after iniciar has registered it.
     */
    private ImpExpConfig impExpCodigoAcao;
    
    public MetaPrioridadeImpExpBO (String sessionID, int identificadorUnidadeGestora){
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Both metaPrioridadeBO and impExpCodigoAcao are created only here, so the delegating methods
	 * and gerarLinha throw a NullPointerException if this has not run.
	 */
	@Override
	public void iniciar() {
		metaPrioridadeBO = new MetaPrioridadeBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		if (super.isMaiorIgual2008()) {
			// gerarBean reads the value under the same CAMPO_CODIGO_ACAO name.
			// The width is 6 when isMaiorIgual2008 holds and 4 otherwise.
			impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
		} else {
			impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
		}
    	// gerarLinha adds its values in this same order (year, type, code, description, quantity),
    	// so the two sequences must stay aligned.
    	super.add(new ImpExpConfig(MetaPrioridadeImpExpBO.CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
    	super.add(new ImpExpConfig(MetaPrioridadeImpExpBO.CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
    	super.add(impExpCodigoAcao);
    	super.add(new ImpExpConfig(MetaPrioridadeImpExpBO.CAMPO_DESCRICAO_UNIDADE_MEDIDA, ImpExpConfig.TIPO_CARACTER, 100, true, true));
    	super.add(new ImpExpConfig(MetaPrioridadeImpExpBO.CAMPO_QTDE_UNIDADE_PREVISTA, ImpExpConfig.TIPO_VALOR_QUANTIDADE, 16, true, false));
    	
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		metaPrioridadeBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		metaPrioridadeBO.verificarChaveUnica( bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		metaPrioridadeBO.insereImportacao(bean);
	}


	@Override
	public void finalizar() {
	}

	/**
	 * Lookups that may throw are wrapped so that one bad reference does not skip the checks after
	 * it. The PPA, action type and LDO lookups are not wrapped, so their exceptions leave this
	 * method.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		AcaoPPABO acaoPPABO = new AcaoPPABO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		IdPPABO ppaBO = new IdPPABO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		MetaFisicaAcaoBO metaFisicaAcaoBO = new MetaFisicaAcaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		LeiDiretrizesOrcamentariaBO ldoBO =  new LeiDiretrizesOrcamentariaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		AcaoLDOBO acaoLDOBO = new AcaoLDOBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TipoAcaoBO tipoAcaoBO =  new TipoAcaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		MetaPrioridade metaPrioridade = new MetaPrioridade();
		
		int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
		long tipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
		long codigoAcao = super.getValorLong(map, CAMPO_CODIGO_ACAO);
		String descricaoUnidadeMedida = super.getValorString(map, CAMPO_DESCRICAO_UNIDADE_MEDIDA);
		double quantidadeUnidadePrevista = super.getValorDouble(map, CAMPO_QTDE_UNIDADE_PREVISTA);
		
    	long competencia = super.getCompetenciaLiberada();
    	
    	// If no PPA matches the year, ppaBean is null and the action lookup below fails inside its
    	// try block.
    	PlanoPluriAnual ppaBean = ppaBO.getPPAPeriodoAnoLDO(anoLdo);
    	TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(tipoAcao, false);
    	
    	super.verificarBean(ppaBean,1215L,lstErro);
    	super.verificarBean(tipoAcaoBean, 25701L,lstErro);
    	
    	// Falhas nas consultas deixam o bean nulo para que verificarBean registre o erro
    	AcaoPPA acaoPPA = null;
    	
    	try{
    		// The most recent action for this code and type (by the type id) supplies the program and
    		// type ids, and the action is then fetched again by code, program and type. A null from
    		// the first step, a null ppaBean or a null tipoAcaoBean throws here and leaves acaoPPA null.
    		acaoPPA =  acaoPPABO.getAcaoPPAMaisAtual(codigoAcao, tipoAcaoBean.getId(), ppaBean.getIdentificador());
    		acaoPPA = acaoPPABO.getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(codigoAcao, acaoPPA.getPrograma().getId(), acaoPPA.getTipoAcao().getId());
    	}catch(Exception e){
    		acaoPPA = null;
    	}
    	
    	super.verificarBean(acaoPPA, 1624L,lstErro);
    	
    	
    	MetaFisicaAcao metaBean = null;
		try {
			// The first unit whose description matches the imported text exactly, by
			// case-sensitive equals, is kept. For example, with units "KM" and "km" and input
			// "km", the second one is chosen. With no match, metaBean stays null.
			List listMetaFisicaAcao = metaFisicaAcaoBO.getUnidadePorAcaoLdo(acaoPPA.getId(), false);
			for (int i = 0; i < listMetaFisicaAcao.size(); i++) {
				
				if (((MetaFisicaAcao)listMetaFisicaAcao.get(i)).getDescricaounidademedida().equals(descricaoUnidadeMedida)){
					
					metaBean = (MetaFisicaAcao)listMetaFisicaAcao.get(i);
					break;
				}
			}		
			
		} catch (Exception e) {
			// This resets metaBean, so verificarBean below records the missing unit.
			metaBean = null;
		}
		
    	
    	
    	
    	super.verificarBean(metaBean, 1013L,lstErro);
    	
    	// A null LDO is recorded here, and it also makes the acaoLDO lookup below fail.
    	LeiDiretrizesOrcamentaria ldo = ldoBO.getChaveUnica(anoLdo);
    	super.verificarBean(ldo, 1618L,lstErro);
    	
    	
    	AcaoLDO acaoLDO = null;
    	
    	try{
    		acaoLDO = acaoLDOBO.getChaveUnica(acaoPPA.getId(), ldo.getId());
    	}catch (Exception e){
    		acaoLDO = null;
    	}
    	
    	super.verificarBean(acaoLDO, 28410L,lstErro);
    	
		
    	
		// The bean is filled even when references are null. At this point the problems exist only
		// as entries in lstErro.
		metaPrioridade.setMetaFisicaAcao(metaBean);
		metaPrioridade.setAcaoLDO(acaoLDO);
		metaPrioridade.setDescricaoUnidadeMedida(descricaoUnidadeMedida);
		metaPrioridade.setQuantidadeUnidadePrevista(quantidadeUnidadePrevista);
		// Integer.parseInt of the decimal text throws NumberFormatException if the competency does
		// not fit in an int. For example, 201506 passes unchanged.
		metaPrioridade.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
		
		
		return metaPrioridade;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return METAPRIORIDADE;
	}

	@Override
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException,SfingeBusinessException {
		return metaPrioridadeBO.getListMetaPrioridadePorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {
		MetaPrioridade metaPrioridade = (MetaPrioridade)bean;
			
		super.criarLinha();
		
		// The width is reset for every record because impExpCodigoAcao is shared. Competency
		// 200712 writes the code at width 4 and 200801 writes it at width 6, and the setting stays
		// in force until the next call.
		if (metaPrioridade.getCompetencia()>=200801){
			
			impExpCodigoAcao.setTamanho(6);
		}else{
			
			impExpCodigoAcao.setTamanho(4);
		}
		
		
		
		// acaoLDO, its LDO, its PPA action and that action's type must all be non-null, or a
		// NullPointerException is thrown.
		super.addCampo(metaPrioridade.getAcaoLDO().getLeiDiretrizesOrcamentaria().getAnoLDO());
		super.addCampo(metaPrioridade.getAcaoLDO().getAcaoPPA().getTipoAcao().getTipoAcao());
		super.addCampo(metaPrioridade.getAcaoLDO().getAcaoPPA().getCodigoAcao());
		super.addCampo(metaPrioridade.getDescricaoUnidadeMedida());
		super.addCampo(metaPrioridade.getQuantidadeUnidadePrevista());
		
		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		metaPrioridadeBO.verificarRegraNegocioRem(bean, lstErro);	
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		metaPrioridadeBO.verificarRegraNegocioRem(lstErro);
		
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return metaPrioridadeBO.getListMetaPrioridadePorCompetencia(competencia);
	}

}
