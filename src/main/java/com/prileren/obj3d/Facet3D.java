/*
 * Models one triangle whose three vertices are held in parallel coordinate arrays indexed by A, B
 * and C, and lets it be moved, rotated about the origin axes, tested for facing and drawn.
 * getNormal rebuilds the edge vectors A→B, B→C and C→A in m_vectors before each use. Both
 * isVisible and the solid shading derive from the normal at A, so vertex order decides which side
 * is the front. Drawing ignores z and projects straight onto the xy plane.
 */
package com.prileren.obj3d;

import com.prileren.math.Math3D;

import java.awt.Color;
import java.awt.Graphics;

public class Facet3D implements Cloneable
{
	public Facet3D()
	{
		
	}
	public Facet3D(Point3D a, Point3D b, Point3D c)
	{
		xpoints[A] = a.x;		
		xpoints[B] = b.x;		
		xpoints[C] = c.x;		
		ypoints[A] = a.y;	
		ypoints[B] = b.y;	
		ypoints[C] = c.y;	
		zpoints[A] = a.z;		
		zpoints[B] = b.z;		
		zpoints[C] = c.z;		
	}
	/**
	 * Copies the first three entries of each array, so later changes to the caller's arrays do not
	 * affect the facet. Extra entries are ignored and shorter arrays are rejected.
	 */
	public Facet3D(double x[], double y[], double z[])
	{
		if ((x.length < 3) || (y.length < 3) || (z.length < 3))
		{
			throw new IllegalArgumentException("parameters must contains at least 3 elements");
		}
		System.arraycopy(x, 0, xpoints, 0, 3);
		System.arraycopy(y, 0, ypoints, 0, 3);
		System.arraycopy(z, 0, zpoints, 0, 3);
	}
	public void translate(double diffx, double diffy, double diffz)
	{
		int i = 0;
		do
		{
			xpoints[i] += diffx;
			ypoints[i] += diffy;
			zpoints[i] += diffz;

		} while (++i < 3);
	}
	public void setLineColor(Color c)
	{
		m_lineColor = c;
	}
	public Point3D getCenter()
	{
		double sumx = 0;
		double sumy = 0;
		double sumz = 0;
		for (int i = 0; i < 3; i++)
		{
			sumx += xpoints[i];
			sumy += ypoints[i];
			sumz += zpoints[i];
		}
		return new Point3D(sumx/3.0, sumy / 3.0, sumz / 3.0);
	}
	/**
	 * Rotates about the z axis through the origin, not about the facet's centre. With theta = π/2
	 * the vertex (1, 0) becomes (0, -1).
	 */
	public void rotateZ(double theta)
	{
		double ctheta = Math.cos(theta);
		double stheta = Math.sin(theta);
		int i = 0;
		do
		{
			double tempx = xpoints[i] * ctheta + ypoints[i] * stheta;
			double tempy = -xpoints[i] * stheta + ypoints[i] * ctheta;
			xpoints[i] = tempx;
			ypoints[i] = tempy;
		} while (++i < 3);
	}
	public void rotateX(double theta)
	{
		double ctheta = Math.cos(theta);
		double stheta = Math.sin(theta);
		int i = 0;
		do
		{
			double tempz = zpoints[i] * ctheta + ypoints[i] * stheta;
			double tempy = -zpoints[i] * stheta + ypoints[i] * ctheta;
			zpoints[i] = tempz;
			ypoints[i] = tempy;
		} while (++i < 3);		
	}
	public void setC(double x, double y, double z)
	{
		xpoints[C] = x;
		ypoints[C] = y;
		zpoints[C] = z;
	}
	/**
	 * Any vno other than A, B or C returns null. The result at A comes from the edges A→B and B→C,
	 * both freshly rebuilt from the current vertices.
	 */
	public Vector3D getNormal(int vno)
	{
		Vector3D normal = null;
		setVectors();
		switch (vno)
		{
		case A:
		{
			normal = m_vectors[A].crossProduct(m_vectors[B]);
			normal.normalize();
			break;
		}
		case B:
		{
			normal = m_vectors[B].crossProduct(m_vectors[C]);
			normal.normalize();
			break;
		}
		case C:
		{
			normal = m_vectors[C].crossProduct(m_vectors[A]);
			normal.normalize();
			break;
		}
		}
		return normal;
	}
	public void setA(double x, double y, double z)
	{
		xpoints[A] = x;
		ypoints[A] = y;
		zpoints[A] = z;
	}
	public void setB(double x, double y, double z)
	{
		xpoints[B] = x;
		ypoints[B] = y;
		zpoints[B] = z;
	}
	/**
	 * Shades the fill colour by the z span of the flipped normal: d = dz/2 + 0.5 maps dz from
	 * -1..1 onto 0..1. Yellow (255,255,0) with dz = 0.5 gives d = 0.75 and so (191,191,0). A d
	 * outside 0..1 would yield components that the Color constructor rejects.
	 */
	private final Color calcFillColor()
	{
		int col = m_fillColor.getRGB();
		Vector3D normal = getNormal(A);
		normal.flip();
		int red = 0xFF0000 & col;
		red >>= 16;
		int green = 0xFF00 & col;
		green >>= 8;
		int blue = 0xFF & col;
		double d = (normal.endz - normal.beginz) / 2 + 0.5;
		red = (int)Math.round(red * d);
		green = (int)Math.round(green * d);
		blue = (int)Math.round(blue * d);
		return new Color(red, green, blue);
	}
	public void setFillColor(Color c)
	{
		m_fillColor = c;
	}
	/**
	 * Visible when the normal at A makes more than a right angle with the z axis. Exactly π/2, an
	 * edge-on facet, counts as hidden.
	 */
	synchronized public boolean isVisible()
	{
		double angle = 	getNormal(A).getAngle(Vector3D.Z_AXIS);
		if (angle <= (Math.PI / 2.0))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Runs on every getNormal call, so m_vectors always reflects the current vertices; index k
	 * holds the edge that starts at vertex k.
	 */
	void setVectors()
	{
		m_vectors[A] = new Vector3D();
		m_vectors[A].setBegin(xpoints[A], ypoints[A], zpoints[A]);
		m_vectors[A].setEnd(xpoints[B], ypoints[B], zpoints[B]);
		m_vectors[B] = new Vector3D();
		m_vectors[B].setBegin(xpoints[B], ypoints[B], zpoints[B]);
		m_vectors[B].setEnd(xpoints[C], ypoints[C], zpoints[C]);
		m_vectors[C] = new Vector3D();
		m_vectors[C].setBegin(xpoints[C], ypoints[C], zpoints[C]);
		m_vectors[C].setEnd(xpoints[A], ypoints[A], zpoints[A]);
	}
	/**
	 * The copy is built only from the coordinate arrays, so its line and fill colours start at the
	 * defaults, black and yellow.
	 */
	public Object clone()
	{
		return new Facet3D(xpoints, ypoints, zpoints);
	}
	/**
	 * Shifts the whole triangle so vertex A lands on (x, y, z) while B and C keep their offsets
	 * from it. For example, A at (2,3,4) moved to (10,0,0) goes first to the origin, then out by
	 * (10,0,0).
	 */
	public void move(double x, double y, double z)
	{
		translate(-xpoints[A], -ypoints[A], -zpoints[A]);
		translate(x, y, z);
	}
	public void rotateY(double theta)
	{
		// perform Y rotation
		double ctheta = Math.cos(theta);
		double stheta = Math.sin(theta);
		for (int i = 0; i < 3; i++)
		{
			double tempx = xpoints[i] * ctheta + zpoints[i] * stheta;
			double tempz = -xpoints[i] * stheta + zpoints[i] * ctheta;
			xpoints[i] = tempx;
			zpoints[i] = tempz;
		}		
	}
	/**
	 * Only x and y reach the Graphics call, converted by Math3D.round. Solid mode fills with the
	 * shaded colour; otherwise the outline uses the line colour.
	 */
	public void draw(Graphics g, boolean solid)
	{
		if (solid)
		{
			g.setColor(calcFillColor());
			g.fillPolygon(Math3D.round(xpoints), Math3D.round(ypoints), 3);
		}
		else
		{
			g.setColor(m_lineColor);
			g.drawPolygon(Math3D.round(xpoints), Math3D.round(ypoints), 3);
		}
	}
	public double[] 		xpoints = new double[3];
	public double[] 		ypoints = new double[3];
	public double[] 		zpoints = new double[3];

	Vector3D				m_vectors[] = new Vector3D[3];
	private Color			m_lineColor = Color.black;

	private Color			m_fillColor = Color.yellow;	
		

	public final static int	A = 0;
	public final static int B = 1;
	public final static int C = 2;

}
