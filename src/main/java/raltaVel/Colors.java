/*
 * Shared RGB colour triples for OpenGL calls. Each channel is written as a 0-255 value divided by
 * 255, so it falls in the 0..1 range glColor expects. Callers pass a whole triple to glColor3fv,
 * or pick single channels to add an alpha.
 */
package raltaVel;

/**
 * Colors to use.
 * 
 *
 */
class Colors {
	static final float[] steel = {70.0f/255.0f, 84.0f/255.0f, 100.0f/255.0f};
	
	static final float[] steelLight = {106.0f/255.0f, 140.0f/255.0f, 161.0f/255.0f};
	static final float[] steelVeryLight = {231.0f/255.0f, 242.0f/255.0f, 247.0f/255.0f};

	static final float[] blueLight = {123.0f/255.0f, 167.0f/255.0f, 186.0f/255.0f};

	/**
	 * For example, the green channel 90f/255f is about 0.353.
	 */
	static final float[] orange = {255f/255f, 90f/255f, 0f/255f};
	static final float[] lightOrange = {255f/255f, 111f/255f, 45f/255f};

	static final float[] puceLight = {200.0f/255.0f, 145.0f/255.0f, 160.0f/255.0f};
	static final float[] puceDark = {125/255.0f, 86/255.0f, 100/255.0f};
	
	static final float[] white = {255f/255f, 255f/255f, 255f/255f};
	static final float[] red =   {255f/255f,   0f/255f,   0f/255f};
	static final float[] green = {0f/255f, 255f/255f,   0f/255f};
	static final float[] blue =  {0f/255f,   0f/255f, 255f/255f};
	static final float[] cyan =  {  0f/255f,  255f/255f,    255f/255f};
	static final float[] magenta={255f/255f,  0f/255f,    255f/255f};
	static final float[] yellow ={255f/255f,  255f/255f,    0f/255f};
	
}
