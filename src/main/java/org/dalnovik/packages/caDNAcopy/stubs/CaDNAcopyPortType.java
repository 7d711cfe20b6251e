/*
 * Declares the remote calls a client stub of the caDNAcopy service offers, grouped as a domain
 * request for a derived DNA copy segment, the standard WSRF resource-property reads and queries,
 * and a security-metadata lookup. Each call takes one request object and returns one response
 * object. Every method may throw RemoteException. The resource-property calls also declare typed
 * WSRF faults for an unknown resource, a bad property name or a failed query.
 */
package org.dalnovik.packages.caDNAcopy.stubs;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.oasis.wsrf.properties.InvalidQueryExpressionFaultType;
import org.oasis.wsrf.properties.InvalidResourcePropertyQNameFaultType;
import org.oasis.wsrf.properties.QueryEvaluationErrorFaultType;
import org.oasis.wsrf.properties.ResourceUnknownFaultType;
import org.oasis.wsrf.properties.UnknownQueryExpressionDialectFaultType;

/**
 * Remote port type of the caDNAcopy grid service.
 */
public interface CaDNAcopyPortType extends Remote {
  /**
   * Unlike the resource-property calls, this operation declares only RemoteException, so any
   * failure reaches the caller as a remote exception rather than a typed fault.
   */
  public org.dalnovik.packages.caDNAcopy.stubs.GetDerivedDNAcopySegmentResponse getDerivedDNAcopySegment(
      org.dalnovik.packages.caDNAcopy.stubs.GetDerivedDNAcopySegmentRequest params)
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

  /**
   * Get the security metadata for this service.
   */
  public gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataResponse getServiceSecurityMetadata(
      gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataRequest params)
      throws RemoteException;
}
