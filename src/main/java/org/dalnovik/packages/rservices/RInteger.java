/*
 * Holds an R integer vector as an int array, empty by default. Equality requires the exact same
 * class and compares the arrays element by element.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;

/**
 * R integer vector
 */
public class RInteger extends RObject {

    private int[] value;

    public RInteger() {
        this.value = new int[0];
    }

    public RInteger(int... value) {
        this.value = value;
    }

    public void setValue(int[] value) {
        this.value = value;
    }

    public int[] getValue() {
        return value;
    }

    public String toString() {
        return Arrays.toString(value);
    }

    public boolean equals(Object o) {
        return o != null && getClass().equals(o.getClass()) && Arrays.equals(value, ((RInteger) o).value);
    }
}
