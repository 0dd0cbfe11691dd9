/*
 * Tests Vector3D and Vector2D, which each hold a begin point and an end point. Length, dot
 * product, normalize, setLength and cross product work on the difference from begin to end. flip,
 * move, translate and mapToOrigin reposition the points. The expected values below are traced
 * through that difference.
 */
package com.prileren.obj3d;

import org.junit.Test;

import static com.prileren.obj3d.Poly3DTest.EPS;
import static org.junit.Assert.*;

public class VectorTest {
    /**
     * Compares all six coordinates at once, so a failure reports them together.
     */
    static void assertVector(double bx, double by, double bz, double ex, double ey, double ez, Vector3D v) {
        assertArrayEquals(new double[] { bx, by, bz, ex, ey, ez },
                          new double[] { v.beginx, v.beginy, v.beginz, v.endx, v.endy, v.endz }, EPS);
    }

    static void assertVector(double bx, double by, double ex, double ey, Vector2D v) {
        assertArrayEquals(new double[] { bx, by, ex, ey }, new double[] { v.beginx, v.beginy, v.endx, v.endy }, EPS);
    }

    @Test
    public void vector3DLengthsAndProducts() {
        Vector3D v = new Vector3D(1, 1, 1, 3, 4, 7);
        // The difference is (2,3,6), so the squared length is 4+9+36 = 49 and the length is 7.
        assertEquals(49, v.lengthSquare(), EPS);
        assertEquals(7, v.length(), EPS);
        // The three-value constructor gives a vector whose difference is (4,5,6), so the dot
        // product is 8+15+36 = 59.
        assertEquals(2 * 4 + 3 * 5 + 6 * 6, v.dotProduct(new Vector3D(4, 5, 6)), EPS);
        v.normalize();
        // normalize keeps the begin point and scales the difference to (2/7, 3/7, 6/7).
        assertVector(1, 1, 1, 1 + 2 / 7., 1 + 3 / 7., 1 + 6 / 7., v);
        Vector3D zero = new Vector3D(new Point3D(2, 2, 2), new Point3D(2, 2, 2));
        zero.normalize();
        // A zero-length vector is left unchanged by normalize.
        assertVector(2, 2, 2, 2, 2, 2, zero);

        Vector3D x = new Vector3D(new Point3D(1, 0, 0));
        Vector3D y = new Vector3D(5, 5, 5, 5, 6, 5);
        // (1,0,0) × (0,1,0) = (0,0,1), placed at the second vector's begin (5,5,5). The static
        // form writes its result into the third argument, which here is x itself.
        assertVector(5, 5, 5, 5, 5, 6, x.crossProduct(y));
        Vector3D.crossProduct(x, y, x);
        assertVector(5, 5, 5, 5, 5, 6, x);
    }

    @Test
    public void vector3DTurnsFlipsAndMoves() {
        Vector3D v = new Vector3D(1, 1, 1, 2, 1, 3);
        // Turning about z by π/2 around the begin point changes the difference (1,0,2) into
        // (0,1,2).
        v.rotateZ(Math.PI / 2);
        assertVector(1, 1, 1, 1, 2, 3, v);
        Vector3D copy = (Vector3D) v.clone();
        // flip swaps begin and end. The clone keeps the old values.
        v.flip();
        assertVector(1, 2, 3, 1, 1, 1, v);
        assertVector(1, 1, 1, 1, 2, 3, copy);
        // move puts begin at (0,0,10) and keeps the difference (0,-1,-2), so end becomes (0,-1,8).
        v.move(0, 0, 10);
        assertVector(0, 0, 10, 0, -1, 8, v);
        v.mapToOrigin();
        assertVector(0, 0, 0, 0, -1, -2, v);
        assertTrue(v.isAtOrigin());
        // A negative length reverses the direction. The length √5 becomes 2√5, so (0,-1,-2) turns
        // into (0,2,4).
        v.setLength(-Math.sqrt(5) * 2);
        assertVector(0, 0, 0, 0, 2, 4, v);

        assertEquals(0, new Vector3D(1, 0, 0).getAngle(Vector3D.X_AXIS), EPS);
        assertEquals(Math.PI / 2, new Vector3D(1, 0, 0).getAngle(Vector3D.Y_AXIS), EPS);
        assertEquals(Math.PI, new Vector3D(0, 0, -1).getAngle(Vector3D.Z_AXIS), EPS);
        // An axis code other than the named constants gives π/2 for this vector.
        assertEquals(Math.PI / 2, new Vector3D(1, 0, 0).getAngle(7), EPS);
    }

    @Test
    public void vector2DLengthsTurnsAndAngles() {
        Vector2D v = new Vector2D(1, 1, 4, 5);
        // The difference (3,4) has length 5, and its dot product with (2,-1) is 6-4 = 2.
        assertEquals(5, v.length(), EPS);
        assertEquals(3 * 2 + 4 * -1, v.dotProduct(new Vector2D(0, 0, 2, -1)), EPS);
        v.normalize();
        // The difference becomes (0.6, 0.8), added to the begin point (1,1).
        assertVector(1, 1, 1.6, 1.8, v);
        Vector2D zero = new Vector2D(3, 3, 3, 3);
        zero.normalize();
        assertVector(3, 3, 3, 3, zero);

        // A quarter turn takes (1,0) to (0,1). rotate90 gives (-1,0), and rotateMinus90 brings it
        // back to (0,1). makeNormal returns a vector with difference (1,0).
        Vector2D r = new Vector2D(1, 1, 2, 1);
        r.rotate(Math.PI / 2);
        assertVector(1, 1, 1, 2, r);
        r.rotate90();
        assertVector(1, 1, 0, 1, r);
        r.rotateMinus90();
        assertVector(1, 1, 1, 2, r);
        assertVector(1, 1, 2, 1, r.makeNormal());

        assertEquals(Math.PI / 3, new Vector2D(0, 0, 0.5, 0.9).getAngle(), EPS);
        // (3,0) against (-2,2) gives 3π/4, and a zero-length argument gives π/2.
        assertEquals(3 * Math.PI / 4, new Vector2D(0, 0, 3, 0).getAngle(new Vector2D(5, 5, 3, 7)), EPS);
        assertEquals(Math.PI / 2, new Vector2D(0, 0, 3, 0).getAngle(zero), EPS);
    }

    @Test
    public void vector2DFlipMoveLengthEqualsAndClone() {
        Vector2D v = new Vector2D(1, 2, 4, 6);
        Vector2D copy = (Vector2D) v.clone();
        // The cast makes the call use the equals(Object) form.
        assertTrue(copy.equals((Object) v));
        v.flip();
        assertVector(4, 6, 1, 2, v);
        assertFalse(copy.equals(v));
        assertFalse(copy.equals((Object) null));
        // A string spelling the coordinates is still not equal to the vector.
        assertFalse(copy.equals("1.02.04.06.0"));
        // Coordinates are written as beginx, endx, beginy, endy, so the result is
        // "1.0"+"4.0"+"2.0"+"6.0".
        assertEquals("1.04.02.06.0", copy.toMapString());

        v.move(0, 0);
        // After the flip the difference is (-3,-4). Moving begin to (0,0) gives end (-3,-4), and
        // setLength(10) scales it to (-6,-8).
        assertVector(0, 0, -3, -4, v);
        v.setLength(10);
        assertVector(0, 0, -6, -8, v);
        v.translate(1, 1);
        v.mapToOrigin();
        // translate moves both points. mapToOrigin then returns begin to (0,0) and keeps the
        // difference.
        assertVector(0, 0, -6, -8, v);

        Vector2D onto = new Vector2D();
        // Here the returned 6 and the difference (6,0) that onto gets, measured from the
        // argument's begin (1,1), both equal the dot product of (2,0) and (3,0).
        assertEquals(6, new Vector2D(0, 0, 2, 0).project(new Vector2D(1, 1, 4, 1), onto), EPS);
        assertVector(1, 1, 7, 1, onto);
    }
}
