package remoting;

import java.rmi.Remote;
import java.rmi.RemoteException;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RObject;

/**
 * The servant that holds the R objects the Refs stand for.
 */
public interface AssignInterface extends Remote {

    /**
     * Sets the slot at slotsPath of the R object rObjectId to value, and returns the id of the
     * object that now holds it.
     */
    public long assign(long rObjectId, String slotsPath, RObject value) throws RemoteException;

    public RObject getObjectFromReference(ReferenceInterface reference) throws RemoteException;

    public String getName() throws RemoteException;
}
