/*
 * Runs the R function vsn2 in the local R engine reached through DirectJNI. A lazily created
 * single instance sources the package's R script when it is constructed. Each call then builds an
 * argument array with x first and the extra arguments after it, and casts the R result to Vsn.
 */
package org.dalnovik.packages.vsn;

import org.dalnovik.packages.rservices.RObject;

import remoting.RServices;

import server.DirectJNI;

public class vsnFunctionImpl implements vsnFunction {

	private static vsnFunction _packageInstance = null;
	/**
	 * Only used as the monitor that serializes first creation of the instance.
	 */
	private static Integer _lock = new Integer(0);

	private vsnFunctionImpl(){
		init();
	}

	public void init(){

		// A failure is rethrown unchecked, which aborts the constructor, so no instance is stored.
		try {
			RServices rLink = DirectJNI.getInstance().getRServices();
			// A failure is rethrown, so no instance is kept.
			rLink.sourceFromResource("/org/dalnovik/packages/vsn/vsnFunction.R");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The unlocked read returns at once after creation, and the locked recheck keeps two first
	 * callers from both constructing.
	 */
	public static vsnFunction getInstance() {
		if (_packageInstance != null)
			return _packageInstance;
		synchronized (_lock) {

			if (_packageInstance == null)
				_packageInstance = new vsnFunctionImpl();

			return _packageInstance;
		}
	}

	public Vsn vsn2Web( org.dalnovik.packages.biobase.ExpressionSet x, org.dalnovik.packages.rservices.RObject... ANY) throws java.rmi.RemoteException {

		RServices rLink = DirectJNI.getInstance().getRServices();
		// For example, x plus two extra arguments gives an array of length 3, with x at index 0
		// and the extras at 1 and 2.
		RObject[] parameters = new RObject[ANY.length + 1];
		parameters[0] = x;
		for (int i = 0; i < ANY.length; i++)
			parameters[i + 1] = ANY[i];
			return (Vsn) rLink.call("vsn2", parameters );
	}
	public Vsn vsn2WebAsReference( org.dalnovik.packages.biobase.ExpressionSet x, org.dalnovik.packages.rservices.RObject... ANY) throws java.rmi.RemoteException {

		RServices rLink = DirectJNI.getInstance().getRServices();
		RObject[] parameters = new RObject[ANY.length + 1];
		parameters[0] = x;
		for (int i = 0; i < ANY.length; i++)
			parameters[i + 1] = ANY[i];
			// Identical to vsn2Web except that it goes through callAsReference.
			return (Vsn) rLink.callAsReference("vsn2", parameters );
	}

}
