/*
 * Um passo da cadeia de versoes do banco (ver DBVersionControlMain e DBVersionControlFactory):
 * getVersion e a versao que o passo instala, getActualVersion a versao gravada no banco
 * (COMPETENCIA.VERSAO). Quando o passo e o sucessor da versao gravada, executePatch aplica as
 * alteracoes, updateCompetencia grava a nova versao e commitDBVersionControl confirma; em erro,
 * rollbackDBVersionControl desfaz.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public interface IDBVersionControl {

	public String getVersion();

	public String getActualVersion() throws SfingeHibernateException, SfingeBusinessException;

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException;

	public void updateCompetencia() throws SfingeHibernateException, SfingeBusinessException;

	public void commitDBVersionControl() throws SfingeHibernateException, SfingeBusinessException;

	public void rollbackDBVersionControl() throws SfingeHibernateException, SfingeBusinessException;

}
