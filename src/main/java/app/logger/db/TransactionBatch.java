package app.logger.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionBatch
{
    public final List<SQLiteDatabase> databases;
    public final Map<String, SQLiteDatabase> databasesByName;
    /**
     * When strict, transactions are marked successful only when endBatch receives true; otherwise
     * they always are.
     */
    public final boolean strict;
    public boolean active;
    public boolean pending;

    public TransactionBatch(boolean strict)
    {
        this.strict = strict;

        databases = new ArrayList<>();
        databasesByName = new HashMap<>();

        active = false;

        return;
    }

    /**
     * Only marks the transactions successful; it does not end them or clear the list.
     */
    public void endBatch(boolean successful)
    {
        if (strict == false || successful) {
            for (SQLiteDatabase database : databases) {
                database.setTransactionSuccessful();
            }
        }

        return;
    }
}
