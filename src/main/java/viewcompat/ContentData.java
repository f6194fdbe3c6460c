/*
 * Read-only accessors for a content payload: its clip, flags, source and platform ContentInfo.
 */
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentData {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
