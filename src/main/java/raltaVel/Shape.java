/*
 * Base for drawable overlays: a GLEventListener whose callbacks do nothing, plus translate and
 * rotate fields and a visibility flag. The flag starts true, and displayIfVisible checks it before
 * calling display.
 */
package raltaVel;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

class Shape implements GLEventListener {
	float trsX = 0.0f;
	float trsY = 0.0f;
	float trsZ = 0.0f;
	float rotX = 0.0f;
	float rotY = 0.0f;
	float rotZ = 0.0f;
	
	private boolean visible = true;
	
	boolean isVisible() {
		return visible;
	}
	void setVisibility(boolean v) {
		visible = v;
	}
	
	public void toggleVisibility() {
		// Flips the flag and logs every toggle.
		visible = (visible) ? false : true; // compact invert
		System.out.println("Overlay toggled.");
	}
	public void init(GLAutoDrawable drawable) {}
	void displayIfVisible(GLAutoDrawable drawable) {
		if (visible)
			display(drawable);
	}
	public void display(GLAutoDrawable drawable) {}
	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {}
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {}
	
}
