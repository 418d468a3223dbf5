/*
 * A MyWorldObject drawn as a puceLight unit GLUT cube scaled and placed by the superclass
 * transform, with push and pop keeping that transform from affecting later drawing.
 */
package raltaVel;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

class Wall extends MyWorldObject {

	public Wall(float x, float y, float z, float width, float height,
			float depth, MyWorld myWorld) {
		super(x, y, z, width, height, depth, myWorld);

	}

	void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		GLUT glut = new GLUT();

		gl.glPushMatrix();
		super.transform(gl);
		gl.glColor3fv(Colors.puceLight, 0);
		glut.glutSolidCube(1);
		gl.glPopMatrix();
	}
}
