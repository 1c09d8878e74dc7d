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
     * When strict, transactions are marked successful only when markSuccessful receives true;
     * otherwise they always are.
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
    }

    /**
     * Begins a transaction on the database the first time it joins the batch under its name, and
     * returns the database of that name.
     */
    public SQLiteDatabase beginBatch(String name, SQLiteDatabase database)
    {
        if (databasesByName.containsKey(name) == false) {
            database.beginTransaction();
            databases.add(database);
            databasesByName.put(name, database);
        }
        active = true;
        pending = true;

        return databasesByName.get(name);
    }

    /**
     * Ends the transactions, the last begun first, and clears the batch; what markSuccessful did not
     * mark successful is rolled back.
     */
    public void finishBatch()
    {
        for (int i = databases.size() - 1; i >= 0; i--) {
            databases.get(i).endTransaction();
        }
        databases.clear();
        databasesByName.clear();
        active = false;
        pending = false;
    }

    /**
     * Only marks the transactions successful; it does not end them or clear the list.
     */
    public void markSuccessful(boolean successful)
    {
        if (strict == false || successful) {
            for (SQLiteDatabase database : databases) {
                database.setTransactionSuccessful();
            }
        }
    }
}
