/*
 * Holds the inputs for one remote call as four pieces: a numeric matrix of log-ratio values plus
 * sample names, chromosome ids and map locations. Instances are serializable carriers filled
 * through the constructors or setters and read back through getters, with equals and hashCode that
 * compare all four fields by value.
 */
package org.dalnovik.packages.caCGHcall;

import java.io.Serializable;
import java.util.Arrays;

import org.dalnovik.packages.rservices.RJNumericMatrix;

public class CGHcallAssays implements Serializable {
  private RJNumericMatrix logratioValues;
  private String[] sampleNames;
  private int[] chromosomeId;
  private int[] mapLocation;
  
  /**
   * Starts every field as an empty object rather than null, so toString prints [] for each array
   * instead of null.
   */
  public CGHcallAssays() {
    logratioValues = new RJNumericMatrix();
    sampleNames = new String[]{};
    chromosomeId = new int[]{};
    mapLocation = new int[]{};
  }
  
  /**
   * Keeps each argument reference as given, nulls included, and does not check the array lengths
   * against one another.
   */
  public CGHcallAssays(RJNumericMatrix logratioValues,
                       String[] sampleNames,
                       int[] chromosomeId,
                       int[] mapLocation) {
    this.logratioValues = logratioValues;
    this.sampleNames = sampleNames;
    this.chromosomeId = chromosomeId;
    this.mapLocation = mapLocation;
  }
  
  public void setLogratioValues(RJNumericMatrix logratioValues) {
    this.logratioValues = logratioValues;
  }
  
  public RJNumericMatrix getLogratioValues() {
    return logratioValues;
  }
  
  /**
   * The array is stored, not copied, so later writes by the caller change this object's equality
   * and hash.
   */
  public void setSampleNames(String[] sampleNames) {
    this.sampleNames = sampleNames;
  }
  
  public String[] getSampleNames() {
    return sampleNames;
  }
  
  public void setChromosomeId(int[] chromosomeId) {
    this.chromosomeId = chromosomeId;
  }
  
  public int[] getChromosomeId() {
    return chromosomeId;
  }
  
  public void setMapLocation(int[] mapLocation) {
    this.mapLocation = mapLocation;
  }
  
  public int[] getMapLocation() {
    return mapLocation;
  }
  
  /**
   * Each array prints as its elements, for example sampleNames=[s1, s2], and a null field prints
   * as null.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append("logratioValues=" + String.valueOf(getLogratioValues()));
    buffer.append(", ");
    buffer.append("sampleNames=" + Arrays.toString(getSampleNames()));
    buffer.append(", ");
    buffer.append("chromosomeId=" + Arrays.toString(getChromosomeId()));
    buffer.append(", ");
    buffer.append("mapLocation=" + Arrays.toString(getMapLocation()));
    buffer.append("}");
    
    return buffer.toString();
  }
  
  /**
   * Only an object of exactly this class can be equal, so a subclass instance never is. For each
   * field two nulls match and one null does not, while arrays match element by element, so an
   * empty array and a null array are unequal.
   */
  public boolean equals(Object obj) {
    boolean result = obj != null && getClass().equals(obj.getClass());
    if (result) {
      CGHcallAssays other = (CGHcallAssays) obj;
      
      RJNumericMatrix thisLogratioValues = getLogratioValues();
      RJNumericMatrix otherLogratioValues = other.getLogratioValues();
      
      if (thisLogratioValues == null || otherLogratioValues == null) {
        result = result && thisLogratioValues == otherLogratioValues;
      } else {
        result = result && thisLogratioValues.equals(otherLogratioValues);
      }
      
      String[] thisSampleNames = getSampleNames();
      String[] otherSampleNames = other.getSampleNames();
      
      if (thisSampleNames == null || otherSampleNames == null) {
        result = result && thisSampleNames == otherSampleNames;
      } else {
        result = result && Arrays.equals(thisSampleNames, otherSampleNames);
      }
      
      int[] thisChromosomeId = getChromosomeId();
      int[] otherChromosomeId = other.getChromosomeId();
      
      if (thisChromosomeId == null || otherChromosomeId == null) {
        result = result && thisChromosomeId == otherChromosomeId;
      } else {
        result = result && Arrays.equals(thisChromosomeId, otherChromosomeId);
      }
      
      int[] thisMapLocation = getMapLocation();
      int[] otherMapLocation = other.getMapLocation();
      
      if (thisMapLocation == null || otherMapLocation == null) {
        result = result && thisMapLocation == otherMapLocation;
      } else {
        result = result && Arrays.equals(thisMapLocation, otherMapLocation);
      }
    }
    
    return result;
  }
  
  /**
   * Built from the fields that equals compares, so equal objects hash alike.
   */
  public int hashCode() {
    return Arrays.deepHashCode(new Object[]{logratioValues, sampleNames, chromosomeId, mapLocation});
  }
}
