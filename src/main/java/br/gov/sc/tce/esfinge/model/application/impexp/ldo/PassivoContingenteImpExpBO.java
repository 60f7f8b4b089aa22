/*
 * Maps the fixed-layout PASSIVOCONTINGENTE.TXT records to PassivoContingente beans for import, and
 * maps beans back to lines for remittance export. iniciar must run first, because it creates the
 * PassivoContingenteBO used for validation, uniqueness checks, insertion and listing, and
 * registers the four field layouts. On import, gerarBean resolves the LDO by year and the
 * contingent-liability type by code, records any missing one in lstErro and still returns the
 * bean. On export, gerarLinha writes the same four fields in registration order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PassivoContingente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPassivoContingente;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.passivoContingente.PassivoContingenteBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPassivoContingente.TipoPassivoContingenteBO;

import java.util.List;
import java.util.Map;

public class PassivoContingenteImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    public static final String PASSIVOCONTINGENTE = "PASSIVOCONTINGENTE.TXT";
    
    /**
     * These keys are used both by the layouts in iniciar and by the map reads in gerarBean, so
     * both uses must keep the same text.
     */
    private static final String CAMPO_ANO_LDO = "anoLdo";
    private static final String CAMPO_TIPO_PASSIVO_CONTINGENTE = "tipoPassivoContingente";
    private static final String CAMPO_DESCRICAO_PASSIVO_CONTINGENTE = "descricaoPassivoContingente";
    private static final String CAMPO_VALOR_PASSIVO_CONTINGENTE = "valorPassivoContingente";
    
    private PassivoContingenteBO passivoContingenteBO;
    
    public PassivoContingenteImpExpBO (String sessionID, int identificadorUnidadeGestora){
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * passivoContingenteBO is created only here, so the delegating methods throw a
	 * NullPointerException if this has not run.
	 */
	@Override
	public void iniciar() {
		passivoContingenteBO = new PassivoContingenteBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
    	// gerarLinha adds values in this same order (year, type, description, value), so the two
    	// sequences must stay aligned.
    	super.add(new ImpExpConfig(PassivoContingenteImpExpBO.CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
    	super.add(new ImpExpConfig(PassivoContingenteImpExpBO.CAMPO_TIPO_PASSIVO_CONTINGENTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
    	super.add(new ImpExpConfig(PassivoContingenteImpExpBO.CAMPO_DESCRICAO_PASSIVO_CONTINGENTE, ImpExpConfig.TIPO_CARACTER, 255, true, false));
    	super.add(new ImpExpConfig(PassivoContingenteImpExpBO.CAMPO_VALOR_PASSIVO_CONTINGENTE, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
    	
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		passivoContingenteBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		passivoContingenteBO.verificarChaveUnica( bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		passivoContingenteBO.insereImportacao(bean);
	}


	@Override
	public void finalizar() {
	}

	/**
	 * Neither lookup is wrapped in a try block, so their exceptions leave this method. Only a null
	 * result is handled, by verificarBean, and the bean is still filled with that null reference.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		LeiDiretrizesOrcamentariaBO ldoBO =  new LeiDiretrizesOrcamentariaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TipoPassivoContingenteBO tipoPassivoContingenteBO =  new TipoPassivoContingenteBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		PassivoContingente passivoContingente = new PassivoContingente();
		
		int anoLDO = super.getValorInt(map, CAMPO_ANO_LDO);
		// The type code is read as an int and passed directly to getChaveUnica.
		int tipoPassivoContingente = super.getValorInt(map, CAMPO_TIPO_PASSIVO_CONTINGENTE);
		String descricaoPassivoContingente = super.getValorString(map, CAMPO_DESCRICAO_PASSIVO_CONTINGENTE);
		double valorPassivoContingente = super.getValorDouble(map, CAMPO_VALOR_PASSIVO_CONTINGENTE);
		
    	long competencia = super.getCompetenciaLiberada();
    	
    	LeiDiretrizesOrcamentaria ldo = ldoBO.getChaveUnica(anoLDO);
    	TipoPassivoContingente tipoPassivoContingenteBean = tipoPassivoContingenteBO.getChaveUnica(tipoPassivoContingente);
    	
    	super.verificarBean(ldo, 1618L, lstErro);
    	super.verificarBean(tipoPassivoContingenteBean, 25101L, lstErro);
    	
    	passivoContingente.setDescricaoPassivoContingente(descricaoPassivoContingente);
    	passivoContingente.setValorPassivoContingente(valorPassivoContingente);
    	passivoContingente.setTipoPassivoContingente(tipoPassivoContingenteBean);
    	passivoContingente.setLeiDiretrizesOrcamentaria(ldo);
    	// Integer.parseInt of the decimal text throws NumberFormatException if the competency does
    	// not fit in an int. For example, 201506 passes unchanged.
    	passivoContingente.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
    	
		return passivoContingente;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return PASSIVOCONTINGENTE;
	}

	@Override
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException,SfingeBusinessException {
		// Lists the records of the competency released by the base class. The overload at the end
		// takes the competency as an argument instead.
		return passivoContingenteBO.getLstPassivoContingente(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {
		PassivoContingente passivoContingente = (PassivoContingente)bean;
		super.criarLinha();
	
		// The LDO and type references must be non-null here. A bean that gerarBean built with a
		// missing reference would throw a NullPointerException in these calls.
		super.addCampo(passivoContingente.getLeiDiretrizesOrcamentaria().getAnoLDO());
		super.addCampo(passivoContingente.getTipoPassivoContingente().getTipoPassivoContingente());
		super.addCampo(passivoContingente.getDescricaoPassivoContingente());
		super.addCampo(passivoContingente.getValorPassivoContingente());
		
		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Checks one record for remittance. The overload below receives only the error list and
		// checks no single record.
		passivoContingenteBO.verificarRegraNegocioRem(bean, lstErro);	
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		passivoContingenteBO.verificarRegraNegocioRem(lstErro);	
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return passivoContingenteBO.getLstPassivoContingente(competencia);
	}
}
