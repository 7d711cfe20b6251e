/*
 * Tests Biobase, affy and limma beans built by an R script that is sourced once into the
 * in-process R engine. R functions are called two ways. Called for a value, they return a bean
 * whose slots are checked and which must survive a trip back through R. Called for a reference,
 * they return a Ref whose setters write into the object held in R, and extracting the object
 * afterwards shows the change. Further checks cover slot values R refuses, which surface as
 * runtime exceptions, and Refs that cannot be serialized, which must fail the stream with an
 * IOException.
 */
package org.dalnovik.packages.biobase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.dalnovik.packages.affy.AffyBatch;
import org.dalnovik.packages.affy.AffyBatchRef;
import org.dalnovik.packages.limma.RGList;
import org.dalnovik.packages.limma.RGListRef;
import org.dalnovik.packages.rservices.RChar;
import org.dalnovik.packages.rservices.RCharRef;
import org.dalnovik.packages.rservices.RInteger;
import org.dalnovik.packages.rservices.RList;
import org.dalnovik.packages.rservices.RListRef;
import org.dalnovik.packages.rservices.RMatrix;
import org.dalnovik.packages.rservices.RNumeric;
import org.dalnovik.packages.rservices.RObject;
import org.junit.BeforeClass;
import org.junit.Test;

import remoting.RServices;
import server.DirectJNI;

/**
 * Biobase, affy and limma objects made in R (src/test/resources/examples.R), as values and as Refs.
 */
public class BioconductorBeansTest {

    /**
     * Shared by every test, so the functions defined by the sourced script, such as exampleMIAME,
     * stay callable from all of them.
     */
    static RServices services;

    /**
     * Runs once before any test; without it every services.call on an example function has nothing
     * to call.
     */
    @BeforeClass
    public static void sourceExamples() throws Exception {
        services = DirectJNI.getInstance().getRServices();
        services.sourceFromResource("/examples.R");
    }

    /**
     * Casts the assay data to AssayDataFactory, finds the position of name among its names and
     * returns that element's matrix content; an absent name gives index -1, and the array access
     * then throws.
     */
    static RNumeric exprs(RObject assayData, String name) {
        AssayDataFactory matrices = (AssayDataFactory) assayData;
        int index = java.util.Arrays.asList(matrices.getNames()).indexOf(name);
        return (RNumeric) ((RMatrix) matrices.getValue()[index]).getValue();
    }

    /** A bean sent back to R is checked by validObject; R gives back an equal bean. */
    static void assertRoundTrip(RObject bean) throws Exception {
        // Passes only if the bean's equals matches the bean R returns from identity.
        assertEquals(bean, services.call("identity", bean));
    }

    @Test
    public void expressionSetValue() throws Exception {
        ExpressionSet set = (ExpressionSet) services.call("exampleExpressionSet");
        // Delta 0 demands exact equality of all six matrix entries.
        assertArrayEquals(new double[] { 1.5, 2.5, 3.5, 4.5, 5.5, 6.5 }, exprs(set.getAssayData(), "exprs").getValue(), 0);
        assertEquals(new RChar("An experiment"), set.getExperimentData().getTitle());
        assertRoundTrip(set);
    }

    @Test
    public void miameNChannelSetAffyBatchAndRGListValues() throws Exception {
        MIAME miame = (MIAME) services.call("exampleMIAME");
        assertEquals(new RChar("Ann"), miame.getName());
        assertRoundTrip(miame);
        NChannelSet nChannelSet = (NChannelSet) services.call("exampleNChannelSet");
        assertArrayEquals(new double[] { 2.5, 3.5, 4.5, 5.5, 6.5, 7.5 }, exprs(nChannelSet.getAssayData(), "G").getValue(), 0);
        assertRoundTrip(nChannelSet);
        AffyBatch affyBatch = (AffyBatch) services.call("exampleAffyBatch");
        assertEquals(new RChar("example"), affyBatch.getCdfName());
        assertRoundTrip(affyBatch);
        RGList rgList = (RGList) services.call("exampleRGList");
        assertArrayEquals(new String[] { "R", "G" }, rgList.getRData().getNames());
        // Index 1 is the "G" matrix, since the names just checked are R then G.
        assertArrayEquals(new double[] { 3, 5, 7, 9, 11, 13 },
                ((RNumeric) ((RMatrix) rgList.getRData().getValue()[1]).getValue()).getValue(), 0);
        assertRoundTrip(rgList);
    }

    @Test
    public void refsReadAndSetSlotsInR() throws Exception {
        // callAsReference yields a Ref whose getters return further Refs; extractRObject pulls the
        // current value out of R, so the later check sees the title set through the Ref.
        MIAMERef miame = (MIAMERef) services.callAsReference("exampleMIAME");
        assertEquals(new RChar("Ann"), ((RCharRef) miame.getName()).extractRObject());
        miame.setTitle(new RChar("A new title"));
        assertEquals(new RChar("A new title"), ((MIAME) miame.extractRObject()).getTitle());

        ExpressionSetRef set = (ExpressionSetRef) services.callAsReference("exampleExpressionSet");
        set.setAnnotation(new RChar("hgu95av2"));
        assertEquals(new RChar("hgu95av2"), ((RCharRef) set.getAnnotation()).extractRObject());
        // A nested slot comes back as its own Ref, here a MIAMERef for the experiment data.
        assertEquals(new RChar("An experiment"), ((MIAME) ((MIAMERef) set.getExperimentData()).extractRObject()).getTitle());

        NChannelSetRef nChannelSet = (NChannelSetRef) services.callAsReference("exampleNChannelSet");
        nChannelSet.setAnnotation(new RChar("two channels"));
        assertEquals(new RChar("two channels"), ((NChannelSet) nChannelSet.extractRObject()).getAnnotation());

        AffyBatchRef affyBatch = (AffyBatchRef) services.callAsReference("exampleAffyBatch");
        affyBatch.setCdfName(new RChar("other"));
        assertEquals(new RChar("other"), ((RCharRef) affyBatch.getCdfName()).extractRObject());

        RGListRef rgList = (RGListRef) services.callAsReference("exampleRGList");
        assertEquals(2, ((RList) ((RListRef) rgList.getRData()).extractRObject()).getValue().length);
        // A single 2 by 1 matrix named R replaces the two-matrix R/G list; the length of 1 read
        // back shows R stored the new list.
        RList onlyR = new RList(new RObject[] { new RMatrix(new RNumeric(1, 2), 2, 1, null) }, new String[] { "R" });
        rgList.setRData(onlyR);
        assertEquals(1, ((RGList) rgList.extractRObject()).getRData().getValue().length);

        // The class-version slot is reached as a VersionsRef and rewritten to one entry,
        // "Example", holding 9, 9, 9.
        VersionsRef versions = (VersionsRef) set.getR__classVersion__();
        assertTrue(((Versions) versions.extractRObject()).getRData().getValue().length > 0);
        versions.setRData(new RList(new RObject[] { new RInteger(9, 9, 9) }, new String[] { "Example" }));
        assertEquals(new RInteger(9, 9, 9), ((Versions) versions.extractRObject()).getRData().getValue()[0]);
    }

    /** A value that R refuses for a slot comes back as an exception with R's message. */
    public static void assertRefused(Runnable set) {
        // fail() throws an AssertionError, which is not a RuntimeException, so a set that R
        // accepts escapes this catch and fails the test.
        try {
            set.run();
            fail();
        } catch (RuntimeException e) {
            // The exception message doubles as the failure text, so a wrong message is shown when
            // the check fails.
            assertTrue(e.getMessage(), e.getMessage().contains("is not valid for @"));
        }
    }

    /** A Ref that can't be written fails the stream instead of leaving it cut short. */
    static void assertNotWritten(RObject ref) throws Exception {
        // Any IOException passes; the AssertionError from fail() is not one, so a successful write
        // fails the test.
        try {
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(ref);
            fail();
        } catch (IOException e) {
        }
    }

    @Test
    public void refsReportFailedSetsAndWrites() throws Exception {
        MIAMERef miame = (MIAMERef) services.callAsReference("exampleMIAME");
        // Each class refuses null for the chosen slot, so every setter below must throw.
        assertRefused(() -> miame.setName(null));
        ExpressionSetRef set = (ExpressionSetRef) services.callAsReference("exampleExpressionSet");
        assertRefused(() -> set.setAssayData(null));
        NChannelSetRef nChannelSet = (NChannelSetRef) services.callAsReference("exampleNChannelSet");
        assertRefused(() -> nChannelSet.setAssayData(null));
        RGListRef rgList = (RGListRef) services.callAsReference("exampleRGList");
        assertRefused(() -> rgList.setRData(null));
        VersionsRef versions = (VersionsRef) set.getR__classVersion__();
        assertRefused(() -> versions.setRData(null));

        // a cached slot Ref made without a servant
        miame.setName(new RCharRef(new long[] { 1 }, ""));
        // The slot Ref set above is kept in the Ref, so writing the owning Ref must throw an
        // IOException rather than emit a partial stream.
        assertNotWritten(miame);
        set.setAnnotation(new RCharRef(new long[] { 1 }, ""));
        assertNotWritten(set);
        nChannelSet.setAnnotation(new RCharRef(new long[] { 1 }, ""));
        assertNotWritten(nChannelSet);

        // equals must return false on null rather than throw.
        assertFalse(new MIAME().equals(null));
        assertFalse(new AffyBatch().equals(null));
    }
}
