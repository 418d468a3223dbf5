// Stand-in for the JBox2D 2.0 BoundaryListener, called from dyn4j's bounds listener.
package org.jbox2d.dynamics;

public interface BoundaryListener {
	void violation(Body body);
}
