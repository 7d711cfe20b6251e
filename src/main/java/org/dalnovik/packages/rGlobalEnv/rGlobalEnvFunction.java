package org.dalnovik.packages.rGlobalEnv;

import java.rmi.RemoteException;

import mapping.RPackage;

import org.dalnovik.packages.rservices.RNumeric;

/**
 * This interface describes the methods which can be executed inside the R process.
 */
public interface rGlobalEnvFunction extends RPackage {

	/**
	 * Invoked method "square"
	 *
	 * @param a an rNumeric, maybe it is a reference
	 * @return the result of the R function
	 */
	public RNumeric square(RNumeric a) throws RemoteException ;

	/**
	 * Invoked method "squareAsReference"
	 *
	 * @param a an rNumeric, maybe it is a reference
	 * @return  the result of the R function as a reference
	 */
	public RNumeric squareAsReference(RNumeric a) throws RemoteException ;


}
