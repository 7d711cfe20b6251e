/*
 * Holds an R array as its flat data vector, its dim counts and optional dimnames. RMatrix and
 * RArrayRef build on it, and equality demands the exact same class.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;
import java.util.Objects;

/**
 * R array: a vector (RNumeric, RInteger or RChar) in R's column-major order, its dimensions and
 * its dimnames (null when it has none)
 */
public class RArray extends RObject {

    private RObject value;
    private int[] dim;
    private RList dimnames;

    /**
     * Defaults to an empty numeric vector, no dimensions and null dimnames.
     */
    public RArray() {
        this.value = new RNumeric();
        this.dim = new int[0];
    }

    public RArray(RObject value, int[] dim, RList dimnames) {
        this.value = value;
        this.dim = dim;
        this.dimnames = dimnames;
    }

    public void setValue(RObject value) {
        this.value = value;
    }

    public RObject getValue() {
        return value;
    }

    public void setDim(int[] dim) {
        this.dim = dim;
    }

    public int[] getDim() {
        return dim;
    }

    public void setDimnames(RList dimnames) {
        this.dimnames = dimnames;
    }

    public RList getDimnames() {
        return dimnames;
    }

    public String toString() {
        return "{value=" + value + ", dim=" + Arrays.toString(dim) + ", dimnames=" + dimnames + "}";
    }

    public boolean equals(Object o) {
        // Data and dimnames use their own equals, and dim compares element by element; null
        // dimnames on both sides match.
        return o != null && getClass().equals(o.getClass()) && Objects.equals(value, ((RArray) o).value)
                && Arrays.equals(dim, ((RArray) o).dim) && Objects.equals(dimnames, ((RArray) o).dimnames);
    }
}
