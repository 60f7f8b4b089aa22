/*
 * Checked exception for the first-run form that records the failing field code in campo and, when
 * given a description, appends it with a newline to erros. erros is static, so every instance
 * shares one buffer: getErros returns it and limpar empties it, and messages accumulate until
 * limpar is called.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.exception;

public class FirstRunException extends Exception {

	private int campo;
	
	public static final int CAMPO_SENHA				= 1;
	
	public static final String MSG_PREENCHER_SENHA				= "Campo senha deve ser preenchido";
	public static final String MSG_PREENCHER_CONFIRMA_SENHA		= "Campo confirma senha deve ser preenchido";
	public static final String MSG_PREENCHER_CODIGO				= "Campo codigo deve ser preenchido";
	public static final String MSG_PREENCHER_NOME				= "Campo nome deve ser preenchido";
	public static final String MSG_SENHA_NAO_IGUAL				= "As senhas devem ser iguais";
	
	private static StringBuffer erros = new StringBuffer();

	public StringBuffer getErros() {
		return erros;
	}
	
	public FirstRunException(int campo){
		this.campo = campo;
	}
	
	public FirstRunException(int campo, String DescricaoErro){
		this.campo = campo;
		erros.append(DescricaoErro + "\n");
	}

	public static void limpar(){
		erros.delete(0, erros.length());
	}
	
}
