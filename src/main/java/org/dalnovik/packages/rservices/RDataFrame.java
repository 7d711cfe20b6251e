/*
 * Adds row names to the columns and column names kept by RList. Equality first applies RList's
 * checks, whose exact-class test makes the cast to RDataFrame safe, and then compares row names.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;

/**
 * R data frame: an RList of same-length columns, with row names
 */
public class RDataFrame extends RList {

    private String[] rowNames;

    /**
     * Starts with no columns, null names and no row names.
     */
    public RDataFrame() {
        super();
        this.rowNames = new String[0];
    }

    public RDataFrame(RObject[] columns, String[] names, String[] rowNames) {
        super(columns, names);
        this.rowNames = rowNames;
    }

    public void setRowNames(String[] rowNames) {
        this.rowNames = rowNames;
    }

    public String[] getRowNames() {
        return rowNames;
    }

    public String toString() {
        return "{columns=" + super.toString() + ", rowNames=" + Arrays.toString(rowNames) + "}";
    }

    public boolean equals(Object o) {
        return super.equals(o) && Arrays.equals(rowNames, ((RDataFrame) o).rowNames);
    }
}
