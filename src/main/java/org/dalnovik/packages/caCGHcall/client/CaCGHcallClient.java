/*
 * Wraps a generated web-service stub so that each remote operation runs with per-operation
 * security set up first. The constructors pass the endpoint and an optional credential to the base
 * class. The endpoint can be a URL string or an endpoint reference. The base class's
 * initialization creates the shared stub and its lock. Every operation takes that lock, calls
 * configureStubSecurity on the stub with the operation's name, and then forwards the call. The
 * segment operation also wraps its two arguments in request containers and unwraps the reply.
 */
package org.dalnovik.packages.caCGHcall.client;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.client.Stub;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.dalnovik.packages.caCGHcall.CGHcallAssays;
import org.dalnovik.packages.caCGHcall.CGHcallParameter;
import org.dalnovik.packages.caCGHcall.DerivedCGHcallSegment;
import org.dalnovik.packages.caCGHcall.common.CaCGHcallI;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequest;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequestCGHcallAssays;
import org.dalnovik.packages.caCGHcall.stubs.GetDerivedCGHcallSegmentRequestCGHcallParameter;
import org.globus.gsi.GlobusCredential;
import org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.GetResourcePropertyResponse;
import org.oasis.wsrf.properties.QueryResourcePropertiesResponse;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;

/**
 * Client for the CaCGHcall service port type.
 *
 * Each operation invoked through this client configures the security
 * of the internal stub before calling the service, so the caller does
 * not have to supply security configuration for every call.
 */
public class CaCGHcallClient extends CaCGHcallClientBase implements CaCGHcallI {
    public CaCGHcallClient(String url) throws URI.MalformedURIException, RemoteException {
        // Passing a null credential leaves credential handling to the base constructor.
        this(url, null);
    }

    public CaCGHcallClient(String url, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        super(url, proxy);
    }

    public CaCGHcallClient(EndpointReferenceType epr) throws URI.MalformedURIException, RemoteException {
        this(epr, null);
    }

    public CaCGHcallClient(EndpointReferenceType epr, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        super(epr, proxy);
    }

    public static void usage() {
        System.out.println(CaCGHcallClient.class.getName() + " -url <service url>");
    }

    /**
     * Expects "-url" followed by the address as the first two arguments, and ignores any extra
     * arguments. Constructing the client creates the port stub, so a malformed URL or a locator
     * failure shows up here as an exception. That exception is printed, and the program exits with
     * status 1.
     */
    public static void main(String[] args) {
        System.out.println("Running the Grid Service Client");
        try {
            if (args.length < 2) {
                usage();
                System.exit(1);
            } else {
                if (args[0].equals("-url")) {
                    new CaCGHcallClient(args[1]);
                } else {
                    usage();
                    System.exit(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element params) throws RemoteException {
        // Security configuration and the invocation happen under one lock because both act on the
        // single shared stub. Without it, another thread could reconfigure the stub for a
        // different operation before this call is sent.
        synchronized (portTypeMutex) {
            configureStubSecurity((Stub) portType, "getMultipleResourceProperties");
            return portType.getMultipleResourceProperties(params);
        }
    }

    public GetResourcePropertyResponse getResourceProperty(QName params) throws RemoteException {
        synchronized (portTypeMutex) {
            configureStubSecurity((Stub) portType, "getResourceProperty");
            return portType.getResourceProperty(params);
        }
    }

    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element params) throws RemoteException {
        synchronized (portTypeMutex) {
            configureStubSecurity((Stub) portType, "queryResourceProperties");
            return portType.queryResourceProperties(params);
        }
    }

    public DerivedCGHcallSegment getDerivedCGHcallSegment(CGHcallAssays cGHcallAssays,CGHcallParameter cGHcallParameter) throws RemoteException {
        synchronized (portTypeMutex) {
            configureStubSecurity((Stub) portType, "getDerivedCGHcallSegment");
            // The service expects each argument inside its own container within the request. It
            // returns the segment wrapped in a response object, which is unwrapped before
            // returning.
            GetDerivedCGHcallSegmentRequest params = new GetDerivedCGHcallSegmentRequest();
            GetDerivedCGHcallSegmentRequestCGHcallAssays cGHcallAssaysContainer = new GetDerivedCGHcallSegmentRequestCGHcallAssays();
            cGHcallAssaysContainer.setCGHcallAssays(cGHcallAssays);
            params.setCGHcallAssays(cGHcallAssaysContainer);
            GetDerivedCGHcallSegmentRequestCGHcallParameter cGHcallParameterContainer = new GetDerivedCGHcallSegmentRequestCGHcallParameter();
            cGHcallParameterContainer.setCGHcallParameter(cGHcallParameter);
            params.setCGHcallParameter(cGHcallParameterContainer);
            return portType.getDerivedCGHcallSegment(params).getDerivedCGHcallSegment();
        }
    }
}
