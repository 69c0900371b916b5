/*
 * Bundles four untyped slots whose meaning is fixed by the constructor that filled them, so a
 * method only works on an instance built by the matching constructor and casts its slots to suit.
 * The context-and-callback constructor serves the ActionCallback methods, which wrap the framework
 * mode and menu before forwarding to an ActionMode.Callback. The scope constructor backs send,
 * which queues messages in a channel and runs one consumer at a time, guarded by an atomic
 * counter. The database constructor backs insert and the two statement runners. The others build a
 * tracker singleton, object pools, or an emoji lookup from a metadata list.
 */
package app.actionmode;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Preconditions;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import actions.ActionCallback;
import actions.ActionModeAdapter;
import actions.ActionModeBase;

import actor.CompletionHandler;
import actor.Message;
import actor.MessageConsumer;
import actor.UndeliveredHandler;

import channels.ChannelClosedError;
import channels.ClosedResult;
import channels.FailedResult;
import channels.MessageChannel;

import coroutines.Task;
import coroutines.TaskScope;
import coroutines.TaskSupport;

import dao.Record;
import dao.RecordInsertAdapter;
import dao.RecordStatement;

import database.InsertAdapter;
import database.LocalDatabase;
import database.SharedStatement;

import flatbuffer.EmojiEntry;
import flatbuffer.EmojiList;
import flatbuffer.EmojiMetadata;
import flatbuffer.EmojiNode;

import keys.ElementKeys;

import launcher.Launcher;

import pools.ObjectPool;

import shared.SharedUtils;

import sqlite.Statement;

import store.ValueHandler;
import store.FirstPart;
import store.SecondPart;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActionModeWrapper implements ActionCallback {
    /**
     * Set by getInstance to an instance built with the tracker constructor.
     */
    public static ActionModeWrapper instance;
    /**
     * Holds the wrapped ActionMode.Callback, or, depending on the constructor, the task scope,
     * charging tracker, first pool, database, first part or emoji list.
     */
    public final Object callback;
    /**
     * Holds the Context used to build wrappers, or the message consumer, battery-not-low tracker,
     * second pool, insert adapter, or the char array of entry codepoints.
     */
    public final Object context;
    /**
     * Holds the list of mode adapters, or the message channel, network tracker, third pool,
     * id-bound statement, second part or emoji root node.
     */
    public final Object menuWrappers;
    /**
     * Unlike the other slots it is not final. It holds the menu wrapper cache, the pending-message
     * counter, storage tracker, SolverVariable array, parameterless statement, value handler or
     * typeface.
     */
    public Object menuMap;

    /**
     * Constructor used by send. Messages go into the created channel, menuMap counts messages
     * queued but not yet consumed, and callback is the scope the consumer is launched in.
     */
    public ActionModeWrapper(TaskScope scope, CompletionHandler onComplete, MessageConsumer consumer) {
        UndeliveredHandler undeliveredHandler = UndeliveredHandler.INSTANCE;
        this.callback = scope;
        this.context = consumer;
        menuWrappers = SharedUtils.createChannel(Integer.MAX_VALUE, 0, 6);
        this.menuMap = new AtomicInteger(0);
        // A completion listener is registered only when the scope's context holds a task; without
        // one, nothing here closes the channel.
        Task task = (Task) scope.getScopeContext().get(ElementKeys.TASK_KEY);
        if (task != null) {
            // When the scope's task ends: report it, close the channel and hand back what was left.
            CompletionHandler listener = cause -> {
                onComplete.invoke(cause);
                ((MessageChannel) menuWrappers).close(cause);
                // Polling until null empties the closed channel, so each message that was sent but
                // never consumed reaches the undelivered handler with the same cause.
                for (Object left; (left = ((MessageChannel) menuWrappers).poll()) != null; ) {
                    undeliveredHandler.invoke(left, cause);
                }
            };
            ((TaskSupport) task).addCompletionListener(false, true, listener);
        }
    }

    /**
     * Action-mode constructor. The adapter list and the menu cache start empty and are filled
     * lazily by getMenuWrapper and getMenu.
     */
    public ActionModeWrapper(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
        menuWrappers = new ArrayList<>();
        menuMap = new SimpleArrayMap();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Once it is set, later
     * calls return it and ignore their arguments.
     */
    public static synchronized ActionModeWrapper getInstance(Context applicationContext, TaskExecutor settings) {
        if (instance == null)
            instance = new ActionModeWrapper(applicationContext, settings);

        return instance;
    }

    public ActionModeWrapper(Context context, TaskExecutor settings) {
        // All four trackers get the application context derived from the given one, together with
        // the same executor.
        Context applicationContext = context.getApplicationContext();

        callback = new BatteryChargingTracker(applicationContext, settings);
        this.context = new BatteryNotLowTracker(applicationContext, settings);
        menuWrappers = new NetworkStateTracker(applicationContext, settings);
        menuMap = new StorageNotLowTracker(applicationContext, settings);
    }

    public ActionModeWrapper() {
        // Three pools are built with identical arguments, plus an empty SolverVariable array of 32
        // slots.
        callback = new ObjectPool(256, 0);
        context = new ObjectPool(256, 0);
        menuWrappers = new ObjectPool(256, 0);
        menuMap = new SolverVariable[32];
    }

    /**
     * Database constructor. context is the insert adapter used by insert, and the statements built
     * with 0 and 1 back runStatementWithId and runStatement respectively.
     */
    public ActionModeWrapper(LocalDatabase database) {
        this.callback = database;
        context = new RecordInsertAdapter(this, database, 4);
        menuWrappers = new RecordStatement(this, database, 0);
        menuMap = new RecordStatement(this, database, 1);
    }

    public ActionModeWrapper(FirstPart callback, SecondPart menuWrappers, ValueHandler menuMap) {
        this.callback = callback;
        context = "";
        this.menuWrappers = menuWrappers;
        this.menuMap = menuMap;
    }

    public ActionModeWrapper(Typeface typeface, EmojiList list) {
        this.menuMap = typeface;
        this.callback = list;
        menuWrappers = new EmojiNode(1024);
        // Length of the vector stored in field 6 of the list
        int listOffset = list.offset(6);
        int count;
        if (listOffset != 0) {
            // The field slot holds a relative offset. Adding it to the slot's own position reaches
            // the vector, whose first int is its element count. An offset of 0 means the field is
            // absent, so the count is 0.
            int vectorOffset = listOffset + list.position;
            int vectorStart = list.buffer.getInt(vectorOffset) + vectorOffset;
            count = list.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        // Two chars are reserved per entry because a codepoint can need a surrogate pair. For 3
        // entries the array has 6 chars and entry i starts at index 2i; a codepoint that fits in
        // one char leaves its second slot at the zero char.
        context = new char[count * 2];
        // The same field is read again, so length equals count and the loop fills exactly the
        // reserved slots.
        int lengthOffset = list.offset(6);
        int length;
        if (lengthOffset != 0) {
            int vectorOffset = lengthOffset + list.position;
            int vectorStart = list.buffer.getInt(vectorOffset) + vectorOffset;
            length = list.buffer.getInt(vectorStart);
        } else {
            length = 0;
        }
        for (int i = 0; i < length; i++) {
            EmojiMetadata item = new EmojiMetadata(this, i);
            EmojiEntry entry = item.getMetadataItem();
            int idOffset = entry.offset(4);
            // An entry whose id field is absent writes codepoint 0.
            Character.toChars(idOffset != 0 ? entry.buffer.getInt(idOffset + entry.position) : 0, (char[]) context, i * 2);
            // A non-positive codepoint length is rejected here, because length - 1 is passed on next and would
            // otherwise be negative.
            Preconditions.checkArgument(item.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((EmojiNode) menuWrappers).put(item, 0, item.getCodepointsLength() - 1);
        }
    }

    /**
     * Forwards the creation of the action mode to the wrapped callback.
     *
     * @param mode ActionMode being created
     * @param menu Menu used to populate action buttons
     * @return the result of the wrapped callback
     */
    @Override
    public final boolean onCreateActionMode(ActionModeBase mode, MenuBuilder menu) {
        // Every forward goes through getMenuWrapper and getMenu, so the wrapped callback gets the
        // same wrapper objects for the same mode and menu across create, prepare, click and
        // destroy.
        return ((ActionMode.Callback) callback).onCreateActionMode(getMenuWrapper(mode), getMenu(menu));
    }

    /**
     * Wrappers are cached per MenuBuilder key. A miss builds a MenuWrapperICS with the stored
     * context and stores it, so a later call with the same menu returns that wrapper.
     */
    public final Menu getMenu(MenuBuilder menu) {
        Menu wrapper = (Menu) ((SimpleArrayMap) menuMap).getOrDefault(menu, null);

        if (wrapper == null) {
            wrapper = new MenuWrapperICS((Context) context, menu);
            ((SimpleArrayMap) menuMap).put(menu, wrapper);
        }

        return wrapper;
    }

    /**
     * Forwards the preparation of the action mode to the wrapped callback.
     *
     * @param mode ActionMode being prepared
     * @param menu Menu used to populate action buttons
     * @return the result of the wrapped callback
     */
    @Override
    public final boolean onPrepareActionMode(ActionModeBase mode, MenuBuilder menu) {
        return ((ActionMode.Callback) callback).onPrepareActionMode(getMenuWrapper(mode), getMenu(menu));
    }

    /**
     * Forwards a click on an action button to the wrapped callback.
     *
     * @param mode     ActionMode of the clicked item
     * @param menuItem Item clicked
     * @return the result of the wrapped callback
     */
    @Override
    public final boolean onActionItemClicked(ActionModeBase mode, MenuItem menuItem) {
        // Unlike modes and menus, items are not cached: each click wraps the item anew. The item
        // must be a SupportMenuItem, or the cast throws.
        return ((ActionMode.Callback) callback).onActionItemClicked(getMenuWrapper(mode), new MenuItemWrapperICS((Context) context, (SupportMenuItem) menuItem));
    }

    /**
     * Forwards the destruction of the action mode to the wrapped callback.
     *
     * @param mode ActionMode being destroyed
     */
    @Override
    public final void onDestroyActionMode(ActionModeBase mode) {
        ((ActionMode.Callback) callback).onDestroyActionMode(getMenuWrapper(mode));
    }

    /**
     * Finds the adapter by identity of its actionMode with a linear scan, skipping null slots, and
     * appends a new adapter on a miss. Example: the first call for mode A adds an adapter at index
     * 0, and every later call for A returns that same object.
     */
    public final ActionModeAdapter getMenuWrapper(ActionModeBase mode) {
        ArrayList wrappers = (ArrayList) menuWrappers;
        final int size = wrappers.size();
        ActionModeAdapter wrapper;

        for (int i = 0; i < size; ++i) {
            wrapper = (ActionModeAdapter) wrappers.get(i);
            if (wrapper != null && wrapper.actionMode == mode) {
                return wrapper;
            }
        }

        wrapper = new ActionModeAdapter((Context) context, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    /**
     * checkAccess runs before a statement is taken, and parameter 1 gets the id or SQL NULL. The
     * success mark is set only if executeUpdateDelete returns. The finally block ends the
     * transaction and releases the statement to its holder even when execution throws.
     */
    public final void runStatementWithId(String id) {
        Object database = this.callback;
        ((LocalDatabase) database).checkAccess();
        Object statementHolder = menuWrappers;
        Statement statement = ((SharedStatement) statementHolder).acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        ((LocalDatabase) database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((LocalDatabase) database).setTransactionSuccessful();
        } finally {
            ((LocalDatabase) database).endTransaction();
            ((SharedStatement) statementHolder).release(statement);
        }
    }

    /**
     * Same sequence as runStatementWithId, but it uses the parameterless statement from menuMap
     * and binds nothing.
     */
    public final void runStatement() {
        Object database = this.callback;
        ((LocalDatabase) database).checkAccess();
        Statement statement = ((SharedStatement) menuMap).acquire();
        ((LocalDatabase) database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((LocalDatabase) database).setTransactionSuccessful();
        } finally {
            ((LocalDatabase) database).endTransaction();
            ((SharedStatement) menuMap).release(statement);
        }
    }

    /**
     * Runs the adapter's insert in a transaction that is marked successful only if insert returns
     * normally; endTransaction runs either way.
     */
    public final void insert(Record record) {
        LocalDatabase database = (LocalDatabase) this.callback;
        database.checkAccess();
        database.beginTransaction();
        try {
            ((InsertAdapter) context).insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void send(Message message) {
        try {
            // A closed channel rethrows its cause, or a ChannelClosedError when it closed without
            // one. A failed send becomes an IllegalStateException. In both cases the counter is
            // left unchanged.
            Object result = ((MessageChannel) menuWrappers).trySend(message);
            if (result instanceof ClosedResult) {
                Throwable cause = ((ClosedResult) result).cause;
                throw cause == null ? new ChannelClosedError("Channel was closed normally") : cause;
            }
            if (result instanceof FailedResult) {
                throw new IllegalStateException("Check failed.");
            }
            // Only the first pending message starts the consumer
            if (((AtomicInteger) menuMap).getAndIncrement() == 0) {
                // getAndIncrement returns 0 only when no message was pending, so one consumer runs
                // per batch of pending messages.
                // The consumer takes one message per pending count until none is left.
                Launcher.launch((TaskScope) callback, () -> {
                    // Example: the first send moves the counter from 0 to 1 and launches this
                    // loop, and two sends arriving before it finishes raise it to 3 without
                    // launching. The loop then consumes three times as the counter drops to 2, 1
                    // and 0, and exits.
                    do {
                        ((MessageConsumer) context).consume((Message) ((MessageChannel) menuWrappers).poll());
                    } while (((AtomicInteger) menuMap).decrementAndGet() != 0);
                });
            }
        } catch (Throwable thrown) {
            // Every throwable, including those thrown just above, is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because T is erased, the cast does no check, so a checked throwable leaves without being
     * declared. The method never returns normally; the RuntimeException return type only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
