// Stand-in for JOGL 1.1's FPSAnimator: JOGL 2's animator drives the canvas.
package com.sun.opengl.util;

import javax.media.opengl.GLCanvas;

public class FPSAnimator extends com.jogamp.opengl.util.FPSAnimator {

	public FPSAnimator(GLCanvas canvas, int fps) {
		super(canvas, fps);
	}
}
