/*
 * Keeps a seconds counter for timed records, shared through getInstance and driven by command
 * messages on a main-looper Handler. sendCommand posts a command, and TickHandler updates status
 * and elapsedSeconds, then notifies listeners. While running, it re-posts a MSG_COUNT tick each
 * second, so every tick adds one second and reports it. Start and reset zero the counter, pause
 * only stops ticking, and continue resumes from the kept count. formatElapsed renders the count as
 * minutes and seconds.
 */
package pro.bravarel.bazi.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.selbedex.sdk.http.bean.HTTPResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pro.bravarel.bazi.bean.TimeRecordItemBean;
import unnamed.AppContextHolder;
import unnamed.StringResources;

public class TimeRecordManager {
    /**
     * Listeners are notified in the order added; a listener added twice is notified twice, and
     * remove drops one occurrence.
     */
    public final List<Listener> listeners = new ArrayList<>();
    public volatile TIME_STATUS status = TIME_STATUS.STOP;
    /**
     * TickHandler updates it on the main thread; volatile lets other threads read the latest
     * count.
     */
    public volatile int elapsedSeconds = 0;

    public final Handler handler = new TickHandler();

    public TimeRecordManager() {
    }

    public static class Holder {
        public static final TimeRecordManager instance = new TimeRecordManager();

        public static TimeRecordManager get() {
            return instance;
        }
    }

    public TIME_STATUS getStatus() {
        return this.status;
    }

    public static TimeRecordManager getInstance() {
        return Holder.get();
    }

    /**
     * 计时命令：
     * MSG_COUNT_START = 102 开始
     * MSG_COUNT_RESET = 101 重置
     * MSG_COUNT_PAUSE = 103 暂停
     * MSG_COUNT_CONTINUE = 104 继续
     */
    public void sendCommand(int what) {
        // Commands run later on the main looper in the order sent, not inside this call; values
        // other than the handled ones reach the default case and are ignored.
        handler.sendEmptyMessage(what);
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public String formatElapsed() {
        // Hours are dropped, so minutes wrap at 60: 3725 seconds gives 2 minutes and 5 seconds.
        int minutes = (elapsedSeconds / 60) % 60;
        int seconds = elapsedSeconds % 60;
        return String.format(Locale.CHINA, AppContextHolder.getContext().getString(StringResources.tr_time_format), minutes, seconds);
    }

    public enum TIME_STATUS {
        STOP, RUNNING, PAUSE
    }

    public final void notifyElapsed(int elapsedSeconds) {
        for (Listener listener : listeners) {
            listener.onTick(elapsedSeconds);
        }
    }

    public final void notifyStatus(TIME_STATUS status) {
        for (Listener listener : listeners) {
            listener.onStatusChanged(status);
        }
    }

    @SuppressLint("HandlerLeak")
    public class TickHandler extends Handler {
        public TickHandler() {
            // Bound to the main looper, so handleMessage and every listener callback run on the
            // main thread whichever thread sent the command.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNT:
                    // Each tick counts, reports and schedules the next one a second later; the
                    // chain ends only when removeMessages(MSG_COUNT) runs on reset, start or
                    // pause.
                    elapsedSeconds++;
                    notifyElapsed(elapsedSeconds);
                    sendEmptyMessageDelayed(MSG_COUNT, 1000);
                    break;
                case MSG_COUNT_RESET:
                    status = TIME_STATUS.STOP;
                    elapsedSeconds = 0;
                    notifyStatus(status);
                    removeMessages(MSG_COUNT);
                    break;
                case MSG_COUNT_START:
                    status = TIME_STATUS.RUNNING;
                    // Listeners hear RUNNING before the counter is zeroed, so a read of
                    // elapsedSeconds inside onStatusChanged still sees the old count.
                    notifyStatus(status);
                    elapsedSeconds = 0;
                    // Pending ticks are cancelled before the immediate first tick, so restarting
                    // while running leaves one tick chain, and the first tick reports 1 at once.
                    removeMessages(MSG_COUNT);
                    sendEmptyMessage(MSG_COUNT);
                    break;
                case MSG_COUNT_PAUSE:
                    status = TIME_STATUS.PAUSE;
                    notifyStatus(status);
                    removeMessages(MSG_COUNT);
                    break;
                case MSG_COUNT_CONTINUE:
                    status = TIME_STATUS.RUNNING;
                    notifyStatus(status);
                    // Resumes from the kept count with an immediate tick, so the first tick after
                    // continuing adds a second straight away rather than one second later.
                    sendEmptyMessage(MSG_COUNT);
                    break;
                default:
                    break;
            }
        }
    }

    public interface Listener {
        void onTick(int sec);

        void onStatusChanged(TIME_STATUS status);
    }

    public final static int MSG_COUNT_START = 102;
    public final static int MSG_COUNT_CONTINUE = 104;
    public final static int MSG_COUNT_RESET = 101;

    public final static int MSG_COUNT_PAUSE = 103;
    public final static int MSG_COUNT = 100;

    /**
     * Captures the generic type HTTPResponse<List<TimeRecordItemBean>> for Gson as a named
     * subclass instead of an anonymous TypeToken.
     */
    static class RecordListToken extends TypeToken<HTTPResponse<List<TimeRecordItemBean>>> {
    }
}
