package com.prileren.obj3d;

import com.prileren.math.Math3D;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;

/**
  *------------------------------------------------------------------
  * Class Poly3D. Represents a Poly3D as a collection of 3D faces
  *
  *------------------------------------------------------------------
 */
public class Poly3D {
    /**
     * Holds faces in slots 0 to nfaces-1; slots past nfaces are unused. It starts with 6 slots and
     * addFace doubles it when full.
     */
    Face3D[] faces = new Face3D[6]; /* Faces of a Poly3D without any holes*/
    int nfaces = 0;     /* number of faces on the Poly3D*/
    private boolean m_bWireFrame = false;
    private boolean m_bHiddenLine = false;
    private Color m_fillColor = null; // null means "no fill"


    /**
      *------------------------------------------------------------------
      * Creates a new empty Poly3D
      *
      * Sets the current Poly3D to an empty Poly3D
      * faces array will be created with 6 elements
      *
      *------------------------------------------------------------------
     */
    public Poly3D() {nfaces = 0;}


    /**
      *------------------------------------------------------------------
      * Creates a new Cube
      *
      * This function will only return a Poly3D made of 6 faces,
      * the cube will be centered on 0 0 0
      *
      * @param side the length of the side of the cube
      *
      *------------------------------------------------------------------
     */
    public static Poly3D createCube(double side) { 
       // Built as a 4-sided cylinder, so side is the distance from the axis to each vertical edge.
       // Edges come out side*sqrt(2) long both around and up, so the side faces are squares; side
       // 10 gives edges of about 14.14.
       return createCylinder(4, side);
    }

    /**
      *------------------------------------------------------------------
      * Creates a new Pyramid
      *
      * This function will only return a Poly3D made of 5 faces
      *
      * @param side the length of the side of the pyramid
      *
      *------------------------------------------------------------------
     */
    public static Poly3D createPyramid(double side) { 
       // Built as a 4-sided cone: the square base is at z = +side/sqrt(2) and the apex is at z =
       // -side/sqrt(2), giving 5 faces.
       return createCone(4, side);
    }
    

    /**
      *------------------------------------------------------------------
      * Creates a new cylinder. 
      *
      * This function will only return a Poly3D made of
      *     a top, a bottom, and _roughness_ faces
      *
      * @param roughness the number of faces that the cylinder will have
      * @param radius the radius of the cylinder
      * 
      *------------------------------------------------------------------
     */
    public static Poly3D createCylinder(int roughness, double radius) { 
        Poly3D cylinder = new Poly3D();
        double angle1, nextAngle;
        Face3D polygon = Face3D.newCircle(roughness, radius, true);
        // HALF_SQRT_2 is 1/sqrt(2), so the caps sit at plus and minus radius/sqrt(2) and the shape
        // stays centered on 0 0 0.
        polygon.translate(0.0,0.0,-Math3D.HALF_SQRT_2*radius);
        cylinder.addFace(polygon);

        // cursor runs from 1 to roughness, and at the last step nextAngle is one full turn plus
        // one step, which closes the ring. With roughness below 1 no side faces are added.
        for (int cursor = 1; cursor <= roughness; cursor++) {
            angle1 = cursor*2*Math.PI/roughness;
            nextAngle = (cursor+1)*2*Math.PI/roughness;
            polygon = new Face3D();
            Facet3D triangle = new Facet3D();

            // Each side face is the rectangle between angle1 and nextAngle, split into two
            // triangles along its diagonal. Both triangles list their corners in the same turning
            // sense.
            triangle.setA(Math.cos(nextAngle)*radius, Math.sin(nextAngle)*radius, Math3D.HALF_SQRT_2*radius);
            triangle.setB(Math.cos(angle1)*radius, Math.sin(angle1)*radius, Math3D.HALF_SQRT_2*radius);
            triangle.setC(Math.cos(angle1)*radius, Math.sin(angle1)*radius, -Math3D.HALF_SQRT_2*radius);
            polygon.addFacet3D(triangle);
            triangle = new Facet3D();
            triangle.setA(Math.cos(angle1)*radius, Math.sin(angle1)*radius, -Math3D.HALF_SQRT_2*radius);
            triangle.setB(Math.cos(nextAngle)*radius, Math.sin(nextAngle)*radius, -Math3D.HALF_SQRT_2*radius);
            triangle.setC(Math.cos(nextAngle)*radius, Math.sin(nextAngle)*radius, Math3D.HALF_SQRT_2*radius);
            polygon.addFacet3D(triangle);
            cylinder.addFace(polygon);
        }
        polygon = Face3D.newCircle(roughness, radius, false);
        polygon.translate(0.0,0.0,Math3D.HALF_SQRT_2*radius);
        cylinder.addFace(polygon);
        return cylinder;
    }


    /**
      * Creates a new cone.
      * 
      * This function will only return a Poly3D made of
      *     a bottom and _roughness_ faces
      *
      * @param roughness the number of faces that the cone will have
      * @param radius the radius of the cone
      * 
     */
    public static Poly3D createCone(int roughness, double radius) { 
         Poly3D cone = new Poly3D();
         double angle, nextAngle;
         Face3D polygon = null;
         Facet3D triangle;
         // Unlike the cylinder, this loop starts at angle 0. Each face is one triangle from two
         // base-ring points to the apex at z = -radius/sqrt(2).
         for(int cursor = 0; cursor < roughness; cursor++) {
            angle = cursor*2*Math.PI/roughness;
            nextAngle = (cursor+1)*2*Math.PI/roughness;
            polygon = new Face3D();
            triangle=new Facet3D();
            triangle.setA(Math.cos(nextAngle)*radius, Math.sin(nextAngle)*radius, Math3D.HALF_SQRT_2*radius);
            triangle.setB(Math.cos(angle)*radius, Math.sin(angle)*radius, Math3D.HALF_SQRT_2*radius);
            triangle.setC(0.0, 0.0, -Math3D.HALF_SQRT_2*radius);
            polygon.addFacet3D(triangle);
            cone.addFace(polygon);
         }
         polygon = Face3D.newCircle(roughness, radius, false);
         polygon.translate(0.0,0.0,Math3D.HALF_SQRT_2*radius);
         cone.addFace(polygon);
         return cone;
    }
    


    /**
      * Creates a new sphere 
      * 
      * This function will only return a Poly3D made 
      *     of horizontal bands, each band made of _roughness_ faces
      * 
      * @param roughness the number of faces around each band
      * @param radius the radius of the sphere
     */
    public static Poly3D createSphere(int roughness, double radius) {
        Poly3D sphere = new Poly3D();
        Face3D polygon;
        Facet3D triangle;
        double angle0, angle1, x0, y0, z0, x1, y1, z1, x0next, y0next, z0next, x1next, y1next, z1next;
        double cosStep, sinStep;
        // Rounds roughness up to an even number so the bands divide pole to pole evenly. For
        // example, 5 becomes 6, giving 3 bands at -90, -30, 30 and 90 degrees.
        int horizspan = roughness+(roughness%2);

        for (int horiz = 0; horiz < horizspan/2; horiz++) {
            angle0 = horiz*(2*Math.PI)/horizspan - Math.PI*0.5;
            angle1 = (horiz+1)*(2*Math.PI)/horizspan - Math.PI*0.5;
            x0 = Math.cos(angle0)*radius;
            x1 = Math.cos(angle1)*radius;
            // Latitude is computed as x and z here, but the setters below store z in the second
            // slot. The sphere's poles therefore lie on the stored y axis.
            z0 = Math.sin(angle0)*radius;
            z1 = Math.sin(angle1)*radius;
            y0 = 0.0;
            y1 = 0.0;
            // Turning around the polar axis leaves the height unchanged, so the rotated points
            // keep z0 and z1.
            z0next = z0;
            z1next = z1;
            for (int vert = 0; vert < roughness; vert++) {
                // rotate both band points one step around the vertical axis
                cosStep = Math.cos(2*Math.PI/roughness);
                sinStep = Math.sin(2*Math.PI/roughness);
                // Rotates the band points by -2*PI/roughness. The rotated points become the start
                // of the next face, so roughness steps go once around.
                x0next = x0*cosStep + y0*sinStep;
                y0next = -x0*sinStep + y0*cosStep;
                x1next = x1*cosStep + y1*sinStep;
                y1next = -x1*sinStep + y1*cosStep;
                polygon = new Face3D();

                // On the last band both upper corners sit at the pole, so that triangle would be
                // flat and is skipped. The next test does the same at the bottom pole. With
                // roughness 1 or 2 there is a single band, and its faces get no facets.
                if (horiz < (horizspan/2)-1) {
                    triangle = new Facet3D();
                    triangle.setA(x1next,z1next,y1next);
                    triangle.setB(x1,z1,y1);
                    triangle.setC(x0,z0,y0);
                    polygon.addFacet3D(triangle);
                }
                if (horiz > 0) {
                    triangle = new Facet3D();
                    triangle.setA(x0,z0,y0);
                    triangle.setB(x0next,z0next,y0next);
                    triangle.setC(x1next,z1next,y1next);
                    polygon.addFacet3D(triangle);
                }
                x0 = x0next;
                y0 = y0next;
                x1 = x1next;
                y1 = y1next;
                sphere.addFace(polygon);
            }
        }
        return sphere;
    }

    /**
      * Translates the current poly3D in local 3D space
      * 
      * Translates all the 3D faces of the image
      *
      * @param delta_x the x component of the translation
      * @param delta_y the y component of the translation
      * @param delta_z the z component of the translation
      *
     */
    public synchronized void translate(double delta_x, double delta_y, double delta_z) {
        for (int cursor = 0; cursor < nfaces; cursor++) {
            faces[cursor].translate(delta_x, delta_y, delta_z);
        }
    }


    /**
      * Get the center of this Poly3D
      *
      * Returns an uncorporeal point that is in fact
      *     the center of the image
      *
      *@returns a 3D point at the center of the current image
      *
     */
    public Point3D getCenter() {
        Point3D result;
        double xsum=0.0, ysum=0.0, zsum=0;
        // The center is the plain average of face centers, not weighted by face size. For example,
        // faces centered at (0,0,0) and (2,0,0) give (1,0,0).
        for( int cursor = 0; cursor < nfaces; cursor ++) {
            result = faces[cursor].getCenter();
            xsum += result.x;
            ysum += result.y;
            zsum += result.z;
        }
        if( nfaces > 0 ) {
            return new Point3D(xsum/nfaces, ysum/nfaces, zsum/nfaces);
        }
        // Null when there are no faces; callers must check.
        return null;
    }


    /**
      * rotate The Poly3D along the Z axis
      *
      *@param angle the angle in degrees
      *
     */
    public synchronized void rotateZ(double angle) {
        // The angle is given in degrees; for example, 90 becomes PI/2 before being passed to each
        // face.
        double angleInRadians = angle*(Math.PI/180.0);
        for(int cursor = 0; cursor < nfaces; cursor ++) {
            faces[cursor].rotateZ( angleInRadians );
        }
    }

    
    /**
      * Enumerates the 3D faces of the this Poly3D 
      *
      *@returns an Enumeration of the faces
      *
     */
    public Enumeration elements() {
        // The enumerator reads this Poly3D's live fields, so faces added during enumeration are
        // returned too.
        return new Poly3DEnumerator(this);
    }


    /**
      * add a 3D face to this Image
      *
      * The faces array is doubled in size when it is full
      *
      *@param newface the 3D face to add to the current 
      *
     */
    public void addFace(Face3D newface) {
        // Growth relies on the array never being empty: when it is full at 6 it becomes 12, then
        // 24.
        if ( nfaces >= faces.length ) {
            Face3D[] temp = new Face3D[2*nfaces];
            System.arraycopy(faces, 0, temp, 0, nfaces);
            faces = temp;
        }
        faces[nfaces++] = newface;
    }


    /**
      * rotate The Poly3D along the X axis
      *
      *@param angle the angle in degrees
      *
     */
    public synchronized void rotateX(double angle) {
        double angleInRadians = angle*(Math.PI/180.0);
        for(int cursor = 0; cursor < nfaces; cursor ++) {
            faces[cursor].rotateX( angleInRadians );
        }
    }


    public void setWireframe(boolean p) {
        m_bWireFrame = p;
    }


    /**
     * Only matters in wireframe mode. Wireframe without hidden line draws every face; otherwise
     * only faces reporting isVisible are drawn.
     */
    public void setHiddenLine(boolean p) {
        m_bHiddenLine = p;
    }


    /**
      * rotate The Poly3D along the Y axis
      *
      *@param angle the angle in degrees
      *
     */
    public synchronized void rotateY(double angle) {
        double angleInRadians = angle*(Math.PI/180.0);
        for(int cursor=0; cursor<nfaces; cursor++) {
            faces[cursor].rotateY( angleInRadians );
        }
    }
    
    /**
      * paints the faces of this Poly3D on the specified graphic context
      *
      *@param g the graphic on which to paint the image
      *
     */
    public synchronized void draw(Graphics g) {
        for (int cursor = 0; cursor < nfaces; cursor++) {
            // Invisible faces are skipped unless wireframe is on and hidden line is off.
            if (!(m_bWireFrame && !m_bHiddenLine) && !faces[cursor].isVisible()) continue;
            Enumeration facets = faces[cursor].elements();
            while (facets.hasMoreElements()) ((Facet3D) facets.nextElement()).draw(g, !m_bWireFrame);
        }
    }


    public boolean isWireframe() {
        return m_bWireFrame;
    }


    public boolean isHiddenLine() {
        return m_bHiddenLine;
    }
    

    public Color getFillColor() {
        return m_fillColor;
    }


    public void setFillColor(Color p) {
        m_fillColor = p;
        // The color goes only to faces present now; faces added later keep their own color.
        for (int cursor = 0; cursor < nfaces; cursor++) faces[cursor].setFillColor(p);
    }
}
