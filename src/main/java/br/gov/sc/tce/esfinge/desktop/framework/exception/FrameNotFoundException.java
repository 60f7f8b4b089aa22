/*
 * Checked exception for a frame that is not found, with the message "Frame <name> not found."; a
 * null name appears as "null".
 */
package br.gov.sc.tce.esfinge.desktop.framework.exception;

/**
 * Esta é a classe que representa uma excecao lancada por uma interface nao encontrada no projeto.
 *  
 */
public class FrameNotFoundException extends Exception {
	public FrameNotFoundException(String frameName) {
		super(new StringBuilder("Frame ").append(frameName).append(" not found.").toString());
	}
}
