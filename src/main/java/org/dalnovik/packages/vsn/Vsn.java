/*
 * Holds the seven slots of an R object of class Vsn as Java wrapper values, with getters, setters,
 * printing and equality. The no-argument constructor fills every slot with an empty wrapper. The
 * other constructor stores whatever it is given, nulls included. toString and equals walk all
 * seven fields in the same fixed order, and both handle null slots.
 */
package org.dalnovik.packages.vsn;

import org.dalnovik.packages.rservices.RArray;
import org.dalnovik.packages.rservices.RFactor;
import org.dalnovik.packages.rservices.RInteger;
import org.dalnovik.packages.rservices.RMatrix;
import org.dalnovik.packages.rservices.RNumeric;

/**
 * Java representation of R class structure
 */
public class Vsn extends org.dalnovik.packages.rservices.RObject {

    /**
     * Each slot may hold null once set that way through the full constructor or a setter.
     */
    private org.dalnovik.packages.rservices.RArray coefficients;
    private org.dalnovik.packages.rservices.RFactor strata;
    private org.dalnovik.packages.rservices.RNumeric mu;
    private org.dalnovik.packages.rservices.RNumeric sigsq;
    private org.dalnovik.packages.rservices.RMatrix hx;
    private org.dalnovik.packages.rservices.RInteger lbfgsb;
    private org.dalnovik.packages.rservices.RNumeric hoffset;


	/**
	 * Every slot starts as a fresh empty wrapper, so a plain Vsn's getters return non-null values
	 * until a setter stores null.
	 */
	public Vsn(){
		coefficients = new org.dalnovik.packages.rservices.RArray();
		strata = new org.dalnovik.packages.rservices.RFactor();
		mu = new org.dalnovik.packages.rservices.RNumeric();
		sigsq = new org.dalnovik.packages.rservices.RNumeric();
		hx = new org.dalnovik.packages.rservices.RMatrix();
		lbfgsb = new org.dalnovik.packages.rservices.RInteger();
		hoffset = new org.dalnovik.packages.rservices.RNumeric();
	}


	/**
	 * Arguments map to fields in declaration order and are stored as passed, with no null checks.
	 */
	public Vsn(
			RArray coefficients,
			RFactor strata,
			RNumeric mu,
			RNumeric sigsq,
			RMatrix hx,
			RInteger lbfgsb,
			RNumeric hoffset	){
		this.coefficients = coefficients;
		this.strata = strata;
		this.mu = mu;
		this.sigsq = sigsq;
		this.hx = hx;
		this.lbfgsb = lbfgsb;
		this.hoffset = hoffset;

	}


	public void setCoefficients(org.dalnovik.packages.rservices.RArray coefficients){
		this.coefficients = coefficients;
	}

	public org.dalnovik.packages.rservices.RArray getCoefficients(){
		return coefficients;
	}

	public void setStrata(org.dalnovik.packages.rservices.RFactor strata){
		this.strata = strata;
	}

	public org.dalnovik.packages.rservices.RFactor getStrata(){
		return strata;
	}

	public void setMu(org.dalnovik.packages.rservices.RNumeric mu){
		this.mu = mu;
	}

	public org.dalnovik.packages.rservices.RNumeric getMu(){
		return mu;
	}

	public void setSigsq(org.dalnovik.packages.rservices.RNumeric sigsq){
		this.sigsq = sigsq;
	}

	public org.dalnovik.packages.rservices.RNumeric getSigsq(){
		return sigsq;
	}

	public void setHx(org.dalnovik.packages.rservices.RMatrix hx){
		this.hx = hx;
	}

	public org.dalnovik.packages.rservices.RMatrix getHx(){
		return hx;
	}

	public void setLbfgsb(org.dalnovik.packages.rservices.RInteger lbfgsb){
		this.lbfgsb = lbfgsb;
	}

	public org.dalnovik.packages.rservices.RInteger getLbfgsb(){
		return lbfgsb;
	}

	public void setHoffset(org.dalnovik.packages.rservices.RNumeric hoffset){
		this.hoffset = hoffset;
	}

	public org.dalnovik.packages.rservices.RNumeric getHoffset(){
		return hoffset;
	}

	/**
	 * Prints object as string
	 */
	public String toString(){
		// Produces the fields inside braces, separated by commas, for example {coefficients=...,
		// strata=..., ..., hoffset=...}; String.valueOf prints null for a missing slot instead of
		// throwing.
		StringBuffer sb = new StringBuffer("{");

		sb.append("coefficients=" + String.valueOf(coefficients));
		sb.append(", ");
		sb.append("strata=" + String.valueOf(strata));
		sb.append(", ");
		sb.append("mu=" + String.valueOf(mu));
		sb.append(", ");
		sb.append("sigsq=" + String.valueOf(sigsq));
		sb.append(", ");
		sb.append("hx=" + String.valueOf(hx));
		sb.append(", ");
		sb.append("lbfgsb=" + String.valueOf(lbfgsb));
		sb.append(", ");
		sb.append("hoffset=" + String.valueOf(hoffset));
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Compares an object to this object
	 * @return true if they represent the same object
	 */
	public boolean equals( Object obj ){
		// An exact class match is required, so a Vsn and an instance of a subclass such as VsnRef
		// never compare equal, in either direction.
		boolean areEqual = obj != null && this.getClass().equals( obj.getClass() );

		if (areEqual){
			Vsn aVsn = (Vsn) obj;

			// The other object's slots are read through its getters, and this object's slots are
			// read directly. For each pair, two non-null values are compared with equals, and
			// otherwise they match only when both are null.
			RArray coefficients = aVsn.getCoefficients();
			if (this.coefficients != null && coefficients != null)
				areEqual = areEqual && this.coefficients.equals(coefficients);
			else
				areEqual = areEqual && this.coefficients == coefficients;

			RFactor strata = aVsn.getStrata();
			if (this.strata != null && strata != null)
				areEqual = areEqual && this.strata.equals(strata);
			else
				areEqual = areEqual && this.strata == strata;

			RNumeric mu = aVsn.getMu();
			if (this.mu != null && mu != null)
				areEqual = areEqual && this.mu.equals(mu);
			else
				areEqual = areEqual && this.mu == mu;

			RNumeric sigsq = aVsn.getSigsq();
			if (this.sigsq != null && sigsq != null)
				areEqual = areEqual && this.sigsq.equals(sigsq);
			else
				areEqual = areEqual && this.sigsq == sigsq;

			RMatrix hx = aVsn.getHx();
			if (this.hx != null && hx != null)
				areEqual = areEqual && this.hx.equals(hx);
			else
				areEqual = areEqual && this.hx == hx;

			RInteger lbfgsb = aVsn.getLbfgsb();
			if (this.lbfgsb != null && lbfgsb != null)
				areEqual = areEqual && this.lbfgsb.equals(lbfgsb);
			else
				areEqual = areEqual && this.lbfgsb == lbfgsb;

			RNumeric hoffset = aVsn.getHoffset();
			if (this.hoffset != null && hoffset != null)
				areEqual = areEqual && this.hoffset.equals(hoffset);
			else
				areEqual = areEqual && this.hoffset == hoffset;

		}

		// The seven checks are chained with &&, so one differing slot makes the result false. The
		// other object's later getters are still called after a mismatch.
		return areEqual;
	}

}
