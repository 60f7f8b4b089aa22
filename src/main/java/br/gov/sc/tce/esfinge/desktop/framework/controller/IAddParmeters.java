/*
 * Something that collects named parameters for the next request to the server: the
 * ActionController itself, and the screens that forward to theirs. Primitive values are stored
 * boxed.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controller;

public interface IAddParmeters {

	public void addParameter(String name, Object value);

	public void addParameter(String name, int value);

	public void addParameter(String name, long value);

	public void addParameter(String name, float value);

	public void addParameter(String name, double value);

	public void addParameter(String name, byte value);

	public void addParameter(String name, char value);

	public void addParameter(String name, boolean value);
}
