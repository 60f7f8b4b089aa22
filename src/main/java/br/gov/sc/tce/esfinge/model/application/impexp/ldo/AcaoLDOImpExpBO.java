/*
 * Converts between intermediate text records and AcaoLDO beans, each tying an LDO to a PPA action.
 * iniciar creates the PPA action, LDO action and PPA id BOs used later and registers three fields,
 * sizing the action code at 6 or 4 by isMaiorIgual2008(). On import, gerarBean resolves the LDO by
 * year, its PPA, the action type and the matching PPA action from the parsed map. On export,
 * getListaRegistro and gerarLinha go the other way for a competencia, resizing the shared code
 * field for each bean before writing it.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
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
import br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA.AcaoPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;

import java.util.List;
import java.util.Map;

public class AcaoLDOImpExpBO extends ImpExpConfigBO implements IRemConfigBO 
{

	public static final String ACAOLDO = "ACAOLDO.TXT";
	
	private static final String CAMPO_ANO_LDO = "anoLdo";
	private static final String CAMPO_TIPO_ACAO = "tipoAcao";
	private static final String CAMPO_CODIGO_ACAO = "codigoAcao";
	private AcaoLDOBO acaoLDOBO;
	private AcaoPPABO acaoPPABO;
	private IdPPABO idPPABO;
	
	/**
	 * Kept as a field because gerarLinha changes its size on every record after this same instance
	 * has been passed to super.add.
	 */
	private ImpExpConfig impExpCodigoAcao;
	
	
	public AcaoLDOImpExpBO(String sessionID, int identificadorUnidadeGestora) 
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() 
	{
		acaoPPABO = new AcaoPPABO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		acaoLDOBO = new AcaoLDOBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		idPPABO = new IdPPABO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		
	    if (this.isMaiorIgual2008()) {
	    	impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
	    } else {
	    	impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
	    }
		
		super.add(new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true,false));
		super.add(new ImpExpConfig(CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true,false));
		super.add(impExpCodigoAcao);
	}
	
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException 
	{
		acaoLDOBO.verificarRegraImportacao(bean,lstErro);
	}
	
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException 
    {
		acaoLDOBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
	SfingeBusinessException 
	{
        acaoLDOBO.insereImportacao(bean);
	}

	public void finalizar() 
	{
		
	}

	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(
				this.getSessionID(), this.getIdentificadorUnidadeGestora());
		
		TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		
		AcaoLDO acaoLDO = new AcaoLDO();
		// The map values are read under the same keys that iniciar registered.
		int anoLDO = this.getValorInt(map, CAMPO_ANO_LDO);
		long codigoAcao = this.getValorLong(map, CAMPO_CODIGO_ACAO);
		long tipoAcao = this.getValorLong(map, CAMPO_TIPO_ACAO);
		
		// Taken from the superclass and stored on the bean at the end, not read from the record.
		long competencia = this.getCompetenciaLiberada();
		LeiDiretrizesOrcamentaria ldo = ldoBO.getChaveUnica(anoLDO);
		
		this.verificarBean(ldo,1618L,lstErro);
		
		// The PPA is reached through the LDO's plan type identifier. If ldo is null or the lookup
		// throws, the stack trace is printed and ppaBean stays null, and verificarBean receives
		// that null.
		PlanoPluriAnual ppaBean = null;
		try {
			ppaBean = idPPABO.getPlanoPluriAnual(ldo.getTipoPlanoPluriAnual().getIdentificador());
		} catch (Exception e) {
			e.printStackTrace();
			ppaBean = null;
		}
		this.verificarBean(ppaBean, 1215L,lstErro);
		
		TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(tipoAcao, false);
		this.verificarBean(tipoAcaoBean,25701L,lstErro);
		
		// Lists the PPA actions for the LDO and takes the first one whose codigoAcao and action
		// type id both equal the record's values. For example, codigoAcao 1001 with tipoAcao 2
		// matches only an action that has both. The match is then fetched again by code, program
		// id and type id. Any exception in this block prints its stack trace and leaves acaoPPA
		// null; it also stays null when no action matched.
		AcaoPPA acaoPPA = null;
		List listAcaoPpa = null;
		try {
		listAcaoPpa = acaoPPABO.getAcaoPlanoPluriAnual(ldo,false);

		for (int i = 0; i < listAcaoPpa.size(); i++) {
			if (((AcaoPPA)listAcaoPpa.get(i)).getCodigoAcao() == codigoAcao && ((AcaoPPA)listAcaoPpa.get(i)).getTipoAcao().getId() == tipoAcaoBean.getId()){
				acaoPPA = (AcaoPPA)listAcaoPpa.get(i);
				break;
			}
		}
		acaoPPA = acaoPPABO.getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(acaoPPA.getCodigoAcao(), acaoPPA.getPrograma().getId(), acaoPPA.getTipoAcao().getId());
		}catch (Exception e) {
			e.printStackTrace();
			acaoPPA = null;
			listAcaoPpa = null;
		}
		this.verificarBean(acaoPPA,1624L,lstErro);
		
		acaoLDO.setAcaoPPA(acaoPPA);
		acaoLDO.setLeiDiretrizesOrcamentaria(ldo);
		// Converts the long through its decimal text; a value outside the int range makes parseInt
		// throw NumberFormatException.
		acaoLDO.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
		
		return acaoLDO;
	}	

	public String getNomeArquivoIntermediario() {
		return ACAOLDO;
	}

	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException 
	{
         return acaoLDOBO.getListAcaoPorCompetencia(this.getCompetenciaLiberada());
	}

	
	public String gerarLinha(Object bean)throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{
		AcaoLDO acaoLDO = (AcaoLDO) bean;
		super.criarLinha();
		
	    // The code width is set from each bean before writing: a competencia of 200801 or more
	    // gives 6, and 200712 gives 4. Because the field object is shared, the last record written
	    // leaves its width in place.
	    if (acaoLDO.getCompetencia() >= 200801) {
	    	impExpCodigoAcao.setTamanho(6);
	    } else {
	    	impExpCodigoAcao.setTamanho(4);
	    }
		
		// Written in the same order the three fields were registered in iniciar.
		super.addCampo(acaoLDO.getLeiDiretrizesOrcamentaria().getAnoLDO());
		super.addCampo(acaoLDO.getAcaoPPA().getTipoAcao().getTipoAcao());
		super.addCampo(acaoLDO.getAcaoPPA().getCodigoAcao());
        return super.getLinha();
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		acaoLDOBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
       acaoLDOBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia)throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        return acaoLDOBO.getListAcaoPorCompetencia(competencia);
	}
}
