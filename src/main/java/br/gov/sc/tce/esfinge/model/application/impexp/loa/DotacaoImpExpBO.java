/*
 * Serves as the budget-allocation (dotação) entry for the import/export and remittance framework,
 * tied to one session and management unit. Only the export side does work here: iniciar builds a
 * DotacaoBO, and the record listing and list-wide remittance check are handed to it. The import
 * hooks and the per-bean ones add no behaviour of their own.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.loa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoBO;

import java.util.List;
import java.util.Map;

public class DotacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO{
	public static final String DOTACAO = "DOTACAO.TXT";
	
	
	/**
	 * Stays null until iniciar runs, so iniciar must come before any method that reaches this
	 * object.
	 */
	private DotacaoBO dotacaoBO;
	
	public DotacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar()  {
		// Built from the same session ID and unit identifier this object was constructed with, so
		// lookups share that scope.
		this.dotacaoBO = new DotacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,SfingeUniqueKeyException {
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException,SfingeHibernateException, SfingeBusinessException {
	}

	@Override
	public void finalizar()  {
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,SfingeHibernateException, SfingeBusinessException {
		return null;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		// The constant serves as the intermediate file name the framework asks for.
		return DOTACAO;
	}

	@Override
	public List getListaRegistro() throws NumberFormatException,SfingeApplicationException, SfingeHibernateException,SfingeBusinessException {
		// With no argument, the competency comes from the base class's released competency rather
		// than from the caller.
		return this.dotacaoBO.getListDotacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {
		return null;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,SfingeHibernateException {		
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException,SfingeHibernateException {
		// The check runs over the whole set at once through DotacaoBO, filling the caller's error
		// list rather than throwing.
		this.dotacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,SfingeBusinessException {
		// Same query as the no-argument form, but the caller chooses the competency.
		return this.dotacaoBO.getListDotacaoPorCompetencia(competencia);
	}

}
