/*
 * Reads a GLES 3.0 program's link status into status[0]; a nonzero value means it linked.
 */
package gl;

import android.opengl.GLES30;

public final class ShaderUtil {
    public static void getLinkStatus(int program, int[] status) {
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0);
    }
}
