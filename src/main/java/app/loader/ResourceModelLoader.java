/*
 * Glide model loader that turns a GlideUrl model into load data fetched over HTTP. It first swaps
 * the URL for an equal one already held in a shared model cache, then reads the fetch timeout from
 * the request options.
 */
package app.loader;

import app.dispatch.ClickHost;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

public final class ResourceModelLoader implements ModelLoader {
   public static final Option TIMEOUT;
   public final ClickHost loader;

   public ResourceModelLoader(ClickHost loader) {
      this.loader = loader;
   }

   @Override
   public final boolean handles(Object model) {
      return true;
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      GlideUrl url = (GlideUrl)model;
      // With no host, the given URL is used directly; otherwise the first URL is stored under 0x0
      // and later equal URLs reuse that stored instance.
      ClickHost cache = this.loader;
      if (cache != null) {
         ModelCache lruCache = (ModelCache)cache.target;
         GlideUrl cached = (GlideUrl)lruCache.get(url, 0, 0);

         if (cached == null) {
            lruCache.put(url, 0, 0, url);
         } else {
            url = cached;
         }
      }

      // Falls back to 2500 when the options hold no timeout.
      int timeout = (Integer)options.get(TIMEOUT);
      return new LoadData(url, new HttpUrlFetcher(url, timeout));
   }

   static {
      TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
   }
}
