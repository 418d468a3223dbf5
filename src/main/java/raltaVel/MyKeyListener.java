/*
 * Turns key presses into camera presets on the given viewer. T or keypad 7 gives the top view, H
 * or keypad 0 home, R or keypad 3 right and F or keypad 1 front. Other keys, typed events and
 * releases are ignored.
 */
package raltaVel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A keyboard listener.
 * 
 */
public class MyKeyListener implements KeyListener {

	private Viewer viewer;

	public MyKeyListener(final Viewer v) {
		viewer = v;

		System.out.println("Keys:");
		System.out.println("h - home the view");
	}

	/*
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Key codes are used, so the letter keys work with or without Shift.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_T:
		case KeyEvent.VK_NUMPAD7: 
			viewer.topView();
			break;
		case KeyEvent.VK_H:
		case KeyEvent.VK_NUMPAD0:
			viewer.homeView();
			break;
		case KeyEvent.VK_R:
		case KeyEvent.VK_NUMPAD3:
			viewer.rightView();
			break;
		case KeyEvent.VK_F:
		case KeyEvent.VK_NUMPAD1: 
			viewer.frontView();
			break;
		default:
			break;
		}

	}

	/*
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/*
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}
}
