/*
 * Dependency-only task for TheRouter's task graph. run marks the task as requested. If its state
 * is not already 2 and every dependency is done, it logs, sets state 2, schedules the graph and
 * reports itself done by name. runIfDone replays run for a task that was requested earlier.
 */
package unnamed;

import com.therouter.TheRouter;
import com.therouter.TheRouterKt;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VirtualFlowTask extends RouterTask {
    public volatile boolean done;

    public VirtualFlowTask(String taskName, String dependsOn) {
        super(true, taskName, dependsOn, null);
        Intrinsics.checkNotNullParameter(taskName, "taskName");
        Intrinsics.checkNotNullParameter(dependsOn, "dependsOn");
    }

    /**
     * Kotlin default-argument constructor: when (i & 2) is non-zero, dependsOn is replaced by an
     * empty string.
     */
    public VirtualFlowTask(String taskName, String dependsOn, int i, DefaultConstructorMarker marker) {
        this(taskName, (i & 2) != 0 ? "" : dependsOn);
    }

    @Override
    public void run() {
        // Set before the checks, so a run blocked by dependencies can be replayed by runIfDone.
        this.done = true;
        if (getState() == 2 || !allDependenciesReady()) {
            return;
        }
        TheRouterKt.debug("FlowTask", "Virtual Flow Task " + getName() + " done", null, 4, null);
        setState(2);
        TheRouter theRouter = TheRouter.INSTANCE;
        theRouter.getDigraph().schedule();
        theRouter.getDigraph().taskDone(getName());
    }

    public final void runIfDone() {
        if (this.done) {
            run();
        }
    }

    public final boolean allDependenciesReady() {
        Iterator<String> it = getDependencies().iterator();
        // An empty dependency list counts as ready.
        boolean allDone = true;
        while (it.hasNext()) {
            String dependency = it.next();
            // Once one dependency is unfinished, the rest are no longer queried
            if (!allDone || !TheRouter.INSTANCE.getDigraph().getVirtualFlowTask(dependency).isDone()) {
                allDone = false;
            }
        }
        return allDone;
    }
}
