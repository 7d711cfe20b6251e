/*
 * Holds a result as eleven separate arrays, two of strings, four of ints and five of doubles,
 * filled through the constructors or setters and read back through getters. Nothing here checks
 * that the arrays share a length or that values fall in any range. toString, equals and hashCode
 * all visit the fields in declaration order. A field added later must be added to all three
 * methods and to both constructors to keep them consistent.
 */
package org.dalnovik.packages.caCGHcall;

import java.io.Serializable;
import java.util.Arrays;

public class DerivedCGHcallSegment implements Serializable {
  private String[] sampleId;
  /**
   * Held as text, unlike the int chromosome ids of the assay input, so Arrays.equals compares
   * these labels with String.equals.
   */
  private String[] chromosomeIndex;
  /**
   * Start and end positions live in separate arrays, and nothing here ties each start to its end
   * or puts them in order.
   */
  private int[] startMapPosition;
  private int[] endMapPosition;
  private int[] markersPerSegment;
  private double[] averageSegmentValue;
  /**
   * Integer codes that are compared and printed as plain ints; this class gives them no meaning.
   */
  private int[] calls;
  /**
   * The four probability columns are compared by Arrays.equals on doubles, which matches NaN with
   * NaN but tells 0.0 from -0.0.
   */
  private double[] probLoss;
  private double[] probNorm;
  private double[] probGain;
  private double[] probAmp;
  
  /**
   * Every field starts as an empty array, so a fresh instance prints eleven [] entries and equals
   * any other fresh instance.
   */
  public DerivedCGHcallSegment() {
    sampleId = new String[]{};
    chromosomeIndex = new String[]{};
    startMapPosition = new int[]{};
    endMapPosition = new int[]{};
    markersPerSegment = new int[]{};
    averageSegmentValue = new double[]{};
    calls = new int[]{};
    probLoss = new double[]{};
    probNorm = new double[]{};
    probGain = new double[]{};
    probAmp = new double[]{};
  }
  
  /**
   * Takes the eleven arrays in declaration order and keeps the references as given. Several int
   * and double arrays sit in a row, so arguments of the same type can be swapped without a compile
   * error.
   */
  public DerivedCGHcallSegment(String[] sampleId,
                               String[] chromosomeIndex,
                               int[] startMapPosition,
                               int[] endMapPosition,
                               int[] markersPerSegment,
                               double[] averageSegmentValue,
                               int[] calls,
                               double[] probLoss,
                               double[] probNorm,
                               double[] probGain,
                               double[] probAmp) {
    this.sampleId = sampleId;
    this.chromosomeIndex = chromosomeIndex;
    this.startMapPosition = startMapPosition;
    this.endMapPosition = endMapPosition;
    this.markersPerSegment = markersPerSegment;
    this.averageSegmentValue = averageSegmentValue;
    this.calls = calls;
    this.probLoss = probLoss;
    this.probNorm = probNorm;
    this.probGain = probGain;
    this.probAmp = probAmp;
  }
  
  /**
   * Each setter replaces one reference and leaves the others alone, so arrays set at different
   * times may differ in length.
   */
  public void setSampleId(String[] sampleId) {
    this.sampleId = sampleId;
  }
  
  /**
   * Getters return the stored array itself, so writing into it changes this object's equality and
   * hash.
   */
  public String[] getSampleId() {
    return sampleId;
  }
  
  public void setChromosomeIndex(String[] chromosomeIndex) {
    this.chromosomeIndex = chromosomeIndex;
  }
  
  public String[] getChromosomeIndex() {
    return chromosomeIndex;
  }
  
  public void setStartMapPosition(int[] startMapPosition) {
    this.startMapPosition = startMapPosition;
  }
  
  public int[] getStartMapPosition() {
    return startMapPosition;
  }
  
  public void setEndMapPosition(int[] endMapPosition) {
    this.endMapPosition = endMapPosition;
  }
  
  public int[] getEndMapPosition() {
    return endMapPosition;
  }
  
  public void setMarkersPerSegment(int[] markersPerSegment) {
    this.markersPerSegment = markersPerSegment;
  }
  
  public int[] getMarkersPerSegment() {
    return markersPerSegment;
  }
  
  public void setAverageSegmentValue(double[] averageSegmentValue) {
    this.averageSegmentValue = averageSegmentValue;
  }
  
  public double[] getAverageSegmentValue() {
    return averageSegmentValue;
  }
  
  public void setCalls(int[] calls) {
    this.calls = calls;
  }
  
  public int[] getCalls() {
    return calls;
  }
  
  public void setProbLoss(double[] probLoss) {
    this.probLoss = probLoss;
  }
  
  public double[] getProbLoss() {
    return probLoss;
  }
  
  public void setProbNorm(double[] probNorm) {
    this.probNorm = probNorm;
  }
  
  public double[] getProbNorm() {
    return probNorm;
  }
  
  public void setProbGain(double[] probGain) {
    this.probGain = probGain;
  }
  
  public double[] getProbGain() {
    return probGain;
  }
  
  public void setProbAmp(double[] probAmp) {
    this.probAmp = probAmp;
  }
  
  public double[] getProbAmp() {
    return probAmp;
  }
  
  /**
   * Builds one line such as {sampleId=[s1], chromosomeIndex=[1], startMapPosition=[100], ...};
   * Arrays.toString prints a null field as null rather than throwing.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append("sampleId=" + Arrays.toString(getSampleId()));
    buffer.append(", ");
    buffer.append("chromosomeIndex=" + Arrays.toString(getChromosomeIndex()));
    buffer.append(", ");
    buffer.append("startMapPosition=" + Arrays.toString(getStartMapPosition()));
    buffer.append(", ");
    buffer.append("endMapPosition=" + Arrays.toString(getEndMapPosition()));
    buffer.append(", ");
    buffer.append("markersPerSegment=" + Arrays.toString(getMarkersPerSegment()));
    buffer.append(", ");
    buffer.append("averageSegmentValue=" + Arrays.toString(getAverageSegmentValue()));
    buffer.append(", ");
    buffer.append("calls=" + Arrays.toString(getCalls()));
    buffer.append(", ");
    buffer.append("probLoss=" + Arrays.toString(getProbLoss()));
    buffer.append(", ");
    buffer.append("probNorm=" + Arrays.toString(getProbNorm()));
    buffer.append(", ");
    buffer.append("probGain=" + Arrays.toString(getProbGain()));
    buffer.append(", ");
    buffer.append("probAmp=" + Arrays.toString(getProbAmp()));
    buffer.append("}");
    
    return buffer.toString();
  }
  
  /**
   * Requires exactly this class, then checks all eleven fields in order; after the first mismatch
   * the && keeps result false and skips the later Arrays.equals calls.
   */
  public boolean equals(Object obj) {
    boolean result = obj != null && getClass().equals(obj.getClass());
    if (result) {
      DerivedCGHcallSegment other = (DerivedCGHcallSegment) obj;
      
      String[] thisSampleId = getSampleId();
      String[] otherSampleId = other.getSampleId();
      
      // Two null arrays count as equal and one null as unequal, so a null sampleId never matches
      // the empty array from the no-argument constructor.
      if (thisSampleId == null || otherSampleId == null) {
        result = result && thisSampleId == otherSampleId;
      } else {
        result = result && Arrays.equals(thisSampleId, otherSampleId);
      }
      
      String[] thisChromosomeIndex = getChromosomeIndex();
      String[] otherChromosomeIndex = other.getChromosomeIndex();
      
      if (thisChromosomeIndex == null || otherChromosomeIndex == null) {
        result = result && thisChromosomeIndex == otherChromosomeIndex;
      } else {
        result = result && Arrays.equals(thisChromosomeIndex, otherChromosomeIndex);
      }
      
      int[] thisStartMapPosition = getStartMapPosition();
      int[] otherStartMapPosition = other.getStartMapPosition();
      
      if (thisStartMapPosition == null || otherStartMapPosition == null) {
        result = result && thisStartMapPosition == otherStartMapPosition;
      } else {
        result = result && Arrays.equals(thisStartMapPosition, otherStartMapPosition);
      }
      
      int[] thisEndMapPosition = getEndMapPosition();
      int[] otherEndMapPosition = other.getEndMapPosition();
      
      if (thisEndMapPosition == null || otherEndMapPosition == null) {
        result = result && thisEndMapPosition == otherEndMapPosition;
      } else {
        result = result && Arrays.equals(thisEndMapPosition, otherEndMapPosition);
      }
      
      int[] thisMarkersPerSegment = getMarkersPerSegment();
      int[] otherMarkersPerSegment = other.getMarkersPerSegment();
      
      if (thisMarkersPerSegment == null || otherMarkersPerSegment == null) {
        result = result && thisMarkersPerSegment == otherMarkersPerSegment;
      } else {
        result = result && Arrays.equals(thisMarkersPerSegment, otherMarkersPerSegment);
      }
      
      // Doubles are compared exactly, so 0.1 + 0.2 in one result and 0.3 in another do not match.
      double[] thisAverageSegmentValue = getAverageSegmentValue();
      double[] otherAverageSegmentValue = other.getAverageSegmentValue();
      
      if (thisAverageSegmentValue == null || otherAverageSegmentValue == null) {
        result = result && thisAverageSegmentValue == otherAverageSegmentValue;
      } else {
        result = result && Arrays.equals(thisAverageSegmentValue, otherAverageSegmentValue);
      }
      
      int[] thisCalls = getCalls();
      int[] otherCalls = other.getCalls();
      
      if (thisCalls == null || otherCalls == null) {
        result = result && thisCalls == otherCalls;
      } else {
        result = result && Arrays.equals(thisCalls, otherCalls);
      }
      
      double[] thisProbLoss = getProbLoss();
      double[] otherProbLoss = other.getProbLoss();
      
      if (thisProbLoss == null || otherProbLoss == null) {
        result = result && thisProbLoss == otherProbLoss;
      } else {
        result = result && Arrays.equals(thisProbLoss, otherProbLoss);
      }
      
      double[] thisProbNorm = getProbNorm();
      double[] otherProbNorm = other.getProbNorm();
      
      if (thisProbNorm == null || otherProbNorm == null) {
        result = result && thisProbNorm == otherProbNorm;
      } else {
        result = result && Arrays.equals(thisProbNorm, otherProbNorm);
      }
      
      double[] thisProbGain = getProbGain();
      double[] otherProbGain = other.getProbGain();
      
      if (thisProbGain == null || otherProbGain == null) {
        result = result && thisProbGain == otherProbGain;
      } else {
        result = result && Arrays.equals(thisProbGain, otherProbGain);
      }
      
      double[] thisProbAmp = getProbAmp();
      double[] otherProbAmp = other.getProbAmp();
      
      if (thisProbAmp == null || otherProbAmp == null) {
        result = result && thisProbAmp == otherProbAmp;
      } else {
        result = result && Arrays.equals(thisProbAmp, otherProbAmp);
      }
    }
    
    return result;
  }
  
  /**
   * Built from the fields that equals compares, so equal objects hash alike.
   */
  public int hashCode() {
    // Element values, not array identity, feed the hash, so two separately built but identical
    // results hash alike; a null field adds 0 in its position.
    return Arrays.deepHashCode(new Object[]{sampleId, chromosomeIndex, startMapPosition, endMapPosition,
                                            markersPerSegment, averageSegmentValue, calls, probLoss, probNorm,
                                            probGain, probAmp});
  }
}
