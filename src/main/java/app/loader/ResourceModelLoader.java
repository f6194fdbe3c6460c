package app.loader;

import J0.l_2;

import java.util.ArrayDeque;

import k.n_2;

import n0.h_2;
import n0.i_2;

import t0.f;
import t0.m_2;
import t0.o_2;
import t0.p_2;

public final class ResourceModelLoader implements p_2 {
   public static final h_2 TIMEOUT;
   public final n_2 loader;

   public ResourceModelLoader(n_2 loader) {
      this.loader = loader;
   }

   @Override
   public final boolean a(Object model) {
      return true;
   }

   @Override
   public final o_2 b(Object model, int width, int height, i_2 options) {
      f url = (f)model;
      n_2 cache = this.loader;
      if (cache != null) {
         t0.n_2 key = t0.n_2.a(url);
         l_2 lruCache = (m_2)cache.b;
         f cached = (f)lruCache.a(key);
         // hand the lookup key back to the shared pool
         ArrayDeque keyPool = t0.n_2.b;
         synchronized(keyPool) {
            keyPool.offer(key);
         }

         if (cached == null) {
            lruCache.d(t0.n_2.a(url), url);
         } else {
            url = cached;
         }
      }

      int timeout = (Integer)options.c(TIMEOUT);
      return new o_2(url, new com.bumptech.glide.load.data.l_2(url, timeout));
   }

   static {
      TIMEOUT = h_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
   }
}
