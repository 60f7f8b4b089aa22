/*
 * Marks a class that Hibernate stores; such objects also travel between server and client, so they
 * are Serializable.
 */
package br.gov.sc.tce.esfinge.common.model.hibernate;

import java.io.Serializable;

public interface HibernateObject extends Serializable {

}
