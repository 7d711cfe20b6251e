package org.dalnovik.packages.caCGHcall.client;

import gov.nih.nci.cagrid.introduce.security.client.ServiceSecurityClient;

import java.io.InputStream;
import java.rmi.RemoteException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.AxisClient;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.dalnovik.packages.caCGHcall.stubs.CaCGHcallPortType;
import org.dalnovik.packages.caCGHcall.stubs.service.CaCGHcallServiceAddressingLocator;
import org.globus.gsi.GlobusCredential;
import org.globus.wsrf.NotificationConsumerManager;

/**
 * Base client for the CaCGHcall service port type.
 *
 * Creates the port type stub for the service endpoint and provides
 * the mutex that guards calls made through it.
 */
public abstract class CaCGHcallClientBase extends ServiceSecurityClient {

    protected CaCGHcallPortType portType;
    protected Object portTypeMutex;

    protected NotificationConsumerManager consumer = null;
    protected EndpointReferenceType consumerEPR = null;

    public CaCGHcallClientBase(String url, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        super(url,proxy);
        initialize();
    }

    public CaCGHcallClientBase(EndpointReferenceType epr, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        super(epr,proxy);
        initialize();
    }

    /**
     * Both constructors call this after the superclass has taken the endpoint. The mutex is
     * created before the stub, so it exists whenever the stub does.
     */
    protected void initialize() throws RemoteException {
        this.portTypeMutex = new Object();
        this.portType = createPortType();
    }

    protected CaCGHcallPortType createPortType() throws RemoteException {

        // The configuration file is resolved relative to the package of the runtime class, so a
        // subclass in another package looks in its own package. If no file is found, the locator
        // keeps its default engine.
        CaCGHcallServiceAddressingLocator locator = new CaCGHcallServiceAddressingLocator();
        // attempt to load our context sensitive wsdd file
        InputStream resourceAsStream = this.getClass().getResourceAsStream("client-config.wsdd");
        if (resourceAsStream != null) {
            // we found it, so tell axis to configure an engine to use it
            EngineConfiguration engineConfig = new FileProvider(resourceAsStream);
            // set the engine of the locator
            locator.setEngine(new AxisClient(engineConfig));
        }
        try {
            // Any failure here is rethrown as a RemoteException that keeps the original exception
            // as its cause.
            return locator.getCaCGHcallPortTypePort(getEndpointReference());
        }catch (Exception e) {
            throw new RemoteException("Unable to locate portType:" + e.getMessage(), e);
        }
    }


}
