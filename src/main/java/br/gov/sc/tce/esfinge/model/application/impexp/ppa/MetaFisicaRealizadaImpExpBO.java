/*
 * Maps the fixed-width realized physical-goal text file to MetaFisicaRealizada beans and back, as
 * one import/export and remittance configuration driven by ImpExpConfigBO. iniciar must run first:
 * it creates the MetaFisicaRealizadaBO that validation, insertion and listing delegate to, and it
 * registers the column layout in the same order that gerarLinha later writes fields. On import,
 * gerarBean resolves the PPA, action type, action and unit-of-measure goal from the parsed field
 * map, passing each lookup to verificarBean with lstErro and continuing past missing ones. On
 * export, gerarLinha walks from the stored goal back to its program, action and PPA start year,
 * resizing the shared action-code column for each record.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ppa;

import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ppa.acaoPPA.AcaoPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.idPPA.IdPPABO;
import br.gov.sc.tce.esfinge.model.application.ppa.metaFisica.MetaFisicaAcaoBO;
import br.gov.sc.tce.esfinge.model.application.ppa.metaFisicaRealizada.MetaFisicaRealizadaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;

import java.util.List;
import java.util.Map;

public class MetaFisicaRealizadaImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {

	/**
	 * Intermediate file name returned by getNomeArquivoIntermediario.
	 */
	public final static String METAFISICAREALIZADA = "METAFISICAREALIZADA.TXT";
	// Campos do arquivo TXT
	private static final String CAMPO_ANO_REALIZACAO = "anoRealizacao";
	private static final String CAMPO_ANO_INICIO_PPA = "anoInicioPpa";
	private static final String CAMPO_CODIGO_PROGRAMA = "codigoPrograma";
	private static final String CAMPO_TIPO_ACAO = "tipoAcao";
	private static final String CAMPO_CODIGO_ACAO = "codigoAcao";
	private static final String CAMPO_DESCRICAO_UNIDADE_MEDIDA = "descricaoUnidadeMedida";
	private static final String CAMPO_QTDE_UNIDADE_REALIZADA = "quantidadeUnidadeRealizada";

	/**
	 * Created in iniciar; every delegating method below fails if iniciar has not run first.
	 */
	private MetaFisicaRealizadaBO metaFisicaRealizadaBO;
	/**
	 * Kept as a field, not only added to the list, because gerarLinha changes its width per record
	 * after the layout has been registered.
	 */
	private ImpExpConfig impExpCodigoAcao;

	public MetaFisicaRealizadaImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Registers the seven columns in file order; the third constructor argument is the field
	 * width, which setTamanho later adjusts for the action code.
	 */
	public void iniciar() {
		// instancia o BO
		metaFisicaRealizadaBO = new MetaFisicaRealizadaBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());

		// Tamanho do codigo da acao depende do exercicio (6 a partir de 2008)
		if (super.isMaiorIgual2008()) {
			// On import the width follows the exercise as reported by isMaiorIgual2008, not the
			// competencia of each record.
			impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO,
					ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true);
		} else {

			impExpCodigoAcao = new ImpExpConfig(CAMPO_CODIGO_ACAO,
					ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
		}

		// Inicia a lista de configurações da Importação
		super.add(new ImpExpConfig(CAMPO_ANO_REALIZACAO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));

		super.add(new ImpExpConfig(CAMPO_ANO_INICIO_PPA,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));

		super.add(new ImpExpConfig(CAMPO_CODIGO_PROGRAMA,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));

		super.add(new ImpExpConfig(CAMPO_TIPO_ACAO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));

		// The same object held in impExpCodigoAcao, so any setTamanho call on the field also
		// changes this column in the layout.
		super.add(impExpCodigoAcao);

		super.add(new ImpExpConfig(CAMPO_DESCRICAO_UNIDADE_MEDIDA,
				ImpExpConfig.TIPO_CARACTER, 100, true, true));

		// Quantity column, 16 wide, read back in gerarBean with getValorDouble.
		super.add(new ImpExpConfig(CAMPO_QTDE_UNIDADE_REALIZADA,
				ImpExpConfig.TIPO_VALOR_QUANTIDADE, 16, true, false));

	}

	/**
	 * Import rule checks are fully delegated to MetaFisicaRealizadaBO, which appends any problems
	 * to lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {

		metaFisicaRealizadaBO.verificarRegraImportacao(bean, lstErro);

	}

	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {

		metaFisicaRealizadaBO.verificarChaveUnica(bean);

	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		metaFisicaRealizadaBO.insereImportacao(bean);
	}

	public void finalizar() {
		// nada

	}

	/**
	 * Builds one MetaFisicaRealizada from a parsed line; each lookup depends on the one before,
	 * and a null result stops the chain without throwing, so the bean is always returned, possibly
	 * with a null goal.
	 */
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		AcaoPPABO acaoPPABO = new AcaoPPABO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());
		IdPPABO ppaBO = new IdPPABO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());
		MetaFisicaAcaoBO metaFisicaAcaoBO = new MetaFisicaAcaoBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());

		MetaFisicaRealizada metaFisicaRealizada = new MetaFisicaRealizada();

		long anoInicioPpa = super.getValorLong(map, CAMPO_ANO_INICIO_PPA);
		long tipoAcao = super.getValorLong(map, CAMPO_TIPO_ACAO);
		long codigoAcao = super.getValorLong(map,
				CAMPO_CODIGO_ACAO);
		long codigoPrograma = super.getValorLong(map, CAMPO_CODIGO_PROGRAMA);
		int anoRealizacao = super.getValorInt(map, CAMPO_ANO_REALIZACAO);
		String descricaoUnidadeMedida = super.getValorString(map,
				CAMPO_DESCRICAO_UNIDADE_MEDIDA);
		double qtdeUnidadeRealizada = super.getValorDouble(map,
				CAMPO_QTDE_UNIDADE_REALIZADA);

		// The released competencia is stamped on the bean rather than any value from the file.
		long competencia = super.getCompetenciaLiberada();

		PlanoPluriAnual ppaBean = ppaBO.getChaveUnica(anoInicioPpa);
		super.verificarBean(ppaBean, 1215L,
				lstErro);

		// The false argument is passed through to TipoAcaoBO unchanged.
		TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(tipoAcao,
				false);
		super.verificarBean(tipoAcaoBean, 25701L,
				lstErro);

		AcaoPPA acaoPPABean = null;
		// Both the PPA and the action type must have been found, because the action is looked up
		// by program id and action type id; otherwise acaoPPABean stays null.
		if (ppaBean != null && tipoAcaoBean != null) {
			acaoPPABean = acaoPPABO.getAcaoPPAMaisAtual(codigoAcao, tipoAcao,
					ppaBean.getIdentificador());
			// The program is located by its code within the PPA found above; its id then narrows
			// the action lookup on the next line.
			Programa programa = ppaBO.getInstanceProgramaBO().getProgramaPorCodigoETipoAtualizacaoCriacaoEiDPPA((int)codigoPrograma, (int)ppaBean.getId());
			acaoPPABean = programa == null ? null : acaoPPABO.getAcaoPPAPorCodigoETipoAtualizacaoCriacaoEidPrograma(codigoAcao, programa.getId(), tipoAcaoBean.getId());
			
		}
		super.verificarBean(acaoPPABean, 1624L,
				lstErro);
		MetaFisicaAcao metaBean = null;
		if (acaoPPABean != null) {
			List<MetaFisicaAcao> listMetaFisicaAcao = metaFisicaAcaoBO.getUnidadePorAcaoLdo(acaoPPABean.getId(),false);
			
			// Takes the first goal whose unit description equals the file's text ignoring case, so
			// "Unidade" in the file matches a stored "UNIDADE"; later duplicates are never used.
			for (int i = 0; i < listMetaFisicaAcao.size(); i++) {
				if (listMetaFisicaAcao.get(i).getDescricaounidademedida().equalsIgnoreCase(descricaoUnidadeMedida)) {
					metaBean = listMetaFisicaAcao.get(i);
					break;
				}
			}
		}
		// metaBean is null both when the action was missing and when no unit description matched.
		super.verificarBean(metaBean,
				1013L, lstErro);

		// Seta valores lidos do arquivo para o BEAN
		metaFisicaRealizada.setMetaFisicaAcao(metaBean);
		metaFisicaRealizada.setAnoRealizacao(anoRealizacao);
		metaFisicaRealizada.setQuantidadeUnidadeRealizada(qtdeUnidadeRealizada);
		// The long competencia goes to int through its string form; a value outside the int range
		// would raise NumberFormatException.
		metaFisicaRealizada.setCompetencia(Integer.parseInt(String.valueOf(competencia)));

		return metaFisicaRealizada;

	}

	public String getNomeArquivoIntermediario() {
		return METAFISICAREALIZADA;
	}

	/**
	 * Export source: the goals stored for the released competencia.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return metaFisicaRealizadaBO
				.getMetaFisicaRealizadaPorCompetencia(super
						.getCompetenciaLiberada());
	}

	/**
	 * Writes one record in the column order registered by iniciar; the bean must be a
	 * MetaFisicaRealizada with its goal, action, program and action type populated.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		MetaFisicaRealizada metaFisicaRealizada = (MetaFisicaRealizada) bean;
		IdPPABO ppa = new IdPPABO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());
		// The PPA start year is not on the record, so it is fetched through the identifier kept on
		// the goal's legal text.
		long anoInicioPPA = ppa.getPlanoPluriAnual(
				metaFisicaRealizada.getMetaFisicaAcao().getTextojuridico().
					getIdentificadorPlanoPluriAnual().intValue()).getAnoInicioPPA();

		super.criarLinha();
		
		// Tamanho do codigo da acao depende da competencia (6 a partir de 200801)
		if (metaFisicaRealizada.getCompetencia() >= 200801) {
			// Width chosen per record: competencia 200712 writes a 4-digit action code, 200801 and
			// later write 6 digits.
			impExpCodigoAcao.setTamanho(6);
		} else {
			impExpCodigoAcao.setTamanho(4);
		}
		
		// Field order here must match the add calls in iniciar; swapping either side misaligns
		// every column.
		super.addCampo(metaFisicaRealizada.getAnoRealizacao());

		super.addCampo(anoInicioPPA);

		super.addCampo(metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA()
				.getPrograma().getCodigoPrograma());
		
		super.addCampo(metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA()
				.getTipoAcao().getTipoAcao());
		
		super.addCampo(metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA()
				.getCodigoAcao());
		
		super.addCampo(metaFisicaRealizada.getMetaFisicaAcao()
				.getDescricaounidademedida());
		
		super.addCampo(metaFisicaRealizada.getQuantidadeUnidadeRealizada());

		return super.getLinha();

	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		metaFisicaRealizadaBO.verificarRegraNegocioRem(bean, lstErro);

	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		metaFisicaRealizadaBO.verificarRegraNegocioRem(lstErro);

	}

	/**
	 * Same listing as getListaRegistro() but for a caller-given competencia instead of the
	 * released one.
	 */
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return metaFisicaRealizadaBO
				.getMetaFisicaRealizadaPorCompetencia(competencia);
	}
}
