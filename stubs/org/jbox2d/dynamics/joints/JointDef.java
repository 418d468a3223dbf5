// Stand-in for the JBox2D 2.0 JointDef, read by World.createJoint for dyn4j.
package org.jbox2d.dynamics.joints;

import org.jbox2d.dynamics.Body;

public class JointDef {
	public Body body1, body2;
}
