package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One numbered part of a multipart upload: where it starts, its size, whether it is being sent
 * or done, its progress (0 to 1) and the etag the server gave it.
 */
public class UploadPart {
    public final long offset;
    public final int size;
    public final int partNumber;
    public String etag;
    public boolean uploading;
    public boolean uploaded;
    public double progress;

    public UploadPart(long offset, int size, int partNumber) {
        this.offset = offset;
        this.size = size;
        this.partNumber = partNumber;
    }

    public static UploadPart fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            UploadPart part = new UploadPart(json.getLong("offset"), json.getInt("size"), json.getInt("partNumber"));
            part.etag = json.optString("etag", null);
            part.uploaded = json.optBoolean("uploaded");
            part.progress = part.uploaded ? 1.0 : 0.0;
            return part;
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("offset", offset).put("size", size).put("partNumber", partNumber)
                    .put("etag", etag).put("uploaded", uploaded);
        } catch (JSONException ignored) {
            // plain values always fit
        }
        return json;
    }

    /**
     * Forgets the part's upload so it is sent again.
     */
    public void clearState() {
        etag = null;
        uploading = false;
        uploaded = false;
        progress = 0;
    }
}
