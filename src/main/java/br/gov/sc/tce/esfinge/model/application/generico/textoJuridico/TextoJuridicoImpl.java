/*
 * Server entry point of the legal-text screens (FrmTextoLegalPri, FrmCadTextoJuridico). Each
 * request gets a new TextoJuridicoBO bound to its session and unidade gestora; writes answer with a
 * RetornoOKTextoJuridico carrying the saved text, lists with a ListTableRetornoOK. An unknown
 * function ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.RetornoOKTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Each process call picks its branch by comparing the request's function name exactly, so a name
 * differing in case or spacing falls through to the 1305 error; the class holds no BO field, so
 * nothing is carried from one request to the next.
 */
public class TextoJuridicoImpl extends SfingeManager implements IRemoteManager {

	public TextoJuridicoImpl() throws RemoteException {
		super("TextoJuridicoManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		// The unit comes from the request and is handed to the BO, which passes it to every DAO
		// query and write, so records of other units are neither read nor changed.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_TEXTOJURIDICO")) {
			TextoJuridico textoJuridico = (TextoJuridico) entrada.getParameterObject("textoJuridico");
			RetornoOKTextoJuridico retorno = new RetornoOKTextoJuridico(TextoJuridico.MSG_TEXTO_JURIDICO_CADASTRADO_SUCESSO);
			// incluirTextoJuridico commits and closes its session before returning the same object
			// it was given, so the reply carries the sent text; a legislation number already used
			// by another text of that type arrives as SfingeBusinessException 1412 instead of a
			// reply.
			retorno.setTextoJuridico(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirTextoJuridico(textoJuridico));
			return retorno;
		} else if (function.equals("SUB_ALTERAR_TEXTOJURIDICO")) {
			TextoJuridico textoJuridico = (TextoJuridico) entrada.getParameterObject("textoJuridico");
			RetornoOKTextoJuridico retorno = new RetornoOKTextoJuridico(TextoJuridico.MSG_TEXTO_JURIDICO_ALTERADO_SUCESSO);
			retorno.setTextoJuridico(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarTextoJuridico(textoJuridico));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_TEXTOJURIDICO")) {
			TextoJuridico textoJuridico = (TextoJuridico) entrada.getParameterObject("textoJuridico");
			RetornoOKTextoJuridico retorno = new RetornoOKTextoJuridico(TextoJuridico.MSG_TEXTO_JURIDICO_EXCLUIDO_SUCESSO);
			// excluirTextoJuridico returns the text it received, not the row it read and removed,
			// so the reply holds only what the screen sent.
			retorno.setTextoJuridico(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirTextoJuridico(textoJuridico));
			return retorno;
		} else if (function.equals("SUB_MAP_RELACIONAMENTO_TEXTOJURIDICO")) {
			// The screen sends the text under "TextoJuridico" (capital T) for this function.
			TextoJuridico textoJuridico = (TextoJuridico) entrada.getParameterObject("TextoJuridico");
			// The reply is built with code 5 and echoes the sent text; when that text is null,
			// countRelacionamentos takes id 0, so both counts are queried for id 0.
			RetornoOKTextoJuridico retorno = new RetornoOKTextoJuridico(5L);
			retorno.setTextoJuridico(textoJuridico);
			retorno.setRelacionamentoTextoJuridico(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.countRelacionamentos(textoJuridico));
			return retorno;
		} else if (function.equals("SUB_PRI_LIST_TEXTOJURIDICO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// getPriTextoLegal closes the Hibernate session in a finally block, so the session is
			// released even when the query fails.
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getPriTextoLegal());
			return retorno;
		} else if (function.equals("SUB_LIST_ARQUIVO_TEXTO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The text id is read as a long and the files are filtered by both that id and this
			// unit.
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListArquivoTexto(entrada.getParameterLong("idTextoJuridico")));
			return retorno;
		} else if (function.equals("SUB_LIST_TEXTOJURIDICO_ORCAMENTO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// numCompetencia is passed through unchanged; the BO adds the unit's type code, read
			// from the unit record, before querying.
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getNumLegislOrcamento(entrada.getParameterLong("numCompetencia")));
			return retorno;
		} else {
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * A fresh BO per call means its lazily built DAOs are never reused across requests.
	 */
	private TextoJuridicoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new TextoJuridicoBO(sessionID, identificadorUnidadeGestora);
	}
}
