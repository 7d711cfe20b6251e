/*
 * Holds an R character vector as a String array, empty by default. Equality requires the exact
 * same class, so an RCharRef never equals an RChar with the same strings.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;

/**
 * R character vector
 */
public class RChar extends RObject {

    private String[] value;

    public RChar() {
        this.value = new String[0];
    }

    public RChar(String... value) {
        this.value = value;
    }

    public void setValue(String[] value) {
        this.value = value;
    }

    public String[] getValue() {
        return value;
    }

    public String toString() {
        return Arrays.toString(value);
    }

    public boolean equals(Object o) {
        return o != null && getClass().equals(o.getClass()) && Arrays.equals(value, ((RChar) o).value);
    }
}
