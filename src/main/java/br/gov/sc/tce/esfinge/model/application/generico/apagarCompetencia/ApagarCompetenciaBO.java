/*
 * Deletes one competence's data for a managing unit from every table that TabelaDAO lists. The
 * tables are walked in decreasing precedence order, and each finished table is reported to an
 * optional progress panel. contaTabelas returns that same ordered list, whose length equals the
 * highest progress value reported. Both DAOs are created on the session ID when first needed and
 * reused for the life of the object. A failure in one table is logged and skipped, and the run
 * continues.
 */
package br.gov.sc.tce.esfinge.model.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.PainelProgresso;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Tabela;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.tabela.TabelaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao.IApagarVoltaCompetencia;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class ApagarCompetenciaBO extends SfingeBusinessBO implements IApagarVoltaCompetencia{

	private TabelaDAO tabelaDAO = null;
	private ApagarCompetenciaDAO apagarCompetenciaDAO = null;
	private int progresso = 0;
	private PainelProgresso painelProgresso = null;
	
	private TabelaDAO getInstanceTabelaDAO() throws SfingeApplicationException, SfingeHibernateException{
		if(tabelaDAO == null)
			tabelaDAO = new TabelaDAO(super.getSessionID());
		return this.tabelaDAO;
	}
	
	private ApagarCompetenciaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (apagarCompetenciaDAO == null) {
			apagarCompetenciaDAO = new ApagarCompetenciaDAO(super.getSessionID());	
		}
		return apagarCompetenciaDAO;
	}

	public ApagarCompetenciaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Both Hibernate failure types from the table lookup become application error 1303, and the
	 * original cause is dropped.
	 */
	public List contaTabelas() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			return this.getInstanceTabelaDAO().getListTabelasPrecedenciaDec();
		} catch (HibernateException e1) {
			throw new SfingeApplicationException(1303);
		} catch (SfingeHibernateException e1) {
			throw new SfingeApplicationException(1303);
		}
	}
	
	/**
	 * Apaga os dados da competência em todas as tabelas, na ordem de precedência decrescente
	 * */	
	public void apagarDadosCompetencia(int competenciaAtual, int identificadorUnidadeGestora, Object painel) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {	
		List lstTabelas = null;
		String nomeClasse = null;
		boolean isCommit = true;
		this.tabelaDAO = this.getInstanceTabelaDAO();
		// painel must be a PainelProgresso or null; any other type throws ClassCastException
		// before anything is deleted.
		painelProgresso = (PainelProgresso) painel;
		progresso = 0; 
				
		// Competence 999999 is rejected before any table is read or deleted.
		if (competenciaAtual == 999999) {
			throw new SfingeBusinessException(51256);
		}
		
		try {
			lstTabelas = this.tabelaDAO.getListTabelasPrecedenciaDec();		
		} catch (HibernateException e1) {
			throw new SfingeApplicationException(1303);
		} catch (SfingeHibernateException e1) {
			throw new SfingeApplicationException(1303); 
		}
		
		try {
			if ((lstTabelas != null) && (lstTabelas.size()>0)) {
				// The index drives the progress value: after the third table the panel receives 3,
				// so the last value equals lstTabelas.size().
				for (int j=0; j<lstTabelas.size(); j++) {
					Tabela tabela = (Tabela)lstTabelas.get(j);
					nomeClasse = tabela.getNome();
					System.out.println("Apagando dados da tabela: "+nomeClasse);
					
					try {
						// Each table is handled by its own DAO call, which commits by itself. A
						// failure in one table leaves the earlier deletions committed, and the
						// loop moves on to the next table.
						this.getInstanceDAO().ExcluiPorCompetencia(competenciaAtual, identificadorUnidadeGestora, nomeClasse);	
					} catch (Exception e) {
						System.out.println("ERRO AO APAGAR DA TABELA: "+nomeClasse);
					}
					
                    if (painelProgresso != null) {
                        painelProgresso.atualizaProgresso(j+1);
                    }
					
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1309);
		}
	}
 
}
