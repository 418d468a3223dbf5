/*
 * A ball for the jbox2d world. simulate adds it to the world's simulated list and builds a dynamic
 * bullet body at x, y with a circle of the given radius. It then launches the ball, and display
 * draws it as a light-orange unit sphere under the superclass transform.
 */
package raltaVel;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

import org.jbox2d.collision.CircleDef;
import org.jbox2d.common.Vec2;

class Ball extends MyWorldObject {
	float radius = 0.0f;
	Vec2 startVelocity = new Vec2(0.0f, 120.0f);
	
	CircleDef shapeDef = new CircleDef();
	
	public Ball(float x, float y, float z, float radius, MyWorld myWorld) {
		super(x, y, z, radius, radius, radius, myWorld);
		this.radius = radius;
	}

	
	void simulate() {
		myWorld.simulated.add(this);
		bodyDef.position.set(x, y);
		bodyDef.linearDamping = 0.0f;
		bodyDef.isBullet = true;
    	body = myWorld.world.createDynamicBody(bodyDef);
    	
    	shapeDef.density = 3.0f;
    	shapeDef.friction = 1.0f;
    	shapeDef.restitution = 1.0f;
    	shapeDef.radius = radius;
    	shapeDef.groupIndex = myWorld.forceFieldGroup;
    	body.createShape(shapeDef);
    	body.setMassFromShapes();
    	
    	// negateLocal flips startVelocity in place, so each simulate call reverses the launch:
    	// first (0, -120), then (0, 120).
    	body.setLinearVelocity(startVelocity.negateLocal());
	}
	

	void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		GLUT glut = new GLUT();
		
		gl.glPushMatrix();
        {
        	super.transform(gl);
    		gl.glColor3fv(Colors.lightOrange, 0);
    		glut.glutSolidSphere(1.0f, 8, 8);
        }
        gl.glPopMatrix();
	}

}
