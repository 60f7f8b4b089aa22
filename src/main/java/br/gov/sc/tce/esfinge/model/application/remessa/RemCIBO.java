/*
 * Runs the remessa of the managing unit given at construction over the CI file list
 * (RemFactoryCIBO). exportar starts RemessaBO's export on its own thread and returns at once;
 * the screen follows it through RemessaControleArquivo. gerarPacote is inherited.
 */
package br.gov.sc.tce.esfinge.model.application.remessa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.RemessaBO;
import br.gov.sc.tce.esfinge.model.application.impexp.RemFactoryCIBO;

public class RemCIBO extends RemessaBO {

	public RemCIBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Inicia a geração dos arquivos da remessa e a verificação das regras.
	 */
	public void exportar(String usuario) throws SfingeHibernateException, SfingeApplicationException {
		this.usuario = usuario;
		super.exportarThread(new RemFactoryCIBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()));
	}
}
