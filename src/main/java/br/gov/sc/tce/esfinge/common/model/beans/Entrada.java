/*
 * Carries one request: the user, the service, function and screen command names, and a table of
 * named parameters created on first use. Callers fill it with setters and addParameters. The
 * getParameter methods read a value back by converting the stored object's toString text to the
 * requested type, or return a default when the name is absent. The user also drives the checks on
 * which system its unidade gestora belongs to, through SystemConfig and TipoAplicacao.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import br.gov.sc.tce.esfinge.common.config.ITipoAplicacao;
import br.gov.sc.tce.esfinge.common.config.SystemConfig;
import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;

public class Entrada implements Serializable
{

  private Usuario user;
  private String screenCommand;
  private String service;
  private String function;
  private Hashtable parameters;


  public int getIdentificadorUnidadeGestora()
  {
    // A missing user yields 0 instead of failing.
    return user == null ? 0 : user.getIdentificadorUnidadeGestora();
  }
  
  public String getService()
  {
    return service;
  }
  
  public void setService( String string )
  {
    service = string;
  }
  
  public String getFunction()
  {
    return function;
  }
  public void setFunction( String function )
  {
    this.function = function;
  }
  public String getScreenCommand()
  {
    return screenCommand;
  }
  public void setScreenCommand( String screenCommand )
  {
    this.screenCommand = screenCommand;
  }
  public Object getParameterObject( String parameterName )
  {
    return parameters == null ? null : parameters.get( parameterName );
  }
  public Collection getParameterCollection( String parameterName )
  {
    // The cast is unchecked, so a stored value that is not a Collection throws ClassCastException.
    return getParameterObject( parameterName ) == null ? null : ( Collection ) getParameterObject( parameterName );
  }
  public String getParameterString( String parameterName )
  {
    return getParameterObject( parameterName ) == null ? "" : getParameterObject( parameterName ).toString();
  }
  public int getParameterInt( String parameterName )
  {
    // An absent name gives 0, but present text that is not a whole number, such as "12.5", makes
    // parseInt throw NumberFormatException.
    return getParameterObject( parameterName ) == null ? 0 : Integer.parseInt( getParameterObject( parameterName ).toString() );
  }
  public long getParameterLong( String parameterName )
  {
    return getParameterObject( parameterName ) == null ? 0 : Long.parseLong( getParameterObject( parameterName ).toString() );
  }
  public float getParameterFloat( String parameterName )
  {
    return getParameterObject( parameterName ) == null ? 0 : Float.parseFloat( getParameterObject( parameterName ).toString() );
  }
  public double getParameterDouble( String parameterName )
  {
    return getParameterObject( parameterName ) == null ? 0 : Double.parseDouble( getParameterObject( parameterName ).toString() );
  }
  public byte getParameterByte( String parameterName )
  {
    return getParameterObject( parameterName ) == null ? 0 : Byte.parseByte( getParameterObject( parameterName ).toString() );
  }
  public char getParameterChar( String parameterName )
  {
    // An absent name gives a space, but a value whose text is empty makes charAt(0) throw.
    return getParameterObject( parameterName ) == null ? ' ' : getParameterObject( parameterName ).toString().charAt( 0 );
  }
  public boolean getParameterBoolean( String parameterName )
  {
    // Only text equal to "true", ignoring case, gives true, so "1" or "yes" give false.
    return getParameterObject( parameterName ) == null ? false : Boolean.parseBoolean( getParameterObject( parameterName ).toString() );
  }

  public void addParameters( String parameterName, Object parameter )
  {
    // The table is created on first use, so the getters must treat a null table as having no
    // parameters. Hashtable rejects a null name or value with NullPointerException.
    if ( parameters == null ) parameters = new Hashtable();
    parameters.put( parameterName, parameter );
  }
  public Usuario getUser()
  {
    return user;
  }
  public void setUser( Usuario user )
  {
    this.user = user;
  }
  public String getSessionID()
  {
    // Needs a user to be set, because unlike getIdentificadorUnidadeGestora this method does not
    // guard against a null user.
    return getUser().getSessionID();
  }
  
  public boolean isSystemUnidadeGestora() {
  	
  	if ( user == null ) return false;
  	
  	// 1 identifica o sistema da unidade gestora
  	if ( 1 == SystemConfig.getSystemIdentity( user.getUnidadeGestora() ) ) return true;
  	
  	return false;
  	
  }
  
  public boolean isSystemControleInterno() {
  	
  	if ( user == null ) return false;
  	
  	// 2 identifica o sistema do controle interno
  	if ( 2 == SystemConfig.getSystemIdentity( user.getUnidadeGestora() ) ) return true;
  	
  	return false;
  	
  }
  
  public int getTipoAplicacao() {
	  
	  // A new TipoAplicacao is built on every call from the user's unidade gestora, which again
	  // requires a non-null user.
	  ITipoAplicacao tipoAplicacao = new TipoAplicacao( getUser().getUnidadeGestora() );
	  return tipoAplicacao.getTipoAplicacao();
	  
  }

  
  public String toString() {
  	
  	// Parameters and user are left out of the text.
  	return new StringBuilder()
  	.append( " -->" )
  	.append( " SERVICE : " ).append( getService() )
  	.append( " FUNCTION : " ).append( getFunction() )
  	.append( " SCREEN COMMAND : " ).append( getScreenCommand() ).toString();
  	
  	
  }
  
}
