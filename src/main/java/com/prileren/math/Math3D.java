package com.prileren.math;

/**
 * Utility math functions for 3D package.
 *
 */
public class Math3D {
    public static final double   PI_ON2  = Math.PI / 2.;
    public static final double   PI      = Math.PI;
    public static final double   PI_3ON2 = (3 * Math.PI) / 2.;
    public static final double   PI_2    = 2 * Math.PI;
    public static final double   SQRT_2  = Math.sqrt(2.);
    public static final double   HALF_SQRT_2 = SQRT_2 / 2.;
    
    /**
     * Round given double to int.
     */
    public static int round( double value ) {
	// Math.round rounds halves up: 2.5 gives 3, -2.5 gives -2.
	return (int) Math.round(value);
    }

    /**
     * Convert given double[] to int[] (truncating each value).
     */
    public static int[] round( double[] value ) {
	// Truncates toward zero, unlike round(double): 2.7 gives 2 and -2.7 gives -2.
	int[] coordsInt = new int[value.length];
	for ( int i = 0; i < value.length; i++ )
	    coordsInt[i] = (int) value[i];
	return coordsInt;
    }
    
    /**
     * Return new double[] which is the result of coordsX[]/ coordsY[].
     */
    public static double[] divide(final double coordsX[],
				   final double coordsY[],
				   final int numCoords) {
	// Both arrays need at least numCoords entries. Dividing by zero gives Infinity or NaN, not an
	// exception.
	double[] result = new double[numCoords];
	for (int n = 0; n < numCoords; n++) {
	    result[n] = coordsX[n]/coordsY[n];
	}
	return result;
    }
}
