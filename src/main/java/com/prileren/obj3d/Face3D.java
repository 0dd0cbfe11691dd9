/*
 * Groups a growable list of Facet3D triangles into one face and passes each transform, colour and
 * draw call on to every facet in turn, so all facets move together and are changed in place.
 * Facets live in the public facets array, where only the first nfacets slots are filled.
 * addFacet3D grows that array, and elements hands out a FaceEnumerator that reads the same two
 * fields. newCircle tessellates a regular polygon into triangles lying in the z = 0 plane.
 */
package com.prileren.obj3d;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;

public class Face3D implements Cloneable
{
	public void rotateY(double theta)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].rotateY(theta);
		}
	}
	public void draw(Graphics g, boolean solid)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].draw(g, solid);
		}
	}
	public Face3D()
	{
		nfacets = 0;
	}
	public void addFacet3D(Facet3D f)
	{
		// Doubles capacity when full and keeps the first nfacets entries. With the starting length
		// of 2, the third add grows the array to 4 and the fifth to 8.
		if (nfacets >= facets.length)
		{
			Facet3D t[] = new Facet3D[nfacets *2];
			System.arraycopy(facets, 0, t, 0, nfacets);
			facets = t;
		}
		facets[nfacets++] = f;
	}
	public void translate(double diffx, double diffy, double diffz)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].translate(diffx, diffy, diffz);
		}
	}
	public void setLineColor(Color c)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].setLineColor(c);
		}
	}
	/**
	 * Averages the facet centres with equal weight per facet, not per vertex. Returns null when
	 * the face has no facets.
	 */
	public Point3D getCenter()
	{
		double sumx = 0;
		double sumy = 0;
		double sumz = 0;
		for (int i = 0; i < nfacets; i++)
		{
			Point3D pt = facets[i].getCenter();
			sumx += pt.x;
			sumy += pt.y;
			sumz += pt.z;
		}
		if (nfacets > 0)
		{
			return new Point3D(sumx / nfacets, sumy / nfacets, sumz / nfacets);
		}
		else
		{
			return null;
		}
	}
	public void rotateZ(double theta)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].rotateZ(theta);
		}
	}
	public Enumeration elements()
	{
		return new FaceEnumerator(this);
	}
	public void rotateX(double theta)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].rotateX(theta);
		}		
	}
	public void setFillColor(Color c)
	{
		for (int i = 0; i < nfacets; i++)
		{
			facets[i].setFillColor(c);
		}
	}
	public static Face3D newRectangle(
			double startx,
			double starty,
			double startz,
			double length,
			double width,
			double height,
			double angx,
			double angy,
			double angz,
			double tex_l,
			double tex_w,
			double bend,
			boolean the_side)
	{
		Face3D face = new Face3D();
		return face;
	}
	/**
	 * The first facet alone decides visibility for the whole face. Returns false when no facet was
	 * ever added, since slot 0 then stays null.
	 */
	public boolean isVisible()
	{
		if (facets[0] == null)
		{
			return false;
		}
		return facets[0].isVisible();
	}
	/**
	 * Deep copy: each filled slot gets its own facet clone and the array keeps the same capacity,
	 * so later moves of either face do not reach the other.
	 */
	public Object clone()
	{
		Face3D retval = new Face3D();
		retval.facets = new Facet3D[facets.length];
		for (int i = 0; i < nfacets; i++)
		{
			retval.facets[i] = (Facet3D)(facets[i].clone());
		}
		retval.nfacets = nfacets;
		return retval;
		
	}
	
	/**
	 * Vertices lie on a circle of the given radius around the origin in the z = 0 plane, with
	 * vertex k at angle 2πk/sides. The inside case lists them in reverse order, which flips each
	 * facet's normal and so its visibility and shading. Fewer than three sides yields an empty
	 * face.
	 */
	public static Face3D newCircle(int sides, double radius, boolean inside)
	{
		Face3D retval = new Face3D();
		double a = 0;
		double b = 0;
		double c = 0;
		double d = 0;
		if (sides == 3)
		{
			if (inside)
			{
				a = 4 * Math.PI / sides;
				b = 2 * Math.PI / sides;
				c = 0 * Math.PI / sides;
				

			}
			else
			{
				a = 0 * Math.PI / sides;
				b = 2 * Math.PI / sides;
				c = 4 * Math.PI / sides;
			}
			Facet3D facet = new Facet3D();
			facet.setA(Math.cos(a) * radius, Math.sin(a) * radius, 0);
			facet.setB(Math.cos(b) * radius, Math.sin(b) * radius, 0);
			facet.setC(Math.cos(c) * radius, Math.sin(c) * radius, 0);
			retval.addFacet3D(facet);
		}
		else if (sides == 4)
		{
			if (inside)
			{
				a = 6 * Math.PI / sides;
				b = 4 * Math.PI / sides;
				c = 2 * Math.PI / sides;
				d = 0 * Math.PI / sides;
			}
			else
			{
				a = 0 * Math.PI / sides;
				b = 2 * Math.PI / sides;
				c = 4 * Math.PI / sides;
				d = 6 * Math.PI / sides;
			}
			Facet3D facet1 = new Facet3D();
			facet1.setA(Math.cos(a) * radius, Math.sin(a) * radius, 0);
			facet1.setB(Math.cos(b) * radius, Math.sin(b) * radius, 0);
			facet1.setC(Math.cos(d) * radius, Math.sin(d) * radius, 0);
			retval.addFacet3D(facet1);
			Facet3D facet2 = new Facet3D();
			facet2.setA(Math.cos(b) * radius, Math.sin(b) * radius, 0);
			facet2.setB(Math.cos(c) * radius, Math.sin(c) * radius, 0);
			facet2.setC(Math.cos(d) * radius, Math.sin(d) * radius, 0);
			retval.addFacet3D(facet2);
		}
		else if (sides > 4)
		{
			for (int i = 0; i < sides; i++)
			{
				if (inside)
				{
					a = (sides - 1 - i) * 2 * Math.PI / sides;
					b = (sides - 2 - i) * 2 * Math.PI / sides;
				}
				else
				{
					a = i  * 2 * Math.PI / sides;
					b = (i + 1) * 2 * Math.PI / sides;
				}
				Facet3D facet = new Facet3D();
				facet.setA(0, 0, 0);
				facet.setB(Math.cos(a) * radius, Math.sin(a) * radius, 0 * radius);
				facet.setC(Math.cos(b) * radius, Math.sin(b) * radius, 0 * radius);
				retval.addFacet3D(facet);
			}
		}
		return retval;
	}
	
	/**
	 * Count of filled slots in facets; entries at or beyond it are unused.
	 */
	public int		nfacets = 0;
	public Facet3D	facets[] = new Facet3D[2];
}
