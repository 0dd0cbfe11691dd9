/*
 * Holds a 3×4 affine transform as twelve fields, one row per output axis with x, y and z
 * coefficients plus an o offset, starting as the identity. Each rotate, scale, translate and mult
 * call composes onto the existing transform, so the new operation happens after it. transform then
 * applies the accumulated matrix to packed x, y, z triples. Rotation angles are in degrees.
 */
package com.prileren.obj3d;

class Matrix3D  
{
	void unit()
	{
		xx = 1;
		xy = 0;
		xz = 0;
		xo = 0;
		yx = 0;
		yy = 1;
		yz = 0;
		yo = 0;
		zx = 0;
		zy = 0;
		zz = 1;
		zo = 0;
	}
	/**
	 * Writes each row as its offset followed by the x, y and z coefficients, with rows split by
	 * semicolons. The identity prints as [0.0,1.0,0.0,0.0;0.0,0.0,1.0,0.0;0.0,0.0,0.0,1.0].
	 */
	public String toString()
	{
		StringBuffer ret = new StringBuffer();

		ret.append("[");
		ret.append(xo); 
		ret.append(",");
		ret.append(xx); 
		ret.append(",");
		ret.append(xy); 
		ret.append(",");
		ret.append(xz);
		ret.append(";");

		ret.append(yo); 
		ret.append(",");
		ret.append(yx); 
		ret.append(",");
		ret.append(yy); 
		ret.append(",");
		ret.append(yz); 
		ret.append(";");

		ret.append(zo);
		ret.append(",");
		ret.append(zx);
		ret.append(",");
		ret.append(zy);
		ret.append(",");
		ret.append(zz);
		ret.append("]");
		return ret.toString();
	}

	/**
	 * Adds to the offsets only, so the shift happens after the existing rotation and scaling.
	 */
	void translate(double dx, double dy, double dz)
	{
		xo += dx;
		yo += dy;
		zo += dz;
	}

	/**
	 * Mixes only the y and z rows, offsets included, so already transformed points are turned
	 * about the x axis.
	 */
	void xrot(double d)
	{
		double theta = d * (Math.PI / 180);
		double cosTheta = Math.cos(theta);
		double sinTheta = Math.sin(theta);

		double nyx = yx * cosTheta + zx * sinTheta;
		double nyy = yy * cosTheta + zy * sinTheta;
		double nyz = yz * cosTheta + zz * sinTheta;
		double nyo = yo * cosTheta + zo * sinTheta;
		double nzx = zx * cosTheta - yx * sinTheta;
		double nzy = zy * cosTheta - yy * sinTheta;
		double nzz = zz * cosTheta - yz * sinTheta;
		double nzo = zo * cosTheta - yo * sinTheta;

		yx = nyx;
		yy = nyy;
		yz = nyz;
		yo = nyo;
		zx = nzx;
		zy = nzy;
		zz = nzz;
		zo = nzo;
	}

	/**
	 * From the identity, zrot(90) gives xx = 0, xy = -1, yx = 1 and yy = 0, which takes the point
	 * (1,0,0) to (0,1,0).
	 */
	void zrot(double d)
	{
		double theta = d * (Math.PI / 180);
		double cosTheta = Math.cos(theta);
		double sinTheta = Math.sin(theta);

		double nyx = yx * cosTheta + xx * sinTheta;
		double nyy = yy * cosTheta + xy * sinTheta;
		double nyz = yz * cosTheta + xz * sinTheta;
		double nyo = yo * cosTheta + xo * sinTheta;
		double nxx = xx * cosTheta - yx * sinTheta;
		double nxy = xy * cosTheta - yy * sinTheta;
		double nxz = xz * cosTheta - yz * sinTheta;
		double nxo = xo * cosTheta - yo * sinTheta;

		yx = nyx;
		yy = nyy;
		yz = nyz;
		yo = nyo;
		xx = nxx;
		xy = nxy;
		xz = nxz;
		xo = nxo;
	}

	/**
	 * The result applies b after this matrix. Each new coefficient is b's row times this matrix's
	 * column, and each new offset is b applied to the old offset plus b's own offset.
	 */
	void mult(Matrix3D b)
	{
		double nxx = xx * b.xx + yx * b.xy + zx * b.xz;
		double nxy = xy * b.xx + yy * b.xy + zy * b.xz;
		double nxz = xz * b.xx + yz * b.xy + zz * b.xz;
		double nxo = xo * b.xx + yo * b.xy + zo * b.xz + b.xo;

		double nyx = xx * b.yx + yx * b.yy + zx * b.yz;
		double nyy = xy * b.yx + yy * b.yy + zy * b.yz;
		double nyz = xz * b.yx + yz * b.yy + zz * b.yz;
		double nyo = xo * b.yx + yo * b.yy + zo * b.yz + b.yo;

		double nzx = xx * b.zx + yx * b.zy + zx * b.zz;
		double nzy = xy * b.zx + yy * b.zy + zy * b.zz;
		double nzz = xz * b.zx + yz * b.zy + zz * b.zz;
		double nzo = xo * b.zx + yo * b.zy + zo * b.zz + b.zo;

		xx = nxx;
		xy = nxy;
		xz = nxz;
		xo = nxo;
		yx = nyx;
		yy = nyy;
		yz = nyz;
		yo = nyo;
		zx = nzx;
		zy = nzy;
		zz = nzz;
		zo = nzo;
	}

	/**
	 * src and dst hold npoints packed triples and must each be at least 3*npoints long. Points are
	 * processed from last to first, and each result is cast to int, truncating toward zero, so
	 * 11.7 becomes 11 and -0.5 becomes 0.
	 */
	void transform(double[] src, int[] dst, int npoints) {
		int index = npoints * 3;

		double _xx = xx;
		double _xy = xy;
		double _xz = xz;
		double _xo = xo;
		double _yx = yx;
		double _yy = yy;
		double _yz = yz;
		double _yo = yo;
		double _zx = zx;
		double _zy = zy;
		double _zz = zz;
		double _zo = zo;

		while ((index -= 3) >= 0) {
			double x = src[index];
			double y = src[index + 1];
			double z = src[index + 2];

			dst[index] = (int)(x * _xx + y * _xy + z * _xz + _xo);
			dst[index + 1] = (int)(x * _yx + y * _yy + z * _yz + _yo);
			dst[index + 2] = (int)(x * _zx + y * _zy + z * _zz + _zo);
		}

	}

	void yrot(double d)
	{
		double theta = d * (Math.PI / 180);
		double cosTheta = Math.cos(theta);
		double sinTheta = Math.sin(theta);

		double nxx = xx * cosTheta + zx * sinTheta;
		double nxy = xy * cosTheta + zy * sinTheta;
		double nxz = xz * cosTheta + zz * sinTheta;
		double nxo = xo * cosTheta + zo * sinTheta;
		double nzx = zx * cosTheta - xx * sinTheta;
		double nzy = zy * cosTheta - xy * sinTheta;
		double nzz = zz * cosTheta - xz * sinTheta;
		double nzo = zo * cosTheta - xo * sinTheta;

		xx = nxx;
		xy = nxy;
		xz = nxz;
		xo = nxo;
		zx = nzx;
		zy = nzy;
		zz = nzz;
		zo = nzo;
	}

	/**
	 * Scales every row including the offsets, so this scaling about the origin is applied after
	 * any earlier translation.
	 */
	void scale(double magnitude)
	{
		xx *= magnitude;
		xy *= magnitude;
		xz *= magnitude;
		xo *= magnitude;
		yx *= magnitude;
		yy *= magnitude;
		yz *= magnitude;
		yo *= magnitude;
		zx *= magnitude;
		zy *= magnitude;
		zz *= magnitude;
		zo *= magnitude;
	}

	/**
	 * Each row scales by its own axis factor, stretching output x, y and z independently.
	 */
	void scale(double x, double y, double z)
	{
		xx *= x;
		xy *= x;
		xz *= x;
		xo *= x;
		yx *= y;
		yy *= y;
		yz *= y;
		yo *= y;
		zx *= z;
		zy *= z;
		zz *= z;
		zo *= z;
	}

	/**
	 * Coefficient fields are named row first, then column. Only the diagonal starts at 1, so a new
	 * matrix is already the identity without calling unit.
	 */
	double xx = 1;
	double xy;
	double xz;
	double xo;

	double yx;
	double yy = 1;
	double yz;
	double yo;

	double zx;
	double zy;
	double zz = 1;
	double zo;


}
