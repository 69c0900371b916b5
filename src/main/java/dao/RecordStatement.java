package dao;

import database.LocalDatabase;
import database.SharedStatement;

/** Kind 0 deletes one work spec's progress, any other kind all progress (WorkProgressDao_Impl's statements). */
public final class RecordStatement extends SharedStatement {
    public final int kind;

    public RecordStatement(Object dao, LocalDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 0 ? "DELETE from WorkProgress where work_spec_id=?" : "DELETE FROM WorkProgress";
    }
}
