package org.dalnovik.packages.affy;

import org.dalnovik.packages.biobase.AnnotatedDataFrame;
import org.dalnovik.packages.biobase.AssayDataFactory;
import org.dalnovik.packages.biobase.MIAME;
import org.dalnovik.packages.biobase.Versions;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;

public class AffyBatch extends RObject {

	private RChar cdfName;
	private RNumeric nrow;
	private RNumeric ncol;
	private AssayDataFactory assayData;
	private AnnotatedDataFrame phenoData;
	private AnnotatedDataFrame featureData;
	private MIAME experimentData;
	private RChar annotation;
	private Versions r__classVersion__;

	public AffyBatch() {
		cdfName = new RChar();
		nrow = new RNumeric();
		ncol = new RNumeric();
		assayData = null;
		phenoData = new AnnotatedDataFrame();
		featureData = new AnnotatedDataFrame();
		experimentData = new MIAME();
		annotation = new RChar();
		r__classVersion__ = new Versions();
	}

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

	public boolean equals(Object object) {
		boolean isEqual = object != null && this.getClass().equals(object.getClass());
		if (isEqual) {
			AffyBatch rObject = (AffyBatch) object;
			RChar other$cdfName = rObject.getCdfName();
			if (this.cdfName != null && other$cdfName != null) {
				isEqual = isEqual && this.cdfName.equals(other$cdfName);
			} else {
				isEqual = isEqual && (this.cdfName == other$cdfName);
			}
			RNumeric other$nrow = rObject.getNrow();
			if (this.nrow != null && other$nrow != null) {
				isEqual = isEqual && this.nrow.equals(other$nrow);
			} else {
				isEqual = isEqual && (this.nrow == other$nrow);
			}
			RNumeric other$ncol = rObject.getNcol();
			if (this.ncol != null && other$ncol != null) {
				isEqual = isEqual && this.ncol.equals(other$ncol);
			} else {
				isEqual = isEqual && (this.ncol == other$ncol);
			}
			AssayDataFactory other$assayData = rObject.getAssayData();
			if (this.assayData != null && other$assayData != null) {
				isEqual = isEqual && this.assayData.equals(other$assayData);
			} else {
				isEqual = isEqual && (this.assayData == other$assayData);
			}
			AnnotatedDataFrame other$phenoData = rObject.getPhenoData();
			if (this.phenoData != null && other$phenoData != null) {
				isEqual = isEqual && this.phenoData.equals(other$phenoData);
			} else {
				isEqual = isEqual && (this.phenoData == other$phenoData);
			}
			AnnotatedDataFrame other$featureData = rObject.getFeatureData();
			if (this.featureData != null && other$featureData != null) {
				isEqual = isEqual && this.featureData.equals(other$featureData);
			} else {
				isEqual = isEqual && (this.featureData == other$featureData);
			}
			MIAME other$experimentData = rObject.getExperimentData();
			if (this.experimentData != null && other$experimentData != null) {
				isEqual = isEqual
						&& this.experimentData.equals(other$experimentData);
			} else {
				isEqual = isEqual && (this.experimentData == other$experimentData);
			}
			RChar other$annotation = rObject.getAnnotation();
			if (this.annotation != null && other$annotation != null) {
				isEqual = isEqual && this.annotation.equals(other$annotation);
			} else {
				isEqual = isEqual && (this.annotation == other$annotation);
			}
			Versions other$r__classVersion__ = rObject.getR__classVersion__();
			if (this.r__classVersion__ != null
					&& other$r__classVersion__ != null) {
				isEqual = isEqual
						&& this.r__classVersion__
								.equals(other$r__classVersion__);
			} else {
				isEqual = isEqual
						&& (this.r__classVersion__ == other$r__classVersion__);
			}
		}
		return isEqual;
	}
}
