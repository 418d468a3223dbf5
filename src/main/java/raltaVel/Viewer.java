/*
 * Implements a JOGL GLEventListener that keeps a camera state in cam and turns mouse drags, wheel
 * turns and preset or toggle calls into camera or render-flag changes, each followed by
 * drawable.display(). display only clears the buffers, builds the modelview transform from zoom,
 * rotX, rotZ and translation, and sets shading, culling and polygon mode; it draws no geometry
 * itself. init must run before any interaction method, since it stores the drawable they redraw
 * through. A left press and movePlayer instead send commands on MasterListener.out as a string
 * followed by two floats.
 */
package raltaVel;

import java.io.IOException;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

public class Viewer implements GLEventListener {

	
	/**
	 * Null until init stores it, so every method that calls display() on it needs init to have run
	 * first.
	 */
	GLAutoDrawable drawable;
	
	Player controledPlayer = null;

	// mouse interaction presets
	boolean move = false;

	// engine
	boolean flatShading = true;

	boolean cullFaces = true;

	boolean wireframe = false;

	boolean average = false;

	// camera

	class Location {
		float trsX = 0; // translation from world origin (x,y,z)
		float trsY = 0;
		float trsZ = 0;

		float rotX = 0; // rotation angles in degrees
		float rotZ = 0;

		float zoom = 0; // translation too, but on z only.

		Location() {
		}

		Location(float trsX, float trsY, float trsZ, float rotX, float rotZ,
				float zoom) {
			this.trsX = trsX;
			this.trsY = trsY;
			this.trsZ = trsZ;
			this.rotX = rotX;
			this.rotZ = rotZ;
			this.zoom = zoom;
		}

		/**
		 * Copies every field, so cam built from home can move without changing home.
		 */
		Location(Location location) {
			trsX = location.trsX;
			trsY = location.trsY;
			trsZ = location.trsZ;
			rotX = location.rotX;
			rotZ = location.rotZ;
			zoom = location.zoom;
		}

		void setTo(Location location) {
			trsX = location.trsX;
			trsY = location.trsY;
			trsZ = location.trsZ;
			rotX = location.rotX;
			rotZ = location.rotZ;
			zoom = location.zoom;
		}
	}

	/**
	 * Starting camera, also restored by init through setTo.
	 */
	Location home = new Location(0, 15, 20, -45, 0, -180f);
	Location cam = new Location(home); // actual location
	/**
	 * rotateView and rollZoomView read only the rotation and zoom fields of these bounds: rotX is
	 * clamped to [-180, 0], rotZ wraps within [0, 359] and zoom is clamped to [-600, -2].
	 */
	Location camMin = new Location(-200, -200, -200, -180, 0, -600);
	Location camMax = new Location(200, 200, 200, 0, 359f, -2);

	/**
	 * The preset views reuse the home zoom and a zero translation, so they differ from each other
	 * only in their angles.
	 */
	Location front = new Location(0, 0, 0, -90, 0, home.zoom);
	Location top = new Location(0, 0, 0, 0, 0, home.zoom);
	Location right = new Location(0, 0, 0, -90, 270, home.zoom);

	/**
	 * At zoom -180, a negative wheel turn gives -150 (closer) and a positive one gives -216
	 * (farther).
	 */
	private float zoomStep = 1.2f; // zoom times and divide by this factor

	// mouse
	private int mx, my; // the last mouse coordinates

	private boolean mLeftPressed, mMiddlePressed, mRightPressed;

	{
		mLeftPressed = false;
		mMiddlePressed = false;
		mRightPressed = false;
	}

	// view
	public int winWidth, winHeight;
	float winAspect;
	float fovy;
	float nearClip, farClip;
	float viewHeight, viewToWinRatio;

	{
		winWidth = 800;
		winHeight = 500;
		winAspect = (float) winWidth / winHeight;
		fovy = 60;
		nearClip = 1;
		farClip = 2000;

		// Height of the visible slice at distance |zoom|: at zoom -180 it is 2*180*tan(30°) ≈
		// 207.8, and divided by 500 pixels this is about 0.416 world units per pixel.
		viewHeight = (float) (2 * Math.abs(cam.zoom) * Math.tan(Math
				.toRadians(fovy / 2)));

		viewToWinRatio = viewHeight / winHeight;
	}

	Viewer() {

	}

	void refreshViewToWinRatio() {
		// Clamping the height to 1 keeps both divisions below finite when the window is minimised.
		if (winHeight <= 0)
			winHeight = 1;
		winAspect = (float) winWidth / winHeight;
		viewHeight = (float) (2 * Math.abs(cam.zoom) * Math.tan(Math
				.toRadians(fovy / 2)));

		viewToWinRatio = viewHeight / winHeight;
	}

	public void setLeftPressed(boolean mLeftPressed, int x, int y) {
		mx = x;
		my = y;
		this.mLeftPressed = mLeftPressed;
		
		// Fixed mapping from window pixels to world coordinates that ignores the camera: x=400,
		// y=100 gives px=58, py=0.
		float px = x * 0.395f - 100f;
		float py = -y * 0.4f + 40;
		
		controledPlayer = MasterListener.myWorldRenderer.myWorld.player1;
		try {
			// A press sends "add_joint" followed by px and py; a release sends "remove_joint" with
			// no coordinates.
			if (mLeftPressed) {
				MasterListener.out.writeObject("add_joint");
				MasterListener.out.writeFloat(px);
				MasterListener.out.writeFloat(py);
			} else {
				MasterListener.out.writeObject("remove_joint");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setMiddlePressed(boolean mMiddlePressed, int x, int y) {
		mx = x;
		my = y;
		this.mMiddlePressed = mMiddlePressed;
	}

	public void setRightPressed(boolean mRightPressed, int x, int y) {
		mx = x;
		my = y;
		this.mRightPressed = mRightPressed;
	}

	public boolean getmLeftPressed() {
		return mLeftPressed;
	}

	public boolean getmMiddlePressed() {
		return mMiddlePressed;
	}

	public boolean getmRightPressed() {
		return mRightPressed;
	}

	MyVector3f getVectorToMe() {
		MyVector3f vector = new MyVector3f();
		// Unit vector built by setFromPolor from the camera's azimuth and tilt; flyInView moves
		// along it.
		vector.setFromPolor(cam.rotZ, cam.rotX, 1);
		return vector;
	}

	MyVector3f getVectorLocalUp() {
		MyVector3f vector = new MyVector3f();
		// Built the same way, with the azimuth turned by 180 and the tilt set to -90 - rotX.
		vector.setFromPolor((cam.rotZ + 180), -90 - cam.rotX, 1);
		return vector;
	}

	MyVector3f getVectorLocalRight() {
		MyVector3f vector = new MyVector3f();
		// Normalising keeps the result at unit length, so pan distance depends only on the pixel
		// delta.
		vector.cross(getVectorLocalUp(), getVectorToMe());
		vector.normalize();
		return vector;
	}

	public void panView(int x, int y) {
		int dx = mx - x;
		int dy = my - y;

		// At the home zoom a 10-pixel drag moves the camera about 4.16 units.
		float localTrsX = dx * viewToWinRatio;
		float localTrsY = dy * viewToWinRatio; // screen pixels to view units

		MyVector3f displaceX = getVectorLocalRight();
		displaceX.scale(localTrsX);
		displaceX.scale(-1); // the view follows the drag direction
		MyVector3f displaceY = getVectorLocalUp();
		displaceY.scale(localTrsY);
		MyVector3f displaceXY = new MyVector3f();
		displaceXY.add(displaceX, displaceY);

		cam.trsX += displaceXY.x;
		cam.trsY += displaceXY.y;
		cam.trsZ += displaceXY.z;

		// Storing the position makes each later drag event move by its own increment instead of
		// the total since the press.
		mx = x;
		my = y;
		drawable.display();
	}

	public void flyInView(int x, int y) {
		// Only vertical mouse motion is used; the horizontal position is not stored.
		int dy = my - y;
		float localTrsZ = dy * viewToWinRatio;
		MyVector3f displaceZ = getVectorToMe();
		displaceZ.scale(-localTrsZ);
		cam.trsX += displaceZ.x;
		cam.trsY += displaceZ.y;
		cam.trsZ += displaceZ.z;

		my = y;
		drawable.display();
	}

	public void rotateView(int x, int y) {
		int dx = mx - x;
		int dy = my - y;

		// One degree of turn per pixel of drag.
		cam.rotX -= dy;
		if (cam.rotX > camMax.rotX)
			cam.rotX = camMax.rotX;
		if (cam.rotX < camMin.rotX)
			cam.rotX = camMin.rotX;

		cam.rotZ -= dx;
		// rotZ wraps around instead of being clamped
		if (cam.rotZ > camMax.rotZ)
			cam.rotZ = camMin.rotZ;
		// A 5-pixel drag to the left from rotZ 2 gives -3, which wraps to 359.
		if (cam.rotZ < camMin.rotZ)
			cam.rotZ = camMax.rotZ;

		mx = x;
		my = y;
		drawable.display();

	}

	public void rollZoomView(int wheelRotation) {
		// A wheelRotation of zero leaves the target equal to the current zoom, so the loop makes
		// no change.
		float destZoom = cam.zoom;
		if (wheelRotation < 0)
			destZoom /= zoomStep;
		if (wheelRotation > 0)
			destZoom *= zoomStep;

		if (destZoom > camMax.zoom)
			destZoom = camMax.zoom;
		if (destZoom < camMin.zoom)
			destZoom = camMin.zoom;

		// The zoom change is split into six equal frames; from -180 to -216 each frame adds -6,
		// and the ratio is recomputed each time so panning speed follows the zoom.
		float steps = 6f;
		float dz = (destZoom - cam.zoom) / steps;

		for (int i = 0; i < steps; i++) {
			cam.zoom += dz;
			refreshViewToWinRatio();
			drawable.display();
		}
	}
	
	public void movePlayer(int x, int y) {
		float px = x * 0.395f - 100f;
		float py = -y * 0.4f + 40;
		// No "move_joint" is written while outList already holds that string, so at most one is
		// queued until that entry is removed.
		if (!MasterListener.outList.contains("move_joint")) {
			try {
				MasterListener.out.writeObject("move_joint");
				MasterListener.out.writeFloat(px);
				MasterListener.out.writeFloat(py);
				MasterListener.outList.add("move_joint");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void homeView() {
		gotoView(home);
	}

	public void frontView() {
		gotoView(front);
	}

	public void topView() {
		gotoView(top);
	}

	public void rightView() {
		gotoView(right);
	}

	/**
	 * Moves every field linearly toward dest over 150 redraws, then assigns dest's exact values so
	 * float drift cannot remain.
	 */
	private void gotoView(Location dest) {

		float steps = 150f;
		// For dest.rotZ 0 and cam.rotZ 300, stepsRatio is 60/60 = 1, so all 150 frames raise rotZ
		// by 0.4 up to 360 while the other fields reach dest, and no second-stage frames are left.
		if (cam.rotZ > dest.rotZ + 180) { // do the shortest way, through 360 -> 0

			float stepsRatio = (360f - cam.rotZ)
					/ (360f - cam.rotZ + dest.rotZ);
			float stepsFirstStage = steps * stepsRatio;
			float stepsSecondStage = steps * (1f - stepsRatio);

			System.err.println("stepsRatio = " + stepsRatio + "     fistStage = "
							+ stepsFirstStage + "     secondStage = "
							+ stepsSecondStage);

			float trsXd = (cam.trsX - dest.trsX) / stepsFirstStage;
			float trsYd = (cam.trsY - dest.trsY) / stepsFirstStage;
			float trsZd = (cam.trsZ - dest.trsZ) / stepsFirstStage;
			float zoomd = (cam.zoom - dest.zoom) / stepsFirstStage;
			float rotXd = (cam.rotX - dest.rotX) / stepsFirstStage;
			// Heads toward 360 rather than toward dest.rotZ, so the turn crosses the wrap point.
			float rotZd = (cam.rotZ - 360) / stepsFirstStage;

			for (int i = 0; i < stepsFirstStage; i++) {
				cam.trsX -= trsXd * stepsRatio;
				cam.trsY -= trsYd * stepsRatio;
				cam.trsZ -= trsZd * stepsRatio;
				cam.zoom -= zoomd * stepsRatio;
				cam.rotX -= rotXd * stepsRatio;
				cam.rotZ -= rotZd;
				drawable.display();
			}

			// 360 is outside the wrap range; 0 is the same heading within it.
			cam.rotZ = 0;

			steps = stepsSecondStage;
		}

		float trsXd = (cam.trsX - dest.trsX) / steps;
		float trsYd = (cam.trsY - dest.trsY) / steps;
		float trsZd = (cam.trsZ - dest.trsZ) / steps;
		float zoomd = (cam.zoom - dest.zoom) / steps;
		float rotXd = (cam.rotX - dest.rotX) / steps;
		float rotZd = (cam.rotZ - dest.rotZ) / steps;
		for (int i = 0; i < steps; i++) {
			cam.trsX -= trsXd;
			cam.trsY -= trsYd;
			cam.trsZ -= trsZd;
			cam.zoom -= zoomd;
			cam.rotX -= rotXd;
			cam.rotZ -= rotZd;
			drawable.display();
		}

		cam.trsX = dest.trsX;
		cam.trsY = dest.trsY;
		cam.trsZ = dest.trsZ;
		cam.zoom = dest.zoom;
		cam.rotX = dest.rotX;
		cam.rotZ = dest.rotZ;
		// The animation loops changed zoom without refreshing, so the pixel-to-world ratio is
		// updated once here.
		refreshViewToWinRatio();
	}

	public void toggleWireframe() {
		wireframe = !wireframe;
		System.err.println("wireframe = " + wireframe);
		drawable.display();
	}

	public void toggleShading() {
		flatShading = !flatShading;
		System.err.println("flatSading = " + flatShading);
		drawable.display();
	}

	public void toggleCullFaces() {
		cullFaces = !cullFaces;
		System.err.println("cullFaces = " + cullFaces);
		drawable.display();
	}

	public void toggleAverage() {
	}

	public void init(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		System.err.println("INIT GL IS: " + gl.getClass().getName());
		this.drawable = drawable;
		// Ties buffer swaps to the display refresh.
		gl.setSwapInterval(1);
		gl.glEnable(GL.GL_CULL_FACE);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glDepthFunc(GL.GL_LEQUAL);
		gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);

		// enable alpha blending for transparency
		gl.glEnable(GL.GL_BLEND);
		// Blends each fragment as source * alpha + destination * (1 - alpha).
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);

		gl.glClearColor(Colors.steel[0], Colors.steel[1], Colors.steel[2], 1f);
		cam.setTo(home);
	}

	/**
	 * Because OpenGL applies the last call to vertices first, the scene is shifted by the camera
	 * translation, spun about Z, tilted about X, and then pushed along Z by the zoom.
	 */
	public void display(GLAutoDrawable drawable) {

		GL gl = drawable.getGL();

		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();

		gl.glTranslatef(0, 0, cam.zoom);
		gl.glRotatef(cam.rotX, 1f, 0f, 0f);
		gl.glRotatef(cam.rotZ, 0f, 0f, 1f);
		gl.glTranslatef(cam.trsX, cam.trsY, cam.trsZ);

		if (flatShading)
			gl.glShadeModel(GL.GL_FLAT);
		else
			gl.glShadeModel(GL.GL_SMOOTH);

		if (cullFaces)
			gl.glEnable(GL.GL_CULL_FACE);
		else
			gl.glDisable(GL.GL_CULL_FACE);

		if (wireframe)
			gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_LINE);
		else
			gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
	}

	/**
	 * Recomputes the pixel-to-world ratio for the new height, sets a perspective with fovy 60 and
	 * clip planes 1 to 2000, and returns to an identity modelview.
	 */
	public void reshape(GLAutoDrawable drawable, int x, int y, int width,
			int height) {
		GL gl = drawable.getGL();
		GLU glu = new GLU();

		winHeight = height;
		winWidth = width;
		refreshViewToWinRatio();

		gl.glViewport(0, 0, winWidth, winHeight);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		glu.gluPerspective(fovy, winAspect, nearClip, farClip);
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged,
			boolean deviceChanged) {
	}
}
