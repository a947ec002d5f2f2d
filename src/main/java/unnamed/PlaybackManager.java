/*
 * Gives one shared access point to music playback. It fans events from the music service out to
 * registered listeners and forwards play controls to a service binder. playbackListener is the
 * object to hand to the service, and each event arriving on it is passed to every listener in
 * registration order. playbackController is assigned from outside; until then isPlaying reports
 * false and the controls do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import pro.bravarel.bazi.bean.Music;
import pro.bravarel.bazi.service.MusicService;

public class PlaybackManager {


    /**
     * A plain ArrayList, so adding a listener from inside a callback while an event is being
     * dispatched would throw ConcurrentModificationException.
     */
    public final List<PlaybackListener> listeners = new ArrayList<>();

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is created lazily
     * and once, with no explicit locking.
     */
    public static final class SingletonHolder {

        public static final PlaybackManager INSTANCE = new PlaybackManager();

        public static PlaybackManager getInstance() {
            return INSTANCE;
        }
    }

    public static PlaybackManager getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * Null until assigned from outside; each control method below checks it before calling
     * through.
     */
    public MusicService.MusicBinder playbackController;


    public PlaybackManager() {
    }

    /**
     * Adding a listener twice makes it receive every event twice.
     */
    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public final MusicService.PlaybackListener playbackListener = new MusicService.PlaybackListener() {

        @Override
        public void onPaused() {
            for (PlaybackListener playbackListener : listeners) {
                playbackListener.onStart();
            }
        }

        @Override
        public void onMusicStarted(Music music) {
            for (PlaybackListener playbackListener : listeners) {
                playbackListener.onMusicChanged(music);
            }
        }


        @Override
        public void onProgress(long currentPositionMs, long durationMs) {
            for (PlaybackListener playbackListener : listeners) {
                playbackListener.onProgress(currentPositionMs, durationMs);
            }
        }
    };

    public boolean isPlaying() {
        return playbackController != null && playbackController.isPlaying();
    }

    public void togglePlayback() {
        if (playbackController != null) {
            playbackController.togglePlayback();
        }
    }

    public void skipToNext() {
        if (playbackController != null) {
            playbackController.skipToNext();
        }
    }

    public interface PlaybackListener {

        void onStart();

        void onMusicChanged(Music music);

        void onProgress(long currentPositionMs, long durationMs);
    }
}
