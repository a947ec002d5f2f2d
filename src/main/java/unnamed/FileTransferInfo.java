package unnamed;

import org.json.JSONObject;

/**
 * Upload state of a file of a given size and modification time, kept so an upload can resume.
 * Subclasses say how the file is cut; they override one of each pair reset/clearState and
 * isFinished/isAllUploaded, and the other of the pair follows it.
 */
public abstract class FileTransferInfo {
    public final long size;
    public final long modifyTime;

    public FileTransferInfo(long size, long modifyTime) {
        this.size = size;
        this.modifyTime = modifyTime;
    }

    public abstract boolean isEmpty();

    public abstract double getProgress();

    public abstract JSONObject toJson();

    /**
     * Forgets what was uploaded.
     */
    public void reset() {
        clearState();
    }

    public void clearState() {
        reset();
    }

    /**
     * True when every piece is uploaded.
     */
    public boolean isFinished() {
        return isAllUploaded();
    }

    public boolean isAllUploaded() {
        return isFinished();
    }
}
