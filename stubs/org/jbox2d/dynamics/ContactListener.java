// Stand-in for the JBox2D 2.0 ContactListener, called from dyn4j's contact listener.
package org.jbox2d.dynamics;

import org.jbox2d.dynamics.contacts.ContactPoint;

public interface ContactListener {
	void add(ContactPoint point);

	void persist(ContactPoint point);

	void remove(ContactPoint point);
}
