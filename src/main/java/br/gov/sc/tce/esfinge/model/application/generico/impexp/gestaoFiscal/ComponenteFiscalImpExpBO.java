/*
 * Adapts ComponenteFiscal records to the generic text import/export framework inherited from
 * ImpExpConfigBO, using the file COMPONENTEFISCAL.TXT. iniciar must run first, because it
 * registers the six-field layout and creates the componenteFiscalBO that every validation, insert
 * and listing method delegates to. Without it those calls hit a null reference. On import,
 * gerarBean turns a field map into a bean by resolving codes to entities, and incluir persists it.
 * On export, gerarLinha writes the same fields in the same order they were registered.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Componente;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.componenteFiscal.ComponenteFiscalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.util.TXTUtilitario;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.poderOrgao.PoderOrgaoBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.componente.ComponenteBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.composicaoDemonstrativo.ComposicaoDemonstrativoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPeriodo.TipoPeriodoBO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ComponenteFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO
{
  

    /**
     * Both integrity checks append this name directly to the import folder path with no separator
     * added, so the folder path is used as returned.
     */
    public static final String COMPONENTEFISCAL = "COMPONENTEFISCAL.TXT";


  
    private static final String CAMPO_CODIGO_PODER_ORGAO = "codigoPoderOrgao";
    private static final String CAMPO_ANO_PERIODO = "anoPeriodo";
    private static final String CAMPO_TIPO_PERIODO = "tipoPeriodo";
    private static final String CAMPO_NUMERO_PERIODO = "numeroPeriodo";
    private static final String CAMPO_CODIGO_COMPONENTE= "codigoComponente";
    private static final String CAMPO_VALOR_COMPONENTE= "valorComponente";


 
    
    private ComponenteFiscalBO componenteFiscalBO;


    /**
     * Replaced with a fresh instance on every integrity check, so it holds only the latest one.
     */
    private ComposicaoDemonstrativoBO composicaoDemonstrativoBO = null;
    private static boolean isVerifica = false;

   
    public ComponenteFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) 
    {
        super(sessionID, identificadorUnidadeGestora);
    }

    

    
	/**
	 * Reads every line of the import file and collects the characters at positions 10 to 13 as
	 * component codes. It then asks ComposicaoDemonstrativoBO whether those codes are valid for
	 * this unit. Every checked failure (lookup, persistence, missing file, I/O, business) is
	 * rethrown as SfingeApplicationException 1303 without the original cause.
	 */
	private boolean verificaIntegridadeRemessa() throws SfingeApplicationException{
		try{
			
			String siglaUG = new UnidadeGestoraBO(super.getSessionID()).get(super.getIdentificadorUnidadeGestora()).getSiglaUnidade();
			
			String caminhoImp = new String(Constants.getPathImportacao(siglaUG));
			
			
			TXTUtilitario arq = new TXTUtilitario(new File(caminhoImp+COMPONENTEFISCAL));
			composicaoDemonstrativoBO = new ComposicaoDemonstrativoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
			
			
			int qtdLinha = 0;
			String linha;	
			
			List listaCodigo = new ArrayList();
			
			while(arq.hasLinhas()){
				
				linha = arq.lerLinha();
				// Each line must have at least 14 characters. The numbers registered in iniciar
				// before codigoComponente sum to 10 (2+4+2+2), and its own is 4, the same span cut
				// here.
				String codigoComponenteFiscal = linha.substring(10, 14 );
				listaCodigo.add(codigoComponenteFiscal);
			}
			
			return composicaoDemonstrativoBO.verificaIntegridade(listaCodigo,super.getIdentificadorUnidadeGestora());
		}catch(SfingeApplicationException e)
		{
			throw new SfingeApplicationException(1303L);
		}catch(SfingeHibernateException e)
		{
			throw new SfingeApplicationException(1303L);
		}catch(FileNotFoundException e){
			throw new SfingeApplicationException(1303L);
		}catch(IOException e){
			throw new SfingeApplicationException(1303L);
		}catch(SfingeBusinessException e){
			throw new SfingeApplicationException(1303L);
		}
	}
	
	
	
	/**
	 * Verifica se os códigos de componente fiscal do arquivo importado existem na composição de demonstrativo.
	 */
	private boolean verificaIntegridadeImportacao() throws SfingeApplicationException{
		try{
			
			String siglaUG = new UnidadeGestoraBO(super.getSessionID()).get(super.getIdentificadorUnidadeGestora()).getSiglaUnidade();
			
			String caminhoImp = new String(Constants.getPathImportacao(siglaUG));
			
			
			TXTUtilitario arq = new TXTUtilitario(new File(caminhoImp+COMPONENTEFISCAL));
			composicaoDemonstrativoBO = new ComposicaoDemonstrativoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
			
			
			int qtdLinha = 0;
			String linha;	
			
			List listaCodigo = new ArrayList();
			
			while(arq.hasLinhas()){
				
				linha = arq.lerLinha();
				// Same 10-to-14 cut. It relies on the field order and sizes registered in iniciar.
				String codigoComponenteFiscal = linha.substring(10, 14 );
				listaCodigo.add(codigoComponenteFiscal);
			}
			
			return composicaoDemonstrativoBO.verificaIntegridade(listaCodigo,super.getIdentificadorUnidadeGestora());
			
		}catch(SfingeApplicationException e)
		{
			throw new SfingeApplicationException(1303L);
		}catch(SfingeHibernateException e)
		{
			throw new SfingeApplicationException(1303L);
		}catch(FileNotFoundException e){
			throw new SfingeApplicationException(1303L);
		}catch(IOException e){
			throw new SfingeApplicationException(1303L);
		}catch(SfingeBusinessException e){
			throw new SfingeApplicationException(1303L);
		}
	}
	
    /**
     * 
     * @see ImpExpConfigBO#iniciar()
     */
    public void iniciar()  
    {
        // Creating componenteFiscalBO here is what makes the delegating methods below usable, so
        // iniciar must precede them.
        componenteFiscalBO = new ComponenteFiscalBO (super.getSessionID(), super.getIdentificadorUnidadeGestora());
        // The registration order defines the field order of each line. gerarLinha adds values in
        // this same sequence, and the component code's place depends on the four fields before it.
        super.add(new ImpExpConfig(CAMPO_CODIGO_PODER_ORGAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_ANO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
        super.add(new ImpExpConfig(CAMPO_TIPO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_PERIODO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_CODIGO_COMPONENTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
        // The only financial-typed field, and the only one registered with false as its last flag.
        super.add(new ImpExpConfig(CAMPO_VALOR_COMPONENTE, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
    }
    
  
    /**
     * 
     * @see ImpExpConfigBO#verificarRegraNegocioImp(Object, List)
     */
    public void verificarRegraNegocioImp(Object bean, List lstErro)
    {
        // Delegates entirely to ComponenteFiscalBO and appends any problems to lstErro.
        componenteFiscalBO.verificarRegraImportacao(bean, lstErro);
    }

    /**
     * 
     * @see ImpExpConfigBO#verificarChaveUnica(Object)
     */
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException,SfingeApplicationException,SfingeHibernateException   {
        componenteFiscalBO.verificarChaveUnica(bean);
    }
	
    /**
     * 
     * @see ImpExpConfigBO#incluir(Object)
     */
	public void incluir(Object bean) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException
    {
        // Persists a bean built by gerarBean, through ComponenteFiscalBO's import path.
        componenteFiscalBO.insereImportacao(bean);
    }

    /**
     * 
     * @see ImpExpConfigBO#finalizar()
     */
    public void finalizar() 
    {
    }

    /**
     * 
     * @return lista de componentes fiscais da competência liberada.
     * @see ImpExpConfigBO#getListaRegistro()
     */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException , SfingeBusinessException
    {
		// Exports only the competence currently released for this unit. The overload taking an int
		// lets the caller choose the competence.
		return componenteFiscalBO.getListComponenteFiscalPorCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * Recebe um componenteFiscal e gera uma linha de acordo com as configurações presentes.
     * 
     * @param bean a ser convertido em uma linha(de registro)
     * @return linha convertida do bean.
     * @see ImpExpConfigBO#gerarLinha(Object)
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException,SfingeBusinessException,SfingeHibernateException
	{
        // Any bean that is not a ComponenteFiscal throws ClassCastException. Each nested getter
        // (poder/órgão, tipo de período, componente) must be non-null.
        ComponenteFiscal comp = (ComponenteFiscal)bean;
        // Starts a new line before any field is added. Calling addCampo without it would build on
        // the previous line's state.
        super.criarLinha();
        super.addCampo(comp.getPoderOrgao().getCodigoPoderOrgao());
        super.addCampo(comp.getAnoPeriodo());
        super.addCampo(comp.getTipoPeriodo().getCodigoTipoPeriodo());        
        super.addCampo(comp.getNumeroPeriodo());
        super.addCampo(comp.getComponente().getCodigoComponente());
        super.addCampo(comp.getValorInformado());
        return super.getLinha();
    }

    /**
     * 
     * @param map contém os pares de campo e seu respectivo valor;
     *            cada bean representa uma linha do arquivo texto.
     */
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
    {
    	
        // Fresh lookup objects are built per bean, since each line is converted independently.
        PoderOrgaoBO poderOrgaoBO = new PoderOrgaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        TipoPeriodoBO tipoPeriodoBO = new TipoPeriodoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		ComponenteBO componenteBO = new ComponenteBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        
        ComponenteFiscal componenteFiscal = new ComponenteFiscal();
        int codigoPoderOrgao = super.getValorInt(map, CAMPO_CODIGO_PODER_ORGAO);
    	int anoPeriodo= super.getValorInt(map, CAMPO_ANO_PERIODO);
    	int codigoTipoPeriodo= super.getValorInt(map, CAMPO_TIPO_PERIODO);
    	int numeroPeriodo= super.getValorInt(map, CAMPO_NUMERO_PERIODO);
    	int codigoComponente= super.getValorInt(map, CAMPO_CODIGO_COMPONENTE);
    	// All six values are read by the field names registered in iniciar, so a name change must
    	// be made in both places.
    	double valorComponente= super.getValorDouble(map, CAMPO_VALOR_COMPONENTE);
    	
		// A long narrowed to int for setCompetencia.
		long competencia = super.getCompetenciaLiberada();
    	
    	// Codes from the file are turned into entity objects by their unique keys; the bean stores
    	// these entities, not the raw codes.
    	IPoderOrgao ipoderOrgao = poderOrgaoBO.getPorCodigo(codigoPoderOrgao);
    	TipoPeriodo tipoPeriodo =  tipoPeriodoBO.getChaveUnica(codigoTipoPeriodo);
    	Componente componente = componenteBO.getChaveUnica(codigoComponente);

    	componenteFiscal.setPoderOrgao((PoderOrgao)ipoderOrgao);
    	componenteFiscal.setAnoPeriodo(anoPeriodo);
    	componenteFiscal.setTipoPeriodo(tipoPeriodo);
    	componenteFiscal.setNumeroPeriodo(numeroPeriodo);
    	componenteFiscal.setComponente(componente);
    	componenteFiscal.setValorInformado(valorComponente);
    	componenteFiscal.setCompetencia((int)competencia);
    	
    	return componenteFiscal;
    }

	/**
	 * Retorna o nome do arquivo intermediário
	 * @see ImpExpConfigBO#getNomeArquivoIntermediario()
	 */
	public String getNomeArquivoIntermediario() {
		return COMPONENTEFISCAL;
	}

  

    /**
     * Remittance check for one bean, delegated to ComponenteFiscalBO.
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro)
    		throws SfingeApplicationException, SfingeHibernateException {
    			componenteFiscalBO.verificarRegraNegocioRem(bean, lstErro);
    			
    }

 
	public boolean verificarRegraIndividual() {
		return componenteFiscalBO.verificarRegraIndividual();
	}



	/**
	 * Overload without a bean, for checks over the whole set rather than a single record.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException{
		componenteFiscalBO.verificarRegraNegocioRem(lstErro);
		
	}



	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return componenteFiscalBO.getListComponenteFiscalPorCompetencia(competencia);
	}



	public void verificarRegraNegocioExp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {

		// Export validation reuses ComponenteFiscalBO's remittance rule for a single bean, so both
		// paths apply the same checks.
		componenteFiscalBO.verificarRegraNegocioRem(bean, lstErro);
	}

  
}
