/*
 * Tests caCGHcallFunction on synthetic two-sample copy-number data. It is called in process
 * through DirectJNI's RServices and remotely through the servant looked up by RMI. The same assays
 * and parameters feed assertCalls in both cases. The tests also check that equal beans collapse to
 * one key in a HashSet, and that asking for another package version is refused.
 */
package org.dalnovik.packages.caCGHcall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import org.dalnovik.packages.rservices.RJNumericMatrix;
import org.dalnovik.packages.rservices.RServicesConnection;
import org.junit.Test;

import server.DirectJNI;
import server.RServer;
import server.RServerTest;

public class caCGHcallFunctionTest {

    /** Two samples of 100 probes on chromosomes 1 and 2; A is raised by 0.8 on probes 30 to 60. */
    public static CGHcallAssays assays() {
        // The fixed seed makes the noise, and so the asserted segments, repeatable; two calls to
        // assays() also build equal beans.
        Random random = new Random(3);
        double[] values = new double[200];
        int[] chromosomes = new int[100];
        int[] locations = new int[100];
        for (int probe = 1; probe <= 100; probe++) {
            // Sample A fills the first 100 entries and B the next 100, one column each of the 100
            // by 2 matrix.
            values[probe - 1] = 0.1 * random.nextGaussian() + (probe >= 30 && probe <= 60 ? 0.8 : 0);
            values[100 + probe - 1] = 0.1 * random.nextGaussian();
            chromosomes[probe - 1] = probe <= 50 ? 1 : 2;
            // Locations restart on each chromosome: probe 30 is at 30000, probe 51 at 1000 and
            // probe 60 at 10000, which bounds the raised stretch checked in assertCalls.
            locations[probe - 1] = 1000 * ((probe - 1) % 50 + 1);
        }
        return new CGHcallAssays(new RJNumericMatrix(values, new int[] { 100, 2 }), new String[] { "A", "B" }, chromosomes, locations);
    }

    public static CGHcallParameter parameters() {
        return new CGHcallParameter(new int[] { 1 }, new double[] { 0.01 }, new int[] { 4 }, new int[] { 10000 }, new double[] { 0.05 });
    }

    /** A gain for the raised segment (probes 30 to 50 of chromosome 1, 1 to 10 of chromosome 2), normal elsewhere. */
    public static void assertCalls(DerivedCGHcallSegment segments) {
        // Four segments for A (chromosome 1 before and inside the rise, chromosome 2 inside and
        // after it) and one per chromosome for B.
        assertArrayEquals(new String[] { "A", "A", "A", "A", "B", "B" }, segments.getSampleId());
        assertArrayEquals(new int[] { 1000, 30000, 1000, 11000, 1000, 1000 }, segments.getStartMapPosition());
        assertArrayEquals(new int[] { 29000, 50000, 10000, 50000, 50000, 50000 }, segments.getEndMapPosition());
        // Call 1 marks the two raised segments of A; every other segment is 0.
        assertArrayEquals(new int[] { 0, 1, 1, 0, 0, 0 }, segments.getCalls());
        // For each segment the loss, normal, gain and amplification probabilities must sum to 1
        // within 1e-9.
        for (int i = 0; i < 6; i++)
            assertEquals(1, segments.getProbLoss()[i] + segments.getProbNorm()[i] + segments.getProbGain()[i]
                    + segments.getProbAmp()[i], 1e-9);
    }

    @Test
    public void caCGHcallInProcess() throws Exception {
        RServicesConnection connection = (RServicesConnection) DirectJNI.getInstance().getRServices();
        assertCalls(new caCGHcallFunction().caCGHcall(assays(), parameters(), connection));
        // tempFunc turns two values into a 2 by 1 matrix for sample1, on chromosome 1 at locations
        // 1 and 2.
        CGHcallAssays values = new caCGHcallFunction().tempFunc(new double[] { 0.5, -0.25 }, connection);
        assertEquals(new CGHcallAssays(new RJNumericMatrix(new double[] { 0.5, -0.25 }, new int[] { 2, 1 }),
                new String[] { "sample1" }, new int[] { 1, 1 }, new int[] { 1, 2 }), values);
    }

    @Test
    public void equalBeansAreOneKey() throws Exception {
        RServicesConnection connection = (RServicesConnection) DirectJNI.getInstance().getRServices();
        DerivedCGHcallSegment segments = new caCGHcallFunction().caCGHcall(assays(), parameters(), connection);
        // A set size of 1 needs equal hash codes as well as equals, across two separate runs
        // through R.
        assertEquals(1, new HashSet<Object>(Arrays.asList(segments,
                new caCGHcallFunction().caCGHcall(assays(), parameters(), connection))).size());
        assertEquals(1, new HashSet<Object>(Arrays.asList(assays(), assays())).size());
        assertEquals(1, new HashSet<Object>(Arrays.asList(parameters(), parameters())).size());
        assertFalse(segments.equals(null));
    }

    @Test
    public void caCGHcallThroughTheRServer() throws Exception {
        // The servant is looked up under SERVANT_NAME at the test server's URL, so it crosses RMI
        // rather than running in process.
        RServerTest.startServer();
        RServicesConnection connection = (RServicesConnection) Naming.lookup(RServerTest.url + RServer.SERVANT_NAME);
        assertCalls(new caCGHcallFunction().caCGHcall(assays(), parameters(), connection));
        assertArrayEquals(new double[] { 1, 2 }, new caCGHcallFunction().tempFunc(new double[] { 1, 2 }, connection)
                .getLogratioValues().getValues(), 0);
    }

    @Test
    public void anotherVersionIsRefused() throws Exception {
        RServicesConnection connection = (RServicesConnection) DirectJNI.getInstance().getRServices();
        try {
            // fail() raises an AssertionError, not a RemoteException, so a call that succeeds is
            // not swallowed; the message must name the installed 0.1.0 against the requested
            // 0.2.0.
            connection.call("tempFunc", new Object[] { new double[] { 1 } }, "caCGHcall", "0.2.0");
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("version 0.1.0, not 0.2.0"));
        }
    }
}
