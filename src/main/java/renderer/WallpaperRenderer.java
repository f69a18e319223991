/*
 * Renders one randomly picked wallpaper image as an OpenGL ES texture that fills the view with a
 * centre crop. Once a stored interval has passed, it swaps in another random image. GLSurfaceView
 * calls onSurfaceCreated to build the shader program and flag a reload, then onSurfaceChanged to
 * record the view size, then onDrawFrame for each frame on the GL thread. onDrawFrame decides
 * whether to reload, uploads the image, sizes the quad to the image's aspect ratio and builds a
 * projection that crops it to the view. The fields carry the texture, the image size, the timing
 * and the refresh flag between these calls.
 */
package renderer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.model.creative.launcher.R;

import gl.GlUtil;
import gl.ShaderUtil;
import prefs.PreferenceHelper;
import utils.DateUtils;
import wallpaper.IntentHelper;
import wallpaper.WallpaperUtils;

public final class WallpaperRenderer implements GLSurfaceView.Renderer {
   public FloatBuffer texCoordBuffer;
   public Context context;
   public int positionLocation;
   public int texCoordLocation;
   public int mvpLocation;
   public int alphaLocation;
   public int programId;
   public boolean pending;
   public int[] textureIds;
   public int imageWidth;
   public int imageHeight;
   public boolean textureReady;
   public final float[] viewMatrix;
   public final float[] mvpMatrix;
   public final float[] projectionMatrix;
   /**
    * Starts true so the first frame loads an image. It is also set by onSurfaceCreated and by the
    * interval check.
    */
   public boolean needsRefresh = true;
   /**
    * Time of the last reload attempt in milliseconds; -1 until the first one.
    */
   public long lastChangeTime = -1L;
   public FloatBuffer vertexBuffer;
   public int viewWidth;
   public int viewHeight;
   public final int[] shaderIds;
   /**
    * Quad corners as (x, y, z) in strip order: top-left, bottom-left, top-right, bottom-right.
    * onDrawFrame overwrites the x values with the image aspect before each draw.
    */
   public final float[] vertices;

   public WallpaperRenderer(Context context) {
      this.shaderIds = new int[2];
      this.projectionMatrix = new float[16];
      this.viewMatrix = new float[16];
      this.mvpMatrix = new float[16];
      this.vertices = new float[]{-1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, -1.0F, 0.0F};
      this.context = context;
      // t = 0 is paired with the top vertices. The bitmap is uploaded with its first row at t = 0,
      // so it shows upright.
      float[] texCoords = new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F};
      // Four (s, t) pairs of 4-byte floats make 32 bytes. GL reads vertex data from native memory,
      // so both buffers are direct and in native byte order.
      ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(32);
      texCoordBytes.order(ByteOrder.nativeOrder());
      this.texCoordBuffer = texCoordBytes.asFloatBuffer();
      this.texCoordBuffer.put(texCoords);
      this.texCoordBuffer.position(0);
      ByteBuffer vertexBytes = ByteBuffer.allocateDirect(this.vertices.length * 4);
      vertexBytes.order(ByteOrder.nativeOrder());
      this.vertexBuffer = vertexBytes.asFloatBuffer();
      this.vertexBuffer.put(this.vertices);
      this.vertexBuffer.position(0);
   }

   @Override
   public final void onDrawFrame(GL10 gl) {
      GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      // The screen is cleared to transparent black.
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      GLES20.glUseProgram(this.programId);
      GLES20.glEnable(GLES20.GL_BLEND);
      // This blends premultiplied-alpha colours.
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glEnableVertexAttribArray(this.positionLocation);
      GLES20.glEnableVertexAttribArray(this.texCoordLocation);
      // While no refresh is pending, the interval is read from preferences on every frame, so a
      // changed setting takes effect without restarting the renderer.
      if(!this.needsRefresh) {
         PreferenceHelper helper = PreferenceHelper.getInstance(this.context);
         // The preferences come through the helper's cache; the file is opened and cached on first
         // use.
         HashMap cache = helper.preferencesCache;
         SharedPreferences preferences = (SharedPreferences) cache.get("wallpaper_wall_prefs");
         if(preferences == null) {
            preferences = helper.context.getSharedPreferences("wallpaper_wall_prefs", Context.MODE_PRIVATE);
            cache.put("wallpaper_wall_prefs", preferences);
         }

         // The default of 600000 ms is ten minutes.
         long interval = preferences.getLong("interval_times", 600000L);
         // An interval of -1 turns automatic switching off
         if(interval != -1L && System.currentTimeMillis() - this.lastChangeTime > interval) {
            this.needsRefresh = true;
         }
      }

      if(this.needsRefresh) {
         this.textureReady = false;
         // textureReady is cleared first, so nothing is drawn if no new image loads.
         int[] oldTextureIds = this.textureIds;
         if(oldTextureIds != null) {
            GLES20.glDeleteTextures(oldTextureIds.length, oldTextureIds, 0);
         }

         Bitmap bitmap = null;
         this.textureIds = null;
         // The time is stamped before loading. If no path exists or decoding fails, the next try
         // waits a full interval and the frames stay empty until then.
         this.lastChangeTime = System.currentTimeMillis();
         ArrayList paths = IntentHelper.getWallpaperPaths(this.context);
         if(DateUtils.isNotEmpty(paths)) {
            // A new Random picks a path each time, so the same image can come up again.
            bitmap = BitmapFactory.decodeFile((String) paths.get(new Random().nextInt(paths.size())));
         }

         if(bitmap != null) {
            // Copying to ARGB_8888 gives the upload a fixed 32-bit format, whatever config the
            // decoder produced.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int[] newTextureIds = this.textureIds = new int[1];
            int[] generated = new int[1];
            GLES20.glGenTextures(1, generated, 0);
            int textureId;
            // glGenTextures leaves 0 when no name was generated, and a 0 keeps textureReady false.
            if(generated[0] != 0) {
               if(copy != null) {
                  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, generated[0]);
                  // The min filter needs the mipmaps generated below.
                  GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
                  GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                  GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, copy, 0);
                  GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
                  // texImage2D has already copied the pixels into GL, so the copy's memory is
                  // released right away. The texture is then unbound.
                  copy.recycle();
                  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                  textureId = generated[0];
               } else {
                  GLES20.glDeleteTextures(1, generated, 0);
                  textureId = 0;
               }
            } else {
               textureId = 0;
            }

            newTextureIds[0] = textureId;
            this.imageWidth = copy.getWidth();
            this.imageHeight = copy.getHeight();
            // Only a nonzero texture name marks the image ready to draw.
            if(this.textureIds[0] != 0) {
               this.textureReady = true;
            }
         }

         // Cleared even when no image loaded, so the interval check above decides when the next
         // try happens.
         this.needsRefresh = false;
      }

      if(this.textureReady) {
         // Stretch the quad to the image's aspect ratio
         float aspect = (float) this.imageWidth / this.imageHeight;
         float left = -aspect;
         float[] vertices = this.vertices;
         vertices[0] = left;
         vertices[1] = 1.0F;
         vertices[2] = 0.0F;
         vertices[3] = left;
         vertices[4] = -1.0F;
         vertices[5] = 0.0F;
         vertices[6] = aspect;
         vertices[7] = 1.0F;
         vertices[8] = 0.0F;
         vertices[9] = aspect;
         vertices[10] = -1.0F;
         vertices[11] = 0.0F;
         // The buffer is rewound, refilled and rewound again, since put advances the position and
         // GL reads from the current position.
         this.vertexBuffer.position(0);
         this.vertexBuffer.put(vertices);
         this.vertexBuffer.position(0);

         Matrix.setIdentityM(this.viewMatrix, 0);
         float viewAspect = (float) this.viewWidth / this.viewHeight;
         float imageAspect = (float) this.imageWidth / this.imageHeight;
         // The camera sits at z = 1 looking at the quad at z = 0, and the near plane is 1, so the
         // frustum bounds are world units on the quad. A view wider than the image shows the full
         // image width and crops top and bottom; otherwise the full height shows and the sides are
         // cropped. Example: a 1080x1920 view (0.5625) with a 1920x1080 image (1.78) takes the
         // else branch and shows x from -0.5625 to 0.5625, the middle 32 percent of the image.
         if(viewAspect > imageAspect) {
            float negImageAspect = -imageAspect;
            Matrix.frustumM(this.projectionMatrix, 0, negImageAspect, imageAspect, negImageAspect / viewAspect, imageAspect / viewAspect, 1.0F, 2.0F);
         } else {
            Matrix.frustumM(this.projectionMatrix, 0, -viewAspect, viewAspect, -1.0F, 1.0F, 1.0F, 2.0F);
         }

         Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
         // Projection times view, with no model matrix, since the quad is already in world
         // coordinates.
         Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
         GLES20.glUniformMatrix4fv(this.mvpLocation, 1, false, this.mvpMatrix, 0);
         // Alpha is fixed at full opacity.
         GLES20.glUniform1f(this.alphaLocation, 1.0F);
         // A stride of 0 means tightly packed.
         GLES20.glVertexAttribPointer(this.positionLocation, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
         GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
         // 12 floats / 3 = 4 vertices.
         GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
      }
   }

   @Override
   public final void onSurfaceChanged(GL10 gl, int width, int height) {
      GLES20.glViewport(0, 0, width, height);
      // Kept for the crop calculation in onDrawFrame.
      this.viewWidth = width;
      this.viewHeight = height;
   }

   @Override
   public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
      // The shader sources are read again for each new surface, since a new GL context has no
      // compiled shaders.
      String vertexSource = WallpaperUtils.readRawResource(this.context, R.raw.wallpaper_wall_vertex_shader);
      String fragmentSource = WallpaperUtils.readRawResource(this.context, R.raw.wallpaper_wall_fragment_shader);
      int vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
      int program = 0;
      // A 0 from loadShader is treated as failure and leaves program at 0.
      if(vertexShader != 0) {
         int fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
         if(fragmentShader != 0) {
            int[] shaderIds = this.shaderIds;
            if(shaderIds != null && shaderIds.length == 2) {
               shaderIds[0] = vertexShader;
               shaderIds[1] = fragmentShader;
            }

            // GLES30 extends GLES20, so these calls reach the same ES 2.0 entry points used
            // elsewhere.
            int created = GLES30.glCreateProgram();
            GlUtil.checkGlError("glCreateProgram");
            if(created == 0) {
               Log.e("GlUtil", "Could not create program");
            }

            GLES30.glAttachShader(created, vertexShader);
            GlUtil.checkGlError("glAttachShader");
            GLES30.glAttachShader(created, fragmentShader);
            GlUtil.checkGlError("glAttachShader");
            GLES30.glLinkProgram(created);
            int[] linkStatus = new int[1];
            ShaderUtil.getLinkStatus(created, linkStatus);
            // A failed link deletes the program and leaves program at 0.
            if(linkStatus[0] != GLES20.GL_TRUE) {
               Log.e("GlUtil", "Could not link program: ");
               Log.e("GlUtil", GLES30.glGetProgramInfoLog(created));
               GLES30.glDeleteProgram(created);
            } else {
               program = created;
            }
         }
      }

      this.programId = program;
      // The locations are looked up once per surface and reused every frame.
      this.mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
      this.positionLocation = GLES20.glGetAttribLocation(this.programId, "a_Position");
      this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "a_TexCoords");
      this.alphaLocation = GLES20.glGetUniformLocation(this.programId, "u_Alpha");
      // A new surface brings a new GL context, where the old texture is gone: load the image again.
      this.needsRefresh = true;
   }
}
