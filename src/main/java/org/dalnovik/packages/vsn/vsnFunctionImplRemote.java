/*
 * Exposes the vsnFunction calls over RMI. Each method fetches the package registered as
 * vsnFunction from the local R services and forwards x and the extra arguments unchanged.
 */
package org.dalnovik.packages.vsn;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import remoting.RServices;

import server.DirectJNI;

import util.Utils;

public class vsnFunctionImplRemote extends UnicastRemoteObject implements vsnFunction {

	/**
	 * Remote wrapper that forwards each call to the package implementation
	 * obtained from the R services.
	 */
	public vsnFunctionImplRemote() throws RemoteException {
	}

	public Vsn vsn2Web( org.dalnovik.packages.biobase.ExpressionSet x, org.dalnovik.packages.rservices.RObject... ANY) throws java.rmi.RemoteException {

		RServices rLink = DirectJNI.getInstance().getRServices();
		// Any failure, including a failed package lookup or cast, is rethrown as a RemoteException
		// carrying the stack trace text.
		try {
			return ((vsnFunction) rLink.getPackage("vsnFunction")).vsn2Web(x, ANY);

		} catch (Exception e) {
			throw new RemoteException(Utils.getStackTraceAsString(e));
		}
	}
	public Vsn vsn2WebAsReference( org.dalnovik.packages.biobase.ExpressionSet x, org.dalnovik.packages.rservices.RObject... ANY) throws java.rmi.RemoteException {

		RServices rLink = DirectJNI.getInstance().getRServices();
		try {
			return ((vsnFunction) rLink.getPackage("vsnFunction")).vsn2WebAsReference(x, ANY);

		} catch (Exception e) {
			throw new RemoteException(Utils.getStackTraceAsString(e));
		}
	}

}
