package constraints;

import android.content.Context;

import androidx.work.Logger;

import controller.ConstraintController;
import controller.ConstraintListener;
import controller.KindConstraintController;
import controller.NetworkStateController;
import controller.NetworkTypeController;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Merges the states of all controllers. A work spec counts as met only when no controller that
 * tracks it reports a constraint. The tracker's methods run under lock.
 */
public final class WorkConstraintsTracker implements ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final WorkConstraintsCallback listener;
    public final ConstraintController[] controllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback listener) {
        Context applicationContext = context.getApplicationContext();
        this.listener = listener;
        // The order matters only for logging: when several controllers constrain the same work,
        // the first one in this array is the one named. The kind numbers are passed through
        // unchanged.
        controllers = new ConstraintController[]{new KindConstraintController(applicationContext, taskExecutor, 0),
                new KindConstraintController(applicationContext, taskExecutor, 1),
                new KindConstraintController(applicationContext, taskExecutor, 4),
                new KindConstraintController(applicationContext, taskExecutor, 2),
                new KindConstraintController(applicationContext, taskExecutor, 3),
                new NetworkStateController(applicationContext, taskExecutor),
                new NetworkTypeController(applicationContext, taskExecutor)};
        lock = new Object();
    }

    public final boolean isUnconstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object currentValue = controller.currentValue;
                // A controller with no value yet (null) never blocks work.
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.workSpecIds.contains(workSpecId)) {
                    Logger.get().a(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Reports only those ids in list that are unconstrained right now. The result may be empty,
     * and the listener is still called with it. isUnconstrained takes the same lock again, which
     * Java monitors allow.
     */
    public final void onConstraintsStateChanged(ArrayList list) {
        synchronized (lock) {
            ArrayList metIds = new ArrayList<>();
            for (String workSpecId : (ArrayList<String>) list) {
                if (isUnconstrained(workSpecId)) {
                    Logger.get().a(TAG, String.format("Constraints met for %s", workSpecId));
                    metIds.add(workSpecId);
                }
            }
            WorkConstraintsCallback listener = this.listener;
            if (listener != null) {
                listener.onConstraintsMet(metIds);
            }
        }
    }

    public final void replaceWorkSpecs(Collection collection) {
        synchronized (lock) {
            // Detach every controller before swapping the tracked work, then attach them again.
            ConstraintController[] detached = controllers;
            for (ConstraintController controller : detached) {
                // Only controllers still attached are detached, so a repeat call does not notify
                // twice.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            ConstraintController[] replaced = controllers;
            for (ConstraintController controller : replaced) {
                controller.replace(collection);
            }
            ConstraintController[] attached = controllers;
            for (ConstraintController controller : attached) {
                // Controllers already bound to this tracker are skipped. The rest are reattached
                // with their current value.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    /**
     * Controllers that track nothing are skipped, so removeListener runs only for those that had
     * work.
     */
    public final void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                ArrayList workSpecIds = controller.workSpecIds;
                if (!workSpecIds.isEmpty()) {
                    workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
