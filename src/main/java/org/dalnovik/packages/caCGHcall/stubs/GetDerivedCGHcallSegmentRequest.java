/*
 * Request bean for getDerivedCGHcallSegment, with a no-argument constructor and a getter and
 * setter per property so that Axis's bean serializer can build and read it. Each of its two
 * properties wraps one argument in its own container class.
 */
package org.dalnovik.packages.caCGHcall.stubs;

/**
 * Request of getDerivedCGHcallSegment: the assays and the parameters, each in its container.
 */
public class GetDerivedCGHcallSegmentRequest implements java.io.Serializable {
  private GetDerivedCGHcallSegmentRequestCGHcallAssays cGHcallAssays;
  private GetDerivedCGHcallSegmentRequestCGHcallParameter cGHcallParameter;

  public GetDerivedCGHcallSegmentRequest() {
  }

  public GetDerivedCGHcallSegmentRequestCGHcallAssays getCGHcallAssays() {
    return cGHcallAssays;
  }

  public void setCGHcallAssays(GetDerivedCGHcallSegmentRequestCGHcallAssays cGHcallAssays) {
    this.cGHcallAssays = cGHcallAssays;
  }

  public GetDerivedCGHcallSegmentRequestCGHcallParameter getCGHcallParameter() {
    return cGHcallParameter;
  }

  public void setCGHcallParameter(GetDerivedCGHcallSegmentRequestCGHcallParameter cGHcallParameter) {
    this.cGHcallParameter = cGHcallParameter;
  }
}
