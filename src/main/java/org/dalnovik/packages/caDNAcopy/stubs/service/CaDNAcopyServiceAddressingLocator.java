/*
 * Turns a WS-Addressing endpoint reference into a caDNAcopy stub. It converts the reference's
 * address to a URL and hands it to the inherited URL-based lookup. It then attaches shared
 * addressing headers, so requests carry the reference's destination and reference properties.
 */
package org.dalnovik.packages.caDNAcopy.stubs.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.apache.axis.message.addressing.AddressingHeaders;
import org.apache.axis.message.addressing.AttributedURI;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType;

/**
 * Locator that obtains the port from a WS-Addressing endpoint reference.
 */
public class CaDNAcopyServiceAddressingLocator extends CaDNAcopyServiceLocator implements
    CaDNAcopyServiceAddressing {

    public CaDNAcopyServiceAddressingLocator() {
        super();
    }


    public org.dalnovik.packages.caDNAcopy.stubs.CaDNAcopyPortType getCaDNAcopyPortTypePort(
        EndpointReferenceType eprt) throws ServiceException {

        // A reference without an address cannot be resolved, so it fails here instead of yielding
        // a stub.
        AttributedURI address = eprt.getAddress();
        if (address == null) {
            throw new ServiceException("No address in EndpointReference");
        }

        URL endpoint;
        try {
            // A malformed address is wrapped in ServiceException, so callers only see the declared
            // exception type.
            endpoint = new URL(address.toString());
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }

        CaDNAcopyPortType proxy = getCaDNAcopyPortTypePort(endpoint);
        // Headers are set only when the inherited lookup actually produced a stub.
        if (proxy != null) {
            // attach the endpoint's addressing headers to every call made through the stub
            AddressingHeaders headers = new AddressingHeaders();
            headers.setTo(address);
            headers.setReferenceProperties(eprt.getProperties());
            ((Stub) proxy)._setProperty("org.apache.axis.message.addressing.SHARED_HEADERS",
                headers);
        }

        return proxy;
    }
}
