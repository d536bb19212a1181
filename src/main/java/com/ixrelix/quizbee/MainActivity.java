/*
 * Runs one multiple-choice quiz screen. settings() reads the chosen category and the user
 * preferences, app_initialize() creates the lists, trims the high-score table and binds the views,
 * and quiz_get() fills parallel question and choice lists from a category asset. Each answer goes
 * through oc_act, which scores it, colours the buttons and after two seconds either calls
 * nextQuestion or ends the quiz with a dialog whose positive button calls new_quiz. Category 9
 * adds a prize ladder (WINSUM), assured-prize checkpoints and three lifelines. Rotation is handled
 * in place: views are bound again and the current question is redrawn from orientationQ, with
 * orientation_flag set so the question counter does not advance.
 */
package com.ixrelix.quizbee;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher.ViewFactory;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Prize ladder for category 9, indexed by question number minus one. After a correct answer to
	 * question qno, WINSUM[qno-1] is the amount reached and WINSUM[qno] the next step. Its 20
	 * entries match the 20 questions that settings() forces in that mode.
	 */
	static final String[] WINSUM = {"$100", "$200", "$500", "$1000", "$3000", "$5000", "$10,000", "$25,000", "$50,000",
			"$75,000", "$100,000", "$200,000", "$300,000", "$400,000", "$500,000", "$600,000", "$700,000", "$800,000",
			"$900,000", "$1,000,000"};
	/**
	 * ctr is the index of the shown question and correct_answer the button number 1 to 4 that
	 * holds the right answer. flag is the result written by chk_repeat. The s_* fields hold the
	 * four score digits and q_f/q_s the two question-number digits shown by the switchers.
	 */
	public int ctr,correct_answer,flag,s_f,s_s,s_t,s_fo,q_f,q_s;
	/**
	 * qno counts the questions shown in the current game. orientation_flag marks a redraw after
	 * rotation so that qno is not bumped. The *Used flags remember spent lifelines across
	 * rotation, fiftyStill keeps fifty-fifty applied when the same question is redrawn, and
	 * orientationQ is the index of the question on screen.
	 */
	public int back_col,qno,endActionFlag,orientation_flag=0,fiftyUsed=0,pollUsed=0,phoneUsed=0,gameOver_flag,fiftyStill=0,orientationQ;
	/**
	 * Drawable resource ids chosen by setThemeParams from themeName; score grows by 100 for each
	 * correct answer.
	 */
	public int score,themeButton,themeLayout,themeImageSwitcher2,themeImageSwitcher1,themeTextView,themeTextSwitcher;
	/**
	 * maxQuestions is a float because it is read with getFloat from preferences; text_size is
	 * applied in sp units.
	 */
	public float maxQuestions = 20,text_size;
	/**
	 * Category number from the Intent. Values 0 and 1 use the single-answer format and 2 to 10 the
	 * four-choice format; 9 also enables the prize ladder and lifelines.
	 */
	public long sel_choice;
	public String sel_item,guest_name="Guest",assuredPrize="$0",themeName="Default",animationName="Slide In";
	public TextView tv1,tv2,tv3,tv4,tv5,tv6;
	public TextSwitcher ts1,ts2,ts3,ts4,ts5,ts6,ts7,ts8,ts9,ts10;
	public ImageSwitcher iv;
	public ImageView iv1,iv2,iv3;
	public Button btn1,btn2,btn3,btn4,phoneDialogButton;
	/**
	 * Parallel lists filled by quiz_get, where the same index in each list comes from one line of
	 * the asset. For categories 0 and 1 only questions and choiceOne are filled.
	 */
	public ArrayList<String> questions,choiceOne,choiceTwo,choiceThree,choiceFour,correctChoiceNumbers,imageNames;
	/**
	 * Indices already shown in this game; chk_repeat scans it and new_quiz clears it.
	 */
	public ArrayList<Integer> askedQuestionIndexes;
	/**
	 * animation is the shared blink started on the correct button; animIn/animOut are the question
	 * transitions set by setAnimationParams.
	 */
	public Animation animation,animIn,animOut;
	public LinearLayout ll1,ll2,llmain,ll7;
	public MediaPlayer mp;
	public HighScoresData db;
	public Resources res;
	/**
	 * These defaults are overwritten by settings() before any use.
	 */
	boolean vibrate_flag=true,sound_flag=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise requestWindowFeature
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The layout is picked by the current orientation. Both layouts must carry the same view
		// ids because initializeObjects looks every view up by id.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			setContentView(R.layout.land_main);
		}else{
			setContentView(R.layout.activity_main);
		}
		// Order matters: settings() sets sel_choice, text_size and the theme before app_initialize
		// binds and styles the views, and quiz_get fills the lists that app_initialize creates.
		settings();
		app_initialize();
		// Flag value 1 makes this a one-button dialog whose button only closes it.
		if(sel_choice==9)
			endQuiz("Welcome","Use lifelines if you do not know the answer",1,"Ok","Ok");
		quiz_get();
		
		Random random=new Random();
		// The first question is a random index; nextInt throws if no lines were loaded.
		int q = random.nextInt(questions.size());
		orientationQ=q;
		
	    // Updating views
		 if(sel_choice>=2&&sel_choice<=10)
		    	quiz_show_gk(q);
		    else
		    	quiz_show(q);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mp holds only the most recently created player, so only that one is stopped here.
		if(mp.isPlaying()){mp.stop();}
	}
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is swapped in place and the game fields are kept. Because setContentView
        // replaces every view, handleOrientationChange must bind and redraw them.
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			setContentView(R.layout.land_main);
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			setContentView(R.layout.activity_main);
		}
        handleOrientationChange();
    }
	
    /**
     * Reads the asset for sel_choice line by line. Each line starts with the question and a '-';
     * the character just before '-' is dropped by substring(0, k-1), so "France -Paris" gives
     * question "France" and answer "Paris". In four-choice lines the markers #, $, @, ^ and ~ then
     * separate choices one to four, the correct number and the image name, as in "Q -A#B$C@D^2~0".
     */
    public void quiz_get(){
    	AssetManager assetManager = getAssets();  
        InputStream inputStream;
        String a_name,line;
		
		 try {
			switch((int)sel_choice){       
		       
		          case 0: a_name="world_capitals.fai";
		          break;
		          
		          case 1: a_name="world_flags.fai";  
		          break;
		          
		          case 2: a_name="gk.fai";
		          break;
		          
		          case 3: a_name="science.fai";  
			      break;
			      
		          case 4: a_name="geography.fai";
		          break;
		          
		          case 5: a_name="extremes.fai";  
		          break;
		          
		          case 6: a_name="history.fai";
		          break;
		          
		          case 7: a_name="people.fai";  
		          break;
		          
		          case 8: a_name="movies.fai";  
		          break;
		          
		          case 9: a_name="millionaire.fai";  
		          break;
		          
		          case 10: a_name="india.fai";  
		          break;
		          
		          default: a_name="gk.fai";  
		          break;
		      } 
			// A missing asset raises FileNotFoundException, which is shown as a toast and leaves
			// the lists empty.
			inputStream = assetManager.open(a_name);
			if (inputStream != null) {
	
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				int k,j;
				
				// Markers are found with indexOf, so their first occurrence wins. A '-' inside the
				// question or a marker inside a choice splits the line at the wrong place, and a
				// missing marker makes substring throw; lines read before that point stay in the
				// lists.
				while ((line = reader.readLine()) != null) {
					k = line.indexOf("-");
					questions.add(line.substring(0, k - 1));
					if(sel_choice>=2&&sel_choice<=10)
					{
						j = line.indexOf("#");
						choiceOne.add(line.substring(k + 1, j));
						k = line.indexOf("$");
						choiceTwo.add(line.substring(j + 1, k));
						j = line.indexOf("@");
						choiceThree.add(line.substring(k + 1, j));
						k = line.indexOf("^");
						choiceFour.add(line.substring(j + 1, k));
						j = line.indexOf("~");
						correctChoiceNumbers.add(line.substring(k + 1, j));
						imageNames.add(line.substring(j + 1));
					}
					else
					{
						// Single-answer lines keep everything after '-' as the answer. In category
						// 1 the question part is used as a drawable name for the flag.
						choiceOne.add(line.substring(k + 1));
					}
				}
			}
			inputStream.close();
		}catch (FileNotFoundException e) {
			Toast toast = Toast.makeText(this, "Exception: " +e.toString(), Toast.LENGTH_LONG);
			toast.show();
		}catch (Throwable t) {
			Toast toast = Toast.makeText(this, "Exception: " +t.toString(), Toast.LENGTH_LONG);
			toast.show();
		}
    }
   
    /**
     * Builds a question for categories 0 and 1. The answer of question i goes on a random button,
     * and the other three buttons get the answers of three other distinct random questions.
     */
    public void quiz_show(int i) {
    	int a=0,b=0,c=0;
    	ctr=i;
    	// After rotation the same question is redrawn, so the counter advances only for a fresh
    	// question, and the one-shot flag is cleared here.
    	if(orientation_flag!=1){qno=qno+1;}else{orientation_flag=0;}
    	Random random=new Random();
    	// nextInt(5) returns 0 to 4. Values 1 to 4 pick that button and 0 falls back to button 4,
    	// so button 4 is correct in 2 of 5 draws.
    	a=random.nextInt(5);
	    if(a>0&&a<5)
	    {
	     correct_answer=a;
	    }
	    else
	    {
	     correct_answer=4;
	    }
    	
	    // Indices come from 0..size-1, so the loops below need at least four loaded lines to find
	    // four distinct indices.
	    b=random.nextInt(questions.size());
		while(b==i){
	    	b=random.nextInt(questions.size());
	    }
		c=random.nextInt(questions.size());
		while(c==i||c==b){
	    	c=random.nextInt(questions.size());
	    }
		int d=random.nextInt(questions.size());
		while(d==i||d==b||d==c){
	    	d=random.nextInt(questions.size());
	    }
	    if(a==1)
	    {
	     btn1.setText(choiceOne.get(i));
	     btn2.setText(choiceOne.get(b));
	     btn3.setText(choiceOne.get(c));
	     btn4.setText(choiceOne.get(d));
	    }
	    if(a==2)
	    {
	     btn2.setText(choiceOne.get(i));
	     btn1.setText(choiceOne.get(b));
	     btn3.setText(choiceOne.get(c));
	     btn4.setText(choiceOne.get(d));
	    }
	    if(a==3)
	    {
	     btn3.setText(choiceOne.get(i));
	     btn2.setText(choiceOne.get(b));
	     btn1.setText(choiceOne.get(c));
	     btn4.setText(choiceOne.get(d));
	    }
	    if(a==4)
	    {
	     btn4.setText(choiceOne.get(i));
	     btn2.setText(choiceOne.get(b));
	     btn3.setText(choiceOne.get(c));
	     btn1.setText(choiceOne.get(d));
	    }
	    if(a>=5||a<=0)
	    {
	     btn4.setText(choiceOne.get(i));
	     btn2.setText(choiceOne.get(b));
	     btn3.setText(choiceOne.get(c));
	     btn1.setText(choiceOne.get(d));
	    }     
		// In category 1 the question text is looked up as a drawable name at run time;
		// getIdentifier returns 0 when no drawable has that name.
		if(sel_choice==1)
		{
			ts1.setText("Which country's flag is this?");
			String img=questions.get(i);
			int resID = getResources().getIdentifier(img, "drawable", getPackageName());
	        iv.setImageResource(resID);
		}
		else
		{
			ts1.setText("What is the capital of "+questions.get(i));
			iv.setImageResource(themeImageSwitcher1);
		}
		// A redraw after rotation adds the same index again; chk_repeat only tests membership, so
		// the duplicate does not change its result.
		askedQuestionIndexes.add(i);
	}
    
    /**
     * Shows a four-choice question whose correct button comes from the file. Layout weights split
     * the height between question text and image, depending on whether the line names an image.
     */
    public void quiz_show_gk(int i) {

    	ctr=i;
    	if(orientation_flag!=1){qno=qno+1;}else{orientation_flag=0;}
		// The file's number must parse as an integer (Integer.valueOf throws otherwise) and should
		// be 1 to 4 to match a button.
		correct_answer=Integer.valueOf(correctChoiceNumbers.get(i));
		
		// Weights 1:3 give an image three quarters of the height; 4:0.25 shrinks the image area
		// when there is none. In category 9, t_margin (0.75) and i_vis (weight 0, height 0) are
		// used instead.
		LayoutParams p = new LayoutParams(
		        LayoutParams.FILL_PARENT, 0,1);
		LayoutParams q = new LayoutParams(
		        LayoutParams.FILL_PARENT, 0,3);
		LayoutParams t_const = new LayoutParams(
		        LayoutParams.FILL_PARENT, 0, 4);
		LayoutParams i_const = new LayoutParams(
		        LayoutParams.FILL_PARENT, 0, 0.25f);
		LayoutParams t_margin = new LayoutParams(
		        LayoutParams.FILL_PARENT, 0, 0.75f);
		LayoutParams i_vis = new LayoutParams(
		        LayoutParams.FILL_PARENT, 0, 0);
		p.setMargins(0, 10, 0, 0); // left, top, right, bottom
		q.setMargins(0, 0, 0, 6);
		t_const.setMargins(0, 10, 0, 0);
		i_const.setMargins(0, 0, 0, 6);
		t_margin.setMargins(0, 2, 0, 0);
		i_vis.setMargins(0, 5, 0, 0);
		
		// In category 9 ll2 gets zero height and zero weight so it takes no space, while ll1 and
		// ll7 each take weight 0.75.
		if(sel_choice==9)
		{
			ll1.setLayoutParams(t_margin);
			ll2.setLayoutParams(i_vis);
			ll7.setLayoutParams(t_margin);
		}
		// An image name of "0" means no picture, so the theme background fills the image area.
		if(imageNames.get(i).equals("0"))
		{
			ts1.setLayoutParams(t_const);
			iv.setLayoutParams(i_const);
			iv.setImageResource(themeImageSwitcher1);
		}
		else
		{
			ts1.setLayoutParams(p);
			iv.setLayoutParams(q);
			String img=imageNames.get(i);
			int resID = getResources().getIdentifier(img, "drawable", getPackageName());
	        iv.setImageResource(resID);
		}
		String btext=choiceOne.get(i);
		// Each run of characters outside letters, digits, whitespace and . : , _ ( ) " ' / becomes
		// one space, so "A&B" turns into "A B".
		btext=btext.replaceAll("[^a-zA-Z0-9.:,_\\s()\"'\\/]+", " ");
	    btn1.setText(btext);
	    btext=choiceTwo.get(i);
		btext=btext.replaceAll("[^a-zA-Z0-9.:,_\\s()\"'\\/]+", " ");
	    btn2.setText(btext);
	    btext=choiceThree.get(i);
		btext=btext.replaceAll("[^a-zA-Z0-9.:,_\\s()\"'\\/]+", " ");
	    btn3.setText(btext);
	    btext=choiceFour.get(i);
		btext=btext.replaceAll("[^a-zA-Z0-9.:,_\\s()\"'\\/]+", " ");
	    btn4.setText(btext);
	    String qtext=questions.get(i);
		qtext=qtext.replaceAll("[^a-zA-Z0-9.:,_\\s()\"'\\/]+", " ");
		ts1.setText(qtext);
		askedQuestionIndexes.add(i);
		// When fifty-fifty was used on this question and it is redrawn after rotation, it is
		// applied again. oc_act clears fiftyStill, so later questions show all four choices.
		if(fiftyStill==1){fifty_fifty();}
	}

    /**
     * Each answer-button handler passes its button number 1 to 4 to oc_act.
     */
    public void oc1(View view) {
		oc_act(1);
	}
	
	public void oc2(View view) {
		oc_act(2);
	}
	
	public void oc3(View view) {
		oc_act(3);
	}
	
	public void oc4(View view) {
		oc_act(4);
	}
	
	/**
	 * Each lifeline handler applies its lifeline, swaps in the spent icon and disables it. The
	 * *Used flags let handleOrientationChange restore that state, and new_quiz resets them.
	 */
	public void fiftyClick(View view){
		fifty_fifty();
		iv1.setImageResource(R.drawable.fiftyused);
		iv1.setEnabled(false);
		fiftyUsed=1;
	} 

	public void pollClick(View view){
		audiencePollResults();
		iv2.setImageResource(R.drawable.pollused);
		iv2.setEnabled(false);
		pollUsed=1;
	}
	
	public void phoneClick(View view){
		phoneAFriend();
		iv3.setImageResource(R.drawable.phoneused);
		iv3.setEnabled(false);
		phoneUsed=1;
	}
	
	/**
	 * Advances to the next question after an answer. The retry loop ends only while unasked
	 * indices remain, which needs maxQuestions no greater than size.
	 */
	public void nextQuestion() {
		
		// Choosing a random question which is not asked earlier
		Random random=new Random();
		// Draws random indices until chk_repeat reports one that is not in askedQuestionIndexes;
		// when few unasked indices remain this can take many tries.
		int q = random.nextInt(questions.size());
		chk_repeat(q);
		while(flag==1){
			q = random.nextInt(questions.size());
			chk_repeat(q);
	    }
		orientationQ=q;
		// Here qno is still the number of questions already answered. Reaching 4, 7, 11 or 15 in
		// category 9 locks in WINSUM[qno-1] as the assured prize; for example, qno 4 gives
		// "$1000".
		if(sel_choice==9)
		{
			if(qno==4)
			{
				minPrizeMoney(WINSUM[3]);
				assuredPrize=WINSUM[3];
				if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.tada);mp.start();}
			}
		    if(qno==7)
			{
		    	minPrizeMoney(WINSUM[6]);
				assuredPrize=WINSUM[6];
				if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.tada);mp.start();}
			}
		    if(qno==11)
			{
		    	minPrizeMoney(WINSUM[10]);
				assuredPrize=WINSUM[10];
				if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.tada);mp.start();}
			}
		    if(qno==15)
			{
		    	minPrizeMoney(WINSUM[14]);
				assuredPrize=WINSUM[14];
				if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.tada);mp.start();}
			}
		}
		// The order below matters: the show methods advance qno before displayQuestion reads it,
		// and set_bck plus btn_set undo the colours and disabling left by oc_act.
		if(sel_choice>=2&&sel_choice<=10)
	    	quiz_show_gk(q);
	    else
	    	quiz_show(q);
		displayQuestion();
		set_bck();
		btn_set(true, true, true,true);
	}

	/**
	 * Scores the press on button btn_no, blinks the correct button and marks a wrong pick,
	 * disables all buttons, then after 2000 ms either continues or ends the game.
	 */
	public void oc_act(int btn_no) {
		final Handler handler = new Handler();
		// Fifty-fifty covers only the question it was used on, so every answer clears it.
		fiftyStill=0;
        if(btn_no==correct_answer)
		{
        	score+=100;
        	if(correct_answer==1){animBlink(btn1);btn1.setBackgroundResource(R.drawable.t_fill_correct);}
			if(correct_answer==2){animBlink(btn2);btn2.setBackgroundResource(R.drawable.t_fill_correct);}
			if(correct_answer==3){animBlink(btn3);btn3.setBackgroundResource(R.drawable.t_fill_correct);}
			if(correct_answer==4){animBlink(btn4);btn4.setBackgroundResource(R.drawable.t_fill_correct);}
			// Outside category 9 the score digits are refreshed. In category 9 the ladder shows
			// the previous, current and next prize: for qno 5 that is WINSUM[3], WINSUM[4] and
			// WINSUM[5], "$1000", "$3000" and "$5000". After question 20 the next slot is blank.
			if(sel_choice!=9)
				displayScore();
			else{
	        // qno is at least 1 once a question is shown, so this branch is the first question,
	        // which has no previous prize.
	        if(qno<=1){
            ts8.setText("");
	        ts9.setText(WINSUM[qno-1]);
            ts10.setText(WINSUM[qno]);    
	        }else
	        {
            ts8.setText(WINSUM[qno-2]); 
	        ts9.setText(WINSUM[qno-1]);
	        if(qno<20)
            ts10.setText(WINSUM[qno]);
	        else
	        ts10.setText("");
	        }
	        }
			if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.correct);
	        mp.start();}
		}
		else
		{
		    if(btn_no==1){btn1.setBackgroundResource(R.drawable.t_fill_incorrect);}
			if(btn_no==2){btn2.setBackgroundResource(R.drawable.t_fill_incorrect);}
			if(btn_no==3){btn3.setBackgroundResource(R.drawable.t_fill_incorrect);}
			if(btn_no==4){btn4.setBackgroundResource(R.drawable.t_fill_incorrect);}
			if(correct_answer==1){animBlink(btn1);btn1.setBackgroundResource(R.drawable.t_fill_correct);}
			if(correct_answer==2){animBlink(btn2);btn2.setBackgroundResource(R.drawable.t_fill_correct);}
			if(correct_answer==3){animBlink(btn3);btn3.setBackgroundResource(R.drawable.t_fill_correct);}
			if(correct_answer==4){animBlink(btn4);btn4.setBackgroundResource(R.drawable.t_fill_correct);}
			
			if(vibrate_flag){
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(200);
			}
			// In category 9 a single wrong answer ends the game; other categories continue to the
			// next question.
			if(sel_choice==9){gameOver_flag=1;}
			if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.incorrect);
	        mp.start();}
		}
		// Buttons stay disabled during the delay so that a second press cannot be scored.
		btn_set(false, false, false,false);
		handler.postDelayed(new Runnable(){
			   public void run() {
				   
				   // Runs on the main thread after the delay. Play continues while fewer than
				   // maxQuestions have been shown and no wrong answer ended category 9.
				   if(qno<maxQuestions&&gameOver_flag==0){
					   nextQuestion();
					   }
						else{
						// qno is reset before the dialog appears, so the question counter shows 1
						// if the screen is redrawn while the dialog is open.
						qno=0;

						if(gameOver_flag==1)
						{
							gameOver_flag=0;
							endQuiz("Game Over","Sorry that was the wrong answer. You will take home " +assuredPrize+ ". Do you want to start a new game?",0,"Yes","No");
							if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.gameover);mp.start();}
						}
						else if(sel_choice==9)
						{
							endQuiz("Game Over","Congratulations!! Your have won 1 Million dollars!! Do you want to play again",0,"Yes","No");
							if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.tada);
					        mp.start();}
						}
						else
						{
						// The maximum is maxQuestions times 100, so 20 questions give 2000. The
						// (int) cast applies to maxQuestions before the multiplication.
						endQuiz("Quiz Over","Congratulations!! Your score is "+score+" out of "+(int)maxQuestions*100+". Start a new quiz?",0,"Yes","No");
						// Only the branch without a prize ladder stores a high score.
						guestName();
						if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.tada);
				        mp.start();}
						}
					}
			   }
		}, 2000);
	}
	
	/**
	 * Sets the field flag to 1 when r is already in askedQuestionIndexes and to 0 otherwise; the
	 * caller reads flag, since nothing is returned.
	 */
	public void chk_repeat(int r)
	{
		flag=0;
		for(int w=0;w<askedQuestionIndexes.size();w++)
			{
				if(r==askedQuestionIndexes.get(w)){flag=1;}
			}
	}
		
	/**
	 * Enables or disables the answer buttons 1 to 4 in argument order.
	 */
	public void btn_set(boolean mflag1,boolean mflag2,boolean mflag3,boolean mflag4) {
		btn1.setEnabled(mflag1);
		btn2.setEnabled(mflag2);
		btn3.setEnabled(mflag3);
		btn4.setEnabled(mflag4);
	}
	
	/**
	 * Restores the theme background on all four buttons after oc_act coloured them.
	 */
	public void set_bck() {
		btn1.setBackgroundResource(themeButton);
		btn2.setBackgroundResource(themeButton);
		btn3.setBackgroundResource(themeButton);
		btn4.setBackgroundResource(themeButton);
	}
	
	/**
	 * Starts a new game without reloading the asset. The lists from quiz_get are kept, and only
	 * the asked set, score, counter and category 9 lifeline and ladder state are reset.
	 */
	public void new_quiz() {
		score = 0;
		qno=0;
		flag=0;
		Random random = new Random();
		askedQuestionIndexes.clear();
		// With qno at 0, displayQuestion shows 1 before the first question is drawn.
		displayScore();
		displayQuestion();
		int q = random.nextInt(questions.size());
		orientationQ=q;
		if(sel_choice>=2&&sel_choice<=10)
	    	quiz_show_gk(q);
	    else
	    	quiz_show(q);
		btn_set(true, true, true,true);
		set_bck();
		if(sel_choice==9)
		{
			iv1.setImageResource(R.drawable.fifty);
			iv2.setImageResource(R.drawable.poll);
			iv3.setImageResource(R.drawable.phone);
			iv1.setEnabled(true);
			iv2.setEnabled(true);
			iv3.setEnabled(true);
			fiftyUsed=0;
			phoneUsed=0;
			pollUsed=0;
			assuredPrize="$0";
			ts8.setText("");
			ts9.setText("");
			ts10.setText("");
		}
	}
	
	/**
	 * Creates empty lists, zeroes the counters, builds the blink animation, trims the score table
	 * and then binds the views. settings() must run first because initializeObjects uses
	 * text_size, themeName and animationName.
	 */
	public void app_initialize() {
		questions = new ArrayList<String>();
    	choiceOne = new ArrayList<String>();
        choiceTwo = new ArrayList<String>();
        choiceThree = new ArrayList<String>();
        choiceFour = new ArrayList<String>(); 	
        correctChoiceNumbers= new ArrayList<String>(); 	
        imageNames= new ArrayList<String>(); 	
    	askedQuestionIndexes = new ArrayList<Integer>();	
    	score=0; 
		qno=0;
		flag=0;
		s_f=0;
		s_s=0;
		s_t=0;
	    s_fo=0;	
	    q_f=0;
	    // q_s starts at 1 so the question digits read 0 and 1 before displayQuestion runs.
	    q_s=1;
	    // Fades from opaque to clear in 400 ms and then reverses. With a repeat count of 4 it runs
	    // five passes, 2000 ms in all, matching the delay in oc_act.
	    animation = new AlphaAnimation(1, 0);
	    animation.setDuration(400);
	    animation.setRepeatMode(Animation.REVERSE);
	    animation.setRepeatCount(4);
	    gameOver_flag=0;
	    db = new HighScoresData(this);
	    int hc=db.getScoresCount();
	    // With more than 20 scores, getLastId and deleteScore are called diff+1 times; 23 stored
	    // scores give diff 3 and four calls.
	    if(hc>20)
	    {
	    	int lid,diff=hc-20;
	    	for(int x=0;x<=diff;x++)
	    	{
	    		lid=db.getLastId();
	    		db.deleteScore(lid);
	    	}
	    }
	    // A player is created up front so that onDestroy has an mp to test even when sound is off.
	    mp = MediaPlayer.create(MainActivity.this, R.raw.notify);
	    initializeObjects();
	}
	
	/**
	 * Splits score into four decimal digits for the four switchers, so 1300 gives 1, 3, 0, 0. A
	 * score of 10000 or more leaves more than one digit in s_f.
	 */
	public void getScoreDigits(int score) {
		 s_f=score/1000;
		 int rem=score%1000;
		 s_s=rem/100;
		 rem=rem%100;
		 s_t=rem/10;
		 rem=rem%10;
		 s_fo=rem;
	}
	/**
	 * 7 gives 0 and 7; only two digits are shown, so numbers above 99 carry into q_f.
	 */
	public void getQDigits(int totalQ) {
		 q_f=totalQ/10;
		 q_s=totalQ%10;
	}
	
	/**
	 * Sets a TextSwitcher's view factory and 600 ms linear slide animations from the given pixel
	 * offsets. lock is stored in the shared back_col field that the factory reads. setFactory
	 * builds the switcher's views immediately, so the lock given in this call is the one used.
	 */
	public void setSlide(TextSwitcher text, float ax_in, float bx_in, float ay_in, float by_in, float ax_out, float bx_out, float ay_out,
			float by_out, int lock) {
		back_col=lock;
	    text.setFactory(new ViewFactory() {
	    public View makeView() {
			TextView myText = new TextView(MainActivity.this);
	        myText.setGravity(Gravity.CENTER);
	        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,Gravity.CENTER); 
	        myText.setLayoutParams(params);
	        myText.setTextSize(TypedValue.COMPLEX_UNIT_SP,text_size);
	        myText.setTypeface(null,Typeface.BOLD);
	        myText.setTextColor(Color.BLACK);
	        if(back_col==0){myText.setBackgroundResource(themeTextSwitcher);}else{myText.setBackgroundResource(themeTextView);}
	        return myText;
	    }
	  });
	  // TranslateAnimation takes fromX, toX, fromY, toY; the digit switchers therefore slide in
	  // from 100 px above and out 100 px below.
	  Animation in = new TranslateAnimation(ax_in, bx_in, ay_in, by_in);
	  in.setDuration(600);
	  in.setInterpolator(new LinearInterpolator());
	  Animation out = new TranslateAnimation(ax_out, bx_out, ay_out, by_out);
	  out.setDuration(600);
	  out.setInterpolator(new LinearInterpolator());
	  text.setInAnimation(in);
	  text.setOutAnimation(out);
	  }
	
	public void displayScore() {
		getScoreDigits(score);
		ts2.setText(Integer.toString(s_f));
	    ts3.setText(Integer.toString(s_s));
	    ts4.setText(Integer.toString(s_t));
	    ts5.setText(Integer.toString(s_fo));
	}
	
	public void displayQuestion() {
		// Before the first question qno is 0, so 1 is shown instead.
		if(qno==0){getQDigits(qno + 1);}else{getQDigits(qno);}
		ts6.setText(Integer.toString(q_f));
		ts7.setText(Integer.toString(q_s));
	}
	
	public void setTextSizeMod(Button buttonID,float textSize) {
		buttonID.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
	}
	 
	public void animBlink(Button buttonID) {
	    buttonID.startAnimation(animation);
	 }
	
	/**
	 * Shows a dialog that cannot be cancelled. With flg 0 it has Yes/No buttons: the positive one
	 * starts new_quiz and the negative one finishes the activity. Any other flg shows only the
	 * positive button, which just closes the dialog. The listener reads endActionFlag when
	 * pressed, so a later endQuiz call made before the press changes what it does.
	 */
	public void endQuiz(String alert_title,String alert_message,int flg,String text1,String text2){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        // set title
        alertDialogBuilder.setTitle(alert_title);
        // set dialog message
        endActionFlag=flg;
        alertDialogBuilder
                .setMessage(alert_message)
                .setCancelable(false)
                .setPositiveButton(text1,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, start a new quiz
                    	dialog.cancel();
                        if(endActionFlag==0)
                        {
                        new_quiz();
                        }
                    }
                });
                if(endActionFlag==0){
                alertDialogBuilder.setNegativeButton(text2,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close the activity
                        finish();
                    }
                });
                }
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it, unless the activity is closing
                if(!isFinishing()) alertDialog.show();
		
	}
	
	/**
	 * Blanks and disables two buttons chosen by correct_answer, keeping the correct one and one
	 * other: 1 keeps 1 and 4, 2 keeps 2 and 3, 3 keeps 3 and 4, and 4 keeps 2 and 4.
	 */
	public void fifty_fifty(){
	 	if(correct_answer==1)
		{
			btn2.setText("");
			btn3.setText("");
			btn_set(true, false, false,true);
		}
		if(correct_answer==2)
		{
			btn1.setText("");
			btn4.setText("");
			btn_set(false, true, true,false);
		}
		if(correct_answer==3)
		{
			btn1.setText("");
			btn2.setText("");
			btn_set(false, false, true,true);
		}
		if(correct_answer==4)
		{
			btn1.setText("");
			btn3.setText("");
			btn_set(false,true,false,true);
		}
		fiftyStill=1;
		if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.notify);
        mp.start();}
	 }
	
	/**
	 * Reads the category and its label from the Intent extras, which must be present, then the
	 * user preferences. Category 9 always gets 20 questions to match the 20 steps of WINSUM.
	 */
	public void settings() {
		Bundle bdl=getIntent().getExtras();
		sel_choice=bdl.getLong("choice");
	    sel_item=bdl.getString("choice_item");
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    vibrate_flag=prefs.getBoolean("vibrate", true);
	    text_size=prefs.getFloat("textSize", 12);
	    themeName=prefs.getString("themeName", "Default");
	    maxQuestions=prefs.getFloat("qno", 20);
	    if(sel_choice==9)
	    {
	    	maxQuestions=20;
	    }
	    animationName=prefs.getString("animationName", "Slide In");
	    sound_flag=prefs.getBoolean("sound", false);
	}

    /**
     * Shows the audience poll as four weighted bar rows inside a dialog that only its button can
     * close.
     */
    public void audiencePollResults() {
		 
		 final Dialog dialog = new Dialog(MainActivity.this);
		 dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		 dialog.setContentView(R.layout.audiencepoll);
		 dialog.setTitle("Audience Poll");
		 TextView bar1 = (TextView) dialog.findViewById(R.id.textView1);
		 TextView bar2 = (TextView) dialog.findViewById(R.id.textView2);
		 TextView bar3 = (TextView) dialog.findViewById(R.id.textView3);
		 TextView bar4 = (TextView) dialog.findViewById(R.id.textView4);
		 TextView bar5 = (TextView) dialog.findViewById(R.id.textView5);
		 TextView bar6 = (TextView) dialog.findViewById(R.id.textView6);
		 TextView bar7 = (TextView) dialog.findViewById(R.id.textView7);
		 TextView bar8 = (TextView) dialog.findViewById(R.id.textView8);
		 Button dialogButton = (Button) dialog.findViewById(R.id.button1);
		 
		 Random random=new Random();
		 // The correct answer gets x from 50 to 79, and y, z and w split the rest so that all four
		 // sum to 100. Dividing by 50 turns each into a bar weight from 0 to 2; for example, 60,
		 // 25, 10 and 5 become 1.2, 0.5, 0.2 and 0.1.
		 float x=random.nextInt(30)+50;
		 float y=random.nextInt(100-(int)x);
		 float z=random.nextInt((100-((int)x+(int)y)));
		 float w=100-((int)x+(int)y+(int)z);
		 x=x/50;
		 y=y/50;
		 z=z/50;
		 w=w/50;
		 // Case k puts x on bar k, and the other shares fill the remaining bars in a fixed order.
		 switch(correct_answer)
		 {
		 case 1: barGraph(bar1,bar2,x);barGraph(bar3,bar4,y);barGraph(bar5,bar6,z);barGraph(bar7,bar8,w);
		 break;
		 case 2: barGraph(bar1,bar2,y);barGraph(bar3,bar4,x);barGraph(bar5,bar6,z);barGraph(bar7,bar8,w); 
		 break;
		 case 3: barGraph(bar1,bar2,z);barGraph(bar3,bar4,y);barGraph(bar5,bar6,x);barGraph(bar7,bar8,w);
		 break;
		 case 4: barGraph(bar1,bar2,w);barGraph(bar3,bar4,z);barGraph(bar5,bar6,y);barGraph(bar7,bar8,x);
		 break; 
		 default: barGraph(bar1,bar2,x);barGraph(bar3,bar4,y);barGraph(bar5,bar6,z);barGraph(bar7,bar8,w);
		 break;
		 }
		 if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.notify);
	        mp.start();}
		 dialogButton.setOnClickListener(new View.OnClickListener() {

	   @Override
	   public void onClick(View v) {
	    dialog.dismiss();
	   }
	  });
		 dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
	       R.drawable.poll);
		 
		 dialog.setCancelable(false);
		 dialog.show();
		 // setLayout after show widens the dialog to the full screen width.
		 dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 
	}
	
	/**
	 * perc is a share out of 100 divided by 50. The filled bar gets weight perc and the label
	 * 2-perc, so each row totals weight 2. The label shows perc*50 rounded, so 1.2 reads 60%.
	 */
	public void barGraph(TextView txt1,TextView txt2,float perc) {
		 LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,perc);
		 p.setMargins(0, 0, 2, 0); // left, top, right, bottom
		 txt1.setLayoutParams(p);
		 LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,2-perc);
		 q.setMargins(0, 0, 0, 0);
		 txt2.setLayoutParams(q);
		 txt2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		 txt2.setTextColor(Color.parseColor("#33B5E5"));
		 txt2.setText(Integer.toString(Math.round(perc*50))+"%");
	}

	/**
	 * Pulses a phone icon, then after 4000 ms stops it, names the answer as a letter and enables
	 * the close button. The dialog cannot be closed before the answer appears.
	 */
	public void phoneAFriend() {
		 
		 final Dialog dialog = new Dialog(MainActivity.this);
		 dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		 dialog.setContentView(R.layout.phoneafriend);
		 dialog.setTitle("Calling your friend...");
		 final TextView textPhone = (TextView) dialog.findViewById(R.id.textView1);
		 final ImageView imagePhone = (ImageView) dialog.findViewById(R.id.imageView1);
		 phoneDialogButton = (Button) dialog.findViewById(R.id.button1);
		 phoneDialogButton.setEnabled(false);
		 Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 anim.setDuration(500);
		 anim.setRepeatMode(Animation.REVERSE);
		 anim.setRepeatCount(Animation.INFINITE);
			imagePhone.startAnimation(anim);
				 if(sound_flag){mp = MediaPlayer.create(MainActivity.this, R.raw.notify);
		        mp.start();}
		        new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					dialog.setTitle("Call connected");
		            imagePhone.clearAnimation();
		            // Adding 64 maps 1 to 4 onto 'A' to 'D', so 3 gives 'C'.
		            textPhone.setText("Your friend says the correct answer is "+((char)(correct_answer+64)));
		            phoneDialogButton.setEnabled(true);
				}
	             }, 4000);
		 phoneDialogButton.setOnClickListener(new View.OnClickListener() {
	   @Override
	   public void onClick(View v) {
	    dialog.dismiss();
	   }
	  });
		 dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
	       R.drawable.phone);
		 
		 dialog.setCancelable(false);
		 dialog.show();
		 dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 
	}
	
	/**
	 * Stores the score under guest_name, or under "Guest" when the name is blank.
	 */
	public void guestName() {
		if(guest_name.trim().length()>0)
		{db.addScore(new Scores(guest_name, sel_item,score));}
		else
		{db.addScore(new Scores("Guest", sel_item,score));}
	}
	
	/**
	 * Binds the views again, restores spent lifeline icons and redraws question orientationQ.
	 * Setting orientation_flag to 1 stops the show method from bumping qno.
	 */
	public void handleOrientationChange() {
		initializeObjects();
		orientation_flag=1;
		if(sel_choice==9)
		{
		if(fiftyUsed==1){iv1.setImageResource(R.drawable.fiftyused);iv1.setEnabled(false);}
		if(pollUsed==1){iv2.setImageResource(R.drawable.pollused);iv2.setEnabled(false);}
		if(phoneUsed==1){iv3.setImageResource(R.drawable.phoneused);iv3.setEnabled(false);}
		}
		if(sel_choice>=2&&sel_choice<=10)
	    	quiz_show_gk(orientationQ);
	    else
	    	quiz_show(orientationQ);
		
		// Only mode 9 shows the ladder.
		if(sel_choice!=9)
			return;
		// qno is the number of the question on screen. For qno 5 the ladder shows WINSUM[2],
		// WINSUM[3] and WINSUM[4], that is "$500", "$1000" and "$3000".
		if(qno<=1){
		    ts8.setText("");
			ts9.setText("");
	        ts10.setText("");    
		}else if(qno==2)
		{
			ts8.setText("");
	    	ts9.setText(WINSUM[qno-2]);
            ts10.setText(WINSUM[qno-1]);
		}else if(qno<=20)
		{
	        ts8.setText(WINSUM[qno-3]);
	    	ts9.setText(WINSUM[qno-2]);
            ts10.setText(WINSUM[qno-1]);
		}else
		{
		    ts8.setText(WINSUM[qno-2]); 
 	        ts9.setText(WINSUM[qno-1]);
            ts10.setText("");
		}
	}
	
	/**
	 * Looks up every view by id in the current content view and applies text size, theme, slide
	 * animations and view factories again. It runs at start and after every layout swap, since
	 * older references point at views that were replaced.
	 */
	public void initializeObjects() {
		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		ts1 = (TextSwitcher) findViewById(R.id.textSwitcher1);
		ts2 = (TextSwitcher) findViewById(R.id.textSwitcher2);
		ts3 = (TextSwitcher) findViewById(R.id.textSwitcher3);
		ts4 = (TextSwitcher) findViewById(R.id.textSwitcher4);
		ts5 = (TextSwitcher) findViewById(R.id.textSwitcher5);
		ts6 = (TextSwitcher) findViewById(R.id.textSwitcher6);
		ts7 = (TextSwitcher) findViewById(R.id.textSwitcher7);
		ts8 = (TextSwitcher) findViewById(R.id.textSwitcher8);
		ts9 = (TextSwitcher) findViewById(R.id.textSwitcher9);
		ts10 = (TextSwitcher) findViewById(R.id.textSwitcher10);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		llmain = (LinearLayout) findViewById(R.id.llmain);
		ll7 = (LinearLayout) findViewById(R.id.ll7);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv4 = (TextView) findViewById(R.id.textView4);
		tv5 = (TextView) findViewById(R.id.textView5);
		tv6 = (TextView) findViewById(R.id.textView6);
		iv = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		iv1 = (ImageView) findViewById(R.id.imageView1);
		iv2 = (ImageView) findViewById(R.id.imageView2);
		iv3 = (ImageView) findViewById(R.id.imageView3);
		
	    setTextSizeMod(btn1,text_size);
	    setTextSizeMod(btn2,text_size); 
	    setTextSizeMod(btn3,text_size);
	    setTextSizeMod(btn4,text_size);
	    tv1.setTextColor(Color.BLACK);
	    tv2.setTextColor(Color.BLACK);
	    tv1.setGravity(Gravity.CENTER);
	    tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
	    tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
	    tv1.setTypeface(null,Typeface.BOLD);
	    tv2.setTypeface(null,Typeface.BOLD);  
	    tv2.setGravity(Gravity.CENTER);
	    tv1.setText("Score");
		tv2.setText("Q No");
		tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
		tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
		tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
		tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
		// setThemeParams must run before setTheme and before the factories below, because they all
		// read the theme fields.
		setThemeParams();
		setTheme(themeButton,themeLayout,themeTextView,themeTextSwitcher);
		
		setSlide(ts2, 0,0,-100,0,0,0,0,100,0);
		setSlide(ts3, 0,0,-100,0,0,0,0,100,0);
		setSlide(ts4, 0,0,-100,0,0,0,0,100,0);
		setSlide(ts5, 0,0,-100,0,0,0,0,100,0);
		setSlide(ts6, 0,0,-100,0,0,0,0,100,0);
		setSlide(ts7, 0,0,-100,0,0,0,0,100,0);
		// The ladder switchers slide horizontally. Only ts9 passes lock 1, so only it uses the
		// themeTextView background, which marks the current prize.
		setSlide(ts8, 100,0,0,0,0,0,0,-100,0);
		setSlide(ts9, 100,0,0,0,0,0,0,-100,1);
		setSlide(ts10, 100,0,0,0,0,0,0,-100,0);
		// Refreshing here fills the new switchers with the saved score and question number.
		displayScore();
		displayQuestion();
	    ts1.setFactory(new ViewFactory() {
	    @Override
	    public View makeView() {
			TextView myText = new TextView(MainActivity.this);
	        myText.setGravity(Gravity.CENTER);
	        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,Gravity.CENTER); 
	        myText.setLayoutParams(params);
	        myText.setTextSize(TypedValue.COMPLEX_UNIT_SP,text_size);
	        myText.setTextColor(Color.BLACK);
	        myText.setBackgroundResource(themeTextSwitcher);
	        return myText;
	    }
	  });
	    iv.setFactory(new ViewFactory() {
	    @Override
		public View makeView() {
			ImageView myImage = new ImageView(MainActivity.this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,Gravity.CENTER); 
			myImage.setLayoutParams(params); 
			// Category 1 shows flags, so its image frame uses the second theme background.
			if(sel_choice!=1)
			{
			myImage.setBackgroundResource(themeImageSwitcher1);
			}
			else
			{
			myImage.setBackgroundResource(themeImageSwitcher2);
			}	        
	        myImage.setScaleType(ScaleType.FIT_XY);
	        return myImage;
	    }
	  });
	    // Category 1 always has an image, so it gets the 1:3 text-to-image weights once here
	    // instead of per question.
	    if(sel_choice==1)
		{
	    	LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, 0,1);
			LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(
			        LayoutParams.FILL_PARENT, 0,3);
			p.setMargins(0, 10, 0, 0); // left, top, right, bottom
			q.setMargins(0, 0, 0, 6);
			ts1.setLayoutParams(p);
			iv.setLayoutParams(q);
		}
		// If animationName matches none of the three names, animIn/animOut keep their earlier
		// values, which are null on the first call.
		setAnimationParams();
		ts1.setInAnimation(animIn);
		ts1.setOutAnimation(animOut);
		iv.setInAnimation(animIn);
		iv.setOutAnimation(animOut);
	    
	}
	
	/**
	 * Shows a one-button dialog naming the assured prize. It does not call setCancelable(false),
	 * so unlike the other dialogs here it keeps the default cancel behaviour.
	 */
	public void minPrizeMoney(String dollars) {
	 
		 final Dialog dialog = new Dialog(MainActivity.this);
		 dialog.setContentView(R.layout.min_prize);
		 dialog.setTitle("Assured Prize Money");
		 TextView min_prize = (TextView) dialog.findViewById(R.id.textView1);
		 Button dialogButton = (Button) dialog.findViewById(R.id.button1);
		 min_prize.setText("Congratulations!! You will take home a minimum of "+dollars);
		 dialogButton.setOnClickListener(new View.OnClickListener() {

	   @Override
	   public void onClick(View v) {
	    dialog.dismiss();
	   }
	  });
		 if(!isFinishing()) dialog.show();
		 dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * colorBack paints the main layout. The Score and Q No labels take the text-switcher
	 * background, and tv3 to tv6 take the score-box background.
	 */
	public void setTheme(int colorButton,int colorBack,int colorTextView,int colorTextSwitcher){
		 btn1.setBackgroundResource(colorButton);
		 btn2.setBackgroundResource(colorButton);
		 btn3.setBackgroundResource(colorButton);
		 btn4.setBackgroundResource(colorButton);
		 tv1.setBackgroundResource(colorTextSwitcher);
		 tv2.setBackgroundResource(colorTextSwitcher);
		 tv3.setBackgroundResource(colorTextView);
		 tv4.setBackgroundResource(colorTextView);
		 tv5.setBackgroundResource(colorTextView);
		 tv6.setBackgroundResource(colorTextView);
		 llmain.setBackgroundResource(colorBack);
		
	}
	
	/**
	 * Each recognised name sets all six ids, with case ignored. An unknown name leaves them
	 * unchanged, which on the first call means 0.
	 */
	public void setThemeParams() {
	 if(themeName.equalsIgnoreCase("Default"))
	 {
		 themeButton=R.drawable.custom_button;
		 themeTextSwitcher=R.drawable.g_card;
		 themeTextView=R.drawable.bck_score;
		 themeImageSwitcher1=R.drawable.btn_nxt;
		 themeImageSwitcher2=R.drawable.img_bck;
		 themeLayout=R.drawable.layout_bck; 
	 }
	 if(themeName.equalsIgnoreCase("Olive"))
	 {
		 themeButton=R.drawable.limefront;
		 themeTextSwitcher=R.drawable.limefront;
		 themeTextView=R.drawable.limefront;
		 themeImageSwitcher1=R.drawable.limefront;
		 themeImageSwitcher2=R.drawable.limefront;
		 themeLayout=R.drawable.limeback; 
	 }
	 if(themeName.equalsIgnoreCase("Blue"))
	 {
		 themeButton=R.drawable.bluefront;
		 themeTextSwitcher=R.drawable.bluefront;
		 themeTextView=R.drawable.bluefront;
		 themeImageSwitcher1=R.drawable.bluefront;
		 themeImageSwitcher2=R.drawable.bluefront;
		 themeLayout=R.drawable.blueback; 
	 }
	 if(themeName.equalsIgnoreCase("Pink"))
	 {
		 themeButton=R.drawable.pinkfront;
		 themeTextSwitcher=R.drawable.pinkfront;
		 themeTextView=R.drawable.pinkfront;
		 themeImageSwitcher1=R.drawable.pinkfront;
		 themeImageSwitcher2=R.drawable.pinkfront;
		 themeLayout=R.drawable.pinkback; 
	 }
	 if(themeName.equalsIgnoreCase("Wood"))
	 {
		 themeButton=R.drawable.woodfront;
		 themeTextSwitcher=R.drawable.woodfront;
		 themeTextView=R.drawable.woodfront;
		 themeImageSwitcher1=R.drawable.woodfront;
		 themeImageSwitcher2=R.drawable.woodfront;
		 themeLayout=R.drawable.woodback; 
	 }
	 if(themeName.equalsIgnoreCase("Marble"))
	 {
		 themeButton=R.drawable.marblefront;
		 themeTextSwitcher=R.drawable.marblefront;
		 themeTextView=R.drawable.marblefront;
		 themeImageSwitcher1=R.drawable.marblefront;
		 themeImageSwitcher2=R.drawable.marblefront;
		 themeLayout=R.drawable.marbleback; 
	 }
	 if(themeName.equalsIgnoreCase("Gold"))
	 {
		 themeButton=R.drawable.goldfront;
		 themeTextSwitcher=R.drawable.goldfront;
		 themeTextView=R.drawable.goldfront;
		 themeImageSwitcher1=R.drawable.goldfront;
		 themeImageSwitcher2=R.drawable.goldfront;
		 themeLayout=R.drawable.goldback; 
	 }
	}

	/**
	 * Slide and fade use the platform's built-in animations. Flip scales horizontally about the
	 * centre, and the incoming view waits 250 ms so it starts as the 250 ms outgoing scale ends.
	 */
	public void setAnimationParams() {
	 if(animationName.equalsIgnoreCase("Slide In"))
	 {
		 animIn = AnimationUtils.loadAnimation(this,android.R.anim.slide_in_left);
		 animOut = AnimationUtils.loadAnimation(this,android.R.anim.slide_out_right);
	 }
	 if(animationName.equalsIgnoreCase("Fade In"))
	 {
		 animIn = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
		 animOut = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);
	 }
	 if(animationName.equalsIgnoreCase("Flip"))
	 {
		 animIn = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
		 animIn.setDuration(500);
		 animIn.setStartOffset(250);
		 animIn.setFillAfter(false);
		 animOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
		 animOut.setDuration(250);
	 }
	}

	
}
