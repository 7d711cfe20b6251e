package server;

import java.lang.management.ManagementFactory;
import java.rmi.RemoteException;

import mapping.RPackage;
import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RObject;
import org.dalnovik.packages.rservices.RServicesConnection;

import remoting.AssignInterface;
import remoting.RServices;

/**
 * The servant of an R engine: its RServices, the AssignInterface of the Refs it hands out, and an
 * RServicesConnection to its R packages.
 * The R server exports it; each call runs in the DirectJNI that made it.
 */
public class RServantImpl implements RServices, AssignInterface, RServicesConnection {

    private final DirectJNI _directJNI;
    private final String _name = "R servant " + ManagementFactory.getRuntimeMXBean().getName();

    RServantImpl(DirectJNI directJNI) {
        _directJNI = directJNI;
    }

    public void sourceFromResource(String resource) throws RemoteException {
        _directJNI.sourceFromResource(resource);
    }

    public RObject call(String functionName, RObject... arguments) throws RemoteException {
        return (RObject) _directJNI.call(functionName, arguments, false);
    }

    public RObject callAsReference(String functionName, RObject... arguments) throws RemoteException {
        return (RObject) _directJNI.call(functionName, arguments, true);
    }

    public Object call(String function, Object[] args, String rPackage, String version) throws RemoteException {
        return _directJNI.call(function, args, rPackage, version);
    }

    public RPackage getPackage(String name) throws RemoteException {
        return _directJNI.getPackage(name);
    }

    public long assign(long rObjectId, String slotsPath, RObject value) throws RemoteException {
        return _directJNI.assign(rObjectId, slotsPath, value);
    }

    public RObject getObjectFromReference(ReferenceInterface reference) throws RemoteException {
        return _directJNI.getObjectFromReference(reference);
    }

    public String getName() {
        return _name;
    }
}
