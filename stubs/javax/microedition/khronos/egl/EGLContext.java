package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for android-all's EGLContext (stubs/ comes before android-all on the class path).
 * Robolectric never loads javax.* classes in its sandbox, so the real one comes from the plain class path,
 * uninstrumented, and its static EGLImpl dies on a native method; no shadow can reach it.
 * getEGL() hands out an EGL10 that finds one config and answers false/0/null to everything else.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
        new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "eglChooseConfig": ((int[]) args[4])[0] = 1; return true; // AndroidGraphics.checkGL20
                case "eglInitialize": return true;
                default:
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
            }
        });

    public static EGL getEGL() { return EGL_INSTANCE; }

    public abstract GL getGL();
}
