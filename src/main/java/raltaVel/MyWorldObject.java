/*
 * Base for scene objects that pair a drawn box with an optional jBox2D body. The constructor
 * records the start position. simulate adds the object to the world's simulated list and creates a
 * static box body. update copies the body's pose back into the fields, and destroy removes the
 * object from the list and the world and restores the start x and y. MyWorld.step runs destroy and
 * then simulate on queued objects to reset them.
 */
package raltaVel;

import javax.media.opengl.GL;

import org.jbox2d.collision.PolygonDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;

class MyWorldObject {
	Body body	  = null;
	Vec2 size 	  = null;
	BodyDef bodyDef = new BodyDef();
	PolygonDef shapeDef = new PolygonDef();
	
	// Transforms
	float x		  = 0.0f;
	float y 	  = 0.0f;
	float z 	  = 0.0f;
	float xrot 	  = 0.0f;
	float yrot 	  = 0.0f;
	float zrot 	  = 0.0f;
	float width	  = 0.0f;
	float height  = 0.0f;
	float depth	  = 0.0f;
	float lastX	  = 0.0f;
	float lastY   = 0.0f;
	float deltaX  = 0.0f;
	float deltaY  = 0.0f;
	// Used for resetting
	float startx  = 0.0f;
	float starty  = 0.0f;
	float startz  = 0.0f;
	
	boolean updated = false;
	
	MyWorld myWorld; // world on which this body is created
	
	public MyWorldObject() {
		;
	}
	
	
	public MyWorldObject(float x, float y, float z, float width, float height, float depth, MyWorld myWorld) {
		setStartPosition(x, y, z);
		this.x 		   = x;
		this.y 		   = y;
		this.z 		   = z;
		this.width	   = width; 
		this.height	   = height;
		this.depth	   = depth;
		this.myWorld  = myWorld;
	}
	
	void setStartPosition(float x, float y, float z) {
		startx = x;
		starty = y;
		startz = z;
	}
	
	// Creates object as static box
	void simulate() {
		myWorld.simulated.add(this);
		bodyDef.position.set(x, y);
		body	= myWorld.world.createStaticBody(bodyDef);
		
		// setAsBox takes half extents, so a 10 by 210 wall becomes a box reaching 5 and 105 each
		// way from its center.
		shapeDef.setAsBox(width/2, height/2);	
		shapeDef.friction    = 0.1f; // take away some energy on collisions
		shapeDef.restitution = 0.2f; // bounciness

		body.createShape(shapeDef);
	}

	void destroy() {
		myWorld.simulated.remove(this);
		myWorld.world.destroyBody(body);
		// Only x and y are restored; the next simulate places the new body at this point.
		setPosition(startx, starty);
	}
	
	// Updates position from the body
	void update() {
		Vec2 position = body.getPosition();
		x	= position.x;
		y	= position.y;
		// The angle is in radians; transform converts it to degrees.
		zrot = body.getAngle();
	}
	
	void reset() {
		// Only objects with a body can be destroyed and recreated on reset
		if (body != null)
			myWorld.resetList.add(this);
	}
	
	void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	

	void transform(GL gl) {
		gl.glTranslatef(x, y, z);
		gl.glRotatef(xrot, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(yrot, 0.0f, 1.0f, 0.0f);
		gl.glRotatef((float)Math.toDegrees(zrot), 0.0f, 0.0f, 1.0f);
		// Scaling last makes the unit cube that callers draw next come out width by height by
		// depth.
		gl.glScalef(width, height, depth);
	}
}
