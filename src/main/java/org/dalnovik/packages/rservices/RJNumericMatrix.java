/*
 * Holds a numeric matrix as one double array in column-major order plus its dim. For example, a 2
 * by 3 matrix with rows 1 2 3 and 4 5 6 is stored as {1, 4, 2, 5, 3, 6} with dim {2, 3}.
 */
package org.dalnovik.packages.rservices;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Serializable numeric matrix for plain Java beans: its values in R's column-major order, and its
 * dimensions (rows, columns).
 */
public class RJNumericMatrix implements Serializable {
  private double[] values;
  private int[] dim;

  /**
   * An empty 0 by 0 matrix.
   */
  public RJNumericMatrix() {
    values = new double[]{};
    dim = new int[]{0, 0};
  }

  public RJNumericMatrix(double[] values, int[] dim) {
    this.values = values;
    this.dim = dim;
  }

  public void setValues(double[] values) {
    this.values = values;
  }

  public double[] getValues() {
    return values;
  }

  public void setDim(int[] dim) {
    this.dim = dim;
  }

  public int[] getDim() {
    return dim;
  }

  public String toString() {
    return "{values=" + Arrays.toString(values) + ", dim=" + Arrays.toString(dim) + "}";
  }

  public boolean equals(Object obj) {
    return obj != null && getClass().equals(obj.getClass()) && Arrays.equals(values, ((RJNumericMatrix) obj).values)
        && Arrays.equals(dim, ((RJNumericMatrix) obj).dim);
  }

  public int hashCode() {
    // Built from the same two arrays as equals, so equal matrices hash alike.
    return 31 * Arrays.hashCode(values) + Arrays.hashCode(dim);
  }
}
