// Stand-in for JOGL 1.1's GLUT: JOGL 2's fixed-function GLUT does the drawing.
package com.sun.opengl.util;

public class GLUT extends com.jogamp.opengl.util.gl2.GLUT {
}
