package raltaVel;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/**
 * Lights listener.
 * 
 * 
 */
class Lights implements GLEventListener {

	static float ambientLight[] = { 0.3f, 0.3f, 0.3f, 1.0f }; 
	/**
	 * Diffuse above 1 brightens lit faces. Final colors clamp to 1.
	 */
	static float diffuseLight[] = { 3.0f, 3.0f, 3.0f, 1.0f}; 
	static float specular[]     = { 1.0f, 1.0f, 1.0f, 1.0f};
	/**
	 * A w of 0 makes this a directional light. The position is transformed by the modelview matrix
	 * current at the call.
	 */
	static float lightPos[]     = { 50.0f, -50.0f, 50.0f, 0.0f };
	static float specref[]      = { 1.0f, 1.0f, 1.0f, 1.0f };
	

	public void init(GLAutoDrawable drawable) {
		
		GL gl = drawable.getGL();

	    // Compute specular highlights from an infinite viewpoint
		gl.glLightModelf(GL.GL_LIGHT_MODEL_LOCAL_VIEWER, 0.0f);
		
	    // Enable lighting
		gl.glEnable(GL.GL_LIGHTING);  

	    // Smooth shading
		gl.glShadeModel(GL.GL_SMOOTH);
	    
	    // Set light intensities and position
	    gl.glLightfv(GL.GL_LIGHT0, GL.GL_AMBIENT, ambientLight, 0);
	    gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, diffuseLight, 0);
	    gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, specular, 0);
	    gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, lightPos, 0);
	    
	    // Enable this light in particular
	    gl.glEnable(GL.GL_LIGHT0);  

	    // Enable colour tracking
	    gl.glEnable(GL.GL_COLOR_MATERIAL);
	    
	    // Set material properties to follow glColor values
	    gl.glColorMaterial(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE);

	    // All materials hereafter have full specular reflectivity with a low shininess
	    gl.glMaterialfv(GL.GL_FRONT, GL.GL_SPECULAR, specref, 0);
	    // A low exponent gives a broad, soft highlight.
	    gl.glMaterialf(GL.GL_FRONT, GL.GL_SHININESS, 5.0f);

	}
			
	
	
	/*
	 * 
	 * @see javax.media.opengl.GLEventListener#display(javax.media.opengl.GLAutoDrawable)
	 */
	public void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
			
		// Re-sent every frame after the viewer has set the camera, so the light stays fixed in
		// world space instead of following the view.
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, lightPos, 0); 
	}

	
	
	
	
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
			
	}

	
	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
		
	}

	

}
