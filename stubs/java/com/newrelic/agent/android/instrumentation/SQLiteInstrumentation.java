/*
 * Plain stand-in for an outside monitoring agent: com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
 * (New Relic Android agent), written for this project because the agent is not served by any
 * registry here. Only the member the project's code calls, execSQL(SQLiteDatabase, String), which
 * just runs the statement on the database, measuring nothing.
 */
package com.newrelic.agent.android.instrumentation;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class SQLiteInstrumentation {

    private SQLiteInstrumentation() {
    }

    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        database.execSQL(sql);
    }
}
