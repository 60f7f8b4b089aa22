/*
 * Holds the session timeout and database connection settings as strings. Every getter turns an
 * unset field into an empty string, so callers never see null. toString prints the raw fields
 * instead and hides the password.
 */
package br.gov.sc.tce.esfinge.common.model.beans.configurations;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

import java.io.Serializable;

public class Configurations implements Serializable, IValidator
{
	private static final long serialVersionUID = 1L;

	
  private String sessionTimeOut;
  private String dbUser;
  private String dbPass;
  private String dbUrl;
  private String dbLocation;
  private String dbName;
  
  public String getDbPass()
  {
    return dbPass == null ? "" : dbPass;
  }
  
  public void setDbPass( String string )
  {
    dbPass = string;
  }
  
  public String getDbUser()
  {
    return dbUser == null ? "" : dbUser;
  }
  
  public void setDbUser( String string )
  {
    dbUser = string;
  }

  public String getSessionTimeOut()
  {
    return sessionTimeOut == null ? "" : sessionTimeOut;
  }

  public void setSessionTimeOut( String string )
  {
    sessionTimeOut = string;
  }

  public String getDbUrl()
  {
    return dbUrl == null ? "" : dbUrl;
  }

  public void setDbUrl( String dbLocation )
  {
    // Stores into dbUrl only, since dbLocation has its own setter despite this parameter's name.
    this.dbUrl = dbLocation;
  }

  public void validate() throws SfingeValidateException
  {
  }

  
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("Configurations[");
    // a senha não é exposta
    buffer.append( "dbPass = " ).append( dbPass == null ? null : "****" );
    // The other fields are appended raw, so an unset one prints as "null" here, where its getter
    // would return an empty string.
    buffer.append( " dbUser = " ).append( dbUser );
    buffer.append( " dbLocation = " ).append( dbLocation );
    buffer.append( " dbUrl = " ).append( dbUrl );
    buffer.append( " dbName = " ).append( dbName );
    buffer.append( " sessionTimeOut = " ).append( sessionTimeOut );
    buffer.append( "]" );
    return buffer.toString();
  }

  public String getDbLocation()
  {
    return dbLocation == null ? "" : dbLocation;
  }

  public void setDbLocation( String dbLocation )
  {
    this.dbLocation = dbLocation;
  }

  public String getDbName()
  {
    return dbName == null ? "" : dbName;
  }

  public void setDbName( String dbName )
  {
    this.dbName = dbName;
  }
  
}
