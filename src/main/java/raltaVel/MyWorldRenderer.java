/*
 * Draws one frame of the scene held in its own MyWorld instance: each object, then the ground,
 * then a win or loss banner chosen from MasterListener.winner. Only display does any work; the
 * other listener callbacks are empty.
 */
package raltaVel;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

import org.jbox2d.common.Vec2;

class MyWorldRenderer implements GLEventListener {

	MyWorld myWorld = new MyWorld();
	Vec2 position;
	float angle;
	
	public void display(GLAutoDrawable drawable) {
		myWorld.ball.display(drawable);
		myWorld.player1.display(drawable);
		myWorld.player2.display(drawable);
		myWorld.leftWall.display(drawable);
		myWorld.rightWall.display(drawable);
		myWorld.topWall.display(drawable);
		myWorld.bottomWall.display(drawable);
		myWorld.forceField.display(drawable);
		myWorld.displayGround(drawable);
		
		if (MasterListener.winner == MasterListener.Winner.You) {
			// The banner is stroke text at scale 0.2, centered on x 0.
			myWorld.displayStrokeText(drawable, "You won!", 0.2f, 1f, 0, 0, 35);
		} else if (MasterListener.winner == MasterListener.Winner.Enemy) {
			myWorld.displayStrokeText(drawable, "You lost..", 0.2f, 1f, 0, 0, 35);
		}
	}
	public void init(GLAutoDrawable gLDrawable) {}
	public void reshape(GLAutoDrawable gLDrawable, int x, int y, int width,	int height) {}
	public void displayChanged(GLAutoDrawable gLDrawable, boolean modeChanged, boolean deviceChanged) {}
}
