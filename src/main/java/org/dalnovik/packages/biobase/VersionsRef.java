package org.dalnovik.packages.biobase;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

/**
 * Proxy for a Versions object on an R servant. Its single slot is the R ".Data" part, handed out
 * lazily as an RListRef.
 */
public class VersionsRef extends Versions
    implements ReferenceInterface, java.io.Externalizable {
    /*
      Holds the real id of the associated R object.
    */
    private long[] _rObjectIdHolder;
    /*
      The path from root to the slot beginning with root's id.
    */
    private String _slotsPath;
    
    private AssignInterface _assignInterface;
    

    // Creates an empty object
    public VersionsRef() {
	_rObjectIdHolder = new long[1];
	// The superclass constructor fills rData with an empty RList. Clearing it through the
	// superclass setter makes getRData build a reference instead, without any assign.
	super.setRData(null);
    }
    
    public VersionsRef(long id, String path) {
	_rObjectIdHolder = new long[1];
	_rObjectIdHolder[0] = id;
	_slotsPath = path;	
	super.setRData(null);
    }
    
    /**
     * The array is shared rather than copied, so an id replaced by an assign here is seen by the
     * parent that passed it, and the reverse.
     */
    public VersionsRef(long[] ids, String path) {
	_rObjectIdHolder = ids;
	_slotsPath = path;	
	super.setRData(null);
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
	    throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	}
    }
    
    public void setRData(org.dalnovik.packages.rservices.RList data) {
	// References are cached locally. Any other value, null included, is assigned at the path plus
	// "@.Data", e.g. "r@.__classVersion__" becomes "r@.__classVersion__@.Data". On failure the id
	// and the cached slot are unchanged.
	if (data instanceof ReferenceInterface) {
	    super.setRData(data);
	}else {
	    try {
		_rObjectIdHolder[0] =
		    _assignInterface.assign(_rObjectIdHolder[0], _slotsPath+"@"+".Data",data);
	    }
	    catch (Exception e) {
		throw new RuntimeException(util.Utils.getStackTraceAsString(e));
	    }
	}
	
    }
    
    public org.dalnovik.packages.rservices.RList getRData() {
	if (super.getRData() == null) {
	    // The child shares the id array, so assigns through either object keep both on the same
	    // id.
	    org.dalnovik.packages.rservices.RListRef refData =  new org.dalnovik.packages.rservices.RListRef(_rObjectIdHolder, _slotsPath+"@"+".Data");
	    refData.setAssignInterface(_assignInterface);
	    super.setRData(refData);
	}
	return super.getRData();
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
	Field[] fields = Versions.class.getDeclaredFields();
	Vector v = new Vector();
	for (int i=0; i<fields.length; i++) {
	    fields[i].setAccessible(true);
	}
	try {
	    for (int i=0; i<fields.length; i++) {
		ReferenceInterface refField = (ReferenceInterface)fields[i].get(this);
		// Only a reference to another servant, another id, or one with distributed references is
		// written. Others are rebuilt by getRData from the id and the path.
		if (refField!=null){
		    if (!refField.getAssignInterface().equals(_assignInterface)||
			(refField.getRObjectId() != this._rObjectIdHolder[0]) || 
			DirectJNI.hasDistributedReferences(refField))
			v.add(fields[i]);
		}
	    }
	    out.writeInt(v.size());
	    for (Iterator it = v.iterator(); it.hasNext();) {
		Field field = (Field)it.next();
		out.writeUTF(field.getName());
		out.writeObject(field.get(this));
		
	    }
	} catch (Exception e) {
	    throw new java.io.IOException(e);
	}finally {
	    for (int i=0; i<fields.length; i++) {
		fields[i].setAccessible(false);
		
	    }
	}

    }
    
    
    /**
     * This needs the id array allocated by the no-argument constructor. The id read from the
     * stream goes into that array.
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
		    Field field = Versions.class.getDeclaredField(fieldName);
		    field.setAccessible(true);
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
	    // super.getRData is used so printing does not create the child reference. If the remote
	    // getName fails, the result is empty.
	    buff.append("A Reference to an object of Class \"Versions\" on the R servant <"+_assignInterface.getName()+">  ["+_rObjectIdHolder[0]+"/"+_slotsPath+"]\n");
	    buff.append("Field \"rData\":\n");
	    if (super.getRData() != null)
		buff.append(util.Utils.indent(super.getRData().toString(),1));
	    else
		buff.append("null("+_rObjectIdHolder[0]+"@.Data)\n");
	}catch(java.rmi.RemoteException e) {
	    e.printStackTrace();
	    
	}
	return buff.toString();
	
    }
    
    public boolean equals(Object o) {
	// Equality covers servant, current id and path only, not the cached rData.
	if (o==null || (!(o instanceof VersionsRef))){
	    return false;
	} else {
	    return (java.util.Objects.equals(((VersionsRef)o)._assignInterface, _assignInterface) &&  
		    ((VersionsRef)o)._rObjectIdHolder[0] == _rObjectIdHolder[0] &&
		    java.util.Objects.equals(((VersionsRef)o)._slotsPath, _slotsPath)
		    );
	}
    }
}
