package unnamed;

/**
 * Runs a LogCleaner's clean on its own thread; a failure is only logged.
 */
public class LogCleanTask implements Runnable {
    public final LogCleaner cleaner;

    public LogCleanTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            LogCleaner.clean(cleaner);
        } catch (Exception e) {
            Logger3.log(e);
        }
    }
}
