package org.dalnovik.packages.caDNAcopy.stubs;

/**
 * Request message of getDerivedDNAcopySegment.
 */
public class GetDerivedDNAcopySegmentRequest implements java.io.Serializable {
}
