/*
 * Checks that QuickSort sorts arrays in place into ascending order for every primitive type, with
 * duplicates, range limits and an empty array. For Object arrays, strings are ordered by content
 * and other objects by hashCode. The last test checks that Poly3DSorter orders shapes by the z
 * value of their centres.
 */
package com.prileren.math;

import com.prileren.obj3d.Poly3D;

import org.junit.Test;

import static org.junit.Assert.*;

public class QuickSortTest {
    @Test
    public void sortsEveryPrimitiveType() {
        float[] f = { 3, -1, 2, 2, 0 };
        QuickSort.sort(f);
        assertArrayEquals(new float[] { -1, 0, 2, 2, 3 }, f, 0);
        double[] d = { 0.5, -7, 0.25, 0.5 };
        QuickSort.sort(d);
        assertArrayEquals(new double[] { -7, 0.25, 0.5, 0.5 }, d, 0);
        short[] s = { 5, 5, -5, 0 };
        QuickSort.sort(s);
        assertArrayEquals(new short[] { -5, 0, 5, 5 }, s);
        int[] i = { 9, 8, 7, 6, 5, 4, 3, 2, 1 };
        QuickSort.sort(i);
        assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 }, i);
        // Long.MIN_VALUE and Long.MAX_VALUE in one array check ordering at both ends of the range.
        long[] l = { Long.MAX_VALUE, Long.MIN_VALUE, 0 };
        QuickSort.sort(l);
        assertArrayEquals(new long[] { Long.MIN_VALUE, 0, Long.MAX_VALUE }, l);
        char[] c = { 'c', 'a', 'b' };
        QuickSort.sort(c);
        assertArrayEquals(new char[] { 'a', 'b', 'c' }, c);
        byte[] b = { 1, -128, 127, 1 };
        QuickSort.sort(b);
        assertArrayEquals(new byte[] { -128, 1, 1, 127 }, b);
        int[] empty = {};
        // An empty array must be accepted without an exception.
        QuickSort.sort(empty);
        assertEquals(0, empty.length);
    }

    @Test
    public void sortsStringsByContentOtherObjectsByHashCode() {
        Object[] words = { "pear", "apple", "fig", "apple" };
        QuickSort.sort(words);
        assertArrayEquals(new Object[] { "apple", "apple", "fig", "pear" }, words);
        // Integer.hashCode returns the int itself, so hash order here equals numeric order,
        // negatives included.
        Object[] numbers = { 40, -3, 12, 7 };
        QuickSort.sort(numbers);
        assertArrayEquals(new Object[] { -3, 7, 12, 40 }, numbers);
    }

    @Test
    public void poly3DSorterOrdersByCentreZ() {
        double[] z = { 30, -10, 5, 12.5, -40 };
        Object[] cubes = new Object[z.length];
        for (int n = 0; n < z.length; n++) {
            // Each cube is built around the origin and moved only along z, so its centre z equals
            // z[n], and the sorted result must be ascending.
            Poly3D cube = Poly3D.createCube(10);
            cube.translate(0, 0, z[n]);
            cubes[n] = cube;
        }
        Poly3DSorter.sort(cubes);
        double[] sorted = new double[z.length];
        for (int n = 0; n < z.length; n++) sorted[n] = ((Poly3D) cubes[n]).getCenter().z;
        assertArrayEquals(new double[] { -40, -10, 5, 12.5, 30 }, sorted, 1e-9);
    }
}
