/*
 * Checks that the numeric resource ids written into the code still match their resources. Each
 * literal is looked up by type and entry name, some are also loaded, and one layout is inflated to
 * confirm that the view ids looked up in it exist.
 */
package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource numbers that the code holds resolve to their resources at run time. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    private void assertResource(int id, String type, String name) {
        // Joins type and entry name, so a single failure message shows both.
        assertEquals(type + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
    }

    @Test
    public void codeLiteralsResolveToTheirResources() {
        assertResource(2131492920, "layout", "activity_won_history");
        assertResource(2131820843, "string", "success");
        // For some literals, resolving is not enough: the string's value, the drawable and the
        // animation are loaded as well.
        assertEquals("success", context.getString(2131820843));
        assertResource(2131034670, "color", "status_bar_color");
        assertResource(2131165545, "drawable", "success_dialog_background");
        assertNotNull(res.getDrawable(2131165545, null));
        assertResource(2130772006, "anim", "shake");
        assertNotNull(android.view.animation.AnimationUtils.loadAnimation(context, 2130772006));
        assertResource(2131296577, "id", "game_name_text");
        assertResource(2130903617, "attr", "layout_anchor");
        assertResource(2130903891, "attr", "reflectionColor");
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() {
        // The theme is set first, so theme attributes in the layout resolve during inflation.
        context.setTheme(R.style.AppTheme);
        View bidRow = LayoutInflater.from(context).inflate(2131493012, null);
        // Each of the four ids must be found in the inflated layout.
        for (int id : new int[] {2131296503, 2131296805, 2131296504, 2131296481}) {
            assertNotNull(bidRow.findViewById(id));
        }
    }
}
