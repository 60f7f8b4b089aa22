/*
 * Moves LeiDiretrizesOrcamentaria records between a six-field text file and beans. iniciar creates
 * the LDO BO and declares the layout. gerarBean reads a parsed row, checks both dates and resolves
 * the linked PPA, legal-text type and legal text, collecting problems in lstErro. The remaining
 * import steps and the export queries go to LeiDiretrizesOrcamentariaBO, while gerarLinha writes
 * each exported bean back in the same field order. iniciar has to run before any method that uses
 * ldoBO.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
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
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class LeiDiretrizesOrcamentariaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String LEIDIRETRIZESORCAMENTARIA = "LEIDIRETRIZESORCAMENTARIA.TXT";

			
    private static final String CAMPO_TIPO_TEXTO_JURIDICO   	= "tipoTextoJuridico";
    private static final String CAMPO_NUMERO_TEXTO_JURIDICO  	= "numeroTextoJuridico";  
    private static final String CAMPO_ANO_LDO 					= "anoLdo";
    private static final String CAMPO_DT_ENVIO_PODER_LEG		= "dtEnvioPoderLeg";
	private static final String CAMPO_NUMERO_PROTOCOLO_LEG		= "numProtocLeg";
	private static final String CAMPO_DT_DEVOLUCAO_EXEC			= "dtDevolExec";
    
	/**
	 * Set by iniciar and null before that; import checks, inserts and export lists all depend on
	 * it.
	 */
	private LeiDiretrizesOrcamentariaBO ldoBO;
	
	public LeiDiretrizesOrcamentariaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
	
		this.ldoBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		// The layout order is legal-text type, legal-text number, LDO year, sending date, protocol
		// number and return date; gerarLinha emits the same sequence.
		add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO,ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO,ImpExpConfig.TIPO_CARACTER, 16, true, false));
		add(new ImpExpConfig(CAMPO_ANO_LDO,ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
        add(new ImpExpConfig(CAMPO_DT_ENVIO_PODER_LEG,ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		add(new ImpExpConfig(CAMPO_NUMERO_PROTOCOLO_LEG,ImpExpConfig.TIPO_CARACTER, 16, true, false));
		add(new ImpExpConfig(CAMPO_DT_DEVOLUCAO_EXEC,ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));


	}

	@SuppressWarnings("unchecked")
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		ldoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ldoBO.verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ldoBO.insereImportacao(bean);

	}

	@Override
	public void finalizar() {
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
	
	
		// These lookup BOs are made on each call with the same session and unit as this object, so
		// gerarBean does not rely on the field that iniciar sets.
		IdPPABO            			ppaBO = new IdPPABO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TextoJuridicoBO				textoJuridicoBO	= new TextoJuridicoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TipoTextoJuridicoBO			tipoTextoBO		= new TipoTextoJuridicoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		LeiDiretrizesOrcamentaria	ldo	= new LeiDiretrizesOrcamentaria();
		
		
		// Read as a long and narrowed to an int for the type lookup below; a two-digit value such
		// as 12 survives the cast unchanged.
		long 	tipoTextoJuridico 		= super.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO);
		String  numeroTextoJuridico 	= super.getValorString(map,CAMPO_NUMERO_TEXTO_JURIDICO);
		int 	anoLdo 					= super.getValorInt(map, CAMPO_ANO_LDO);
		Date 	dtEnvioPoderLeg 		= super.getValorDate(map, CAMPO_DT_ENVIO_PODER_LEG);
		String 	numeroProtocoloLeg		= super.getValorString(map,CAMPO_NUMERO_PROTOCOLO_LEG);
		Date 	dtDevolucaoExec 		= super.getValorDate(map, CAMPO_DT_DEVOLUCAO_EXEC);
		long 	competencia 			= super.getCompetenciaLiberada();
		
		// Both dates are validated before any lookup, each under its own label, and the findings
		// go to lstErro.
		super.verificarData(dtDevolucaoExec,"Devolucao ao Executivo",lstErro);
		super.verificarData(dtEnvioPoderLeg,"Envio ao Legislativo",lstErro);
		
		// The PPA is found from the LDO year; the file has no field of its own for it.
		PlanoPluriAnual			ppa					= ppaBO.getPPAPeriodoAnoLDO(anoLdo);
		TipoTextoJuridico		tipoTextoJuridicoBean = tipoTextoBO.getChaveUnica((int)tipoTextoJuridico);
		
		// The type is checked under code 23101 before the next line reads its id, which is needed
		// to find the legal text by number and type.
		super.verificarBean(tipoTextoJuridicoBean, 23101L, lstErro);
		
		TextoJuridico 		textoJuridico = tipoTextoJuridicoBean == null ? null : textoJuridicoBO.getChaveUnica(numeroTextoJuridico,tipoTextoJuridicoBean.getId());
		
		// The PPA and legal-text checks run only after both lookups, using codes 1215 and 7010.
		super.verificarBean(ppa, 1215, lstErro);
		super.verificarBean(textoJuridico, 7010, lstErro);
	
        // The nature check runs only for a legal text that was found. If its nature code is not 2,
        // for example 1, a business exception with code 51295 is added to lstErro instead of being
        // thrown, so the bean is still built and returned.
        if (textoJuridico!=null){
			if (textoJuridico.getTipoNatureza().getCodigoNatureza()!=2){
				lstErro.add(new SfingeBusinessException(51295L));
			}
        }
		
		ldo.setAnoLDO(anoLdo);
		ldo.setTipoPlanoPluriAnual(ppa);
		ldo.setTextojuridico(textoJuridico);
		ldo.setDtEnvioPoderLeg(dtEnvioPoderLeg);
		ldo.setNumProtocLeg(numeroProtocoloLeg);
		ldo.setDtDevolExec(dtDevolucaoExec);
		// The long competence is converted through String.valueOf and parseInt; for example 7
		// becomes 7, and a value outside the int range throws NumberFormatException.
		ldo.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
	
			
		return ldo;
	}

	
	@Override
	public String getNomeArquivoIntermediario() {
		return LeiDiretrizesOrcamentariaImpExpBO.LEIDIRETRIZESORCAMENTARIA;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Exports the LDOs of the competence the base class reports as released.
		return ldoBO.getListaLDOPorCompetencia(super.getCompetenciaLiberada());
	}
	

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Any bean that is not a LeiDiretrizesOrcamentaria fails this cast with
		// ClassCastException.
		LeiDiretrizesOrcamentaria ldo = (LeiDiretrizesOrcamentaria)bean;
		
		super.criarLinha();

		// The first two fields are read through the linked legal text and its type, so that chain
		// must be non-null or this line throws NullPointerException.
		super.addCampo(ldo.getTextojuridico().getTipoTextoJuridico().getTipoTextoJuridico());
		super.addCampo(ldo.getTextojuridico().getNumeroLegislacao());
		super.addCampo(ldo.getAnoLDO());
		super.addCampo(ldo.getDtEnvioPoderLeg());
		super.addCampo(ldo.getNumProtocLeg());
		super.addCampo(ldo.getDtDevolExec());

		return super.getLinha();
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-bean remessa rules, delegated to ldoBO.
		ldoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Overload that checks the whole set, with no single bean.
		ldoBO.verificarRegraNegocioRem(lstErro);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Same list as getListaRegistro(), but for a competence given by the caller.
		return ldoBO.getListaLDOPorCompetencia(competencia);
	}
}
