package org.dalnovik.packages.caDNAcopy.stubs.service;

import javax.xml.rpc.ServiceException;

import org.apache.axis.message.addressing.EndpointReferenceType;

/**
 * Service that can also obtain the port from a WS-Addressing endpoint reference.
 */
public interface CaDNAcopyServiceAddressing extends CaDNAcopyService {

    /**
     * Like the URL overload, but the address comes from an endpoint reference.
     */
    public org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType getCaDNAcopyPortTypePort(
        EndpointReferenceType epr) throws ServiceException;
}
