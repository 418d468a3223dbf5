/*
 * Holds one jBox2D world with zero gravity and the scene inside it: four walls, two players, a
 * ball and a force field. The constructor creates these objects, but none gets a physics body
 * until its simulate method is called. Each tick, step advances the physics and then rebuilds any
 * objects queued for reset. update then copies body poses back into the simulated objects for
 * drawing. For text, call beginText before any displayText calls and endText after them, since
 * endText pops exactly what beginText pushed.
 */
package raltaVel;

import com.sun.opengl.util.BufferUtil;
import com.sun.opengl.util.GLUT;

import java.nio.IntBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.glu.GLU;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class MyWorld {
	/**
	 * With zero gravity, bodies move only through contacts, set velocities and joints.
	 */
	Vec2 gravity = new Vec2(0.0f, 0.0f);
	float moveModyfire = 4.5f;
	/**
	 * Each world step covers 1/60 s, and iterations is the number of constraint solver passes per
	 * step.
	 */
	float timeStep = 1.0f / 60.0f;
	int iterations = 16;
	float textPos = 0.0f;	// current Up-->Bottom text position
	
	AABB worldAABB = new AABB();
	World world;
	boolean doSleep = true; // do not simulate resting bodies
	
	CopyOnWriteArrayList<MyWorldObject> simulated = new CopyOnWriteArrayList<MyWorldObject>();
	CopyOnWriteArrayList<MyWorldObject> resetList = new CopyOnWriteArrayList<MyWorldObject>();

	Wall leftWall, rightWall, topWall, bottomWall;
	Player player1, player2;
	Ball ball;
	
	ForceField forceField;
	int forceFieldGroup = -1;
	
	public MyWorld() {
		// The world bounds span -250 to 250 on both axes, which encloses every object placed
		// below; the outermost wall edge is at ±115.
		worldAABB.lowerBound.set(-250.0f, -250.0f);
		worldAABB.upperBound.set(250.0f, 250.0f);
		world = new World(worldAABB, gravity, doSleep);
		world.setListener(new MyBoundaryListener());
		world.setListener(new MyContactListener());
		
		// Side walls at x ±80 with width 10 cover 75..85 on each side; top and bottom at y ±110
		// with height 10 cover 105..115; their width of 170 spans x -85..85.
		leftWall	= new Wall(-80.0f, 0.0f, 0.0f, 10.0f, 210.0f, 6.0f, this);	
		rightWall   = new Wall(80.0f, 0.0f, 0.0f, 10.0f, 210.0f, 6.0f, this);
		topWall		= new Wall(0.0f, 110.0f, 0.0f, 170.0f, 10.0f, 6.0f, this);
		bottomWall  = new Wall(0.0f, -110.0f, 0.0f, 170.0f, 10.0f, 6.0f, this);
		
		// The players face each other across the center at y -80 and y 80.
		player1		= new Player(0.0f, -80.0f, 0.0f, 24.0f, 8.0f, 5.0f, this);
		player2		= new Player(0.0f, 80.0f, 0.0f, 24.0f, 8.0f, 5.0f, this);
		ball		= new Ball(0.0f, 0.0f, 2.0f, 5.0f, this);
		
		forceField  = new ForceField(0.0f, 0.0f, 0.0f, 150.0f, 8.0f, 6.0f, this);
	}
	
	// Sets up a 2D orthographic projection for drawing text
	void beginText(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		GLU glu = new GLU();
		// Push state
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
				
		gl.glViewport(0, 0, drawable.getWidth(),drawable.getHeight());
		gl.glPushAttrib(GL.GL_ENABLE_BIT);
		
		gl.glDisable(GL.GL_LIGHTING);
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glDisable(GL.GL_DEPTH_TEST);

		IntBuffer viewPort = BufferUtil.newIntBuffer(4);
		gl.glGetIntegerv(GL.GL_VIEWPORT, viewPort);
		// Bottom and top are passed swapped, so the origin is the top-left corner and y grows
		// downward in pixels.
		glu.gluOrtho2D(0, viewPort.get(2), viewPort.get(3), 0);
		
		// The first line starts 20 pixels below the top edge.
		textPos = 20.0f;
	}
	
	// Restores the state pushed in beginText
	void endText(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		// The projection matrix is still current from beginText, so this pop restores it before
		// switching to pop the modelview.
		gl.glPopAttrib();
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPopMatrix();
	}
	
	// Draws horizontally centered stroke text
	void displayStrokeText(GLAutoDrawable drawable, String str, float size, float width, float translX, float translY, float translZ) {
		GL gl = drawable.getGL();
		GLUT glut = new GLUT();
		float strWidth = 0;
		
		gl.glPushMatrix();
		// Scaling comes before the translate below, so translX, translY and translZ are in stroke
		// units and shrink by size as well.
		gl.glScalef(size, size, size);
		gl.glRotatef(90, 1.0f, 0.0f, 0.0f);
		
		gl.glLineWidth(width);
		
		// Summing per-character stroke widths gives the string width; shifting left by half of it
		// centers the text on translX, e.g. widths totalling 400 shift by -200.
		for (int i=0; i<str.length(); i++)
			strWidth += glut.glutStrokeWidth(GLUT.STROKE_ROMAN, str.charAt(i));
		
		gl.glTranslatef(translX-(strWidth/2.0f), translY, translZ);
		gl.glColor3fv(Colors.white, 0);
		gl.glPushAttrib(GL.GL_ENABLE_BIT);
		gl.glDisable(GL.GL_LIGHTING);
		
		for (int i =0; i<str.length(); i++)	
		 	glut.glutStrokeCharacter(GLUT.STROKE_ROMAN, str.charAt(i));
		
		gl.glPopAttrib();
		gl.glPopMatrix();
	}
	
	// draw text from Up-->Bottom
	void displayText(GLAutoDrawable drawable, String str) {
		GL gl = drawable.getGL();
		GLUT glut = new GLUT();
		gl.glColor3f(255, 255, 255); // color must be declared before raster position
		gl.glRasterPos2f(10.0f, textPos);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12, str);
		// Move down 20 pixels so the next call draws on the following line.
		textPos+=20;
	}
	
	void displayScoreBoard(GLAutoDrawable drawable) {
		displayText(drawable, "You: "+player1.score+" Enemy: "+player2.score);
	}
	
	void displayGround(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		GLUT glut = new GLUT();
		
		gl.glPushMatrix();
			gl.glPushAttrib(GL.GL_ENABLE_BIT);
			gl.glDisable(GL.GL_LIGHTING);
			// 170 by 230 matches the outer extent of the wall frame (x -85..85, y -115..115); the
			// z offset of -3 puts the slab behind the objects.
			gl.glScalef(170.0f, 230.0f, 1.0f);
			gl.glTranslatef(0.0f, 0.0f, -3.0f);
			gl.glColor3fv(Colors.blueLight, 0);
			glut.glutSolidCube(1);
			gl.glPopAttrib();
		gl.glPopMatrix();
	}
	
	void step() {
		world.step(timeStep, iterations);
		// objects queued for reset are recreated after the world step
		for (MyWorldObject o : resetList) {
			// Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop is
			// allowed and each queued object is handled once. destroy moves the object back to its
			// start position, and simulate builds a fresh body there.
			resetList.remove(o);
			o.destroy();
			o.simulate();
		}
	}
	
	void update() {
		// update positions from world
		for (MyWorldObject o : simulated) {
			// Runs after step so that drawing sees the pose from the latest step.
			o.update();
		}
	}
	
	/**
	 * Nothing moves here; each object only queues itself, and its body is rebuilt in the next step
	 * call.
	 */
	void reset() {
		ball.reset();
		player1.reset();
		player2.reset();
	}
}
