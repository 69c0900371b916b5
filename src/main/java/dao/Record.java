package dao;

import androidx.work.Data;

/** The progress data of one work spec (WorkManager's WorkProgress). */
public final class Record {
    public final String workSpecId;
    public final Data progress;

    public Record(String workSpecId, Data progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
