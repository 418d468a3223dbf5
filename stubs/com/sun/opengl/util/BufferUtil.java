// Stand-in for JOGL 1.1's BufferUtil, handing on to JOGL 2's Buffers.
package com.sun.opengl.util;

import java.nio.IntBuffer;

import com.jogamp.common.nio.Buffers;

public class BufferUtil {

	public static IntBuffer newIntBuffer(int elements) {
		return Buffers.newDirectIntBuffer(elements);
	}
}
