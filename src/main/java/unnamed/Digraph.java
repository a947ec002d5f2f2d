package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flow tasks of TheRouter by name. OooOO0 starts every waiting task whose dependencies are
 * all done (async ones on their own thread); OooO(name) is told when a task is done and starts
 * what waited for it; OooO0o(name) gives a task (null for an unknown name).
 */
public class Digraph {
    public final ConcurrentHashMap<String, RouterTask> tasks = new ConcurrentHashMap<>();

    public void register(RouterTask task) {
        tasks.put(task.getName(), task);
    }

    public RouterTask OooO0o(String name) {
        return tasks.get(name);
    }

    public void OooOO0() {
        List<RouterTask> ready = new ArrayList<>();
        synchronized (this) {
            for (RouterTask task : tasks.values()) {
                if (task.getState() == 0 && dependenciesDone(task)) {
                    task.setState(1);
                    ready.add(task);
                }
            }
        }
        for (RouterTask task : ready) {
            if (task.async) {
                new Thread(task::run, "FlowTask-" + task.getName()).start();
            } else {
                task.run();
            }
        }
    }

    public void OooO(String name) {
        OooOO0();
    }

    public boolean dependenciesDone(RouterTask task) {
        for (String dependency : task.getDependencies()) {
            RouterTask other = tasks.get(dependency);
            if (other == null || !other.OooO0oO()) {
                return false;
            }
        }
        return true;
    }
}
