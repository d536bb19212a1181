/*
 * Holds one score row's id, player name, category and points as plain fields, read back through
 * getters.
 */
package com.ixrelix.quizbee;

/**
 * One row of the scores table that HighScoresData reads and writes.
 */
public class Scores {

	int _id;
	String _name;
	String _category;
	int _score;

	public Scores(int id, String name, String category, int score) {
		this._id = id;
		this._name = name;
		this._category = category;
		this._score = score;
	}

	/**
	 * For new rows with no id yet, _id keeps Java's default of 0.
	 */
	public Scores(String name, String category, int score) {
		this._name = name;
		this._category = category;
		this._score = score;
	}

	public int getID() {
		return this._id;
	}

	public String getName() {
		return this._name;
	}

	public String getCategory() {
		return this._category;
	}

	public int getScore() {
		return this._score;
	}
}
