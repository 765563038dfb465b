package com.google.android.gles_jni;

/**
 * Stand-in for android-all's GLImpl, whose static initializer calls a native method.
 * EGL10's constants (EGL_NO_CONTEXT = new EGLContextImpl(0)) build one; javax.* is loaded outside
 * Robolectric's sandbox, so that happens uninstrumented. Nothing calls it.
 */
public class GLImpl {
}
