/*
 * Holds an R factor as its level strings and one int code per element, counting from 1. For
 * example, levels {a, b} with codes {2, 1, 2} stand for b, a, b. Both arrays start empty, and
 * equality needs the exact class and equal arrays.
 */
package org.dalnovik.packages.rservices;

import java.util.Arrays;

/**
 * R factor: its levels, and for each element the 1-based code of its level
 */
public class RFactor extends RObject {

    private String[] levels;
    private int[] codes;

    public RFactor() {
        this.levels = new String[0];
        this.codes = new int[0];
    }

    public RFactor(String[] levels, int[] codes) {
        this.levels = levels;
        this.codes = codes;
    }

    public void setLevels(String[] levels) {
        this.levels = levels;
    }

    public String[] getLevels() {
        return levels;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }

    public int[] getCodes() {
        return codes;
    }

    public String toString() {
        return "{levels=" + Arrays.toString(levels) + ", codes=" + Arrays.toString(codes) + "}";
    }

    public boolean equals(Object o) {
        return o != null && getClass().equals(o.getClass()) && Arrays.equals(levels, ((RFactor) o).levels)
                && Arrays.equals(codes, ((RFactor) o).codes);
    }
}
