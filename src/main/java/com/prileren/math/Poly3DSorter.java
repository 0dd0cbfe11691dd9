package com.prileren.math;

import com.prileren.obj3d.Poly3D;

/**
 * Sort for Poly3D polygons.
 *
 */
public class Poly3DSorter extends QuickSort {
    protected Poly3DSorter() {
    }

    /**
     * The Poly3D sort.
     */
    static public void sort(Object[] a ) {
	new Poly3DSorter().sort( a, 0, a.length-1);
    }

    /**
     * Returns true if result of comparison between two Objects is less than.
     * (Compares center of polygons z values).
     */
    protected boolean lessThan( Object a, Object b) {
	// Orders polygons by their centres' z values. Any element that is not a Poly3D throws
	// ClassCastException.
	Poly3D poly3DA = (Poly3D)a;
	Poly3D poly3DB = (Poly3D)b;
	return (
	poly3DA.getCenter().z <
	poly3DB.getCenter().z );
    }
}
