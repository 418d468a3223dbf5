/*
 * A static box obstacle. simulate creates a jbox2d static body at x, y with a box shape in the
 * world's force field collision group, and display draws a half-transparent puce unit cube under
 * the superclass transform.
 */
package raltaVel;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

/**
 * A static, translucent force field in our world.  Can collide.
 * 
 */
class ForceField extends MyWorldObject {

	public ForceField(float x, float y, float z, float width, float height, float depth, MyWorld myWorld) {
		super(x, y, z, width, height, depth, myWorld);
	}
	
	void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		GLUT glut = new GLUT();
		
        gl.glPushMatrix();
        {
          super.transform(gl);
          gl.glColor4f(Colors.puceLight[0], Colors.puceLight[1], Colors.puceLight[2], 0.5f);
          glut.glutSolidCube(1.0f);
        }
        gl.glPopMatrix();
	}


	@Override
	void simulate() {
		bodyDef.position.set(x, y);
    	body = myWorld.world.createStaticBody(bodyDef);
    	// setAsBox takes half extents, so a field 10 wide spans from x - 5 to x + 5.
    	shapeDef.setAsBox(width/2f, height/2f);
    	shapeDef.friction = 0.1f;
    	shapeDef.restitution = 0.2f;
    	shapeDef.groupIndex = myWorld.forceFieldGroup;
    	body.createShape(shapeDef);
	}
	

}
