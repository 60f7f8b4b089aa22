/*
 * Where a screen command goes on the server: the service (a name listed in services.properties)
 * and the function that service runs. Read from functions.xml by ActionReader.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controller;

public class Action {

	private String service;

	private String function;

	public Action(String service, String function) {
		this.service = service;
		this.function = function;
	}

	public String getService() {
		return service;
	}

	public String getFunction() {
		return function;
	}
}
