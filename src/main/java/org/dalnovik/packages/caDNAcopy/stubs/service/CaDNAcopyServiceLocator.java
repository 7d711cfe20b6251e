/*
 * Hands out SOAP client stubs for the caDNAcopy port. The no-argument getter parses the stored
 * default address and passes it to the URL getter, which builds a new binding stub tied to this
 * service on every call. A malformed address and an Axis failure both surface as ServiceException.
 */
package org.dalnovik.packages.caDNAcopy.stubs.service;

import java.net.MalformedURLException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType;
import org.dalnovik.packages.caDNAcopy.stubs.bindings.CaDNAcopyPortTypeSOAPBindingStub;

/**
 * JAX-RPC service giving access to the caDNAcopy port.
 */
public class CaDNAcopyServiceLocator extends org.apache.axis.client.Service implements CaDNAcopyService {

  /**
   * Default endpoint, used when no URL is given.
   */
  private java.lang.String CaDNAcopyPortTypePort_address = "http://localhost:8080/wsrf/services/cagrid/CaDNAcopy";

  public CaDNAcopyServiceLocator() {
    super();
  }

  public java.lang.String getCaDNAcopyPortTypePortAddress() {
    return CaDNAcopyPortTypePort_address;
  }

  public CaDNAcopyPortType getCaDNAcopyPortTypePort() throws ServiceException {
    try {
      return getCaDNAcopyPortTypePort(new java.net.URL(CaDNAcopyPortTypePort_address));
    } catch (MalformedURLException e) {
      throw new ServiceException(e);
    }
  }

  public CaDNAcopyPortType getCaDNAcopyPortTypePort(java.net.URL portAddress) throws ServiceException {
    try {
      return new CaDNAcopyPortTypeSOAPBindingStub(portAddress, this);
    } catch (AxisFault e) {
      throw new ServiceException(e);
    }
  }
}
