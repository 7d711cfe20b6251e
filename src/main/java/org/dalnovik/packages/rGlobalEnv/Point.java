/*
 * Models an R "Point" as two RNumeric fields, x and y, with value-based toString and equals;
 * PointRef extends it so these fields can hold lazily built references to remote values.
 */
package org.dalnovik.packages.rGlobalEnv;

import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;

/**
 * R Data Type "Point"
 */
public class Point extends RObject {

   // R-Prototype Class
   private RNumeric x;
   private RNumeric y;

    /**
     * Starts both coordinates as empty RNumeric values rather than null, so toString and equals
     * have values to work with.
     */
    public Point() {
        this.x = new RNumeric();
        this.y = new RNumeric();
    }

    public Point(RNumeric x, RNumeric y) {
        this.x = x;
        this.y = y;
    }

    public void setX(RNumeric x) {
        this.x = x;
    }

    public RNumeric getX() {
        return this.x;
    }

    public void setY(RNumeric y) {
        this.y = y;
    }

    public RNumeric getY() {
        return this.y;
    }

    /**
     * Makes a string representation of this object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("x=" + String.valueOf(this.x));
        buffer.append(", ");
        buffer.append("y=" + String.valueOf(this.y));
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Compares this object with another based on field values.
     */
    public boolean equals(Object o) {
        // Requires the exact same runtime class, so a Point never equals a PointRef here; each
        // coordinate is compared with equals when both sides are set, and with == otherwise, so
        // two nulls match.
        boolean compared = o != null && getClass().equals(o.getClass());
        if (compared) {
            Point point_ = (Point)o;
            RNumeric x = point_.getX();
            if (this.x!=null && x!=null)
                compared = compared && this.x.equals(x);
            else
                compared = compared && this.x==x;
            RNumeric y = point_.getY();
            if (this.y!=null && y!=null)
                compared = compared && this.y.equals(y);
            else
                compared = compared && this.y==y;
        }
        return compared;
    }


}
