/*
 * Draws a bar along the bottom of the window with one line of bitmap text on it, in screen space
 * over the scene. It saves both matrices and the enable bits before drawing and restores them
 * after, leaving the modelview matrix current. Subclasses change message and call displayOverlay.
 */
package raltaVel;

import com.sun.opengl.util.BufferUtil;
import com.sun.opengl.util.GLUT;

import java.nio.IntBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.glu.GLU;

/** This class displays a flat overlay in the canvas. Currently only displays
 * the message.
 */
public class Overlay extends Shape {
	protected String message;
	
	Overlay() {
		message = "Let's see some action!";
		trsX = 10.0f;
		trsY = 10.0f;
	}
	
	public Overlay(String message) {
		this.message = message;
		trsX = 10.0f;
		trsY = 10.0f;
	}
	
	public void display(GLAutoDrawable drawable) {
		displayOverlay(drawable);
	}
	
	// Draws a translucent bar at the bottom with the message on it
	protected void displayOverlay(GLAutoDrawable drawable) {
		float h = drawable.getHeight();
		float w = drawable.getWidth();
		GL gl 		= drawable.getGL();
		GLU glu		= new GLU();
		GLUT	glut = new GLUT();

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
				
		gl.glViewport(0, 0, drawable.getWidth(),drawable.getHeight());
		gl.glPushAttrib(GL.GL_ENABLE_BIT);
		
		gl.glDisable(GL.GL_LIGHTING);
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glDisable(GL.GL_DEPTH_TEST);

		IntBuffer viewPort = BufferUtil.newIntBuffer(4);
		gl.glGetIntegerv(GL.GL_VIEWPORT, viewPort);
		// Swapping bottom and top puts the origin at the top-left in pixels, so h is the bottom
		// edge.
		glu.gluOrtho2D(0, viewPort.get(2), viewPort.get(3), 0);   	
		
		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.2f);
		gl.glBegin(GL.GL_QUADS);
			// The quad covers the full width and the bottom 26 pixels, from y h-26 down to h, at
			// alpha 0.2.
			gl.glVertex3f(0, h, 0);
			gl.glVertex3f(w, h, 0);
			gl.glVertex3f(w, h-26, 0);
			gl.glVertex3f(0, h-26, 0);
		gl.glEnd();

		gl.glColor3fv(Colors.white, 0);
		// trsX and trsY are offsets from the bottom-left corner: with 10 and 10, the text baseline
		// sits 10 pixels in and 10 pixels up, inside the bar.
		gl.glRasterPos2f(trsX, h - trsY);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12, message);

		gl.glPopAttrib();
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPopMatrix();
	}
}
