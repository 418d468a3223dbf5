// Stand-in for the JBox2D 2.0 XForm: a copy of a dyn4j body's position.
package org.jbox2d.common;

public class XForm {
	public Vec2 position = new Vec2();
}
