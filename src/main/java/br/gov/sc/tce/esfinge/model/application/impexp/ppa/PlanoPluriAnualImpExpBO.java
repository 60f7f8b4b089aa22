/*
 * Maps the fixed-width PPA text file to PlanoPluriAnual beans and back, as an ImpExpConfigBO
 * configuration whose persistence and rule checks are delegated to IdPPABO. iniciar creates that
 * IdPPABO and registers seven columns in the order gerarLinha writes them, so the two must change
 * together. gerarBean parses one line, checks both dates, resolves the legal text by its number
 * and type, and takes the ente from the current unidade gestora; problems go into lstErro while a
 * bean is still returned. Export lists the PPAs of the unidade gestora's ente for a competencia,
 * either the released one or a given one.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ppa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoTextoJuridico.TipoTextoJuridicoBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PlanoPluriAnualImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {
	/**
	 * Intermediate file name returned by getNomeArquivoIntermediario.
	 */
	public static final String PLANO_PLURI_ANUAL = "PLANOPLURIANUAL.TXT";

	// Campos do arquivo TXT
	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
	private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
	private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPPA";
	private static final String CAMPO_ANO_FIM_PPA = "anoFimPPA";
	private static final String CAMPO_DATA_ENVIO_LEGISLATIVO = "dataEnvioLegislativo";
	private static final String CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO = "numeroProtocoloLegilativo";
	private static final String CAMPO_DATA_DEVOLUCAO_EXECUTIVO = "dataDevolucaoExecutivo";

	/**
	 * Created in iniciar; the validation, insertion and listing methods all use it, so iniciar
	 * must be called before them.
	 */
	private IdPPABO idPPABO;

	public PlanoPluriAnualImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() {
		// instancia o BO
		idPPABO = new IdPPABO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());

		// Inicia a lista de configurações da Importação
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		// The legal-text number is read as text, 16 wide, and resolved together with the type code
		// in gerarBean.
		super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_ANO_FIM_PPA,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		// Both dates are 8 wide and parsed by getValorDate; gerarBean then runs verificarData on
		// each.
		super.add(new ImpExpConfig(CAMPO_DATA_ENVIO_LEGISLATIVO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_DEVOLUCAO_EXECUTIVO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));

	}

	/**
	 * Import rule checks are fully delegated to IdPPABO, which appends problems to lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) {
		idPPABO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		idPPABO.verificarChaveUnica(bean);

	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		idPPABO.insereImportacao(bean);
	}

	public void finalizar() {
		// nada
	}

	/**
	 * Listing is scoped by the ente owning the current unidade gestora plus the unidade itself, at
	 * the released competencia.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		UnidadeGestoraBO unidadeBO = new UnidadeGestoraBO(sessionID);
		long ente = unidadeBO.get(super.getIdentificadorUnidadeGestora())
				.getEnte().getIdentificador();
		return idPPABO.getInstanceDAO().getListPpaPorEnteCompetencia(ente,
				super.getIdentificadorUnidadeGestora(), super
						.getCompetenciaLiberada());
	}

	/**
	 * Writes the seven fields in the order registered in iniciar; the bean's legal text and its
	 * type must be populated.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		PlanoPluriAnual ppa = (PlanoPluriAnual) bean;
		super.criarLinha();

		super.addCampo(ppa.getTextoJuridico().getTipoTextoJuridico()
				.getTipoTextoJuridico());
		super.addCampo(ppa.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(ppa.getAnoInicioPPA());
		super.addCampo(ppa.getAnoFimPPA());
		super.addCampo(ppa.getDataEnvioLegislativo());
		super.addCampo(ppa.getNumeroProtocoloLegislativo());
		super.addCampo(ppa.getDataDevolucaoExecutivo());

		return super.getLinha();
	}

	/**
	 * Builds one PlanoPluriAnual from the parsed map; lookup and date problems are reported
	 * through lstErro and the bean is returned regardless.
	 */
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		TextoJuridicoBO textoBO = new TextoJuridicoBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());
		UnidadeGestoraBO unidadeBO = new UnidadeGestoraBO(super.getSessionID());
		TipoTextoJuridicoBO tipoTextoBO = new TipoTextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		
		PlanoPluriAnual planoPluriAnual = new PlanoPluriAnual();
		

		int tipoTextoJuridico = super.getValorInt(map,
				CAMPO_TIPO_TEXTO_JURIDICO);
		String textoJuridico = super.getValorString(map,
				CAMPO_NUMERO_TEXTO_JURIDICO);
		long anoInicioPPA = super.getValorLong(map, CAMPO_ANO_INICIO_PPA);
		long anoFimPPA = super.getValorLong(map, CAMPO_ANO_FIM_PPA);
		Date dataLegislativo = super.getValorDate(map,
				CAMPO_DATA_ENVIO_LEGISLATIVO);
		String numeroProtocolo = super.getValorString(map,
				CAMPO_NUMERO_PROTOCOLO_LEGISLATIVO);
		Date dataDevolucao = super.getValorDate(map,
				CAMPO_DATA_DEVOLUCAO_EXECUTIVO);
		// Stamped on the bean below in place of any value from the file.
		long competencia = super.getCompetenciaLiberada();

		// Each date is checked separately with its own label, so both can be reported for the same
		// line.
		super.verificarData(
				dataDevolucao,
				"Devolucao ao Executivo",
				lstErro);
		
		super.verificarData(
				dataLegislativo,
				"Envio ao Legislativo",
				lstErro);

		// The legal text is found by its number together with the id of the type looked up from
		// the file's type code.
		TextoJuridico textoJuridicoBean = tipoTextoBO.getChaveUnica(tipoTextoJuridico) == null ? null
				: textoBO.getChaveUnica(textoJuridico,tipoTextoBO.getChaveUnica(tipoTextoJuridico).getId());
		IUnidadeGestora unidadeGestoraBean = unidadeBO.get(super
				.getIdentificadorUnidadeGestora());
		// The unidade gestora is checked before the ente is read from it, and the legal text and
		// ente are checked after.
		super.verificarBean(unidadeGestoraBean,
				2076L, lstErro);
		IEnte enteBean = unidadeGestoraBean.getEnte();
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);
		super.verificarBean(enteBean, 30001L, lstErro);
		
		// O texto juridico do PPA deve ter natureza principal (codigo 1)
		if(textoJuridicoBean != null){
			// Only evaluated when the legal text was found, so a missing text yields only the
			// verificarBean report; a wrong nature adds its own error, but the bean is still built
			// and returned.
			if(textoJuridicoBean.getTipoNatureza().getCodigoNatureza() != 1){
				lstErro.add(new SfingeBusinessException(
						51295L));				
			}
		}
		

		planoPluriAnual.setAnoInicioPPA(anoInicioPPA);
		planoPluriAnual.setAnoFimPPA(anoFimPPA);
		planoPluriAnual.setDataEnvioLegislativo(dataLegislativo); 
		planoPluriAnual.setDataDevolucaoExecutivo(dataDevolucao);
		planoPluriAnual.setNumeroProtocoloLegislativo(numeroProtocolo); 
		planoPluriAnual.setCompetencia(competencia);
		planoPluriAnual.setTextoJuridico(textoJuridicoBean);
		// The ente comes from the current unidade gestora, not from the file.
		planoPluriAnual.setEnte(enteBean);
			
		return planoPluriAnual;
	}

	public String getNomeArquivoIntermediario() {
		return PlanoPluriAnualImpExpBO.PLANO_PLURI_ANUAL;
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		idPPABO.verificarRegraNegocioRem(bean, lstErro);

	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		idPPABO.verificarRegraNegocioRem(lstErro);

	}

	/**
	 * Same listing as getListaRegistro() but for a caller-given competencia.
	 */
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		UnidadeGestoraBO unidadeBO = new UnidadeGestoraBO(sessionID);
		long ente = unidadeBO.get(super.getIdentificadorUnidadeGestora())
				.getEnte().getIdentificador();
		return idPPABO.getInstanceDAO().getListPpaPorEnteCompetencia(ente,
				super.getIdentificadorUnidadeGestora(), competencia);
	}
}
