/*
 * Tracks which work items have every constraint satisfied by polling seven constraint controllers
 * built in the constructor and passing their updates on to one listener. Controllers report met or
 * unmet work through the two callback methods. A met report is checked again against all
 * controllers, so the listener only hears of ids that no controller still blocks, while an unmet
 * report is passed straight on. Every method takes the same lock, and because Java monitors are
 * reentrant, the nested call from onConstraintsStateChanged into isUnconstrained does not
 * deadlock.
 */
package constraints;

import android.content.Context;

import androidx.work.Logger;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    /**
     * May be null; both notifying methods check it before use.
     */
    public final WorkConstraintsCallback listener;
    public final ConstraintController[] controllers;
    /**
     * Guards the controller array and the listener calls, so checks and notifications from
     * different threads run one at a time.
     */
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback listener) {
        // The controllers are only ever handed the application context, never the context the
        // caller passed in.
        Context applicationContext = context.getApplicationContext();
        this.listener = listener;
        controllers = new ConstraintController[]{new BatteryChargingController(applicationContext, taskExecutor),
                new BatteryNotLowController(applicationContext, taskExecutor),
                new StorageNotLowController(applicationContext, taskExecutor),
                new NetworkConnectedController(applicationContext, taskExecutor),
                new NetworkUnmeteredController(applicationContext, taskExecutor),
                new NetworkNotRoamingController(applicationContext, taskExecutor),
                new NetworkMeteredController(applicationContext, taskExecutor)};
        lock = new Object();
    }

    /**
     * Returns false at the first controller that reports the id constrained, logging that
     * controller's class name; true means no controller did.
     */
    public final boolean isUnconstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Keeps only the ids that isUnconstrained clears, in input order, and calls the listener even
     * when none qualify, so the listener can receive an empty list. Every element must be a String
     * or the loop's cast fails.
     */
    public final void onConstraintsStateChanged(ArrayList list) {
        synchronized (lock) {
            ArrayList metIds = new ArrayList<>();
            for (String workSpecId : (ArrayList<String>) list) {
                if (isUnconstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    metIds.add(workSpecId);
                }
            }
            WorkConstraintsCallback listener = this.listener;
            if (listener != null) {
                listener.onAllConstraintsMet(metIds);
            }
        }
    }

    @Override
    public final void onConstraintMet(List workSpecIds) {
        // Copied into a new ArrayList because onConstraintsStateChanged takes that type.
        onConstraintsStateChanged(new ArrayList(workSpecIds));
    }

    @Override
    public final void onConstraintNotMet(List workSpecIds) {
        synchronized (lock) {
            if (listener != null) {
                // Unmet ids are forwarded without the all-controller check, since one unmet
                // constraint is enough for the listener to hear about it.
                listener.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    public final void replaceWorkSpecs(Collection collection) {
        synchronized (lock) {
            // Detach every controller before swapping the tracked work, then attach them again.
            ConstraintController[] detached = controllers;
            for (ConstraintController controller : detached) {
                controller.setCallback(null);
            }
            // Because these are three separate passes, no controller gets this tracker back as its
            // callback until every controller has received the new collection.
            ConstraintController[] replaced = controllers;
            for (ConstraintController controller : replaced) {
                controller.replace(collection);
            }
            ConstraintController[] attached = controllers;
            for (ConstraintController controller : attached) {
                controller.setCallback(this);
            }
        }
    }

    public final void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                controller.reset();
            }
        }
    }
}
