package raltaVel;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

import org.jbox2d.collision.PolygonDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.joints.MouseJoint;
import org.jbox2d.dynamics.joints.MouseJointDef;

class Player extends MyWorldObject {
	
	MouseJoint mouseJoint = null;	// Used to move player around with mouse
	int score = 0;
	// On the server each player's read thread sets its own name and then reads the other's.
	volatile String name = "";
	
	public Player(float x, float y, float z, float width, float height, float depth, MyWorld myWorld) {
		super(x, y, z, width, height, depth, myWorld);
	}
	
	void simulate() {
		myWorld.simulated.add(this);
		bodyDef = new BodyDef();
		bodyDef.position.set(x, y);
		bodyDef.linearDamping = 0.0f;	// speed decay
		bodyDef.fixedRotation = true;
		body	= myWorld.world.createDynamicBody(bodyDef);
		
		
		shapeDef = new PolygonDef();
		shapeDef.density 	 = 3.0f;
		shapeDef.friction 	 = 1.0f;
		shapeDef.restitution = 0.4f;
		shapeDef.setAsBox(width/2, height/2);	
		
		body.createShape(shapeDef);
		body.setMassFromShapes();
	}

	void display(GLAutoDrawable drawable) {
		GL gl 		  = drawable.getGL();
		GLUT glut 	  = new GLUT();
		
		gl.glPushMatrix();
			super.transform(gl);
			gl.glMaterialf(GL.GL_FRONT, GL.GL_SHININESS, 0.7f);
			gl.glColor3fv(Colors.steelVeryLight, 0);
			glut.glutSolidCube(1);
			gl.glMaterialf(GL.GL_FRONT, GL.GL_SHININESS, 5.0f);
		gl.glPopMatrix();
	}
	
	void destroy() {
		removeJoint();
		super.destroy();
	}
	
	// add a MouseJoint to the player
	void addJoint(float px, float py) {
		//Make a vector from the mouse coords
		Vec2 p = new Vec2(px, py);
		
		if (body != null) {
			//Make the joint definition, and attach it to the ground and player
			MouseJointDef md = new MouseJointDef();
			md.body1 = myWorld.world.m_groundBody;
			md.body2 = body;
			md.target = p;
			md.maxForce = 2000.0f * (body.m_mass);
			//Use the world to create the joint
			mouseJoint = (MouseJoint) myWorld.world.createJoint(md);
			//Wake up the body
			body.wakeUp();
		}
	}
	
	//Move the MouseJoint and the connected body
	void moveJoint(float px, float py) {
		//Once again, make a vector from the passed coords (new mouse position)
		Vec2 p = new Vec2(px,py);
		//If a joint has already been created
		if (mouseJoint != null) {
			mouseJoint.setTarget(p);
		}
	}

	// Destroy the joint, if any
	void removeJoint() {
		if (mouseJoint != null) {
			myWorld.world.destroyJoint(mouseJoint);
			mouseJoint = null;
		}
	}
}
