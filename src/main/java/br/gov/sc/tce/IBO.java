/*
 * Marks a business object of the application.
 */
package br.gov.sc.tce;

public interface IBO {

}
