// Stand-in for the JBox2D 2.0 MouseJointDef, made into a dyn4j PinJoint.
package org.jbox2d.dynamics.joints;

import org.jbox2d.common.Vec2;

public class MouseJointDef extends JointDef {
	public Vec2 target = new Vec2();
	public float maxForce;
}
