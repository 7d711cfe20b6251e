package org.dalnovik.packages.biobase;

import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RObject;

/**
 * The assayData slot of an eSet: same-sized matrices (exprs, ...) by name. From R it comes from a
 * list or an environment; to R it goes as a list.
 */
public class AssayDataFactory extends RList {

    public AssayDataFactory() {
        super();
    }

    public AssayDataFactory(RObject[] matrices, String[] names) {
        super(matrices, names);
    }
}
