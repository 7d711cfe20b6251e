/*
 * Fits vsn through vsn2Web on a synthetic ExpressionSet: in process, as a reference kept in R, and
 * through the RMI server. expressionSet builds the data so that two fitted coefficients have a
 * known ratio, and assertFitted checks that ratio and the dimensions of the transformed matrix.
 * The last test passes a set whose phenotype data disagree with its assay data, so R rejects it.
 */
package org.dalnovik.packages.vsn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Random;

import org.dalnovik.packages.biobase.AnnotatedDataFrame;
import org.dalnovik.packages.biobase.AssayDataFactory;
import org.dalnovik.packages.biobase.ExpressionSet;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RDataFrame;
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RMatrix;
import org.dalnovik.packages.rservices.RMatrixRef;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;
import org.junit.Test;

import server.RServerTest;

public class vsnFunctionTest {

    static final String[] SAMPLES = { "s1", "s2", "s3", "s4" };

    /** 200 features by 4 samples of positive intensities; sample 2 is sample 1 times 2. */
    static ExpressionSet expressionSet() {
        // The fixed seed gives the same data, and so the same fit, on every run.
        Random random = new Random(7);
        // Filled column by column: sample j of feature k sits at index 200 * j + k.
        double[] values = new double[800];
        for (int k = 0; k < 200; k++) {
            // Lognormal levels around exp(7), about 1097, with a log standard deviation of 1.5.
            double level = Math.exp(7 + 1.5 * random.nextGaussian());
            values[k] = level;
            values[200 + k] = 2 * level;
            // Sample 3 is drawn independently; sample 4 is sample 1 with small multiplicative
            // noise.
            values[400 + k] = Math.exp(7 + 1.5 * random.nextGaussian());
            values[600 + k] = level * Math.exp(0.1 * random.nextGaussian());
        }
        // The dimnames give no row names and the four sample names as column names.
        return withExprs(new RMatrix(new RNumeric(values), 200, 4, new RList(new RObject[] { null, new RChar(SAMPLES) }, null)));
    }

    static ExpressionSet withExprs(RMatrix exprs) {
        ExpressionSet set = new ExpressionSet();
        // The matrix is the only assay data element, named exprs.
        set.setAssayData(new AssayDataFactory(new RObject[] { exprs }, new String[] { "exprs" }));
        return set;
    }

    static void assertFitted(Vsn fit) {
        assertArrayEquals(new int[] { 200, 4 }, fit.getHx().getDim());
        double[] coefficients = ((RNumeric) fit.getCoefficients().getValue()).getValue();
        // strata x arrays x (offset, scale)
        assertEquals(2, coefficients[4] / coefficients[5], 0.05);
    }

    @Test
    public void vsn2WebFitsTheArrays() throws Exception {
        Vsn fit = vsnFunctionImpl.getInstance().vsn2Web(expressionSet());
        assertFitted(fit);
        // equals must give false for null rather than throw.
        assertFalse(fit.equals(null));
    }

    @Test
    public void vsn2WebAsReferenceKeepsTheFitInR() throws Exception {
        vsnFunction vsn = vsnFunctionImpl.getInstance();
        VsnRef fit = (VsnRef) vsn.vsn2WebAsReference(expressionSet());
        // hx extracted from the reference must equal hx of a copied fit on the same seeded data.
        assertEquals(vsn.vsn2Web(expressionSet()).getHx(), ((RMatrixRef) fit.getHx()).extractRObject());
    }

    @Test
    public void vsn2WebThroughTheRServer() throws Exception {
        // Returns at once if another class already started the server in this JVM.
        RServerTest.startServer();
        vsnFunction vsn = (vsnFunction) Naming.lookup(RServerTest.url + "vsnFunction");
        assertFitted(vsn.vsn2Web(expressionSet()));
        VsnRef fit = (VsnRef) vsn.vsn2WebAsReference(expressionSet());
        assertEquals(vsn.vsn2Web(expressionSet()).getHx(), ((RMatrixRef) fit.getHx()).extractRObject());
    }

    @Test
    public void expressionSetThatRRejects() throws Exception {
        // A 200-row matrix with no columns, while the phenoData lists four samples, so R's
        // validity check fails on the sample count.
        ExpressionSet set = withExprs(new RMatrix(new RNumeric(), 200, 0, null));
        set.setPhenoData(new AnnotatedDataFrame(new RDataFrame(new RObject[0], new String[0], SAMPLES),
                new RDataFrame(new RObject[] { new RChar() }, new String[] { "labelDescription" }, new String[0]),
                new RChar("sampleNames", "sampleColumns"), null));
        try {
            vsnFunctionImpl.getInstance().vsn2Web(set);
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("must equal sample number in AssayData (0)"));
        }
    }
}
