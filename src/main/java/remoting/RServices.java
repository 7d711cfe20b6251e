package remoting;

import java.rmi.Remote;
import java.rmi.RemoteException;

import mapping.RPackage;

import org.dalnovik.packages.rservices.RObject;

/**
 * Calls into the R engine. An R error comes back as a RemoteException carrying R's message.
 */
public interface RServices extends Remote {

    /**
     * Evaluates in R the R code of a classpath resource.
     */
    public void sourceFromResource(String resource) throws RemoteException;

    /**
     * Calls the R function with the arguments, and returns the result as a value.
     */
    public RObject call(String functionName, RObject... arguments) throws RemoteException;

    /**
     * Calls the R function with the arguments, and returns a Ref to the result, which stays in R.
     */
    public RObject callAsReference(String functionName, RObject... arguments) throws RemoteException;

    /**
     * The in-process implementation of the package registered under that name.
     */
    public RPackage getPackage(String name) throws RemoteException;
}
