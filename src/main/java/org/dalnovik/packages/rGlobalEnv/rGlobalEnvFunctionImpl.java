/*
 * Runs the package's R functions in the local R process through DirectJNI. A single instance is
 * created on first demand; its constructor sources the package's R script from the classpath, so
 * the functions exist before any call.
 */
package org.dalnovik.packages.rGlobalEnv;

import java.rmi.RemoteException;

import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;

import server.DirectJNI;

public class rGlobalEnvFunctionImpl implements rGlobalEnvFunction {

	static private rGlobalEnvFunction _packageInstance = null;
	/**
	 * Serves only as the monitor that serializes first-time creation.
	 */
	static private Integer _lock  = new Integer(0);


	private rGlobalEnvFunctionImpl() { init(); }


	//
	//  Sources the R definitions of the package functions.
	//  It is invoked within the constructor of this class.
	//
	public void init() {
		try {
			// Any failure while sourcing aborts construction with a RuntimeException, so
			// getInstance then creates no instance.
			DirectJNI.getInstance().getRServices().sourceFromResource("/org/dalnovik/packages/rGlobalEnv/rGlobalEnvFunction.R");
		}
		catch(Exception e){ throw new RuntimeException(e); }
	}



	/**
	 * Singleton-method
	 */
	static public rGlobalEnvFunction getInstance() {
		// Checks once without the lock, then again inside it, so only the first callers contend
		// and at most one instance is built.
		if(rGlobalEnvFunctionImpl._packageInstance!=null)
			return rGlobalEnvFunctionImpl._packageInstance;
		else {
			synchronized(rGlobalEnvFunctionImpl._lock) {
				if(rGlobalEnvFunctionImpl._packageInstance==null)
					rGlobalEnvFunctionImpl._packageInstance = new rGlobalEnvFunctionImpl();
				return rGlobalEnvFunctionImpl._packageInstance;
			}
		}
	}

	public RNumeric square(RNumeric a) throws RemoteException  {
		return (RNumeric)DirectJNI.getInstance().getRServices().call("square",new RObject[]{a});
	}


	public RNumeric squareAsReference(RNumeric a) throws RemoteException  {
		// Calls the same R function "square" as square, but asks for the result back as a
		// reference rather than a value.
		return (RNumeric)DirectJNI.getInstance().getRServices().callAsReference("square",new RObject[]{a});
	}


}
