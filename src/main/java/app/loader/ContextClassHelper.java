/*
 * Glide model-loader factory that builds a UriModelLoader for one data class. It passes that
 * loader the context plus the File-to-data and Uri-to-data loaders that the multi-factory supplies
 * for that class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

public final class ContextClassHelper implements ModelLoaderFactory {
   public final Context context;
   public final Class dataClass;

   public ContextClassHelper(Context context, Class dataClass) {
      this.context = context;
      this.dataClass = dataClass;
   }

   @Override
   public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new UriModelLoader(this.context, multiFactory.build(File.class, this.dataClass), multiFactory.build(Uri.class, this.dataClass), this.dataClass);
   }

   /**
    * Nothing to release, since build keeps no state beyond the two fields.
    */
   @Override
   public final void teardown() {
   }
}
