/*
 * Cause-of-disability row whose identity, code and description live in TabelaBasica; this class
 * adds public numeric constants and a two-column list view of code and description, with the code
 * turned into text by String.valueOf.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class CausaInvalidez extends TabelaBasica implements Serializable, IListTableObject {

	public static final int  MSG_ERRO_CAUSA_INVALIDA = 51357;
	public static final int  MSG_ERRO_CAUSA_OBRIGATORIO = 51356;	
	
	public static final int DOENCA_GRAVE = 3;
	public static final int ACIDENTE_EM_SERVICO = 1;
	public static final int MOLESTIA_PROFISSIONAL = 2;

	public CausaInvalidez(){
		super();
	}
	
	public long getId() {
		return super.getIdentificador();
	}

	/**
	 * Narrows the long to int before storing, so ids beyond int range wrap.
	 */
	public void setId(long identificador) {
		super.setIdentificador((int)identificador);
	}

	public String[] getColumnNamesForTable() {
		return new String[] {"CausaInvalidez.1" , "CausaInvalidez.2"};
	}

	public String[] getValuesForTable() {		
		return new String[] {String.valueOf(getCodigo()) , getDescricao()};
	}
}
