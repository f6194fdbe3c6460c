package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.f;

import n0.i_2;

import t0.o_2;
import t0.p_2;

public final class UriModelLoader implements p_2 {
   public final Context appContext;
   public final Class dataClass;
   public final p_2 fileLoader;
   public final p_2 streamLoader;

   public UriModelLoader(Context context, p_2 fileLoader, p_2 streamLoader, Class dataClass) {
      this.appContext = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.streamLoader = streamLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final boolean a(Object model) {
      Uri uri = (Uri)model;
      return Build.VERSION.SDK_INT >= 29 && f.q(uri);
   }

   @Override
   public final o_2 b(Object model, int width, int height, i_2 options) {
      Uri uri = (Uri)model;
      return new o_2(new I0.b_2(uri), new UriFetcher(this.appContext, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass));
   }
}
