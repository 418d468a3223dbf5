/*
 * Receives jbox2d notices of bodies leaving the world bounds and does nothing with them.
 */
package raltaVel;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BoundaryListener;

/**
 * A world boundary listener.
 * 
 */
class MyBoundaryListener implements BoundaryListener {
	
	public MyBoundaryListener() {
	}

	public void violation(Body body) {

	}

	
}
