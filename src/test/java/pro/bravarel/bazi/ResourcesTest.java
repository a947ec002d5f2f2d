/*
 * Runs two reflection-driven checks on a themed context with a plain Application. The first
 * inflates every binding class named in BINDINGS and collects failures instead of stopping at the
 * first one, so a single run reports every broken layout. The second walks the public static
 * fields of StringResources and StringRes. For each name also present in unnamed.R.string, it
 * checks that the pinned int equals the R id and that the id's entry name is that same field name.
 * It then spot-checks some texts and one array.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every view binding inflates its layout, and the numeric string ids of the code name their own text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    /** Looked up by name: a binding whose view classes are not all built yet is left out of the compile. */
    private static final String[] BINDINGS = {
        "ActivityAboutBinding", "ActivityAddTimeRecordBinding", "ActivityCalendarBinding", "ActivityCombineBinding",
        "ActivityEditRecordBinding", "ActivityFeedbackBinding", "ActivityMainV3Binding", "BannerItemBinding",
        "CdFragmentBinding", "ChessTaskBinding", "ChoiceUserActivityBinding", "CombineItemBinding",
        "CombineRecordBinding", "EditUserInfoBinding", "FragmentGameBinding", "FragmentHomeNoteBinding",
        "FullGameBinding", "FullWebViewBinding", "GameSubLobbyBinding", "HomeSettingBinding",
        "ImportTimeRecordBinding", "InnerWebViewBinding", "LoginBinding", "PannelInfoBinding", "PostureBinding",
        "RealNameBinding", "RecordFragmentBinding", "SettingsBinding", "SmsLoginBinding", "ToolbarBinding",
        "UserListFragmentBinding", "VibratorGameBinding", "VibratorTestBinding", "VideoFragmentBinding",
        "VipActivityBinding", "VipBuyGameBinding", "VipSuperVipBinding", "WeekDayBinding",
    };

    /**
     * AppTheme wraps the application so that layouts referring to theme attributes can resolve
     * them during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyBindingInflatesItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (String name : BINDINGS) {
            try {
                // Because the class is loaded by name, a binding missing from the build shows up
                // as a ClassNotFoundException in the failure list instead of breaking the compile.
                Class<?> type = Class.forName("unnamed." + name);
                Object binding;
                if (name.equals("ToolbarBinding")) {
                    // included by other layouts, so it only has bind()
                    View bar = inflater.inflate(unnamed.R.layout.common_title_bar, null, false);
                    // bind takes the already inflated common_title_bar view instead of inflating
                    // one itself.
                    binding = type.getMethod("bind", View.class).invoke(null, bar);
                } else {
                    // Inflated against a throwaway FrameLayout parent with attach set to false, so
                    // layout params resolve but the view is not added.
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(context), false);
                }
                assertTrue(name, type.isInstance(binding));
            } catch (Throwable e) {
                // Reflection wraps anything thrown by inflate or bind in
                // InvocationTargetException; unwrapping it reports the real inflation error.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                failed.add(name + ": " + cause);
            }
        }
        // The message counts the failures against all 38 names, for example "2 of 38 failed",
        // followed by one line per binding with its cause.
        assertTrue(failed.size() + " of " + BINDINGS.length + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void pinnedStringIdsReadTheTextOfTheirOwnName() throws Exception {
        Resources res = context.getResources();
        int pinned = 0;
        for (Class<?> holder : new Class<?>[] {unnamed.StringResources.class, unnamed.StringRes.class}) {
            for (Field field : holder.getFields()) {
                String name = field.getName();
                // Instance fields and names missing from R.string are skipped, so only pinned
                // string ids are compared and other constants in the holders are ignored.
                if (!Modifier.isStatic(field.getModifiers()) || !hasField(unnamed.R.string.class, name)) {
                    continue;
                }
                int id = field.getInt(null);
                assertEquals(name, unnamed.R.string.class.getField(name).getInt(null), id);
                // The entry-name check catches an id that exists but points at a different string.
                assertEquals(name, name, res.getResourceEntryName(id));
                pinned++;
            }
        }
        // The lower bound guards against a filter that matches almost nothing and would let the
        // loop pass without checking anything.
        assertTrue(pinned > 170);
        assertEquals("《用户协议》", context.getString(unnamed.StringResources.user_protocol_key01));
        assertTrue(context.getString(unnamed.StringResources.user_protocol_msg)
                .contains(context.getString(unnamed.StringResources.user_protocol_key02)));
        // The month picker array must keep its 12 entries.
        assertEquals(12, res.getStringArray(unnamed.ArrayResources.custom_picker_month_array).length);
    }

    /**
     * getField finds only public fields, inherited ones included; a missing name turns into false.
     */
    private static boolean hasField(Class<?> type, String name) {
        try {
            type.getField(name);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
