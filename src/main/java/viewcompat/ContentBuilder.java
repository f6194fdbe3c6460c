/*
 * Setters for a payload's link, flags and extras, followed by build to create the
 * ContentInfoCompat.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ContentBuilder {
    ContentInfoCompat build();

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
