// Stand-in for ucrop (not served here): the GPU's largest texture side, asked of OpenGL ES through a
// throw-away EGL context; 0 when it cannot be known.
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

public final class TextureSizeUtils {
    private TextureSizeUtils() {
    }

    public static int getMaxTextureSize() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == null || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                return 0;
            }
            try {
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                int[] spec = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
                if (!EGL14.eglChooseConfig(display, spec, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                    return 0;
                }
                EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
                int[] max = new int[1];
                if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                }
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
                return max[0];
            } finally {
                EGL14.eglTerminate(display);
            }
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            return 0;
        }
    }
}
