// Stand-in for JOGL 1.1's GLAutoDrawable: wraps a JOGL 2 drawable.
package javax.media.opengl;

/**
 * A class here, where JOGL 1.1 has an interface.
 */
public class GLAutoDrawable {

	private com.jogamp.opengl.GLAutoDrawable drawable;

	GLAutoDrawable(com.jogamp.opengl.GLAutoDrawable drawable) {
		this.drawable = drawable;
	}

	public GL getGL() {
		return new GL(drawable.getGL().getGL2());
	}

	public int getWidth() {
		return drawable.getSurfaceWidth();
	}

	public int getHeight() {
		return drawable.getSurfaceHeight();
	}

	public void display() {
		drawable.display();
	}
}
