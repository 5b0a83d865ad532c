/*
 * Manages the app's SQLite database through a DataBaseHelper, keeping the open writable handle in
 * mDatabase. The context and the helper are static, so all instances share them. OpenDataBase and
 * BackupDatabase close the current handle, rebuild the helper from that shared context and reopen
 * a writable handle.
 */
package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DataBaseHandler {
    public SQLiteDatabase mDatabase;
    private static Context mContext;
    public static DataBaseHelper mDataBaseHelper;

    //Constructor
    DataBaseHandler(Context context) {
        mContext = context;
        OpenDataBase();
    }

    /**
     * Needs no instance. It returns false if the helper's create or open step throws, and it
     * leaves mDatabase untouched.
     */
    public static boolean CreateDataBase(Context context) {
        mDataBaseHelper = new DataBaseHelper(context);
        try {
            mDataBaseHelper.CreateDataBase();
        } catch (IOException ioe) {
            return false;
        }
        try {
            mDataBaseHelper.OpenDataBase();
        } catch (SQLException sqle) {
            return false;

        }
        return true;
    }

    /**
     * A SQLException from the helper is rethrown, which leaves mDatabase pointing at the handle
     * that was already closed.
     */
    public void BackupDatabase() throws IOException {
        if (mDatabase != null)
            CloseDataBase();
        mDataBaseHelper = new DataBaseHelper(mContext);
        try {
            mDataBaseHelper.close();
            mDataBaseHelper.OpenDataBase();
            mDataBaseHelper.BackupDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        mDatabase = mDataBaseHelper.getWritableDatabase();
    }

    public boolean OpenDataBase() {
        if (mDatabase != null)
            CloseDataBase();
        mDataBaseHelper = new DataBaseHelper(mContext);
        try {
            mDataBaseHelper.close();
            mDataBaseHelper.OpenDataBase();
        } catch (SQLException sqle) {
            return false;
        }

        mDatabase = mDataBaseHelper.getWritableDatabase();
        return true;
    }

    public void CloseDataBase() {
        mDatabase.close();
    }


}
