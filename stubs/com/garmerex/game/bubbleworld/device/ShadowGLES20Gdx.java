package com.garmerex.game.bubbleworld.device;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the GPU. Robolectric's ShadowGLES20 hands out shader/program/texture/framebuffer ids and answers compile/link status,
 * but only for the int[] overloads; libGDX's AndroidGL20 asks through IntBuffer. Everything else in GLES20
 * stays a Robolectric no-op (native methods return 0/false/null).
 */
@Implements(GLES20.class)
public class ShadowGLES20Gdx extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    /** Graphics.supportsExtension() (Texture's anisotropic filter check) reads GL_EXTENSIONS: no null. */
    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 stub" : "";
    }
}
