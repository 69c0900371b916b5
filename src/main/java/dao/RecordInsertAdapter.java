/*
 * Binds a Record into the two placeholders of an insert-or-replace on WorkProgress. It runs
 * through InsertAdapter.insert, which acquires the statement, calls bind and then executes it.
 */
package dao;

import androidx.work.Data;

import database.InsertAdapter;
import database.LocalDatabase;

import sqlite.Statement;

/** Inserts or replaces a Record in WorkProgress (WorkProgressDao_Impl's insertion adapter). */
public final class RecordInsertAdapter extends InsertAdapter {
    public RecordInsertAdapter(Object dao, LocalDatabase database, int kind) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public void bind(Statement statement, Object entity) {
        Record record = (Record) entity;
        // Placeholders are numbered from 1 in column order: 1 is work_spec_id and 2 is progress.
        if (record.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, record.workSpecId);
        }
        // Progress is stored as the serialized bytes of Data, and a null result is bound as SQL
        // NULL.
        byte[] progress = Data.toByteArrayInternal(record.progress);
        if (progress == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, progress);
        }
    }
}
