package gov.nih.nci.cagrid.introduce.security.client;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;
import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.globus.gsi.GlobusCredential;

/**
 * Stand-in for caGrid's ServiceSecurityClient, which no registry here serves. It keeps the
 * service's endpoint reference and the caller's credential. With no credential it configures no
 * security on a stub; GSI security is beyond it, so a call with a credential is refused.
 */
public class ServiceSecurityClient {

    private final EndpointReferenceType endpointReference;
    private final GlobusCredential proxy;

    public ServiceSecurityClient(String url, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        this(new EndpointReferenceType(new Address(url)), proxy);
    }

    public ServiceSecurityClient(EndpointReferenceType epr, GlobusCredential proxy) throws URI.MalformedURIException,
            RemoteException {
        this.endpointReference = epr;
        this.proxy = proxy;
    }

    public EndpointReferenceType getEndpointReference() {
        return endpointReference;
    }

    protected void configureStubSecurity(Stub stub, String method) throws RemoteException {
        if (proxy != null)
            throw new RemoteException("The stand-in of caGrid's security client has no GSI security for " + method);
    }
}
