// Stand-in for the JBox2D 2.0 World, handing on to a dyn4j World.
// Its methods, and those of its bodies and joints, lock on it, so other threads may call them.
package org.jbox2d.dynamics;

import org.dyn4j.collision.AxisAlignedBounds;
import org.dyn4j.collision.continuous.TimeOfImpact;
import org.dyn4j.collision.narrowphase.Separation;
import org.dyn4j.dynamics.Settings;
import org.dyn4j.dynamics.contact.Contact;
import org.dyn4j.dynamics.joint.PinJoint;
import org.dyn4j.geometry.Vector2;
import org.dyn4j.world.ContactCollisionData;
import org.dyn4j.world.listener.BoundsListenerAdapter;
import org.dyn4j.world.listener.ContactListenerAdapter;
import org.dyn4j.world.listener.TimeOfImpactListenerAdapter;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.contacts.ContactPoint;
import org.jbox2d.dynamics.joints.*;

public class World {
	// Only a joint end, so it is kept out of the dyn4j world.
	public Body m_groundBody = new Body(this, new BodyDef());
	private final org.dyn4j.world.World<org.dyn4j.dynamics.Body> world = new org.dyn4j.world.World<>();

	public World(AABB aabb, Vec2 gravity, boolean doSleep) {
		Vec2 lo = aabb.lowerBound, hi = aabb.upperBound;
		AxisAlignedBounds bounds = new AxisAlignedBounds(hi.x - lo.x, hi.y - lo.y);
		bounds.translate((lo.x + hi.x) / 2, (lo.y + hi.y) / 2);
		world.setBounds(bounds);
		world.setGravity(gravity.x, gravity.y);
		Settings s = world.getSettings();
		s.setAtRestDetectionEnabled(doSleep);
		// Large units: speeds of hundreds a second must not be capped.
		s.setMaximumTranslation(1000);
		s.setMaximumRotation(1000);
		// Boxes meeting face to face leave dyn4j's time of impact touching, without a normal, and
		// would sink in on the next step: push them together along their relative velocity.
		world.addTimeOfImpactListener(new TimeOfImpactListenerAdapter<>() {
			public boolean collision(org.dyn4j.dynamics.Body b1, org.dyn4j.dynamics.Body b2, TimeOfImpact toi) {
				Separation sep = toi.getSeparation();
				if (sep.getNormal().isZero()) {
					sep.setNormal(b1.getLinearVelocity().difference(b2.getLinearVelocity()).getNormalized());
					sep.setDistance(1e-9);
				}
				return true;
			}
		});
	}

	public synchronized void setListener(BoundaryListener listener) {
		world.removeAllBoundsListeners();
		world.addBoundsListener(new BoundsListenerAdapter<>() {
			public void outside(org.dyn4j.dynamics.Body body) {
				listener.violation((Body) body.getUserData());
			}
		});
	}

	public synchronized void setListener(ContactListener listener) {
		world.removeAllContactListeners();
		world.addContactListener(new ContactListenerAdapter<>() {
			public void begin(ContactCollisionData<org.dyn4j.dynamics.Body> c, Contact contact) {
				listener.add(point(c));
			}

			public void persist(ContactCollisionData<org.dyn4j.dynamics.Body> c, Contact old, Contact now) {
				listener.persist(point(c));
			}

			public void end(ContactCollisionData<org.dyn4j.dynamics.Body> c, Contact contact) {
				listener.remove(point(c));
			}
		});
	}

	private static ContactPoint point(ContactCollisionData<org.dyn4j.dynamics.Body> c) {
		ContactPoint p = new ContactPoint();
		p.shape1 = (Shape) c.getFixture1().getUserData();
		p.shape2 = (Shape) c.getFixture2().getUserData();
		return p;
	}

	public synchronized Body createStaticBody(BodyDef def) {
		Body body = new Body(this, def);
		world.addBody(body.body);
		return body;
	}

	// A dyn4j body has infinite mass until setMassFromShapes.
	public synchronized Body createDynamicBody(BodyDef def) {
		return createStaticBody(def);
	}

	// Also removes its joints.
	public synchronized void destroyBody(Body body) {
		world.removeBody(body.body);
	}

	// Only mouse joints: a PinJoint pulling body2 softly (5 Hz, damping ratio 0.7).
	public synchronized Joint createJoint(JointDef def) {
		MouseJointDef md = (MouseJointDef) def;
		PinJoint<org.dyn4j.dynamics.Body> pin = new PinJoint<>(md.body2.body, new Vector2(md.target.x, md.target.y));
		pin.setSpringFrequency(5);
		pin.setSpringDampingRatio(0.7);
		pin.setMaximumSpringForce(md.maxForce);
		// Another thread may have just destroyed the body.
		if (world.containsBody(md.body2.body))
			world.addJoint(pin);
		return new MouseJoint(this, pin);
	}

	public synchronized void destroyJoint(Joint joint) {
		world.removeJoint(joint.joint);
	}

	// One step of timeStep, iterations for both velocities and positions.
	public synchronized void step(float timeStep, int iterations) {
		Settings s = world.getSettings();
		s.setVelocityConstraintSolverIterations(iterations);
		s.setPositionConstraintSolverIterations(iterations);
		world.step(1, timeStep);
	}
}
