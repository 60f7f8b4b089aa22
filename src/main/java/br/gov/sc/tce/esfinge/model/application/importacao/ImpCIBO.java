/*
 * Runs an import on its own thread for one session ID and identificadorUnidadeGestora. importar
 * builds an ImpExpFactoryCIBO from the session, that identifier and getCompetenciaLiberada(), and
 * stores the user; run then hands that factory to the inherited ImportacaoBO.importar. importar
 * must therefore be called before the object goes to a Thread, or run passes a null factory.
 */
package br.gov.sc.tce.esfinge.model.application.importacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.core.ImportacaoBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpFactoryCIBO;

public class ImpCIBO extends ImportacaoBO implements Runnable{
	private ImpExpFactoryBO fabrica;
	
    public ImpCIBO (String sessionID, int identificadorUnidadeGestora){
        super (sessionID, identificadorUnidadeGestora);
    }
	
	public void importar (String caminhoArquivos, String usuario) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException{
		fabrica = new ImpExpFactoryCIBO (super.getSessionID(), 
					  					 super.getIdentificadorUnidadeGestora(), 
					  					 super.getInstanceCompetencia().getCompetenciaLiberada());
		this.usuario = usuario;
	}
	

	public void run() {
		try {
			// Checked failures are only printed as a stack trace, so nothing reaches the thread
			// that started the import.
			super.importar(fabrica);
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
		}		
	}		
}
