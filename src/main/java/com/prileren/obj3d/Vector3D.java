package com.prileren.obj3d;

import java.awt.Graphics;

/**
  *------------------------------------------------------------------
  * implements a three dimensional vector
  *
  *
  * This is what a Vector3D looks like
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
public class Vector3D {
    public double beginx, beginy, beginz;
    public double endx, endy, endz;
    
    /**
     * Values accepted by getAngle(int).
     */
    static public final int X_AXIS = 0;
    static public final int Y_AXIS = 1;
    static public final int Z_AXIS = 2;

    /**
     * The result begins at N's beginning.
     */
    public synchronized Vector3D crossProduct(Vector3D N) {
        Vector3D M = new Vector3D();
        crossProduct(this, N, M);
        return M;
    }
    public synchronized void normalize() {
        double rootLength = length();
        // A zero-length vector is left unchanged.
        if(rootLength > 0) {
            double xValue = endx - beginx;
            double yValue = endy - beginy;
            double zValue = endz - beginz;
            xValue = xValue / rootLength;
            yValue = yValue / rootLength;
            zValue = zValue / rootLength;
            endx = beginx + xValue;
            endy = beginy + yValue;
            endz = beginz + zValue;
        }
    }


    public boolean isAtOrigin() {
        // Tests only the beginning point.
        if (beginx == 0 && beginy == 0 && beginz == 0) return true;
        return false;
    }


    public void setEnd(double endx, double endy, double endz) {
        this.endx = endx;
        this.endy = endy;
        this.endz = endz;
    }
    
    public void draw(Graphics g) {
        // Drops z and rounds x and y to the nearest pixel.
        g.drawLine((int)Math.round(beginx),(int)Math.round(beginy), (int)Math.round(endx),(int)Math.round(endy));
    }

    /**
      *------------------------------------------------------------------
      * Vector Constructor 
      *
      * Every value is 0
      *
      *------------------------------------------------------------------
     */
    public Vector3D() {}


    
    /**
      *------------------------------------------------------------------
      * Vector Constructor 
      *
      *  Beginning and Ending values
      *------------------------------------------------------------------
     */
    public Vector3D(double beginx, double beginy, double beginz, double endx, double endy, double endz) {
        this.beginx = beginx;
        this.beginy = beginy;
        this.beginz = beginz;
        this.endx = endx;
        this.endy = endy;
        this.endz = endz;
    }

    /**
      *------------------------------------------------------------------
      * Vector Constructor 
      *------------------------------------------------------------------
     */
    public Vector3D(double endx, double endy, double endz) {
        this(0,0,0,endx,endy,endz);
    }

    /**
      *------------------------------------------------------------------
      * Vector Constructor 
      *------------------------------------------------------------------
     */
    public Vector3D(Point3D pos) {
        // Begins at the origin and ends at pos.
        this(0,0,0,pos.x,pos.y,pos.z);
    }

    /**
      *------------------------------------------------------------------
      * Vector Constructor
      *------------------------------------------------------------------
     */
    public Vector3D(Point3D beginPoint, Point3D endPoint) {
        this(beginPoint.x,beginPoint.y,beginPoint.z,endPoint.x,endPoint.y,endPoint.z);
    }


    /**
      * Move both the beginning and the end of this Vector3D by the given deltas
      *
      *@param xDelta the x component of the translation
      *@param yDelta the y component of the translation
      *@param zDelta the z component of the translation
     */
    public synchronized void translate(double xDelta, double yDelta, double zDelta) {
        beginx = beginx + xDelta;
        beginy = beginy + yDelta;
        beginz = beginz + zDelta;
        endx = endx + xDelta;
        endy = endy + yDelta;
        endz = endz + zDelta;
    }


    /**
      * The Length the vector squared
      *
      *@returns the length of this Vector3D squared
      *
     */
    public synchronized double lengthSquare(){
        double xcomponent = (endx - beginx);
        double ycomponent = (endy - beginy);
        double zcomponent = (endz - beginz);
        xcomponent *= xcomponent;
        ycomponent *= ycomponent;
        zcomponent *= zcomponent;
        return xcomponent + ycomponent + zcomponent;
    }
    

   /**
      * rotate this Vector3D along the z-axis by the specified amount of radians
      *
      *@param radiansAngle the angle in radians
      *
     */
    public void rotateZ(double radiansAngle) {
        // Only x and y change, turning about begin; z is kept.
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
      * flip this Vector3D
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
        temp = beginz;
        beginz = endz;
        endz = temp;
    }


    /**
      * The Angle between one of three axis on the any world and this Vector3D
      *
      *@param axis the axis to check against
      *
      *@return the angle in radians
      *
     */
    public synchronized double getAngle(int axis) {
        // Assumes unit length: a component outside [-1,1] gives NaN, and an unknown axis value
        // gives acos(0) = PI/2.
        double angle = 0;
        switch (axis) {
            case X_AXIS: angle = endx - beginx;
                         break;
            case Y_AXIS: angle = endy - beginy;
                         break;
            case Z_AXIS: angle = endz - beginz;
                         break;
        }
        return Math.acos(angle);
    }


    /**
      * dot product of two vectors
      *
      *
      * NOTE: the result of the dotProduct is a scalar, not a vector
      *
      *@return a scalar which is the result of the DotProduct of V and M
      *
      *@param M the object to compare to with the dot product
      *
     */
    public synchronized double dotProduct(Vector3D M) {
        double x1 = endx - beginx;
        double y1 = endy - beginy;
        double z1 = endz - beginz;
        double x2 = M.endx - M.beginx;
        double y2 = M.endy - M.beginy;
        double z2 = M.endz - M.beginz;
        return x1*x2 + y1*y2 + z1*z2;
    }


    /**
      * Creates a copy this vector
      *
      *@return the resulting clone
      *
     */
    public Object clone() {
        return new Vector3D(beginx, beginy, beginz, endx, endy, endz);
    }


    /**
      * Set the base position of the current Vector3D
      *
      * The end position is left unchanged
      *
      *@param beginx new x-beginning
      *@param beginy new y-beginning
      *@param beginz new z-beginning
      *
     */
    public void setBegin(double beginx, double beginy, double beginz) {
        this.beginx = beginx;
        this.beginy = beginy;
        this.beginz = beginz;
    }


    /**
      * Sets the base position of the current vector
      *
      *
     */
    public synchronized void mapToOrigin() {
        endx -= beginx;
        endy -= beginy;
        endz -= beginz;
        beginx = 0d;
        beginy = 0d;
        beginz = 0d;
    }



    /**
      * Multiply the current vector by a constant factor
      *  
      * @param multiplier the multiplier
      *
     */
    public synchronized void mul(double multiplier) {
        double xcomponent = endx - beginx;
        double ycomponent = endy - beginy;
        double zcomponent = endz - beginz;
        xcomponent *= multiplier;
        ycomponent *= multiplier;
        zcomponent *= multiplier;
        endx = beginx + xcomponent;
        endy = beginy + ycomponent;
        endz = beginz + zcomponent;
    }


    /**
      * computes the cross product of V with N and stores the result in M
      *
      * M begins at the beginning of N
      *
     */
    public static void crossProduct(Vector3D V, Vector3D N, Vector3D M) {
        double xcomp1, ycomp1, zcomp1, xcomp2, ycomp2, zcomp2;

        // All components are read before M is written, so M may be the same object as V or N.
        xcomp1 = V.endx - V.beginx;
        ycomp1 = V.endy - V.beginy;
        zcomp1 = V.endz - V.beginz;

        xcomp2 = N.endx - N.beginx;
        ycomp2 = N.endy - N.beginy;
        zcomp2 = N.endz - N.beginz;

        M.beginx = N.beginx;
        M.beginy = N.beginy;
        M.beginz = N.beginz;

        // For example, (1,0,0) x (0,1,0) gives (0,0,1).
        M.endx = M.beginx + (ycomp1*zcomp2 - zcomp1*ycomp2);
        M.endy = M.beginy + (zcomp1*xcomp2 - xcomp1*zcomp2);
        M.endz = M.beginz + (xcomp1*ycomp2 - ycomp1*xcomp2);
    }


    /**
      * Returns the length of this Vector3D
      *
      *@return the straight line distance between the two end points
      *
     */
    public synchronized double length() {
        return Math.sqrt(lengthSquare());
    }


    /**
      * sets the Length of the current 3D vector
      *
      *@param length
      *
     */
    public synchronized void setLength(double length) {
        // A zero-length vector stays zero length; a negative length reverses it.
        normalize();
        mul(length);
    }
    

   /**
      * move the starting position of this Vector3D
      *
      *@param beginx
      *@param beginy
      *@param beginz
      *
     */
    public synchronized void move(double beginx, double beginy, double beginz) {
        // Moving to the origin first keeps the direction, so the translate places begin exactly at
        // the given point.
        mapToOrigin();
        translate(beginx, beginy, beginz);
    }
}
