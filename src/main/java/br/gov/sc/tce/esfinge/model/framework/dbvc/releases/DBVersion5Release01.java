/*
 * Patches the database for release 5.01. executePatch first makes one EspecificacaoFonteRecurso
 * insert, inside its own try block, that depends on getEsferaUnidadeGestora. It then always
 * registers interface 28036, links that interface to five application types in moduloaplicacao,
 * and adds five NaturezaArquivoTexto rows. Only the first step is guarded, so an exception from
 * any later call leaves executePatch and reaches the caller.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion5Release01 extends DBVersionControlBO {

	public static final String VERSAO = "5.01";

	public DBVersion5Release01(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		try {
			// The insert below runs only when this returns 1. If getEsferaUnidadeGestora itself
			// throws, the catch prints the trace and the rest of the patch still runs.
			int codigoTipoEsfera = super.getEsferaUnidadeGestora();
			if (codigoTipoEsfera == 1) {
				getDBVersionControlDAO().executeQueryNoSQLException("insert into EspecificacaoFonteRecurso values (158,32,'Recursos Federais/Ministério da Integração Nacional/Desastres','2008-01-01 ','2050-12-31');");
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// The moduloaplicacao rows below refer to 28036 through IDENTIFICADORINTERFACE, so this
		// row is written before them.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO INTERFACE (IDENTIFICADOR, NOMEINTERFACE, DESCRICAOINTERFACE, PAGINAINTERFACE, INTERFACEPAI, ORDEMINTERFACE, TIPOINTERFACE, DESCRICAOVALIDACAO, IDENTIFICADORSISTEMA, INDICATIVOADMINISTRATIVO)  VALUES (28036, 'INSCRICAO_RESTOS_OUTRA_UG', 'INSCRICAO_RESTOS_OUTRA_UG', 'br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores.FrmInscricaoRestosAnteriores',  280, 8, 4, 'VERIFICA_EXIBICAO_MENU_CONTA_BANCARIA_2009', 3,	false);");
		// Each row pairs its own identifier with interface 28036 and one application type. The
		// identifiers do not follow type order: for example, 11068 goes with type 4 and 11066 with
		// type 7.
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11064, 28036, 1);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11065, 28036, 2);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11068, 28036, 4);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11066, 28036, 7);");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into moduloaplicacao (IDENTIFICADOR, IDENTIFICADORINTERFACE, IDENTIFICADORTIPOAPLICACAO) values(11067, 28036, 8);");

		// These are positional inserts with no column list, so the values must follow the table's
		// column order. The first two values differ in rows 13 and 14 (13 and 8, 14 and 9) but are
		// equal in rows 10 to 12.
		getDBVersionControlDAO().executeQueryNoSQLException("insert into NaturezaArquivoTexto values (13,  8,'Texto de Edital de Licitação','2009-01-01','2050-12-29');");					
		getDBVersionControlDAO().executeQueryNoSQLException("insert into NaturezaArquivoTexto values (14,  9,'Texto de Contrato ou aditivo ao contrato','2009-01-01','2050-12-29');");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into NaturezaArquivoTexto values (10, 10,'Texto de Convênio ou aditivo ao convênio','2009-01-01','2050-12-29');");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into NaturezaArquivoTexto values (11, 11,'Texto do Ato de Dispensa de Licitação','2009-01-01','2050-12-29');");
		getDBVersionControlDAO().executeQueryNoSQLException("insert into NaturezaArquivoTexto values (12, 12,'Texto do Ato de Inexigibilidade de Licitação','2009-01-01','2050-12-29');");
        
	}
}
