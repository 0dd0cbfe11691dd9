package com.prileren.obj3d;

import java.awt.Graphics;

/**
  *------------------------------------------------------------------
  * implements a two dimensional vector
  *
  *
  * This is what a Vector2D looks like
  *<pre>
  *                 End
  *             .
  *             |
  *             | Direction
  *             |
  *  Beginning .
  *</pre>
  *
  *
  *
  *------------------------------------------------------------------
 */
public class Vector2D implements Cloneable {
    /**
     * Direction is end minus begin. Most operations keep begin fixed and move only end.
     */
    public double beginx, beginy;
    public double endx, endy;


    public void normalize() {
        double rootLength = length();
        // A zero-length vector is left unchanged. For example, (0,0)->(3,4) becomes
        // (0,0)->(0.6,0.8).
        if(rootLength > 0){
            double xValue = endx - beginx;
            double yValue = endy - beginy;
            xValue = xValue / rootLength;
            yValue = yValue / rootLength;
            endx = beginx + xValue;
            endy = beginy + yValue;
        }
    }


    public boolean isAtOrigin() {
        // Tests only the beginning point; the end may be anywhere.
        if (beginx == 0 && beginy == 0)
            return true;
        return false;
    }


    public void draw(Graphics g) {
        g.drawLine((int)Math.round(beginx),(int)Math.round(beginy), 
            (int)Math.round(endx),(int)Math.round(endy));
    }
    

    public Vector2D() {}
    public Vector2D(Vector2D p) {
        this(p.beginx, p.beginy, p.endx, p.endy);
    }


    public Vector2D(double beginx,
            double beginy,
            double endx,
            double endy) {
        this.beginx = beginx;
        this.beginy = beginy;
        this.endx = endx;
        this.endy = endy;
    }


    public void translate(double deltax, 
            double deltay) {
        beginx += deltax;
        endx += deltax;
        beginy += deltay;
        endy += deltay;
    }
    

    /**
      * rotate this Vector2D by the specified amount of radians
      *
      *@param radiansAngle the angle in radians
      
      *
     */
    public void rotate(double radiansAngle) {
        // Rotates counterclockwise about begin in y-up coordinates. For example, (1,0) turned by
        // PI/2 gives (0,1). On an AWT y-down surface it appears clockwise.
        double xcomponent = endx - beginx;
        double ycomponent = endy - beginy;
        
        double xcomponent_temp = xcomponent * Math.cos(radiansAngle) - ycomponent * Math.sin(radiansAngle);
        double ycomponent_temp = xcomponent * Math.sin(radiansAngle) + ycomponent * Math.cos(radiansAngle);
        
        xcomponent = xcomponent_temp;
        ycomponent = ycomponent_temp;
        endx = xcomponent + beginx;
        endy = ycomponent + beginy;
    }
    

    /**
      * The Length the vector squared
      *
      *@return the length of this Vector2D squared
      *
     */
    public double lengthSquare() {
        double xValue = endx - beginx;
        double yValue = endy - beginy;
        xValue *= xValue;
        yValue *= yValue;
        return xValue + yValue;
    }
    
    /**
      * project the current vectors onto the specified vector
      *
      * @return the length of the projection of the two Vector2Ds
      *
     */
    public double project(Vector2D vector) {
        // Returns the raw dot product, which equals the projection length only when vector has
        // unit length. For example, (2,0) on (3,0) gives 6.
        return dotProduct(vector);
    }
    
    public double project(Vector2D vector, Vector2D previous) {
        double dotProduct = dotProduct(vector);
        // copy the specified Vector2D values to a normalized position
        previous.beginx = vector.beginx;
        previous.endx = vector.endx;
        previous.beginy = vector.beginy;
        previous.endy = vector.endy;
        previous.normalize();
        previous.mul(dotProduct);
        return dotProduct;
    }
    

    /**
      * flip this Vector2D
      *
      *
     */
    public void flip() {
        double temp;
        temp = beginx;
        beginx = endx;
        endx = temp;
        temp = beginy;
        beginy = endy;
        endy = temp;
    }


    public boolean equals(Object P) {
        if (P instanceof Vector2D) {
          return equals((Vector2D)P); 
        }
        return false;
    }


    /**
     * Compares coordinates exactly. A null argument of this type throws, while equals(Object)
     * returns false for null.
     */
    public boolean equals(Vector2D P) {
        if (beginx == P.beginx && beginy == P.beginy &&
                endx == P.endx && endy == P.endy) {
          return true;
        }
        return false;
    }

    
    /**
      * rotate this Vector2D by negative 90 degrees
      *
     */
    public void rotateMinus90() {
        // Maps the direction (x,y) to (y,-x); for example, (1,0) becomes (0,-1).
        double xValue = endx - beginx;
        endx = beginx + (endy - beginy);
        endy = beginy - xValue;
    }
    

    /**
      * The Angle between the X axis and the current Vector2D
      *
      *@return the angle in radians
      *
      *
     */
    public double getAngle() {
        double temp = endx - beginx;
        // Assumes unit length. Any x component outside [-1,1] makes acos return NaN.
        return Math.acos(temp);
    }
    

    /**
      * The Angle between the current and another Vector2D
      *
      *@return the angle in radians
      *
      *
     */
    public double getAngle(Vector2D N) {
        // Works on normalized copies at the origin, so neither vector changes. The result is
        // unsigned, in 0 to PI. A zero-length vector gives PI/2.
        Vector2D M = (Vector2D)clone();
        M.normalize();
        N = (Vector2D)N.clone();
        N.normalize();
        M.mapToOrigin();
        N.mapToOrigin();
        return M.getNormalizedAngle(N);
    }


    /**
      * dot product of two vectors
      *
      *
      * NOTE: the result of the dotProduct is a scalar, not a vector
      *
      *@return a scalar which is the result of the DotProduct of V and N
      *
      *@param N the object to compare to with the dot product
      *
     */
    public double dotProduct(Vector2D N) {
        double x1 = endx - beginx;
        double y1 = endy - beginy;
        double x2 = N.endx - N.beginx;
        double y2 = N.endy - N.beginy;
        return x1*x2 + y1*y2;
    }


    /**
      * Creates a copy this vector
      *
      *@return the resulting clone
      *
     */
    public Object clone() {
        return new Vector2D(this);
    }


    /**
      * Sets the base position of the current vector to 0,0
      *
      *
     */
    public void mapToOrigin() {
        endx -= beginx;
        endy -= beginy;
        beginx = 0.0;
        beginy = 0.0;
    }



    /**
      * Multiply the current vector by a constant factor
      *  
      * @param multiplier the multiplier
      *
     */
    public void mul(double multiplier) {
        double xcomponent = endx - beginx;
        double ycomponent = endy - beginy;
        // A negative multiplier reverses the direction; zero collapses end onto begin.
        xcomponent *= multiplier;
        ycomponent *= multiplier;
        endx = beginx + xcomponent;
        endy = beginy + ycomponent;
    }
    
    
    /**
      * Creates a Vector2D normal to the current Vector2D
      *
      *@return a vector which is perpendicular to this vector
      *
     */
    public Vector2D makeNormal() {
        double x2,y2,x1,y1;
        x1 = beginx;
        y1 = beginy;
        x2 = endx - beginx;
        y2 = endy - beginy;
        double nx1, nx2, ny1, ny2;
        nx1 = x1;
        ny1 = y1;
        // Same direction as rotateMinus90, (x,y) to (y,-x), with the same begin and length.
        nx2 = y2;
        ny2 = -x2;
        return new Vector2D(nx1,ny1,nx1+nx2,ny1+ny2);
    }
    

    /**
      * Provides the Length of the current 2D vector
      *
      *@return returns the straight line distance between the two end points
      *
     */
    public double length() {
        return Math.sqrt(lengthSquare());
    }

    
    /**
      * Writes the coordinates of this vector one after another
      *
      *@return beginx, endx, beginy and endy appended in that order
     */
    public String toMapString() {
        // Values are appended with no separator; for example, 1,2,3,4 give "1.02.03.04.0".
        StringBuffer output = new StringBuffer();
        output.append(beginx);
        output.append(endx);
        output.append(beginy);
        output.append(endy);
        return output.toString();
    }

    
    /**
      * sets the Length of the current 2D vector
      *
      *@param length
      *
     */
    public void setLength(double length) {
        // A zero-length vector stays zero length; a negative length reverses it.
        normalize();
        mul(length);
    }
    

   /**
      * rotate this Vector2D by 90 degrees
      *
      *
     */
    public void rotate90() {
        double xValue = endx - beginx;
        // Maps the direction (x,y) to (-y,x); for example, (1,0) becomes (0,1).
        endx = beginx - (endy - beginy);
        endy = beginy + xValue;
    }
    

    /**
      * move the starting position of this Vector2D
      *
      *@param beginx the new x starting value
      *@param beginy the new y starting value
      *
     */
    public void move(double beginx, double beginy) {
        // Shifts both points, so direction and length are kept.
        translate(beginx - this.beginx, beginy - this.beginy);
    }
    
   
    private double getNormalizedAngle(Vector2D V) {
        return Math.acos(dotProduct(V));
    }
}
