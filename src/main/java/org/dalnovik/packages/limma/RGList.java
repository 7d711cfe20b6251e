/*
 * Holds one RList as an R object and gives it value-based toString and equals; RGListRef extends
 * it and overrides the rData accessors, so this field then serves as a cache for a remote value.
 */
package org.dalnovik.packages.limma;

import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RObject;

public class RGList extends RObject {

   // R Base Class
   private RList rData;

    public RGList() {
        this.rData  = new RList();
    }

    public RGList(RList rData) {
        this.rData  = rData;
    }

    public void setRData(RList rData) {
        this.rData = rData;
    }

    public RList getRData() {
        return this.rData;
    }

    /**
     * Makes a string representation of this object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("rData=" + String.valueOf(this.rData));
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Compares this object with another based on field values.
     */
    public boolean equals(Object o) {
        // Needs the exact same runtime class, so an RGList never equals an RGListRef here; when
        // either rData is null the check falls back to ==, so two nulls match.
        boolean compared = o != null && getClass().equals(o.getClass());
        if (compared) {
            RList rData = ((RGList)o).getRData();
            if (this.rData!=null && rData!=null)
                compared = compared && this.rData.equals(rData);
            else
                compared = compared && this.rData==rData;
        }
        return compared;
    }
}
