// Stand-in for the JBox2D 2.0 BodyDef, read when Body makes its dyn4j body.
package org.jbox2d.dynamics;

import org.jbox2d.common.Vec2;

public class BodyDef {
	public Vec2 position = new Vec2();
	public float linearDamping;
	public boolean isBullet, fixedRotation;
}
