// Stand-in for the JBox2D 2.0 ShapeDef, made into a dyn4j fixture by Shape.
package org.jbox2d.collision;

public class ShapeDef {
	public float density, friction, restitution;
	public int groupIndex;
}
