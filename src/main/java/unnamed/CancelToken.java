package unnamed;

/**
 * Options of one upload: the handler asked whether the user cancelled it (none without one).
 */
public class CancelToken {
    public final UploadCancellationHandler task;

    public CancelToken(UploadCancellationHandler task) {
        this.task = task;
    }

    public static CancelToken none() {
        return new CancelToken(null);
    }
}
