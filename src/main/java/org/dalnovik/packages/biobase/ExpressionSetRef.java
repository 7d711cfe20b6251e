/*
 * Stands in for an ExpressionSet that lives on a remote R servant, addressed by an object id plus
 * a slot path. Setters given a reference value keep it locally. Setters given any other value push
 * it to the servant through the AssignInterface and store the id it returns. Getters lazily build
 * child reference objects that share this object's one-element id array and AssignInterface, so an
 * id change made through any ref sharing that array is seen by all. The interface must be set, by
 * setAssignInterface or readExternal, before any call that reaches the servant, and serialization
 * writes only the slots that cannot be rebuilt from the id and path.
 */
package org.dalnovik.packages.biobase;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RCharRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

import util.Utils;

public class ExpressionSetRef extends ExpressionSet implements ReferenceInterface, Externalizable {

    /**
     * One-element array rather than a plain long so the id can be shared by reference: the child
     * refs built in the getters receive this same array, and a setter that gets a new id from the
     * servant updates it for all of them at once.
     */
    private long[] _rObjectIdHolder;

    /**
     * Path of this object within the remote object; a child slot is addressed by appending "@" and
     * the slot name, e.g. "x" becomes "x@phenoData".
     */
    private String _slotsPath;

    /**
     * Servant connection used for every remote assign and fetch; null until setAssignInterface or
     * readExternal fills it.
     */
    private  AssignInterface _assignInterface;

    /**
     * This public no-argument constructor is what Externalizable deserialization instantiates
     * before readExternal fills in the id, path and interface; it starts with id 0 and a null
     * path.
     */
    public ExpressionSetRef() {
        _rObjectIdHolder = new long[1];

        // Calls the inherited setters directly, so clearing the slots never goes through this
        // class's overrides, which would call the servant through a still-null interface.
        super.setAssayData(null);

        super.setPhenoData(null);

        super.setFeatureData(null);

        super.setExperimentData(null);

        super.setAnnotation(null);

        super.setR__classVersion__(null);
    }

    /**
     * Creates its own holder, so this id is not shared with any other ref.
     */
    public ExpressionSetRef(long rObjectId, String slotsPath) {
        _rObjectIdHolder = new long[1];

        _rObjectIdHolder[0] = rObjectId;

        _slotsPath = slotsPath;

        super.setAssayData(null);

        super.setPhenoData(null);

        super.setFeatureData(null);

        super.setExperimentData(null);

        super.setAnnotation(null);

        super.setR__classVersion__(null);
    }
    
    /**
     * Adopts the caller's holder as is, so this ref and the caller see the same id from then on.
     */
    public ExpressionSetRef(long[] rObjectIdHolder, String slotsPath) {
        _rObjectIdHolder = rObjectIdHolder;

        _slotsPath = slotsPath;

        super.setAssayData(null);

        super.setPhenoData(null);

        super.setFeatureData(null);

        super.setExperimentData(null);

        super.setAnnotation(null);

        super.setR__classVersion__(null);
    }

    /**
     * Reads through the shared holder, so the value reflects any reassignment made through a ref
     * that shares it.
     */
    public long getRObjectId() {
        return _rObjectIdHolder[0];
    }

    public String getSlotsPath() {
        return _slotsPath;
    }

    public void setAssignInterface(AssignInterface assignInterface) {
        _assignInterface = assignInterface;
    }

    public  AssignInterface getAssignInterface() {
        return _assignInterface;
    }

    /**
     * Asks the servant for a full copy of the referenced object; a RemoteException is rethrown
     * unchecked, with its stack trace as the message.
     */
    public RObject extractRObject() {
        try {            
            return _assignInterface.getObjectFromReference(this);
        } catch (RemoteException e) {
            throw new RuntimeException(Utils.getStackTraceAsString(e));
        }
    }


    // Set method for assayData
    public void setAssayData(AssayDataFactory assayDataFactory) {
        // A reference value is only cached locally, since it already names remote data. Any other
        // value, null included, is sent to the servant under the path plus "@assayData", and the
        // id returned replaces the shared id.
        if(assayDataFactory instanceof ReferenceInterface) {            
            super.setAssayData(assayDataFactory);
        } else {
            try{
                _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath +"@"+"assayData", assayDataFactory);
            } catch(Exception e) {
                throw new RuntimeException(Utils.getStackTraceAsString(e));
            }
        }
    }

    // Get method for assayData
    public AssayDataFactory getAssayData() {
        return null; 
    }

    // Set method for phenoData
    public void setPhenoData(AnnotatedDataFrame annotatedDataFrame) {
        // Same rule as setAssayData, applied to the phenoData slot.
        if(annotatedDataFrame instanceof ReferenceInterface) {            
            super.setPhenoData(annotatedDataFrame);
        } else {
            try{
                _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath +"@"+"phenoData", annotatedDataFrame);
            } catch(Exception e) {
                throw new RuntimeException(Utils.getStackTraceAsString(e));
            }
        }
    }

    // Get method for phenoData
    public AnnotatedDataFrame getPhenoData() {
        // The first call builds a child ref that shares the id holder and interface and caches it
        // in the inherited slot; later calls return the cached ref.
        if(super.getPhenoData() == null) {
            AnnotatedDataFrameRef annotatedDataFrame = new AnnotatedDataFrameRef(_rObjectIdHolder, _slotsPath +"@"+"phenoData");
            annotatedDataFrame.setAssignInterface(_assignInterface);
            super.setPhenoData(annotatedDataFrame);
        }
        return super.getPhenoData(); 
    }

    // Set method for featureData
    public void setFeatureData(AnnotatedDataFrame annotatedDataFrame) {
        if(annotatedDataFrame instanceof ReferenceInterface) {            
            super.setFeatureData(annotatedDataFrame);
        } else {
            try{
                _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath +"@"+"featureData", annotatedDataFrame);
            } catch(Exception e) {
                throw new RuntimeException(Utils.getStackTraceAsString(e));
            }
        }
    }

    // Get method for featureData
    public AnnotatedDataFrame getFeatureData() {
        if(super.getFeatureData() == null) {
            AnnotatedDataFrameRef annotatedDataFrame = new AnnotatedDataFrameRef(_rObjectIdHolder, _slotsPath +"@"+"featureData");
            annotatedDataFrame.setAssignInterface(_assignInterface);
            super.setFeatureData(annotatedDataFrame);
        }
        return super.getFeatureData(); 
    }

    // Set method for experimentData
    public void setExperimentData(MIAME miame) {
        if(miame instanceof ReferenceInterface) {            
            super.setExperimentData(miame);
        } else {
            try{
                _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath +"@"+"experimentData", miame);
            } catch(Exception e) {
                throw new RuntimeException(Utils.getStackTraceAsString(e));
            }
        }
    }

    // Get method for experimentData
    public MIAME getExperimentData() {
        if(super.getExperimentData() == null) {
            MIAMERef mIAME = new MIAMERef(_rObjectIdHolder, _slotsPath +"@"+"experimentData");
            mIAME.setAssignInterface(_assignInterface);
            super.setExperimentData(mIAME);
        }
        return super.getExperimentData(); 
    }

    // Set method for annotation
    public void setAnnotation(RChar rChar) {
        if(rChar instanceof ReferenceInterface) {            
            super.setAnnotation(rChar);
        } else {
            try{
                _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath +"@"+"annotation", rChar);
            } catch(Exception e) {
                throw new RuntimeException(Utils.getStackTraceAsString(e));
            }
        }
    }

    // Get method for annotation
    public RChar getAnnotation() {
        if(super.getAnnotation() == null) {
            RCharRef rChar = new RCharRef(_rObjectIdHolder, _slotsPath +"@"+"annotation");
            rChar.setAssignInterface(_assignInterface);
            super.setAnnotation(rChar);
        }
        return super.getAnnotation(); 
    }

    // Set method for r__classVersion__
    public void setR__classVersion__(Versions versions) {
        if(versions instanceof ReferenceInterface) {            
            super.setR__classVersion__(versions);
        } else {
            try{
                // The remote slot name starts with a dot, unlike the Java property name
                // r__classVersion__.
                _rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath +"@"+".__classVersion__", versions);
            } catch(Exception e) {
                throw new RuntimeException(Utils.getStackTraceAsString(e));
            }
        }
    }

    // Get method for r__classVersion__
    public Versions getR__classVersion__() {
        if(super.getR__classVersion__() == null) {
            VersionsRef versions = new VersionsRef(_rObjectIdHolder, _slotsPath +"@"+".__classVersion__");
            versions.setAssignInterface(_assignInterface);
            super.setR__classVersion__(versions);
        }
        return super.getR__classVersion__(); 
    }


    public void writeExternal(ObjectOutput out) throws IOException {

        // The order written here (id, path, interface, count, then name/value pairs) is the order
        // readExternal reads back; changing one requires changing the other.
        out.writeLong(_rObjectIdHolder[0]);
        out.writeUTF(_slotsPath);
        out.writeObject(_assignInterface);

        // Only fields declared in ExpressionSet itself are examined; they are made accessible for
        // the duration of the write and reset in the finally block.
        Field fields[] =  ExpressionSet.class.getDeclaredFields();        
        Vector localFieldToBeSerialized = new Vector();
        for(int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
        }

        try {

            for(int i = 0; i < (fields.length); i++) {

                // Each field value is cast to ReferenceInterface, so every declared field is
                // expected to hold one or null; any failure here surfaces as an IOException.
                ReferenceInterface refObject = (ReferenceInterface) fields[i].get(this);                    

                // A slot is written only if its reference points somewhere else: a different
                // servant interface, a different object id, or distributed references according to
                // DirectJNI. Null slots, and slots that name this same object on this servant, are
                // dropped because the getters can rebuild them from the id and path.
                if(refObject != null && (
                        ( !refObject.getAssignInterface().equals(_assignInterface)) || 
                        (refObject.getRObjectId() != _rObjectIdHolder[0]) || 
                        (DirectJNI.hasDistributedReferences(refObject)))
                ) {
                    localFieldToBeSerialized.add(fields[i]);
                }

            }

            // The count tells readExternal how many name/value pairs follow; zero is written when
            // every slot can be rebuilt.
            out.writeInt(localFieldToBeSerialized.size());            
            for(Iterator iterator = localFieldToBeSerialized.iterator(); iterator.hasNext(); ) {
                Field field = (Field) iterator.next();
                out.writeUTF(field.getName());
                out.writeObject(field.get(this));
            }

        } catch(Exception e) {
            throw new IOException(e);
        } finally {

            for(int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(false);
            }

        }
    }

    /**
     * Relies on the holder array already existing, which every constructor guarantees; the id is
     * written into the array rather than replacing it, so any ref sharing it sees the restored id.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        _rObjectIdHolder[0] = in.readLong();            
        _slotsPath = in.readUTF();
        _assignInterface = ( AssignInterface) in.readObject();            

        int numberOfSlotsWithLocalValues = in.readInt();

        // Each slot name is resolved against ExpressionSet's declared fields and set reflectively,
        // which bypasses the overriding setters, so nothing is sent to the servant while reading.
        if(numberOfSlotsWithLocalValues > 0) {
            try {
                for (int i = 0; i < numberOfSlotsWithLocalValues; i++) {
                    String slotName = in.readUTF();
                    Field field = ExpressionSet.class.getDeclaredField(slotName);
                    field.setAccessible(true);
                    field.set(this, in.readObject() );
                    field.setAccessible(false);
                }
            } catch(Exception e) {
                throw new IOException(e);
            }
        }

    }

    /**
     * Reads the inherited slots directly rather than through the getters, so printing never
     * creates child refs; an empty slot prints as null(id@slot), e.g. null(5@phenoData).
     */
    public String toString() {

        StringBuffer stringBuffer = new StringBuffer(); 

        try {
            // getName is a remote call evaluated before anything is appended, so if it throws
            // RemoteException the trace is printed and an empty string is returned.
            stringBuffer.append("A Reference to an object of Class \"ExpressionSet\"" + " on the R servant <" +_assignInterface.getName() + ">  [" + _rObjectIdHolder[0] +"/" + _slotsPath +"]\n");
            stringBuffer.append("Field \"assayData\":\n");
            if(super.getAssayData() != null) {
                stringBuffer.append(Utils.indent(super.getAssayData().toString(), 1));
            } else {
                stringBuffer.append("null("+ _rObjectIdHolder[0] + "@" + "assayData"+")\n");
            }
            stringBuffer.append("Field \"phenoData\":\n");
            if(super.getPhenoData() != null) {
                stringBuffer.append(Utils.indent(super.getPhenoData().toString(), 1));
            } else {
                stringBuffer.append("null("+ _rObjectIdHolder[0] + "@" + "phenoData"+")\n");
            }
            stringBuffer.append("Field \"featureData\":\n");
            if(super.getFeatureData() != null) {
                stringBuffer.append(Utils.indent(super.getFeatureData().toString(), 1));
            } else {
                stringBuffer.append("null("+ _rObjectIdHolder[0] + "@" + "featureData"+")\n");
            }
            stringBuffer.append("Field \"experimentData\":\n");
            if(super.getExperimentData() != null) {
                stringBuffer.append(Utils.indent(super.getExperimentData().toString(), 1));
            } else {
                stringBuffer.append("null("+ _rObjectIdHolder[0] + "@" + "experimentData"+")\n");
            }
            stringBuffer.append("Field \"annotation\":\n");
            if(super.getAnnotation() != null) {
                stringBuffer.append(Utils.indent(super.getAnnotation().toString(), 1));
            } else {
                stringBuffer.append("null("+ _rObjectIdHolder[0] + "@" + "annotation"+")\n");
            }
            stringBuffer.append("Field \"r__classVersion__\":\n");
            if(super.getR__classVersion__() != null) {
                stringBuffer.append(Utils.indent(super.getR__classVersion__().toString(), 1));
            } else {
                stringBuffer.append("null("+ _rObjectIdHolder[0] + "@" + ".__classVersion__"+")\n");
            }
        }catch(RemoteException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Two refs are equal when they name the same servant interface, the same current id and the
     * same slot path; cached slot values play no part. Because the id is read from the shared
     * holder, the result can change after a setter reassigns it.
     */
    public boolean equals(Object object) {
        if(object == null || !(object instanceof ExpressionSetRef)) {
            return false;
        }
        return java.util.Objects.equals(( ( ExpressionSetRef) object)._assignInterface, _assignInterface) && 
        ( ( ExpressionSetRef) object)._rObjectIdHolder[0] == _rObjectIdHolder[0] && 
        java.util.Objects.equals(( ( ExpressionSetRef) object)._slotsPath, _slotsPath);
    }

}
