// Stand-in for the JBox2D 2.0 MouseJoint, handing on to a dyn4j PinJoint.
package org.jbox2d.dynamics.joints;

import org.dyn4j.dynamics.joint.PinJoint;
import org.dyn4j.geometry.Vector2;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class MouseJoint extends Joint {
	private final World world;

	public MouseJoint(World world, PinJoint<org.dyn4j.dynamics.Body> joint) {
		super(joint);
		this.world = world;
	}

	// Also wakes the body.
	public void setTarget(Vec2 target) {
		synchronized (world) {
			((PinJoint<?>) joint).setTarget(new Vector2(target.x, target.y));
		}
	}
}
