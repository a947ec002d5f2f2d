package unnamed;

/**
 * What an upload request is about, for the report: bucket and key, the offset in the file, the
 * regions involved and the kind of upload; reportEnabled says whether its requests are reported.
 */
public class UploadTarget {
    public String bucket;
    public String key;
    public Long fileOffset;
    public String regionId;
    public String currentRegionId;
    public String upType;
    public boolean reportEnabled = true;

    public boolean isEnabled() {
        return reportEnabled;
    }
}
