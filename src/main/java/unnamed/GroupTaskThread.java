package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Runs a group of tasks that finish on their own time and tells its listener once all of them
 * have. Each task is started with itself as argument (GroupTask.OooO00o) and says it is done with
 * OooO0O0(); the listener's OooO00o() is called on this thread after the last one.
 */
public class GroupTaskThread extends Thread {
    public final OooO00o listener;
    public final ArrayList<GroupTask> tasks = new ArrayList<>();

    public interface OooO00o {
        void OooO00o();
    }

    public abstract static class GroupTask {
        public CountDownLatch done;

        public abstract void OooO00o(GroupTask task);

        public void OooO0O0() {
            done.countDown();
        }
    }

    public GroupTaskThread(OooO00o listener) {
        this.listener = listener;
    }

    public void OooO00o(GroupTask task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        CountDownLatch done = new CountDownLatch(tasks.size());
        for (GroupTask task : tasks) {
            task.done = done;
        }
        for (GroupTask task : tasks) {
            task.OooO00o(task);
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (listener != null) {
            listener.OooO00o();
        }
    }
}
