/*
 * Declares two calls that pass an ExpressionSet plus any extra R arguments to R and return a Vsn,
 * either as a value or as a reference.
 */
package org.dalnovik.packages.vsn;

public interface vsnFunction extends mapping.RPackage {

	public Vsn vsn2Web( org.dalnovik.packages.biobase.ExpressionSet x, org.dalnovik.packages.rservices.RObject... ANY) throws java.rmi.RemoteException;
	public Vsn vsn2WebAsReference( org.dalnovik.packages.biobase.ExpressionSet x, org.dalnovik.packages.rservices.RObject... ANY) throws java.rmi.RemoteException;

}
