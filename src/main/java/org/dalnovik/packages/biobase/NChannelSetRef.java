/*
 * Represents an NChannelSet that lives on an R servant, addressed by an object id and a slot path,
 * instead of holding its data in Java. Setters either store a reference locally or send the value
 * to the servant through the AssignInterface, and each remote assign replaces the shared id with
 * the one returned. Getters lazily build child references whose path adds "@slot" to this path and
 * which share the same id array, so an id change made through any of them is seen by all.
 * Externalization writes the id, path and interface, then only the slots whose references point
 * elsewhere.
 */
package org.dalnovik.packages.biobase;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RCharRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

public class NChannelSetRef extends NChannelSet
    implements ReferenceInterface, java.io.Externalizable {
    /*
      Holds the real id of the associated R object.
    */
    private long[] _rObjectIdHolder;
    /*
      The path from root to the slot beginning with root's id.
    */
    private String _slotsPath;
    
    /**
     * Connection used for every assign, extraction and name lookup; constructors leave it null, so
     * it must be set before a non-reference setter or toString is called.
     */
    private AssignInterface _assignInterface;
    

    // Creates an empty object
    public NChannelSetRef() {
	// Needed by Externalizable: the id starts at 0, and the path and interface stay null until
	// readExternal fills them.
	_rObjectIdHolder = new long[1];
	// The super setters bypass the overrides below, so the base slots are cleared without any
	// remote call.
	super.setAssayData(null);
	super.setPhenoData(null);
	super.setFeatureData(null);
	super.setExperimentData(null);
	super.setAnnotation(null);
	super.setR__classVersion__(null);
    }
    
    public NChannelSetRef(long id, String path) {
	_rObjectIdHolder = new long[1];
	_rObjectIdHolder[0] = id;
	_slotsPath = path;	
	super.setAssayData(null);
	super.setPhenoData(null);
	super.setFeatureData(null);
	super.setExperimentData(null);
	super.setAnnotation(null);
	super.setR__classVersion__(null);
    }
    
    public NChannelSetRef(long[] ids, String path) {
	// Keeps the caller's array instead of copying it, so this object and its parent read and write
	// the same id; the getters below pass this object's array here.
	_rObjectIdHolder = ids;
	_slotsPath = path;	
	super.setAssayData(null);
	super.setPhenoData(null);
	super.setFeatureData(null);
	super.setExperimentData(null);
	super.setAnnotation(null);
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
    
    /*
      In order to retrieve a deep copy of the data that is referenced, we
      call the getObjectFromReference method on the server side,
      and pass it this referenceObject
    */
    public RObject extractRObject() {
	try {
	    return _assignInterface.getObjectFromReference(this);
	}catch (java.rmi.RemoteException e) {
	    // Remote failures become unchecked, with the stack trace as text in the message.
	    throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	}
    }
    
    public void setAssayData(AssayDataFactory assayData) {
	// A reference is only cached locally. Any other value, null included, is assigned on the
	// servant at the slot path, e.g. "root" becomes "root@assayData". The returned id replaces the
	// shared one. If assign throws, it is rethrown unchecked and both the id and the local slot
	// stay as they were.
	if (assayData instanceof ReferenceInterface) {
	    super.setAssayData(assayData);
	}else {
	    try {
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+"assayData",assayData);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    /**
     * Always returns null, even after setAssayData stored a reference; toString reads the base
     * slot directly instead.
     */
    public AssayDataFactory getAssayData() {
	return null;
    }
    
    public void setPhenoData(AnnotatedDataFrame phenoData) {
	// Same rule as setAssayData, with the value assigned at the slot path plus "@phenoData".
	if (phenoData instanceof ReferenceInterface) {
	    super.setPhenoData(phenoData);
	}else {
	    try {
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+"phenoData",phenoData);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    public AnnotatedDataFrame getPhenoData() {
	// Built once, on first access: with path "root" the child path is "root@phenoData". The child
	// copies the interface held at that moment, so a later setAssignInterface does not reach a
	// child already built.
	if (super.getPhenoData() == null) {
	    AnnotatedDataFrameRef refData =  new AnnotatedDataFrameRef(_rObjectIdHolder, _slotsPath+"@"+"phenoData");
	    refData.setAssignInterface(_assignInterface);
	    super.setPhenoData(refData);
	}
	return super.getPhenoData();
    }
    
    public void setFeatureData(AnnotatedDataFrame featureData) {
	if (featureData instanceof ReferenceInterface) {
	    super.setFeatureData(featureData);
	}else {
	    try {
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+"featureData",featureData);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    public AnnotatedDataFrame getFeatureData() {
	if (super.getFeatureData() == null) {
	    AnnotatedDataFrameRef refData =  new AnnotatedDataFrameRef(_rObjectIdHolder, _slotsPath+"@"+"featureData");
	    refData.setAssignInterface(_assignInterface);
	    super.setFeatureData(refData);
	}
	return super.getFeatureData();
    }
    
    public void setExperimentData(MIAME experimentData) {
	if (experimentData instanceof ReferenceInterface) {
	    super.setExperimentData(experimentData);
	}else {
	    try {
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+"experimentData",experimentData);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    public MIAME getExperimentData() {
	if (super.getExperimentData() == null) {
	    MIAMERef refData =  new MIAMERef(_rObjectIdHolder, _slotsPath+"@"+"experimentData");
	    refData.setAssignInterface(_assignInterface);
	    super.setExperimentData(refData);
	}
	return super.getExperimentData();
    }
    
    public void setAnnotation(RChar annotation) {
	if (annotation instanceof ReferenceInterface) {
	    super.setAnnotation(annotation);
	}else {
	    try {
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+"annotation",annotation);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    public RChar getAnnotation() {
	if (super.getAnnotation() == null) {
	    RCharRef refData =  new RCharRef(_rObjectIdHolder, _slotsPath+"@"+"annotation");
	    refData.setAssignInterface(_assignInterface);
	    super.setAnnotation(refData);
	}
	return super.getAnnotation();
    }
    
    public void setR__classVersion__(Versions __classVersion__) {
	if (__classVersion__ instanceof ReferenceInterface) {
	    super.setR__classVersion__(__classVersion__);
	}else {
	    try {
		// The R slot name ".__classVersion__" differs from the Java property name; toString prints
		// the same slot name.
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+".__classVersion__",__classVersion__);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    public Versions getR__classVersion__() {
	if (super.getR__classVersion__() == null) {
	    VersionsRef refData =  new VersionsRef(_rObjectIdHolder, _slotsPath+"@"+".__classVersion__");
	    refData.setAssignInterface(_assignInterface);
	    super.setR__classVersion__(refData);
	}
	return super.getR__classVersion__();
    }
    
    
    public void writeExternal(java.io.ObjectOutput out)throws java.io.IOException {
	// first serialize the id holder
	out.writeLong(_rObjectIdHolder[0]);
	// then the slotspath
	out.writeUTF(_slotsPath);
	// then the assigninterface
	out.writeObject(_assignInterface);
	// then write the fields of the object who are already there
	// (not null) but referencing a value which is not in the
	// current R servant
	Field[] fields = NChannelSet.class.getDeclaredFields();
	// Only the base class's own declared fields are scanned, so the id, path and interface written
	// above are not repeated.
	Vector v = new Vector();
	for (int i=0; i<fields.length; i++) {
	    fields[i].setAccessible(true);
	}
	try {
	    for (int i=0; i<fields.length; i++) {
		// Each base slot is read through a cast to ReferenceInterface; a null slot is skipped, and
		// the getters rebuild it lazily after reading.
		ReferenceInterface refField = (ReferenceInterface)fields[i].get(this);
		if (refField!=null){
		    // A slot is written when its reference uses a different interface or a different id,
		    // or when DirectJNI.hasDistributedReferences reports true. A child made by a getter
		    // shares this id array and interface, so it fails the first two tests.
		    if (!refField.getAssignInterface().equals(_assignInterface)||
			(refField.getRObjectId() != this._rObjectIdHolder[0]) || 
			DirectJNI.hasDistributedReferences(refField))
			v.add(fields[i]);
		}
	    }
	    // The count comes before the name/value pairs so readExternal knows how many to read; it
	    // is written even when it is zero.
	    out.writeInt(v.size());
	    for (Iterator it = v.iterator(); it.hasNext();) {
		Field field = (Field)it.next();
		out.writeUTF(field.getName());
		out.writeObject(field.get(this));
		
	    }
	} catch (Exception e) {
	    throw new java.io.IOException(e);
	}finally {
	    // Accessibility is reset in finally, so a failed write still restores it.
	    for (int i=0; i<fields.length; i++) {
		fields[i].setAccessible(false);
		
	    }
	}

    }
    
    
    /**
     * Reads in exactly the order writeExternal wrote: id, path, interface, count, then name/value
     * pairs.
     */
    public void readExternal(java.io.ObjectInput in) 
	throws java.io.IOException, java.lang.ClassNotFoundException {
	// first restore the rObjectId
	this._rObjectIdHolder[0] = in.readLong();
	// second restore the slotspath
	this._slotsPath = in.readUTF();
	// then the assigninterface
	this._assignInterface = (AssignInterface)in.readObject();
	// then restore the fields of the object which have been
	// written out
        
	int nbOfFields = in.readInt();
	if (nbOfFields > 0) {
	    try{
		for (int i=0; i<nbOfFields; i++) {
		    String fieldName = in.readUTF();
		    // Names are looked up on NChannelSet, the class scanned when writing; an unknown name
		    // throws NoSuchFieldException, which is rethrown as IOException.
		    Field field = NChannelSet.class.getDeclaredField(fieldName);
		    field.setAccessible(true);
		    // Setting the field directly skips the assigning setters, so restoring makes no
		    // servant calls.
		    field.set(this, in.readObject());
		    field.setAccessible(false);
		    
		}
	    } 
	    catch (Exception e) {
		throw new java.io.IOException(e);
	    }
	}
    }


    public String toString() {
	StringBuffer buff = new StringBuffer();
	try {
	    // getName runs before anything is appended, so if it throws RemoteException the trace is
	    // printed and an empty string is returned.
	    buff.append("A Reference to an object of Class \"NChannelSet\" on the R servant <"+_assignInterface.getName()+">  ["+_rObjectIdHolder[0]+"/"+_slotsPath+"]\n");
	    buff.append("Field \"assayData\":\n");
	    // Base getters are used so printing never builds child references; an unbuilt slot prints
	    // with the current id, such as "null(7@assayData)".
	    if (super.getAssayData() != null)
		buff.append(util.Utils.indent(super.getAssayData().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@assayData)\n");
	    buff.append("Field \"phenoData\":\n");
	    if (super.getPhenoData() != null)
		buff.append(util.Utils.indent(super.getPhenoData().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@phenoData)\n");
	    buff.append("Field \"featureData\":\n");
	    if (super.getFeatureData() != null)
		buff.append(util.Utils.indent(super.getFeatureData().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@featureData)\n");
	    buff.append("Field \"experimentData\":\n");
	    if (super.getExperimentData() != null)
		buff.append(util.Utils.indent(super.getExperimentData().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@experimentData)\n");
	    buff.append("Field \"annotation\":\n");
	    if (super.getAnnotation() != null)
		buff.append(util.Utils.indent(super.getAnnotation().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@annotation)\n");
	    buff.append("Field \"r__classVersion__\":\n");
	    if (super.getR__classVersion__() != null)
		buff.append(util.Utils.indent(super.getR__classVersion__().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@.__classVersion__)\n");
	}catch(java.rmi.RemoteException e) {
	    e.printStackTrace();
	    
	}
	return buff.toString();
	
    }
    
    /**
     * Two references are equal when they have the same interface (two nulls match), the same
     * current id and the same slot path; slot contents are not compared.
     */
    public boolean equals(Object o) {
	if (o==null || (!(o instanceof NChannelSetRef))){
	    return false;
	} else {
	    return (java.util.Objects.equals(((NChannelSetRef)o)._assignInterface, _assignInterface) &&  
		    ((NChannelSetRef)o)._rObjectIdHolder[0] == _rObjectIdHolder[0] &&
		    java.util.Objects.equals(((NChannelSetRef)o)._slotsPath, _slotsPath)
		    );
	}
    }
}
