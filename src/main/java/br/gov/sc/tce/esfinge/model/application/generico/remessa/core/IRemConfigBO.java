/*
 * The submission (remessa) side of a file handler: the rules checked on each record and on the
 * whole set before the file goes to the court, and the records of a given competência. Broken
 * rules are added to lstErro as SfingeBusinessException (error type 0 blocks, 1 warns).
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.List;

public interface IRemConfigBO {

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException;

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException;

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException;
}
