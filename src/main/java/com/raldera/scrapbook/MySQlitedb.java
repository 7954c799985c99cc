package com.raldera.scrapbook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the question–answer pairs that AddDetails submits, each with its user id.
 */
public class MySQlitedb extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "scrapbook.db";
    private static final String TABLE_QUESTION = "question";

    public MySQlitedb(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_QUESTION
                + " (q_id INTEGER PRIMARY KEY AUTOINCREMENT, u_id INTEGER, question TEXT, answer TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
        onCreate(db);
    }

    /**
     * Stores questions.get(n) with answers.get(n) for each n, under the user id. insertOrThrow lets
     * a SQLiteConstraintException reach the caller.
     */
    public void addToQuestion(ArrayList<String> questions, ArrayList<String> answers, int u_id) {
        SQLiteDatabase db = getWritableDatabase();
        for (int n = 0; n < questions.size(); n++) {
            ContentValues values = new ContentValues();
            values.put("u_id", u_id);
            values.put("question", questions.get(n));
            values.put("answer", answers.get(n));
            db.insertOrThrow(TABLE_QUESTION, null, values);
        }
    }

    public ArrayList<String> getALLFromQuestionAns() {
        return getAll("answer");
    }

    public ArrayList<String> getALLFromQuestion() {
        return getAll("question");
    }

    /**
     * One column of every stored pair, in the order the pairs were stored.
     */
    private ArrayList<String> getAll(String column) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().query(TABLE_QUESTION, new String[]{column}, null, null, null, null, "q_id");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
