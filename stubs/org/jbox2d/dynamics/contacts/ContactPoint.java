// Stand-in for the JBox2D 2.0 ContactPoint: the two shapes of a dyn4j contact.
package org.jbox2d.dynamics.contacts;

import org.jbox2d.collision.Shape;

public class ContactPoint {
	public Shape shape1, shape2;
}
