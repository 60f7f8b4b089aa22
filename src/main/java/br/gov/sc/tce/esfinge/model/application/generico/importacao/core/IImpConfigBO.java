/*
 * The import side of a file handler (one per text file): how a line is read into named values,
 * how the values become a bean and how the bean is checked and saved. ImportacaoBO calls, per
 * file, iniciar, then per line lerLinha, getIdentificacao, gerarBean, verificarRegraNegocioImp,
 * verificarChaveUnica and incluir, and finalizar at the end.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.core;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

public interface IImpConfigBO {

	public void iniciar() throws ImpExpException;

	public String getNomeArquivoIntermediario();

	/**
	 * Valores da linha por nome de campo; os erros de formato vão para lstErro.
	 */
	public Map lerLinha(String linha, List lstErro);

	/**
	 * Valores dos campos de chave da linha, para o log.
	 */
	public String getIdentificacao(String linha);

	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException;

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
			SfingeApplicationException;

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException;

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException;

	public void finalizar() throws ImpExpException;
}
