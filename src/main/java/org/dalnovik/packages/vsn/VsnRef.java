package org.dalnovik.packages.vsn;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import mapping.ReferenceInterface;

import org.dalnovik.packages.rservices.RArray;
import org.dalnovik.packages.rservices.RArrayRef;
import org.dalnovik.packages.rservices.RFactor;
import org.dalnovik.packages.rservices.RFactorRef;
import org.dalnovik.packages.rservices.RInteger;
import org.dalnovik.packages.rservices.RIntegerRef;
import org.dalnovik.packages.rservices.RMatrix;
import org.dalnovik.packages.rservices.RMatrixRef;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RNumericRef;
import org.dalnovik.packages.rservices.RObject;

import remoting.AssignInterface;

import server.DirectJNI;

import util.Utils;

/**
 * Java representation of R class structure
 */
public class VsnRef extends Vsn implements ReferenceInterface, Externalizable {

	/**
	 * Holds the remote object id in a one-element array. The getters pass this same array, not its
	 * value, to the slot references they create, so a new id written here after an assign is what
	 * those references read as well.
	 */
	private long[] _rObjectIdHolder;
	private String _slotsPath;


	private AssignInterface _assignInterface;

	/**
	 * Needed by Externalizable; readExternal fills the id, path and interface. The slots are set
	 * to null because Vsn() filled them with empty values. Here null means "not fetched yet", and
	 * it makes the getters build a remote reference on first access.
	 */
	public VsnRef() {
		_rObjectIdHolder = new long[1];
		super.setCoefficients(null);
		super.setStrata(null);
		super.setMu(null);
		super.setSigsq(null);
		super.setHx(null);
		super.setLbfgsb(null);
		super.setHoffset(null);
}

	public VsnRef(long rObjectId, String slotsPath){
		_rObjectIdHolder = new long[1];
		_rObjectIdHolder[0] = rObjectId;
		_slotsPath = slotsPath;
		super.setCoefficients(null);
		super.setStrata(null);
		super.setMu(null);
		super.setSigsq(null);
		super.setHx(null);
		super.setLbfgsb(null);
		super.setHoffset(null);
}
	/**
	 * The given array is kept, not copied, so this reference shares its id with the caller that
	 * passed it.
	 */
	public VsnRef(long[] rObjectId, String slotsPath){
		_rObjectIdHolder = rObjectId;
		_slotsPath = slotsPath;
		super.setCoefficients(null);
		super.setStrata(null);
		super.setMu(null);
		super.setSigsq(null);
		super.setHx(null);
		super.setLbfgsb(null);
		super.setHoffset(null);
}
	public long getRObjectId(){
		return _rObjectIdHolder[0];
	}

	/**
	 * @return the slot Path name of the object in the servant's memory
	 */
	public String getSlotsPath(){
		return _slotsPath;
	}

	public void setAssignInterface(AssignInterface assignInterface){
		_assignInterface = assignInterface;
	}

	public AssignInterface getAssignInterface(){
		return _assignInterface;
	}

	/**
	 * Transports the referenced remote R object to this process, getting as a return value an
	 * RObject.
	 * @return an RObject form of the referenced remote R object.
	 */
	public RObject extractRObject(){
			// _assignInterface must be set before this is called. A RemoteException becomes an
			// unchecked RuntimeException that carries the stack trace as text.
			RObject result = null;
			try {
				result = _assignInterface.getObjectFromReference(this);
			} catch (RemoteException e) {
				throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
			return result;
	}

	/**
	 * Sets coefficients to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of coefficients.
	 * @param coefficients the RArray for the field coefficients
	 */
	public void setCoefficients(RArray coefficients) {
		// A reference value is only cached locally and nothing is sent. Any other value, null
		// included, is assigned to the remote slot, and the id is replaced by the one assign
		// returns; the local cache is left as it was. Assign failures are rethrown unchecked.
		if (coefficients instanceof ReferenceInterface) {
			super.setCoefficients( coefficients);
		} else {
			try {

				// The remote slot is addressed as the slots path followed by "@coefficients".
				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "coefficients", coefficients);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the coefficients property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RArray for the field coefficients
	 */
	public RArray getCoefficients() {
		// On first access, builds a reference to the remote slot that shares this object's id
		// holder and assign interface, and caches it for later calls.
		if (super.getCoefficients() == null) {
			RArrayRef r = new RArrayRef(_rObjectIdHolder, _slotsPath + "@" + "coefficients");
			r.setAssignInterface(_assignInterface);
			super.setCoefficients(r);
		}

		return super.getCoefficients();
	}

	/**
	 * Sets strata to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of strata.
	 * @param strata the RFactor for the field strata
	 */
	public void setStrata(RFactor strata) {
		// Same rules as setCoefficients, for the slot "strata".
		if (strata instanceof ReferenceInterface) {
			super.setStrata( strata);
		} else {
			try {

				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "strata", strata);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the strata property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RFactor for the field strata
	 */
	public RFactor getStrata() {
		// Same lazy reference creation as getCoefficients.
		if (super.getStrata() == null) {
			RFactorRef r = new RFactorRef(_rObjectIdHolder, _slotsPath + "@" + "strata");
			r.setAssignInterface(_assignInterface);
			super.setStrata(r);
		}

		return super.getStrata();
	}

	/**
	 * Sets mu to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of mu.
	 * @param mu the RNumeric for the field mu
	 */
	public void setMu(RNumeric mu) {
		// Same rules as setCoefficients, for the slot "mu".
		if (mu instanceof ReferenceInterface) {
			super.setMu( mu);
		} else {
			try {

				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "mu", mu);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the mu property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RNumeric for the field mu
	 */
	public RNumeric getMu() {
		if (super.getMu() == null) {
			RNumericRef r = new RNumericRef(_rObjectIdHolder, _slotsPath + "@" + "mu");
			r.setAssignInterface(_assignInterface);
			super.setMu(r);
		}

		return super.getMu();
	}

	/**
	 * Sets sigsq to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of sigsq.
	 * @param sigsq the RNumeric for the field sigsq
	 */
	public void setSigsq(RNumeric sigsq) {
		// Same rules as setCoefficients, for the slot "sigsq".
		if (sigsq instanceof ReferenceInterface) {
			super.setSigsq( sigsq);
		} else {
			try {

				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "sigsq", sigsq);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the sigsq property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RNumeric for the field sigsq
	 */
	public RNumeric getSigsq() {
		if (super.getSigsq() == null) {
			RNumericRef r = new RNumericRef(_rObjectIdHolder, _slotsPath + "@" + "sigsq");
			r.setAssignInterface(_assignInterface);
			super.setSigsq(r);
		}

		return super.getSigsq();
	}

	/**
	 * Sets hx to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of hx.
	 * @param hx the RMatrix for the field hx
	 */
	public void setHx(RMatrix hx) {
		// Same rules as setCoefficients, for the slot "hx".
		if (hx instanceof ReferenceInterface) {
			super.setHx( hx);
		} else {
			try {

				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "hx", hx);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the hx property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RMatrix for the field hx
	 */
	public RMatrix getHx() {
		if (super.getHx() == null) {
			RMatrixRef r = new RMatrixRef(_rObjectIdHolder, _slotsPath + "@" + "hx");
			r.setAssignInterface(_assignInterface);
			super.setHx(r);
		}

		return super.getHx();
	}

	/**
	 * Sets lbfgsb to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of lbfgsb.
	 * @param lbfgsb the RInteger for the field lbfgsb
	 */
	public void setLbfgsb(RInteger lbfgsb) {
		// Same rules as setCoefficients, for the slot "lbfgsb".
		if (lbfgsb instanceof ReferenceInterface) {
			super.setLbfgsb( lbfgsb);
		} else {
			try {

				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "lbfgsb", lbfgsb);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the lbfgsb property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RInteger for the field lbfgsb
	 */
	public RInteger getLbfgsb() {
		if (super.getLbfgsb() == null) {
			RIntegerRef r = new RIntegerRef(_rObjectIdHolder, _slotsPath + "@" + "lbfgsb");
			r.setAssignInterface(_assignInterface);
			super.setLbfgsb(r);
		}

		return super.getLbfgsb();
	}

	/**
	 * Sets hoffset to the given value which will be interpreted in the context of the remote R server as Reference or Value,
	 * depending on the respective class of hoffset.
	 * @param hoffset the RNumeric for the field hoffset
	 */
	public void setHoffset(RNumeric hoffset) {
		// Same rules as setCoefficients, for the slot "hoffset".
		if (hoffset instanceof ReferenceInterface) {
			super.setHoffset( hoffset);
		} else {
			try {

				_rObjectIdHolder[0] = _assignInterface.assign(_rObjectIdHolder[0], _slotsPath + "@" + "hoffset", hoffset);

			} catch(Exception e){
			    throw new RuntimeException(Utils.getStackTraceAsString(e));
			}
		}
	}
	/**
	 * Access method for the hoffset property. If there is no cached value, it installs a reference to the remote slot.
	 * @return the RNumeric for the field hoffset
	 */
	public RNumeric getHoffset() {
		if (super.getHoffset() == null) {
			RNumericRef r = new RNumericRef(_rObjectIdHolder, _slotsPath + "@" + "hoffset");
			r.setAssignInterface(_assignInterface);
			super.setHoffset(r);
		}

		return super.getHoffset();
	}


    /**
     * Put the state of this object into the ObjectOutput.
     * Besides the reference data, this writes those fields of the super-class that do not point
     * to this same remote object.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
		// reference data
		out.writeLong(_rObjectIdHolder[0]);
		// Stream layout: id, slots path, assign interface, field count, then name/value pairs.
		// readExternal must read in this exact order.
		out.writeUTF(_slotsPath);
		out.writeObject(_assignInterface);

		// Reflects over the seven slot fields of Vsn. In a VsnRef they only ever hold null or
		// ReferenceInterface values, which the setters ensure, so the cast below holds.
		Field[] declaredFields = Vsn.class.getDeclaredFields();
		Vector changedFields = new Vector();
		for (int i = 0; i < declaredFields.length; ++i){
			declaredFields[i].setAccessible(true);
		}
		try {
			for (int i = 0; i < declaredFields.length; ++i) {
				// A slot is skipped when it is null, or when it is a reference into this same
				// remote object and DirectJNI reports no distributed references to it. After
				// reading, the getter simply rebuilds it.
				ReferenceInterface ref = (ReferenceInterface) declaredFields[i].get(this);
				// Write a field only when it is not null, and
				// either the reference it points to is not equal the object, or some
				// object has a reference to this.
				if (
					ref != null
					&&
					(
					!(
					  ref.getAssignInterface().equals(_assignInterface)
					  && ref.getRObjectId() == _rObjectIdHolder[0]
					  )
					||
					DirectJNI.hasDistributedReferences(ref))) {

					changedFields.add(declaredFields[i]);
				}
			}
			// The count goes first so the reader knows how many name/value pairs follow.
			out.writeInt(changedFields.size());
			for (Iterator iter = changedFields.iterator(); iter.hasNext();) {
				Field field = (Field) iter.next();
				out.writeUTF(field.getName());
				out.writeObject(field.get(this));
			}
		} catch(Exception e){
			throw new IOException(e);
		} finally {
			// Accessibility is reset in finally, so it is restored even if writing fails.
			for (int i = 0; i < declaredFields.length; ++i){
				declaredFields[i].setAccessible(false);
				}
		}
	}
    /**
     * Restores the state of this object.
     *
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Writes the id into the existing holder array, so references already sharing that array
		// see it.
		_rObjectIdHolder[0] = in.readLong();
		_slotsPath = in.readUTF();
		_assignInterface = (AssignInterface) in.readObject();

		int numberOfFields = in.readInt();
		if (numberOfFields > 0) {
			try {
				for (int i = 0; i < numberOfFields; ++i) {
					String fieldName = in.readUTF();
					// Fields are looked up by name on Vsn. An unknown name or a failed read stops
					// the loop with an IOException.
					Field field = Vsn.class.getDeclaredField(fieldName);
					field.setAccessible(true);
					field.set(this, in.readObject());
					field.setAccessible(false);
				}
			} catch (Exception e) {
			    throw new IOException(e);
			}
		}
	}



	/**
	 * Reads the super slots directly so that printing never creates remote references. An
	 * unfetched slot prints as "null(id@slot)".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		try {
			// getName is a remote call; if it fails, the error is printed and an empty or partial
			// string is returned.
			sb.append("A Reference to an object of Class \"Vsn\" on the R servant <" + _assignInterface.getName() + ">" + "  [" + _rObjectIdHolder[0] + "/" + _slotsPath +  "]" + "\n");
			sb.append("Field \"coefficients\":" + "\n");
			if (super.getCoefficients() != null) {
				sb.append(Utils.indent(super.getCoefficients().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "coefficients)" + "\n");
			}
			sb.append("Field \"strata\":" + "\n");
			if (super.getStrata() != null) {
				sb.append(Utils.indent(super.getStrata().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "strata)" + "\n");
			}
			sb.append("Field \"mu\":" + "\n");
			if (super.getMu() != null) {
				sb.append(Utils.indent(super.getMu().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "mu)" + "\n");
			}
			sb.append("Field \"sigsq\":" + "\n");
			if (super.getSigsq() != null) {
				sb.append(Utils.indent(super.getSigsq().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "sigsq)" + "\n");
			}
			sb.append("Field \"hx\":" + "\n");
			if (super.getHx() != null) {
				sb.append(Utils.indent(super.getHx().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "hx)" + "\n");
			}
			sb.append("Field \"lbfgsb\":" + "\n");
			if (super.getLbfgsb() != null) {
				sb.append(Utils.indent(super.getLbfgsb().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "lbfgsb)" + "\n");
			}
			sb.append("Field \"hoffset\":" + "\n");
			if (super.getHoffset() != null) {
				sb.append(Utils.indent(super.getHoffset().toString( ), 1));
			} else {
				sb.append("null" + "(" + _rObjectIdHolder[0] + "@" + "hoffset)" + "\n");
			}
		} catch (java.rmi.RemoteException e) {
			e.printStackTrace();
		}
		return sb.toString( );
	}

	/**
	 * References are equal when they share the assign interface, the current remote id and the
	 * slots path; cached slot contents are ignored.
	 */
	public boolean equals( Object obj ){
		boolean areEqual = false;
		if ( (obj != null) && obj instanceof VsnRef ) {
			areEqual = true;
			areEqual = areEqual && java.util.Objects.equals(((VsnRef) obj)._assignInterface, _assignInterface);
			areEqual = areEqual && ( ((VsnRef) obj)._rObjectIdHolder[0] == _rObjectIdHolder[0]);
			areEqual = areEqual && ( java.util.Objects.equals(((VsnRef) obj)._slotsPath, _slotsPath));
		}
		return areEqual;
	}

}
