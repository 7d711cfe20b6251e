package org.dalnovik.packages.caDNAcopy.stubs;

/**
 * Response message of getDerivedDNAcopySegment.
 */
public class GetDerivedDNAcopySegmentResponse implements java.io.Serializable {
}
