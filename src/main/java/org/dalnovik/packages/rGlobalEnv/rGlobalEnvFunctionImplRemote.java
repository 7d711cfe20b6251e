/*
 * Exposes the package's functions over RMI by looking up the registered "rGlobalEnvFunction"
 * package from the local RServices on each call and forwarding the argument to it.
 */
package org.dalnovik.packages.rGlobalEnv;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.dalnovik.packages.rservices.RNumeric;

import remoting.RServices;

import server.DirectJNI;

import util.Utils;

public class rGlobalEnvFunctionImplRemote extends UnicastRemoteObject implements rGlobalEnvFunction {

    public rGlobalEnvFunctionImplRemote() throws RemoteException { super(); }


	public RNumeric square(RNumeric a) throws RemoteException  {
		RServices services = DirectJNI.getInstance().getRServices();
		try {
			// Any failure, including the lookup or cast, is rethrown as a RemoteException carrying
			// the stack trace as text.
			rGlobalEnvFunction pkg = (rGlobalEnvFunction)services.getPackage("rGlobalEnvFunction");
			return pkg.square(a);
		}
		catch(Exception e) { throw new RemoteException(Utils.getStackTraceAsString(e)); }
	}


	public RNumeric squareAsReference(RNumeric a) throws RemoteException  {
		RServices services = DirectJNI.getInstance().getRServices();
		try {
			rGlobalEnvFunction pkg = (rGlobalEnvFunction)services.getPackage("rGlobalEnvFunction");
			return pkg.squareAsReference(a);
		}
		catch(Exception e) { throw new RemoteException(Utils.getStackTraceAsString(e)); }
	}


}
