/*
 * Folders of a crypto task: where the secret key file is, what is read (a file or a folder) and
 * where the result is written.
 */
package br.gov.sc.tce.esfinge.util.crypto;

public interface IChave
{
	/**
	 * @return pasta que contem o arquivo da chave secreta
	 */
	public String keyPath();

	/**
	 * @return arquivo ou pasta de origem
	 */
	public String inPath();

	/**
	 * @return pasta de destino
	 */
	public String outPath();
}
