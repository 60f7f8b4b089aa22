/*
 * Runs the export of one competence for the managing unit given at construction. It builds an
 * ImpExpFactoryCIBO for that competence and hands it to the inherited ExportacaoBO export routine.
 * The caller's name is stored in the inherited usuario field first. exportarVoltaCompetencia sends
 * the IExpVoltaCompetencia entry point through this same path.
 */
package br.gov.sc.tce.esfinge.model.application.exportacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.exportacao.core.ExportacaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpFactoryCIBO;
import br.gov.sc.tce.esfinge.model.framework.controleCompetencia.exportacao.IExpVoltaCompetencia;

import net.sf.hibernate.HibernateException;

public class ExpCIBO extends ExportacaoBO implements IExpVoltaCompetencia {

	public ExpCIBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Solicita que os dados da competência especificada sejam exportados
	 * @throws SfingeHibernateException 
	 * */
	public void exportar(String usuario, int competencia) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		// The factory is bound to this object's session, its unit and the requested competence,
		// and a new one is built on every call.
		ImpExpFactoryBO fabrica = new ImpExpFactoryCIBO(super.getSessionID(), super.getIdentificadorUnidadeGestora(), competencia);
		// Assigned on every call, so a reused instance carries the name of the most recent caller.
		this.usuario = usuario;
		try {
			super.exportar(fabrica, competencia);
		} catch (HibernateException e) {
			// erros do Hibernate na exportação são repassados ao chamador
			throw new SfingeApplicationException(7L, e);
		}
	}

	public void exportarVoltaCompetencia(String usuario, int competencia) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		this.exportar(usuario, competencia);	
	}

}
