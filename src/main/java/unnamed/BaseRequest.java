/*
 * Runs one request against a list of candidate hosts and reports the combined outcome to a
 * Callback. run() asks the transport to dispatch the request; on success, start() builds the host
 * list through loadItems() and the subclass's doExecute() performs the work on the current host.
 * Subclasses store per-attempt results with appendResult(), retry on the next host through
 * canRetry()/advance(), and end with finish(). State shared across these calls is the host list
 * with its index (read and moved under a lock on this), the pending result and the accumulator.
 */
package unnamed;

import com.qiniu.android.storage.Recorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class BaseRequest implements Runnable {
    /**
     * Collects results across all attempts; finish() sets it to null, so it is only usable until
     * the request has been reported.
     */
    public Accumulator accumulator = new Accumulator(null);
    public final Recorder channel;
    public final byte[] data;
    public final File file;
    public int index;
    public ArrayList<HostResolver> items;
    public RecordGroup result;
    public final String source;
    public final ScopedToken request;
    public final CancelToken state;
    public final ClientConfig context;
    public final Callback listener;
    public final String title;
    public final String token;

    public interface Callback {
        void onFinished(NetworkState state, String title, Accumulator accumulator, JSONObject payload);
    }

    public abstract void doExecute();

    public static Accumulator getAccumulator(BaseRequest baseRequest) {
        return baseRequest.accumulator;
    }

    public BaseRequest(File file, String title, ScopedToken request, CancelToken state, ClientConfig context, Recorder channel, String token, Callback listener) {
        // Derives source from the file's name, so file must be non-null; data stays null.
        this(file, null, file.getName(), title, request, state, context, channel, token, listener);
    }

    public BaseRequest(byte[] data, String title, String source, ScopedToken request, CancelToken state, ClientConfig context, Callback listener) {
        // Byte-array variant: there is no file, and channel and token are null.
        this(null, data, source, title, request, state, context, null, null, listener);
    }

    public BaseRequest(File file, byte[] data, String source, String title, ScopedToken request, CancelToken state, ClientConfig context, Recorder channel, String token, Callback listener) {
        this.file = file;
        this.data = data;
        // A null source becomes "?", and a null state becomes CancelToken.none(), so neither field
        // is ever null.
        this.source = source == null ? "?" : source;
        this.title = title;
        this.request = request;
        this.state = state == null ? CancelToken.none() : state;
        this.context = context;
        this.channel = channel;
        this.token = token;
        this.listener = listener;
        resetIndex();
    }

    public int start() {
        // 0 when at least one usable host was loaded and -1 otherwise; run() turns -1 into an
        // error state.
        return loadItems() ? 0 : -1;
    }

    public RecordGroup getResult() {
        return this.result;
    }

    public void appendResult(RecordGroup result) {
        if (result == null) {
            return;
        }
        RecordGroup recordGroup = this.result;
        // The first group is kept by reference, and later groups are merged into that same object,
        // so it changes after it is passed in.
        if (recordGroup == null) {
            this.result = result;
        } else {
            recordGroup.mergeFrom(result);
        }
    }

    public void finish(NetworkState state, JSONObject payload) {
        // Folds the pending attempt into the totals before notifying, so the listener sees every
        // attempt; both fields are cleared afterwards, so this is meant to run once.
        RecordGroup recordGroup = this.result;
        if (recordGroup != null) {
            Accumulator accumulator = this.accumulator;
            if (accumulator != null) {
                accumulator.mergeFrom(recordGroup);
            }
        }
        Callback listener = this.listener;
        if (listener != null) {
            listener.onFinished(state, this.title, this.accumulator, payload);
        }
        this.accumulator = null;
        this.result = null;
    }

    public HostResolver getCurrentItem() {
        if (this.items == null) {
            return null;
        }
        HostResolver current;
        synchronized (this) {
            // The index is read under the same lock moveToNext() uses; past the end this gives
            // null.
            current = this.index < this.items.size() ? this.items.get(this.index) : null;
        }
        return current;
    }

    public HostResolver getFirstItem() {
        ArrayList<HostResolver> list = this.items;
        if (list == null || list.size() == 0) {
            return null;
        }
        return this.items.get(0);
    }

    public void prependItem(HostResolver item) {
        if (item == null) {
            return;
        }
        boolean exists = false;
        // Needs items to be loaded already; a duplicate according to isSameAs is ignored.
        // Inserting at 0 does not move index, so with index 0 and [A, B], prepending C gives [C,
        // A, B] and C becomes current.
        Iterator<HostResolver> it = this.items.iterator();
        while (it.hasNext()) {
            if (item.isSameAs(it.next())) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            this.items.add(0, item);
        }
    }

    public final boolean loadItems() {
        boolean ok = false;
        ClientConfig config = this.context;
        if (!(config == null || config.transport == null)) {
            ResolverResult bdsResponse = config.transport.open(this.request);
            if (!(bdsResponse == null || bdsResponse.configs == null || bdsResponse.configs.size() == 0)) {
                ArrayList<HostResolver> arr = new ArrayList<>();
                Iterator<ResolverConfig> it = bdsResponse.configs.iterator();
                while (it.hasNext()) {
                    // One resolver is built per config and only valid ones are kept. items and the
                    // accumulator's list are replaced even when none pass, but the result is true
                    // only if at least one does.
                    ServerHostResolver item = new ServerHostResolver();
                    item.setConfig(it.next());
                    if (item.isValid()) {
                        arr.add(item);
                    }
                }
                this.items = arr;
                this.accumulator.items = arr;
                if (arr.size() > 0) {
                    ok = true;
                }
            }
        }
        return ok;
    }

    public boolean moveToNext() {
        if (this.items == null) {
            return false;
        }
        boolean moved = false;
        synchronized (this) {
            // The index moves only while a next host exists; on the last host it stays put and
            // false is returned.
            int next = this.index + 1;
            if (next < this.items.size()) {
                this.index = next;
                moved = true;
            }
        }
        return moved;
    }

    public boolean canRetry(NetworkState error) {
        // The checks short-circuit, so advance() runs, and so a retry starts, only for a non-null,
        // uncancelled, retryable error with retries enabled; true means doExecute() has already
        // run again.
        return error != null && !error.isCancelled() && error.isRetryable() && this.context.retryEnabled && advance();
    }

    public boolean advance() {
        RecordGroup recordGroup = this.result;
        // The finished attempt's result goes into the accumulator before switching hosts so it is
        // not lost.
        if (recordGroup != null) {
            this.accumulator.mergeFrom(recordGroup);
            this.result = null;
        }
        boolean moved = moveToNext();
        if (moved) {
            doExecute();
        }
        return moved;
    }

    public void resetIndex() {
        this.index = 0;
    }

    // Dispatches the request first, then loads the items and executes, or finishes with the error.
    @Override
    public void run() {
        this.context.transport.dispatch(this.request, new Transport.Callback() {
            @Override
            public void onResult(int error, NetworkState info, RecordGroup group) {
                // The dispatch group is merged whatever the outcome. A non-zero error finishes
                // with the transport's own state and payload, so info must then be non-null; a
                // failed start() finishes with NetworkState.error(-1, null).
                getAccumulator(BaseRequest.this).mergeFrom(group);
                if (error == 0) {
                    int code = BaseRequest.this.start();
                    if (code == 0) {
                        BaseRequest.this.doExecute();
                        return;
                    } else {
                        BaseRequest.this.finish(NetworkState.error(code, null), null);
                        return;
                    }
                }
                BaseRequest.this.finish(info, info.payload);
            }
        });
    }
}
