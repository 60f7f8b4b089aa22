/*
 * Um passo de atualizacao do banco nao pode ser aplicado porque falta um dado de que ele depende
 * (por exemplo, nenhuma unidade gestora instalada para dizer a esfera). DBVersionControlMain
 * desfaz o passo, registra o erro e segue para o proximo.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases.exception;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

public class DBVersionReleaseException extends SfingeBusinessException {

	private static final long serialVersionUID = 1L;

	public DBVersionReleaseException(long errorCode) {
		super(errorCode);
	}

}
