/*
 * Sends each caDNAcopy operation, including getServiceSecurityMetadata, as a SOAP RPC call through
 * Apache Axis. Each public method hands its operation name and lone parameter to invoke and casts
 * the returned Object to its own response type. invoke builds a new Call per request, points it at
 * the cached endpoint, copies the stub's properties and registers every class in BEANS before
 * calling.
 */
package org.dalnovik.packages.caDNAcopy.stubs.bindings;

import gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataRequest;
import gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataResponse;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType;
import org.dalnovik.packages.caDNAcopy.stubs.GetDerivedDNAcopySegmentRequest;
import org.dalnovik.packages.caDNAcopy.stubs.GetDerivedDNAcopySegmentResponse;
import org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.GetResourcePropertyResponse;
import org.oasis.wsrf.properties.QueryExpressionType;
import org.oasis.wsrf.properties.QueryResourcePropertiesResponse;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;

/**
 * Axis binding stub of the caDNAcopy port: SOAP RPC calls, with the beans carried by Axis's bean
 * serializers under their simple names in NAMESPACE. The stub's properties (such as the
 * addressing headers) go to each call.
 */
public class CaDNAcopyPortTypeSOAPBindingStub extends org.apache.axis.client.Stub implements CaDNAcopyPortType {

  /**
   * Used both for the registered type names and for the operation names, so both sides of the wire
   * must agree on it.
   */
  public static final String NAMESPACE = "http://caDNAcopy.packages.dalnovik.org/CaDNAcopy";

  /** The beans that the operations carry. */
  public static final Class<?>[] BEANS = { GetDerivedDNAcopySegmentRequest.class, GetDerivedDNAcopySegmentResponse.class,
      GetServiceSecurityMetadataRequest.class, GetServiceSecurityMetadataResponse.class,
      GetResourcePropertyResponse.class, GetMultipleResourceProperties_Element.class,
      GetMultipleResourcePropertiesResponse.class, QueryResourceProperties_Element.class, QueryExpressionType.class,
      QueryResourcePropertiesResponse.class };

  /**
   * Without a service, a new Axis Service is made; the endpoint URL is stored for invoke to use.
   */
  public CaDNAcopyPortTypeSOAPBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
    super.service = service == null ? new org.apache.axis.client.Service() : service;
    super.cachedEndpoint = endpointURL;
  }

  /**
   * Calls the operation with the parameter and gives back its result.
   */
  protected Object invoke(String operation, Object parameter) throws RemoteException {
    Call call;
    try {
      // One Call per request keeps properties, mappings and the operation name from leaking
      // between operations.
      call = _createCall();
    } catch (ServiceException e) {
      // AxisFault extends RemoteException, which matches the throws clause of invoke.
      throw new AxisFault("Failure trying to get the Call object", e);
    }
    call.setTargetEndpointAddress(cachedEndpoint);
    // Properties set on the stub through _setProperty, such as the addressing headers, are copied
    // onto each call.
    for (Enumeration<?> keys = cachedProperties.keys(); keys.hasMoreElements();) {
      String key = (String) keys.nextElement();
      call.setProperty(key, cachedProperties.get(key));
    }
    // Only the classes in BEANS are mapped, each as NAMESPACE plus its simple name; for example,
    // GetServiceSecurityMetadataRequest maps to the local part
    // "GetServiceSecurityMetadataRequest".
    for (Class<?> bean : BEANS)
      call.registerTypeMapping(bean, new QName(NAMESPACE, bean.getSimpleName()), BeanSerializerFactory.class,
          BeanDeserializerFactory.class);
    call.setOperationName(new QName(NAMESPACE, operation));
    // The single parameter travels as the only argument of the call.
    return call.invoke(new Object[] { parameter });
  }

  public GetDerivedDNAcopySegmentResponse getDerivedDNAcopySegment(GetDerivedDNAcopySegmentRequest params) throws RemoteException {
    // A reply that is not a GetDerivedDNAcopySegmentResponse raises ClassCastException at this
    // cast.
    return (GetDerivedDNAcopySegmentResponse) invoke("getDerivedDNAcopySegment", params);
  }

  public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element params)
      throws RemoteException {
    return (GetMultipleResourcePropertiesResponse) invoke("getMultipleResourceProperties", params);
  }

  public GetResourcePropertyResponse getResourceProperty(QName params) throws RemoteException {
    return (GetResourcePropertyResponse) invoke("getResourceProperty", params);
  }

  public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element params) throws RemoteException {
    return (QueryResourcePropertiesResponse) invoke("queryResourceProperties", params);
  }

  public GetServiceSecurityMetadataResponse getServiceSecurityMetadata(GetServiceSecurityMetadataRequest params)
      throws RemoteException {
    // Takes the same path as the other operations; the security metadata request and response are
    // listed in BEANS so that this call can carry them.
    return (GetServiceSecurityMetadataResponse) invoke("getServiceSecurityMetadata", params);
  }
}
