/*
 * Checks under Robolectric, with a plain Application, that resource ids from the app's R, the
 * unnamed holder classes and AppCompat all resolve against one linked table. The pinned app_name
 * id must equal R.string.app_name and read the expected text, both R classes must name the same
 * entry, and a library drawable must load.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource table that aapt links is the one Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void appAndLibraryResourcesResolveByTheirRIds() {
        Context context = RuntimeEnvironment.getApplication();
        // Equal ints alone would not show that the table is loaded; the getString and entry-name
        // checks below do.
        assertEquals(unnamed.StringResources.app_name, R.string.app_name);
        assertEquals("八字", context.getString(unnamed.StringResources.app_name));
        assertEquals(context.getResources().getResourceEntryName(R.string.app_name),
                context.getResources().getResourceEntryName(unnamed.R.string.app_name));
        assertNotNull(context.getResources().getDrawable(
                androidx.appcompat.R.drawable.abc_ic_ab_back_material, context.getTheme()));
    }
}
