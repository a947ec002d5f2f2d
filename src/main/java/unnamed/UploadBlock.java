package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One block of a file in a block upload: where it starts, its size, the bytes sent per request
 * (count), its index, how much of it is uploaded, and the context the server returned for it
 * (path), which names the block when the file is made.
 */
public class UploadBlock {
    public final long offset;
    public final long size;
    public final int count;
    public final int index;
    public long uploadedSize;
    public String path;

    public UploadBlock(long offset, long size, int count, int index) {
        this.offset = offset;
        this.size = size;
        this.count = count;
        this.index = index;
    }

    public static UploadBlock fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            UploadBlock block = new UploadBlock(json.getLong("offset"), json.getLong("size"),
                    json.getInt("count"), json.getInt("index"));
            block.uploadedSize = json.optLong("uploadedSize");
            block.path = json.optString("path", null);
            return block;
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("offset", offset).put("size", size).put("count", count).put("index", index)
                    .put("uploadedSize", uploadedSize).put("path", path);
        } catch (JSONException ignored) {
            // plain numbers and strings always fit
        }
        return json;
    }

    public String getPath() {
        return path;
    }

    public void reset() {
        uploadedSize = 0;
        path = null;
    }

    public boolean isFinished() {
        return path != null && uploadedSize >= size;
    }

    public double getProgress() {
        return size == 0 ? 1.0 : Math.min(1.0, uploadedSize / (double) size);
    }
}
