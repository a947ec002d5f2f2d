package unnamed;

import java.util.Map;

/**
 * A report to send: its kind and its values.
 */
public class ReportData {
    public String bizType;
    public Map<String, String> bizData;
}
