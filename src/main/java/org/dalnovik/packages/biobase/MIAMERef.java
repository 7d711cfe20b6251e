/*
 * Stands in for a MIAME object that lives on a remote R servant. The object is addressed by an id
 * kept in a one-element array and by a slots path. Each getter builds a child reference on its
 * first call and caches it in the superclass field. The child shares this object's servant and id
 * array, and its path is extended with '@' and the slot name. Each setter given a plain value
 * sends it to the servant through assign and stores the returned id in the shared array.
 * Externalization writes the id, path and servant, then only those slot references that point
 * elsewhere.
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
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RListRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

import util.Utils;

/**
 * Getters are overridden to hand out reference objects, and setters to forward plain values to the
 * servant. The superclass fields therefore hold null or references stored locally.
 */
public class MIAMERef extends MIAME
		implements ReferenceInterface, Externalizable {

  /**
   * A one-element array rather than a plain long. A new id written by this object's setters is
   * then seen by every child reference built from the same array.
   */
  private long[] _rObjectIdHolder;
  /**
   * Path of this object on the servant. Each slot extends it with '@' and the slot's name on the
   * servant.
   */
  private String _slotsPath;
  /**
   * Used for assign calls and extraction, and handed to each child reference. It must be set
   * before any non-reference setter or extractRObject is called, or those calls fail on null.
   */
  private AssignInterface _assignInterface;


  public MIAMERef() {
    // Starts with id 0. Deserialization uses this constructor and then fills in the id, path and
    // servant in readExternal.
    _rObjectIdHolder = new long[1];

    // Slots are cleared through super, because this class's setters would send the null to the
    // servant. With the slots cleared, each getter builds its reference on its first call.
    super.setName(null);
    super.setLab(null);
    super.setContact(null);
    super.setTitle(null);
    super.setAabstract(null);
    super.setUrl(null);
    super.setPubMedIds(null);
    super.setSamples(null);
    super.setHybridizations(null);
    super.setNormControls(null);
    super.setPreprocessing(null);
    super.setOther(null);
    super.setR__classVersion__(null);
  }

  public MIAMERef(long rObjectId, String slotsPath) {
    _rObjectIdHolder = new long[1];
    // The id goes into a new array, so this reference does not share later id changes with whoever
    // created it.
    this._rObjectIdHolder[0] = rObjectId;
    this._slotsPath = slotsPath;

    super.setName(null);
    super.setLab(null);
    super.setContact(null);
    super.setTitle(null);
    super.setAabstract(null);
    super.setUrl(null);
    super.setPubMedIds(null);
    super.setSamples(null);
    super.setHybridizations(null);
    super.setNormControls(null);
    super.setPreprocessing(null);
    super.setOther(null);
    super.setR__classVersion__(null);
  }

  public MIAMERef(long[] rObjectIdHolder, String slotsPath) {
    // The caller's array is kept, not copied, so id replacements made on either side are seen by
    // both. The array needs at least one element.
    this._rObjectIdHolder = rObjectIdHolder;
    this._slotsPath = slotsPath;

    super.setName(null);
    super.setLab(null);
    super.setContact(null);
    super.setTitle(null);
    super.setAabstract(null);
    super.setUrl(null);
    super.setPubMedIds(null);
    super.setSamples(null);
    super.setHybridizations(null);
    super.setNormControls(null);
    super.setPreprocessing(null);
    super.setOther(null);
    super.setR__classVersion__(null);
  }


  // Methods inherited from ReferenceInterface

  public long getRObjectId() {
    // Reads the current id, which any non-reference setter may have replaced since construction.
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
      // The servant builds the value from this reference's id and path. A RemoteException becomes
      // an unchecked exception that carries its stack trace as text, while other failures pass
      // through unchanged.
      return _assignInterface.getObjectFromReference(this);
    }
    catch (RemoteException re) {
      throw new RuntimeException(Utils.getStackTraceAsString(re));
    }
  }


  /**
   * A reference value is only stored locally. Any other value is sent to the servant, and the id
   * it returns replaces the shared id. On failure the exception is rethrown unchecked, and the id
   * is unchanged.
   */
  public void setName(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setName(value);
    } else {
      try {
	// Only the servant's answer changes local state here. The returned id overwrites the shared
	// array, and any cached slot reference stays in place because it reads the id through that
	// same array.
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "name", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getName() {
    // The child is built once and cached in the superclass field, so later calls return the same
    // object. Example: with path "p", the child addresses "p@name" and takes its id from this
    // object's array.
    if (super.getName() == null) {
      RCharRef nameRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "name");
      nameRef.setAssignInterface(_assignInterface);
      super.setName(nameRef);
    }
    return super.getName();
  }

  public void setLab(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setLab(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "lab", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getLab() {
    if (super.getLab() == null) {
      RCharRef labRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "lab");
      labRef.setAssignInterface(_assignInterface);
      super.setLab(labRef);
    }
    return super.getLab();
  }

  public void setContact(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setContact(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "contact", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getContact() {
    if (super.getContact() == null) {
      RCharRef contactRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "contact");
      contactRef.setAssignInterface(_assignInterface);
      super.setContact(contactRef);
    }
    return super.getContact();
  }

  public void setTitle(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setTitle(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "title", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getTitle() {
    if (super.getTitle() == null) {
      RCharRef titleRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "title");
      titleRef.setAssignInterface(_assignInterface);
      super.setTitle(titleRef);
    }
    return super.getTitle();
  }

  public void setAabstract(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setAabstract(value);
    } else {
      try {
	// The servant slot is named "abstract" while the Java accessors say Aabstract. The getter and
	// toString use the same servant name.
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "abstract", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getAabstract() {
    if (super.getAabstract() == null) {
      RCharRef aabstractRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "abstract");
      aabstractRef.setAssignInterface(_assignInterface);
      super.setAabstract(aabstractRef);
    }
    return super.getAabstract();
  }

  public void setUrl(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setUrl(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "url", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getUrl() {
    if (super.getUrl() == null) {
      RCharRef urlRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "url");
      urlRef.setAssignInterface(_assignInterface);
      super.setUrl(urlRef);
    }
    return super.getUrl();
  }

  public void setPubMedIds(RChar value) {
    if (value instanceof ReferenceInterface) {
      super.setPubMedIds(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "pubMedIds", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RChar getPubMedIds() {
    if (super.getPubMedIds() == null) {
      RCharRef pubMedIdsRef =
	new RCharRef(_rObjectIdHolder, this._slotsPath + '@' + "pubMedIds");
      pubMedIdsRef.setAssignInterface(_assignInterface);
      super.setPubMedIds(pubMedIdsRef);
    }
    return super.getPubMedIds();
  }

  public void setSamples(RList value) {
    if (value instanceof ReferenceInterface) {
      super.setSamples(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "samples", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RList getSamples() {
    if (super.getSamples() == null) {
      // List slots get an RListRef child instead of an RCharRef. The caching and the shared id
      // array work the same way.
      RListRef samplesRef =
	new RListRef(_rObjectIdHolder, this._slotsPath + '@' + "samples");
      samplesRef.setAssignInterface(_assignInterface);
      super.setSamples(samplesRef);
    }
    return super.getSamples();
  }

  public void setHybridizations(RList value) {
    if (value instanceof ReferenceInterface) {
      super.setHybridizations(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "hybridizations", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RList getHybridizations() {
    if (super.getHybridizations() == null) {
      RListRef hybridizationsRef =
	new RListRef(_rObjectIdHolder, this._slotsPath + '@' + "hybridizations");
      hybridizationsRef.setAssignInterface(_assignInterface);
      super.setHybridizations(hybridizationsRef);
    }
    return super.getHybridizations();
  }

  public void setNormControls(RList value) {
    if (value instanceof ReferenceInterface) {
      super.setNormControls(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "normControls", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RList getNormControls() {
    if (super.getNormControls() == null) {
      RListRef normControlsRef =
	new RListRef(_rObjectIdHolder, this._slotsPath + '@' + "normControls");
      normControlsRef.setAssignInterface(_assignInterface);
      super.setNormControls(normControlsRef);
    }
    return super.getNormControls();
  }

  public void setPreprocessing(RList value) {
    if (value instanceof ReferenceInterface) {
      super.setPreprocessing(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "preprocessing", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RList getPreprocessing() {
    if (super.getPreprocessing() == null) {
      RListRef preprocessingRef =
	new RListRef(_rObjectIdHolder, this._slotsPath + '@' + "preprocessing");
      preprocessingRef.setAssignInterface(_assignInterface);
      super.setPreprocessing(preprocessingRef);
    }
    return super.getPreprocessing();
  }

  public void setOther(RList value) {
    if (value instanceof ReferenceInterface) {
      super.setOther(value);
    } else {
      try {
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + "other", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public RList getOther() {
    if (super.getOther() == null) {
      RListRef otherRef =
	new RListRef(_rObjectIdHolder, this._slotsPath + '@' + "other");
      otherRef.setAssignInterface(_assignInterface);
      super.setOther(otherRef);
    }
    return super.getOther();
  }

  public void setR__classVersion__(Versions value) {
    if (value instanceof ReferenceInterface) {
      super.setR__classVersion__(value);
    } else {
      try {
	// The slot name starts with a dot, so the path becomes slotsPath + "@.__classVersion__".
	this._rObjectIdHolder[0] =
	  _assignInterface.assign(
	    this._rObjectIdHolder[0], this._slotsPath + '@' + ".__classVersion__", value);
      } catch (Exception ex) {
        throw new RuntimeException(Utils.getStackTraceAsString(ex));
      }
    }
  }

  public Versions getR__classVersion__() {
    if (super.getR__classVersion__() == null) {
      // Same lazy caching as the other getters, using a VersionsRef child.
      VersionsRef _r__classVersion__Ref =
	new VersionsRef(_rObjectIdHolder, this._slotsPath + '@' + ".__classVersion__");
      _r__classVersion__Ref.setAssignInterface(_assignInterface);
      super.setR__classVersion__(_r__classVersion__Ref);
    }
    return super.getR__classVersion__();
  }

  // Implementation of Externalizable.
  public void writeExternal(ObjectOutput out) throws IOException {
    // The header order of id, path and servant must match the reads in readExternal.
    out.writeLong(this._rObjectIdHolder[0]);
    out.writeUTF(this._slotsPath);
    out.writeObject(this._assignInterface);

    // Reflection over MIAME's declared fields reads the stored slot values without calling the
    // overridden getters, which would create references.
    Field[] fields = MIAME.class.getDeclaredFields();
    Vector validFields = new Vector();
    int i;
    for (i = 0; i < fields.length; i++) {
      // Access is opened for both loops and reset in the finally block, even when writing fails.
      fields[i].setAccessible(true);
    }

    try {
      for (i = 0; i < fields.length; i++) {
	// Each non-null slot value is treated as a reference. A value that is not one throws, and that
	// error reaches the caller as an IOException.
	ReferenceInterface fieldVal = (ReferenceInterface)(fields[i].get(this));
	if (fieldVal != null) {
	  // A slot is written only when its reference points somewhere other than this object: a
	  // different servant, a different id, or distributed references reported by DirectJNI. A
	  // getter-built child is given this servant and array, so when it reports this id it is
	  // skipped and rebuilt on demand after reading.
	  if ((!fieldVal.getAssignInterface().equals(_assignInterface)) ||
	      (fieldVal.getRObjectId() != this._rObjectIdHolder[0]) ||
	      (DirectJNI.hasDistributedReferences(fieldVal))) {
	    validFields.add(fields[i]);
	  }
	}
      }

      // The count comes first, then name and value pairs. readExternal depends on this layout.
      out.writeInt(validFields.size());
      Iterator fieldsIt = validFields.iterator();
      while (fieldsIt.hasNext()) {
        Field oneField = (Field)(fieldsIt.next());
        out.writeUTF(oneField.getName());
        out.writeObject(oneField.get(this));
      }
    } 
    catch (Exception ex) {
       throw new IOException(ex);
    }
    finally {
      for (int j = 0; j < fields.length; j++) {
         fields[j].setAccessible(false);
      }
    }
 
  }

  public void readExternal(ObjectInput in)
              throws IOException, ClassNotFoundException {
    // The id array already exists because the no-argument constructor runs before this method.
    this._rObjectIdHolder[0] = in.readLong();
    this._slotsPath = in.readUTF();
    this._assignInterface = (AssignInterface)(in.readObject());
    int fieldsSize = in.readInt();
    // With a count of zero every slot stays null from the constructor, so each getter rebuilds its
    // reference when first called.
    if (fieldsSize > 0) {
      try {
	for (int i = 0; i < fieldsSize; i++) {
	  String fName = in.readUTF();
	  // Names are looked up in MIAME. An unknown name raises NoSuchFieldException, reported as an
	  // IOException, and slots set before it keep their values.
	  Field oneField = MIAME.class.getDeclaredField(fName);
	  oneField.setAccessible(true);
	  oneField.set(this, in.readObject());
	  oneField.setAccessible(false);
	}
      } catch (Exception ex) {
        throw new IOException(ex);
      }
    }
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    try {
      buffer.append("A Reference to an object of Class \"" + "MIAME" + "\" ");
      // Getting the servant name is a remote call. On a RemoteException the trace is printed and
      // the text built so far is returned.
      buffer.append("on the R servant <" + this._assignInterface.getName() + ">  ");
      buffer.append("[" + this._rObjectIdHolder[0] + "/" + this._slotsPath + "]\n");
      buffer.append("Field \"" + "name" + "\":\n");
      // The super getters are read so that printing never creates child references. An unset slot
      // prints as a marker such as null(7@name).
      if (super.getName() != null) {
	buffer.append(Utils.indent(super.getName().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "name" + ")\n");
      }
      buffer.append("Field \"" + "lab" + "\":\n");
      if (super.getLab() != null) {
	buffer.append(Utils.indent(super.getLab().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "lab" + ")\n");
      }
      buffer.append("Field \"" + "contact" + "\":\n");
      if (super.getContact() != null) {
	buffer.append(Utils.indent(super.getContact().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "contact" + ")\n");
      }
      buffer.append("Field \"" + "title" + "\":\n");
      if (super.getTitle() != null) {
	buffer.append(Utils.indent(super.getTitle().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "title" + ")\n");
      }
      // The label uses the Java name aabstract while the null marker uses the servant slot name
      // abstract.
      buffer.append("Field \"" + "aabstract" + "\":\n");
      if (super.getAabstract() != null) {
	buffer.append(Utils.indent(super.getAabstract().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "abstract" + ")\n");
      }
      buffer.append("Field \"" + "url" + "\":\n");
      if (super.getUrl() != null) {
	buffer.append(Utils.indent(super.getUrl().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "url" + ")\n");
      }
      buffer.append("Field \"" + "pubMedIds" + "\":\n");
      if (super.getPubMedIds() != null) {
	buffer.append(Utils.indent(super.getPubMedIds().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "pubMedIds" + ")\n");
      }
      buffer.append("Field \"" + "samples" + "\":\n");
      if (super.getSamples() != null) {
	buffer.append(Utils.indent(super.getSamples().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "samples" + ")\n");
      }
      buffer.append("Field \"" + "hybridizations" + "\":\n");
      if (super.getHybridizations() != null) {
	buffer.append(Utils.indent(super.getHybridizations().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "hybridizations" + ")\n");
      }
      buffer.append("Field \"" + "normControls" + "\":\n");
      if (super.getNormControls() != null) {
	buffer.append(Utils.indent(super.getNormControls().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "normControls" + ")\n");
      }
      buffer.append("Field \"" + "preprocessing" + "\":\n");
      if (super.getPreprocessing() != null) {
	buffer.append(Utils.indent(super.getPreprocessing().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "preprocessing" + ")\n");
      }
      buffer.append("Field \"" + "other" + "\":\n");
      if (super.getOther() != null) {
	buffer.append(Utils.indent(super.getOther().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + "other" + ")\n");
      }
      buffer.append("Field \"" + "r__classVersion__" + "\":\n");
      if (super.getR__classVersion__() != null) {
	buffer.append(Utils.indent(super.getR__classVersion__().toString(), 1));
      } else {
	buffer.append("null(" + this._rObjectIdHolder[0] + "@" + ".__classVersion__" + ")\n");
      }
    }
    catch (RemoteException re) {
      re.printStackTrace();
    }
    return buffer.toString();
  }

  public boolean equals(Object otherObj) {
    boolean equals = false;
    // Identity here is servant, current id and path, and slot contents are not compared. Two
    // references that do not share an id array can stop being equal after one of them is assigned.
    if (otherObj != null && otherObj instanceof MIAMERef) {
      equals =
        (java.util.Objects.equals(((MIAMERef)otherObj)._assignInterface, _assignInterface)) &&
        (((MIAMERef)otherObj)._rObjectIdHolder[0] == _rObjectIdHolder[0]) &&
        (java.util.Objects.equals(((MIAMERef)otherObj)._slotsPath, _slotsPath));
    }
    return equals;
  }

}
