/*
 * Bean holding one CGHcallAssays value for the request. The no-argument constructor and accessors
 * let Axis's bean serializer create and fill it, and the other constructor sets the value
 * directly.
 */
package org.dalnovik.packages.caCGHcall.stubs;

/**
 * Container of the assays of a getDerivedCGHcallSegment request.
 */
public class GetDerivedCGHcallSegmentRequestCGHcallAssays implements java.io.Serializable {
  private org.dalnovik.packages.caCGHcall.CGHcallAssays cGHcallAssays;

  public GetDerivedCGHcallSegmentRequestCGHcallAssays() {
  }

  public GetDerivedCGHcallSegmentRequestCGHcallAssays(org.dalnovik.packages.caCGHcall.CGHcallAssays cGHcallAssays) {
    this.cGHcallAssays = cGHcallAssays;
  }

  public org.dalnovik.packages.caCGHcall.CGHcallAssays getCGHcallAssays() {
    return cGHcallAssays;
  }

  public void setCGHcallAssays(org.dalnovik.packages.caCGHcall.CGHcallAssays cGHcallAssays) {
    this.cGHcallAssays = cGHcallAssays;
  }
}
