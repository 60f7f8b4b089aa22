/*
 * Looks up the registered text files of the remessa (ARQUIVOTXT) by name.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.arquivoTxt;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.ArquivoTxt;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.HibernateException;

public class ArquivoTxtBO extends SfingeBusinessBO {

	private static final long MSG_ERRO_CONSULTAR = 1303L;

	private ArquivoTxtDAO arquivoTxtDAO = null;

	public ArquivoTxtBO(String sessionID) {
		super(sessionID);
	}

	private ArquivoTxtDAO getInstanceDAO() throws SfingeHibernateException {
		if (arquivoTxtDAO == null) {
			arquivoTxtDAO = new ArquivoTxtDAO(super.getSessionID());
		}
		return arquivoTxtDAO;
	}

	/**
	 * O arquivo de nome informado, ou null se não está registrado.
	 * 
	 * @param obrigatorio
	 *            quando true, um arquivo não registrado é um erro
	 */
	public ArquivoTxt getArquivoTexto(String nomeArquivo, boolean obrigatorio) throws SfingeApplicationException,
			SfingeHibernateException {
		ArquivoTxt arquivoTxt;
		try {
			arquivoTxt = getInstanceDAO().getArquivoTxt(nomeArquivo);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(MSG_ERRO_CONSULTAR, e);
		}
		if (arquivoTxt == null && obrigatorio) {
			throw new SfingeApplicationException(MSG_ERRO_CONSULTAR);
		}
		return arquivoTxt;
	}
}
