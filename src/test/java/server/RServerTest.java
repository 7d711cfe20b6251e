/*
 * Starts the RMI R server once per JVM and calls it through registry lookups: a generated stub for
 * rGlobalEnvFunction, references whose data stays on the server, and a reference whose slots are
 * changed on the client and then passed back. Other test classes call startServer and freePort as
 * well, so the static url and port are shared among them. Two tests run without this server: one
 * checks that a server on a taken port exits with 1, the other that a lookup with no server cannot
 * connect.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.rmi.ConnectException;
import java.rmi.Naming;

import org.dalnovik.packages.rGlobalEnv.Point;
import org.dalnovik.packages.rGlobalEnv.PointRef;
import org.dalnovik.packages.rGlobalEnv.rGlobalEnvFunction;
import org.dalnovik.packages.rGlobalEnv.rGlobalEnvFunctionImplRemote_Stub;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RNumericRef;
import org.junit.BeforeClass;
import org.junit.Test;

import remoting.RServices;

/**
 * Calls the R server through RMI; the server runs in this JVM, which holds the one R.
 */
public class RServerTest {

    public static String url;
    public static int port;

    /** Starts the server once in this JVM. */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        // url is set last, so a non-null value means a start completed; synchronized makes a
        // concurrent caller wait for that start rather than begin a second one.
        if (url != null)
            return;
        port = freePort();
        RServer.start(port);
        url = "rmi://localhost:" + port + "/";
    }

    public static int freePort() throws Exception {
        // Port 0 asks the system for a free port; the socket closes before the method returns,
        // leaving the caller to bind the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void squareThroughTheSkel() throws Exception {
        rGlobalEnvFunction rGlobalEnv = (rGlobalEnvFunction) Naming.lookup(url + "rGlobalEnvFunction");
        // The lookup gives the generated RMI stub class, not the servant itself.
        assertTrue(rGlobalEnv instanceof rGlobalEnvFunctionImplRemote_Stub);
        assertArrayEquals(new double[] { 4, 9, 0.25 }, rGlobalEnv.square(new RNumeric(2, -3, 0.5)).getValue(), 0);
    }

    @Test
    public void referenceReachesBackToTheServant() throws Exception {
        rGlobalEnvFunction rGlobalEnv = (rGlobalEnvFunction) Naming.lookup(url + "rGlobalEnvFunction");
        RNumericRef squares = (RNumericRef) rGlobalEnv.squareAsReference(new RNumeric(2, -3, 0.5));
        assertArrayEquals(new double[] { 4, 9, 0.25 }, ((RNumeric) squares.extractRObject()).getValue(), 0);
        // The reference names the server's in-JVM R services, which shows it points back to the
        // servant that made it.
        assertTrue(squares.toString().contains("<" + ((remoting.AssignInterface) DirectJNI.getInstance().getRServices()).getName() + ">"));
    }

    @Test
    public void refCrossesBothWaysWithItsChangedSlots() throws Exception {
        RServices services = (RServices) Naming.lookup(url + RServer.SERVANT_NAME);
        PointRef point = (PointRef) services.callAsReference("identity", new Point(new RNumeric(1), new RNumeric(2)));
        // The squares of 3 and 4, 9 and 16, stay in R.
        RNumericRef other = (RNumericRef) services.callAsReference("square", new RNumeric(3, 4));
        point.setX(new RNumeric(5));
        // A slot may hold another reference; when the point is passed back, y comes out as 9 and
        // 16.
        point.setY(other);
        // The two references name different R objects.
        assertNotEquals(other.getRObjectId(), point.getRObjectId());
        assertEquals(new Point(new RNumeric(5), new RNumeric(9, 16)), services.call("identity", point));
    }

    @Test
    public void takenPortEndsTheStart() throws Exception {
        // Holding this socket open keeps the port taken while the child JVM runs RServer's main
        // with rserver.port set to it.
        try (ServerSocket taken = new ServerSocket(0)) {
            Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("java.class.path"), "-Drserver.port=" + taken.getLocalPort(),
                    RServer.class.getName()).redirectErrorStream(true).start();
            String output = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(1, server.waitFor());
            assertTrue(output, output.contains("did not start on port " + taken.getLocalPort()));
        }
    }

    @Test
    public void lookupWithNoServerFails() throws Exception {
        try {
            // The port from freePort has no listener, so the lookup cannot connect.
            Naming.lookup("rmi://localhost:" + freePort() + "/rGlobalEnvFunction");
            fail();
        } catch (ConnectException e) {
        }
    }
}
