/*
 * Starts the quiz activity with the same choice index and category name that the launcher sends,
 * then plays it by clicking answer buttons and idling the main looper past the pause after each
 * answer. Expected questions and answers are read straight from the category asset files, so the
 * checks follow the data rather than fixed strings. Covers plain quizzes, scoring and stored high
 * scores, the Millionaire prize ladder and its three lifelines, rotation, and the settings the
 * quiz reads. Several helpers read fields of the activity directly, such as the answer buttons,
 * text switchers and correct_answer.
 */
package com.ixrelix.quizbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The quiz screen, started with the extras that CategoryChooser and DisplayScores send. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	@Before
	public void media() {
		// Gives every media source a known duration, so sound playback has media info to work with
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private static ActivityController<MainActivity> start(long choice, String item) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		i.putExtra("choice", choice).putExtra("choice_item", item);
		return Robolectric.buildActivity(MainActivity.class, i).setup();
	}

	/** An asset's lines split at its delimiters: question or name first. */
	private static List<String[]> lines(String asset) throws Exception {
		List<String[]> lines = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open(asset)));
		for (String line; (line = reader.readLine()) != null;)
			lines.add(line.split(" -|#|\\$|@|\\^|~"));
		return lines;
	}

	private static String[] line(String asset, String first) throws Exception {
		for (String[] line : lines(asset))
			if (line[0].equals(first))
				return line;
		throw new AssertionError(first + " is not in " + asset);
	}

	/**
	 * The text a switcher was given last. Under Robolectric a ViewSwitcher's getNextView always
	 * answers its second child, so every other setText leaves a blank child on display.
	 */
	private static String text(TextSwitcher ts) {
		CharSequence shown = ((TextView) ts.getCurrentView()).getText();
		// Falls back to the next view only when the current one is blank.
		return (shown.length() > 0 ? shown : ((TextView) ts.getNextView()).getText()).toString();
	}

	private static Button slot(MainActivity a, int n) {
		return new Button[] { a.btn1, a.btn2, a.btn3, a.btn4 }[n - 1];
	}

	private static int wrong(MainActivity a) {
		// Picks the slot after the right one, wrapping around: right answer 2 gives 3, and 4 gives
		// 1. The result is always a different slot from 1 to 4.
		return a.correct_answer % 4 + 1;
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void answer(MainActivity a, int n) {
		slot(a, n).performClick();
		// After an answer the quiz waits before moving on. Idling two seconds lets that pause
		// finish and the next question appear.
		idle(2);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
	}

	private static String score(MainActivity a) {
		// The score is split across four one-digit switchers, so 100 points reads "0100".
		return text(a.ts2) + text(a.ts3) + text(a.ts4) + text(a.ts5);
	}

	private static String qno(MainActivity a) {
		// The question number uses two one-digit switchers: "01", "02" and so on.
		return text(a.ts6) + text(a.ts7);
	}

	private static int shown(Drawable d) {
		// Identifies a drawable by the resource it was loaded from, so it can be compared with
		// R.drawable ids.
		return shadowOf(d).getCreatedFromResId();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void everyCategoryLoadsAllItsLines() throws Exception {
		String[] assets = { "world_capitals.fai", "world_flags.fai", "gk.fai", "science.fai", "geography.fai",
				"extremes.fai", "history.fai", "people.fai", "movies.fai", "millionaire.fai", "india.fai" };
		for (int choice = 0; choice < assets.length; choice++) {
			MainActivity a = start(choice, CategoryChooser.CATEGORIES[choice]).get();
			// Each category's asset must hold at least 21 lines, and the quiz must load every one
			// of them.
			assertTrue(assets[choice], a.questions.size() >= 21);
			assertEquals(assets[choice], lines(assets[choice]).size(), a.questions.size());
			// From choice 2 onward, each line carries a correct-choice number from 1 to 4 and an
			// image name. An image name is either "0" or the name of an existing drawable.
			for (int i = 0; choice >= 2 && i < a.questions.size(); i++) {
				assertTrue(a.correctChoiceNumbers.get(i).matches("[1-4]"));
				String image = a.imageNames.get(i);
				assertTrue(image.equals("0") || a.getResources().getIdentifier(image, "drawable", a.getPackageName()) != 0);
			}
		}
	}

	@Test
	public void capitalsAskForTheCapitalAndScoreARightAnswer() throws Exception {
		MainActivity a = start(0, "Country Capitals").get();
		String question = text(a.ts1);
		assertTrue(question.startsWith("What is the capital of "));
		// 23 is the length of "What is the capital of ", so the rest of the question is the
		// country to look up.
		assertEquals(line("world_capitals.fai", question.substring(23))[1], slot(a, a.correct_answer).getText());
		Set<String> choices = new HashSet<String>();
		for (int n = 1; n <= 4; n++)
			choices.add(slot(a, n).getText().toString());
		// The four choices are distinct, and every one of them is a capital from the same asset.
		assertEquals(4, choices.size());
		for (String[] line : lines("world_capitals.fai"))
			choices.remove(line[1]);
		assertTrue(choices.isEmpty());

		slot(a, a.correct_answer).performClick();
		// Scoring is immediate, but the question number only advances after the two-second pause.
		assertEquals("0100", score(a));
		assertEquals("01", qno(a));
		idle(2);
		assertEquals("02", qno(a));
		assertNotEquals(question, text(a.ts1));
	}

	@Test
	public void flagsShowTheNamedDrawableAndCountries() throws Exception {
		MainActivity a = start(1, "Country Flags").get();
		assertEquals("Which country's flag is this?", text(a.ts1));
		// The flag shown is looked up by its drawable entry name, which must be the first field of
		// a line in the flags asset.
		int flag = shown(((ImageView) a.iv.getCurrentView()).getDrawable());
		String name = a.getResources().getResourceEntryName(flag);
		assertEquals(line("world_flags.fai", name)[1], slot(a, a.correct_answer).getText());
		Set<String> countries = new HashSet<String>();
		for (String[] line : lines("world_flags.fai"))
			countries.add(line[1]);
		for (int n = 1; n <= 4; n++)
			assertTrue(countries.contains(slot(a, n).getText().toString()));
	}

	@Test
	public void storedChoicesAreShownAndGradedAndPicturesShow() throws Exception {
		MainActivity a = start(3, "Science").get();
		String[] line = line("science.fai", text(a.ts1));
		for (int n = 1; n <= 4; n++)
			assertEquals(line[n], slot(a, n).getText());
		assertEquals(Integer.parseInt(line[5]), a.correct_answer);
		answer(a, a.correct_answer);
		assertEquals("0100", score(a));

		// quiz_show_gk takes a line index. Here it is the index of the line whose image is
		// pic_mars, and the test checks that the picture and question text follow.
		a.quiz_show_gk(a.imageNames.indexOf("pic_mars"));
		assertEquals(R.drawable.pic_mars, shown(((ImageView) a.iv.getCurrentView()).getDrawable()));
		assertEquals("Which planet is known as the Red Planet", text(a.ts1));
	}

	@Test
	public void wrongAnswerMarksBothButtonsAndVibrates() {
		MainActivity a = start(2, "General Knowledge").get();
		int right = a.correct_answer;
		slot(a, wrong(a)).performClick();
		// A wrong tap marks the chosen button with the wrong-answer fill and the right button with
		// the correct fill, and the score stays 0000.
		assertEquals(R.drawable.t_fill_incorrect, shown(slot(a, wrong(a)).getBackground()));
		assertEquals(R.drawable.t_fill_correct, shown(slot(a, right).getBackground()));
		assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals("0000", score(a));
	}

	@Test
	public void quizEndsStoresTheScoreAndStartsAgainOrCloses() {
		MainActivity a = start(4, "Geography").get();
		// Seven right answers out of 20 at 100 each give 700 out of a possible 2000.
		for (int q = 1; q <= 20; q++)
			answer(a, q <= 7 ? a.correct_answer : wrong(a));
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quiz Over", shadowOf(end).getTitle());
		assertTrue(message(end).contains("Your score is 700 out of 2000"));
		DisplayScores scores = Robolectric.buildActivity(DisplayScores.class).setup().get();
		// The finished quiz has already stored its score, which appears in Geography's field,
		// textView10, on the scores screen.
		assertEquals("700", ((TextView) scores.findViewById(R.id.textView10)).getText().toString());

		// Yes restarts at question 01 with a zero score and enabled buttons. No finishes the
		// activity.
		click(end, AlertDialog.BUTTON_POSITIVE);
		assertEquals("01", qno(a));
		assertEquals("0000", score(a));
		assertTrue(a.btn1.isEnabled());
		for (int q = 1; q <= 20; q++)
			answer(a, a.correct_answer);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void everyLineOfACategoryCanBeAsked() {
		MainActivity a = start(2, "General Knowledge").get();
		Set<Integer> asked = new HashSet<Integer>();
		// Across 400 draws, every line index must appear at least once as orientationQ.
		for (int n = 0; n < 400; n++) {
			a.new_quiz();
			asked.add(a.orientationQ);
		}
		assertEquals(a.questions.size(), asked.size());
	}

	@Test
	public void leavingDuringTheLastPauseStoresTheScoreWithoutADialog() {
		// With qno set to 5, the fifth answer ends the quiz.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putFloat("qno", 5).commit();
		MainActivity a = start(5, "Extremes").get();
		for (int q = 1; q <= 4; q++)
			answer(a, a.correct_answer);
		// The last answer is clicked, but the activity finishes before the pause ends. The score
		// must still be saved, with no end dialog shown.
		slot(a, a.correct_answer).performClick();
		a.finish();
		idle(2);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Element 2 of getScore is the score of the first, best row.
		assertEquals("500", new HighScoresData(a).getScore("Extremes").get(2));
	}

	@Test
	public void millionaireClimbsTheLadderAssuresPrizesAndEndsOnAWrongAnswer() {
		MainActivity a = start(9, "Millionaire Game").get();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welcome", shadowOf(welcome).getTitle());
		click(welcome, AlertDialog.BUTTON_POSITIVE);
		for (int q = 1; q <= 4; q++) {
			slot(a, a.correct_answer).performClick();
			// After each right answer ts9 shows that rung of WINSUM, indexed from 0.
			assertEquals(MainActivity.WINSUM[q - 1], text(a.ts9));
			idle(2);
		}
		assertEquals("$500", text(a.ts8));
		// Passing the fourth question opens a dialog confirming that $1000 is now guaranteed.
		Dialog prize = ShadowDialog.getLatestDialog();
		assertEquals("Congratulations!! You will take home a minimum of $1000",
				((TextView) prize.findViewById(R.id.textView1)).getText().toString());

		answer(a, wrong(a));
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", shadowOf(over).getTitle());
		// A wrong answer after that point keeps the guaranteed $1000. After a restart, a wrong
		// first answer leaves $0.
		assertTrue(message(over).contains("You will take home $1000."));
		click(over, AlertDialog.BUTTON_POSITIVE);
		assertEquals("01", qno(a));
		answer(a, wrong(a));
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("You will take home $0."));
	}

	@Test
	public void millionaireWinsTheMillionAfterTwentyRightAnswers() {
		MainActivity a = start(9, "Millionaire Game").get();
		for (int q = 1; q <= 20; q++)
			answer(a, a.correct_answer);
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("won 1 Million dollars"));
	}

	@Test
	public void lifelinesHelpOnceEach() {
		MainActivity a = start(9, "Millionaire Game").get();
		// The partner table gives the one wrong slot that fifty-fifty keeps enabled for each right
		// slot: right 1 keeps 4, 2 keeps 3, 3 keeps 4, and 4 keeps 2.
		int right = a.correct_answer, partner = new int[] { 4, 3, 4, 2 }[right - 1];
		a.iv1.performClick();
		for (int n = 1; n <= 4; n++)
			assertEquals(n == right || n == partner, slot(a, n).isEnabled());
		assertEquals(R.drawable.fiftyused, shown(a.iv1.getDrawable()));
		assertFalse(a.iv1.isEnabled());

		a.iv2.performClick();
		assertEquals(R.drawable.pollused, shown(a.iv2.getDrawable()));
		assertFalse(a.iv2.isEnabled());
		Dialog poll = ShadowDialog.getLatestDialog();
		int[] percents = new int[5];
		for (int n = 1; n <= 4; n++) {
			TextView label = poll.findViewById(new int[] { R.id.textView2, R.id.textView4, R.id.textView6, R.id.textView8 }[n - 1]);
			percents[n] = Integer.parseInt(label.getText().toString().replace("%", ""));
		}
		// The four poll percentages add up to exactly 100, and the right answer's share is
		// strictly larger than each other share.
		assertEquals(100, percents[1] + percents[2] + percents[3] + percents[4]);
		for (int n = 1; n <= 4; n++)
			assertTrue(n == right || percents[n] < percents[right]);

		a.iv3.performClick();
		Dialog phone = ShadowDialog.getLatestDialog();
		// The phone dialog's button stays disabled until the friend answers. After four seconds
		// the reply names the right letter, with A for slot 1.
		assertFalse(phone.findViewById(R.id.button1).isEnabled());
		idle(4);
		assertEquals("Your friend says the correct answer is " + (char) ('A' + right - 1),
				((TextView) phone.findViewById(R.id.textView1)).getText().toString());
		assertEquals(R.drawable.phoneused, shown(a.iv3.getDrawable()));
		assertFalse(a.iv3.isEnabled());
	}

	@Test
	public void pollBarsShowTheirWholePercent() {
		MainActivity a = start(9, "Millionaire Game").get();
		TextView bar = new TextView(a), label = new TextView(a);
		for (int percent = 0; percent <= 100; percent++) {
			// barGraph takes a value equal to the percent divided by 50. Every whole percent from
			// 0 to 100 must come back unchanged in the label, including values like 29/50f that a
			// float cannot hold exactly.
			a.barGraph(bar, label, percent / 50f);
			assertEquals(percent + "%", label.getText().toString());
		}
	}

	@Test
	public void rotationKeepsTheQuestionAndUsedLifelines() {
		ActivityController<MainActivity> controller = start(9, "Millionaire Game");
		MainActivity a = controller.get();
		answer(a, a.correct_answer);
		a.iv1.performClick();
		String question = text(a.ts1);

		RuntimeEnvironment.setQualifiers("+land");
		// assertSame shows the activity handles the configuration change itself instead of being
		// recreated. Its state must survive the change, and the buttons switch to the landscape
		// row layout.
		controller.configurationChange();
		assertSame(a, controller.get());
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) a.btn1.getParent()).getOrientation());
		assertEquals(question, text(a.ts1));
		assertEquals("02", qno(a));
		assertEquals("$100", text(a.ts9));
		assertEquals(R.drawable.fiftyused, shown(a.iv1.getDrawable()));
		assertFalse(a.iv1.isEnabled());
	}

	@Test
	public void rotationInAQuizWithoutPrizesShowsNoLadder() {
		ActivityController<MainActivity> controller = start(3, "Science");
		MainActivity a = controller.get();
		answer(a, a.correct_answer);
		answer(a, a.correct_answer);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals("03", qno(a));
		// A quiz without prizes leaves ts9 empty after rotation.
		assertEquals("", text(a.ts9));
	}

	@Test
	public void settingsSetThemeQuestionCountAndTextSize() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("themeName", "Blue").putFloat("qno", 5).putFloat("textSize", 18).commit();
		MainActivity a = start(3, "Science").get();
		// The Blue theme gives buttons the bluefront background, and text size 18 is applied in
		// scaled pixels.
		assertEquals(R.drawable.bluefront, shown(a.btn1.getBackground()));
		assertEquals(18 * a.getResources().getDisplayMetrics().scaledDensity, a.btn1.getTextSize(), 0.01);
		for (int q = 1; q <= 5; q++)
			answer(a, a.correct_answer);
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("Your score is 500 out of 500"));
	}

	@Test
	public void startingAQuizKeepsTheTwentyBestScores() {
		HighScoresData db = new HighScoresData(RuntimeEnvironment.getApplication());
		// The scores added are 100, 200 and so on up to 2300. After the quiz starts, 19 rows
		// remain, and the lowest is 500.
		for (int s = 1; s <= 23; s++)
			db.addScore(new Scores("Guest", "Science", s * 100));
		start(3, "Science");
		assertEquals(19, db.getScoresCount());
		List<String> rows = db.getScore("Science");
		assertEquals("500", rows.get(rows.size() - 1));
	}
}
