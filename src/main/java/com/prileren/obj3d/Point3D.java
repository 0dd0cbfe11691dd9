package com.prileren.obj3d;

/**
 * A point in 3D space.
 */
public class Point3D
{
	public Point3D()
	{
		
	}
	public Point3D(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public double	x;
	public double	y;
	public double	z;
}
