/*
 * Overlay whose message shows frames per second, MasterListener.packets per second and both
 * players' names and scores, rebuilt roughly once a second.
 */
package raltaVel;

import javax.media.opengl.GLAutoDrawable;

public class OverlayFPS extends Overlay {
	int frames = 0;
	int fps = 0;
	int pps = 0;
	long start = System.currentTimeMillis();
	long elapsedTimeMillis = System.currentTimeMillis()-start;
	
	OverlayFPS() {
		message = "Counting fps...";
	}
	
	void displayIfVisible(GLAutoDrawable drawable, int p1score, int p2score) {
		if (super.isVisible()) {
			frames++;
			elapsedTimeMillis = System.currentTimeMillis()-start;

			// Frames are counted only while visible. After more than a second, the count becomes
			// fps (61 frames in 1004 ms shows 61 fps), and the frame and packet counters restart;
			// otherwise the previous message is redrawn.
			if (elapsedTimeMillis > 1000) {
				fps = frames;
				pps = MasterListener.packets;
				message = fps+" fps"+"   |   "+
						  pps+" pps"+ "   |   "+ 
						  MasterListener.myWorldRenderer.myWorld.player1.name+" (you) : "+ p1score+
						  "   |   "+ MasterListener.myWorldRenderer.myWorld.player2.name+" (enemy) : "+ p2score;
				frames = 0;
				MasterListener.packets = 0;
				start = System.currentTimeMillis();
			}
			
			displayOverlay(drawable);
		}
	}
}
