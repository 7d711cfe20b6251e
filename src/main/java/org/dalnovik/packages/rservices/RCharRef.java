/*
 * Stands for an R character vector kept by a servant, located by that servant, an object id and a
 * slot path. extractRObject fetches its current value through that servant. Two Refs are equal
 * when they point at the same place, whatever their cached contents.
 */
package org.dalnovik.packages.rservices;

import java.rmi.RemoteException;

import mapping.ReferenceInterface;

import remoting.AssignInterface;

import util.Utils;

/**
 * Proxy for an R value of Class "RChar" that stays in the R server, addressed by an object id and a
 * slot path.
 */
public class RCharRef extends RChar implements ReferenceInterface {

    /**
     * One-element holder; getRObjectId reads element 0 each time, so a change made through the
     * shared array shows here.
     */
    private long[] _rObjectIdHolder;
    /**
     * Appended to the stored object's R expression to reach part of it; empty means the whole
     * object.
     */
    private String _slotsPath;
    private AssignInterface _assignInterface;

    public RCharRef(long[] rObjectIdHolder, String slotsPath) {
        _rObjectIdHolder = rObjectIdHolder;
        _slotsPath = slotsPath;
    }

    public long getRObjectId() {
        return _rObjectIdHolder[0];
    }

    public String getSlotsPath() {
        return _slotsPath;
    }

    /**
     * Must be called before extractRObject or toString, since both use the servant.
     */
    public void setAssignInterface(AssignInterface assignInterface) {
        _assignInterface = assignInterface;
    }

    public AssignInterface getAssignInterface() {
        return _assignInterface;
    }

    public RObject extractRObject() {
        try {
            return _assignInterface.getObjectFromReference(this);
        } catch (RemoteException e) {
            throw new RuntimeException(Utils.getStackTraceAsString(e));
        }
    }

    public String toString() {
        try {
            return "A Reference to an object of Class \"RChar\" on the R servant <" + _assignInterface.getName() + ">  ["
                    + _rObjectIdHolder[0] + "/" + _slotsPath + "]\n";
        } catch (RemoteException e) {
            throw new RuntimeException(Utils.getStackTraceAsString(e));
        }
    }

    public boolean equals(Object o) {
        return o instanceof RCharRef && java.util.Objects.equals(((RCharRef) o)._assignInterface, _assignInterface)
                && ((RCharRef) o)._rObjectIdHolder[0] == _rObjectIdHolder[0] && java.util.Objects.equals(((RCharRef) o)._slotsPath, _slotsPath);
    }
}
