/*
 * One class fills many unrelated roles, chosen by type and target. It can be a pool factory, a
 * rewindable stream for Glide, a model-loader factory, a stream-to-file encoder, or a
 * request-manager tree node. It also wraps SQLiteDatabase and SQLiteStatement calls, handles
 * editor and crop callbacks, and holds a connection-route set or an aspect-ratio options bundle.
 * Methods cast target to the class they expect, so calling one on an instance built for another
 * role fails with ClassCastException. Constructors set the type, and some build their own target,
 * including nested Dispatchers.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import com.yalantis.ucrop.UCropActivity;

import app.cache.ModelCache;
import app.crop.AspectRatio;
import app.crop.CropTextUpdater;
import app.cropview.MatrixChangeListener;
import app.cropview.MatrixImageView;
import app.editor.model.EditorCallback;
import app.engine.CacheProvider;
import app.engine.DecodeTask;
import app.engine.EngineJobFactory;
import app.engine.LoadTask;
import app.loader.HttpGlideUrlLoader;
import app.net.ConnectionRoute;
import app.net.pool.IdleConnectionPool;
import app.net.task.TaskScheduler;
import app.pool.InstanceFactory;
import app.util.ValueHolder;
import diskcache.DigestContainer;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.AdHost;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.MainActivity;
import image.text.addtext.textonphoto.ui.PreviewResultActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

// The behaviour of each member is chosen by type; target holds the object that type works on.
public final class Dispatcher implements ResultHandler, InstanceFactory, DataRewinder, ModelLoaderFactory, Encoder, RequestManagerTreeNode, EditorCallback, AdHost {
   /**
    * Read by create, build, onFailure, toString and getDescendants to pick a branch; the
    * constructors set it to match the target they store.
    */
   public int type;
   public final Object target;

   public Dispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Accepts only "data:image...;base64,<payload>". The prefix, the comma and the header's ending
    * are checked in turn, each with its own IllegalArgumentException, before anything is decoded.
    */
   public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
      if (!dataUrl.startsWith("data:image")) {
         throw new IllegalArgumentException("Not a valid image data URL.");
      } else {
         // 44 is the char code of ','. Only the first comma splits the header from the payload.
         int commaIndex = dataUrl.indexOf(44);
         if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
         } else if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
         } else {
            // A malformed payload makes decode throw
            // IllegalArgumentException.
            byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
            return new ByteArrayInputStream(bytes);
         }
      }
   }

   @Override
   public final void onBitmapCreated(Bitmap bitmap) {
      EditorActivity activity = (EditorActivity)this.target;
      // A closing or destroyed editor is left alone, so no dialog or activity calls reach it.
      if (activity.isFinishingOrDestroyed()) {
         ;
      } else {
         activity.dismissProgressDialog();
         if (bitmap == null) {
            ImageUtil.showLongToast(activity, R.string.msg_temp_error);
         } else {
            Context context = activity;
            int srcWidth = activity.cropWidth;
            int srcHeight = activity.cropHeight;
            // The bitmap travels through a static field, not the intent. The intent carries only
            // the two crop sizes as ints.
            PreviewResultActivity.previewBitmap = bitmap;
            Intent intent = new Intent(context, PreviewResultActivity.class);
            intent.putExtra("INTENT_PARAM_SRC_WIDTH", srcWidth);
            intent.putExtra("INTENT_PARAM_SRC_HEIGHT", srcHeight);
            context.startActivity(intent);
         }
      }
   }

   /**
    * Pool factory. Type 1 builds a DecodeTask, type 2 a LoadTask, and any other type a new SHA-256
    * DigestContainer.
    */
   @Override
   public final Object create() {
      switch (this.type) {
         case 1:
            ValueHolder holder = (ValueHolder)this.target;
            // The holder's first value must be a CacheProvider and its second a Pools.Pool, or the
            // casts fail.
            return new DecodeTask((CacheProvider)holder.first, (Pools.Pool)holder.second);
         case 2:
            EngineJobFactory parts = (EngineJobFactory)this.target;
            return new LoadTask(parts.diskCacheExecutor, parts.sourceExecutor, parts.sourceUnlimitedExecutor,
                  parts.animationExecutor, parts.listener, parts.releaseListener, parts.pool);
         default:
            try {
               return new DigestContainer(MessageDigest.getInstance("SHA-256"));
            } catch (NoSuchAlgorithmException e) {
               // Java requires every platform to support SHA-256, so this wrap is only for the
               // checked exception.
               throw new RuntimeException(e);
            }
      }
   }

   /**
    * Returns the wrapped stream's buffer to its ArrayPool. The stream must not be read after this.
    */
   @Override
   public final void cleanup() {
      ((RecyclableBufferedInputStream)this.target).release();
   }

   @Override
   public final Object rewindAndGet() throws IOException {
      RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream)this.target;
      // Reset moves back to the mark set in the stream constructor. Glide's stream throws an
      // IOException here if more was read than the mark allows.
      stream.reset();
      return stream;
   }

   public final void resetState() {
      MainActivity activity = (MainActivity)this.target;
      // A closing or destroyed activity is left untouched.
      if (activity.isFinishingOrDestroyed()) {
         ;
      } else {
         activity.interstitialAd = null;
         // The splash is hidden only if it has not already finished.
         if (!activity.splashDone) {
            activity.hideSplash();
         }
      }
   }

   /**
    * Used with setTransactionSuccessful2 and endTransaction2: begin, do the work, mark it
    * successful, then end. Ending without the success mark rolls the changes back.
    */
   public final void beginTransaction2() {
      ((SQLiteDatabase)this.target).beginTransaction();
   }

   /**
    * The target must be an SQLiteStatement, as built by compileStatement2. SQLite bind indices
    * start at 1.
    */
   public final void bindLong2(int index, long value) {
      ((SQLiteStatement)this.target).bindLong(index, value);
   }

   /**
    * Type 8 yields Glide's data-URL stream loader and any other type an HttpGlideUrlLoader, which
    * receives target, a Dispatcher.
    */
   @Override
   public final ModelLoader build(MultiModelLoaderFactory registry) {
      switch (this.type) {
         case 8:
            return new DataUrlLoader.StreamFactory().build(registry);
         default:
            return new HttpGlideUrlLoader((Dispatcher)this.target);
      }
   }

   @Override
   public final void teardown() {
      // The loaders hold nothing that needs releasing.
   }

   /**
    * The compiled statement is wrapped as type 24, so bindLong2 can be called on the result.
    */
   public final Dispatcher compileStatement2(String sql) {
      SQLiteStatement statement = ((SQLiteDatabase)this.target).compileStatement(sql);
      return new Dispatcher(statement, 24);
   }

   /**
    * The lock is this Dispatcher, so removals through the same instance never overlap.
    */
   public final synchronized void removeRoute(ConnectionRoute route) {
      Set routes = (Set)this.target;
      routes.remove(route);
   }

   @Override
   public final boolean encode(Object data, File file, Options options) {
      InputStream stream = (InputStream)data;
      ArrayPool pool = (ArrayPool)this.target;
      // The borrowed buffer goes back to the pool in the finally block on every path.
      byte[] buffer = (byte[])pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
      boolean success = false;
      OutputStream output = null;
      try {
         output = new FileOutputStream(file);
         int read;
         while ((read = stream.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
         // Closing inside the try makes a failed close count as a failed encode. The second close
         // in the finally has no further effect.
         output.close();
         success = true;
      } catch (IOException e) {
         // The failure is logged only when debug logging is on for this tag.
         if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         // The output is still null when opening the file threw, for example because its directory
         // does not exist.
         if (output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
         }
         pool.put(buffer);
      }
      return success;
   }

   public final void endTransaction2() {
      ((SQLiteDatabase)this.target).endTransaction();
   }

   public final Cursor rawQuery2(String sql, String[] selectionArgs) {
      return ((SQLiteDatabase)this.target).rawQuery(sql, selectionArgs);
   }

   @Override
   public final void onFailure(Exception error) {
      int type = this.type;
      Object host = this.target;
      // Type 16 reports a failed image load on the crop screen. Any other type treats target as
      // the editor activity.
      switch (type) {
         case 16:
            Log.e("TransformImageView", "onFailure: setImageUri", error);
            MatrixChangeListener listener = ((MatrixImageView)host).listener;
            // With no listener there is no crop activity to notify, so the error is only logged.
            if (listener != null) {
               UCropActivity activity = ((CropTextUpdater)listener).activity;
               // The error is stored as the crop result before the activity closes.
               activity.setResultError(error);
               activity.finish();
            }
            break;
         default:
            // On the editor, a closing activity gets neither the dialog dismissal nor the toast.
            if (!((EditorActivity)host).isFinishingOrDestroyed()) {
               ((EditorActivity)host).dismissProgressDialog();
               ImageUtil.showLongToast((EditorActivity)host, R.string.msg_temp_error);
            }
      }
   }

   public final void setAspectRatioOptions(AspectRatio... ratios) {
      if (ratios.length >= 0) {
         Object options = this.target;
         ((Bundle)options).putInt("com.textonphoto.ucrop.AspectRatioSelectedByDefault", 0);
         Bundle bundle = (Bundle)this.target;
         // A Bundle stores parcelable lists only as ArrayList, so the varargs array is copied into
         // one. With no arguments an empty list is stored.
         ArrayList ratioList = new ArrayList(Arrays.asList(ratios));
         bundle.putParcelableArrayList("com.textonphoto.ucrop.AspectRatioOptions", ratioList);
      } else {
         throw new IllegalArgumentException(
            String.format(
               Locale.US,
               "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
               0,
               ratios.length
            )
         );
      }
   }

   public final void setTransactionSuccessful2() {
      ((SQLiteDatabase)this.target).setTransactionSuccessful();
   }

   @Override
   public final String toString() {
      int type = this.type;
      Object fragment = this.target;
      // Types 12 and 13 append the wrapped fragment to Object's string, for example
      // "app.data.Dispatcher@1a2b{fragment=...}". Other types return Object's string alone.
      switch (type) {
         case 12:
            StringBuilder builder = new StringBuilder();
            String base = super.toString();
            builder.append(base);
            builder.append("{fragment=");
            builder.append(fragment);
            builder.append("}");
            return builder.toString();
         case 13:
            StringBuilder supportBuilder = new StringBuilder();
            String supportBase = super.toString();
            supportBuilder.append(supportBase);
            supportBuilder.append("{fragment=");
            supportBuilder.append(fragment);
            supportBuilder.append("}");
            return supportBuilder.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Types 12 and 13: the request managers of the wrapped fragment's descendants.
    */
   @Override
   public final Set getDescendants() {
      // Any type other than 12 is read as a support-library fragment.
      return this.type == 12
         ? ((RequestManagerFragment)this.target).getRequestManagerTreeNode().getDescendants()
         : ((SupportRequestManagerFragment)this.target).getRequestManagerTreeNode().getDescendants();
   }

   public Dispatcher(TimeUnit unit) {
      // Delegates to the pool constructor, so this also yields type 20, using the default
      // scheduler with the given time unit.
      this(new IdleConnectionPool(TaskScheduler.DEFAULT, unit));
   }

   /**
    * Type 0. The mark is set before any read, so rewindAndGet returns to the very start. This holds
    * for up to 5242880 bytes (5 MiB) read.
    */
   public Dispatcher(InputStream stream, ArrayPool pool) {
      this.type = 0;
      this.target = new RecyclableBufferedInputStream(stream, pool);
      ((RecyclableBufferedInputStream)this.target).mark(5242880);
   }

   /**
    * Type 9. The ModelCache receives this Dispatcher, so the two refer to each other.
    */
   public Dispatcher() {
      this.type = 9;
      this.target = new ModelCache(this);
   }

   public Dispatcher(IdleConnectionPool pool) {
      this.type = 20;
      this.target = pool;
   }

   public Dispatcher(int type) {
      this.type = type;
      // Type 11 wraps a type 9 Dispatcher that owns a ModelCache. Types 15, 20 and 21 create a
      // fresh Bundle, pool or set.
      if (type == 11) {
         this.target = new Dispatcher();
      } else if (type == 15) {
         this.target = new Bundle();
      } else if (type == 20) {
         // The same as the TimeUnit constructor called with minutes.
         this.target = new IdleConnectionPool(TaskScheduler.DEFAULT, TimeUnit.MINUTES);
      } else if (type == 21) {
         // A LinkedHashSet keeps insertion order and ignores duplicates. It is the Set type that
         // removeRoute casts target to.
         this.target = new LinkedHashSet<>();
      } else {
         // Every other type gets an inner type 7 Dispatcher whose target is this outer one, so the
         // two refer to each other.
         this.target = new Dispatcher(this, 7);
      }
   }
}
