/*
 * Exercises HighScoresData against a Robolectric-backed SQLite database: insert, per-category and
 * full reads, count, update, delete by id and delete all. Reads return flat string lists holding
 * name, category and score for each row, highest score first.
 */
package com.ixrelix.quizbee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The score store: rows are name, category and score, best first. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresDataTest {

	@Test
	public void storesReadsUpdatesAndDeletesScores() {
		HighScoresData db = new HighScoresData(RuntimeEnvironment.getApplication());
		// An empty table gives -1 from getLastId.
		assertEquals(-1, db.getLastId());
		db.addScore(new Scores("Ann", "General Knowledge", 400));
		db.addScore(new Scores("Bob", "Science", 100));
		db.addScore(new Scores("Cy", "General Knowledge", 900));

		assertEquals(Arrays.asList("Cy", "General Knowledge", "900", "Ann", "General Knowledge", "400"),
				db.getScore("General Knowledge"));
		// getAllScores orders rows by score across all categories and lists General Knowledge as
		// "GK", while getScore keeps the full name.
		assertEquals(Arrays.asList("Cy", "GK", "900", "Ann", "GK", "400", "Bob", "Science", "100"),
				db.getAllScores());
		assertEquals(3, db.getScoresCount());

		// getLastId points at the lowest-scoring row, here Bob's 100. Updating that id changes one
		// row.
		int lowest = db.getLastId();
		assertEquals(1, db.updateScore(new Scores(lowest, "Bob", "Science", 1000)));
		// An id that matches no row updates nothing and returns 0.
		assertEquals(0, db.updateScore(new Scores(99, "Nobody", "Science", 1)));
		assertEquals(Arrays.asList("Bob", "Science", "1000"), db.getScore("Science"));
		// After Bob's score rises to 1000, Ann's 400 is still the second General Knowledge row, at
		// list positions 3 to 5.
		assertEquals(Arrays.asList("Ann", "General Knowledge", "400"),
				db.getScore("General Knowledge").subList(3, 6));

		// Ann's 400 is now the lowest row, so deleting getLastId removes her and leaves only Cy in
		// General Knowledge.
		db.deleteScore(db.getLastId());
		assertEquals(Arrays.asList("Cy", "General Knowledge", "900"), db.getScore("General Knowledge"));
		db.deleteAllRows();
		assertEquals(0, db.getScoresCount());
	}
}
