/*
 * Builds the statement of the submission package of one competence and unit: titled as the
 * screen asks ("Resumo do pacote em aberto" when it names no title), with the date of the package
 * generated for that competence, if any (PACOTEGERADO). An
 * ExtratoRemessaBO runs with an ExtratoFactoryUGBO bound to the same session, unit and competence,
 * and the list it produces becomes the row source. RelatorioGenerator then fills the
 * "RelatorioExtratoRemessa" template from that list and the header parameters. geraRelatorio wraps
 * the resulting print, or null, in a RetornoOKRelatorio.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.model.application.generico.pacoteGerado.PacoteGeradoBO;
import br.gov.sc.tce.esfinge.model.application.generico.relatorio.extratoRemessa.ExtratoFactoryUGBO;
import br.gov.sc.tce.esfinge.model.application.generico.relatorio.extratoRemessa.ExtratoRemessaBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatorioGenerator;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatrioException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioResumoRemessaBO extends SfingeBusinessBO implements IGeradorRelatorio {

	
	/**
	 * Construtor da classe
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public RelatorioResumoRemessaBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	public RetornoOKRelatorio geraRelatorio(long competencia) {

		// Carries the fixed code 6904 and the print from getRelatorio, which is null on failure;
		// RelatorioGenericoBO reports a null print as 6902.
		return new RetornoOKRelatorio(6904L,
				getRelatorio(competencia));

	}

	
	/**
	 * Retorna um JasperPrint do relatorio = o master do pacote de remessa
	 * @param competencia
	 * @return
	 */
	public JasperPrint getRelatorio(long competencia) {
		
		// The cast to int requires the competence to fit in an int.
		ExtratoFactoryUGBO extratoFactoryUGBO = new ExtratoFactoryUGBO(super.getSessionID(),super.getIdentificadorUnidadeGestora(), (int) competencia);

		ExtratoRemessaBO extratoRemessaBO = new ExtratoRemessaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		
		List listaExtrato = new ArrayList();

		// executa must run before getListaExtrato, which returns the list it built; the empty
		// ArrayList assigned above is replaced.
		// executa throws when its DAO cannot be opened; null is then reported as 6902.
		try {
			extratoRemessaBO.executa(extratoFactoryUGBO, competencia);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
		
		listaExtrato = extratoRemessaBO.getListaExtrato();

		Map parameters = new HashMap();

		String dataHoraAtual = Util.formataDataHora(new Date());
		String comp = Long.toString(competencia);
		parameters.put("ReportTitle", super.getTitulo() != null ? super.getTitulo() : "Resumo do pacote em aberto");
		parameters.put("DataHoraAtual",  dataHoraAtual.substring(0, 10) + "  -"
				                       + dataHoraAtual.substring(10, 16));
		// YYYYMM digits become "MM/YYYY", without the leading space the remessa reports add; fewer
		// than six digits make substring throw.
		parameters.put("competenciaEscolhida", comp.substring(4, 6) + "/"
                + comp.substring(0, 4));
		parameters.put("dataPacote", Util.formataDataDDMMAAAA(new PacoteGeradoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getDataPacoteGerado(competencia)));

		// Built without a template folder argument, unlike the remessa report BOs.
		RelatorioGenerator rGen = new RelatorioGenerator(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		try {
			// Any RelatrioException is logged and null is returned.
			return rGen.gerarRelatorio("RelatorioExtratoRemessa",parameters, listaExtrato);
		} catch (RelatrioException e) {
			e.printStackTrace();
			return null;
		}
	}

}
