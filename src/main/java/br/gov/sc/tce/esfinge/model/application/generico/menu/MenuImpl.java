/*
 * Answers remote requests about whether a given menu item should be shown. process reads the
 * function code and the managing-unit id from the Entrada, routes each known code to one MenuBO
 * check and wraps the boolean in a RetornoOKMenu. Some codes pass the check through as it is and
 * others negate it, so one check can drive two items that are never shown together. A MenuBO is
 * built for each request from its own session and unit, and an unknown code ends in a
 * SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.generico.menu;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKMenu;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class MenuImpl extends SfingeManager implements IRemoteManager
{
	private static final long serialVersionUID = -2525219256720459705L;
	
	public MenuImpl() throws RemoteException 
	{
		super("MenuManager");
	}

	/**
	 * Every recognized code returns a RetornoOKMenu, passed back as the RetornoOK the interface
	 * declares; nothing else is ever returned.
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{
		// A null function makes the first equals call throw NullPointerException; codes are
		// matched exactly and case-sensitively, in the order of the branches below.
		String function = entrada.getFunction();
		// Passed with the session ID to the MenuBO built for this request.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		
		if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_RELATORIO_GESTAO_FISCAL"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			// Each branch has the same shape: build a MenuBO, call one check, store its
			// boolean in a new RetornoOKMenu and return at once, so at most one check runs per
			// request.
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuRelatorioGestaoFiscal());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_COMPONENTE_FISCAL"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuComponenteFiscal());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_PARA_TIPO_ESFERA_MUNICIPAL"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuParaTipoEsferaNaoMunicipal());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_TRANSMISSAO_PARA_EMPRESA"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuTransmissaoParaEmpresa());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_EXONERACAO"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuExoneracao());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_DEMISSAO"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuDemissao());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_DISPENSA"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuDispensa());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_DESLIGAMENTO"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuDesligamento());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_APLICACAO_FINANCEIRA"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuAplicacaoFinanceira());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_CONTABIL_2007"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuContabil2007());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_CONTABIL_2008"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			// Negates the same check the 2007 branch passes through, so one result shows exactly
			// one of the two contabil items: true from exibeMenuContabil2007 shows the 2007 item
			// and hides this one.
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuContabil2007());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_RESTOS_A_PAGAR_CONTABIL_2010"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuContabil2010());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_RESTOS_A_PAGAR_2008"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeRestosAPagarAnteriores());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_RESTOS_A_PAGAR_2010"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeRestosAPagar2010());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_RESPONSAVEL_2009"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeResponsavel());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_CONTA_BANCARIA_2009"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeContaBancaria2009());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_RESTOS_A_PAGAR_CONTA_BANCARIA_2010"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeContaBancaria2010());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_RECEITA_ARREC_2009"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeReceitaArrecadada());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_MOVIMENTO_CONTABIL_PU"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuMovimentoContabilPU());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_LCTO_CONTABIL_PU"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuLctoContabil());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_QUADRO_VAGAS"))
		{
			// Codes need not share the SUB_VERIFICA_EXIBICAO_ prefix; only the exact string
			// matters when adding or renaming a branch.
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuQuadroVagas());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_INIDONEIDADE"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuInidoneidade());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_APAGAR_COMPETENCIAS_ANTERIORES"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuApagarCompetenciasAnteriores());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_PRESTACAO_CONTAS_2014"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibePrestacaoContasRecursoAntecipado());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_PRESTACAO_CONTAS_TCE"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenuPrestacaoContasTCE());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2011"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			// Negated here but passed through unchanged for SUB_EXIBIR_MENU_2011, so for the same
			// check result those two codes always give opposite answers.
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2011());
			return retorno;
		}
		else if(function.equals("SUB_EXIBIR_MENU_2011"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2011());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2012"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			// As with the 2011 code, visibility is the inverse of the check, so true from
			// exibeMenu2012 hides the item.
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2012());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2015_RC_EO"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			// The item is shown only when isWebService reports false.
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).isWebService());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2015_AP"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2015());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2016_RESP"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2016());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2017_ATOS_PESS"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			// Both 2017 codes negate exibeMenu2017, so the ATOS_PESS and GEST_FISCAL items always
			// share one answer.
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2017());
			return retorno;
		}
		else if(function.equals("SUB_VERIFICA_EXIBICAO_MENU_2017_GEST_FISCAL"))
		{
			RetornoOKMenu retorno = new RetornoOKMenu();
			retorno.setShowMenuItem(!getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).exibeMenu2017());
			return retorno;
		}

		//Lança exceção sem identificador de função.
		else
		{
			// Reached for any code not listed above, including an empty string; no MenuBO is
			// created on this path.
			throw new SfingeApplicationException(1303L);
		}
	}
	
	/**
	 * Creates a MenuBO for the given session ID and unit id on every call, so each request is
	 * answered with its own caller's session and unit.
	 */
	private MenuBO getNewInstanceBO(String sessionID, int id)
	{
		return new MenuBO(sessionID, id);
	}
}
