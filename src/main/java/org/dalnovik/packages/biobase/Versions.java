/*
 * Java-side holder for an R object whose content is a single RList, with equality based on that
 * list.
 */
package org.dalnovik.packages.biobase;

public class Versions extends org.dalnovik.packages.rservices.RObject {
    private org.dalnovik.packages.rservices.RList rData;
    
    // creates an empty object
    public Versions() {
	// The default is an empty list rather than null.
	this.rData = new org.dalnovik.packages.rservices.RList();
    }
    
    // creates an object initialized with the parameter values
    public Versions(org.dalnovik.packages.rservices.RList rData) {
	this.rData = rData;
    }
    
    public void setRData(org.dalnovik.packages.rservices.RList rData) {
	this.rData = rData;
    }
    
    public org.dalnovik.packages.rservices.RList getRData() {
	return rData;
    }
    
    public String toString() {
	StringBuffer buff = new StringBuffer();
	buff.append("{");
	buff.append("rData="+String.valueOf(rData));
	buff.append("}");
	return buff.toString();
    }
    
    public boolean equals(Object o) {
	// Requires the exact same runtime class, so a Versions never equals an instance of a subclass.
	boolean res = (o != null) && this.getClass().equals(o.getClass());
	if (res) {
	    org.dalnovik.packages.rservices.RList dataRData = ((Versions)o).getRData();
	    // Two null lists count as equal, but one null and one non-null list do not.
	    if ((rData != null) && (dataRData != null)){
		res = res && rData.equals(dataRData);
	    }else{
		res = res && (rData == dataRData);
	    }
	}
	return res;
    }
}
