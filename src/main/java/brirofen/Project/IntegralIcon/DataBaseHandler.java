package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DataBaseHandler {
    public SQLiteDatabase SQLiteDatabase;
    private static Context mContext;
    public static brirofen.Project.IntegralIcon.DataBaseHelper DataBaseHelper_2;

    //Constructor
    DataBaseHandler(Context context) {
        mContext = context;
        OpenDataBase();
    }

    public static boolean CreatDataBase(Context contex) {
        DataBaseHelper_2 = new brirofen.Project.IntegralIcon.DataBaseHelper(contex);
        try {
            DataBaseHelper_2.CreateDataBase();
        } catch (IOException ioe) {
            return false;
        }
        try {
            DataBaseHelper_2.OpenDataBase();
        } catch (SQLException sqle) {
            return false;

        }
        return true;
    }

    public void BackupDatabase() throws IOException {
        if (SQLiteDatabase != null)
            CloseDataBase();
        DataBaseHelper_2 = new brirofen.Project.IntegralIcon.DataBaseHelper(mContext);
        try {
            DataBaseHelper_2.close();
            DataBaseHelper_2.OpenDataBase();
            DataBaseHelper_2.BackupDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        SQLiteDatabase = DataBaseHelper_2.getWritableDatabase();
    }

    public boolean OpenDataBase() {
        if (SQLiteDatabase != null)
            CloseDataBase();
        DataBaseHelper_2 = new brirofen.Project.IntegralIcon.DataBaseHelper(mContext);
        try {
            DataBaseHelper_2.close();
            DataBaseHelper_2.OpenDataBase();
        } catch (SQLException sqle) {
            return false;
        }

        SQLiteDatabase = DataBaseHelper_2.getWritableDatabase();
        return true;
    }

    public void CloseDataBase() {
        SQLiteDatabase.close();
    }


}
