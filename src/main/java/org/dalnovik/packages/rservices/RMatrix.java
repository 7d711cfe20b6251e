/*
 * An RArray whose dim is built as {nrow, ncol} from the two counts.
 */
package org.dalnovik.packages.rservices;

/**
 * R matrix: a two-dimensional RArray
 */
public class RMatrix extends RArray {

    public RMatrix() {
        super();
    }

    public RMatrix(RObject value, int nrow, int ncol, RList dimnames) {
        super(value, new int[] { nrow, ncol }, dimnames);
    }
}
