// Stand-in for the JBox2D 2.0 Vec2 (the simulation itself is handed on to dyn4j).
package org.jbox2d.common;

public class Vec2 {
	public float x, y;

	public Vec2() {
	}

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// Negates in place and returns this.
	public Vec2 negateLocal() {
		x = -x;
		y = -y;
		return this;
	}

	public Vec2 clone() {
		return new Vec2(x, y);
	}
}
