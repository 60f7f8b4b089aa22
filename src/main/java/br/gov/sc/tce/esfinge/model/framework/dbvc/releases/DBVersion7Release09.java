/*
 * Rebuilds two account families in CONTACONTABILPLANOUNICO: it retires every existing account
 * whose code starts with 21217 or 22247, then inserts a new tree of accounts under those same two
 * prefixes. executePatch sends each statement through the DAO from DBVersionControlBO, one call
 * per statement, and getVersion reports the VERSAO constant for this patch. The only shared state
 * is the table itself. Each INSERT reads the current maximum IDENTIFICADOR to choose its own key,
 * and the UPDATE matches on the same prefixes the inserts use, so the statements must run in the
 * order written.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * Adds no fields of its own. Apart from VERSAO, all state is in DBVersionControlBO, which receives
 * the session ID, or in the database that the patch changes.
 */
public class DBVersion7Release09 extends DBVersionControlBO {
	
	/**
	 * Public and static so the version label can be read without an instance. getVersion returns
	 * this same constant, so changing it here changes both.
	 */
	public static final String VERSAO = "7.09";
	
	/**
	 * Only passes sessionID on to DBVersionControlBO and checks nothing here, so a null or empty
	 * ID reaches the superclass unchanged.
	 */
	public DBVersion7Release09(String sessionID) {
		super(sessionID);
	}

	/**
	 * Returns VERSAO without computing anything, so every instance reports the same label.
	 */
	@Override
	public String getVersion() {
		return VERSAO;
	}

	/**
	 * Runs one UPDATE and then 25 INSERTs, in that order. The UPDATE compares CODIGOCONTA / 10000
	 * with a five-digit prefix. With integer division that keeps the first five digits of a
	 * nine-digit code, so 222470101 / 10000 = 22247. It therefore hits every account in both
	 * families, including the codes inserted below. If it were moved after the inserts, it would
	 * also null the type and set a deactivation date on the new rows. The deactivation date it
	 * writes is the day before the activation date of every new row, so the old and new accounts
	 * do not overlap.
	 */
	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {
		
		//Update para desativar as contas antigas dos precatorios
		this.getDBVersionControlDAO().executeQueryNoSQLException("update CONTACONTABILPLANOUNICO set IDENTIFICADORTIPOCONTACORRENTE = null, DATADESATIVACAO = {d '2010-12-31'}  where CODIGOCONTA / 10000 = 22247 or CODIGOCONTA / 10000 = 21217");

		
		//Superior
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170000" +
																 ",'PRECATORIOS A PAGAR','REGISTRAR O VALOR DOS PRECATORIOS A PAGAR REFERENTE A PESSOAL, FORNECEDORES E TERCEIROS.'" +
																 ",null,null,2,0,{d '2011-01-01'},{d '2050-12-30'});;");
		
		//Filhos
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
				 												 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
				 												 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
				 												 ",DATADESATIVACAO) " +
				 												 "VALUES " +
				 												 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170100" +
				 												 ",'* PESSOAL','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO DE PESSOAL.'" +
				 												 ",10,3,1,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// IDENTIFICADOR comes from the max-plus-one subquery, which sees the row inserted by the
		// previous call. If that row got 500, this one gets 501, so the order of these calls fixes
		// the order of the keys. The two middle digits number the child: 212170100, 212170200 and
		// 212170300 all reduce to 21217 and sit under 212170000.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
				 												 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
				 												 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
				 												 ",DATADESATIVACAO) " +
				 												 "VALUES " +
				 												 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170200" +
				 												 ",'* FORNECEDORES','REGISTRA OS VALORES DE PRECATORIOS  PARA PAGAMENTO DE FORNECEDORES.'" +
				 												 ",10,3,1,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Last child of 212170000. Like its two siblings, it passes 10, 3, 1, 1 for type, system,
		// IDENTIFICADORNATUREZASALDO and INDICATIVOCONTAANALITICA. Parent rows such as 212170000
		// pass null, null, 2, 0 instead, so analytic rows are the only ones that carry a type and
		// a system.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
				 												 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
				 												 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
				 												 ",DATADESATIVACAO) " +
				 												 "VALUES " +
				 												 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170300" +
				 												 ",'* TERCEIROS','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO DE TERCEIROS RELATIVOS A DESAPROPRIACAO" +
				 												 " DE TERRAS E OUTRAS.',10,3,1,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		
		//PRECATORIOS (ANTERIORES 05/05/2000)
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170400" +
																 ",'PRECATORIOS A PAGAR (ANTERIORES 05/05/2000)','REGISTRAR O VALOR DOS PRECATORIOS A PAGAR " +
																 " REFERENTE A PESSOAL, FORNECEDORES E TERCEIROS, ANTERIORES A 05/05/2000.',null,null,2,0" +
																 ",{d '2011-01-01'},{d '2050-12-30'});;");
		
		// First leaf under the group row 212170400 inserted just above. Here the last two digits
		// number the leaf (212170401 to 212170404), while the middle digits stay at 04 to name the
		// group. Unlike the first three children, this leaf and every later one pass 2 in
		// IDENTIFICADORNATUREZASALDO.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170401" +
																 ",'= PESSOAL - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO DE " +
																 "PESSOAL, ATE 05/05/2000.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Second leaf of the 2121704xx group. It uses the same 10, 3, 2, 1 values and the same
		// activation and deactivation dates as its siblings, so a later change to these columns
		// has to be repeated on every sibling.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170402" +
																 ",'= FORNECEDORES - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS  PARA PAGAMENTO " +
																 "DE FORNECEDORES,ATE 05/05/2000.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Third leaf of the 2121704xx group. Its code, 212170403, reduces to 21217 under the
		// UPDATE's division, which is why the UPDATE must already have run.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170403" +
																 ",'= TERCEIROS - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO " +
																 "DE TERCEIROS RELATIVOS A DESAPROPRIACAO DE TERRAS E OUTRAS.',10,3,2,1,{d '2011-01-01'}" +
																 ",{d '2050-12-30'});;");

		// Fourth and last leaf under 212170400. After this call, group 04 has leaves 01 to 04,
		// matching the four leaves that group 05 and the 22247 family receive below.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170404" +
																 ",'= BENEFICIOS - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO" +
																 " DE BENEFICIOS RELATIVOS A 05/05/2000.(BENEFICIOS PREVIDENCIARIOS)',10,3,2,1,{d '2011-01-01'}" +
																 ",{d '2050-12-30'});;");
		
		//PRECATORIOS A PAGAR (A PARTIR 05/05/2000)
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170500" +
																 ",'PRECATORIOS A PAGAR (A PARTIR 05/05/2000)','REGISTRAR O VALOR DOS PRECATORIOS A PAGAR  REFERENTE " +
																 "A PESSOAL, FORNE-CEDORES E TERCEIROS, INCLUSIVE AS REQUISICOES DE PEQUENO VALOR, APOS05/05/2000'," +
																 "null,null,2,0,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// First leaf under 212170500. This group repeats the layout of 212170400: the group row
		// uses null, null, 2, 0 and the leaves 01 to 04 use 10, 3, 2, 1. Only the codes and texts
		// differ.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170501" +
																 ",'= PESSOAL - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO DE " +
																 "PESSOAL, A PARTIR05/05/2000.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Second leaf of group 2121705xx. Its key is again taken from the current maximum, so
		// inserting an extra row above this call would shift the IDENTIFICADOR of this row and of
		// every later one by one.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170502" +
																 ",'= FORNECEDORES - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS  PARA PAGAMENTO " +
																 "DE FORNECEDORES, APARTIR DE 05/05/2000.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Third leaf of group 2121705xx. Only CODIGOCONTA, NOMECONTA and DESCRICAOCONTA differ
		// from its sibling leaves.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170503" +
																 ",'= TERCEIROS - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO DE TERCEIROS RELATIVOS A " +
																 "DESAPROPRIACAO DE TERRAS E OUTRAS, A PARTIR DE 05/05/2000.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Last row of the 21217 family. Across the first ten inserts, that family ends up with one
		// parent (212170000), three direct children, and two groups (04, 05) of four leaves each.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),212170504" +
																 ",'= BENEFICIOS - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA " +
																 "PAGAMENTO DE BENEFICIOS - PARTTIR DE 05/05/2000.(BENEFICIOS PREVIDENCIARIOS)',10,3,2,1" +
																 ",{d '2011-01-01'},{d '2050-12-30'});;");		
		
		//PRECATORIOS A PAGAR (EXIGIVEL A LONGO PRAZO)
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE," +
																 "IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470000" +
																 ",'PRECATORIOS A PAGAR)','COMPREENDE OBRIGACOES EXIGIVEIS A LONGO PRAZO " +
																 "REFERENTES A PRECATORIOS DE PESSOAL, FORNECEDORES, TERCEIROS E BENEFICIOS.',null" +
																 ",null,2,0,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Group row under 222470000, the top of the 22247 family inserted just above. Unlike the
		// 21217 family, here the groups use the middle digits (01, 02) and the leaves use the last
		// two, giving three levels: 222470000, then 222470100, then 222470101.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470100" +
																 ",'PRECATORIOS A PAGAR (ANTERIORES 05/05/2000)','REGISTRA OS VALORES A PAGAR DE PRECATORIOS DE PESSOAL, " +
																 "FORNECEDORES,TERCEIROS E BENEFICIOS, ANTERIORES A 05/05/2000 E EXIGIVEIS A LONGOPRAZO.',null,null,2,0" +
																 ",{d '2011-01-01'},{d '2050-12-30'});;");
		
		// First leaf of group 2224701xx. Its code divides to 22247, the other prefix the UPDATE
		// deactivates, so the UPDATE-first order matters here as well.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470101" +
																 ",'= PESSOAL - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA PAGAMENTO DE PESSOAL," +
																 " ATE05/05/2000, EXIGIVEIS NO LONGO PRAZO.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Second leaf of group 2224701xx. It has the same 10, 3, 2, 1 values as the leaves of the
		// 21217 family.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470102" +
																 ",'= FORNECEDORES - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS  PARA PAGAMENTO " +
																 "DE FORNECEDORES,ATE05/05/2000, EXIGIVEIS A LONGO PRAZO.',10,3,2,1,{d '2011-01-01'}" +
																 ",{d '2050-12-30'});;");
		
		// Third leaf of group 2224701xx. Its NOMECONTA is the same as the matching leaf 212170403,
		// so names alone do not tell the families apart; CODIGOCONTA does.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470103" +
																 ",'= TERCEIROS - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA " +
																 "PAGAMENTO DE TERCEIROS RELATI-VOS A DESAPROPRIACAO DE TERRAS E OUTRAS, EXIGIVEIS " +
																 "A LONGO PRAZO.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Last leaf under 222470100. Group 01 of this family now has leaves 01 to 04, mirroring
		// group 04 of the 21217 family.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470104" +
																 ",'= BENEFICIOS - ANTERIORES A 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA " +
																 "PAGAMENTO DE BENEFICIOS RELATIVOS A 05/05/2000, EXIGIVEIS A LONGO PRAZO.',10,3" +
																 ",2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Second group row of the 22247 family. Like 222470100, it passes null, null, 2, 0, so it
		// carries no type or system and only parents the leaves 222470201 to 222470204 below.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470200" +
																 ",'PRECATORIOS A PAGAR (A PARTIR 05/05/2000)','REGISTRAR O VALOR DOS PRECATORIOS " +
																 "A PAGAR  REFERENTE A PESSOAL, FORNE-CEDORES, TERCEIROS E BENEFICIOS, A PARTIR DE " +
																 "05/05/2000, EXIGIVEIS ALONGO PRAZO.',null,null,2,0,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// First leaf under 222470200. Every row in this patch uses the same pair of activation and
		// deactivation literals in JDBC date escape form, so all the new accounts take effect on
		// the same day.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
															 	 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
															 	 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470201" +
																 ",'= PESSOAL - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA" +
																 " PAGAMENTO DE PESSOAL, A PARTIR05/05/2000, EXIGIVEIS A LONGO PRAZO.',10,3,2,1" +
																 ",{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Second leaf of group 2224702xx. Its key is the maximum plus one, read after the previous
		// insert, so it comes right after 222470201 in IDENTIFICADOR order.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470202" +
																 ",'= FORNECEDORES - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS  " +
																 "PARA PAGAMENTO DE FORNECEDORES, APARTIR DE 05/05/2000, EXIGIVEL A LONGO PRAZO.'" +
																 ",10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
		
		// Third leaf of group 2224702xx. Its text is split across several concatenated literals,
		// so a change to the wording has to keep the spaces at the joins.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470203" +
																 ",'= TERCEIROS - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS PARA" +
																 " PAGAMENTO DE TERCEIROS RELATIVOS A DESAPROPRIACAO DE TERRAS E OUTRAS, A PARTIR " +
																 "DE 05/05/2000, EXIGIVEL A LONGO PRAZO.',10,3,2,1,{d '2011-01-01'},{d '2050-12-30'}" +
																 ");;");
		
		// Last statement of the patch. It closes group 2224702xx, and with it the 22247 family,
		// which ends up with one parent, two groups and eight leaves.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO " +
																 "(IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE"+ 
																 ",IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO" +
																 ",DATADESATIVACAO) " +
																 "VALUES " +
																 "((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222470204" +
																 ",'= BENEFICIOS - A PARTIR DE 05/05/2000','REGISTRA OS VALORES DE PRECATORIOS" +
																 " PARA PAGAMENTO DE BENEFICIOS - PARTTIR DE 05/05/2000, EXIGIVEL A LONGO PRAZO.'" +
																 ",10,3,2,1,{d '2011-01-01'},{d '2050-12-30'});;");
	}
}
