package org.dalnovik.packages.caCGHcall.stubs;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.oasis.wsrf.properties.InvalidQueryExpressionFaultType;
import org.oasis.wsrf.properties.InvalidResourcePropertyQNameFaultType;
import org.oasis.wsrf.properties.QueryEvaluationErrorFaultType;
import org.oasis.wsrf.properties.ResourceUnknownFaultType;
import org.oasis.wsrf.properties.UnknownQueryExpressionDialectFaultType;

/**
 * Remote port type of the CaCGHcall grid service.
 */
public interface CaCGHcallPortType extends Remote {
  /**
   * Sends the request to the service and returns its response.
   */
  public org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentResponse getDerivedCGHcallSegment(
      org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequest params)
      throws RemoteException;

  /**
   * Get a set of resource property values.
   */
  public org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse
      getMultipleResourceProperties(
          org.oasis.wsrf.properties.GetMultipleResourceProperties_Element params)
          throws RemoteException, InvalidResourcePropertyQNameFaultType, ResourceUnknownFaultType;

  /**
   * Get a single resource property.
   */
  public org.oasis.wsrf.properties.GetResourcePropertyResponse getResourceProperty(
      javax.xml.namespace.QName params)
      throws RemoteException, InvalidResourcePropertyQNameFaultType, ResourceUnknownFaultType;

  /**
   * Query resource properties.
   */
  public org.oasis.wsrf.properties.QueryResourcePropertiesResponse queryResourceProperties(
      org.oasis.wsrf.properties.QueryResourceProperties_Element params)
      throws RemoteException, InvalidResourcePropertyQNameFaultType,
      InvalidQueryExpressionFaultType, QueryEvaluationErrorFaultType, ResourceUnknownFaultType,
      UnknownQueryExpressionDialectFaultType;
}
