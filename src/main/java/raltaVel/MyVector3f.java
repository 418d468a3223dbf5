/*
 * A Vector3f that can copy itself out to a new array and be set from angles given in degrees.
 */
package raltaVel;

import javax.vecmath.Vector3f;

class MyVector3f extends Vector3f {

	private static final long serialVersionUID = 1L;

	
	public float[] get() {
		float result[] = new float[3];
		get(result);
		return result;
	}
	

	/**
	 * Example: rotZ 0, rotX 90 and length 1 give sin_z -1, cos_z 0 and sin_x -1, so the vector
	 * becomes (0, 1, 0).
	 */
	public void setFromPolor(float rotZ, float rotX, float length) {
		float zrotOffset = 90f;
		float sin_z = (float)Math.sin(Math.toRadians(-rotZ - zrotOffset));
		float cos_z = (float)Math.cos(Math.toRadians(-rotZ - zrotOffset));
		float sin_x = (float)Math.sin(Math.toRadians(-rotX));
		float cos_x = (float)Math.cos(Math.toRadians(-rotX));
		x = length * sin_x * cos_z; 
		y = length * sin_x * sin_z; 
		z = length * cos_x; 
	}
}
