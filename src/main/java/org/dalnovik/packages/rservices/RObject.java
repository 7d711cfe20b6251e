package org.dalnovik.packages.rservices;

import java.io.Serializable;

/**
 * Base of every Java value that mirrors an R value, so that it can travel to and from the R
 * server.
 */
public class RObject implements Serializable {
}
