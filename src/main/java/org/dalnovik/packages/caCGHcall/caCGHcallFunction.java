/*
 * Wraps two remote calls. Each one packs its arguments into an Object array, passes a function
 * name, package name and version to the connection, and casts the reply to the expected type.
 */
package org.dalnovik.packages.caCGHcall;

import org.dalnovik.packages.rservices.RServicesConnection;

public class caCGHcallFunction {
  public CGHcallAssays tempFunc(double[] values, RServicesConnection rServicesConnection) throws Exception {
    return (CGHcallAssays) rServicesConnection.call("tempFunc", new Object[]{values}, "caCGHcall", "0.1.0");
  }
  
  public DerivedCGHcallSegment caCGHcall(CGHcallAssays inputCGHassays, CGHcallParameter parameters, RServicesConnection rServicesConnection) throws Exception {
    return (DerivedCGHcallSegment) rServicesConnection.call("caCGHcall", new Object[]{inputCGHassays, parameters}, "caCGHcall", "0.1.0");
  }
}
