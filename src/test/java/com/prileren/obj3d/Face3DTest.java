/*
 * Tests Face3D, a group of triangular facets. newCircle builds a flat regular polygon of a given
 * radius in the z = 0 plane, and the flag picks which way it faces. The tests also check adding
 * facets and enumerating them, the centre as a mean of facet centres, deep cloning, and transforms
 * that reach every facet. Shared tolerances and assertions come from Poly3DTest.
 */
package com.prileren.obj3d;

import org.junit.Test;

import static com.prileren.obj3d.Poly3DTest.EPS;
import static com.prileren.obj3d.Poly3DTest.assertPoint;
import static org.junit.Assert.*;

public class Face3DTest {
    @Test
    public void newCircleBuildsAFlatPolygonFacingUpOrDown() {
        int[] sides = { 3, 4, 6 };
        // Triangles per polygon: 3 sides give 1, 4 sides give 2, and 6 sides give 6.
        int[] facets = { 1, 2, 6 };
        for (int i = 0; i < sides.length; i++) {
            for (int inside = 0; inside < 2; inside++) {
                Face3D face = Face3D.newCircle(sides[i], 2, inside == 1);
                assertEquals(facets[i], face.nfacets);
                assertPoint(0, 0, 0, face.getCenter());
                for (int f = 0; f < face.nfacets; f++) {
                    Vector3D normal = face.facets[f].getNormal(Facet3D.A);
                    // The flag reverses the winding, so the unit normal's z is -1 when inside is
                    // true and +1 otherwise.
                    assertEquals(inside == 1 ? -1 : 1, normal.endz - normal.beginz, EPS);
                    for (int v = 0; v < 3; v++) {
                        double r = Math.hypot(face.facets[f].xpoints[v], face.facets[f].ypoints[v]);
                        // Each vertex lies on the radius-2 circle. Only with more than 4 sides may
                        // a vertex sit at the centre, where r is about 0.
                        assertTrue(Math.abs(r - 2) < EPS || (sides[i] > 4 && r < EPS));
                        assertEquals(0, face.facets[f].zpoints[v], EPS);
                    }
                }
                // Only the face whose normal points to -z counts as visible, which matches
                // Facet3DTest, where the normal (0,0,-1) faces the viewer.
                assertEquals(inside == 1, face.isVisible());
            }
        }
        // Fewer than 3 sides gives a face with no facets.
        assertEquals(0, Face3D.newCircle(2, 2, false).nfacets);
        assertFalse(new Face3D().isVisible());
        // A face with no facets has no centre and returns null.
        assertNull(new Face3D().getCenter());
    }

    @Test
    public void addFacet3DGrowsAndElementsGivesFacetsInOrder() {
        Face3D face = new Face3D();
        Facet3D[] added = new Facet3D[5];
        for (int i = 0; i < added.length; i++) {
            added[i] = new Facet3D(new Point3D(i, 0, 0), new Point3D(i, 3, 0), new Point3D(i, 0, 3));
            face.addFacet3D(added[i]);
        }
        Poly3DTest.assertEnumerates(added, face.elements());
        // the plain mean of the facet centres
        assertPoint(2, 1, 1, face.getCenter());
    }

    @Test
    public void cloneIsDeepAndTransformsReachEveryFacet() {
        Face3D face = Face3D.newCircle(4, 1, false);
        Face3D copy = (Face3D) face.clone();
        assertEquals(2, copy.nfacets);
        // The copy must hold its own facet objects, so the transforms below leave it unchanged.
        assertNotSame(face.facets[1], copy.facets[1]);

        // After moving to z = 1, every vertex lies in one plane. A quarter turn in radians about x
        // moves that plane to y = -1, the turn about z moves it to x = -1, and the turn about y
        // moves it to z = 1.
        face.translate(0, 0, 1);
        face.rotateX(Math.PI / 2);
        for (int f = 0; f < 2; f++)
            for (int v = 0; v < 3; v++) assertEquals(-1, face.facets[f].ypoints[v], EPS);
        face.rotateZ(Math.PI / 2);
        for (int f = 0; f < 2; f++)
            for (int v = 0; v < 3; v++) assertEquals(-1, face.facets[f].xpoints[v], EPS);
        face.rotateY(Math.PI / 2);
        for (int f = 0; f < 2; f++)
            for (int v = 0; v < 3; v++) assertEquals(1, face.facets[f].zpoints[v], EPS);

        // The clone still has its centre at the origin and its points at z = 0.
        assertPoint(0, 0, 0, copy.getCenter());
        assertEquals(0, copy.facets[1].zpoints[2], EPS);
    }
}
