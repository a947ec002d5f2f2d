/*
 * Tracks a file upload split into parts so it can be resumed and its progress reported. A new
 * upload is cut into UploadPart blocks by splitIntoParts, and an existing one is restored with
 * fromJson and saved with toJson using the same keys. During the upload, getNextUploadPart hands
 * out the next part that is neither finished nor in flight. getProgress weights each part's
 * progress by its share of the size, and getPartMaps collects etags and part numbers once an
 * uploadId exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartUploadInfo extends FileTransferInfo {
    public final ArrayList<UploadPart> uploadParts;
    public String uploadId;
    /**
     * Boxed so it can stay null when fromJson stops before reading it.
     */
    public Long expireAt;

    public MultipartUploadInfo(long size, long modifyTime, ArrayList<UploadPart> uploadParts) {
        super(size, modifyTime);
        this.uploadParts = uploadParts;
    }

    /**
     * Starts a fresh upload. splitIntoParts reads this.size, so super must set it first.
     */
    public MultipartUploadInfo(long size, int blockSize, long modifyTime) {
        super(size, modifyTime);
        this.uploadParts = splitIntoParts(blockSize);
    }

    /**
     * Reads keys in a fixed order, so a missing or mistyped key leaves it and every later field at
     * its default. For example, without expireAt, uploadId also stays null and isValid then
     * returns false. Null input returns null.
     */
    public static MultipartUploadInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ArrayList<UploadPart> parts = new ArrayList<>();
        long size = 0L;
        long modifyTime = 0L;
        Long expireAt = null;
        String uploadId = null;
        try {
            size = jsonObject.getLong("size");
            modifyTime = jsonObject.getLong("modifyTime");
            expireAt = jsonObject.getLong("expireAt");
            uploadId = jsonObject.getString("uploadId");
            JSONArray jsonArray = jsonObject.getJSONArray("uploadDataList");
            for (int i = 0; i < jsonArray.length(); i++) {
                UploadPart part = UploadPart.fromJson(jsonArray.getJSONObject(i));
                // Entries that UploadPart.fromJson returns as null are skipped.
                if (part != null) {
                    parts.add(part);
                }
            }
        } catch (JSONException unused) {
            // values read before the failing key are kept
        }
        MultipartUploadInfo multipartUploadInfo = new MultipartUploadInfo(size, modifyTime, parts);
        multipartUploadInfo.expireAt = expireAt;
        multipartUploadInfo.uploadId = uploadId;
        return multipartUploadInfo;
    }

    @Override
    public void clearState() {
        Iterator<UploadPart> it = this.uploadParts.iterator();
        while (it.hasNext()) {
            it.next().clearState();
        }
    }

    @Override
    public boolean isEmpty() {
        ArrayList<UploadPart> arrayList = this.uploadParts;
        return arrayList == null || arrayList.size() == 0;
    }

    @Override
    public boolean isAllUploaded() {
        ArrayList<UploadPart> arrayList = this.uploadParts;
        if (arrayList == null || arrayList.size() == 0) {
            return true;
        }
        Iterator<UploadPart> it = this.uploadParts.iterator();
        while (it.hasNext()) {
            if (!it.next().uploaded) {
                return false;
            }
        }
        return true;
    }

    @Override
    public double getProgress() {
        ArrayList<UploadPart> arrayList = this.uploadParts;
        if (arrayList == null) {
            return 0.0d;
        }
        Iterator<UploadPart> it = arrayList.iterator();
        double d = 0.0d;
        while (it.hasNext()) {
            UploadPart next = it.next();
            d += next.progress * (next.size / (this.size * 1.0d));
        }
        return d;
    }

    /**
     * Cuts size into consecutive blocks of i, with the last block holding the remainder; each
     * UploadPart gets the start offset, the length and a counter starting at 1. Size 10 with i 4
     * gives (0,4,1), (4,4,2), (8,2,3), and size 0 gives an empty list.
     */
    public final ArrayList<UploadPart> splitIntoParts(int i) {
        ArrayList<UploadPart> arrayList = new ArrayList<>();
        long j = 0;
        int i2 = 1;
        while (true) {
            long j2 = this.size;
            if (j >= j2) {
                return arrayList;
            }
            int min = Math.min((int) (j2 - j), i);
            arrayList.add(new UploadPart(j, min, i2));
            j += min;
            i2++;
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("size", this.size);
            jSONObject.put("modifyTime", this.modifyTime);
            jSONObject.put("expireAt", this.expireAt);
            jSONObject.put("uploadId", this.uploadId);
            ArrayList<UploadPart> arrayList = this.uploadParts;
            // The list key is written only when parts exist. Reading it back, fromJson then fails
            // on that key, keeping the fields read before it and an empty part list.
            if (arrayList != null && arrayList.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                Iterator<UploadPart> it = this.uploadParts.iterator();
                while (it.hasNext()) {
                    JSONObject partJson = it.next().toJson();
                    if (partJson != null) {
                        jSONArray.put(partJson);
                    }
                }
                jSONObject.put("uploadDataList", jSONArray);
            }
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    /**
     * Returns null without an uploadId. Otherwise it returns one map per part that has an etag, in
     * list order, holding that etag and the part's number.
     */
    public List<Map<String, Object>> getPartMaps() {
        String str = this.uploadId;
        if (str == null || str.length() == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (UploadPart uploadPart : this.uploadParts) {
            if (uploadPart.etag != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("etag", uploadPart.etag);
                hashMap.put("partNumber", uploadPart.partNumber);
                arrayList.add(hashMap);
            }
        }
        return arrayList;
    }

    /**
     * Returns the first part in list order that is neither uploaded nor uploading, or null when
     * none remain.
     */
    public UploadPart getNextUploadPart() {
        ArrayList<UploadPart> arrayList = this.uploadParts;
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        for (UploadPart uploadPart : this.uploadParts) {
            if (!uploadPart.uploaded && !uploadPart.uploading) {
                return uploadPart;
            }
        }
        return null;
    }

    /**
     * An empty part list or a null uploadId returns false before expireAt is read.
     */
    public boolean isValid() {
        if (isEmpty() || this.uploadId == null) {
            return false;
        }
        // expireAt is in seconds; the upload must stay valid for more than one day
        return this.expireAt.longValue() - (((double) new Date().getTime()) * 0.001d) > 86400.0d;
    }
}
