/*
 * Sends each CaCGHcall operation as a SOAP call through Apache Axis. Every public method passes
 * its operation name and its single parameter to invoke, then casts the Object that comes back to
 * its own response type. invoke builds a fresh Call aimed at the cached endpoint, copies in the
 * stub's properties and registers a bean mapping for every class in BEANS before calling.
 */
package org.dalnovik.packages.caCGHcall.stubs.bindings;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.dalnovik.packages.caCGHcall.CGHcallAssays;
import org.dalnovik.packages.caCGHcall.CGHcallParameter;
import org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment;
import org.dalnovik.packages.caCGHcall.stubs.CaCGHcallPortType;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequest;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequestCGHcallAssays;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequestCGHcallParameter;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentResponse;
import org.dalnovik.packages.rservices.RJNumericMatrix;
import org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.GetResourcePropertyResponse;
import org.oasis.wsrf.properties.QueryExpressionType;
import org.oasis.wsrf.properties.QueryResourcePropertiesResponse;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;

/**
 * Axis binding stub of the CaCGHcall port: SOAP RPC calls, with the beans carried by Axis's bean
 * serializers under their simple names in NAMESPACE. The stub's properties (such as the
 * addressing headers) go to each call.
 */
public class CaCGHcallPortTypeSOAPBindingStub extends org.apache.axis.client.Stub implements CaCGHcallPortType {

  /**
   * The namespace of every registered type and of every operation name; changing it changes the
   * qualified names sent on the wire.
   */
  public static final String NAMESPACE = "http://caCGHcall.packages.dalnovik.org/CaCGHcall";

  /** The beans that the operations carry. */
  public static final Class<?>[] BEANS = { CGHcallAssays.class, CGHcallParameter.class, DerivedCGHcallSegment.class,
      RJNumericMatrix.class, GetDerivedCGHcallSegmentRequest.class, GetDerivedCGHcallSegmentRequestCGHcallAssays.class,
      GetDerivedCGHcallSegmentRequestCGHcallParameter.class, GetDerivedCGHcallSegmentResponse.class,
      GetResourcePropertyResponse.class, GetMultipleResourceProperties_Element.class,
      GetMultipleResourcePropertiesResponse.class, QueryResourceProperties_Element.class, QueryExpressionType.class,
      QueryResourcePropertiesResponse.class };

  /**
   * A null service is replaced by a new Axis Service, so the stub can be built without a locator;
   * the URL becomes the target of every call.
   */
  public CaCGHcallPortTypeSOAPBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
    super.service = service == null ? new org.apache.axis.client.Service() : service;
    super.cachedEndpoint = endpointURL;
  }

  /**
   * Calls the operation with the parameter and gives back its result.
   */
  protected Object invoke(String operation, Object parameter) throws RemoteException {
    Call call;
    try {
      // A new Call per invocation, so settings made for one operation never carry over to the
      // next.
      call = _createCall();
    } catch (ServiceException e) {
      // AxisFault is a RemoteException, so a failure to create the call reaches callers through
      // the declared throws clause.
      throw new AxisFault("Failure trying to get the Call object", e);
    }
    call.setTargetEndpointAddress(cachedEndpoint);
    // Copies every property set on the stub, including the SHARED_HEADERS set by the addressing
    // locator, so that they travel with this call.
    for (Enumeration<?> keys = cachedProperties.keys(); keys.hasMoreElements();) {
      String key = (String) keys.nextElement();
      call.setProperty(key, cachedProperties.get(key));
    }
    // The mappings are registered again on every call, each class under its simple name; for
    // example, RJNumericMatrix maps to the QName with NAMESPACE and the local part
    // "RJNumericMatrix".
    for (Class<?> bean : BEANS)
      call.registerTypeMapping(bean, new QName(NAMESPACE, bean.getSimpleName()), BeanSerializerFactory.class,
          BeanDeserializerFactory.class);
    call.setOperationName(new QName(NAMESPACE, operation));
    // The parameter is wrapped in a one-element array as the only argument of the RPC call, and
    // the result comes back as Object.
    return call.invoke(new Object[] { parameter });
  }

  public GetDerivedCGHcallSegmentResponse getDerivedCGHcallSegment(GetDerivedCGHcallSegmentRequest params) throws RemoteException {
    // A reply of another type raises ClassCastException here; the other operations cast the same
    // way.
    return (GetDerivedCGHcallSegmentResponse) invoke("getDerivedCGHcallSegment", params);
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
}
