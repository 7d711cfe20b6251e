/*
 * Holds an R numeric vector as a double array, empty by default. Arrays.equals compares doubles as
 * Double.equals does, so NaN equals NaN and 0.0 differs from -0.0.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;

/**
 * R numeric vector
 */
public class RNumeric extends RObject {

    private double[] value;

    public RNumeric() {
        this.value = new double[0];
    }

    public RNumeric(double... value) {
        this.value = value;
    }

    public void setValue(double[] value) {
        this.value = value;
    }

    public double[] getValue() {
        return value;
    }

    public String toString() {
        return Arrays.toString(value);
    }

    public boolean equals(Object o) {
        return o != null && getClass().equals(o.getClass()) && Arrays.equals(value, ((RNumeric) o).value);
    }
}
