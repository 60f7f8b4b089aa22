/*
 * Common interface of the classes that report through message codes (exceptions, managers, DAOs,
 * frames). The message texts themselves live in the MENSAGEMERRO table and are looked up by code;
 * no constant is read through this interface.
 */
package br.gov.sc.tce.esfinge.common.messages;

public interface IMessages {

}
