package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Runs a group of tasks that finish on their own time and tells its listener once all of them
 * have. Each task is started with itself as argument (GroupTask.run) and says it is done with
 * taskComplete(); the listener's complete() is called on this thread after the last one.
 */
public class GroupTaskThread extends Thread {
    public final GroupTaskCompleteHandler listener;
    public final ArrayList<GroupTask> tasks = new ArrayList<>();

    public interface GroupTaskCompleteHandler {
        void complete();
    }

    public abstract static class GroupTask {
        public CountDownLatch done;

        public abstract void run(GroupTask task);

        public void taskComplete() {
            done.countDown();
        }
    }

    public GroupTaskThread(GroupTaskCompleteHandler listener) {
        this.listener = listener;
    }

    public void addTask(GroupTask task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        CountDownLatch done = new CountDownLatch(tasks.size());
        for (GroupTask task : tasks) {
            task.done = done;
        }
        for (GroupTask task : tasks) {
            task.run(task);
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (listener != null) {
            listener.complete();
        }
    }
}
