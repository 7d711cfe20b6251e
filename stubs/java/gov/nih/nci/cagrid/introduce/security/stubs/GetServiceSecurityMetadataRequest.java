package gov.nih.nci.cagrid.introduce.security.stubs;

/**
 * Stand-in for caGrid's GetServiceSecurityMetadataRequest, which no registry here serves: the
 * request has no content.
 */
public class GetServiceSecurityMetadataRequest {
}
