/*
 * Catalogue of the text files of an import, export or remessa. A subclass registers each file in
 * its constructor with add: a number that also gives the order in which the files are handled
 * (a file is imported after the files it depends on), the file name, the handler class (an
 * ImpExpConfigBO with a (String sessionID, int identificadorUnidadeGestora) constructor), the
 * two-month periods of the year in which the file is sent (addBimestre) and the application types
 * that send it (addTipoAplicacao). The get methods give new, not yet started handlers for the
 * files that apply to the unit's application type and to the period's two-month number.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public abstract class ImpExpFactoryBO extends SfingeBusinessBO {

	/** Erro ao criar o tratador de um arquivo: ${1} = arquivo. */
	public static final long MSG_ERRO_TRATADOR = 50008L;

	private static final int NUMERO_BIMESTRES = 6;

	/**
	 * Arquivos registrados (Arquivo), na ordem do registro.
	 */
	private List lstArquivo = new ArrayList();

	public ImpExpFactoryBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	protected void add(int numero, String nomeArquivo, Class classe, boolean[] bimestres, int[] tiposAplicacao) {
		lstArquivo.add(new Arquivo(numero, nomeArquivo, classe, bimestres, tiposAplicacao));
	}

	/**
	 * O mesmo valor para os seis bimestres.
	 */
	protected boolean[] addBimestre(boolean todos) {
		boolean[] bimestres = new boolean[NUMERO_BIMESTRES];
		for (int i = 0; i < bimestres.length; i++) {
			bimestres[i] = todos;
		}
		return bimestres;
	}

	protected boolean[] addBimestre(boolean primeiro, boolean segundo, boolean terceiro, boolean quarto,
			boolean quinto, boolean sexto) {
		return new boolean[] { primeiro, segundo, terceiro, quarto, quinto, sexto };
	}

	/**
	 * Tipos de aplicação separados por vírgula, por exemplo "5,6,20".
	 */
	protected int[] addTipoAplicacao(String tipos) {
		StringTokenizer tokenizer = new StringTokenizer(tipos, ",");
		int[] tiposAplicacao = new int[tokenizer.countTokens()];
		for (int i = 0; i < tiposAplicacao.length; i++) {
			tiposAplicacao[i] = Integer.parseInt(tokenizer.nextToken().trim());
		}
		return tiposAplicacao;
	}

	/**
	 * Tratadores dos arquivos da competência liberada, na ordem dos números.
	 */
	public List getExportacaoBO() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getExportacaoBO(super.getInstanceCompetencia().getCompetenciaLiberada());
	}

	/**
	 * Tratadores dos arquivos da competência informada (yyyyBB), na ordem dos números.
	 */
	public List getExportacaoBO(int competencia) throws SfingeApplicationException {
		List lstTratador = new ArrayList();
		for (Iterator it = getArquivos(competencia).iterator(); it.hasNext();) {
			lstTratador.add(((Precedencia) it.next()).getImportacaoConfigBO());
		}
		return lstTratador;
	}

	/**
	 * Arquivos da competência liberada, em ordem de precedência, cada um com seu tratador.
	 */
	public List getImportacaoBO() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		return getArquivos(super.getInstanceCompetencia().getCompetenciaLiberada());
	}

	private List getArquivos(int competencia) throws SfingeApplicationException {
		int tipoAplicacao = new TipoAplicacao(super.getUnidadeGestora()).getTipoAplicacao();
		int bimestre = competencia % 100;
		List lstPrecedencia = new ArrayList();
		for (Iterator it = lstArquivo.iterator(); it.hasNext();) {
			Arquivo arquivo = (Arquivo) it.next();
			if (arquivo.isEnviado(bimestre, tipoAplicacao)) {
				ImpExpConfigBO tratador = arquivo.criarTratador(super.getSessionID(), super.getIdentificadorUnidadeGestora());
				Precedencia precedencia = new Precedencia(arquivo.numero, arquivo.nomeArquivo);
				precedencia.setImportacaoConfigBO(tratador);
				if (tratador instanceof IRemConfigBO) {
					precedencia.setRemessaConfigBO((IRemConfigBO) tratador);
				}
				lstPrecedencia.add(precedencia);
			}
		}
		Collections.sort(lstPrecedencia);
		return lstPrecedencia;
	}

	private static class Arquivo {
		int numero;
		String nomeArquivo;
		Class classe;
		boolean[] bimestres;
		int[] tiposAplicacao;

		Arquivo(int numero, String nomeArquivo, Class classe, boolean[] bimestres, int[] tiposAplicacao) {
			this.numero = numero;
			this.nomeArquivo = nomeArquivo;
			this.classe = classe;
			this.bimestres = bimestres;
			this.tiposAplicacao = tiposAplicacao;
		}

		boolean isEnviado(int bimestre, int tipoAplicacao) {
			if (bimestre < 1 || bimestre > bimestres.length || !bimestres[bimestre - 1]) {
				return false;
			}
			for (int i = 0; i < tiposAplicacao.length; i++) {
				if (tiposAplicacao[i] == tipoAplicacao) {
					return true;
				}
			}
			return false;
		}

		ImpExpConfigBO criarTratador(String sessionID, int identificadorUnidadeGestora)
				throws SfingeApplicationException {
			try {
				Constructor construtor = classe.getConstructor(new Class[] { String.class, int.class });
				return (ImpExpConfigBO) construtor.newInstance(new Object[] { sessionID,
						new Integer(identificadorUnidadeGestora) });
			} catch (Exception e) {
				throw new SfingeApplicationException(MSG_ERRO_TRATADOR, new String[] { nomeArquivo }, e);
			}
		}
	}
}
