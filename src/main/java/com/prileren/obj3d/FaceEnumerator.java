/*
 * Enumerates a face's facets in insertion order by index and rereads the face's count on every
 * call, so facets added during the walk are still returned.
 */
package com.prileren.obj3d;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class FaceEnumerator implements Enumeration
{
	public Object nextElement()
	{
		if (index < toenum.nfacets)
		{
			return toenum.facets[index++];
		}
		else
		{
			throw new NoSuchElementException("no more elements to enumerate"); 
		}
	}

	FaceEnumerator(Face3D toenum)
	{
		this.toenum = toenum;
		index = 0;
	}
	public boolean hasMoreElements()
	{
		if (index >= toenum.nfacets)
		{
			return false;
		}
		return true;
	}
	Face3D  toenum;
	int 	index;

}
