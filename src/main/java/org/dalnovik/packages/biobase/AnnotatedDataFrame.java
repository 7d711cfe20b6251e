/*
 * Holds the four slots of an R AnnotatedDataFrame as plain Java values, with getters and setters
 * that store and return exactly what they are given. The no-argument constructor fills every slot
 * with an empty value, while the full constructor keeps whatever it receives, nulls included.
 * equals compares slot by slot and demands the same runtime class. AnnotatedDataFrameRef overrides
 * the accessors so the same slots can stand for data held on an R servant.
 */
package org.dalnovik.packages.biobase;

import java.util.Objects;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RDataFrame;
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RObject;

/**
 * Value holder for an R AnnotatedDataFrame: its data and varMetadata data frames (RDataFrame
 * values), its dimLabels and its class version.
 */
public class AnnotatedDataFrame extends RObject {

    /**
     * Declared as RList, but the default constructor puts an RDataFrame here, so any RList subtype
     * is accepted.
     */
    private RList data;
    private RList varMetadata;
    private RChar dimLabels;
    private Versions r__classVersion__;

    /**
     * Every slot starts as an empty value, so a fresh instance prints and compares without null slots.
     */
    public AnnotatedDataFrame() {
        data = new RDataFrame();
        varMetadata = new RDataFrame();
        dimLabels = new RChar();
        r__classVersion__ = new Versions();
    }

    /**
     * No copying or null checks; a null slot stays null and prints as "null" in toString.
     */
    public AnnotatedDataFrame(RList data, RList varMetadata, RChar dimLabels, Versions r__classVersion__) {
        this.data = data;
        this.varMetadata = varMetadata;
        this.dimLabels = dimLabels;
        this.r__classVersion__ = r__classVersion__;
    }

    public void setData(RList data) {
        this.data = data;
    }

    public RList getData() {
        return data;
    }

    public void setVarMetadata(RList varMetadata) {
        this.varMetadata = varMetadata;
    }

    public RList getVarMetadata() {
        return varMetadata;
    }

    public void setDimLabels(RChar dimLabels) {
        this.dimLabels = dimLabels;
    }

    public RChar getDimLabels() {
        return dimLabels;
    }

    public void setR__classVersion__(Versions r__classVersion__) {
        this.r__classVersion__ = r__classVersion__;
    }

    public Versions getR__classVersion__() {
        return r__classVersion__;
    }

    public String toString() {
        return "{data=" + data + ", varMetadata=" + varMetadata + ", dimLabels=" + dimLabels
                + ", r__classVersion__=" + r__classVersion__ + "}";
    }

    /**
     * Because of the exact class test, a plain AnnotatedDataFrame never equals an
     * AnnotatedDataFrameRef, even with matching slots; two null slots count as equal.
     */
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass()))
            return false;
        AnnotatedDataFrame other = (AnnotatedDataFrame) o;
        return Objects.equals(data, other.getData()) && Objects.equals(varMetadata, other.getVarMetadata())
                && Objects.equals(dimLabels, other.getDimLabels())
                && Objects.equals(r__classVersion__, other.getR__classVersion__());
    }
}
