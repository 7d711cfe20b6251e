package org.dalnovik.packages.caCGHcall.stubs.service;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.dalnovik.packages.caCGHcall.stubs.CaCGHcallPortType;
import org.dalnovik.packages.caCGHcall.stubs.bindings.CaCGHcallPortTypeSOAPBindingStub;

/**
 * JAX-RPC service giving access to the CaCGHcall port.
 */
public class CaCGHcallServiceLocator extends org.apache.axis.client.Service {

  public CaCGHcallServiceLocator() {
    super();
  }

  /**
   * The port bound to the given address.
   */
  public CaCGHcallPortType getCaCGHcallPortTypePort(java.net.URL portAddress) throws ServiceException {
    try {
      return new CaCGHcallPortTypeSOAPBindingStub(portAddress, this);
    } catch (AxisFault e) {
      throw new ServiceException(e);
    }
  }
}
