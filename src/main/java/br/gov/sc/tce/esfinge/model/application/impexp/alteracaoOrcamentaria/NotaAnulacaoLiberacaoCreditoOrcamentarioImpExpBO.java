/*
 * Maps rows of the NOTAANULACAOLIBERACAOCREDITOORCAMENTARIO.TXT layout to and from
 * NotaAnulacaoLiberacaoCreditoOrcamentario beans, for import and remessa export. iniciar builds
 * the delegate NotaAnulaLibCreditoOrcBO and declares six fields in layout order, and it must be
 * called first because the delegate is only set there. On import, gerarBean walks a chain of
 * lookups: the budget from the annulment year, the decentralizing budget unit within that budget,
 * then the release note within that unit, recording each missing link in lstErro. Rule checks and
 * insertion are left to the delegate, and on export the delegate lists a competence's records,
 * each of which gerarLinha turns into one line.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaAnulacaoLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.NotaLiberacaoCreditoOrcamentario;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaAnulaLibCreditoOrc.NotaAnulaLibCreditoOrcBO;
import br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria.notaLiberacaoCreditoOrcamentario.NotaLiberacaoCreditoOrcamentarioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.loa.unidadeOrcamentaria.UnidadeOrcamentariaBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class NotaAnulacaoLiberacaoCreditoOrcamentarioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String NOTAANULACAOLIBERACAOCREDITOORCAMENTARIO = "NOTAANULACAOLIBERACAOCREDITOORCAMENTARIO.TXT";
	
    /**
     * These names are both the declared field names and the keys gerarBean reads from the parsed
     * row map.
     */
    private static final String CAMPO_UNIDADE_ORCAMENTARIA_DESC = "unidadeOrcamentariaDescentralizadora";
    private static final String CAMPO_NUMERO_NOTA_LIBERACAO = "numeroNotaLiberacao";
    private static final String CAMPO_NUMERO_NOTA_ANULACAO = "numeroNotaAnulacao";
    private static final String CAMPO_DATA_ANULACAO = "dataAnulacao";
    private static final String CAMPO_DESCRICAO_MOTIVO_ANULACAO = "descricaoMotivoAnulacao";
    private static final String CAMPO_VALOR_ANULACAO = "valorAnulacao";
    
    /**
     * Delegate for rules, uniqueness checks, insertion and listing; null until iniciar runs.
     */
    private NotaAnulaLibCreditoOrcBO notaBO;

    public NotaAnulacaoLiberacaoCreditoOrcamentarioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
    
    public void iniciar() {

    	notaBO = new NotaAnulaLibCreditoOrcBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	
    	// The declaration order is the line layout, and gerarLinha must append the same six values
    	// in the same order.
    	super.add(new ImpExpConfig(CAMPO_UNIDADE_ORCAMENTARIA_DESC, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
    	super.add(new ImpExpConfig(CAMPO_NUMERO_NOTA_LIBERACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
    	super.add(new ImpExpConfig(CAMPO_NUMERO_NOTA_ANULACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
    	super.add(new ImpExpConfig(CAMPO_DATA_ANULACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
    	super.add(new ImpExpConfig(CAMPO_DESCRICAO_MOTIVO_ANULACAO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
    	super.add(new ImpExpConfig(CAMPO_VALOR_ANULACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
    	
    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
            SfingeApplicationException {

    	notaBO.verificarRegraImportacao(bean, lstErro);
       
    }

    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {

    	notaBO.verificarChaveUnica(bean);
    }

    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
    	
    	notaBO.insereImportacao(bean);
    }

    /**
     * Nothing to release: the lookup BOs in gerarBean are local to each call.
     */
    public void finalizar() {
    }

    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

    	// Lookup BOs are created per call with this object's session and managing unit.
    	OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	UnidadeOrcamentariaBO unidadeOrcamentariaBO = new UnidadeOrcamentariaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	NotaLiberacaoCreditoOrcamentarioBO notaLibBO = new NotaLiberacaoCreditoOrcamentarioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
    	
    	NotaAnulacaoLiberacaoCreditoOrcamentario nota = new NotaAnulacaoLiberacaoCreditoOrcamentario();
    	
    	Date dataAnulacao = super.getValorDate(map, CAMPO_DATA_ANULACAO);
    	long unidadeOrcamentariaDesc = super.getValorLong(map, CAMPO_UNIDADE_ORCAMENTARIA_DESC);
    	int numeroNotaLiberacao = super.getValorInt(map, CAMPO_NUMERO_NOTA_LIBERACAO);
    	int numeroNotaAnulacao = super.getValorInt(map, CAMPO_NUMERO_NOTA_ANULACAO);
    	String descricaoMotivoAnulacao = super.getValorString(map, CAMPO_DESCRICAO_MOTIVO_ANULACAO);
    	double valorAnulacao = super.getValorDouble(map, CAMPO_VALOR_ANULACAO);
    	
    	long competencia = super.getCompetenciaLiberada();
    	
    	// The budget is keyed by the year of the annulment date, formatted with "yyyy" and parsed
    	// back to an int, so an annulment dated in year N is checked against budget N. Code 1918
    	// marks a missing budget.
    	Orcamento orcamento = orcamentoBO.getChaveUnica(Integer.parseInt(new SimpleDateFormat("yyyy").format(dataAnulacao)));
    	super.verificarBean(orcamento, 1918L, lstErro);
    	
    	// The lookup runs inside the try, so a null budget makes orcamento.getIdentificador()
    	// throw; the catch then leaves unidadeDesc null instead of ending the row, and the unit is
    	// reported as missing as well.
    	UnidadeOrcamentaria unidadeDesc = null;
    	try{
    		 unidadeDesc = unidadeOrcamentariaBO.getChaveUnica((int) unidadeOrcamentariaDesc, orcamento.getIdentificador());
    	}
    	catch(Exception e) {
    		// a failed lookup leaves null, reported by verificarBean below
    	}
    	super.verificarBean(unidadeDesc, 28408L, lstErro);
    	
    	// The release note is unique by its number within the decentralizing unit. When the unit
    	// is null, unidadeDesc.getId() throws inside the try, which again leaves the note null for
    	// the 6318 check.
    	NotaLiberacaoCreditoOrcamentario notaLibBean = null;
    	try {
    		notaLibBean = notaLibBO.getChaveUnica(numeroNotaLiberacao, unidadeDesc.getId());
    	}
    	catch(Exception e) {
    		// a failed lookup leaves null, reported by verificarBean below
    	}
    	
    	super.verificarBean(notaLibBean, 6318L, lstErro);
    	
    	// The annulment links only the release note, and gerarLinha later reaches the
    	// decentralizing unit through that note.
    	nota.setNumeroNotaAnulacao(numeroNotaAnulacao);
    	nota.setDataAnulacao(dataAnulacao);
    	nota.setDescricaoMotivoAnulacao(descricaoMotivoAnulacao);
    	nota.setValorAnulacao(valorAnulacao);
    	nota.setNotaLiberacaoCreditoOrcamentario(notaLibBean);
    	
    	// Because the long goes through String and Integer.parseInt, a competence outside the int
    	// range throws NumberFormatException instead of being silently truncated.
    	nota.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
    	
    	return nota;

    }

    public String getNomeArquivoIntermediario() {
    
    	return NOTAANULACAOLIBERACAOCREDITOORCAMENTARIO;
    }

    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
    
    	// Export source for the competence currently released for this unit.
    	return notaBO.getListNotaAnulacaoPorCompetencia(super.getCompetenciaLiberada());
    }

    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
    
    	NotaAnulacaoLiberacaoCreditoOrcamentario nota = (NotaAnulacaoLiberacaoCreditoOrcamentario)bean;
    	super.criarLinha();
    	
    	// The unit code and the release note number are read from the linked note, so the line
    	// carries the same keys that gerarBean uses to find that note again on import.
    	super.addCampo(nota.getNotaLiberacaoCreditoOrcamentario().getUnidadeOrcamentariaDescentralizadora().getCodigoUnidadeOrcamentaria());
    	super.addCampo(nota.getNotaLiberacaoCreditoOrcamentario().getNumeroNotaLiberacao());
    	// The remaining values are appended in the order declared in iniciar: annulment number,
    	// date, reason, amount.
    	super.addCampo(nota.getNumeroNotaAnulacao());
    	super.addCampo(nota.getDataAnulacao());
    	super.addCampo(nota.getDescricaoMotivoAnulacao());
    	super.addCampo(nota.getValorAnulacao());
    	
    	return super.getLinha();
    }

    public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
            SfingeHibernateException {
                
    	// Check on a single record; the overload below runs the delegate's checks that need only
    	// the error list.
    	notaBO.verificarRegraNegocioRem(bean, lstErro);
       
    }

    public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
    
    	notaBO.verificarRegraNegocioRem(lstErro);
    }

    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        
    	// Same listing as getListaRegistro(), but for a competence chosen by the caller.
    	return notaBO.getListNotaAnulacaoPorCompetencia(competencia);
    }
    
}
