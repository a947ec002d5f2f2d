/*
 * Exercises two parts of the app under Robolectric, each test starting from a signed-in main
 * screen given by AppHarness. The vibrator tests open VibratorTestActivity through the router,
 * press its presets or fill its custom fields, and read back what ShadowVibrator recorded:
 * duration, pattern, repeat and the amplitude of each segment. The music tests save a playlist,
 * register each song's length with ShadowMediaPlayer before binding MusicService, then drive
 * playback by tapping a PlayerCustomLayout and advancing the main looper's clock so songs run to
 * their end. They share state through the PlaybackManager and UserManager singletons and MMKV's
 * current_song_url.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import pro.bravarel.bazi.activity.VIPActivityV2;
import pro.bravarel.bazi.activity.VibratorTestActivity;
import pro.bravarel.bazi.db.PlayingMusic;
import pro.bravarel.bazi.service.MusicService;
import pro.bravarel.bazi.util.RouterManager;
import pro.bravarel.bazi.view.PlayerCustomLayout;
import unnamed.DeviceInfo;
import unnamed.PlaybackManager;
import unnamed.UserManager;

/** The vibrator test screen, and the music service with its disc control. */
@RunWith(RobolectricTestRunner.class)
public class VibratorAndMusicTest {
    /**
     * A new harness is made for each test; its server hosts the song files and its current
     * activity and helpers serve every step below.
     */
    @Rule
    public final AppHarness app = new AppHarness();

    /**
     * The length every song reports, in ms; letting this much looper time pass plays a song to its
     * end, and the service answers that completion by choosing the next song.
     */
    private static final int SONG_MS = 5000;

    // ---- the vibrator screen ----

    private VibratorTestActivity openVibratorTest(String phone) {
        Activity main = app.startSignedIn(phone);
        app.click(R.id.main_nav_setting);
        // the settings tab shows its debug block (with this screen) only in a debuggable build
        assertEquals(DeviceInfo.isDebug ? View.VISIBLE : View.GONE, app.view(R.id.test_root).getVisibility());
        // Opening the screen by router URL, not through the settings tab's block, lets the test
        // run whether that block is shown or hidden.
        RouterManager.openUrl(new RouterManager.PageInfo(), main, "bravarel://home/vibrator");
        return (VibratorTestActivity) app.follow("VibratorTestActivity");
    }

    /**
     * Reads ShadowVibrator's private static segment list by reflection and cuts out the text after
     * "amplitude=" (10 characters) up to the segment's first comma; a segment printed with
     * "amplitude=0.0," gives "0.0".
     */
    private static String amplitude(int index) throws Exception {
        Field f = ShadowVibrator.class.getDeclaredField("vibrationEffectSegments");
        f.setAccessible(true);
        String seg = ((List<?>) f.get(null)).get(index).toString();
        return seg.substring(seg.indexOf("amplitude=") + 10, seg.indexOf(','));
    }

    @Test
    public void vibratorPresetsAndCustomPattern() throws Exception {
        VibratorTestActivity screen = openVibratorTest("13800138291");
        ShadowVibrator sv = shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
        // Preset B is 100 ms at strength 15 on a 0–255 scale, which the effect stores as the
        // fraction 15/255; the screen also copies both values into its fields.
        app.click(R.id.bt_type_b);
        assertTrue(sv.isVibrating());
        assertEquals(100, sv.getMilliseconds());
        assertEquals(String.valueOf(15 / 255f), amplitude(0));
        assertEquals("100", screen.binding.etContinue.getText().toString());
        assertEquals("15", screen.binding.etStrength.getText().toString());

        app.click(R.id.bt_type_d);
        // Preset D is six 80 ms pulses with 50 ms gaps; a repeat index of -1 means the pattern is
        // played once.
        assertArrayEquals(new long[] {80, 50, 80, 50, 80, 50, 80, 50, 80, 50, 80, 50}, sv.getPattern());
        assertEquals(-1, sv.getRepeat());
        assertTrue(screen.binding.cbRepeat.isChecked());

        // custom: D's fields with another strength and count
        app.type(R.id.qiangdu, "200");
        // Duration 80 stays from D, so a count of 2 with a 30 ms gap builds two on/off pairs: {80,
        // 30, 80, 30}.
        app.type(R.id.chongfu_cishu, "2");
        app.type(R.id.chongfu_jiange, "30");
        app.click(R.id.commit);
        assertArrayEquals(new long[] {80, 30, 80, 30}, sv.getPattern());
        // Each on segment carries strength 200 as 200/255, and each gap segment has amplitude 0.0.
        assertEquals(String.valueOf(200 / 255f), amplitude(0));
        assertEquals("0.0", amplitude(1));

        // With repeat off, commit vibrates once for the duration field alone, so the recorded
        // pattern holds a single entry of 80 ms.
        screen.binding.cbRepeat.performClick(); // repeat off: one shot
        assertFalse(screen.mRepeat);
        app.click(R.id.commit);
        assertEquals(80, sv.getMilliseconds());
        assertEquals(1, sv.getPattern().length);
    }

    @Test
    public void customPatternWithBadFields() {
        VibratorTestActivity screen = openVibratorTest("13800138292");
        ShadowVibrator sv = shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
        app.click(R.id.bt_type_d);
        app.type(R.id.chongfu_cishu, "0"); // fewer than one repeat: nothing
        // Clears what preset D left in the shadow, so the assertion below sees only what the
        // commit with a count of 0 did.
        ShadowVibrator.reset();
        app.click(R.id.commit);
        assertFalse(sv.isVibrating());
        app.type(R.id.chongfu_cishu, "3");
        // An empty duration cannot be parsed; the screen shows the exception as a toast, whose
        // text starts with the exception's class name.
        app.type(R.id.chixu, "");
        app.click(R.id.commit);
        assertFalse(sv.isVibrating());
        assertTrue(app.lastToast(), app.lastToast().startsWith(NumberFormatException.class.getName()));
    }

    // ---- the music service ----

    private String url(String song) {
        // Every song lives under the harness server's files path, so the playlist, the player and
        // the saved-song key all carry this same URL.
        return app.server.rootUrl() + "files/" + song + ".mp3";
    }

    /** Keeps the playlist as the app's database does, then binds the service (which joins PlaybackManager). */
    private MusicService bindMusic(String... songs) {
        // Rows are saved before the service is bound, because the service picks up the whole
        // playlist and its first song when it is bound.
        for (String song : songs) {
            PlayingMusic m = new PlayingMusic();
            m.songUrl = url(song);
            m.title = song;
            m.artist = "歌手";
            m.isOnlineMusic = true;
            assertTrue(m.save());
            // The data source must match the URL the service plays; a preparation delay of 0 lets
            // preparing finish at once, and each song lasts SONG_MS.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.app(), Uri.parse(m.songUrl)),
                    new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        }
        // Runs the service's create and bind steps; get() hands back the instance so its playlist,
        // player and play mode can be read and set directly.
        ServiceController<MusicService> sc = Robolectric.buildService(MusicService.class).create().bind();
        return sc.get();
    }

    private PlayerCustomLayout disc(Activity screen) {
        // The disc is made in code and attached under the content view; idling lets it settle, and
        // while attached it listens to PlaybackManager.
        PlayerCustomLayout disc = new PlayerCustomLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(disc);
        app.idle();
        return disc;
    }

    private void pass(long ms) {
        // Moves the main looper's clock forward in one step, running every callback that falls
        // due, such as a song's completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps 300 ms or more apart (the disc goes by the wall clock) are single taps. */
    private static void apart() {
        try {
            // The disc times taps by the wall clock, which the looper's clock does not move, so a
            // real 320 ms sleep is needed to clear its 300 ms window.
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void doubleTap(PlayerCustomLayout disc) {
        // Waiting first keeps the previous tap out of the pair; the two clicks that follow come
        // within the window and count as one double tap.
        apart();
        disc.performClick();
        disc.performClick();
        app.idle();
    }

    private static String savedSong() {
        // Null when nothing has been saved under current_song_url.
        return MMKV.defaultMMKV().decodeString("current_song_url", null);
    }

    @Test
    public void musicServicePlaysThePlaylistFromTheDisc() {
        Activity main = app.startSignedIn("13800138293");
        MusicService service = bindMusic("a", "b", "c");
        assertEquals(3, service.playlist.size());
        assertEquals("a", service.currentMusic.title);
        // Binding alone makes "a" current and saves its URL, before anything is played.
        assertEquals(url("a"), savedSong());
        PlayerCustomLayout disc = disc(main);
        assertFalse(disc.playing);

        disc.performClick(); // tap: play
        assertTrue(PlaybackManager.getInstance().isPlaying());
        assertTrue(disc.playing);
        assertEquals(View.VISIBLE, disc.pinStartView.getVisibility());
        // One second of looper time advances the player, so the paused position is at least 1000
        // ms.
        pass(1000);
        apart();
        disc.performClick(); // tap: pause
        assertFalse(PlaybackManager.getInstance().isPlaying());
        assertFalse(disc.playing);
        assertEquals(View.VISIBLE, disc.playDisc.getVisibility());
        int at = service.mediaPlayer.getCurrentPosition();
        assertTrue(at >= 1000);
        apart();
        // Only wall-clock time passed since the pause, so resuming reports exactly the same
        // position.
        disc.performClick(); // tap: resumes where it was
        assertTrue(PlaybackManager.getInstance().isPlaying());
        assertEquals(at, service.mediaPlayer.getCurrentPosition());

        doubleTap(disc); // next song
        assertEquals("b", service.currentMusic.title);
        assertEquals(url("b"), savedSong());
        assertTrue(disc.playing);
        // The double tap counts as one daily play; the tap that started playback did not count.
        assertEquals(1, UserManager.getInstance().getDailyPlayCount());
        ((ViewGroup) disc.getParent()).removeView(disc);
        // Removing the disc detaches it, which must take its listener off PlaybackManager.
        assertFalse("a removed disc is let go", PlaybackManager.getInstance().listeners.contains(disc.playStateListener));
    }

    @Test
    public void nextSongFollowsThePlayMode() {
        app.startSignedIn("13800138294");
        MusicService service = bindMusic("a", "b", "c");
        PlaybackManager.getInstance().togglePlayback(); // plays a
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Each song's full length ends it: a to b, b to c, then c wraps to a, so the titles
            // read "bca".
            pass(SONG_MS);
            order.append(service.currentMusic.title);
        }
        assertEquals("bca", order.toString()); // in turn, wrapping

        service.playMode = 4313; // repeat one: a again, from its start
        pass(SONG_MS);
        assertEquals("a", service.currentMusic.title);
        assertTrue(service.isPlaying());
        // A position under SONG_MS after a full song shows "a" was started again from its
        // beginning.
        assertTrue(service.mediaPlayer.getCurrentPosition() < SONG_MS);

        service.playMode = 4414; // shuffle: any other song
        Set<String> heard = new HashSet<>();
        // Over 20 shuffled songs, none repeats the one just before, and all three titles are
        // heard.
        for (int i = 0; i < 20; i++) {
            String before = service.currentMusic.title;
            pass(SONG_MS);
            assertNotEquals(before, service.currentMusic.title);
            heard.add(service.currentMusic.title);
        }
        assertEquals(3, heard.size());
        assertEquals(url(service.currentMusic.title), savedSong());
    }

    @Test
    public void nonVipSkipsThreeTimesADay() {
        Activity main = app.startSignedIn("13800138295");
        MusicService service = bindMusic("a", "b", "c");
        assertFalse(UserManager.getInstance().isVip());
        PlayerCustomLayout disc = disc(main);
        disc.performClick();
        for (String next : new String[] {"b", "c", "a"}) {
            doubleTap(disc);
            assertEquals(next, service.currentMusic.title);
        }
        assertEquals(3, UserManager.getInstance().getDailyPlayCount());
        // The fourth double tap exceeds three a day: the song stays "a", the VIP screen is started
        // and the count stays at 3.
        doubleTap(disc); // the fourth: the VIP page instead
        assertEquals("a", service.currentMusic.title);
        Intent vip = app.nextStartedIntent();
        assertNotNull(vip);
        assertEquals(VIPActivityV2.class.getName(), vip.getComponent().getClassName());
        assertEquals(3, UserManager.getInstance().getDailyPlayCount());

        // the next day the count starts again
        UserManager.getInstance().setLastPlayDate(System.currentTimeMillis() - 24 * 3600 * 1000L);
        doubleTap(disc);
        assertEquals("b", service.currentMusic.title);
        assertEquals(1, UserManager.getInstance().getDailyPlayCount());
    }
}
