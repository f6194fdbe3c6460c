/*
 * Glide model loader for media-store content URIs on Android Q and later. It wraps each request in
 * a UriFetcher keyed by the URI alone, and hands it the File and Uri delegate loaders with the
 * requested size, options and data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public final class UriModelLoader implements ModelLoader {
   public final Context appContext;
   public final Class dataClass;
   public final ModelLoader fileLoader;
   public final ModelLoader streamLoader;

   public UriModelLoader(Context context, ModelLoader fileLoader, ModelLoader streamLoader, Class dataClass) {
      // Keeps the application context rather than the one passed in, so the loader holds no
      // Activity context.
      this.appContext = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.streamLoader = streamLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final boolean handles(Object model) {
      Uri uri = (Uri)model;
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUtil.isMediaStoreUri(uri);
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      Uri uri = (Uri)model;
      return new LoadData(new ObjectKey(uri), new UriFetcher(this.appContext, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass));
   }
}
