/*
 * Holds in memory the rows of one basic table valid in one competence, keyed by their code, so an
 * import can resolve a code per file line without a query each time. The rows are read once, when
 * the object is built; a row absent from the table or not valid in the competence gives null.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.cache;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TabelaBasicaCacheBO extends SfingeBO {

	/**
	 * Registros da tabela, da chave do código (TabelaBasicaKey) para o registro.
	 */
	private HashMap cache = new HashMap();

	/**
	 * Carrega os registros da classe válidos durante a competência.
	 * 
	 * @param sessionID
	 * @param clazz
	 *            classe da tabela básica (subclasse de TabelaBasica)
	 * @param competencia
	 *            número da competência (aaaaBB)
	 */
	public TabelaBasicaCacheBO(String sessionID, Class clazz, int competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		super(sessionID);
		FrameworkCompetencia frwCompetencia = new FrameworkCompetencia(competencia);
		List lista = new TabelaBasicaDAO(sessionID).getAvailableValores(clazz, frwCompetencia.getInicioCompetencia(),
				frwCompetencia.getFinalCompetencia());
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			TabelaBasica tabelaBasica = (TabelaBasica) iter.next();
			cache.put(new TabelaBasicaKey(tabelaBasica.getCodigo()).getKey(), tabelaBasica);
		}
	}

	/**
	 * Retorna o registro de código informado, ou null.
	 * 
	 * @param codigo
	 * @return registro da tabela básica
	 */
	public Object get(int codigo) {
		return cache.get(new TabelaBasicaKey(codigo).getKey());
	}

	/**
	 * Retorna o registro de código informado, ou null.
	 * 
	 * @param codigo
	 * @return registro da tabela básica
	 */
	public Object get(long codigo) {
		return cache.get(new TabelaBasicaKey(codigo).getKey());
	}
}
