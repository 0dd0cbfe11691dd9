/*
 * Walks a Poly3D's faces in order, reading its live nfaces and faces fields on each call, so faces
 * added mid-walk are also returned.
 */
package com.prileren.obj3d;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class Poly3DEnumerator implements Enumeration {
    Poly3D toenum;
    int index;

    public Object nextElement() {
       // The check against nfaces keeps unused spare slots of the grown array from being returned.
       if (index < toenum.nfaces) return toenum.faces[index++];
       else throw new NoSuchElementException("no more elements to enumerate");
    }

    Poly3DEnumerator(Poly3D toenum) {
       this.toenum = toenum;
       index = 0;
    }
    
    public boolean hasMoreElements() {
       if (index >= toenum.nfaces) return(false); else return(true);
    }
}
