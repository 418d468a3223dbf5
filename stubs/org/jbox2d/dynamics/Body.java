// Stand-in for the JBox2D 2.0 Body, handing on to a dyn4j Body.
package org.jbox2d.dynamics;

import org.dyn4j.geometry.MassType;
import org.dyn4j.geometry.Transform;
import org.jbox2d.collision.Shape;
import org.jbox2d.collision.ShapeDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.common.XForm;

public class Body {
	public float m_mass;
	final org.dyn4j.dynamics.Body body = new org.dyn4j.dynamics.Body();
	private final World world;
	private final boolean fixedRotation;

	Body(World world, BodyDef def) {
		this.world = world;
		fixedRotation = def.fixedRotation;
		body.translate(def.position.x, def.position.y);
		body.setLinearDamping(def.linearDamping);
		// Not dyn4j's default of 0.01.
		body.setAngularDamping(0);
		body.setBullet(def.isBullet);
		body.setUserData(this);
	}

	public Shape createShape(ShapeDef def) {
		// Each method here locks on the world, unlike JBox2D's Body, so calls from other threads
		// wait while World.step runs.
		synchronized (world) {
			Shape shape = new Shape(this, def);
			body.addFixture(shape.fixture);
			return shape;
		}
	}

	public void setMassFromShapes() {
		synchronized (world) {
			body.setMass(fixedRotation ? MassType.FIXED_ANGULAR_VELOCITY : MassType.NORMAL);
			m_mass = (float) body.getMass().getMass();
		}
	}

	public void setLinearVelocity(Vec2 v) {
		synchronized (world) {
			body.setLinearVelocity(v.x, v.y);
			body.setAtRest(false);
		}
	}

	public Vec2 getPosition() {
		synchronized (world) {
			Transform t = body.getTransform();
			return new Vec2((float) t.getTranslationX(), (float) t.getTranslationY());
		}
	}

	// In radians.
	public float getAngle() {
		synchronized (world) {
			return (float) body.getTransform().getRotationAngle();
		}
	}

	public XForm getXForm() {
		XForm xf = new XForm();
		xf.position = getPosition();
		return xf;
	}

	public void setXForm(Vec2 position, float angle) {
		synchronized (world) {
			Transform t = body.getTransform();
			t.setTranslation(position.x, position.y);
			t.setRotation(angle);
			body.setAtRest(false);
		}
	}

	public void wakeUp() {
		synchronized (world) {
			body.setAtRest(false);
		}
	}
}
