/*
 * A look-and-feel or theme the user can choose: the name shown and the class that implements it.
 * UserConfig stores both.
 */
package br.gov.sc.tce.esfinge.desktop.framework.layout;

public class Layout {

	private String displayName;

	private String className;

	public Layout(String displayName, String className) {
		this.displayName = displayName;
		this.className = className;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getClassName() {
		return className;
	}

	public String toString() {
		return displayName;
	}
}
