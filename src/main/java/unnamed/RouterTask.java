package unnamed;

import com.therouter.TheRouter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow task of TheRouter: a named piece of start-up work that runs once the tasks it depends
 * on (dependsOn, names separated by commas) are done. State 0 is waiting, 1 running, 2 done. A
 * task joins the router's graph when it is made; run does its work (the block, if any), then
 * marks it done and lets the graph start what waited for it.
 */
public abstract class RouterTask {
    public final boolean async;
    public final String name;
    public final Set<String> dependencies = new LinkedHashSet<>();
    public final Runnable block;
    public volatile int state;

    public RouterTask(boolean async, String name, String dependsOn, Runnable block) {
        this.async = async;
        this.name = name;
        this.block = block;
        for (String dependency : dependsOn.split(",")) {
            if (!dependency.trim().isEmpty()) {
                dependencies.add(dependency.trim());
            }
        }
        TheRouter.INSTANCE.getDigraph().register(this);
    }

    public void run() {
        if (block != null) {
            block.run();
        }
        setState(2);
        TheRouter.INSTANCE.getDigraph().taskDone(name);
    }

    public String getName() {
        return name;
    }

    public Set<String> getDependencies() {
        return dependencies;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True once the task is done.
     */
    public boolean isDone() {
        return state == 2;
    }
}
