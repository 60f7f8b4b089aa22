/*
 * Builds one version-control object for every release class in a fixed static table and returns
 * them together. A caller first gets a factory bound to a session ID through getInstance, then
 * calls getIDBVersionControlInstance. That method walks the table in declaration order and hands
 * each class to instanciarObjeto. instanciarObjeto finds the class's public one-String constructor
 * and invokes it with the stored session ID. The class table is static and shared by every
 * factory, while the session ID belongs to one factory instance, so two factories with different
 * IDs yield separate objects built from the same class list.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion10Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion10Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion10Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion11Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion11Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion11Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion11Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion11Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion12Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion12Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion12Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion13Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion13Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion13Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion14Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion15Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion15Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion16Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release10;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release11;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release12;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release13;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release14;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release15;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release16;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release17;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release18;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release19;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release20;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release21;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release22;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release23;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release24;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release25;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion1Release26;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release0;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release07;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release08;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release09;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release10;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion2Release11;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release0;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion3Release07;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release07;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release08;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release09;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release10;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release11;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release12;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion4Release13;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion5Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release07;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release08;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release09;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release10;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release11;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release12;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release13;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion6Release14;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release07;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release08;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release09;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion7Release10;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release07;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release08;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release09;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion8Release10;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release00;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release01;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release02;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release03;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release04;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release05;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release06;
import br.gov.sc.tce.esfinge.model.framework.dbvc.releases.DBVersion9Release07;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The class holds no cache, so each call to getIDBVersionControlInstance constructs every release
 * object again. The position of each class in the static table decides its position in the
 * returned array, so adding a release means adding its import and inserting its class literal at
 * the place in the table where callers should meet it. The code never sorts by name or number; it
 * relies only on the order written in the table.
 */
public class DBVersionControlFactory {
	
	// PEGAR AS VERSOES MAIORES E MENORES DO BANCO DE DADOS 	 
	private static Class[] iDBVersionControl = new Class[] 
		{DBVersion1Release10.class, DBVersion1Release11.class, 
		 DBVersion1Release12.class, DBVersion1Release13.class, DBVersion1Release14.class, 
		 DBVersion1Release15.class, DBVersion1Release16.class, DBVersion1Release17.class, 
		 DBVersion1Release18.class, DBVersion1Release19.class, DBVersion1Release20.class, DBVersion1Release21.class,  
		 DBVersion1Release22.class, DBVersion1Release23.class, DBVersion1Release24.class, 
		 DBVersion1Release25.class, DBVersion1Release26.class, 
		 DBVersion2Release0.class, DBVersion2Release01.class, DBVersion2Release02.class, 
		 DBVersion2Release03.class, DBVersion2Release04.class, DBVersion2Release05.class, 
		 DBVersion2Release06.class, DBVersion2Release07.class, DBVersion2Release08.class, 
		 DBVersion2Release09.class, DBVersion2Release10.class, DBVersion2Release11.class, 
		 DBVersion3Release0.class, DBVersion3Release01.class, DBVersion3Release02.class, 
		 DBVersion3Release03.class, DBVersion3Release04.class, DBVersion3Release05.class, 
		 DBVersion3Release06.class, DBVersion3Release07.class, 
		 DBVersion4Release00.class, DBVersion4Release01.class, DBVersion4Release02.class,
		 DBVersion4Release03.class, DBVersion4Release04.class, DBVersion4Release05.class,
		 DBVersion4Release06.class, DBVersion4Release07.class, DBVersion4Release08.class,
		 DBVersion4Release09.class, DBVersion4Release10.class, DBVersion4Release11.class,
		 DBVersion4Release12.class, DBVersion4Release13.class,
		 DBVersion5Release00.class, DBVersion5Release01.class, DBVersion5Release02.class,
		 DBVersion5Release03.class, DBVersion5Release04.class, DBVersion5Release05.class,
		 DBVersion5Release06.class,
		 DBVersion6Release00.class, DBVersion6Release01.class, DBVersion6Release02.class,
		 DBVersion6Release03.class, DBVersion6Release04.class, DBVersion6Release05.class,
		 DBVersion6Release06.class, DBVersion6Release07.class, DBVersion6Release08.class,
		 DBVersion6Release09.class, DBVersion6Release10.class, DBVersion6Release11.class,
		 DBVersion6Release12.class, DBVersion6Release13.class, DBVersion6Release14.class,
		 DBVersion7Release00.class, DBVersion7Release01.class, DBVersion7Release02.class, 
		 DBVersion7Release03.class, DBVersion7Release04.class, DBVersion7Release05.class,
		 DBVersion7Release06.class, DBVersion7Release07.class, DBVersion7Release08.class, 
		 DBVersion7Release09.class, DBVersion7Release10.class,
		 DBVersion8Release00.class, DBVersion8Release01.class, DBVersion8Release02.class,
		 DBVersion8Release03.class, DBVersion8Release04.class, DBVersion8Release05.class, 
		 DBVersion8Release06.class, DBVersion8Release07.class, DBVersion8Release08.class,
		 DBVersion8Release09.class, DBVersion8Release10.class, DBVersion9Release00.class,
		 DBVersion9Release01.class, DBVersion9Release02.class, DBVersion9Release03.class, 
		 DBVersion9Release04.class, DBVersion9Release05.class, DBVersion9Release06.class,
		 DBVersion9Release07.class,
		 DBVersion10Release00.class, DBVersion10Release01.class, DBVersion10Release02.class, 
		 DBVersion11Release00.class, DBVersion11Release01.class, DBVersion11Release02.class, 
		 DBVersion11Release03.class, DBVersion11Release04.class, 
		 DBVersion12Release00.class, DBVersion12Release01.class, DBVersion12Release02.class,
		 DBVersion13Release00.class, DBVersion13Release01.class, DBVersion13Release02.class,
		 DBVersion14Release00.class,
		 DBVersion15Release00.class, DBVersion15Release01.class,
		 DBVersion16Release00.class
		};
	
	/**
	 * Set once by the private constructor and never reassigned. It is passed unchanged as the
	 * single argument to every release constructor, so all objects from one call share the same
	 * value, including null if null was given.
	 */
	private String sessionID;

	/**
	 * Despite the name, this does not return a shared singleton: every call builds a new factory.
	 * Two calls with the same session ID give two independent factories that produce equal-length
	 * but distinct arrays.
	 */
	public static DBVersionControlFactory getInstance(String sessionID) {
		return new DBVersionControlFactory(sessionID);
	}
	
	/**
	 * Returns an array exactly as long as the class table, with slot i holding the instance of
	 * table entry i. With the table as listed there are 121 entries, so the array has 121
	 * elements. Element 0 is the DBVersion1Release10 instance and the last element is the
	 * DBVersion16Release00 instance. Construction is all-or-nothing from the caller's view: the
	 * first failing class throws, and the partly filled array is discarded rather than returned.
	 */
	public IDBVersionControl[] getIDBVersionControlInstance() throws SfingeBusinessException {
		// Sized from the static table, so adding or removing a class literal changes the result
		// length with no other edit.
		IDBVersionControl[] retorno = new IDBVersionControl[iDBVersionControl.length];
		for (int i = 0; i < iDBVersionControl.length; i++) {
			// Order matters: constructors run one after another from index 0 upward. A release
			// whose constructor fails stops the loop there, and classes later in the table are
			// then never instantiated in that call.
			retorno[i] = instanciarObjeto(iDBVersionControl[i]);
		}		
		return retorno;
	}

	/**
	 * Private, so getInstance is the only way for outside code to obtain a factory with its
	 * session ID set.
	 */
	private DBVersionControlFactory(String sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * Suppresses the warnings caused by the raw Class and Constructor types used for the
	 * reflective lookup and call.
	 */
	@SuppressWarnings("unchecked")
	private IDBVersionControl instanciarObjeto(Class clazz) throws SfingeBusinessException {
		// Starts as null but is always replaced before the method returns normally, because
		// newInstance either yields an object or throws.
		IDBVersionControl retorno = null;
		Constructor construtor = null;
		// Every class in the table must declare a public constructor whose only parameter is
		// exactly String. Class.getConstructor matches parameter types exactly and finds only
		// public constructors. A constructor taking Object or two Strings would not be found.
		Class[] paramConstrutor = {String.class};
		// The argument array matches paramConstrutor one-to-one; the session ID is the only value
		// any release object receives at construction time.
		Object[] argsConstrutor = {this.sessionID};
		try {
			// Throws NoSuchMethodException when the required one-String public constructor is
			// absent, and SecurityException if a security manager denies the reflective lookup.
			construtor = clazz.getConstructor(paramConstrutor);
			// The cast assumes every listed class implements IDBVersionControl. If one does not, a
			// ClassCastException is raised here, and it is not one of the caught types below, so
			// it reaches the caller as is rather than as SfingeBusinessException.
			retorno = (IDBVersionControl) construtor.newInstance(argsConstrutor);
		} catch (SecurityException e) {
			// Every reflective failure is wrapped with the same code, 1303, so callers cannot tell
			// the causes apart by code alone. The original exception is kept as the cause and
			// carries the detail.
			throw new SfingeBusinessException(1303L,e);
		} catch (NoSuchMethodException e) {
			// Reached when a table class lacks a public constructor taking a single String.
			throw new SfingeBusinessException(1303L,e);
		} catch (IllegalArgumentException e) {
			// Raised if the argument array does not fit the constructor's parameters; with the
			// fixed one-String array built above, this depends only on the constructor found.
			throw new SfingeBusinessException(1303L,e);
		} catch (InstantiationException e) {
			// Reached when the table entry is abstract or an interface, since such a class cannot
			// be instantiated even if the constructor lookup succeeds.
			throw new SfingeBusinessException(1303L,e);
		} catch (IllegalAccessException e) {
			// Reached when the constructor or class is not accessible from this package at
			// invocation time.
			throw new SfingeBusinessException(1303L,e);
		} catch (InvocationTargetException e) {
			// Wraps any exception thrown inside a release class's own constructor. The real
			// failure is in the cause of the InvocationTargetException, one level below the cause
			// passed here.
			throw new SfingeBusinessException(1303L,e);
		}
		// Non-null whenever this line is reached. A caller of getIDBVersionControlInstance
		// therefore never sees a null element in the returned array.
		return retorno;
	}
}
