/*
 * Helpers for OpenGL ES 2.0 shader setup that report problems through the log instead of
 * exceptions. loadShader creates, compiles and checks one shader, and checkGlError logs any
 * pending GL error in hex under the given operation label.
 */
package gl;

import android.opengl.GLES20;
import android.util.Log;

public final class GlUtil {
    /**
     * Compiles one shader; returns 0 and logs the compiler's message when compiling fails.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // Like every GL call here, this needs a current GL context on the calling thread.
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e("GlUtil", "Could not compile shader " + type + ":");
            Log.e("GlUtil", " " + GLES20.glGetShaderInfoLog(shader));
            // Deleting frees the failed shader object, and 0 is never a valid shader name, so
            // callers can test the result against it.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static void checkGlError(String op) {
        // glGetError returns and clears one error flag per call, so only one of several pending
        // errors is logged.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GlUtil", op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
