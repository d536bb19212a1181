package com.ixrelix.quizbee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite store for a single scores table holding a name, category and score per row.
 */
public class HighScoresData extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "highScores";

	// Scores table name
	private static final String TABLE_SCORES = "scores";

	// Scores Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_SCORE = "score";

	public HighScoresData(Context context) {
		// Raising the version runs onUpgrade, which drops the table and so deletes all stored
		// scores.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Readers use column positions: 0 id, 1 name, 2 category, 3 score. Reordering these
		// columns breaks them.
		String CREATE_SCORES_TABLE = "CREATE TABLE " + TABLE_SCORES + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," 
				+ KEY_NAME + " TEXT," 
				+ KEY_CATEGORY + " TEXT,"
				+ KEY_SCORE + " INTEGER" 
				+ ");";
		db.execSQL(CREATE_SCORES_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORES);

		// Create tables again
		onCreate(db);
	}

	// Adding new score
	void addScore(Scores Score) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, Score.getName()); // Score Name
		values.put(KEY_CATEGORY, Score.getCategory()); // Score Category
		values.put(KEY_SCORE, Score.getScore());
		// Inserting Row
		db.insert(TABLE_SCORES, null, values);
		db.close(); // Closing database connection
	}

	
	// Getting All Scores
	public ArrayList<String> getAllScores() {
		// Returns a flat list, three entries per row, highest score first: two rows give six
		// entries. "General Knowledge" is shortened to "GK".
		ArrayList<String> scoresList = new ArrayList<String>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_SCORES + " ORDER BY " + KEY_SCORE + " DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				scoresList.add(cursor.getString(1));
				if (cursor.getString(2).equals("General Knowledge"))
					scoresList.add("GK");
				else scoresList.add(cursor.getString(2));
				scoresList.add(cursor.getString(3));
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		// return score list
		return scoresList;
	}
	
	// Getting Scores for given category
	public ArrayList<String> getScore(String catName) {
		// Same three-entries-per-row layout, for one category only; the name is bound as a query
		// parameter.
		ArrayList<String> scoresList = new ArrayList<String>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_SCORES + " WHERE " + KEY_CATEGORY + "=? ORDER BY " + KEY_SCORE + " DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { catName });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				scoresList.add(cursor.getString(1));
				scoresList.add(cursor.getString(2));
				scoresList.add(cursor.getString(3));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return score list
		return scoresList;
	}
	
	// Getting last table entry
	public int getLastId() {
		// Ascending by score, so this returns the id of the lowest-scoring row, or -1 when the
		// table is empty.
		String selectQuery = "SELECT  * FROM " + TABLE_SCORES + " ORDER BY " + KEY_SCORE + " ASC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		try {
			if (cursor.moveToFirst()) {
				return Integer.parseInt(cursor.getString(0));
			} else return -1;
		} finally {
			cursor.close();
		}
	}
	
	// Updating single score
	public int updateScore(Scores score) {
		// Matches the row by id and returns the number of rows changed, 0 when no row has that id.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, score.getName());
		values.put(KEY_CATEGORY, score.getCategory());
		values.put(KEY_SCORE, score.getScore());

		// updating row
		return db.update(TABLE_SCORES, values, KEY_ID + " = ?",
				new String[] { String.valueOf(score.getID()) });
	}

	// Deleting single score
	public void deleteScore(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SCORES, KEY_ID + " = " + Integer.toString(id), null);
		db.close();
	}
	
	// Deleting all rows
	public void deleteAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SCORES, null, null);
		db.close();
	}

	// Getting scores Count
	public int getScoresCount() {
		String countQuery = "SELECT  * FROM " + TABLE_SCORES;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int x = cursor.getCount();
		cursor.close();
		return x;
	}
}
