/*
 * Runs CaCGHcallClient against an R server and a grid container, each started once per class in
 * this JVM. startContainer must run first: it starts the R server, publishes that server's RMI
 * port as rserver.port for CaCGHcallService to read on each call, and then starts the container on
 * a second free port. The tests compare the client's segment with the in-process caCGHcallFunction
 * result and its property answers with the service's resource property document. They also run the
 * client's main in a child JVM to check its exit codes and output.
 */
package org.dalnovik.packages.caCGHcall.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.types.URI;
import org.dalnovik.packages.caCGHcall.caCGHcallFunction;
import org.dalnovik.packages.caCGHcall.caCGHcallFunctionTest;
import org.dalnovik.packages.rservices.RServicesConnection;
import org.junit.BeforeClass;
import org.junit.Test;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.QueryExpressionType;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;
import org.w3c.dom.Element;

import gridcontainer.GridContainer;
import server.DirectJNI;
import server.RServerTest;

/**
 * The CaCGHcall client against the stand-in grid container, which reaches the R server over RMI;
 * all three run in this JVM. The container finds the service by each call's To header alone.
 */
public class CaCGHcallClientTest {

    /**
     * Namespace of the CaCGHcall resource properties; the service matches a property by both
     * namespace and local name, so every QName below must use it.
     */
    static final String TYPES = "http://caCGHcall.packages.dalnovik.org/CaCGHcall/types";
    /**
     * Set by startContainer; every test builds its client from it.
     */
    static String serviceUrl;

    @BeforeClass
    public static void startContainer() throws Exception {
        // Started first so that RServerTest.port holds the registry port that the next line
        // publishes.
        RServerTest.startServer();
        System.setProperty("rserver.port", String.valueOf(RServerTest.port));
        int port = RServerTest.freePort();
        // true runs the container on a daemon thread, so it does not keep the test JVM alive.
        GridContainer.start(port, true);
        serviceUrl = "http://localhost:" + port + "/wsrf/services/cagrid/CaCGHcall";
    }

    /**
     * Runs CaCGHcallClient's main in a child JVM with this JVM's java binary and class path. For
     * args {"-url", u} the command is java, -cp, path, class name, -url, u. Output and errors are
     * merged and read to the end before waitFor, and the output serves as the assertion message;
     * every run must begin with the client's banner and end with exitCode.
     */
    static String run(int exitCode, String... args) throws Exception {
        String[] command = new String[args.length + 4];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = CaCGHcallClient.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        Process client = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, exitCode, client.waitFor());
        assertTrue(output, output.startsWith("Running the Grid Service Client"));
        return output;
    }

    @Test
    public void mainBuildsTheClientOrPrintsTheUsage() throws Exception {
        // A valid -url exits with 0; no arguments, the wrong flag -uri, or a URL that does not
        // parse exit with 1, the first two printing the usage and the last the
        // MalformedURIException.
        run(0, "-url", serviceUrl);
        assertTrue(run(1).contains("-url <service url>"));
        assertTrue(run(1, "-uri", serviceUrl).contains("-url <service url>"));
        assertTrue(run(1, "-url", "not a url").contains("MalformedURIException"));
    }

    @Test
    public void derivedSegmentIsTheInProcessOne() throws Exception {
        // The same assays and parameters go once straight to caCGHcallFunction on the in-process
        // connection and once through client, container and RMI, and the two segments must be
        // equal.
        RServicesConnection connection = (RServicesConnection) DirectJNI.getInstance().getRServices();
        assertEquals(new caCGHcallFunction().caCGHcall(caCGHcallFunctionTest.assays(), caCGHcallFunctionTest.parameters(), connection),
                new CaCGHcallClient(serviceUrl).getDerivedCGHcallSegment(caCGHcallFunctionTest.assays(), caCGHcallFunctionTest.parameters()));
    }

    @Test
    public void resourcePropertiesComeFromTheServiceDocument() throws Exception {
        CaCGHcallClient client = new CaCGHcallClient(serviceUrl);
        // getAny gives the matching property elements; only the first is checked.
        Element[] name = client.getResourceProperty(new QName(TYPES, "serviceName")).getAny();
        assertEquals("CaCGHcall", name[0].getTextContent());
        try {
            // An unknown name makes the service fault with "No resource property", which reaches
            // the client as a RemoteException.
            client.getResourceProperty(new QName(TYPES, "noSuchProperty"));
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("No resource property"));
        }
        // Properties come back in the order they were asked for, so the first element is the
        // package name and the second its version.
        Element[] both = client.getMultipleResourceProperties(new GetMultipleResourceProperties_Element(
                new QName[] { new QName(TYPES, "rPackage"), new QName(TYPES, "rPackageVersion") })).getAny();
        assertEquals("caCGHcall 0.1.0", both[0].getTextContent() + " " + both[1].getTextContent());
    }

    @Test
    public void queriesAreXPath() throws Exception {
        CaCGHcallClient client = new CaCGHcallClient(serviceUrl);
        // The cgh prefix is not declared in the request; the service resolves it from the document
        // root, and the query selects the two children whose local names start with rPackage.
        Element[] nodes = client.queryResourceProperties(new QueryResourceProperties_Element(new QueryExpressionType(
                new URI(QueryExpressionType.XPATH_DIALECT), "/cgh:CaCGHcallResourceProperties/*[starts-with(local-name(), 'rPackage')]"))).getAny();
        assertEquals(2, nodes.length);
        try {
            // A dialect other than XPath is refused before the expression is evaluated.
            client.queryResourceProperties(new QueryResourceProperties_Element(new QueryExpressionType(new URI("urn:no-such-dialect"), "/")));
            fail();
        } catch (AxisFault e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Unknown query dialect"));
        }
    }
}
