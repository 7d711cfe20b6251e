/*
 * Holds an R list as an RObject array plus an optional parallel name array, which the no-argument
 * constructor leaves null. Equality needs the exact class and compares elements with their own
 * equals, so nested lists compare all the way down.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;

/**
 * R list: its elements and, when the list has them, their names
 */
public class RList extends RObject {

    private RObject[] value;
    private String[] names;

    public RList() {
        this.value = new RObject[0];
    }

    public RList(RObject[] value, String[] names) {
        this.value = value;
        this.names = names;
    }

    public void setValue(RObject[] value) {
        this.value = value;
    }

    public RObject[] getValue() {
        return value;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public String[] getNames() {
        return names;
    }

    public String toString() {
        return "{value=" + Arrays.toString(value) + ", names=" + Arrays.toString(names) + "}";
    }

    public boolean equals(Object o) {
        return o != null && getClass().equals(o.getClass()) && Arrays.equals(value, ((RList) o).value)
                && Arrays.equals(names, ((RList) o).names);
    }
}
