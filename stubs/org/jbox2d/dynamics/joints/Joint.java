// Stand-in for the JBox2D 2.0 Joint, handing on to a dyn4j joint.
package org.jbox2d.dynamics.joints;

public class Joint {
	public final org.dyn4j.dynamics.joint.Joint<org.dyn4j.dynamics.Body> joint;

	public Joint(org.dyn4j.dynamics.joint.Joint<org.dyn4j.dynamics.Body> joint) {
		this.joint = joint;
	}
}
