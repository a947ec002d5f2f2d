/*
 * Plays a playlist loaded from the database through one MediaPlayer inside an Android Service, and
 * exposes control to clients through MusicBinder. onCreate loads the playlist, builds the player
 * and registers PlaybackManager's listener. play() requests audio focus and passes currentMusic to
 * startPlayback, which either prepares the track again or resumes the paused player, depending on
 * the playing flag. Track completion, audio focus changes and the binder all lead back into
 * play(), pause() and playNext(). Listeners receive pause, start and once-a-second progress
 * events.
 */
package pro.bravarel.bazi.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.util.LogUtil;

import pro.bravarel.bazi.bean.Music;
import pro.bravarel.bazi.db.PlayingMusic;
import pro.bravarel.bazi.util.Utils;

import unnamed.PlaybackManager;
import unnamed.UserManager;

/**
 * 音乐播放服务，基于 MediaPlayer 实现播放、暂停、进度通知等功能
 */
public class MusicService extends Service {

    /**
     * Order follows LitePal's findAll result; playNext moves through it by index and wraps around.
     */
    public List<Music> playlist;
    public Music currentMusic;
    /**
     * Compared against 4313 on completion and 4414 in playNext; any other value gives sequential
     * order with wrap-around.
     */
    public int playMode;
    /**
     * Works as a "reload on next start" flag: true makes startPlayback call prepareMusic and start
     * the track from zero, false makes it resume the paused player. pause() clears it and
     * startPlayback sets it.
     */
    public boolean playing;
    /**
     * Set only when a transient focus loss actually paused playback, and cleared by the next focus
     * gain that resumes it.
     */
    public boolean resumeOnFocusGain;

    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    /**
     * Result of the last prepareMusic; startPlayback returns early while it is false, so start()
     * is not called after a failed prepare.
     */
    private boolean prepared;

    public MusicBinder binder;
    /**
     * Notified in registration order; in the shown code onCreate adds PlaybackManager's listener
     * as the one entry.
     */
    public List<PlaybackListener> listeners;

    /**
     * 音乐播放器状态监听接口
     */
    public interface PlaybackListener {

        void onPaused();

        void onMusicStarted(Music music);

        void onProgress(long current, long duration);
    }

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Utils.checkCount++;
            // 单曲循环：重新播放当前音乐
            if (playMode == 4313) {
                // Setting playing to true forces a fresh prepare, so the same track restarts from
                // the beginning instead of resuming at its end.
                playing = true;
                play();
            } else {
                playNext();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each 0x42 tick posts the next one 1000 ms later, forming a loop that runs until
            // removeMessages. pause() does not remove it, so ticks keep reporting the unchanged
            // position while paused.
            if (msg.what == 0x42) {
                long current = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                for (PlaybackListener listener : listeners) {
                    listener.onProgress(current, duration);
                }
                sendEmptyMessageDelayed(0x42, 1000);
            }
        }
    };

    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: //获得音频焦点
                    // Resumes only after a transient loss paused playback; because pause() cleared
                    // playing, play() resumes from the paused position.
                    if (!mediaPlayer.isPlaying() && resumeOnFocusGain) {
                        resumeOnFocusGain = false;
                        play();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: //失去音频焦点，无法预期会有多长时间
                    if (mediaPlayer.isPlaying()) {
                        // After a permanent loss, a later focus gain does not resume playback.
                        resumeOnFocusGain = false;
                        pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: //短暂性使用其他应用，当前音频需要降低音量，不用考虑是否需要重新获得焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: //短暂性使用其他应用（打电话、导航），需要暂停播放,待重新获得焦点时恢复播放
                    if (mediaPlayer.isPlaying()) {
                        resumeOnFocusGain = true;
                        pause();
                    }
                    break;
            }
        }
    };

    /**
     * 从数据库加载音乐列表
     */
    public final void loadPlaylist() {
        // The list is rebuilt on every call; with an empty table, currentMusic and playing keep
        // their previous values.
        playlist = new ArrayList<>();
        List<PlayingMusic> playingMusicList = LitePal.findAll(PlayingMusic.class);
        for (PlayingMusic playingMusic : playingMusicList) {
            Music music = new Music(playingMusic.songUrl, playingMusic.title, playingMusic.artist,
                    playingMusic.imgUrl, playingMusic.isOnlineMusic);
            playlist.add(music);
        }
        if (playlist.size() > 0) {
            setCurrentMusic(playlist.get(0));
            // Setting playing to true makes the first play() prepare the source instead of calling
            // start() on an idle player.
            playing = true;
        }
    }

    public final void play() {
        // Focus is requested on every call, including resumes, so focusListener receives the
        // changes that follow.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // With an empty playlist nothing is picked, and startPlayback receives null and returns.
        if (currentMusic == null && playlist.size() > 0) {
            setCurrentMusic(playlist.get(0));
            playing = true;
        }
        startPlayback(currentMusic, playing);
    }

    public final void pause() {
        mediaPlayer.pause();
        for (PlaybackListener listener : listeners) {
            listener.onPaused();
        }
        playing = false;
    }

    public final void startPlayback(Music startMusic, boolean playing) {
        if (startMusic == null) {
            return;
        }
        // Example: after pause() playing is false, so start() continues from the paused position;
        // after playNext it is true, so the new track is reset and prepared synchronously first.
        if (playing) {
            prepareMusic(startMusic);
            if (!prepared) {
                return;
            }
        }
        mediaPlayer.start();
        for (PlaybackListener listener : listeners) {
            listener.onMusicStarted(startMusic);
        }
        this.playing = true;
        // Removing pending ticks first keeps a single progress loop even when startPlayback runs
        // repeatedly.
        progressHandler.removeMessages(0x42);
        progressHandler.sendEmptyMessage(0x42);
    }

    public final void playNext() {
        // If currentMusic is not in the list, indexOf gives -1, and sequential mode then moves to
        // index 0.
        int currIndex = playlist.indexOf(currentMusic);
        // 随机播放
        if (playMode == 4414) {
            int index = Utils.randomExcept(playlist.size(), currIndex);
            setCurrentMusic(playlist.get(index));
        } else {
            // Example with 3 tracks: index 0 goes to 1, 1 goes to 2, and 2 wraps to 0.
            if (currIndex < playlist.size() - 1) {
                setCurrentMusic(playlist.get(currIndex + 1));
            } else {
                setCurrentMusic(playlist.get(0));
            }
        }
        // Makes play() prepare the newly selected track rather than resume the old one.
        playing = true;
        play();
    }

    public final void setCurrentMusic(Music music) {
        currentMusic = music;
        // Keeps UserManager's current song URL in step with every track change.
        UserManager.getInstance().setCurrentSongUrl(music.songUrl);
    }

    /**
     * reset() returns the player to the idle state, which setDataSource requires. prepare() is
     * synchronous and blocks the caller. An IOException is logged, and playback is not started.
     */
    public final void prepareMusic(Music music) {
        prepared = false;
        try {
            mediaPlayer.reset();
            LogUtil.d(toString(), music.songUrl);
            mediaPlayer.setDataSource(this, Uri.parse(music.songUrl));
            mediaPlayer.prepare();
            // Reached only when prepare() returns without an IOException.
            prepared = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // loadPlaylist runs before listeners and mediaPlayer exist and touches only playlist and
        // currentMusic. audioManager is assigned last, so play() cannot run before onCreate
        // returns.
        loadPlaylist();
        listeners = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        binder = new MusicBinder();
        // Joins the service to PlaybackManager, which relays it to the player views (nothing else sets its binder)
        PlaybackManager.getInstance().playbackController = binder;
        listeners.add(PlaybackManager.getInstance().playbackListener);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() is called only while playing, and release() follows either way, after which the
        // player cannot be used.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        playlist.clear();
        listeners.clear();
        // Ends the progress loop, which would otherwise keep calling into the released player.
        progressHandler.removeMessages(0x42);
        audioManager.abandonAudioFocus(focusListener);
        focusListener = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class MusicBinder extends Binder {

        public boolean isPlaying() {
            return MusicService.this.isPlaying();
        }

        public void skipToNext() {
            playNext();
        }

        public void togglePlayback() {
            // Decides from the player's real state rather than the playing flag; after a pause,
            // play() resumes the same track.
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    public final boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
}
