/*
 * Tests Math3D.round, where a single value rounds halves up (-2.5 becomes -2) but an array is
 * truncated toward zero (2.7 becomes 2), and tests divide.
 */
package com.prileren.math;

import org.junit.Test;

import static org.junit.Assert.*;

public class Math3DTest {
    @Test
    public void roundsHalvesUpButTruncatesArrays() {
        assertEquals(3, Math3D.round(2.5));
        assertEquals(-2, Math3D.round(-2.5));
        assertEquals(-3, Math3D.round(-2.7));
        assertArrayEquals(new int[] { 2, -2, 0 }, Math3D.round(new double[] { 2.7, -2.7, 0.9 }));
    }

    @Test
    public void dividesTheFirstCoordinates() {
        // Only the first 3 entries are divided, so 5 is dropped, and -4 / 0 gives negative
        // infinity.
        double[] q = Math3D.divide(new double[] { 1, 9, -4, 5 }, new double[] { 4, 3, 0 }, 3);
        assertArrayEquals(new double[] { 0.25, 3, Double.NEGATIVE_INFINITY }, q, 0);
    }
}
