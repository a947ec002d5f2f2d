/*
 * Runs a resumable block upload on top of BaseRequest. doExecute picks the block state for the
 * current region, onStart lets the subclass launch chains of performUploadTask, and completeUpload
 * runs once they report back. The object's monitor guards uploadInfo, inFlight, failure and
 * infoRegion, which network callbacks change from other threads. Once a first failure is recorded,
 * no chain takes a new block. Each finished block's context is written to the recorder at once,
 * and a successful mkfile removes the record through channel.del.
 */
package unnamed;

import com.qiniu.android.storage.Recorder;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 * Block upload of a file: the file is cut into blocks of BLOCK_SIZE, each block is sent whole
 * (POST /mkblk/{size}) by the upload tasks a subclass starts in onStart, and when all tasks are
 * done the file is made from the blocks' contexts (POST /mkfile/{size}/key/{key}). The state is
 * kept in the recorder under the recorder key, so a later upload of the same file resumes it;
 * moving to another region starts the blocks again.
 */
public abstract class BaseUploader extends BaseRequest {
    /**
     * Block size in bytes (4 × 1024 × 1024 = 4,194,304), passed to UploadInfo when the file is
     * split afresh.
     */
    public static final int BLOCK_SIZE = 4 * 1024 * 1024;

    public final String key;
    public final ClientConfig config;
    public final ResolveRequest resolveRequest = new ResolveRequest();
    /**
     * Blocks being sent right now, so that two parallel chains never pick the same block.
     */
    public final HashSet<UploadBlock> inFlight = new HashSet<>();
    public UploadInfo uploadInfo;
    /**
     * Region the current uploadInfo belongs to, compared on each doExecute to detect a region
     * switch.
     */
    public String infoRegion;
    /**
     * First error of the current attempt. Once it is set, chains stop taking blocks and
     * completeUpload reports the error or retries.
     */
    public NetworkState failure;

    public interface TaskCallback {
        void onComplete();
    }

    public BaseUploader(File file, String key, ScopedToken token, CancelToken cancelToken, ClientConfig config,
                        Recorder recorder, String recorderKey, Callback completionHandler) {
        super(file, key, token, cancelToken, config, recorder, recorderKey, completionHandler);
        this.key = key;
        this.config = config;
    }

    /**
     * Blocks still to upload.
     */
    public synchronized int getTaskCount() {
        int count = 0;
        if (uploadInfo != null) {
            for (UploadBlock block : uploadInfo.blocks) {
                count += block.isFinished() ? 0 : 1;
            }
        }
        return count;
    }

    /**
     * Starts the upload tasks; callback follows once all of them have completed.
     */
    public abstract void onStart(TaskCallback callback);

    @Override
    public void doExecute() {
        String region = regionId();
        synchronized (this) {
            // A new attempt, whether the first run or a retry in another region, starts with no
            // failure and nothing in flight.
            failure = null;
            inFlight.clear();
            if (uploadInfo == null) {
                uploadInfo = loadInfo(region);
            } else if (infoRegion != null && !infoRegion.equals(region)) {
                uploadInfo.reset();
            }
            infoRegion = region;
        }
        onStart(this::completeUpload);
    }

    /**
     * Sends blocks one after another until none is left or the upload failed, then calls back.
     */
    public void performUploadTask(final TaskCallback callback) {
        final UploadBlock block;
        synchronized (this) {
            // A user cancel becomes a failure before any block is taken, so this chain stops now
            // and the other chains stop at their next step.
            if (failure == null && state.task != null && state.task.isCancelled()) {
                failure = NetworkState.error(NetworkState.CANCELLED, "cancelled by user");
            }
            // Claiming the block and adding it to inFlight under the same lock keeps two chains
            // from taking it.
            block = failure == null ? nextBlock() : null;
            if (block != null) {
                inFlight.add(block);
            }
        }
        if (block == null) {
            callback.onComplete();
            return;
        }
        byte[] data;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Reads exactly size bytes at the block's offset. A file that has become shorter makes
            // readFully throw EOFException, which is handled as a read failure.
            data = new byte[(int) block.size];
            in.seek(block.offset);
            in.readFully(data);
        } catch (IOException e) {
            synchronized (this) {
                // A read error is recorded as failure code -3 and ends this chain; the other
                // chains end at their next block.
                failure = NetworkState.error(-3, "file read failed: " + e);
            }
            callback.onComplete();
            return;
        }
        client(block.offset).sendPost("/mkblk/" + block.size, config.useHttps, data, headers("application/octet-stream"),
                (s, json) -> s.isRetryable(), null, (netState, group, json) -> {
                    synchronized (BaseUploader.this) {
                        appendResult(group);
                        inFlight.remove(block);
                        // A block counts as uploaded only when the state is ok and the reply
                        // carries a ctx, which mkfile later joins.
                        String ctx = json == null ? null : json.optString("ctx", null);
                        if (netState.isOk() && ctx != null) {
                            block.path = ctx;
                            block.uploadedSize = block.size;
                            // Saving after each block lets a later upload of the same file skip
                            // the blocks already sent.
                            saveInfo();
                        } else if (failure == null) {
                            // Only the first failure is kept; later failures from parallel chains
                            // are dropped.
                            failure = netState;
                        }
                    }
                    // This call runs outside the lock and takes the next block or ends the chain,
                    // so each chain sends its blocks one at a time.
                    performUploadTask(callback);
                });
    }

    public synchronized UploadBlock nextBlock() {
        for (UploadBlock block : uploadInfo.blocks) {
            if (!block.isFinished() && !inFlight.contains(block)) {
                return block;
            }
        }
        return null;
    }

    /**
     * After the tasks: retries in the next region or ends on a failure, else makes the file.
     */
    public void completeUpload() {
        NetworkState error;
        synchronized (this) {
            error = failure;
        }
        if (error != null) {
            // When canRetry returns true, nothing more is done here and the upload is not
            // finished.
            if (!canRetry(error)) {
                finish(error, error.payload);
            }
            return;
        }
        // The block contexts are joined by commas in block order, so three blocks give "c1,c2,c3"
        // as the mkfile body.
        StringBuilder contexts = new StringBuilder();
        for (String path : uploadInfo.getBlockPaths()) {
            contexts.append(contexts.length() == 0 ? "" : ",").append(path);
        }
        // A null key adds no key segment. Otherwise a size of 10485760 gives /mkfile/10485760/key/
        // followed by the URL-safe Base64 of the key.
        String prefix = "/mkfile/" + uploadInfo.size + (key == null ? "" : "/key/" + UrlSafeBase64.encodeToString(key));
        client(uploadInfo.size).sendPost(prefix, config.useHttps, contexts.toString().getBytes(StandardCharsets.UTF_8),
                headers("text/plain"), (s, json) -> s.isRetryable(), null, (netState, group, json) -> {
                    appendResult(group);
                    if (netState.isOk()) {
                        if (channel != null && token != null) {
                            channel.del(token);
                        }
                        finish(netState, json);
                    } else if (!canRetry(netState)) {
                        finish(netState, json);
                    }
                });
    }

    public ApiRequestClient client(long offset) {
        UploadTarget target = new UploadTarget();
        target.bucket = request.scope;
        target.key = key;
        target.fileOffset = offset;
        // regionId is the id of the first region and currentRegionId is the id of the region in
        // use now; they differ after a region switch.
        target.regionId = getFirstItem() == null || getFirstItem().getConfig() == null ? null : getFirstItem().getConfig().getId();
        target.currentRegionId = regionId();
        target.upType = "resume_v1";
        return new ApiRequestClient(config, state, request, getCurrentItem(), target, resolveRequest);
    }

    public Map<String, String> headers(String contentType) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "UpToken " + request.token);
        headers.put("Content-Type", contentType);
        return headers;
    }

    public String regionId() {
        HostResolver region = getCurrentItem();
        return region == null || region.getConfig() == null ? null : region.getConfig().getId();
    }

    /**
     * The recorded state of this file when it matches its size and modification time and was
     * made in the same region; a fresh split otherwise.
     */
    public UploadInfo loadInfo(String region) {
        // Without a recorder channel or key, nothing is resumed.
        byte[] saved = channel == null || token == null ? null : channel.get(token);
        if (saved != null) {
            try {
                JSONObject json = new JSONObject(new String(saved, StandardCharsets.UTF_8));
                UploadInfo info = UploadInfo.fromJson(json.getJSONObject("info"));
                // Size, modification time and region must all match. String.valueOf turns a null
                // region into "null", which is also how saveInfo writes it, so two null regions
                // match.
                if (info != null && info.size == file.length() && info.modifyTime == file.lastModified()
                        && String.valueOf(region).equals(json.optString("region"))) {
                    return info;
                }
            } catch (Exception e) {
                // An unreadable record is logged and ignored, and the upload falls back to a fresh
                // split.
                AppLogger.debug("upload record unreadable: " + e);
            }
        }
        return new UploadInfo(file.length(), BLOCK_SIZE, BLOCK_SIZE, file.lastModified());
    }

    public void saveInfo() {
        if (channel == null || token == null) {
            return;
        }
        try {
            // Writes the same {region, info} shape that loadInfo reads. Errors are only logged, so
            // a failed save does not stop the upload.
            JSONObject json = new JSONObject().put("region", String.valueOf(infoRegion)).put("info", uploadInfo.toJson());
            channel.set(token, json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            AppLogger.debug("upload record not saved: " + e);
        }
    }
}
