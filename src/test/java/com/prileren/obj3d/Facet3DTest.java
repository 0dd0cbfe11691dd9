/*
 * Tests Facet3D, a triangle whose vertices A, B and C are stored in parallel xpoints, ypoints and
 * zpoints arrays. The normal follows the vertex order, and a facet is visible only when its normal
 * points toward -z. Solid drawing shades the fill colour by how squarely the facet faces the
 * viewer, and outline drawing uses the line colour. The helpers draw on a white 60 by 60 canvas,
 * so any drawn pixel stands out.
 */
package com.prileren.obj3d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import static com.prileren.obj3d.Poly3DTest.EPS;
import static com.prileren.obj3d.Poly3DTest.count;
import static org.junit.Assert.*;

public class Facet3DTest {
    /** A right triangle in z = 0 whose normal is (0, 0, -1): it faces the viewer. */
    static Facet3D facing() {
        // The vertices are A (10,10), B (10,50) and C (50,10).
        return new Facet3D(new Point3D(10, 10, 0), new Point3D(10, 50, 0), new Point3D(50, 10, 0));
    }

    static BufferedImage draw(Facet3D facet, boolean solid) {
        BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 60, 60);
        facet.draw(g, solid);
        return img;
    }

    static int centreRGB(Facet3D facet, boolean solid) {
        Point3D c = facet.getCenter();
        // The centre (about 23.3, 23.3) is truncated to pixel (23,23), which lies inside the
        // triangle.
        return draw(facet, solid).getRGB((int) c.x, (int) c.y) & 0xFFFFFF;
    }

    @Test
    public void normalsFollowTheVertexOrder() {
        Facet3D facet = facing();
        for (int vno = Facet3D.A; vno <= Facet3D.C; vno++) {
            Vector3D n = facet.getNormal(vno);
            // Every vertex index gives the same unit normal, (0,0,-1).
            assertEquals(-1, n.endz - n.beginz, EPS);
            assertEquals(1, n.length(), EPS);
        }
        // Index 3 is past C and returns null.
        assertNull(facet.getNormal(3));
        // Swapping B and C reverses the winding, so the normal flips to +z.
        facet.setB(50, 10, 0);
        facet.setC(10, 50, 0);
        Vector3D n = facet.getNormal(Facet3D.A);
        assertEquals(1, n.endz - n.beginz, EPS);
    }

    @Test
    public void visibleOnlyWhenFacingTheViewer() {
        Facet3D facet = facing();
        assertTrue(facet.isVisible());
        // A half turn about y points the normal to +z, and the facet is no longer visible.
        facet.rotateY(Math.PI);
        assertFalse(facet.isVisible());
        // edge on: the normal is at exactly a right angle to z
        facet.setA(0, 0, 0);
        facet.setB(1, 0, 0);
        facet.setC(0, 0, 1);
        // This normal lies along y, perpendicular to z, so a facet seen edge on does not count as
        // visible.
        assertFalse(facet.isVisible());
    }

    @Test
    public void solidShadeFollowsTheNormal() {
        Facet3D facet = facing();
        facet.setFillColor(Color.yellow);
        assertEquals(0xFFFF00, centreRGB(facet, true));
        // turned away: no light
        facet.setA(10, 10, 0);
        facet.setB(50, 10, 0);
        facet.setC(10, 50, 0);
        // The reversed winding faces away from the viewer and is drawn black.
        assertEquals(0x000000, centreRGB(facet, true));
        // tilted by 60 degrees: 3/4 of the light
        facet = facing();
        facet.setFillColor(Color.blue);
        facet.rotateX(Math.PI / 3);
        // 255 × 3/4 = 191.25, stored as 191 in the blue channel, with red and green at 0.
        assertEquals(191, centreRGB(facet, true));
    }

    @Test
    public void outlineUsesTheLineColour() {
        Facet3D facet = facing();
        facet.setLineColor(Color.red);
        BufferedImage img = draw(facet, false);
        // (10,30) lies on edge AB, which runs along x = 10. (20,20) is inside the triangle and
        // stays white because an outline is not filled.
        assertEquals(Color.red.getRGB(), img.getRGB(10, 30));
        assertEquals(0xFFFFFF, img.getRGB(20, 20) & 0xFFFFFF);
        // Every pixel is either red or white, so no blended edge colours are drawn.
        assertEquals(60 * 60, count(img, Color.red) + count(img, Color.white));
    }

    @Test
    public void cloneCopiesPointsOnlyAndMoveShiftsFromA() {
        Facet3D facet = facing();
        facet.setFillColor(Color.blue);
        Facet3D copy = (Facet3D) facet.clone();
        // A is placed at (20,20,5), and B and C get the same offset (10,10,5): B moves to
        // (20,60,5) and C to (60,20,5).
        copy.move(20, 20, 5);
        assertArrayEquals(new double[] { 20, 20, 60 }, copy.xpoints, EPS);
        assertArrayEquals(new double[] { 20, 60, 20 }, copy.ypoints, EPS);
        assertArrayEquals(new double[] { 5, 5, 5 }, copy.zpoints, EPS);
        assertArrayEquals(new double[] { 10, 10, 50 }, facet.xpoints, EPS);
        // The blue fill is not carried over by clone, and the copy draws in yellow.
        assertEquals(0xFFFF00, centreRGB(copy, true));

        try {
            // Coordinate arrays of different lengths are rejected with IllegalArgumentException.
            new Facet3D(new double[2], new double[3], new double[3]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
