/*
 * Stands for an AffyBatch object held in an R session and reaches it through an AssignInterface,
 * an object id and a slot path. Getters build child reference stubs on first use; each stub shares
 * this object's id array and extends the path with "@slot". Setters keep reference values locally
 * and send any other value to R with assign. The id that assign returns goes into the shared
 * array, so this object and every stub see it. Setters and extractRObject call through
 * _assignInterface, so setAssignInterface has to be called first. Externalization writes the id,
 * path and interface, plus only those fields that are not plain stubs of this reference.
 */
package org.dalnovik.packages.affy;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.biobase.AnnotatedDataFrame;
import org.dalnovik.packages.biobase.AnnotatedDataFrameRef;
import org.dalnovik.packages.biobase.AssayDataFactory;
import org.dalnovik.packages.biobase.MIAME;
import org.dalnovik.packages.biobase.MIAMERef;
import org.dalnovik.packages.biobase.Versions;
import org.dalnovik.packages.biobase.VersionsRef;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RCharRef;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RNumericRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

import util.Utils;

public class AffyBatchRef extends AffyBatch implements ReferenceInterface,Externalizable {

	/**
	 * One-element array rather than a plain long, so child stubs built by the getters hold the
	 * same array. When an assign replaces the id, the parent and all its stubs read the new value.
	 */
	private long[] _rObjectIdHolder; 
	/**
	 * Base R path of this object; each slot is reached by appending "@" and the slot name.
	 */
	private String _slotsPath;
	private AssignInterface _assignInterface;
	
	/**
	 * Leaves the id at 0 and the path and interface null until readExternal fills them. The super
	 * setters clear the inherited fields without the assign call made by the overridden setters.
	 */
	public AffyBatchRef() { // used by externalization
		_rObjectIdHolder=new long[1];
		super.setCdfName(null);
		super.setNrow(null);
		super.setNcol(null);
		super.setAssayData(null);
		super.setPhenoData(null);
		super.setFeatureData(null);
		super.setExperimentData(null);
		super.setAnnotation(null);
		super.setR__classVersion__(null);
	}
	
	/**
	 * Wraps the id in a new array that belongs to this object alone, so it shares its id with
	 * nothing created earlier.
	 */
	public AffyBatchRef(long objectId, String slotsPath) { 
		_rObjectIdHolder=new long[1];
		_rObjectIdHolder[0]=objectId;
		_slotsPath=slotsPath;
		super.setCdfName(null);
		super.setNrow(null);
		super.setNcol(null);
		super.setAssayData(null);
		super.setPhenoData(null);
		super.setFeatureData(null);
		super.setExperimentData(null);
		super.setAnnotation(null);
		super.setR__classVersion__(null);
	}
	
	/**
	 * Keeps the caller's array as it is, so later id changes made through either object are seen
	 * by both.
	 */
	public AffyBatchRef(long[] objectIdHolder, String slotsPath) { 
		_rObjectIdHolder=objectIdHolder;
		_slotsPath=slotsPath;
		super.setCdfName(null);
		super.setNrow(null);
		super.setNcol(null);
		super.setAssayData(null);
		super.setPhenoData(null);
		super.setFeatureData(null);
		super.setExperimentData(null);
		super.setAnnotation(null);
		super.setR__classVersion__(null);
	}
	
	public long getRObjectId() {
		return(_rObjectIdHolder[0]);
	}
	
	public String getSlotsPath() {
		return(_slotsPath);
	}	
	
	public void setAssignInterface(AssignInterface assignInterface) {
		_assignInterface=assignInterface;
	}
	
	public AssignInterface getAssignInterface() {
		return(_assignInterface);
	}	
	
	/**
	 * Asks the R side, through the interface, to resolve this reference into a full value. A
	 * RemoteException comes back as an unchecked exception carrying the stack trace text.
	 */
	public RObject extractRObject() {
		try {
		return(_assignInterface.getObjectFromReference(this));
		} catch(RemoteException e) {
			throw new RuntimeException(Utils.getStackTraceAsString(e));
		}
	}
	
	public void setCdfName(RChar cdfName) {
		// A value that is already a reference is only cached locally, with no call to R.
		if(cdfName instanceof ReferenceInterface) {
			super.setCdfName(cdfName);	
		} else {
			try {
				// Non-reference values are sent to R under the slot path, for example slotsPath
				// "b" gives "b@cdfName"; the returned id replaces the shared one and the local
				// field is left as it was. A failure is rethrown unchecked, and the old id stays.
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"cdfName",cdfName);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public RChar getCdfName() {
		if(super.getCdfName()==null) {
			RCharRef refObj=new RCharRef(_rObjectIdHolder,_slotsPath+"@"+"cdfName");
			refObj.setAssignInterface(_assignInterface);
			super.setCdfName(refObj);
		} 
		return(super.getCdfName());
	}
	public void setNrow(RNumeric nrow) {
		if(nrow instanceof ReferenceInterface) {
			super.setNrow(nrow);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"nrow",nrow);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public RNumeric getNrow() {
		if(super.getNrow()==null) {
			RNumericRef refObj=new RNumericRef(_rObjectIdHolder,_slotsPath+"@"+"nrow");
			refObj.setAssignInterface(_assignInterface);
			super.setNrow(refObj);
		} 
		return(super.getNrow());
	}
	public void setNcol(RNumeric ncol) {
		if(ncol instanceof ReferenceInterface) {
			super.setNcol(ncol);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"ncol",ncol);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public RNumeric getNcol() {
		if(super.getNcol()==null) {
			RNumericRef refObj=new RNumericRef(_rObjectIdHolder,_slotsPath+"@"+"ncol");
			refObj.setAssignInterface(_assignInterface);
			super.setNcol(refObj);
		} 
		return(super.getNcol());
	}
	public void setAssayData(AssayDataFactory assayData) {
		if(assayData instanceof ReferenceInterface) {
			super.setAssayData(assayData);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"assayData",assayData);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public AssayDataFactory getAssayData() {
		return(null);
	}
	public void setPhenoData(AnnotatedDataFrame phenoData) {
		if(phenoData instanceof ReferenceInterface) {
			super.setPhenoData(phenoData);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"phenoData",phenoData);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public AnnotatedDataFrame getPhenoData() {
		if(super.getPhenoData()==null) {
			AnnotatedDataFrameRef refObj=new AnnotatedDataFrameRef(_rObjectIdHolder,_slotsPath+"@"+"phenoData");
			refObj.setAssignInterface(_assignInterface);
			super.setPhenoData(refObj);
		} 
		return(super.getPhenoData());
	}
	public void setFeatureData(AnnotatedDataFrame featureData) {
		if(featureData instanceof ReferenceInterface) {
			super.setFeatureData(featureData);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"featureData",featureData);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public AnnotatedDataFrame getFeatureData() {
		if(super.getFeatureData()==null) {
			AnnotatedDataFrameRef refObj=new AnnotatedDataFrameRef(_rObjectIdHolder,_slotsPath+"@"+"featureData");
			refObj.setAssignInterface(_assignInterface);
			super.setFeatureData(refObj);
		} 
		return(super.getFeatureData());
	}
	public void setExperimentData(MIAME experimentData) {
		if(experimentData instanceof ReferenceInterface) {
			super.setExperimentData(experimentData);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"experimentData",experimentData);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public MIAME getExperimentData() {
		if(super.getExperimentData()==null) {
			MIAMERef refObj=new MIAMERef(_rObjectIdHolder,_slotsPath+"@"+"experimentData");
			refObj.setAssignInterface(_assignInterface);
			super.setExperimentData(refObj);
		} 
		return(super.getExperimentData());
	}
	public void setAnnotation(RChar annotation) {
		if(annotation instanceof ReferenceInterface) {
			super.setAnnotation(annotation);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+"annotation",annotation);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public RChar getAnnotation() {
		if(super.getAnnotation()==null) {
			RCharRef refObj=new RCharRef(_rObjectIdHolder,_slotsPath+"@"+"annotation");
			refObj.setAssignInterface(_assignInterface);
			super.setAnnotation(refObj);
		} 
		return(super.getAnnotation());
	}
	/**
	 * The R slot written here is ".__classVersion__", not the Java property name.
	 */
	public void setR__classVersion__(Versions r__classVersion__) {
		if(r__classVersion__ instanceof ReferenceInterface) {
			super.setR__classVersion__(r__classVersion__);	
		} else {
			try {
				_rObjectIdHolder[0]=_assignInterface.assign(_rObjectIdHolder[0],_slotsPath+"@"+".__classVersion__",r__classVersion__);
			} catch(Exception re) {
				throw new RuntimeException(Utils.getStackTraceAsString(re));
			}
		}
	}
	public Versions getR__classVersion__() {
		if(super.getR__classVersion__()==null) {
			VersionsRef refObj=new VersionsRef(_rObjectIdHolder,_slotsPath+"@"+".__classVersion__");
			refObj.setAssignInterface(_assignInterface);
			super.setR__classVersion__(refObj);
		} 
		return(super.getR__classVersion__());
	}
	
	/**
	 * Stream layout: the long id, the UTF path, the interface object, an int count, then that many
	 * pairs of field name and value. readExternal relies on this exact order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeLong(_rObjectIdHolder[0]);
		out.writeUTF(_slotsPath);
		out.writeObject(_assignInterface);

		// Only fields declared directly in AffyBatch are visited, and each non-null value is cast
		// to ReferenceInterface below. A non-null value that does not implement it fails the cast
		// and surfaces as an IOException.
		Field[] fieldArray=AffyBatch.class.getDeclaredFields();
		Vector saveVector=new Vector();
		// force private fields to be accessible
		for(int i=0;i<fieldArray.length;i++) {
			fieldArray[i].setAccessible(true);
		}			
		try {
			
			// collect all fields which were already fetched from R 
			// i.e. which are no Stubs 
			for(int i=0;i<fieldArray.length;i++) {
				ReferenceInterface ref=(ReferenceInterface)fieldArray[i].get(this); 
				if(ref==null) continue;
				// A field is saved when its value is not simply this object's stub: it is tied to
				// another interface or id, or DirectJNI reports distributed references for it.
				// Stubs are left out because the getters rebuild them after reading.
				if(!ref.getAssignInterface().equals(_assignInterface) || ref.getRObjectId()!=_rObjectIdHolder[0] || DirectJNI.hasDistributedReferences(ref)) {
					saveVector.add(fieldArray[i]);
				}
			}
			out.writeInt(saveVector.size());
			Iterator fieldsIterator=saveVector.iterator();
			while(fieldsIterator.hasNext()) {
				Field curField=(Field)fieldsIterator.next();
				out.writeUTF(curField.getName());
				out.writeObject(curField.get(this));
			}
			
		} catch(Exception e) {
			// Reflection and cast failures are wrapped so the caller sees them as an IOException.
			throw new IOException(e);
		} finally {
			// now force private fields to be inaccessible
	  	for(int i=0;i<fieldArray.length;i++) {
	  		fieldArray[i].setAccessible(false);
	  	}
		}
	}
	/**
	 * Writes the id into the existing holder slot, so any array already shared with stubs gets the
	 * stored id. Fields that were not in the stream stay null and are rebuilt as stubs by the
	 * getters.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		_rObjectIdHolder[0]=in.readLong();
		_slotsPath=in.readUTF();
		_assignInterface=(AssignInterface)in.readObject();
		
		int length=in.readInt();
		if(length>0) {
			try {
				for(int i=0;i<length;i++) {
					String fieldName=in.readUTF();
					// A field name not declared in AffyBatch throws NoSuchFieldException here,
					// which becomes an IOException below.
					Field curField=AffyBatch.class.getDeclaredField(fieldName);
		  		curField.setAccessible(true);
					curField.set(this,in.readObject());
		  		curField.setAccessible(false);
				}
			} catch(Exception e) {
				throw new IOException(e);
			}
		}
	}
	
	/**
	 * Reads the superclass fields directly, so printing never creates stubs. An unset slot prints
	 * as "null(id@slot)"; id 7 gives "null(7@nrow)", which shows the id rather than the path.
	 */
	public String toString() {
		StringBuffer resultBuffer=new StringBuffer();
		try {
			resultBuffer.append("A Reference to an object of Class \"AffyBatch\" on the R servant <"+_assignInterface.getName()+">  ["+_rObjectIdHolder[0]+"/"+_slotsPath+"]\n");
			resultBuffer.append("Field \"cdfName\":\n");
			if(super.getCdfName()!=null) {
				resultBuffer.append(Utils.indent(super.getCdfName().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"cdfName"+")\n");
			}
			resultBuffer.append("Field \"nrow\":\n");
			if(super.getNrow()!=null) {
				resultBuffer.append(Utils.indent(super.getNrow().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"nrow"+")\n");
			}
			resultBuffer.append("Field \"ncol\":\n");
			if(super.getNcol()!=null) {
				resultBuffer.append(Utils.indent(super.getNcol().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"ncol"+")\n");
			}
			resultBuffer.append("Field \"assayData\":\n");
			if(super.getAssayData()!=null) {
				resultBuffer.append(Utils.indent(super.getAssayData().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"assayData"+")\n");
			}
			resultBuffer.append("Field \"phenoData\":\n");
			if(super.getPhenoData()!=null) {
				resultBuffer.append(Utils.indent(super.getPhenoData().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"phenoData"+")\n");
			}
			resultBuffer.append("Field \"featureData\":\n");
			if(super.getFeatureData()!=null) {
				resultBuffer.append(Utils.indent(super.getFeatureData().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"featureData"+")\n");
			}
			resultBuffer.append("Field \"experimentData\":\n");
			if(super.getExperimentData()!=null) {
				resultBuffer.append(Utils.indent(super.getExperimentData().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"experimentData"+")\n");
			}
			resultBuffer.append("Field \"annotation\":\n");
			if(super.getAnnotation()!=null) {
				resultBuffer.append(Utils.indent(super.getAnnotation().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+"annotation"+")\n");
			}
			resultBuffer.append("Field \"r__classVersion__\":\n");
			if(super.getR__classVersion__()!=null) {
				resultBuffer.append(Utils.indent(super.getR__classVersion__().toString(),1));
			} else {
				resultBuffer.append("null"+"("+_rObjectIdHolder[0]+"@"+".__classVersion__"+")\n");
			}
		} catch(RemoteException remoteException) {
			remoteException.printStackTrace();
		}
		return(resultBuffer.toString());
	}
			
	/**
	 * Two references are equal when they have the same interface (null-safe), the same current id
	 * and the same path. Cached field values are not compared.
	 */
	public boolean equals(Object object) {
		if(object!=null && object instanceof AffyBatchRef) {
			return( java.util.Objects.equals(((AffyBatchRef)object)._assignInterface, _assignInterface) && ((AffyBatchRef)object)._rObjectIdHolder[0]==_rObjectIdHolder[0] && java.util.Objects.equals(((AffyBatchRef)object)._slotsPath, _slotsPath));	
		}
		return(false);
	}
}
