/*
 * Lets Java code work on an AnnotatedDataFrame that lives on an R servant. Getters lazily build
 * child references that share this proxy's id holder and extend its slot path. Setters either keep
 * a given reference locally or send the value to the servant, which answers with the object id to
 * use from then on. writeExternal and readExternal carry id, path, servant and only the slot
 * references that point elsewhere, and the receiving side rebuilds the rest on demand.
 */
package org.dalnovik.packages.biobase;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RCharRef;
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RListRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

import util.Utils;

/**
 * Proxy for an R-side AnnotatedDataFrame, identified by its servant, object id and slot path. It
 * holds slot values locally only when they are themselves references.
 */
public class AnnotatedDataFrameRef extends AnnotatedDataFrame implements ReferenceInterface, Externalizable {

    /**
     * A one-element array, so this proxy and every child ref made by the getters read and write
     * the same id; an assign made by any of them is seen by all.
     */
    private long[] _rObjectIdHolder;
    private String _slotsPath;
    private AssignInterface _assignInterface;

    public AnnotatedDataFrameRef() {
        // Deserialization goes through this constructor, so after readExternal every slot that was
        // not on the stream is null and is rebuilt lazily by its getter.
        this(new long[1], null);
    }

    public AnnotatedDataFrameRef(long id, String slotsPath) {
        this(new long[] { id }, slotsPath);
    }

    /**
     * Shares the caller's holder array, so id changes flow both ways.
     */
    public AnnotatedDataFrameRef(long[] rObjectIdHolder, String slotsPath) {
        _rObjectIdHolder = rObjectIdHolder;
        _slotsPath = slotsPath;
        // The super setters are used because this class's own setters would send null to the
        // servant; a null slot means the getter has not yet built a reference for it.
        super.setData(null);
        super.setVarMetadata(null);
        super.setDimLabels(null);
        super.setR__classVersion__(null);
    }

    public long getRObjectId() {
        return _rObjectIdHolder[0];
    }

    public String getSlotsPath() {
        return _slotsPath;
    }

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

    /**
     * A reference is kept locally; any other value is sent to the servant at the slot's path.
     */
    private void assign(String slot, RObject value) {
        try {
            // The id returned by the servant replaces the shared value. For example, a proxy with
            // path "@phenoData" assigning "data" sends the path "@phenoData@data", and afterwards
            // every proxy sharing the holder uses the returned id.
            _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + slot, value);
        } catch (Exception e) {
            throw new RuntimeException(Utils.getStackTraceAsString(e));
        }
    }

    public void setData(RList data) {
        // A non-reference value is not stored locally; the slot keeps its previous content, and a
        // reference built by getData shares the id holder, so it follows the id returned by
        // assign.
        if (data instanceof ReferenceInterface)
            super.setData(data);
        else
            assign("data", data);
    }

    public RList getData() {
        if (super.getData() == null) {
            // With path "" this child points at "@data"; with "@x" it points at "@x@data". It
            // shares the holder array rather than copying the id.
            RListRef ref = new RListRef(_rObjectIdHolder, _slotsPath + "@" + "data");
            ref.setAssignInterface(_assignInterface);
            super.setData(ref);
        }
        return super.getData();
    }

    public void setVarMetadata(RList varMetadata) {
        if (varMetadata instanceof ReferenceInterface)
            super.setVarMetadata(varMetadata);
        else
            assign("varMetadata", varMetadata);
    }

    public RList getVarMetadata() {
        if (super.getVarMetadata() == null) {
            RListRef ref = new RListRef(_rObjectIdHolder, _slotsPath + "@" + "varMetadata");
            ref.setAssignInterface(_assignInterface);
            super.setVarMetadata(ref);
        }
        return super.getVarMetadata();
    }

    public void setDimLabels(RChar dimLabels) {
        if (dimLabels instanceof ReferenceInterface)
            super.setDimLabels(dimLabels);
        else
            assign("dimLabels", dimLabels);
    }

    public RChar getDimLabels() {
        if (super.getDimLabels() == null) {
            RCharRef ref = new RCharRef(_rObjectIdHolder, _slotsPath + "@" + "dimLabels");
            ref.setAssignInterface(_assignInterface);
            super.setDimLabels(ref);
        }
        return super.getDimLabels();
    }

    /**
     * The R slot is named ".__classVersion__" while the Java field is r__classVersion__, so the
     * name is spelled out here and in the getter.
     */
    public void setR__classVersion__(Versions versions) {
        if (versions instanceof ReferenceInterface)
            super.setR__classVersion__(versions);
        else
            assign(".__classVersion__", versions);
    }

    public Versions getR__classVersion__() {
        if (super.getR__classVersion__() == null) {
            VersionsRef ref = new VersionsRef(_rObjectIdHolder, _slotsPath + "@" + ".__classVersion__");
            ref.setAssignInterface(_assignInterface);
            super.setR__classVersion__(ref);
        }
        return super.getR__classVersion__();
    }

    /**
     * Stream layout: id, path, servant, then the count and the name and value of each slot that
     * holds a reference to another R object.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(_rObjectIdHolder[0]);
        out.writeUTF(_slotsPath);
        out.writeObject(_assignInterface);
        Vector<Field> changedFields = new Vector<Field>();
        try {
            // Only the four slots declared on AnnotatedDataFrame are scanned. Each non-null slot
            // is read as a reference, because the constructors, setters and getters here store
            // nothing else in these fields.
            for (Field field : AnnotatedDataFrame.class.getDeclaredFields()) {
                field.setAccessible(true);
                ReferenceInterface ref = (ReferenceInterface) field.get(this);
                // A slot is written only if its reference lies on another servant, has another
                // object id, or DirectJNI.hasDistributedReferences reports it; any other slot is
                // dropped, since its getter can rebuild it.
                if (ref != null && (!ref.getAssignInterface().equals(_assignInterface)
                        || ref.getRObjectId() != _rObjectIdHolder[0] || DirectJNI.hasDistributedReferences(ref)))
                    changedFields.add(field);
            }
            out.writeInt(changedFields.size());
            for (Field field : changedFields) {
                out.writeUTF(field.getName());
                out.writeObject(field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads back in exactly the order that writeExternal wrote.
        _rObjectIdHolder[0] = in.readLong();
        _slotsPath = in.readUTF();
        _assignInterface = (AssignInterface) in.readObject();
        try {
            for (int i = in.readInt(); i > 0; i--) {
                // A name that is not a field of AnnotatedDataFrame raises NoSuchFieldException,
                // which is wrapped into an IOException.
                Field field = AnnotatedDataFrame.class.getDeclaredField(in.readUTF());
                field.setAccessible(true);
                field.set(this, in.readObject());
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    public String toString() {
        try {
            // Asks the servant for its name, so printing makes a remote call and can throw.
            return "A Reference to an object of Class \"AnnotatedDataFrame\" on the R servant <"
                    + _assignInterface.getName() + ">  [" + _rObjectIdHolder[0] + "/" + _slotsPath + "]\n";
        } catch (RemoteException e) {
            throw new RuntimeException(Utils.getStackTraceAsString(e));
        }
    }

    public boolean equals(Object o) {
        // Slot values are not compared; two proxies with the same servant, id and path are equal.
        return o instanceof AnnotatedDataFrameRef && java.util.Objects.equals(((AnnotatedDataFrameRef) o)._assignInterface, _assignInterface)
                && ((AnnotatedDataFrameRef) o)._rObjectIdHolder[0] == _rObjectIdHolder[0]
                && java.util.Objects.equals(((AnnotatedDataFrameRef) o)._slotsPath, _slotsPath);
    }
}
