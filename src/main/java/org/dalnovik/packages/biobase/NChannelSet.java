/*
 * Holds the six slot values of an NChannelSet as plain Java objects. The setters and getters write
 * and read the fields directly, with no checks. toString prints every slot inside braces. equals
 * compares the slots one by one, treating a null slot as equal only to null.
 */
package org.dalnovik.packages.biobase;

import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RObject;

public class NChannelSet
	extends RObject
{

  /**
   * May be null, since the no-argument constructor leaves it unset.
   */
  private AssayDataFactory assayData;
  private AnnotatedDataFrame phenoData;
  private AnnotatedDataFrame featureData;
  private MIAME experimentData;
  private RChar annotation;
  private Versions r__classVersion__;

  public NChannelSet()
  {
    // Only assayData starts as null. The other five slots start as new empty instances, so a
    // default object prints assayData=null.
    this.assayData = null;
    this.phenoData = new AnnotatedDataFrame();
    this.featureData = new AnnotatedDataFrame();
    this.experimentData = new MIAME();
    this.annotation = new RChar();
    this.r__classVersion__ = new Versions();
  }

  /**
   * Arguments are stored as given, nulls included, with no copying.
   */
  public NChannelSet(AssayDataFactory assayData,
		     AnnotatedDataFrame phenoData,
		     AnnotatedDataFrame featureData,
		     MIAME experimentData,
		     RChar annotation,
		     Versions r__classVersion__)
  {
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

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("{");
    // String concatenation prints a null slot as the word null instead of throwing.
    buf.append("assayData=" + this.assayData);
    buf.append(", ");
    buf.append("phenoData=" + this.phenoData);
    buf.append(", ");
    buf.append("featureData=" + this.featureData);
    buf.append(", ");
    buf.append("experimentData=" + this.experimentData);
    buf.append(", ");
    buf.append("annotation=" + this.annotation);
    buf.append(", ");
    buf.append("r__classVersion__=" + this.r__classVersion__);
    buf.append("}");
    return buf.toString();
  }

  public boolean equals(Object o) {

    // The classes must match exactly, so an NChannelSet never equals an instance of a subclass,
    // and the result does not depend on which side is asked.
    boolean equals = o != null && this.getClass().equals(o.getClass());
    if (equals) {

      // Once any slot differs, equals stays false and the later checks short-circuit.
      NChannelSet other = (NChannelSet)o;
  
      AssayDataFactory	otherAssayData = other.getAssayData();   
      // Two non-null slots are compared with equals, and otherwise they match only when both are
      // null. Example: a null annotation here and a non-null one on the other side gives false.
      if (this.assayData != null && otherAssayData != null) {
         equals = equals && this.assayData.equals(otherAssayData);
      }
      else {
         equals = equals && (this.assayData == otherAssayData);
      }

      AnnotatedDataFrame	otherPhenoData = other.getPhenoData();   
      if (this.phenoData != null && otherPhenoData != null) {
         equals = equals && this.phenoData.equals(otherPhenoData);
      }
      else {
         equals = equals && (this.phenoData == otherPhenoData);
      }

      AnnotatedDataFrame	otherFeatureData = other.getFeatureData();   
      if (this.featureData != null && otherFeatureData != null) {
         equals = equals && this.featureData.equals(otherFeatureData);
      }
      else {
         equals = equals && (this.featureData == otherFeatureData);
      }

      // When this side's value is a MIAMERef, its equals compares servant, id and path rather than
      // slot contents.
      MIAME	otherExperimentData = other.getExperimentData();   
      if (this.experimentData != null && otherExperimentData != null) {
         equals = equals && this.experimentData.equals(otherExperimentData);
      }
      else {
         equals = equals && (this.experimentData == otherExperimentData);
      }

      RChar	otherAnnotation = other.getAnnotation();   
      if (this.annotation != null && otherAnnotation != null) {
         equals = equals && this.annotation.equals(otherAnnotation);
      }
      else {
         equals = equals && (this.annotation == otherAnnotation);
      }

      Versions	otherR__classVersion__ = other.getR__classVersion__();   
      if (this.r__classVersion__ != null && otherR__classVersion__ != null) {
         equals = equals && this.r__classVersion__.equals(otherR__classVersion__);
      }
      else {
         equals = equals && (this.r__classVersion__ == otherR__classVersion__);
      }

    }

    return(equals);
  }

  /**
   * Equal sets share their class, and the slot classes define no hash of their own, so the hash
   * rests on the class alone.
   */
  public int hashCode() {
    return getClass().hashCode();
  }
}
