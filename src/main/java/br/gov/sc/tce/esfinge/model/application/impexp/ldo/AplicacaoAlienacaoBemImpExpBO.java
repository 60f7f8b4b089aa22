/*
 * Maps records of how alienation proceeds were applied between a fixed-layout text file and
 * AplicacaoAlienacaoBem beans. iniciar must be called before anything else: it builds the
 * AplicacaoAlienacaoBemBO behind every check, insert and listing, and it registers five field
 * configs in line order. Import passes a parsed map through gerarBean, which resolves the LDO by
 * year and fills the bean before the delegated checks and insert. Export lists the records of a
 * competencia and turns each into a line with gerarLinha, adding values in the registration order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.AplicacaoAlienacaoBem;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.aplicacaoAlienacaoBem.AplicacaoAlienacaoBemBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;

import java.util.List;
import java.util.Map;

public class AplicacaoAlienacaoBemImpExpBO extends ImpExpConfigBO 
												  implements IRemConfigBO{

	public static final String APLICACAOALIENACAOBEM = "APLICACAOALIENACAOBEM.TXT";
		
		private static final String CAMPO_ANO_LDO = "anoLdo";
		
		private static final String CAMPO_ANO_APLICACAO_ALIENACAO = "anoAplicacaoAlienacao";
		
		private static final String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";
		
		private static final String CAMPO_DESCRICAO_APLICACAO = "descricaoAplicacao";
		
		private static final String CAMPO_VALOR_APLICACAO = "valorAplicacao";
		
		/**
		 * Created only in iniciar. The delegating methods use it directly, so they throw
		 * NullPointerException if iniciar has not run.
		 */
		private AplicacaoAlienacaoBemBO aplicacaoAlienacaoBemBO;
		
		public AplicacaoAlienacaoBemImpExpBO(String sessionID, int identificadorUnidadeGestora) {
			super(sessionID, identificadorUnidadeGestora);
		}

	
		public void iniciar() {
			
			aplicacaoAlienacaoBemBO = new AplicacaoAlienacaoBemBO(super.getSessionID(), super
					.getIdentificadorUnidadeGestora());

			// Order of registration matches the order of values in gerarLinha: year of the LDO,
			// year of application, sequence number, description, value.
			super.add( new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false) );
			super.add( new ImpExpConfig(CAMPO_ANO_APLICACAO_ALIENACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true) );
			super.add( new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true) );
			super.add( new ImpExpConfig(CAMPO_DESCRICAO_APLICACAO, ImpExpConfig.TIPO_CARACTER, 255, true, false) );
			super.add( new ImpExpConfig(CAMPO_VALOR_APLICACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false) );
			
		}
	
		public void verificarRegraNegocioImp(Object bean, List lstErro)
				throws SfingeHibernateException, SfingeApplicationException {
			
			aplicacaoAlienacaoBemBO.verificarRegraImportacao(bean, lstErro);
		}

	
		public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
				SfingeUniqueKeyException {
			
			aplicacaoAlienacaoBemBO.verificarChaveUnica(bean);		
		}

	
		public void incluir(Object bean) throws SfingeApplicationException,
				SfingeHibernateException, SfingeBusinessException {
			
			aplicacaoAlienacaoBemBO.insereImportacao(bean);			
		}

	
		public void finalizar() {
			
		}
	
	
		/**
		 * Builds one bean per imported line. A new LeiDiretrizesOrcamentariaBO is made on each
		 * call, so the LDO is looked up again for every line.
		 */
		public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,
				SfingeHibernateException, SfingeBusinessException {
	
			
			//Instancia todos os BO que serão utilizados
			LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());			
			
			//Declara todas as classes que serão utilizadas
			AplicacaoAlienacaoBem aplicacaoAlienacaoBem;
			LeiDiretrizesOrcamentaria ldo;
			
			//Instancia algumas classes
			aplicacaoAlienacaoBem = new AplicacaoAlienacaoBem();
			
			//Declara todas as variaveis de acordo com os compos existentes da classe
			int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);			
			// Read as int, and passed to the setter unchanged.
			int anoAplicacaoAlienacao = super.getValorInt(map, CAMPO_ANO_APLICACAO_ALIENACAO);
			int numeroSequencial = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL);
			String descricaoAplicacao = super.getValorString(map, CAMPO_DESCRICAO_APLICACAO);
			double valorAplicacao = super.getValorDouble(map, CAMPO_VALOR_APLICACAO);
			// Comes from the base class, not from the map, so the file cannot choose the
			// competencia stored on the bean.
			long competencia = super.getCompetenciaLiberada();
															
			ldo = ldoBO.getChaveUnica(anoLdo);
			// The code goes on after this check and sets ldo on the bean whatever it holds,
			// including a failed lookup. Only what verificarBean places in lstErro reflects the
			// outcome.
			super.verificarBean( ldo, 1618L, lstErro);								
			
			aplicacaoAlienacaoBem.setLeiDiretrizesOrcamentaria(ldo);
			aplicacaoAlienacaoBem.setAnoAplicacaoAlienacao(anoAplicacaoAlienacao);
			aplicacaoAlienacaoBem.setNumeroSequencial(numeroSequencial);
			aplicacaoAlienacaoBem.setDescricaoAplicacao(descricaoAplicacao);
			aplicacaoAlienacaoBem.setValorAplicacao(valorAplicacao);
			// Converts the long to an int through its decimal text. For example, 200712 becomes
			// "200712" and then 200712. Anything outside int range throws NumberFormatException.
			aplicacaoAlienacaoBem.setCompetencia(Integer.parseInt(String.valueOf(competencia)));
	
			return aplicacaoAlienacaoBem;
		}
		
		public String getNomeArquivoIntermediario() {
			return AplicacaoAlienacaoBemImpExpBO.APLICACAOALIENACAOBEM;
		}
	
		public List getListaRegistro() throws NumberFormatException, SfingeApplicationException,
				SfingeHibernateException, SfingeBusinessException {
			// Export source for the released competencia. getListaRegistro(int) below does the
			// same for an explicit competencia.
			return aplicacaoAlienacaoBemBO.getlistAplicacaoAlienacaoBemPorCompetencia( super.getCompetenciaLiberada() );
		}
	
		
		/**
		 * Casts to AplicacaoAlienacaoBem, so any other type throws ClassCastException. The bean
		 * must carry an LDO, because its year is the first value added. criarLinha has to come
		 * first so the values go onto a new line.
		 */
		public String gerarLinha(Object bean) throws SfingeApplicationException,
				SfingeBusinessException, SfingeHibernateException {
			AplicacaoAlienacaoBem aplicacaoAlienacaoBem = (AplicacaoAlienacaoBem) bean; 	
			super.criarLinha();
			super.addCampo(aplicacaoAlienacaoBem.getLeiDiretrizesOrcamentaria().getAnoLDO());
			super.addCampo(aplicacaoAlienacaoBem.getAnoAplicacaoAlienacao());
			super.addCampo(aplicacaoAlienacaoBem.getNumeroSequencial());
			super.addCampo(aplicacaoAlienacaoBem.getDescricaoAplicacao());
			super.addCampo(aplicacaoAlienacaoBem.getValorAplicacao());   
			
			return super.getLinha();
		}
	
	
		public void verificarRegraNegocioRem(Object bean, List lstErro)
				throws SfingeApplicationException, SfingeHibernateException {
			
			// Checks one record for remittance, with problems collected in lstErro.
			aplicacaoAlienacaoBemBO.verificarRegraNegocioRem(bean, lstErro);
			
		}

	
		public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException,
				SfingeHibernateException {
			
			// Overload without a record, which runs the remittance check that needs only the error
			// list.
			aplicacaoAlienacaoBemBO.verificarRegraNegocioRem(lstErro);
			
		}

	
		public List getListaRegistro(int competencia) throws SfingeApplicationException,
				SfingeHibernateException, SfingeBusinessException {
			// Lists the records of the competencia given by the caller rather than the released
			// one.
			return aplicacaoAlienacaoBemBO.getlistAplicacaoAlienacaoBemPorCompetencia(competencia);
		}


}
