/*
 * Bundles five settings for the remote call as arrays: a random seed, a change-point significance
 * level, a level count, a permutation replicate count and an early stopping criterion. Each
 * setting is held as an array rather than a single number, and nothing here checks lengths or
 * ranges. Constructors and setters store the given references. toString, equals and hashCode all
 * walk the same five fields in the same order.
 */
package org.dalnovik.packages.caCGHcall;

import java.io.Serializable;
import java.util.Arrays;

public class CGHcallParameter implements Serializable {
  /**
   * Like every field here, this is an empty array after the no-argument constructor and is null
   * only if a caller sets it so.
   */
  private int[] randomNumberSeed;
  private double[] changePointSignificanceLevel;
  private int[] numberLevels;
  private int[] permutationReplicates;
  private double[] earlyStoppingCriterion;
  
  /**
   * Two instances from this constructor are equal, since empty arrays match under Arrays.equals,
   * and they also hash alike.
   */
  public CGHcallParameter() {
    randomNumberSeed = new int[]{};
    changePointSignificanceLevel = new double[]{};
    numberLevels = new int[]{};
    permutationReplicates = new int[]{};
    earlyStoppingCriterion = new double[]{};
  }
  
  /**
   * Stores the five references as given without copying, so a caller that later edits one of these
   * arrays changes this object's equality and hash.
   */
  public CGHcallParameter(int[] randomNumberSeed,
                          double[] changePointSignificanceLevel,
                          int[] numberLevels,
                          int[] permutationReplicates,
                          double[] earlyStoppingCriterion) {
    this.randomNumberSeed = randomNumberSeed;
    this.changePointSignificanceLevel = changePointSignificanceLevel;
    this.numberLevels = numberLevels;
    this.permutationReplicates = permutationReplicates;
    this.earlyStoppingCriterion = earlyStoppingCriterion;
  }
  
  public void setRandomNumberSeed(int[] randomNumberSeed) {
    this.randomNumberSeed = randomNumberSeed;
  }
  
  public int[] getRandomNumberSeed() {
    return randomNumberSeed;
  }
  
  public void setChangePointSignificanceLevel(double[] changePointSignificanceLevel) {
    this.changePointSignificanceLevel = changePointSignificanceLevel;
  }
  
  public double[] getChangePointSignificanceLevel() {
    return changePointSignificanceLevel;
  }
  
  public void setNumberLevels(int[] numberLevels) {
    this.numberLevels = numberLevels;
  }
  
  public int[] getNumberLevels() {
    return numberLevels;
  }
  
  public void setPermutationReplicates(int[] permutationReplicates) {
    this.permutationReplicates = permutationReplicates;
  }
  
  public int[] getPermutationReplicates() {
    return permutationReplicates;
  }
  
  public void setEarlyStoppingCriterion(double[] earlyStoppingCriterion) {
    this.earlyStoppingCriterion = earlyStoppingCriterion;
  }
  
  public double[] getEarlyStoppingCriterion() {
    return earlyStoppingCriterion;
  }
  
  /**
   * Prints in field order, for example {randomNumberSeed=[1], changePointSignificanceLevel=[0.01],
   * numberLevels=[], ...}, and a null field shows as null.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append("randomNumberSeed=" + Arrays.toString(getRandomNumberSeed()));
    buffer.append(", ");
    buffer.append("changePointSignificanceLevel=" + Arrays.toString(getChangePointSignificanceLevel()));
    buffer.append(", ");
    buffer.append("numberLevels=" + Arrays.toString(getNumberLevels()));
    buffer.append(", ");
    buffer.append("permutationReplicates=" + Arrays.toString(getPermutationReplicates()));
    buffer.append(", ");
    buffer.append("earlyStoppingCriterion=" + Arrays.toString(getEarlyStoppingCriterion()));
    buffer.append("}");
    
    return buffer.toString();
  }
  
  /**
   * Equal only to a non-null object of exactly this class whose five arrays match; once result
   * turns false, the && skips the remaining comparisons.
   */
  public boolean equals(Object obj) {
    boolean result = obj != null && getClass().equals(obj.getClass());
    if (result) {
      CGHcallParameter other = (CGHcallParameter) obj;
      
      int[] thisRandomNumberSeed = getRandomNumberSeed();
      int[] otherRandomNumberSeed = other.getRandomNumberSeed();
      
      // Both null counts as a match and one null as a mismatch, so an empty seed array and a null
      // one are unequal.
      if (thisRandomNumberSeed == null || otherRandomNumberSeed == null) {
        result = result && thisRandomNumberSeed == otherRandomNumberSeed;
      } else {
        result = result && Arrays.equals(thisRandomNumberSeed, otherRandomNumberSeed);
      }
      
      double[] thisChangePointSignificanceLevel = getChangePointSignificanceLevel();
      double[] otherChangePointSignificanceLevel = other.getChangePointSignificanceLevel();
      
      // For double arrays Arrays.equals compares bit patterns, so NaN matches NaN while 0.0 and
      // -0.0 differ.
      if (thisChangePointSignificanceLevel == null || otherChangePointSignificanceLevel == null) {
        result = result && thisChangePointSignificanceLevel == otherChangePointSignificanceLevel;
      } else {
        result = result && Arrays.equals(thisChangePointSignificanceLevel, otherChangePointSignificanceLevel);
      }
      
      int[] thisNumberLevels = getNumberLevels();
      int[] otherNumberLevels = other.getNumberLevels();
      
      if (thisNumberLevels == null || otherNumberLevels == null) {
        result = result && thisNumberLevels == otherNumberLevels;
      } else {
        result = result && Arrays.equals(thisNumberLevels, otherNumberLevels);
      }
      
      int[] thisPermutationReplicates = getPermutationReplicates();
      int[] otherPermutationReplicates = other.getPermutationReplicates();
      
      if (thisPermutationReplicates == null || otherPermutationReplicates == null) {
        result = result && thisPermutationReplicates == otherPermutationReplicates;
      } else {
        result = result && Arrays.equals(thisPermutationReplicates, otherPermutationReplicates);
      }
      
      double[] thisEarlyStoppingCriterion = getEarlyStoppingCriterion();
      double[] otherEarlyStoppingCriterion = other.getEarlyStoppingCriterion();
      
      if (thisEarlyStoppingCriterion == null || otherEarlyStoppingCriterion == null) {
        result = result && thisEarlyStoppingCriterion == otherEarlyStoppingCriterion;
      } else {
        result = result && Arrays.equals(thisEarlyStoppingCriterion, otherEarlyStoppingCriterion);
      }
    }
    
    return result;
  }
  
  /**
   * Built from the fields that equals compares, so equal objects hash alike.
   */
  public int hashCode() {
    // Each array is hashed by its contents, so {5} and a separately built {5} give the same value.
    return Arrays.deepHashCode(new Object[]{randomNumberSeed, changePointSignificanceLevel, numberLevels,
                                            permutationReplicates, earlyStoppingCriterion});
  }
}
