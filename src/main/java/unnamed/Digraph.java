package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flow tasks of TheRouter by name. schedule starts every waiting task whose dependencies are
 * all done (async ones on their own thread); taskDone(name) is told when a task is done and starts
 * what waited for it; getVirtualFlowTask(name) gives a task (null for an unknown name).
 */
public class Digraph {
    public final ConcurrentHashMap<String, RouterTask> tasks = new ConcurrentHashMap<>();

    public void register(RouterTask task) {
        tasks.put(task.getName(), task);
    }

    public RouterTask getVirtualFlowTask(String name) {
        return tasks.get(name);
    }

    public void schedule() {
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

    public void taskDone(String name) {
        schedule();
    }

    public boolean dependenciesDone(RouterTask task) {
        for (String dependency : task.getDependencies()) {
            RouterTask other = tasks.get(dependency);
            if (other == null || !other.isDone()) {
                return false;
            }
        }
        return true;
    }
}
