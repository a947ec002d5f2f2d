package unnamed;

import java.util.Map;

/**
 * The report server's answer.
 */
public class ReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
