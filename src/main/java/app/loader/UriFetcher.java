/*
 * Loads a media store Uri for Glide by handing the work to a delegate fetcher chosen when loading
 * starts. With legacy external storage it looks up the file path and asks the file loader.
 * Otherwise it asks the stream loader with the Uri, marked to require the original when
 * ACCESS_MEDIA_LOCATION is granted. cleanup and cancel forward to that delegate. A volatile flag
 * and field let a cancel from another thread reach a delegate created later.
 */
package app.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetches a media store Uri on Android Q and later: through its file path when the app still has
 * legacy external storage, otherwise through the Uri itself (the original when the app may read
 * media locations).
 */
public final class UriFetcher implements DataFetcher {
   /**
    * Only the DATA column is queried, which holds the entry's file path.
    */
   private static final String[] PROJECTION = new String[]{MediaStore.MediaColumns.DATA};
   private final Context context;
   private final ModelLoader fileLoader;
   private final ModelLoader streamLoader;
   private final Uri uri;
   private final int width;
   private final int height;
   private final Options options;
   private final Class dataClass;
   private volatile boolean isCancelled;
   private volatile DataFetcher delegate;

   public UriFetcher(Context context, ModelLoader fileLoader, ModelLoader streamLoader, Uri uri, int width, int height, Options options, Class dataClass) {
      // The application context is kept, so a long load holds no activity alive.
      this.context = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.streamLoader = streamLoader;
      this.uri = uri;
      this.width = width;
      this.height = height;
      this.options = options;
      this.dataClass = dataClass;
   }

   @Override
   public final void loadData(Priority priority, DataCallback callback) {
      try {
         ModelLoader.LoadData loadData;
         // This API exists only from Android Q on, so the fetcher must run only there.
         if (Environment.isExternalStorageLegacy()) {
            loadData = this.fileLoader.buildLoadData(queryForFilePath(), this.width, this.height, this.options);
         } else {
            boolean granted = this.context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // setRequireOriginal asks for the unredacted original, location metadata included,
            // which needs that permission; without it the plain Uri is used.
            loadData = this.streamLoader.buildLoadData(granted ? MediaStore.setRequireOriginal(this.uri) : this.uri, this.width, this.height, this.options);
         }
         // Either loader may return null load data. Both that and a null fetcher end in
         // onLoadFailed with an IllegalArgumentException, not in a throw to the caller.
         DataFetcher local = loadData != null ? loadData.fetcher : null;
         if (local == null) {
            callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + this.uri));
            return;
         }
         // The delegate is published before the flag is read. A cancel that ran earlier found no
         // delegate, so it is repeated here to reach the new one; a cancel that runs later sees
         // the delegate itself.
         this.delegate = local;
         if (this.isCancelled) {
            cancel();
         } else {
            local.loadData(priority, callback);
         }
      } catch (FileNotFoundException e) {
         // Only the path lookup throws this, and the failure goes to the callback like the other
         // failures.
         callback.onLoadFailed(e);
      }
   }

   /**
    * Throws when the query gives no cursor or no row, or when the path is null or empty.
    */
   private File queryForFilePath() throws FileNotFoundException {
      Cursor cursor = null;
      try {
         cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
         if (cursor == null || !cursor.moveToFirst()) {
            throw new FileNotFoundException("Failed to media store entry for: " + this.uri);
         }
         String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
         if (TextUtils.isEmpty(path)) {
            throw new FileNotFoundException("File path was empty in media store for: " + this.uri);
         }
         return new File(path);
      } finally {
         // The cursor is closed in every case, including after either throw above.
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   @Override
   public final void cleanup() {
      // Read once into a local so a concurrent write cannot change it between the null check and
      // the call.
      DataFetcher local = this.delegate;
      if (local != null) {
         local.cleanup();
      }
   }

   @Override
   public final void cancel() {
      this.isCancelled = true;
      DataFetcher local = this.delegate;
      if (local != null) {
         local.cancel();
      }
   }

   @Override
   public final Class getDataClass() {
      return this.dataClass;
   }

   @Override
   public final DataSource getDataSource() {
      // Reported as local data, so Glide treats it as coming from the device rather than a remote
      // source.
      return DataSource.LOCAL;
   }
}
