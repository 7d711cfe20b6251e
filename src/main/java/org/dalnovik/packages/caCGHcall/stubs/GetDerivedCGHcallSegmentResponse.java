/*
 * Bean wrapping the DerivedCGHcallSegment that getDerivedCGHcallSegment returns. The stub casts
 * the Axis call result to this type, and the no-argument constructor and setter let the bean
 * deserializer build it from the reply.
 */
package org.dalnovik.packages.caCGHcall.stubs;

/**
 * Response of getDerivedCGHcallSegment: the called segments.
 */
public class GetDerivedCGHcallSegmentResponse implements java.io.Serializable {
  private org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment derivedCGHcallSegment;

  public GetDerivedCGHcallSegmentResponse() {
  }

  public GetDerivedCGHcallSegmentResponse(org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment derivedCGHcallSegment) {
    this.derivedCGHcallSegment = derivedCGHcallSegment;
  }

  public org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment getDerivedCGHcallSegment() {
    return derivedCGHcallSegment;
  }

  public void setDerivedCGHcallSegment(org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment derivedCGHcallSegment) {
    this.derivedCGHcallSegment = derivedCGHcallSegment;
  }
}
