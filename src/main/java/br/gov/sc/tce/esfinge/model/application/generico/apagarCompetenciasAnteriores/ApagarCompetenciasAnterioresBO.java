/*
 * Deletes old monthly data for one management unit. The cutoff is January of the year before the
 * released competence. Table names come from TabelaDAO, and each table is purged in turn through
 * ApagarCompetenciasAnterioresDAO. Both DAOs are created lazily from the session ID and kept for
 * the life of this object. A failure on one table is logged and the loop moves on to the next
 * table.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.PainelProgresso;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.tabela.TabelaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao.IApagarVoltaCompetenciasAnteriores;

import java.util.List;

public class ApagarCompetenciasAnterioresBO extends SfingeBusinessBO implements IApagarVoltaCompetenciasAnteriores  {

	private TabelaDAO tabelaDAO = null;
	private ApagarCompetenciasAnterioresDAO apagarCompetenciasAnterioresDAO = null;
	private int progresso = 0;
	private PainelProgresso painelProgresso = null;

	/**
	 * Created on first use and then reused, bound to the session ID given at construction.
	 */
	private TabelaDAO getInstanceTabelaDAO() throws SfingeApplicationException, SfingeHibernateException{
		if (this.tabelaDAO == null){
			this.tabelaDAO = new TabelaDAO(super.getSessionID());
		}
		return this.tabelaDAO;
	}
	
	/**
	 * Same lazy pattern: one deletion DAO serves every table in a single purge run.
	 */
	private ApagarCompetenciasAnterioresDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException{
		if (this.apagarCompetenciasAnterioresDAO == null){
			this.apagarCompetenciasAnterioresDAO = new ApagarCompetenciasAnterioresDAO(super.getSessionID());
		}
		return this.apagarCompetenciasAnterioresDAO;
	}

	
	public ApagarCompetenciasAnterioresBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	
	/**
	 * The cutoff is the released competence's year minus one, followed by "01". A released year of
	 * 2010 gives 2009, then "200901", then 200901, so rows with competencia below 200901 are
	 * removed for the given unit.
	 */
	public void apagarDadosCompetenciasAnteriores(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException,SfingeBusinessException{
		
		List lstTabelas = null;
		String nomeClasse = null;
		
		this.tabelaDAO = this.getInstanceTabelaDAO();
		this.progresso = 0;
		
		// Data older than January of the year before the released competence is removed
		long AnoExclusao = this.getInstanceCompetencia().getCompetenciaLiberado().getAnoCompetencia() - 1;
		// Appending "01" gives a six-digit year-month number, so every month of the previous year
		// survives the later "competencia <" comparison.
		String competExclusao = String.valueOf(AnoExclusao) + "01";
		long competenciaExclusao = Long.parseLong(competExclusao);
		
		// Each entry is cast to String below and used directly as the table name in the DELETE.
		lstTabelas = this.tabelaDAO.getListTabelasApagarCompAnteriores();
		
		try {
			// A null or empty list deletes nothing, and the method returns normally.
			if((lstTabelas != null) && (lstTabelas.size() > 0)){
				for (int j = 0; j < lstTabelas.size(); j++) {
					nomeClasse = (String) lstTabelas.get(j);
					System.out.println("Apagando dados da tabela: " + nomeClasse);
					// The inner catch confines a failure to its own table. Tables already
					// processed stay deleted, because the DAO commits after every table.
					try{						
						this.getInstanceDAO().ExcluiCompetenciasAnteriores(identificadorUnidadeGestora, competenciaExclusao, nomeClasse);
					}catch(Exception e){
						System.out.println("ERRO AO APAGAR A TABELA: " + nomeClasse);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new SfingeApplicationException(1309L);
		}
		
	}

}
