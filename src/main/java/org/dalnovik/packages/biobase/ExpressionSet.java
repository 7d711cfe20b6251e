/*
 * Carries the six slots of an R ExpressionSet: an assay data list, two AnnotatedDataFrame slots,
 * MIAME experiment data, an annotation string and a class version. Values pass through the getters
 * and setters unchanged. equals and toString cover all six slots.
 */
package org.dalnovik.packages.biobase;

import java.util.Objects;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RObject;

/**
 * Plain value holder for the slots of an R ExpressionSet object. Fields are stored and returned as
 * given, with no copying or validation.
 */
public class ExpressionSet extends RObject {

    private AssayDataFactory assayData;
    /**
     * phenoData and featureData may hold AnnotatedDataFrameRef proxies, whose accessors and
     * toString talk to an R servant.
     */
    private AnnotatedDataFrame phenoData;
    private AnnotatedDataFrame featureData;
    private MIAME experimentData;
    private RChar annotation;
    private Versions r__classVersion__;

    public ExpressionSet() {
        // A null slot takes the value of R's prototype when the object is sent to R.
        this.assayData = null;
        this.phenoData = null;
        this.featureData = null;
        this.experimentData = null;
        // annotation is the only slot given a value here; the empty RChar keeps it non-null, while
        // the other five stay null.
        this.annotation = new RChar();
        this.r__classVersion__ = null;
    }

    /**
     * Stores its arguments as given, and nulls are kept as nulls.
     */
    public ExpressionSet(AssayDataFactory assayData, AnnotatedDataFrame phenoData, AnnotatedDataFrame featureData,
            MIAME experimentData, RChar annotation, Versions r__classVersion__) {
        this.assayData = assayData;
        this.phenoData = phenoData;
        this.featureData = featureData;
        this.experimentData = experimentData;
        this.annotation = annotation;
        this.r__classVersion__ = r__classVersion__;
    }

    public void setAssayData(AssayDataFactory assayData) {
        this.assayData = assayData;
    }

    public AssayDataFactory getAssayData() {
        return this.assayData;
    }

    public void setPhenoData(AnnotatedDataFrame phenoData) {
        this.phenoData = phenoData;
    }

    public AnnotatedDataFrame getPhenoData() {
        return this.phenoData;
    }

    public void setFeatureData(AnnotatedDataFrame featureData) {
        this.featureData = featureData;
    }

    public AnnotatedDataFrame getFeatureData() {
        return this.featureData;
    }

    public void setExperimentData(MIAME experimentData) {
        this.experimentData = experimentData;
    }

    public MIAME getExperimentData() {
        return this.experimentData;
    }

    public void setAnnotation(RChar annotation) {
        this.annotation = annotation;
    }

    public RChar getAnnotation() {
        return this.annotation;
    }

    public void setR__classVersion__(Versions r__classVersion__) {
        this.r__classVersion__ = r__classVersion__;
    }

    public Versions getR__classVersion__() {
        return this.r__classVersion__;
    }

    /**
     * Each slot prints through its own toString, and null slots print as "null"; a slot holding an
     * AnnotatedDataFrameRef prints a reference line that asks its servant for its name.
     */
    public String toString() {
        return "{assayData=" + assayData + ", phenoData=" + phenoData + ", featureData=" + featureData
                + ", experimentData=" + experimentData + ", annotation=" + annotation + ", r__classVersion__="
                + r__classVersion__ + "}";
    }

    /**
     * Requires the exact same runtime class; fields compare null-safe with their own equals.
     */
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass()))
            return false;
        ExpressionSet other = (ExpressionSet) o;
        // This side reads its own fields directly, while the other side is read through its
        // getters.
        return Objects.equals(assayData, other.getAssayData()) && Objects.equals(phenoData, other.getPhenoData())
                && Objects.equals(featureData, other.getFeatureData())
                && Objects.equals(experimentData, other.getExperimentData())
                && Objects.equals(annotation, other.getAnnotation())
                && Objects.equals(r__classVersion__, other.getR__classVersion__());
    }
}
