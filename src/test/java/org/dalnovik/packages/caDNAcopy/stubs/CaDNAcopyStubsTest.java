/*
 * Drives the caDNAcopy client stubs against the grid container, started once per class in this
 * JVM. port builds an endpoint reference from the service URL, optionally adds a ResourceKey
 * reference property, and gets a port from the addressing locator. The tests check that the key
 * reaches the service as the header it compares with its document, that references without a
 * usable address are refused, and that operations which do not read the resource document answer
 * without any key.
 */
package org.dalnovik.packages.caDNAcopy.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataRequest;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.message.addressing.ReferencePropertiesType;
import org.apache.axis.types.URI;
import org.dalnovik.packages.caDNAcopy.stubs.service.CaDNAcopyServiceAddressingLocator;
import org.junit.BeforeClass;
import org.junit.Test;

import gridcontainer.CaDNAcopyService;
import gridcontainer.GridContainer;
import server.RServerTest;

/**
 * The caDNAcopy stubs against the stand-in grid container, started in this JVM.
 */
public class CaDNAcopyStubsTest {

    static String serviceUrl;

    @BeforeClass
    public static void startContainer() throws Exception {
        // No R server is started, as the caDNAcopy service used here never calls R.
        int port = RServerTest.freePort();
        GridContainer.start(port, true);
        serviceUrl = "http://localhost:" + port + "/wsrf/services/cagrid/CaDNAcopy";
    }

    /**
     * A null resourceKey leaves the reference without properties, so no ResourceKey header is
     * sent; resource property calls are then refused, while the other operations still answer.
     */
    static CaDNAcopyPortType port(String resourceKey) throws Exception {
        EndpointReferenceType epr = new EndpointReferenceType(new Address(serviceUrl));
        if (resourceKey != null) {
            ReferencePropertiesType properties = new ReferencePropertiesType();
            // The service looks the header up by this namespace and the local name ResourceKey, so
            // both must match.
            MessageElement key = new MessageElement(CaDNAcopyService.TYPES, "ResourceKey");
            key.addTextNode(resourceKey);
            properties.add(key);
            epr.setProperties(properties);
        }
        return new CaDNAcopyServiceAddressingLocator().getCaDNAcopyPortTypePort(epr);
    }

    @Test
    public void callsCarryTheAddressAndTheReferenceProperty() throws Exception {
        QName serviceName = new QName(CaDNAcopyService.TYPES, "serviceName");
        // CaDNAcopy is the key on the document's root, so this call reaches the properties; any
        // other key gets a fault naming that key.
        assertEquals("CaDNAcopy", port("CaDNAcopy").getResourceProperty(serviceName).getAny()[0].getTextContent());
        try {
            port("another").getResourceProperty(serviceName);
            fail();
        } catch (AxisFault e) {
            assertTrue(e.getMessage(), e.getMessage().contains("No resource another"));
        }
    }

    @Test
    public void endpointReferenceWithoutAUrlFails() throws Exception {
        try {
            // An empty reference has no address, which the locator reports with this message; a
            // URN address is refused too, with any message.
            new CaDNAcopyServiceAddressingLocator().getCaDNAcopyPortTypePort(new EndpointReferenceType());
            fail();
        } catch (ServiceException e) {
            assertEquals("No address in EndpointReference", e.getMessage());
        }
        try {
            new CaDNAcopyServiceAddressingLocator().getCaDNAcopyPortTypePort(new EndpointReferenceType(new URI("urn:caDNAcopy")));
            fail();
        } catch (ServiceException e) {
        }
    }

    @Test
    public void securityMetadataAndSegmentsComeFromTheService() throws Exception {
        // No key is given; these two operations never read the resource document, so the missing
        // header does not matter.
        CaDNAcopyPortType port = port(null);
        assertTrue(port.getServiceSecurityMetadata(new GetServiceSecurityMetadataRequest()).getServiceSecurityMetadata()
                .startsWith("No security"));
        assertNotNull(port.getDerivedDNAcopySegment(new GetDerivedDNAcopySegmentRequest()));
    }
}
