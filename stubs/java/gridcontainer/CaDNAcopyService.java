package gridcontainer;

import gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataRequest;
import gov.nih.nci.cagrid.introduce.security.stubs.GetServiceSecurityMetadataResponse;

import java.rmi.RemoteException;

import org.apache.axis.MessageContext;
import org.apache.axis.message.SOAPHeaderElement;
import org.dalnovik.packages.caDNAcopy.stubs.GetDerivedDNAcopySegmentRequest;
import org.dalnovik.packages.caDNAcopy.stubs.GetDerivedDNAcopySegmentResponse;
import org.oasis.wsrf.properties.ResourceUnknownFaultType;
import org.w3c.dom.Document;

/**
 * Stand-in of the caDNAcopy grid service. Its resource is the one of
 * CaDNAcopy-resource-properties.xml: a call names it by the ResourceKey reference property (a
 * SOAP header) that the root's key attribute gives.
 */
public class CaDNAcopyService extends ResourcePropertyService {

    public static final String TYPES = "http://caDNAcopy.packages.dalnovik.org/CaDNAcopy/types";

    public CaDNAcopyService() {
        super("CaDNAcopy-resource-properties.xml");
    }

    protected Document document() throws RemoteException {
        SOAPHeaderElement key = MessageContext.getCurrentContext().getRequestMessage().getSOAPEnvelope()
                .getHeaderByName(TYPES, "ResourceKey");
        if (key == null || !key.getValue().equals(super.document().getDocumentElement().getAttribute("key")))
            throw new ResourceUnknownFaultType("No resource " + (key == null ? "key" : key.getValue()));
        return super.document();
    }

    public GetServiceSecurityMetadataResponse getServiceSecurityMetadata(GetServiceSecurityMetadataRequest request) {
        return new GetServiceSecurityMetadataResponse("No security: anonymous calls over plain HTTP");
    }

    /**
     * Ignores the request and builds an empty response, so no segment is computed here.
     */
    public GetDerivedDNAcopySegmentResponse getDerivedDNAcopySegment(GetDerivedDNAcopySegmentRequest request) {
        return new GetDerivedDNAcopySegmentResponse();
    }
}
