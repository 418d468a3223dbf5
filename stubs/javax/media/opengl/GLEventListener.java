// Stand-in for JOGL 1.1's GLEventListener; GLCanvas calls it from JOGL 2's events.
package javax.media.opengl;

public interface GLEventListener {

	void init(GLAutoDrawable drawable);

	void display(GLAutoDrawable drawable);

	void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

	void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
