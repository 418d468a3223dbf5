// Stand-in for the JBox2D 2.0 Shape, handing on to a dyn4j fixture.
package org.jbox2d.collision;

import org.dyn4j.collision.Filter;
import org.dyn4j.dynamics.BodyFixture;
import org.dyn4j.geometry.Circle;
import org.dyn4j.geometry.Rectangle;
import org.jbox2d.dynamics.Body;

public class Shape implements Filter {
	public final BodyFixture fixture;
	private final Body body;
	private final int group;

	public Shape(Body body, ShapeDef def) {
		this.body = body;
		group = def.groupIndex;
		fixture = new BodyFixture(def instanceof CircleDef ? new Circle(((CircleDef) def).radius)
				: new Rectangle(2 * ((PolygonDef) def).hx, 2 * ((PolygonDef) def).hy));
		fixture.setDensity(def.density);
		fixture.setFriction(def.friction);
		fixture.setRestitution(def.restitution);
		fixture.setFilter(this);
		fixture.setUserData(this);
	}

	public Body getBody() {
		return body;
	}

	// JBox2D's group rule: the same negative group never collides, anything else does.
	// dyn4j asks this both in the broadphase and in continuous collision.
	public boolean isAllowed(Filter other) {
		return group != ((Shape) other).group || group >= 0;
	}
}
