/*
 * Holds an error message's text, action, category, severity, identifier, image name and optional
 * parameters. The stored text is returned unchanged unless parameters are set. When they are,
 * StringUtils.replaceMessageParameters fills them in each time the text is read, so the stored
 * template is never overwritten.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.util.StringUtils;

import java.io.Serializable;

/**
 * Classe que contem as informações da mensagem de erro
 */
public class MensagemErro implements Serializable{
	private static final long serialVersionUID = 8794270456942740271L;
	
	
	private String acao = null;
	private int categoria;
	private String mensagem = null;
	private int severidade;
	/**
	 * Defaults to 0 until set, and Entidade reads it as the message code.
	 */
	private long identificador;
	private String[] parametros;
	private String imagem;  
	
	
	public MensagemErro(){
		super();
	}

	public MensagemErro(String message, int categoria, int severidade ) {
		this();
		this.mensagem = message;
		this.categoria = categoria;
		this.severidade = severidade;
	}

	public long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}

	public String getAcao() {
		return acao;
	}
	
	public void setAcao(String acao) {
		this.acao = acao;
	}
	
	public int getCategoria() {
		return categoria;
	}
	
	public void setCategoria(int categoria) {
		this.categoria = categoria;
	}
	
	public String getMensagem() {
		if (this.hasParametros() ){
			return StringUtils.replaceMessageParameters(this.mensagem, this.parametros);
		}
			
		return mensagem;
	}
	
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
	
	public int getSeveridade() {
		return severidade;
	}
	
	public void setSeveridade(int severidade) {
		this.severidade = severidade;
	}
	
	public String toString(){
		// Delegates to getMensagem, so it returns the text with parameters applied, or null when
		// no text was set.
		return getMensagem();
	}
	
	public String[] getParametros() {
		return parametros;
	}

	public void setParametros(String[] parm) {
		this.parametros = parm;
	}

	public boolean hasParametros(){
		// A null array and an empty array both count as having no parameters, so getMensagem
		// returns the raw text in either case.
		if (parametros != null && parametros.length > 0){
			return true;
		}
		else{
			return false;
		}
	}

	public String getImagem() {
		return imagem;
	}

	public void setImagem(String imagem) {
		this.imagem = imagem;
	}

}
