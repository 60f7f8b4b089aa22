/*
 * Remote dispatcher of the remessa screens. SUB_INICIA_REMESSA and SUB_INICIA_VALIDA_REGRA start
 * the generation of the text files with the rule checks (RemCIBO, on its own thread: the screen
 * polls RemessaControleArquivo and then lists the log); SUB_GERAR_PACOTE builds the package of
 * the checked files and answers the competência in force afterwards; SUB_LISTA_COMPETENCIA_ANTERIORES
 * lists the unit's competências as "BB/AAAA" for the remessa statement. Any other function name
 * ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.remessa;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.RemessaControleArquivo;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOkRemessa;
import br.gov.sc.tce.esfinge.model.application.generico.exportacao.core.ExportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemessaCIImpl extends SfingeManager implements IRemoteManager {

	/** Geração da remessa iniciada. */
	private static final long MSG_REMESSA_INICIADA = 50018L;
	/** Erro ao gerar o pacote (gerarPacote registra a etapa que falhou). */
	private static final long MSG_ERRO_PACOTE = 50019L;

	public RemessaCIImpl() throws RemoteException {
		super("RemessaCIImpl");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();

		if (function.equals("SUB_INICIA_REMESSA") || function.equals("SUB_INICIA_VALIDA_REGRA")) {
			RemessaControleArquivo.getInstance().iniciar();
			getNewInstanceBO(entrada).exportar(entrada.getUser().getNome());
			return new RetornoOK(MSG_REMESSA_INICIADA);
		} else if (function.equals("SUB_GERAR_PACOTE")) {
			long codigo = getNewInstanceBO(entrada).gerarPacote();
			try {
				if (codigo == MSG_ERRO_PACOTE) {
					throw new SfingeBusinessException(MSG_ERRO_PACOTE);
				}
				RetornoOkRemessa retorno = new RetornoOkRemessa(codigo);
				// read in the remessa's own session, where the period advance was made
				retorno.setCompetencia(new CompetenciaBO(getSessionRemessa(entrada), entrada.getIdentificadorUnidadeGestora())
						.getCompetenciaLiberado());
				return retorno;
			} finally {
				HibernateSession.removeSession(getSessionRemessa(entrada));
			}
		} else if (function.equals("SUB_LISTA_COMPETENCIA_ANTERIORES")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstCompetencia = new ArrayList();
			ExportacaoBO exportacaoBO = new ExportacaoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
			for (Iterator it = exportacaoBO.geraLstCompetencia(2003).iterator(); it.hasNext();) {
				String numero = String.valueOf(((ICompetencia) it.next()).getNumeroCompetencia());
				lstCompetencia.add(numero.substring(4, 6) + "/" + numero.substring(0, 4));
			}
			retorno.setListResults(lstCompetencia);
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	/**
	 * A new BO on a fresh remessa session: the session of an earlier run is closed first, so no
	 * record read then is taken from its cache.
	 */
	private RemCIBO getNewInstanceBO(Entrada entrada) {
		HibernateSession.removeSession(getSessionRemessa(entrada));
		return new RemCIBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
	}

	/**
	 * The session RemessaBO works in: the caller's with the "_REMESSA" suffix.
	 */
	private static String getSessionRemessa(Entrada entrada) {
		return entrada.getSessionID() + "_REMESSA";
	}
}
