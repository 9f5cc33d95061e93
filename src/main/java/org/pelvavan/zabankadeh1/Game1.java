/*
 * Runs a timed vocabulary quiz in one Android screen. The user checks units and picks a word
 * count; the quiz then plays each chosen word's sound and shows four picture choices, one of them
 * the word's own picture. prepareWordLists, startDictation, dictateAWord, verifyAnswer and
 * readNextWord share mutable state: the pool of unused words, the countdown in wordNumber, and two
 * parallel lists of asked words and right/wrong flags. jumpToResult reads those two lists to build
 * the graded summary, and jumpToStart clears them for another round. Rewarded video or
 * interstitial ads are prepared in onCreate and shown on the result screen, chosen by AdsManager's
 * priority.
 */
package org.pelvavan.zabankadeh1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ir.adad.client.Adad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Game1 extends AppCompatActivity {

	/**
	 * Created only in prepareAdmobVideo, so it stays null unless the AdMob branch in onCreate ran.
	 */
	private RewardedVideoAd mRewardedVideoAd;
	InputMethodManager imm;
	ImageView choiceOne, choiceTwo, choiceThree, choiceFour;
	ScrollView settingsLayout, resultView;
	Spinner wordsCount;
	TextView topWord, wordView, resultGrade;
	LinearLayout resultWords;
	/**
	 * wordNumber counts down the words still to ask, and correctAnswerPosition is the 0-based slot
	 * holding the asked word in the current round.
	 */
	int wordIdentifier, wordNumber, correctAnswerPosition;
	ImageView mainImageView;
	/**
	 * One flag per unit checkbox, unit1 to unit12, set to true in prepareWordLists when that box
	 * is checked.
	 */
	boolean [] requestedUnits = new boolean [12];
	/**
	 * Every word from the checked units; it is kept intact so dictateAWord can refill the pool
	 * when it runs dry.
	 */
	List<String> defaultWordList = new ArrayList<>(500);
	/**
	 * Pool of words not yet asked; pickAWord removes each word it returns.
	 */
	List<String> toBeDictatedWords = new ArrayList<>(500);
	/**
	 * Asked words in order; index i here matches index i in selectedChoice.
	 */
	List<String> writenWords = new ArrayList<>(500);
	/**
	 * One flag per asked word, true only when the tapped picture was the right one.
	 */
	List<Boolean> selectedChoice = new ArrayList<>(500);
	String nextWord;
	/**
	 * The four words whose pictures fill choiceOne to choiceFour, in that order.
	 */
	String [] fourChoices = new String [4];
	AdsManager adsmanager;

	//******* Game words Lists **************************

	String[] run1 = { "classroom", "language", "stand up", "sit down", "listen",
			"quiet", "stop", "point", "open", "close", "take out", "put away", "make",
			"make a circle", "circle", "make a line", "line", "alphabet", "unit",
			"conversation", "time", "neighborhood", "repeat", "find", "speaker", "with",
			"partner", "Good morning", "hello , hi", "How are you?", "Fine.", "thank",
			"Thank you.", "cab , taxi", "baby", "newspaper", "worm", "tree",
			"squirrel", "man", "men", "woman", "women", "girl", "boy", "word", "window",
			"door", "water", "ball", "bird", "practice", "strawberry", "I", "you", "we",
			"she", "he", "it", "they", "I am", "you are", "you are", "we are",
			"she is", "he is", "it is", "they are", "a , an", "page", "sing", "phonics",
			"pen", "pencil", "pizza", "cloud", "Miss", "Mr.", "Mrs.", "Ms.", "begin",
			"meadow", "in", "Bless you.", "kite", "bee", "frog", "ladybird", "butterfly",
			"flower", "lake", "duck", "sun", "ant", "rabbit", "this", "that", "garden",
			"write", "gorilla", "kangaroo", "key", "bag", "black", "brown", "dog",
			"donkey", "green", "hen", "pink", "white", "yellow", "farm", "on the farm",
			"Be quiet.", "sorry", "That's okay.", "goat", "puppy", "barn", "turkey",
			"hammer", "nail", "unscramble", "duckling", "cow", "horse", "chicken",
			"sheep", "cat", "carrot", "seed", "bush", "what", "milk", "mop", "mother",
			"net", "night", "nurse", "doctor", "review", "story", "world", "at",
			"stationery store", "Here you are.", "Thanks.", "You're welcome.", "book bag",
			"ladder", "notebook", "mouse", "crayon", "count", "book", "eraser", "wrong",
			"ruler", "pencil case", "notepad", "box", "desk", "correct (adj)", "correct (v)",
			"table", "teacher", "tiger", "board", "give", "store","student", "school",
			"first name", "last name","painting", "banana", "banana skin", "connect", "one",
			"two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
			"eleven", "twelve", "Red Riding Hood", "wolf (wolves)", "path", "how many",
			"hand", "house (houses)", "brother", "number", "sister", "gym", "gym class",
			"Ouch!", "I think so.", "proud", "basketball", "jump rope", "trampoline",
			"angry", "tired", "play", "happy", "sad", "cold", "hot", "hungry", "thirsty",
			"handstand", "cartwheel", "ping-pong (table tennis)", "foot (feet)", "fish",
			"fork", "van", "vase", "violin", "spell", "tell", "think", "match",
			"question", "change", "negative", "affirmative", "sentence", "statement",
			"animal", "character", "complete", "What's missing?", "mustache", "tale",
			"spot", "belong"};

	/**
	 * run1 holds the words of unit1 to unit6 and run2 those of unit7 to unit12, back to back; a
	 * word's index in these two arrays picks its sound, picture and meaning.
	 */
	String[] run2 = {"food court","Are you finished?", "yet", "please", "hurry , hurry up", "cook", "waiter", "cashier",
			"spaghetti", "salad", "hot dog", "hamburger", "sushi", "fried rice", "dumpling", "noodle",
			"pizza", "clown", "slip", "balloon", "like", "sea", "sock", "soup", "zebra", "zipper",
			"zoo", "apple", "computer", "egg", "finish", "football", "French fry, French fries", "game",
			"geography", "ice cream", "lemon", "mirror", "nice", "orange juice", "video game", "supermarket",
			"May I?", "borrow", "sure", "necklace", "pear", "checkout line", "grape", "shopping", "orange",
			"cucumber", "potato", "tomato", "people", "ant", "map", "friend", "steak", "circus", "What's wrong?",
			"I feel sick.", "That's too bad.", "big", "small", "ugly", "beautiful", "unicycle", "cannon", "tall",
			"short", "fat", "thin", "young", "old", "acrobat", "horn", "bed", "vet", "feel", "to be continued",
			"around", "town", "telephone number", "Pardon me?", "camera", "actor", "actress", "painter", "baker",
			"director", "police officer", "mail carrier", "firefighter", "fire engine", "whistle", "hospital",
			"dig", "pin", "sit", "yard", "Nice to meet you.", "skateboard", "fence", "ride a bike", "climb a tree",
			"drive a car", "draw a picture", "play basketball", "song", "can", "cannot", "pot", "bark", "baseball",
			"bicycle, bike", "car", "use", "meet", "read", "skate", "see", "wall", "park", "now", "I'm going now.",
			"Bye-bye, Good-bye", "See you tomorrow.", "tomorrow", "bench", "radio", "run", "jump", "swim", "chopstick",
			"use chopsticks", "fly a kite", "make a sandwich", "do a cartwheel", "play the guitar", "bus", "nut",
			"up", "do", "fly", "motorbike", "piano", "pool", "soccer", "triplet", "scissors", "letter", "opposite",
			"apartment", "place", "where", "did", "go"};

	/**
	 * The unit arrays only decide which words enter the pool; all lookups go through run1 and
	 * run2.
	 */
	String[] unit1 = { "classroom", "language", "stand up", "sit down", "listen",
			"quiet", "stop", "point", "open", "close", "take out", "put away", "make",
			"make a circle", "circle", "make a line", "line", "alphabet", "unit",
			"conversation", "time", "neighborhood", "repeat", "find", "speaker", "with",
			"partner", "Good morning", "hello , hi", "How are you?", "Fine.", "thank",
			"Thank you.", "cab , taxi", "baby", "newspaper", "worm", "tree",
			"squirrel", "man", "men", "woman", "women", "girl", "boy", "word", "window",
			"door", "water", "ball", "bird", "practice", "strawberry", "I", "you", "we",
			"she", "he", "it", "they", "I am", "you are", "you are", "we are",
			"she is", "he is", "it is", "they are", "a , an", "page", "sing", "phonics",
			"pen", "pencil", "pizza", "cloud", "Miss", "Mr.", "Mrs.", "Ms.", "begin", };

	String[] unit2 = { "meadow", "in", "Bless you.", "kite", "bee", "frog", "ladybird", "butterfly",
			"flower", "lake", "duck", "sun", "ant", "rabbit", "this", "that", "garden",
			"write", "gorilla", "kangaroo", "key", "bag", "black", "brown", "dog",
			"donkey", "green", "hen", "pink", "white", "yellow" };

	String[] unit3 = { "farm", "on the farm", "Be quiet.", "sorry", "That's okay.", "goat", "puppy", "barn", "turkey",
			"hammer", "nail", "unscramble", "duckling", "cow", "horse", "chicken",
			"sheep", "cat", "carrot", "seed", "bush", "what", "milk", "mop", "mother",
			"net", "night", "nurse", "doctor", "review", "story", "world"};

	String[] unit4 = { "at", "stationery store", "Here you are.", "Thanks.", "You're welcome.", "book bag",
			"ladder", "notebook", "mouse", "crayon", "count", "book", "eraser", "wrong",
			"ruler", "pencil case", "notepad", "box", "desk", "correct (adj)", "correct (v)",
			"table", "teacher", "tiger", "board", "give", "store"};

	String[] unit5 = { "student", "school", "first name", "last name","painting", "banana", "banana skin", "connect", "one",
			"two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
			"eleven", "twelve", "Red Riding Hood", "wolf (wolves)","path", "how many",
			"hand", "house (houses)", "brother", "number", "sister"};

	String[] unit6 = { "gym", "gym class", "Ouch!", "I think so.", "proud", "basketball", "jump rope",
			"trampoline", "angry", "tired", "play", "happy", "sad", "cold", "hot",
			"hungry", "thirsty", "handstand", "cartwheel", "ping-pong (table tennis)", "foot (feet)",
			"fish", "fork", "van", "vase", "violin", "spell", "tell", "think", "match",
			"question", "change", "negative", "affirmative", "sentence", "statement",
			"animal", "character", "complete", "What's missing?", "mustache", "tale",
			"spot", "belong"};

	String[] unit7 = {"food court","Are you finished?", "yet", "please", "hurry , hurry up", "cook", "waiter",
			"cashier", "spaghetti", "salad", "hot dog", "hamburger", "sushi", "fried rice",
			"dumpling", "noodle", "pizza", "clown", "slip", "balloon", "like", "sea", "sock",
			"soup", "zebra", "zipper", "zoo", "apple", "computer", "egg", "finish",
			"football", "French fry, French fries", "game", "geography", "ice cream", "lemon",
			"mirror", "nice", "orange juice", "video game"};

	String[] unit8 = {"supermarket", "May I?", "borrow", "sure", "necklace", "pear", "checkout line", "grape",
			"shopping", "orange", "cucumber", "potato", "tomato", "people", "ant", "map", "friend", "steak"};

	String[] unit9 = {"circus", "What's wrong?", "I feel sick.", "That's too bad.", "big", "small", "ugly", "beautiful",
			"unicycle", "cannon", "tall", "short", "fat", "thin", "young", "old", "acrobat", "horn", "bed",
			"vet", "feel", "to be continued"};

	String[] unit10 = {"around", "town", "telephone number", "Pardon me?", "camera", "actor", "actress", "painter", "baker",
			"director", "police officer", "mail carrier", "firefighter", "fire engine", "whistle", "hospital",
			"dig", "pin", "sit"};

	String[] unit11 = {"yard", "Nice to meet you.", "skateboard", "fence", "ride a bike", "climb a tree", "drive a car",
			"draw a picture", "play basketball", "song", "can", "cannot", "pot", "bark", "baseball",
			"bicycle, bike", "car", "use", "meet", "read", "skate", "see", "wall"};

	String[] unit12 = {"park", "now", "I'm going now.", "Bye-bye, Good-bye", "See you tomorrow.", "tomorrow", "bench",
			"radio", "run", "jump", "swim", "chopstick", "use chopsticks", "fly a kite", "make a sandwich",
			"do a cartwheel", "play the guitar", "bus", "nut", "up", "do", "fly", "motorbike", "piano", "pool",
			"soccer", "triplet", "scissors", "letter", "opposite", "apartment", "place", "where", "did", "go"};


	// ********* UI Management *****************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game1);

		// All flags start false; they only ever turn true in prepareWordLists.
		Arrays.fill(requestedUnits,false);

		choiceOne = (ImageView) findViewById(R.id.choiceOne);
		choiceTwo = (ImageView) findViewById(R.id.choiceTwo);
		choiceThree = (ImageView) findViewById(R.id.choiceThree);
		choiceFour = (ImageView) findViewById(R.id.choiceFour);

		settingsLayout = (ScrollView) findViewById(R.id.settings);
		resultView = (ScrollView) findViewById(R.id.resultView);
		wordsCount = (Spinner) findViewById(R.id.spinner);
		topWord = (TextView) findViewById(R.id.askedWord);
		wordView = (TextView) findViewById(R.id.wordEditText);
		resultWords = (LinearLayout) findViewById(R.id.editedWords);
		resultGrade = (TextView) findViewById(R.id.dictationGrade);
		mainImageView = (ImageView) findViewById(R.id.imageView);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
		// The priority read right after this decides whether the rewarded video or the Adad
		// interstitial is prepared for this screen.
		adsmanager = new AdsManager(this, getPackageName());
		if(adsmanager.getPriority().equals(AdsManager.ADMOB)){
			prepareAdmobVideo();
			loadRewardedVideoAd();
		}else{
			//prepare interstitial ad
			Adad.prepareInterstitialAd();
		}
		// Runs after the ad for this screen has been set up from the current priority; any
		// exception is printed and the screen still opens.
		try{
			adsmanager.updatePriority();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	//*********** Doing the actual job *******************************************************

	public void startDictation(View view) {
		prepareWordLists();
		// The dialog asks the user to choose at least one lesson. Because the test is size at most
		// one, a pool of a single word is refused too.
		if ( toBeDictatedWords.size() <=1 ){
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.infoicon)
					.setTitle("انتخاب درس")
					.setMessage("لطفا حداقل یک درس را انتخاب کنید.")
					.setPositiveButton("خوب", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
		else {
			// Spinner labels read "10 words", "20 words", "30 words" and "all words". A label
			// matching no case leaves wordNumber at whatever value it held before.
			switch (String.valueOf(wordsCount.getSelectedItem())){
				case "10 کلمه":
					wordNumber = 10;
					break;
				case "20 کلمه":
					wordNumber = 20;
					break;
				case "30 کلمه":
					wordNumber = 30;
					break;
				case "تمام کلمات":
					wordNumber = toBeDictatedWords.size();
					break;
			}
			// Caps the count at the pool size. For example, checking only unit10 (19 words) and
			// choosing 30 gives wordNumber 19.
			if (toBeDictatedWords.size()<wordNumber){
				wordNumber = toBeDictatedWords.size();
			}

			// Hides the settings and asks the first word; each later word is asked from
			// readNextWord.
			settingsLayout.setVisibility(View.GONE);
			dictateAWord();
		}
	}

	public void prepareWordLists(){
		// Appends to defaultWordList without clearing it; jumpToStart does the clearing between
		// rounds. Units that share a word, such as unit2 and unit8 with "ant", put that word in
		// twice.
		for(int i=0; i<12; i++){
			Resources res = getResources();
			// Checkbox ids are looked up by name, "unit1" to "unit12", so i maps to unit i+1.
			checkbox = (CheckBox) findViewById(res.getIdentifier("unit" + String.valueOf(i +1), "id", getPackageName()));
			if(checkbox.isChecked()){
				requestedUnits[i]=true;
				switch (i){
					case 0:
						for (int j=0; j<unit1.length; j++){
							defaultWordList.add(unit1[j]);
						}
						break;
					case 1:
						for (int j=0; j<unit2.length; j++){
							defaultWordList.add(unit2[j]);
						}
						break;
					case 2:
						for (int j=0; j<unit3.length; j++){
							defaultWordList.add(unit3[j]);
						}
						break;
					case 3:
						for (int j=0; j<unit4.length; j++){
							defaultWordList.add(unit4[j]);
						}
						break;
					case 4:
						for (int j=0; j<unit5.length; j++){
							defaultWordList.add(unit5[j]);
						}
						break;
					case 5:
						for (int j=0; j<unit6.length; j++){
							defaultWordList.add(unit6[j]);
						}
						break;
					case 6:
						for (int j=0; j<unit7.length; j++){
							defaultWordList.add(unit7[j]);
						}
						break;
					case 7:
						for (int j=0; j<unit8.length; j++){
							defaultWordList.add(unit8[j]);
						}
						break;
					case 8:
						for (int j=0; j<unit9.length; j++){
							defaultWordList.add(unit9[j]);
						}
						break;
					case 9:
						for (int j=0; j<unit10.length; j++){
							defaultWordList.add(unit10[j]);
						}
						break;
					case 10:
						for (int j=0; j<unit11.length; j++){
							defaultWordList.add(unit11[j]);
						}
						break;
					case 11:
						for (int j=0; j<unit12.length; j++){
							defaultWordList.add(unit12[j]);
						}
						break;
				}
			}

		}
		// A separate copy, so the removals done by pickAWord leave defaultWordList whole for
		// refills.
		toBeDictatedWords = new ArrayList<String>(defaultWordList);
	}

	public String pickAWord(){
		String nextWordTemp;
		// The "***END***" sentinel tells dictateAWord the pool is empty.
		if (toBeDictatedWords.size()<1){
			nextWordTemp = "***END***";
		} else {
			
			Random random = new Random();
			// nextInt(size) gives 0 to size-1, so any remaining word can be picked; removing it by
			// index means a word is not repeated until the pool is refilled.
			int randomNumber = random.nextInt(toBeDictatedWords.size());
			nextWordTemp = toBeDictatedWords.get(randomNumber);
			toBeDictatedWords.remove(randomNumber);
			
		}
		return nextWordTemp;
	}

	// Sound resource of the word: "p<n>" for run1, "e<n>" for run2, -1 if in neither list
	public int getWordIdentifier(String word){

		// -1 means the word is in neither run1 nor run2; a word found in a list but with no
		// matching raw resource gets 0 from getIdentifier instead.
		int retVal = -1;
		int i=0, j=0;
		Resources res = getResources();

		// The search stops at the first match and run1 is searched first. So "pizza" and "ant",
		// which are in both lists, always resolve to their run1 positions, and the second "you
		// are" resolves to the first one.
		for (i=0; i<run1.length; i++){
			if (word.equals(run1[i])){
				break;
			}
		}
		// A loop that ran to the end means no match; -1 sends the search on to run2.
		if (i >= run1.length) {
			i = -1;
		}
		if(i < 0) {
			for (j = 0; j< run2.length; j++){
				if (word.equals(run2[j])){
					break;
				}
			}
			if (j >= run2.length) {
				j = -1;
			}
			if (j >= 0) {
				// Resource names are 1-based: run2[0], "food court", plays raw "e1".
				retVal = res.getIdentifier("e" + String.valueOf(j + 1), "raw", getPackageName());
			}
		}else {
			// run1[0], "classroom", plays raw "p1".
			retVal = res.getIdentifier("p" + String.valueOf(i + 1), "raw", getPackageName());
		}

		return retVal;
	}

	// Picture of the word: "imgo<n>" for run1, "imgt<n>" for run2
	public boolean setImage(ImageView imv, String word){

		// Follows the same two-list search as getWordIdentifier, but sets a drawable and leaves
		// the view unchanged when the word is in neither list.
		int retVal = 0;
		int i=0, j=0;
		Resources res = getResources();

		for (i=0; i<run1.length; i++){
			if (word.equals(run1[i])){
				break;
			}
		}
		if (i >= run1.length) {
			i = -1;
		}
		if(i < 0) {
			for (j = 0; j< run2.length; j++){
				if (word.equals(run2[j])){
					break;
				}
			}
			if (j >= run2.length) {
				j = -1;
			}
			if (j >= 0) {
				// run2[0] shows drawable "imgt1" and run1[0] shows "imgo1".
				retVal = res.getIdentifier("imgt" + String.valueOf(j + 1), "drawable", getPackageName());
				imv.setImageResource(retVal);
			}
		}else {
			retVal = res.getIdentifier("imgo" + String.valueOf(i + 1), "drawable", getPackageName());
			imv.setImageResource(retVal);
		}
		// Returns true whether or not a picture was set.
		return true;
	}

	public void readNextWord(final View myView){
			// Called when the user moves to the next word, so the word just asked is recorded.
			writenWords.add(nextWord);
			// no answer was chosen for this word
			if (choiceOne.isClickable()){
				selectedChoice.add(false);
			}
			mainImageView.setVisibility(View.GONE);
			wordView.setText("?");
			wordView.setVisibility(View.VISIBLE);
			// Clickability doubles as the answered/unanswered flag tested above, so it has to be
			// reset before the next word.
			choiceOne.setClickable(true);
			choiceTwo.setClickable(true);
			choiceThree.setClickable(true);
			choiceFour.setClickable(true);
			// dictateAWord lowers wordNumber for each word it asks. When it reaches zero, the last
			// recorded word ends the round and the results are shown.
			if (wordNumber >0){
				dictateAWord();
			}else{
				jumpToResult();
			}
	}

	public void dictateAWord(){
		nextWord = pickAWord();
		// When the pool is empty the toast says all words were said, and the pool is rebuilt from
		// defaultWordList so asking can go on.
		if (nextWord.equals("***END***")){
			Toast.makeText(this, "همه کلمات گفته شد.", Toast.LENGTH_LONG).show();
			toBeDictatedWords.clear();
			toBeDictatedWords = new ArrayList<String>(defaultWordList);
			nextWord = pickAWord();
		}
		Random rand = new Random();
			// Every slot starts as the asked word. Each slot then re-rolls the number until its word
			// is not already in fourChoices, and takes that word, so the four slots end up with
			// different words and none is the asked word. Numbers span run1 followed by run2, as
			// getWordByInt expects.
			int randomNumber = rand.nextInt(run1.length+run2.length);
		Arrays.fill(fourChoices, nextWord);
		for (int i=0; i<4; i++){
			while(hasMember(fourChoices, getWordByInt(randomNumber))){
				randomNumber = rand.nextInt(run1.length+run2.length);
			}
			fourChoices[i] = getWordByInt(randomNumber);
		}
		// Overwrites one random slot with the asked word. For example, if this picks 2,
		// choiceThree shows the right picture, and verifyAnswer expects tag 3.
		correctAnswerPosition = rand.nextInt(4);
		fourChoices[correctAnswerPosition] = nextWord;

		topWord.setText(nextWord);
		// The sound id is taken before the pictures are set; a result of -1 below skips this word
		// without counting it.
		wordIdentifier = getWordIdentifier(nextWord);

		setImage(choiceOne, fourChoices[0]);
		setImage(choiceTwo, fourChoices[1]);
		setImage(choiceThree, fourChoices[2]);
		setImage(choiceFour, fourChoices[3]);
		setImage(mainImageView, nextWord);
		// Only a word with a known sound counts against wordNumber and is played. Otherwise
		// another word is drawn through a recursive call, and the pictures set above are replaced.
		if (wordIdentifier>=0){
			wordNumber--;
			readTheWord();
		}else{
			dictateAWord();
		}
	}

	public void jumpToResult(){
		for(int i=0; i<writenWords.size(); i++){
			Log.i("::::choice", writenWords.get(i));
		}
		TextView tv;
		int rightResponses = 0;
		// writenWords and selectedChoice grow together in readNextWord and verifyAnswer, so the
		// same index i reads both.
		for(int i=0; i<writenWords.size(); i++){
			tv = new TextView(this);
			// Right answers get a black check mark; wrong or skipped ones are shown in red next to
			// their meaning from getFarsi.
			if (selectedChoice.get(i)){
				rightResponses++;
				tv.setText(writenWords.get(i) + " --> " + Character.toString('\u2713'));
				tv.setTextColor(Color.BLACK);
			}else{
				tv.setText(writenWords.get(i) + " --> " + getFarsi(writenWords.get(i)));
				tv.setTextColor(Color.RED);
			}
			tv.setTextSize(30);
			resultWords.addView(tv);

		}
		Log.i("resultino", String.valueOf(selectedChoice.size()));
		Log.i("resultino", String.valueOf(rightResponses));
		// This is integer arithmetic, so the grade is truncated. For example, 7 right out of 9
		// gives 700 / 9 = 77.
		resultGrade.setText(String.valueOf(rightResponses*100/selectedChoice.size()));
		// In the shown flow, readNextWord records at least one flag before calling here, so the
		// divisor above is not zero.
		hideSoftKeyboard();
		settingsLayout.setVisibility(View.INVISIBLE);
		resultView.setVisibility(View.VISIBLE);
		// The rewarded video is shown only if a load has finished; otherwise nothing appears and
		// the result screen stays.
		if(adsmanager.getPriority().equals(AdsManager.ADMOB)){
			if (mRewardedVideoAd.isLoaded()) {
				mRewardedVideoAd.show();
			}
		}else {
			Adad.showInterstitialAd(this);
		}
	}

	public void jumpToStart(){
		// Empties every list so the next prepareWordLists starts from an empty defaultWordList.
		resultWords.removeAllViews();
		selectedChoice.clear();
		toBeDictatedWords.clear();
		writenWords.clear();
		mainImageView.setVisibility(View.GONE);
		wordView.setText("?");
		defaultWordList.clear();
		// The interstitial shown in jumpToResult is prepared again for the next round.
		if (!adsmanager.getPriority().equals(AdsManager.ADMOB)){
			Adad.prepareInterstitialAd();
		}
		settingsLayout.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.INVISIBLE);
		choiceOne.setClickable(true);
		choiceTwo.setClickable(true);
		choiceThree.setClickable(true);
		choiceFour.setClickable(true);

	}

	public void startOver(View myView){
		jumpToStart();
	}

	public void readOut(View myView){
		readTheWord();
	}


	public void readTheWord(){
		// Plays the raw resource for the current nextWord, so readOut replays the same word until
		// dictateAWord picks another.
		final MediaPlayer mp = MediaPlayer.create(this,getWordIdentifier(nextWord));

		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer myMediaPlayer) {
				// The player is released when playback completes. A new player is created for each
				// playback.
				mp.release();
			}
		});
		mp.start();
	}

	public void hideSoftKeyboard(){
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(wordView.getWindowToken(), 0);
	}

	/**
	 * Scans the whole array even after a match; the result is true if any slot equals searchTerm.
	 */
	public boolean hasMember(String[] array, String searchTerm){
		boolean retValue = false;
		for(int i=0; i<array.length; i++){
			// Comparing with searchTerm.equals makes null slots in the array simply not match.
			if (searchTerm.equals(array[i])){
				retValue = true;
			}
		}
		return retValue;
	}

	// index over run1 followed by run2
	public String getWordByInt(int intWord){
		String retWord;
		// With N = run1.length, values 0 to N-1 read run1, and N reads run2[0]. The largest value
		// nextInt can give in dictateAWord is N + run2.length - 1, the last entry of run2.
		if (intWord>run1.length-1){
			retWord = run2[intWord-run1.length];
		}else{
			retWord = run1[intWord];
		}
		return retWord;
	}

	public void verifyAnswer(View v){
		Log.i("tag::::", String.valueOf(v.getTag()));
		// Choice views carry tags "1" to "4", one more than the 0-based slot. A tag that is not an
		// integer makes Integer.valueOf throw NumberFormatException.
		if (Integer.valueOf(String.valueOf(v.getTag())) == correctAnswerPosition+1){
			selectedChoice.add(true);
		} else {
			selectedChoice.add(false);
		}
		// Shows the meaning and the main picture whether the answer was right or wrong.
		wordView.setText(getFarsi(nextWord));
		wordView.setVisibility(View.VISIBLE);
		mainImageView.setVisibility(View.VISIBLE);
		// Locking the choices records only one answer per word, and tells readNextWord that this
		// word already has its flag.
		choiceOne.setClickable(false);
		choiceTwo.setClickable(false);
		choiceThree.setClickable(false);
		choiceFour.setClickable(false);
		
	}

	public String getFarsi(String word){
		// Stays empty for a word in neither list, so the result line then shows nothing after the
		// arrow.
		String retVal = "";
		int i=0, j=0;


		for (i=0; i<run1.length; i++){
			if (word.equals(run1[i])){
				break;
			}
		}
		if (i >= run1.length) {
			i = -1;
		}
		if(i < 0) {
			for (j = 0; j< run2.length; j++){
				if (word.equals(run2[j])){
					break;
				}
			}
			if (j >= run2.length) {
				j = -1;
			}
			if (j >= 0) {
				// Run2.meanings is read with the same index as run2, so the two arrays must stay
				// the same length and order. The same holds for Run1.meanings and run1 below.
				retVal = Run2.meanings[j];
			}
		}else {
			retVal = Run1.meanings[i];
		}
		return retVal;
	}


	@Override
	public void onBackPressed() {
		// Leaves this screen and opens GamesList in its place.
		finish();
		startActivity(new Intent(getApplicationContext(),GamesList.class));
	}

	/**
	 * Shared field reused by prepareWordLists for each of the twelve unit checkboxes in turn.
	 */
	CheckBox checkbox;

	private void loadRewardedVideoAd() {
		mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
				new AdRequest.Builder().build());
	}

	public void prepareAdmobVideo(){
		// The listener must be attached before loadAd, so load results reach this screen.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {

			}

			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoStarted() {

			}

			// Starts loading the next video as soon as one is closed, so one can be ready for the
			// next result screen.
			@Override
			public void onRewardedVideoAdClosed() {
				loadRewardedVideoAd();
			}

			@Override
			public void onRewarded(RewardItem rewardItem) {

			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {

			}
		});
		// The load happens only when AdMob has priority, matching the check in onCreate.
		if(adsmanager.getPriority().equals(AdsManager.ADMOB)) {
			loadRewardedVideoAd();
		}
	}


}
