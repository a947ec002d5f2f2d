/*
 * Tracks an upload of one file split into ordered blocks and rolls block state up to the whole:
 * completion, progress weighted by block size, reset and stored paths. Blocks come either from
 * splitIntoBlocks over the size or from JSON, and toJson writes the keys fromJson reads: size,
 * modifyTime and uploadBlocks.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadInfo extends FileTransferInfo {
    public final ArrayList<UploadBlock> blocks;

    public UploadInfo(long size, int blockSize, int count, long modifyTime) {
        super(size, modifyTime);
        // Runs after the super call, since splitIntoBlocks reads this.size.
        this.blocks = splitIntoBlocks(blockSize, count);
    }

    public UploadInfo(long size, long modifyTime, ArrayList<UploadBlock> blocks) {
        super(size, modifyTime);
        this.blocks = blocks;
    }

    public static UploadInfo fromJson(JSONObject json) {
        if (json == null) return null;
        long size = 0;
        long modifyTime = 0;
        ArrayList<UploadBlock> blocks = new ArrayList<>();
        // Any JSONException stops parsing but keeps what was read: a missing modifyTime leaves it
        // 0 with no blocks, and a non-object entry keeps the blocks before it; null blocks are
        // skipped.
        try {
            size = json.getLong("size");
            modifyTime = json.getLong("modifyTime");
            JSONArray array = json.getJSONArray("uploadBlocks");
            for (int i = 0; i < array.length(); i++) {
                UploadBlock block = UploadBlock.fromJson(array.getJSONObject(i));
                if (block != null) blocks.add(block);
            }
        } catch (JSONException ignored) {}
        return new UploadInfo(size, modifyTime, blocks);
    }

    @Override
    public boolean isEmpty() {
        return blocks == null || blocks.size() == 0;
    }

    public UploadBlock findFirstBlock() {
        if (blocks == null || blocks.size() == 0) return null;
        for (UploadBlock block : blocks) {
            if (block.getPath() != null) return block;
        }
        return null;
    }

    @Override
    public void reset() {
        if (blocks == null || blocks.size() == 0) return;
        for (UploadBlock block : blocks) {
            block.reset();
        }
    }

    @Override
    public boolean isFinished() {
        // No blocks counts as finished, while getProgress reports 0.0 for the same case.
        if (blocks == null || blocks.size() == 0) return true;
        for (UploadBlock block : blocks) {
            if (!block.isFinished()) return false;
        }
        return true;
    }

    @Override
    public double getProgress() {
        double sum = 0.0;
        if (blocks == null || blocks.size() == 0) return 0.0;
        for (UploadBlock block : blocks) {
            double blockProgress = block.getProgress();
            // Each block counts by its share of the size: size 100 with blocks of 60 at 0.5 and 40
            // at 1.0 gives 0.3 + 0.4 = 0.7.
            sum += blockProgress * (block.size / (double) this.size);
        }
        return sum;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("size", size);
            json.put("modifyTime", modifyTime);
            // uploadBlocks is left out when empty, so fromJson on this output stops at
            // getJSONArray and keeps size and modifyTime with no blocks.
            if (blocks != null && blocks.size() > 0) {
                JSONArray arr = new JSONArray();
                for (UploadBlock block : blocks) {
                    JSONObject blockJson = block.toJson();
                    if (blockJson != null) arr.put(blockJson);
                }
                json.put("uploadBlocks", arr);
            }
        } catch (JSONException ignored) {}
        return json;
    }

    public final ArrayList<UploadBlock> splitIntoBlocks(int blockSize, int count) {
        ArrayList<UploadBlock> out = new ArrayList<>();
        long pos = 0;
        int idx = 0;
        // Blocks are cut from the front, the last one short: size 10 with blockSize 4 gives
        // offsets 0, 4, 8, lengths 4, 4, 2 and indices 0 to 2; size 0 gives none.
        while (pos < this.size) {
            long len = (int) Math.min(this.size - pos, blockSize);
            out.add(new UploadBlock(pos, len, count, idx));
            pos += len; idx++;
        }
        return out;
    }

    public ArrayList<String> getBlockPaths() {
        // Returns null rather than an empty list when there are no blocks; blocks without a path
        // are left out.
        if (blocks == null || blocks.size() == 0) return null;
        ArrayList<String> out = new ArrayList<>();
        for (UploadBlock block : blocks) {
            String path = block.path;
            if (path != null) out.add(path);
        }
        return out;
    }
}
