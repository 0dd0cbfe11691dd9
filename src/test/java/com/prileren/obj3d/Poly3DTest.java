/*
 * Tests Poly3D, a list of faces. Builders make cubes, cylinders, spheres, pyramids and cones
 * centred on the origin with outward normals. translate moves a shape, and rotations take degrees,
 * while Face3D and Facet3D take radians. The tests also check how faces are added and enumerated,
 * and how draw changes between shaded faces, wireframe and hidden-line outlines. The class also
 * supplies shared helpers: EPS, faces, assertPoint, assertEnumerates and count. Face3DTest,
 * Facet3DTest, VectorTest and AnimTest import them statically, so changing one of them affects
 * those tests too.
 */
package com.prileren.obj3d;

import com.prileren.math.Math3D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.*;

public class Poly3DTest {
    /**
     * The tolerance used for every coordinate comparison in these tests.
     */
    static final double EPS = 1e-9;

    /**
     * Counts faces by walking the enumeration to its end. It is public so AnimTest, in another
     * package, can use it.
     */
    public static int faces(Poly3D p) {
        int n = 0;
        for (Enumeration e = p.elements(); e.hasMoreElements(); e.nextElement()) n++;
        return n;
    }

    static void assertPoint(double x, double y, double z, Point3D p) {
        assertEquals(x, p.x, EPS);
        assertEquals(y, p.y, EPS);
        assertEquals(z, p.z, EPS);
    }

    /**
     * Every facet's normal points away from the origin. Returns the smallest and largest z of the
     * vertices, then their smallest and largest distance from the origin.
     */
    static double[] assertOutward(Poly3D p) {
        // The minimums start at Double.MAX_VALUE, so the first vertex always replaces them. The
        // largest distance starts at 0 because distances are never negative.
        double[] range = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, 0 };
        for (Enumeration e = p.elements(); e.hasMoreElements();) {
            Face3D face = (Face3D) e.nextElement();
            for (int i = 0; i < face.nfacets; i++) {
                Facet3D facet = face.facets[i];
                // Each vector runs from the origin to a facet centre. A positive dot product with
                // the normal means the normal points away from the origin, which needs the origin
                // to lie inside the shape.
                Vector3D out = new Vector3D(facet.getCenter());
                assertTrue(facet.getNormal(Facet3D.A).dotProduct(out) > 0);
                for (int v = 0; v < 3; v++) {
                    double r = new Vector3D(facet.xpoints[v], facet.ypoints[v], facet.zpoints[v]).length();
                    range[0] = Math.min(range[0], facet.zpoints[v]);
                    range[1] = Math.max(range[1], facet.zpoints[v]);
                    range[2] = Math.min(range[2], r);
                    range[3] = Math.max(range[3], r);
                }
            }
        }
        return range;
    }

    @Test
    public void buildersAreCentredWithOutwardNormals() {
        Poly3D[] centred = { Poly3D.createCube(10), Poly3D.createCylinder(12, 10) };
        for (int i = 0; i < centred.length; i++) {
            assertEquals(i == 0 ? 6 : 14, faces(centred[i]));
            assertPoint(0, 0, 0, centred[i].getCenter());
            double[] range = assertOutward(centred[i]);
            // With size 10, both shapes span z from -10·HALF_SQRT_2 to +10·HALF_SQRT_2, about
            // ±7.07.
            assertEquals(-10 * Math3D.HALF_SQRT_2, range[0], EPS);
            assertEquals(10 * Math3D.HALF_SQRT_2, range[1], EPS);
        }
        Poly3D[] spheres = { Poly3D.createSphere(12, 10), Poly3D.createSphere(5, 10) };
        for (int i = 0; i < spheres.length; i++) {
            // 12 steps give 72 faces and 5 steps give 15.
            assertEquals(i == 0 ? 72 : 15, faces(spheres[i]));
            assertPoint(0, 0, 0, spheres[i].getCenter());
            double[] range = assertOutward(spheres[i]);
            // Every sphere vertex lies exactly at radius 10.
            assertEquals(10, range[2], EPS);
            assertEquals(10, range[3], EPS);
        }
        Poly3D[] cones = { Poly3D.createPyramid(10), Poly3D.createCone(12, 10) };
        for (int i = 0; i < cones.length; i++) {
            assertEquals(i == 0 ? 5 : 13, faces(cones[i]));
            // base at +side/sqrt(2), apex at -side/sqrt(2), on the z axis
            double[] range = assertOutward(cones[i]);
            assertEquals(-10 * Math3D.HALF_SQRT_2, range[0], EPS);
            assertEquals(10 * Math3D.HALF_SQRT_2, range[1], EPS);
            // Only x and y of the centre are checked, because a cone's centre is not at the origin
            // along z.
            assertEquals(0, cones[i].getCenter().x, EPS);
            assertEquals(0, cones[i].getCenter().y, EPS);
        }
    }

    @Test
    public void transformsMoveAndTurnInDegrees() {
        Poly3D cube = Poly3D.createCube(10);
        cube.translate(1, 2, 3);
        // The centre moves by exactly the translation offset.
        assertPoint(1, 2, 3, cube.getCenter());

        Poly3D p = new Poly3D();
        p.addFace(Face3D.newCircle(3, 1, false));
        // The facet is fetched once. Rotations change its arrays in place, so the same reference
        // shows each new position.
        Facet3D facet = ((Face3D) p.elements().nextElement()).facets[0];
        assertPoint(1, 0, 0, new Point3D(facet.xpoints[0], facet.ypoints[0], facet.zpoints[0]));
        // Poly3D turns are in degrees. The first vertex (1,0,0) goes to (0,-1,0) about z, then to
        // (0,0,-1) about x, then to (-1,0,0) about y.
        p.rotateZ(90);
        assertPoint(0, -1, 0, new Point3D(facet.xpoints[0], facet.ypoints[0], facet.zpoints[0]));
        p.rotateX(90);
        assertPoint(0, 0, -1, new Point3D(facet.xpoints[0], facet.ypoints[0], facet.zpoints[0]));
        p.rotateY(90);
        assertPoint(-1, 0, 0, new Point3D(facet.xpoints[0], facet.ypoints[0], facet.zpoints[0]));

        // A shape with no faces has no centre and returns null.
        assertNull(new Poly3D().getCenter());
    }

    @Test
    public void addFaceGrowsAndElementsGivesFacesInOrder() {
        Poly3D p = new Poly3D();
        Face3D[] added = new Face3D[13];
        // Thirteen empty faces check that adding keeps every face in insertion order.
        for (int i = 0; i < added.length; i++) p.addFace(added[i] = new Face3D());
        assertEnumerates(added, p.elements());
    }

    /**
     * Checks that the enumeration returns the same objects in order. Once they run out,
     * hasMoreElements is false and nextElement throws NoSuchElementException.
     */
    static void assertEnumerates(Object[] added, Enumeration e) {
        for (int i = 0; i < added.length; i++) assertSame(added[i], e.nextElement());
        assertFalse(e.hasMoreElements());
        try {
            e.nextElement();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    static BufferedImage draw(Poly3D p) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 120, 120);
        p.draw(g);
        return img;
    }

    /**
     * Compares full ARGB values. TYPE_INT_RGB reports alpha as 0xFF, which matches the opaque
     * Color.getRGB.
     */
    static int count(BufferedImage img, Color c) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == c.getRGB()) n++;
        return n;
    }

    @Test
    public void drawFillsVisibleFacesOrOutlinesByMode() {
        Poly3D cube = Poly3D.createCube(30);
        // Turning 30 degrees about x and then y shows three faces with different normals. They
        // give the three distinct blue shades checked below.
        cube.rotateX(30);
        cube.rotateY(30);
        cube.translate(60, 60, 0);
        cube.setFillColor(Color.blue);
        assertEquals(Color.blue, cube.getFillColor());

        BufferedImage solid = draw(cube);
        Set<Integer> shades = new HashSet<Integer>();
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                int rgb = solid.getRGB(x, y) & 0xFFFFFF;
                if (rgb != 0xFFFFFF) {
                    // Red and green must stay 0, so shading scales only the blue channel.
                    assertEquals(0, rgb & 0xFFFF00);
                    shades.add(rgb);
                }
            }
        }
        assertEquals(3, shades.size());

        cube.setWireframe(true);
        BufferedImage wire = draw(cube);
        // Hidden-line is switched on while wireframe is still on. Both images must contain only
        // black and white, and hidden-line must draw fewer black pixels, but not none.
        cube.setHiddenLine(true);
        BufferedImage hidden = draw(cube);
        int all = count(wire, Color.black), front = count(hidden, Color.black);
        assertEquals(120 * 120, all + count(wire, Color.white));
        assertEquals(120 * 120, front + count(hidden, Color.white));
        assertTrue(front + " < " + all, 0 < front && front < all);
    }
}
