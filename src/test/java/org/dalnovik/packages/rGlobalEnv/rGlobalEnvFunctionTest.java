/*
 * Checks the rGlobalEnv bindings against the R held in this JVM through DirectJNI, with no RMI.
 * Results are compared both as copied values and as references whose data stays in R and is read
 * back with extractRObject. R errors must come back as RemoteExceptions that carry R's own
 * message.
 */
package org.dalnovik.packages.rGlobalEnv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;

import org.dalnovik.packages.biobase.BioconductorBeansTest;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RNumericRef;
import org.junit.Test;

import remoting.RServices;
import server.DirectJNI;

public class rGlobalEnvFunctionTest {

    private final rGlobalEnvFunction rGlobalEnv = rGlobalEnvFunctionImpl.getInstance();
    private final RServices services = DirectJNI.getInstance().getRServices();

    @Test
    public void squareIsComputedByR() throws Exception {
        // 2, -3 and 0.5 square to 4, 9 and 0.25; a delta of 0 demands exact doubles, which these
        // values are.
        RNumeric squares = rGlobalEnv.square(new RNumeric(2, -3, 0.5));
        assertArrayEquals(new double[] { 4, 9, 0.25 }, squares.getValue(), 0);
    }

    @Test
    public void squareAsReferenceStaysInR() throws Exception {
        RNumeric squares = rGlobalEnv.squareAsReference(new RNumeric(2, -3, 0.5));
        assertTrue(squares instanceof RNumericRef);
        assertArrayEquals(new double[] { 4, 9, 0.25 }, ((RNumeric) ((RNumericRef) squares).extractRObject()).getValue(), 0);
        // A reference prints the name of the assign interface that holds it, in angle brackets.
        assertTrue(squares.toString().contains("<" + ((RNumericRef) squares).getAssignInterface().getName() + ">"));
    }

    @Test
    public void pointGoesToRAndBack() throws Exception {
        Point point = new Point(new RNumeric(1), new RNumeric(2));
        // identity returns its argument, so equality shows the Point converts to R and back
        // unchanged.
        assertEquals(point, services.call("identity", point));
    }

    @Test
    public void pointRefReadsAndSetsSlotsInR() throws Exception {
        PointRef ref = (PointRef) services.callAsReference("identity", new Point(new RNumeric(1), new RNumeric(2)));
        assertEquals(new RNumeric(1), ((RNumericRef) ref.getX()).extractRObject());
        // setX changes the slot in R: extracting the whole point afterwards gives x 5, with y
        // still 2.
        ref.setX(new RNumeric(5));
        assertEquals(new Point(new RNumeric(5), new RNumeric(2)), ref.extractRObject());
        // A null slot is refused whether it is x or y.
        BioconductorBeansTest.assertRefused(() -> ref.setX(null));
        BioconductorBeansTest.assertRefused(() -> ref.setY(null));
    }

    @Test
    public void rErrorsComeBackWithRsMessage() {
        try {
                services.call("noSuchFunction", new RNumeric(1));
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("could not find function \"noSuchFunction\""));
        }
        try {
            // square exists, but fails inside R on a character argument.
            services.call("square", new RChar("a"));
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("non-numeric argument to binary operator"));
        }
    }
}
