/*
 * Sorts arrays in place into ascending order with a recursive quicksort that uses the middle
 * element of each range as pivot. Each public static sort passes the whole array as the range 0 to
 * length-1, so an empty or one-element array does no work. The primitive versions are static and
 * compare with <. The Object version is an instance method that compares through lessThan, so a
 * subclass such as Poly3DSorter changes the order by overriding lessThan and sorting through its
 * own instance.
 */
package com.prileren.math;

/**
 * Sort on array of:
 * <ul>
 *   <li><i>primitives</i></li>
 *   <ul>
 *    <li> float
 *    <li> double
 *    <li> short
 *    <li> int
 *    <li> long
 *    <li> char
 *    <li> byte
 *   </ul>
 *   <li><i>Objects</i></li>
 *
 * </ul>
 *
 * @see Poly3DSorter
 */
public class QuickSort {
    /**
     * Callers use the static sorts, so no instance is needed outside subclasses.
     */
    protected QuickSort() {
    }

    /**
     * Returns true if result of comparison between two Objects is less than.
     * Strings are compared by content, other Objects by hashCode.
     */
    protected boolean lessThan( Object a, Object b) {

	// Two Strings compare by content; any other pair, including a String with a non-String, falls
	// through to hashCode order.
	if ( a instanceof String && b instanceof String ) {
	    if ( ((String)a).compareTo((String)b) < 0 )
		return true;
	    else
		return false;
	}
	if ( a.hashCode() < b.hashCode())
	    return true;
	else
	return false;
    }

    /**
     * The float sort.
     */
    static public void sort(float[] a ) {
	// For an empty array hi0 is -1, below lo0, so the range sort returns at once.
	sort( a, 0, a.length-1);
    }


    /**
     * The double sort.
     */
    static public void sort(double[] a ) {
	sort( a, 0, a.length-1);
    }

    /**
     * The short sort.
     */
    static public void sort(short[] a ) {
	sort( a, 0, a.length-1);
    }

    /**
     * The int sort.
     */
    static public void sort(int[] a ) {
	sort( a, 0, a.length-1);
    }

    /**
     * The long sort.
     */
    static public void sort(long[] a ) {
	sort( a, 0, a.length-1);
    }

    /**
     * The char sort.
     */
    static public void sort(char[] a ) {
	sort( a, 0, a.length-1);
    }

    /**
     * The byte sort.
     */
    static public void sort(byte[] a ) {
	sort( a, 0, a.length-1);
    }

    /**
     * The Object sort.
     */
    static public void sort(Object[] a ) {
	// An instance is needed here because the Object range sort calls the overridable lessThan.
	new QuickSort().sort( a, 0, a.length-1);
    }

    /**
     * The recursive float sort.
     */
    private static void sort(float[] a, int lo0, int hi0) {
	// Partition scheme shared by every range sort below. Example {3,1,2}: the pivot is a[1]=1; lo
	// stops at 0, hi steps down to 1, and the swap gives {1,3,2} with lo=1, hi=0. Only the range
	// 1..2 recurses, where pivot 3 swaps positions 1 and 2, giving {1,2,3}.
	int lo = lo0;
	int hi = hi0;
	float mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    // Both scans stop at values equal to the pivot and swap them, so runs of equal keys still
	    // move lo and hi; the lo < hi0 and lo0 < hi checks keep the scans inside the range.
	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    // After the loop hi < lo. The slots lo0..hi hold values not above the pivot and lo..hi0
	    // hold values not below it, and each side recurses only when it has two or more elements.
	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive double sort.
     */
    private static void sort(double[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	double mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive short sort.
     */
    private static void sort(short[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	short mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive int sort.
     */
    private static void sort(int[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	int mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive long sort.
     */
    private static void sort(long[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	long mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive char sort.
     */
    private static void sort(char[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	char mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive byte sort.
     */
    private static void sort(byte[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	byte mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && ( a[lo] < mid)) ++lo;
		while (( lo0 < hi ) && ( mid < a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * The recursive Object sort.
     */
    protected void sort(Object[] a, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	Object mid;

	if ( hi0 > lo0) {
	    mid = a[( lo0 + hi0) / 2 ];

	    while ( lo <= hi) {
		while (( lo < hi0 ) && lessThan(a[lo], mid)) ++lo;
		while (( lo0 < hi ) && lessThan(mid, a[hi])) --hi;
		if ( lo <= hi ) {
		    swap( a, lo++, hi--);
		}
	    }

	    if ( lo0 < hi) sort( a, lo0, hi);
	    if ( lo < hi0) sort( a, lo, hi0);
	}
    }

    /**
     * One swap per element type, so each recursive sort exchanges its own primitive slots without
     * boxing.
     */
    private static void swap(float a[], int i, int j) {
	float T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(double a[], int i, int j) {
	double T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(short a[], int i, int j) {
	short T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(int a[], int i, int j) {
	int T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(long a[], int i, int j) {
	long T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(char a[], int i, int j) {
	char T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(byte a[], int i, int j) {
	byte T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }

    private static void swap(Object a[], int i, int j) {
	Object T;
	T = a[i]; a[i] = a[j]; a[j] = T;
    }
}
