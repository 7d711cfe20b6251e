/*
 * AffyBatch holds the slots of an AffyBatch value as Java fields, each of a wrapper type from the
 * rservices or biobase packages. The no-arg constructor fills each slot with an empty instance
 * except assayData, which starts null. The full constructor stores the given references as they
 * are. toString and equals both walk the nine slots in declaration order. AffyBatchRef in this
 * document subclasses it, turning each getter and setter into an access to a remote slot.
 */
package org.dalnovik.packages.affy;

import org.dalnovik.packages.biobase.AnnotatedDataFrame;
import org.dalnovik.packages.biobase.AssayDataFactory;
import org.dalnovik.packages.biobase.MIAME;
import org.dalnovik.packages.biobase.Versions;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;

/**
 * AffyBatchRef finds the slots to serialize by reflecting on this class's declared fields and
 * reads each one as a ReferenceInterface, so any field added here must fit that.
 */
public class AffyBatch extends RObject {

	private RChar cdfName;
	private RNumeric nrow;
	private RNumeric ncol;
	private AssayDataFactory assayData;
	private AnnotatedDataFrame phenoData;
	private AnnotatedDataFrame featureData;
	private MIAME experimentData;
	private RChar annotation;
	/**
	 * AffyBatchRef sends this field to the slot ".__classVersion__" rather than under the Java
	 * field name.
	 */
	private Versions r__classVersion__;

	public AffyBatch() {
		cdfName = new RChar();
		nrow = new RNumeric();
		ncol = new RNumeric();
		// Left null, so a default instance prints "assayData=null", and two default instances
		// match on this slot through the both-null branch of equals.
		assayData = null;
		phenoData = new AnnotatedDataFrame();
		featureData = new AnnotatedDataFrame();
		experimentData = new MIAME();
		annotation = new RChar();
		r__classVersion__ = new Versions();
	}

	/**
	 * Accepts null for any slot and keeps the caller's objects, so later changes to them show
	 * through this instance.
	 */
	public AffyBatch(RChar cdfName, RNumeric nrow, RNumeric ncol,
			AssayDataFactory assayData, AnnotatedDataFrame phenoData,
			AnnotatedDataFrame featureData, MIAME experimentData,
			RChar annotation, Versions r__classVersion__) {
		this.cdfName = cdfName;
		this.nrow = nrow;
		this.ncol = ncol;
		this.assayData = assayData;
		this.phenoData = phenoData;
		this.featureData = featureData;
		this.experimentData = experimentData;
		this.annotation = annotation;
		this.r__classVersion__ = r__classVersion__;
	}

	public void setCdfName(RChar cdfName) {
		this.cdfName = cdfName;
	}

	public RChar getCdfName() {
		return cdfName;
	}

	public void setNrow(RNumeric nrow) {
		this.nrow = nrow;
	}

	public RNumeric getNrow() {
		return nrow;
	}

	public void setNcol(RNumeric ncol) {
		this.ncol = ncol;
	}

	public RNumeric getNcol() {
		return ncol;
	}

	public void setAssayData(AssayDataFactory assayData) {
		this.assayData = assayData;
	}

	public AssayDataFactory getAssayData() {
		return assayData;
	}

	public void setPhenoData(AnnotatedDataFrame phenoData) {
		this.phenoData = phenoData;
	}

	public AnnotatedDataFrame getPhenoData() {
		return phenoData;
	}

	public void setFeatureData(AnnotatedDataFrame featureData) {
		this.featureData = featureData;
	}

	public AnnotatedDataFrame getFeatureData() {
		return featureData;
	}

	public void setExperimentData(MIAME experimentData) {
		this.experimentData = experimentData;
	}

	public MIAME getExperimentData() {
		return experimentData;
	}

	public void setAnnotation(RChar annotation) {
		this.annotation = annotation;
	}

	public RChar getAnnotation() {
		return annotation;
	}

	public void setR__classVersion__(Versions r__classVersion__) {
		this.r__classVersion__ = r__classVersion__;
	}

	public Versions getR__classVersion__() {
		return r__classVersion__;
	}

	/**
	 * String concatenation calls each slot's own toString, and a null slot appears as "null". A
	 * default instance's text begins "{cdfName=" and then whatever an empty RChar prints.
	 */
	public String toString() {
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append("{");
		resultBuffer.append("cdfName=" + cdfName);
		resultBuffer.append(", ");
		resultBuffer.append("nrow=" + nrow);
		resultBuffer.append(", ");
		resultBuffer.append("ncol=" + ncol);
		resultBuffer.append(", ");
		resultBuffer.append("assayData=" + assayData);
		resultBuffer.append(", ");
		resultBuffer.append("phenoData=" + phenoData);
		resultBuffer.append(", ");
		resultBuffer.append("featureData=" + featureData);
		resultBuffer.append(", ");
		resultBuffer.append("experimentData=" + experimentData);
		resultBuffer.append(", ");
		resultBuffer.append("annotation=" + annotation);
		resultBuffer.append(", ");
		resultBuffer.append("r__classVersion__=" + r__classVersion__);
		resultBuffer.append("}");
		return resultBuffer.toString();
	}

	/**
	 * Requires the exact same runtime class, so a plain AffyBatch never equals an AffyBatchRef
	 * even if every slot matches.
	 */
	public boolean equals(Object object) {
		// For a null argument isEqual is false and the slot checks are skipped.
		boolean isEqual = object != null && this.getClass().equals(object.getClass());
		if (isEqual) {
			// The other object's slots are read through its getters, while this object's are read
			// directly from the fields.
			AffyBatch rObject = (AffyBatch) object;
			RChar otherCdfName = rObject.getCdfName();
			// Uses equals only when both slots are non-null; otherwise the two slots match only if
			// both are null. For example, null against an empty RChar gives false.
			if (this.cdfName != null && otherCdfName != null) {
				// Once isEqual is false the && keeps it false, but the remaining getters are still
				// called.
				isEqual = isEqual && this.cdfName.equals(otherCdfName);
			} else {
				isEqual = isEqual && (this.cdfName == otherCdfName);
			}
			RNumeric otherNrow = rObject.getNrow();
			if (this.nrow != null && otherNrow != null) {
				isEqual = isEqual && this.nrow.equals(otherNrow);
			} else {
				isEqual = isEqual && (this.nrow == otherNrow);
			}
			RNumeric otherNcol = rObject.getNcol();
			if (this.ncol != null && otherNcol != null) {
				isEqual = isEqual && this.ncol.equals(otherNcol);
			} else {
				isEqual = isEqual && (this.ncol == otherNcol);
			}
			AssayDataFactory otherAssayData = rObject.getAssayData();
			if (this.assayData != null && otherAssayData != null) {
				isEqual = isEqual && this.assayData.equals(otherAssayData);
			} else {
				isEqual = isEqual && (this.assayData == otherAssayData);
			}
			AnnotatedDataFrame otherPhenoData = rObject.getPhenoData();
			if (this.phenoData != null && otherPhenoData != null) {
				isEqual = isEqual && this.phenoData.equals(otherPhenoData);
			} else {
				isEqual = isEqual && (this.phenoData == otherPhenoData);
			}
			AnnotatedDataFrame otherFeatureData = rObject.getFeatureData();
			if (this.featureData != null && otherFeatureData != null) {
				isEqual = isEqual && this.featureData.equals(otherFeatureData);
			} else {
				isEqual = isEqual && (this.featureData == otherFeatureData);
			}
			MIAME otherExperimentData = rObject.getExperimentData();
			if (this.experimentData != null && otherExperimentData != null) {
				isEqual = isEqual
						&& this.experimentData.equals(otherExperimentData);
			} else {
				isEqual = isEqual && (this.experimentData == otherExperimentData);
			}
			RChar otherAnnotation = rObject.getAnnotation();
			if (this.annotation != null && otherAnnotation != null) {
				isEqual = isEqual && this.annotation.equals(otherAnnotation);
			} else {
				isEqual = isEqual && (this.annotation == otherAnnotation);
			}
			// The class version slot is compared like the others, so two batches that differ only
			// in version are not equal.
			Versions otherR__classVersion__ = rObject.getR__classVersion__();
			if (this.r__classVersion__ != null
					&& otherR__classVersion__ != null) {
				isEqual = isEqual
						&& this.r__classVersion__
								.equals(otherR__classVersion__);
			} else {
				isEqual = isEqual
						&& (this.r__classVersion__ == otherR__classVersion__);
			}
		}
		// True only if every slot matched. Comparing an instance with itself gives true as long as
		// each non-null slot's equals is reflexive.
		return isEqual;
	}
}
