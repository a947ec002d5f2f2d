package unnamed;

/**
 * Sends reports and collected logs.
 */
public interface ReportService extends LogCollector {
    ReportResult report(ReportData reportData) throws InterruptedException;
}
