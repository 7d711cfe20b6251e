/*
 * Stands in for an RGList held in an R process reached through an AssignInterface, named by an
 * object id plus a slots path. Reading rData lazily builds an RListRef for the ".Data" slot under
 * that path, while writing either caches a reference locally or sends a plain value to the server
 * with assign and stores the id it returns. The id lives in a one-element array that is handed to
 * each child reference. Externalization writes id, path and interface, then only those cached
 * fields that point somewhere other than this reference.
 */
package org.dalnovik.packages.limma;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RListRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

import util.Utils;

public class RGListRef extends RGList implements ReferenceInterface,  Externalizable {

   /**
    * Index 0 holds the current server-side object id; the array itself, not its value, is passed
    * to the child reference built in getRData.
    */
   private long[] _rObjectIdHolder;
   private String _slotsPath;
   private AssignInterface _assignInterface;

    public RGListRef() {
		this._rObjectIdHolder = new long[1];
        // Clears the empty RList that RGList's constructor made, so getRData finds null and builds
        // a remote reference instead.
        super.setRData(null);
    }


   public RGListRef(long id, String slotsPath) {
		this._rObjectIdHolder = new long[1];
        _rObjectIdHolder[0] = id;
        _slotsPath = slotsPath;
        super.setRData(null);
   }


   /**
    * Keeps the caller's array as is; nothing here allocates a new one.
    */
   public RGListRef(long[] rObjectIds, String slotsPath) {
		this._rObjectIdHolder = rObjectIds;
        _slotsPath = slotsPath;
        super.setRData(null);
   }


   public long getRObjectId() {
		return this._rObjectIdHolder[0];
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


   /**
    * Asks the server for the full value behind this reference; a RemoteException becomes an
    * unchecked RuntimeException carrying the stack trace text.
    */
   public RObject extractRObject() {
      try {
         return _assignInterface.getObjectFromReference(this);
      }
      catch(RemoteException e) {
         throw new RuntimeException(Utils.getStackTraceAsString(e));
      }
   }


   /**
    * A reference is only cached locally; any other value, null included, is assigned on the server
    * under "<path>@.Data" (path "a" gives "a@.Data") and the returned id replaces the old one, so
    * the assign interface must already be set.
    */
   public void setRData(RList rData) {
        if(rData instanceof ReferenceInterface) {
       		super.setRData(rData);
       	}
       	else {
			try {
				this._rObjectIdHolder[0] = this._assignInterface.assign(this._rObjectIdHolder[0],_slotsPath+"@"+".Data", rData);
			}
			catch(Exception e) {
				throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}


	/**
	 * On first access with nothing cached, creates an RListRef for the ".Data" slot with this
	 * object's id array and assign interface, caches it, and returns the cached one on later
	 * calls.
	 */
	public RList getRData() {
        if(super.getRData()==null) {
	       	RListRef ref = new RListRef(_rObjectIdHolder,_slotsPath+"@"+".Data");
			ref.setAssignInterface(_assignInterface);
			super.setRData(ref);
        }
        return super.getRData();
    }


   /**
    * Save the serialized Object
    */
   public void writeExternal(ObjectOutput out) throws IOException {
       // Basic Information
       out.writeLong(_rObjectIdHolder[0]);
       out.writeUTF(_slotsPath);
       out.writeObject(_assignInterface);

       // Local changed Fields
       Field[] fields     = RGList.class.getDeclaredFields();
       Vector changedFields = new Vector();

       for(int i=0;i<fields.length;i++)
		  fields[i].setAccessible(true);

       try {
           for(int i=0;i<fields.length;i++) {
               ReferenceInterface ref = (ReferenceInterface)fields[i].get(this);
               // A field is sent only if its reference names another assign interface or id, or
               // DirectJNI reports distributed references for it.
               if(ref!=null && (!ref.getAssignInterface().equals(this._assignInterface) || ref.getRObjectId()!=this._rObjectIdHolder[0] || DirectJNI.hasDistributedReferences(ref))) // only changed values
                   changedFields.add(fields[i]);
           }

           // The count comes first, then name and value pairs, the order readExternal expects.
           out.writeInt(changedFields.size());
           Iterator iterator = changedFields.iterator();
           while(iterator.hasNext()) {
               Field   fld_   = (Field)iterator.next();
               out.writeUTF(fld_.getName());
               out.writeObject(fld_.get(this));
           }
       }
       catch(Exception e) {
           throw new IOException(e);
       }
       finally {
		   // Access flags are reset in finally so they are restored even when reading a field
		   // fails.
		   for(int i=0;i<fields.length;i++)
               fields[i].setAccessible(false);
       }
   }


   /**
    * Construct a Reference Object by its serialized data information
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       // Reads back in writeExternal's order; the no-arg constructor has already made the id
       // array.
       this._rObjectIdHolder[0]     = in.readLong();
       this._slotsPath = in.readUTF();
       this._assignInterface = (AssignInterface)in.readObject();

       // Local changed Fields
       int i = in.readInt();

       if(i>0) {
		   Field changedField = null;
		   // set Fields
		   try {
			   // Fields not in the stream stay null, so getRData rebuilds them lazily on first
			   // use.
			   while(i-->0) {
				   String name    = in.readUTF();
				   // Names are resolved against RGList, so a name it does not declare fails and is
				   // rethrown as an IOException.
				   changedField   = RGList.class.getDeclaredField(name);
				   changedField.setAccessible(true);
				   changedField.set(this,in.readObject());
				   changedField.setAccessible(false);
			   }
		   }
		   catch(Exception e) { throw new IOException(e); }
       }
   }


    /**
     * Makes a string representation of this reference and of the
     * locally held field values.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        try {
            // Reads the cached field through super rather than getRData, so printing never creates
            // a child reference; a RemoteException from getName is printed and the partial text
            // returned.
            buffer.append("A Reference to an object of Class \"RGList\" on the R servant <"+_assignInterface.getName()+">  ["+_rObjectIdHolder[0]+"/"+_slotsPath+"]\n");
            buffer.append("Field \"rData\":\n");
            if(super.getRData() != null) buffer.append(Utils.indent(super.getRData().toString(),1));
            else buffer.append("null("+_rObjectIdHolder[0]+"@.Data)\n");
        }
        catch(java.rmi.RemoteException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


	public boolean equals(Object o) {
		// Equal when assign interface, current id and slots path all match; cached field values
		// are ignored.
		if(o!=null && o instanceof RGListRef)
			return(java.util.Objects.equals(((RGListRef)o)._assignInterface, this._assignInterface) &&
				   ((RGListRef)o)._rObjectIdHolder[0] == this._rObjectIdHolder[0] &&
				   java.util.Objects.equals(((RGListRef)o)._slotsPath, this._slotsPath));
		else
			return false;
	}

}
