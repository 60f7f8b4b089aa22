/*
 * Maps tax-waiver compensation records between a fixed-layout text file and CompensacaoRenuncia
 * beans, for import and export. iniciar must run first: it creates the CompensacaoRenunciaBO used
 * by every delegating method and registers four field configs. The description width depends on
 * the period: iniciar picks 400 or 255 from isMaiorIgual2008 for import, and gerarLinha resets
 * that same config object from each exported record's competencia. Import goes through gerarBean
 * and the delegated checks and insert, and export goes through getListaRegistro and gerarLinha.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.ldo;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.CompensacaoRenuncia;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.ldo.compensacaoRenuncia.CompensacaoRenunciaBO;
import br.gov.sc.tce.esfinge.model.application.ldo.idLDO.LeiDiretrizesOrcamentariaBO;

import java.util.List;
import java.util.Map;

public class CompensacaoRenunciaImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {

	public static final String COMPENSACAORENUNCIA = "COMPENSACAORENUNCIA.TXT";

	private static final String CAMPO_ANO_LDO = "anoLdo";

	private static final String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";

	private static final String CAMPO_DESCRICAO_COMPENSACAO = "descricaoCompensacao";

	private static final String CAMPO_VALOR_COMPENSACAO = "valorCompensacao";

	/**
	 * Set in iniciar. Every delegating method dereferences it, so calling one of them earlier
	 * throws NullPointerException.
	 */
	private CompensacaoRenunciaBO compensacaoRenunciaBO;

	/**
	 * Kept as a field, unlike the other configs, so that gerarLinha can change the width of the
	 * same object per record.
	 */
	private ImpExpConfig impExpDescCompensacao;

	public CompensacaoRenunciaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);

	}

	public void iniciar() {
		compensacaoRenunciaBO = new CompensacaoRenunciaBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());
		// The import width for the description is 400 characters when isMaiorIgual2008 is true and
		// 255 otherwise.
		if (super.isMaiorIgual2008()) {
			this.impExpDescCompensacao = new ImpExpConfig(CAMPO_DESCRICAO_COMPENSACAO, ImpExpConfig.TIPO_CARACTER, 400, true, false);
		} else {
			this.impExpDescCompensacao = new ImpExpConfig(CAMPO_DESCRICAO_COMPENSACAO, ImpExpConfig.TIPO_CARACTER, 255, true, false);
		}

		super.add(new ImpExpConfig(CAMPO_ANO_LDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		// Third position, between numeroSequencial and valorCompensacao, matching where gerarLinha
		// adds the description.
		super.add(this.impExpDescCompensacao);
		super.add(new ImpExpConfig(CAMPO_VALOR_COMPENSACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));

	}

	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		compensacaoRenunciaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		compensacaoRenunciaBO.verificarChaveUnica(bean);
	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		compensacaoRenunciaBO.insereImportacao(bean);
	}

	public void finalizar() {
	}

	/**
	 * Builds one bean from a parsed line map. A fresh LeiDiretrizesOrcamentariaBO is created for
	 * each call, so every line repeats its own LDO lookup by year.
	 */
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		LeiDiretrizesOrcamentariaBO ldoBO = new LeiDiretrizesOrcamentariaBO(
				super.getSessionID(), super.getIdentificadorUnidadeGestora());

		CompensacaoRenuncia compensacaoRenuncia;
		LeiDiretrizesOrcamentaria ldo;

		compensacaoRenuncia = new CompensacaoRenuncia();
		
		
		int anoLdo = super.getValorInt(map, CAMPO_ANO_LDO);
		int numeroSequencial = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL);
		String descricaoCompensacao = super.getValorString(map,
				CAMPO_DESCRICAO_COMPENSACAO);
		double valorCompensacao = super.getValorDouble(map,
				CAMPO_VALOR_COMPENSACAO);
		// Taken from the base class rather than from the map.
		long competencia = super.getCompetenciaLiberada();

		ldo = ldoBO.getChaveUnica(anoLdo);
		// The bean is filled and returned after this check regardless of what ldo holds. The
		// outcome shows only in what verificarBean records in lstErro.
		super.verificarBean(ldo, 1618L,
				lstErro);

		compensacaoRenuncia.setLeiDiretrizesOrcamentaria(ldo);
		compensacaoRenuncia.setNumeroSequencial(numeroSequencial);
		compensacaoRenuncia.setDescricaoCompensacao(descricaoCompensacao);
		compensacaoRenuncia.setValorCompensacao(valorCompensacao);
		// Goes through the decimal text: 200801 becomes "200801" and then int 200801. A long
		// beyond int range throws NumberFormatException.
		compensacaoRenuncia.setCompetencia(Integer.parseInt(String
				.valueOf(competencia)));

		return compensacaoRenuncia;
	}

	public String getNomeArquivoIntermediario() {
		return CompensacaoRenunciaImpExpBO.COMPENSACAORENUNCIA;
	}

	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Lists the records of the released competencia for export.
		return compensacaoRenunciaBO
				.getListCompensacaoRenunciaPorCompetencia(super
						.getCompetenciaLiberada());
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		// The bean must be a CompensacaoRenuncia, or this cast throws ClassCastException.
		CompensacaoRenuncia compensacaoRenuncia = (CompensacaoRenuncia) bean;
		super.criarLinha();

		// The width follows each record's own competencia, not the session's. A record with 200712
		// gets 255 and one with 200801 gets 400. It is set before any addCampo, so it is in place
		// when the description is added.
		if (compensacaoRenuncia.getCompetencia() >= 200801) {
			this.impExpDescCompensacao.setTamanho(400);
		} else {
			this.impExpDescCompensacao.setTamanho(255);
		}

		// Requires an attached LDO, or getAnoLDO is called on null and throws
		// NullPointerException.
		super.addCampo(compensacaoRenuncia.getLeiDiretrizesOrcamentaria()
				.getAnoLDO());
		super.addCampo(compensacaoRenuncia.getNumeroSequencial());
		super.addCampo(compensacaoRenuncia.getDescricaoCompensacao());
		super.addCampo(compensacaoRenuncia.getValorCompensacao());

		return super.getLinha();
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		// Checks one record for remittance, collecting problems in lstErro.
		compensacaoRenunciaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		// Overload that runs the remittance check taking only the error list.
		compensacaoRenunciaBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Same listing as getListaRegistro(), but for the competencia passed in.
		return compensacaoRenunciaBO
				.getListCompensacaoRenunciaPorCompetencia(competencia);
	}

}
