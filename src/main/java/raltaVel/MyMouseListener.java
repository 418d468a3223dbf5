/*
 * Forwards mouse input to the viewer. Presses and releases record per-button state in it, drags
 * then act on that stored state, and the wheel zooms. The left button drives the player, the
 * middle orbits, and the right pans or, with Ctrl held, flies in.
 */
package raltaVel;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * A mouse listener.
 * 
 */
public class MyMouseListener extends MouseInputAdapter {
	private Viewer viewer;

	public MyMouseListener(Viewer v) {
		viewer = v;

		System.out.println("Mouse buttons:");
		System.out.println("Left      - grab the player");
		System.out.println("Middle    - orbit the view");
		System.out.println("Rollup    - zoomin the view");
		System.out.println("Rolldown  - zoomout the view");
		System.out.println("Right     - pan the view");
	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		// Each button mask is tested separately, so a press that reports several buttons sets each
		// of them.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
			viewer.setLeftPressed(true, e.getX(), e.getY());
		}
		if ((e.getModifiers() & InputEvent.BUTTON2_MASK) != 0) {
			viewer.setMiddlePressed(true, e.getX(), e.getY());
		}
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			viewer.setRightPressed(true, e.getX(), e.getY());
		}

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		// On release the modifiers name the button that went up, so only that button's state is
		// cleared.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
			viewer.setLeftPressed(false, e.getX(), e.getY());
		}
		if ((e.getModifiers() & InputEvent.BUTTON2_MASK) != 0) {
			viewer.setMiddlePressed(false, e.getX(), e.getY());
		}
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			viewer.setRightPressed(false, e.getX(), e.getY());
		}
	}


	/*
	 * 
	 * @see javax.swing.event.MouseInputAdapter#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent e) {
		// Drags are dispatched on the viewer's stored flags, not on the event. With two buttons
		// held, one drag can both move the player and orbit the view.
		if (viewer.getmLeftPressed()) {
			viewer.movePlayer(e.getX(), e.getY());
		}

		if (viewer.getmMiddlePressed()) {
			viewer.rotateView(e.getX(), e.getY());
		}
		
		if (viewer.getmRightPressed()) {
			if (e.isControlDown())
				viewer.flyInView(e.getX(), e.getY());
			else 
				viewer.panView(e.getX(), e.getY());
		}
	}

	/*
	 * 
	 * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
		// getWheelRotation is negative when the wheel is rolled away from the user and positive
		// toward them, one unit per click.
		viewer.rollZoomView(e.getWheelRotation());
	}

}
