package gov.nih.nci.cagrid.introduce.security.stubs;

/**
 * Stand-in for caGrid's GetServiceSecurityMetadataResponse, which no registry here serves: the
 * service's security metadata as a plain description.
 */
public class GetServiceSecurityMetadataResponse {

    private String serviceSecurityMetadata;

    public GetServiceSecurityMetadataResponse() {
    }

    public GetServiceSecurityMetadataResponse(String serviceSecurityMetadata) {
        this.serviceSecurityMetadata = serviceSecurityMetadata;
    }

    public String getServiceSecurityMetadata() {
        return serviceSecurityMetadata;
    }

    public void setServiceSecurityMetadata(String serviceSecurityMetadata) {
        this.serviceSecurityMetadata = serviceSecurityMetadata;
    }
}
