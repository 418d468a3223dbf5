// Stand-in for JOGL 1.1's GLCanvas: JOGL 2's heavyweight AWT canvas, calling JOGL 1.1 listeners.
package javax.media.opengl;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {

	private static final long serialVersionUID = 1L;

	private GLAutoDrawable drawable = new GLAutoDrawable(this);

	public GLCanvas(GLCapabilities capabilities) {
		super(capabilities);
	}

	public void addGLEventListener(final GLEventListener listener) {
		super.addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void init(com.jogamp.opengl.GLAutoDrawable d) {
				// Listeners get a separate wrapper here, not the canvas itself as in JOGL 1.1.
				listener.init(drawable);
			}
			public void display(com.jogamp.opengl.GLAutoDrawable d) {
				listener.display(drawable);
			}
			public void reshape(com.jogamp.opengl.GLAutoDrawable d, int x, int y, int width, int height) {
				listener.reshape(drawable, x, y, width, height);
			}
			public void dispose(com.jogamp.opengl.GLAutoDrawable d) {
			}
		});
	}
}
