/*
 * Defines the JAX-RPC service factory that reports the port's configured address and hands out a
 * CaDNAcopyPortType stub, either at that address or at a caller-supplied URL.
 */
package org.dalnovik.packages.caDNAcopy.stubs.service;

import javax.xml.rpc.ServiceException;

/**
 * JAX-RPC service giving access to the caDNAcopy port.
 */
public interface CaDNAcopyService extends javax.xml.rpc.Service {
  public java.lang.String getCaDNAcopyPortTypePortAddress();

  public org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType getCaDNAcopyPortTypePort()
      throws ServiceException;

  public org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType getCaDNAcopyPortTypePort(
      java.net.URL portAddress)
      throws ServiceException;
}
