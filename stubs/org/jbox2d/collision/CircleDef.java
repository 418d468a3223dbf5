// Stand-in for the JBox2D 2.0 CircleDef, made into a dyn4j Circle.
package org.jbox2d.collision;

public class CircleDef extends ShapeDef {
	public float radius;
}
