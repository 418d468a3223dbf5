// Stand-in for JOGL 1.1's GL: the fixed-function calls that the game makes, handed on to JOGL 2's
// GL2, with JOGL 2's constants.
package javax.media.opengl;

import java.nio.IntBuffer;

import com.jogamp.opengl.GL2;

/**
 * A class here that wraps one GL2 and holds only the calls and constants listed, where JOGL 1.1's
 * GL is an interface declaring the whole fixed-function API, so any other GL call will not compile
 * against this stub.
 */
public class GL {

	public static final int GL_AMBIENT = GL2.GL_AMBIENT;
	public static final int GL_AMBIENT_AND_DIFFUSE = GL2.GL_AMBIENT_AND_DIFFUSE;
	public static final int GL_BLEND = GL2.GL_BLEND;
	public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	public static final int GL_COLOR_MATERIAL = GL2.GL_COLOR_MATERIAL;
	public static final int GL_CULL_FACE = GL2.GL_CULL_FACE;
	public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
	public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
	public static final int GL_ENABLE_BIT = GL2.GL_ENABLE_BIT;
	public static final int GL_FILL = GL2.GL_FILL;
	public static final int GL_FLAT = GL2.GL_FLAT;
	public static final int GL_FRONT = GL2.GL_FRONT;
	public static final int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
	public static final int GL_LEQUAL = GL2.GL_LEQUAL;
	public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
	public static final int GL_LIGHTING = GL2.GL_LIGHTING;
	public static final int GL_LIGHT_MODEL_LOCAL_VIEWER = GL2.GL_LIGHT_MODEL_LOCAL_VIEWER;
	public static final int GL_LINE = GL2.GL_LINE;
	public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
	public static final int GL_NICEST = GL2.GL_NICEST;
	public static final int GL_ONE_MINUS_SRC_ALPHA = GL2.GL_ONE_MINUS_SRC_ALPHA;
	public static final int GL_PERSPECTIVE_CORRECTION_HINT = GL2.GL_PERSPECTIVE_CORRECTION_HINT;
	public static final int GL_POSITION = GL2.GL_POSITION;
	public static final int GL_PROJECTION = GL2.GL_PROJECTION;
	public static final int GL_QUADS = GL2.GL_QUADS;
	public static final int GL_SHININESS = GL2.GL_SHININESS;
	public static final int GL_SMOOTH = GL2.GL_SMOOTH;
	public static final int GL_SPECULAR = GL2.GL_SPECULAR;
	public static final int GL_SRC_ALPHA = GL2.GL_SRC_ALPHA;
	public static final int GL_TEXTURE_2D = GL2.GL_TEXTURE_2D;
	public static final int GL_VIEWPORT = GL2.GL_VIEWPORT;

	private GL2 gl;

	GL(GL2 gl) {
		this.gl = gl;
	}

	public void glBegin(int mode) {
		gl.glBegin(mode);
	}

	public void glBlendFunc(int sfactor, int dfactor) {
		gl.glBlendFunc(sfactor, dfactor);
	}

	public void glClear(int mask) {
		gl.glClear(mask);
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		gl.glClearColor(red, green, blue, alpha);
	}

	public void glColor3f(float red, float green, float blue) {
		gl.glColor3f(red, green, blue);
	}

	public void glColor3fv(float[] v, int offset) {
		gl.glColor3fv(v, offset);
	}

	public void glColor4f(float red, float green, float blue, float alpha) {
		gl.glColor4f(red, green, blue, alpha);
	}

	public void glColorMaterial(int face, int mode) {
		gl.glColorMaterial(face, mode);
	}

	public void glDepthFunc(int func) {
		gl.glDepthFunc(func);
	}

	public void glDisable(int cap) {
		gl.glDisable(cap);
	}

	public void glEnable(int cap) {
		gl.glEnable(cap);
	}

	public void glEnd() {
		gl.glEnd();
	}

	public void glGetIntegerv(int pname, IntBuffer params) {
		gl.glGetIntegerv(pname, params);
	}

	public void glHint(int target, int mode) {
		gl.glHint(target, mode);
	}

	public void glLightModelf(int pname, float param) {
		gl.glLightModelf(pname, param);
	}

	public void glLightfv(int light, int pname, float[] params, int offset) {
		gl.glLightfv(light, pname, params, offset);
	}

	public void glLineWidth(float width) {
		gl.glLineWidth(width);
	}

	public void glLoadIdentity() {
		gl.glLoadIdentity();
	}

	public void glMaterialf(int face, int pname, float param) {
		gl.glMaterialf(face, pname, param);
	}

	public void glMaterialfv(int face, int pname, float[] params, int offset) {
		gl.glMaterialfv(face, pname, params, offset);
	}

	public void glMatrixMode(int mode) {
		gl.glMatrixMode(mode);
	}

	public void glPolygonMode(int face, int mode) {
		gl.glPolygonMode(face, mode);
	}

	public void glPopAttrib() {
		gl.glPopAttrib();
	}

	public void glPopMatrix() {
		gl.glPopMatrix();
	}

	public void glPushAttrib(int mask) {
		gl.glPushAttrib(mask);
	}

	public void glPushMatrix() {
		gl.glPushMatrix();
	}

	public void glRasterPos2f(float x, float y) {
		gl.glRasterPos2f(x, y);
	}

	public void glRotatef(float angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
	}

	public void glScalef(float x, float y, float z) {
		gl.glScalef(x, y, z);
	}

	public void glShadeModel(int mode) {
		gl.glShadeModel(mode);
	}

	public void glTranslatef(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
	}

	public void glVertex3f(float x, float y, float z) {
		gl.glVertex3f(x, y, z);
	}

	public void glViewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}

	public void setSwapInterval(int interval) {
		gl.setSwapInterval(interval);
	}
}
