/*
 * Bean holding one CGHcallParameter value for the request. The no-argument constructor and
 * accessors let Axis's bean serializer create and fill it, and the one-argument constructor sets
 * the value in a single step.
 */
package org.dalnovik.packages.caCGHcall.stubs;

/**
 * Container of the parameters of a getDerivedCGHcallSegment request.
 */
public class GetDerivedCGHcallSegmentRequestCGHcallParameter implements java.io.Serializable {
  private org.dalnovik.packages.caCGHcall.CGHcallParameter cGHcallParameter;

  public GetDerivedCGHcallSegmentRequestCGHcallParameter() {
  }

  public GetDerivedCGHcallSegmentRequestCGHcallParameter(org.dalnovik.packages.caCGHcall.CGHcallParameter cGHcallParameter) {
    this.cGHcallParameter = cGHcallParameter;
  }

  public org.dalnovik.packages.caCGHcall.CGHcallParameter getCGHcallParameter() {
    return cGHcallParameter;
  }

  public void setCGHcallParameter(org.dalnovik.packages.caCGHcall.CGHcallParameter cGHcallParameter) {
    this.cGHcallParameter = cGHcallParameter;
  }
}
