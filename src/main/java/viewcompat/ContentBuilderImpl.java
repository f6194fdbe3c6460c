/*
 * Stores each set value in a field and passes them all to ContentInfoCompat.Builder only when
 * build runs.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Collects a payload's parts below API 31, where there is no ContentInfo.Builder to hold them.
 */
public final class ContentBuilderImpl implements ContentBuilder {
    /**
     * The interface has no setters for clip and source, so they must be assigned directly before
     * build.
     */
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public ContentInfoCompat build() {
        // Each call creates a new object from the current fields, so two calls give two separate
        // results.
        return new ContentInfoCompat.Builder(clip, source).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build();
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
