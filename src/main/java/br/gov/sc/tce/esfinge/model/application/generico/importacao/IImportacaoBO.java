/*
 * What the import asks of a register's business object once a line has become a bean: whether
 * its key is already taken, and to save it.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;

public interface IImportacaoBO {

	/**
	 * @throws SfingeUniqueKeyException quando já existe um registro com a mesma chave
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException;

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException;
}
