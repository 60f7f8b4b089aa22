/*
 * Reports through the controller as the reports menu and the log and statement screens send them
 * (RelatorioManager / SUB_VISUALIZAR_RELATORIO_GENERICO → RelatorioGenericoBO → the report BO →
 * the compiled template), filled from the test data of competência 200503, and the checks that keep
 * a report from running or from being offered. Each import, export or remessa clears the unit's
 * earlier log of its kind, so the log tests write their own rows just before they read them.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Assert;
import org.junit.Test;

public class RelatorioTest extends ServerTestCase {

	private static final String PACOTE = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.";

	/** The texts of a filled report, page after page, in print order. */
	private static List textos(String command, String boClass, String competencia, String ano) throws Exception {
		RetornoOKRelatorio retorno = (RetornoOKRelatorio) ok(command, new Object[] {"boClass", PACOTE + boClass,
				"competencia", competencia, "ano", ano});
		JasperPrint print = retorno.getJasperPrint();
		Assert.assertNotNull(boClass + " filled no report", print);
		Assert.assertFalse(print.getPages().isEmpty());
		List textos = new ArrayList();
		for (Iterator p = print.getPages().iterator(); p.hasNext();) {
			for (Iterator e = ((JRPrintPage) p.next()).getElements().iterator(); e.hasNext();) {
				JRPrintElement element = (JRPrintElement) e.next();
				if (element instanceof JRPrintText) {
					textos.add(((JRPrintText) element).getText());
				}
			}
		}
		return textos;
	}

	/** The import log (tipoLog 0) and remessa log (tipoLog 3) rows the log reports print. */
	private static void logs() throws Exception {
		Connection c = connection();
		try {
			Statement st = c.createStatement();
			st.executeUpdate("DELETE FROM LOG WHERE IDENTIFICADOR BETWEEN 91301 AND 91303");
			st.executeUpdate("INSERT INTO LOG VALUES(91301,'PROGRAMA 0001',1,200503,'2005-06-10 10:00:00.0',"
					+ "'Relatorio: programa sem acao',1,0,0,'admin','PROGRAMA.TXT',7,NULL,NULL)");
			st.executeUpdate("INSERT INTO LOG VALUES(91302,'',1,200503,'2005-06-10 11:00:00.0',"
					+ "'Relatorio: falta o arquivo de dotacao',1,0,3,'admin','DOTACAO.TXT',NULL,NULL,NULL)");
			st.executeUpdate("INSERT INTO LOG VALUES(91303,'',1,200503,'2005-06-10 11:00:00.0',"
					+ "'Relatorio: meta fiscal sem valor',1,1,3,'admin','METAFISCAL.TXT',NULL,NULL,NULL)");
		} finally {
			c.close();
		}
	}

	@Test
	public void menuFillsTheImportLog() throws Exception {
		logs();
		List textos = textos("VISUALIZAR_RELATORIO", "RelatorioImportacaoBO", "03", "2005");
		Assert.assertTrue(textos.toString(), textos.contains("Importação"));
		int i = textos.indexOf("PROGRAMA.TXT");
		Assert.assertTrue(textos.toString(), i >= 0);
		Assert.assertEquals("PROGRAMA 0001", textos.get(i + 1));
		Assert.assertEquals("7", textos.get(i + 2));
		Assert.assertEquals("Relatorio: programa sem acao", textos.get(i + 3));
		Assert.assertFalse(textos.contains("Relatorio: falta o arquivo de dotacao"));
	}

	@Test
	public void logScreenPrintsOnlyTheBlockingRemessaMessages() throws Exception {
		logs();
		List textos = textos("VISUALIZAR_RELATORIO_GENERICO", "RelatorioRemessaImpeditivoBO", "03", "2005");
		int i = textos.indexOf("Impeditivo");
		Assert.assertTrue(textos.toString(), i >= 0);
		Assert.assertEquals("DOTACAO", textos.get(i + 1));
		Assert.assertEquals("Relatorio: falta o arquivo de dotacao", textos.get(i + 2));
		Assert.assertFalse(textos.contains("Relatorio: meta fiscal sem valor"));
	}

	@Test
	public void statementCountsTheRecordsOfEachTable() throws Exception {
		List textos = textos("VISUALIZAR_RELATORIO_EXTRATO", "RelatorioResumoRemessaBO", "03", "2005");
		int i = textos.indexOf("PASSIVOCONTINGENTE");
		Assert.assertTrue(textos.toString(), i >= 0);
		Assert.assertEquals("2", textos.get(i + 1));
		Assert.assertTrue(textos.get(i + 2).toString(), textos.get(i + 2).toString().matches("1.234,75|1,234.75"));
	}

	@Test
	public void periodYearAndClassAreChecked() throws Exception {
		Object[] bimestre7 = {"boClass", PACOTE + "RelatorioImportacaoBO", "competencia", "7", "ano", "2005"};
		Assert.assertEquals(6900L, refused("VISUALIZAR_RELATORIO", bimestre7));
		Object[] ano19 = {"boClass", PACOTE + "RelatorioImportacaoBO", "competencia", "03", "ano", "19"};
		Assert.assertEquals(6901L, refused("VISUALIZAR_RELATORIO", ano19));
		Object[] semClasse = {"boClass", PACOTE + "RelatorioInexistenteBO", "competencia", "03", "ano", "2005"};
		Assert.assertEquals(6902L, refused("VISUALIZAR_RELATORIO", semClasse));
		Object[] naoRelatorio = {"boClass", PACOTE + "RelatorioGenericoBO", "competencia", "03", "ano", "2005"};
		Assert.assertEquals(6903L, refused("VISUALIZAR_RELATORIO", naoRelatorio));
	}

	@Test
	public void stateReportsAreNotOfferedToAMunicipalUnit() throws Exception {
		String[] validacoes = {"VALIDA_RELATORIO_PATRIMONIO_LIQUIDO", "VALIDA_RELATORIO_PERCENTUAL_PARTICIPACAO_PODERES",
				"VALIDA_RELATORIO_NOTA_LIBERA_CRED_ORC", "VALIDA_RELATORIO_NOTA_ANULA_LIBERA_CRED_ORC"};
		for (int i = 0; i < validacoes.length; i++) {
			br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio retorno =
					(br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio) ok(validacoes[i], null);
			Assert.assertFalse(validacoes[i], retorno.isExibeRelatorio());
		}
	}

	/**
	 * The import log of a bimester the base has no competência for cannot be filled; that is an
	 * error, not an empty report.
	 */
	@Test
	public void reportThatCannotBeFilledIsAnError() throws Exception {
		Object[] semCompetencia = {"boClass", PACOTE + "RelatorioImportacaoBO", "competencia", "01", "ano", "2030"};
		Assert.assertEquals(6902L, refused("VISUALIZAR_RELATORIO", semCompetencia));
	}
}
