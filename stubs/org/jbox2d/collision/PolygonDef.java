// Stand-in for the JBox2D 2.0 PolygonDef (boxes only), made into a dyn4j Rectangle.
package org.jbox2d.collision;

public class PolygonDef extends ShapeDef {
	float hx, hy;

	// Takes half extents.
	public void setAsBox(float hx, float hy) {
		this.hx = hx;
		this.hy = hy;
	}
}
