/*
 * Runs a multiple-choice vocabulary quiz: the player ticks any of twelve unit checkboxes and picks
 * a word count, then each English word is shown and played as a sound while four meanings from
 * getFarsi are offered. prepareWordLists builds the pool, dictateAWord draws a word and its
 * distractors from run1 and run2, verifyAnswer or readNextWord records the outcome, and
 * jumpToResult grades the round. A word's index in run1 or run2 is shared by its sound, its
 * picture and its meaning in Run1 or Run2, so every lookup scans the two arrays in the same order.
 * writenWords and selectedChoice grow together, one entry per finished word, and jumpToStart
 * clears the round state. An AdsManager priority picks whether an AdMob rewarded video or an Adad
 * interstitial follows the results.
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

public class Game2 extends AppCompatActivity {
    /**
     * One flag per unit checkbox; prepareWordLists sets flag i when checkbox unit(i+1) is checked.
     */
    boolean requestedUnits[] = new boolean[12];
    CheckBox checkbox;
    Spinner wordsCount;
    LinearLayout resultWords;
    TextView topWord, wordView, resultGrade,
            choiceOne, choiceTwo,
            choiceThree, choiceFour;
    /**
     * The word currently asked; readTheWord, verifyAnswer and readNextWord all act on it, so
     * dictateAWord must have set it before any of them runs.
     */
    String nextWord;
    /**
     * Every word of the checked units, duplicates kept; toBeDictatedWords is rebuilt from it at
     * the start and whenever the pool runs dry mid-round.
     */
    List<String> defaultWordList = new ArrayList<>(500);
    /**
     * The pool still to draw from; pickAWord removes each word it returns, so no word repeats
     * until the pool is refilled.
     */
    List<String> toBeDictatedWords = new ArrayList<>(500);
    /**
     * Words already asked this round, in order; index i here matches index i of selectedChoice,
     * which jumpToResult relies on.
     */
    List<String> writenWords = new ArrayList<>(500);
    /**
     * true for a correct pick, false for a wrong pick or for a word passed with no pick.
     */
    List<Boolean> selectedChoice = new ArrayList<>(500);
    /**
     * wordNumber counts the words still to ask, wordIdentifier is the sound id of nextWord or -1,
     * and correctAnswerPosition is the 0-based slot holding nextWord.
     */
    int wordNumber, wordIdentifier, correctAnswerPosition;
    ImageView mainImageView;
    /**
     * Texts behind the four choice views, slot 0 for choiceOne through slot 3 for choiceFour.
     */
    String[] fourChoices = new String[4];
    InputMethodManager imm;
    ScrollView settingsLayout, resultView;
    /**
     * Created only by prepareAdmobVideo, which onCreate calls only under the ADMOB priority.
     */
    private RewardedVideoAd mRewardedVideoAd;
    AdsManager adsmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_game2);
        Arrays.fill(requestedUnits, false);
        choiceOne = (TextView) findViewById(R.id.choiceOne);
        choiceTwo = (TextView) findViewById(R.id.choiceTwo);
        choiceThree = (TextView) findViewById(R.id.choiceThree);
        choiceFour = (TextView) findViewById(R.id.choiceFour);
        settingsLayout = (ScrollView) findViewById(R.id.settings);
        resultView = (ScrollView) findViewById(R.id.resultView);
        wordsCount = (Spinner) findViewById(R.id.spinner);
        topWord = (TextView) findViewById(R.id.askedWord);
        wordView = (TextView) findViewById(R.id.wordEditText);
        resultWords = (LinearLayout) findViewById(R.id.editedWords);
        resultGrade = (TextView) findViewById(R.id.dictationGrade);
        mainImageView = (ImageView) findViewById(R.id.imageView);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adsmanager = new AdsManager(this, getPackageName());
        // The priority read here decides which ad network gets prepared; jumpToResult and
        // jumpToStart read it again to show or re-prepare the matching ad.
        if (adsmanager.getPriority().equals(AdsManager.ADMOB)) {
            prepareAdmobVideo();
            loadRewardedVideoAd();
        } else {
            Adad.prepareInterstitialAd();
        }
        // updatePriority runs after the ad is prepared, and an exception from it is only printed,
        // so the activity still starts.
        try {
            adsmanager.updatePriority();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to a view click. Builds the pool; with at least two words it sets wordNumber from the
     * spinner text and asks the first word, otherwise it shows a dialog and leaves the settings on
     * screen. Example: ticking unit 8 alone gives 18 words, so the number30 option sets wordNumber
     * to 30 and the cap below lowers it to 18.
     */
    public void startDictation(View view) {
        // These must equal the spinner's item texts exactly, since the switch below compares them
        // as strings.
        final String number10 = "10 کلمه", number20 = "20 کلمه", number30 = "30 کلمه", allWords = "تمام کلمات";
        prepareWordLists();
        // With every unit holding more than one word, this is reached when no box is checked.
        if (toBeDictatedWords.size() <= 1) {
            AlertDialog.Builder selectLessonDialog = new AlertDialog.Builder(this);
            selectLessonDialog.setIcon(R.drawable.infoicon)
                    .setTitle("انتخاب درس")
                    .setMessage("لطفا حداقل یک درس را انتخاب کنید.")
                    .setPositiveButton("خوب", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
        } else {
            // A String switch compares with equals; if the text matches no case, wordNumber keeps
            // the value it had.
            switch (String.valueOf(wordsCount.getSelectedItem())) {
                case number10:
                    wordNumber = 10;
                    break;
                case number20:
                    wordNumber = 20;
                    break;
                case number30:
                    wordNumber = 30;
                    break;
                case allWords:
                    wordNumber = toBeDictatedWords.size();
                    break;
            }
            // Caps the count at the pool size, so asking 30 words of an 18-word pool asks each
            // word once.
            if (toBeDictatedWords.size() < wordNumber)
                wordNumber = toBeDictatedWords.size();
            // The settings stay hidden until jumpToStart shows them again.
            settingsLayout.setVisibility(View.GONE);
            dictateAWord();
        }
    }

    /**
     * Looks up each checkbox by its resource name unit1 to unit12 and, for each checked one,
     * appends the matching unitN array to defaultWordList, then copies that list into a new
     * toBeDictatedWords. It only appends, so defaultWordList must be empty on entry, as
     * jumpToStart leaves it; a word listed twice is kept twice and may be asked twice.
     */
    public void prepareWordLists() {
        for (int i = 0; i < 12; i++) {
            Resources res = getResources();
            // Loop index i maps to id unit(i+1), so i = 0 is checkbox unit1 and case 0 adds unit1.
            int checkboxId = res.getIdentifier("unit" + String.valueOf(i + 1), "id"
                    , getPackageName());
            checkbox = (CheckBox) findViewById(checkboxId);
            if (checkbox.isChecked()) {
                requestedUnits[i] = true;
                switch (i) {
                    case 0:
                        for (int j = 0; j < unit1.length; j++)
                            defaultWordList.add(unit1[j]);
                        break;
                    case 1:
                        for (int j = 0; j < unit2.length; j++)
                            defaultWordList.add(unit2[j]);
                        break;
                    case 2:
                        for (int j = 0; j < unit3.length; j++)
                            defaultWordList.add(unit3[j]);
                        break;
                    case 3:
                        for (int j = 0; j < unit4.length; j++)
                            defaultWordList.add(unit4[j]);
                        break;
                    case 4:
                        for (int j = 0; j < unit5.length; j++)
                            defaultWordList.add(unit5[j]);
                        break;
                    case 5:
                        for (int j = 0; j < unit6.length; j++)
                            defaultWordList.add(unit6[j]);
                        break;
                    case 6:
                        for (int j = 0; j < unit7.length; j++)
                            defaultWordList.add(unit7[j]);
                        break;
                    case 7:
                        for (int j = 0; j < unit8.length; j++)
                            defaultWordList.add(unit8[j]);
                        break;
                    case 8:
                        for (int j = 0; j < unit9.length; j++)
                            defaultWordList.add(unit9[j]);
                        break;
                    case 9:
                        for (int j = 0; j < unit10.length; j++)
                            defaultWordList.add(unit10[j]);
                        break;
                    case 10:
                        for (int j = 0; j < unit11.length; j++)
                            defaultWordList.add(unit11[j]);
                        break;
                    case 11:
                        for (int j = 0; j < unit12.length; j++)
                            defaultWordList.add(unit12[j]);
                        break;
                }
            }
        }
        // A copy, so drawing from the pool leaves defaultWordList whole for refills.
        toBeDictatedWords = new ArrayList<>(defaultWordList);
    }

    /**
     * Removes and returns a random word from toBeDictatedWords, so each pool word comes out once
     * per fill. An empty pool returns the "***END***" marker that dictateAWord checks for.
     * Example: with 3 words left, nextInt(3) yields 0, 1 or 2, and the word at that index is taken
     * out, leaving 2.
     */
    public String pickAWord() {
        if (toBeDictatedWords.size() < 1)
            return "***END***";
        Random random = new Random();
        int wordPosition = random.nextInt(toBeDictatedWords.size());
        String pickedWord = toBeDictatedWords.get(wordPosition);
        // With an int argument this is remove by index, not remove by value.
        toBeDictatedWords.remove(wordPosition);
        return pickedWord;
    }

    // run1 words use the "p" sounds, run2 words the "e" sounds
    public int getWordIdentifier(String inputWord) {
        // The first match wins and run1 is scanned first, so a word in both arrays, such as
        // "pizza" or "ant", always gets its run1 sound. Index i maps to the name p(i+1): run1[0]
        // "classroom" gives raw resource p1.
        for (int i = 0; i < run1.length; i++)
            if (inputWord.equals(run1[i]))
                return getResources().getIdentifier("p" + String.valueOf(i + 1)
                        , "raw", getPackageName());
        for (int i = 0; i < run2.length; i++)
            if (inputWord.equals(run2[i]))
                return getResources().getIdentifier("e" + String.valueOf(i + 1)
                        , "raw", getPackageName());
        // -1 only when the word is in neither array; dictateAWord then skips the word.
        return -1;
    }

    // run1 words use the "imgo" pictures, run2 words the "imgt" pictures
    public boolean setImage(ImageView imageView, String inputWord) {
        // Same index scheme as getWordIdentifier: run2[0] "food court" gets drawable imgt1. A word
        // in neither array leaves the picture as it was.
        for (int i = 0; i < run1.length; i++)
            if (inputWord.equals(run1[i])) {
                imageView.setImageResource(getResources().getIdentifier("imgo" + String.valueOf(i + 1)
                        , "drawable", getPackageName()));
                return true;
            }
        for (int i = 0; i < run2.length; i++)
            if (inputWord.equals(run2[i])) {
                imageView.setImageResource(getResources().getIdentifier("imgt" + String.valueOf(i + 1)
                        , "drawable", getPackageName()));
                return true;
            }
        return true;
    }

    /**
     * Bound to the next-word click. Records nextWord; clickable choices mean no answer was picked,
     * so a false is added to keep selectedChoice in step with writenWords. It then resets the
     * views and asks another word, or shows the results once wordNumber is 0. Example: from
     * wordNumber 10, asking the tenth word brings it to 0, so the click after it records that word
     * and calls jumpToResult.
     */
    public void readNextWord(View view) {
        writenWords.add(nextWord);
        if (choiceOne.isClickable())
            selectedChoice.add(false);
        mainImageView.setVisibility(View.GONE);
        wordView.setText("?");
        wordView.setVisibility(View.VISIBLE);
        // Re-enabling the choices lets the next verifyAnswer count, and lets the check above spot
        // a passed word.
        choiceOne.setClickable(true);
        choiceTwo.setClickable(true);
        choiceThree.setClickable(true);
        choiceFour.setClickable(true);
        if (wordNumber > 0)
            dictateAWord();
        else
            jumpToResult();
    }

    /**
     * Bound to the four choice views; the tag must parse as an int, or Integer.valueOf throws. The
     * Integer == int test unboxes, so it compares numbers: tapping the view tagged 3 when
     * correctAnswerPosition is 2 records true.
     */
    public void verifyAnswer(View view) {
        // The choices carry the tags "1" to "4", while correctAnswerPosition is 0-based.
        if (Integer.valueOf(String.valueOf(view.getTag())) == correctAnswerPosition + 1)
            selectedChoice.add(true);
        else
            selectedChoice.add(false);
        // The answer is revealed: the word's meaning and its picture.
        wordView.setText(getFarsi(nextWord));
        wordView.setVisibility(View.VISIBLE);
        mainImageView.setVisibility(View.VISIBLE);
        // Unclickable choices keep one answer per word, and tell readNextWord it was answered.
        choiceOne.setClickable(false);
        choiceTwo.setClickable(false);
        choiceThree.setClickable(false);
        choiceFour.setClickable(false);
    }

    /**
     * Draws the next word, refilling the pool when it is empty, then builds four distinct choices
     * with the answer in a random slot, shows the word and the meanings, sets the picture and
     * plays the sound. A word with no sound id is skipped by calling itself again without
     * decrementing wordNumber.
     */
    public void dictateAWord() {
        nextWord = pickAWord();
        // Reached when the pool is used up while wordNumber is still above 0; a toast is shown and
        // the pool is rebuilt from defaultWordList, so words start over.
        if (nextWord.equals("***END***")) {
            Toast.makeText(this, "همه کلمات گفته شد.", Toast.LENGTH_LONG).show();
            toBeDictatedWords.clear();
            toBeDictatedWords = new ArrayList<>(defaultWordList);
            nextWord = pickAWord();
        }

        Random random = new Random();
        // Positions span run1 then run2, as read by getWordByInt, so distractors come from every
        // unit, not only the checked ones.
        int fourChoicesPosition = random.nextInt(run1.length + run2.length);
        Arrays.fill(fourChoices, nextWord);
        //register four words to the temp array
        for (int j = 0; j < 4; j++) {
            // The array starts filled with the asked word. Each pass draws new positions until one
            // names a word not already in the array, then stores it, so every slot gets a
            // different text and none is the asked word. Words listed in both run1 and run2 count
            // as one, because the check compares strings.
            while (hasMember(fourChoices, getWordByInt(fourChoicesPosition))) {
                fourChoicesPosition = random.nextInt(run1.length + run2.length);
            }
            fourChoices[j] = getWordByInt(fourChoicesPosition);
        }
        //which position contains the correct answer?!
        correctAnswerPosition = random.nextInt(4);
        // Overwriting one slot with the answer leaves exactly one slot holding nextWord, since the
        // loop kept nextWord out of all four.
        fourChoices[correctAnswerPosition] = nextWord;

        topWord.setText(nextWord);
        // The sound id is worked out before the views are filled but checked only after, so for a
        // skipped word the recursive call overwrites those texts.
        wordIdentifier = getWordIdentifier(nextWord);
        choiceOne.setText(getFarsi(fourChoices[0]));
        choiceTwo.setText(getFarsi(fourChoices[1]));
        choiceThree.setText(getFarsi(fourChoices[2]));
        choiceFour.setText(getFarsi(fourChoices[3]));
        setImage(mainImageView, nextWord);
        // wordNumber drops only for a word that will be played, so skipped words don't count
        // toward the round.
        if (wordIdentifier >= 0) {
            wordNumber--;
            readTheWord();
        } else
            dictateAWord();
    }

    /**
     * Builds one row per asked word, counts correct picks, writes the percentage grade, swaps the
     * settings and result views, and shows the ad of the current priority.
     */
    public void jumpToResult() {
        for (int i = 0; i < writenWords.size(); i++)
            Log.i("::::choice", writenWords.get(i));
        int trueAnswerNum = 0;
        // selectedChoice is read at the same index, which holds because readNextWord adds to both
        // lists for each word.
        for (int i = 0; i < writenWords.size(); i++) {
            TextView row = new TextView(this);
            if (selectedChoice.get(i)) {
                trueAnswerNum++;
                // A correct answer shows the Unicode check mark. A wrong answer shows the meaning
                // in red instead.
                row.setText(writenWords.get(i) + " --> " + Character.toString('\u2713'));
                row.setTextColor(Color.BLACK);
            } else {
                row.setText(writenWords.get(i) + " --> " + getFarsi(writenWords.get(i)));
                row.setTextColor(Color.RED);
            }
            // With one argument, setTextSize takes scaled pixels (sp).
            row.setTextSize(30);
            resultWords.addView(row);
        }
        // The division is done in int, so the grade is truncated: 7 right out of 9 gives
        // 700 / 9 = 77. selectedChoice must hold at least one entry here.
        resultGrade.setText(String.valueOf((100 * trueAnswerNum) / selectedChoice.size()));
        hideSoftKeyboard();
        settingsLayout.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.VISIBLE);
        // The rewarded video is shown only if it has finished loading; otherwise the results
        // appear with no ad.
        if (adsmanager.getPriority().equals(AdsManager.ADMOB)) {
            if (mRewardedVideoAd.isLoaded())
                mRewardedVideoAd.show();
        } else {
            Adad.showInterstitialAd(this);
        }
    }

    /**
     * Resets a round: clears the result rows, both answer lists, the pool and defaultWordList, so
     * the next prepareWordLists starts empty, then shows the settings again. Checkbox states are
     * left alone, so the last chosen units stay ticked.
     */
    public void jumpToStart() {
        resultWords.removeAllViews();
        selectedChoice.clear();
        toBeDictatedWords.clear();
        writenWords.clear();
        mainImageView.setVisibility(View.GONE);
        wordView.setText("?");
        defaultWordList.clear();
        // Under the Adad priority a new interstitial is prepared here for the next results screen.
        if (!adsmanager.getPriority().equals(AdsManager.ADMOB))
            Adad.prepareInterstitialAd();
        settingsLayout.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.INVISIBLE);
        choiceOne.setClickable(true);
        choiceTwo.setClickable(true);
        choiceThree.setClickable(true);
        choiceFour.setClickable(true);
    }

    /**
     * Click-handler form of jumpToStart; the View parameter lets a layout bind it.
     */
    public void startOver(View view) {
        jumpToStart();
    }

    /**
     * Click-handler form of readTheWord, so the current word can be heard again.
     */
    public void readOut(View view) {
        readTheWord();
    }

    public void readTheWord() {
        // Plays the current word's raw sound, and readOut uses this to replay the same word. The
        // player is released when playback completes.
        final MediaPlayer player = MediaPlayer.create(this, getWordIdentifier(nextWord));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                player.release();
            }
        });
        player.start();
    }

    /**
     * Uses wordView's window token to hide the soft keyboard before the results show.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(wordView.getWindowToken(), 0);
    }

    /**
     * Linear scan that goes on after a match; member must be non-null because equals is called on
     * it, while null array slots are fine. dictateAWord uses it to keep the choices distinct.
     */
    public boolean hasMember(String[] array, String member) {
        boolean result = false;
        for (int i = 0; i < array.length; i++)
            if (member.equals(array[i]))
                result = true;
        return result;
    }

    /**
     * Maps one index across run1 followed by run2: with run1 of length L, positions 0 to L-1 read
     * run1 and L onward read run2[position - L], so position L gives run2[0] "food court". Valid
     * positions run from 0 to run1.length + run2.length - 1.
     */
    public String getWordByInt(int position) {
        String resultWord = "";
        if (position > run1.length - 1) {
            position -= run1.length;
            resultWord = run2[position];
        } else {
            resultWord = run1[position];
        }
        return resultWord;
    }

    //units 1 to 6, in order
    String[] run1 = {"classroom", "language", "stand up", "sit down", "listen", "quiet", "stop", "point", "open",
            "close", "take out", "put away", "make", "make a circle", "circle", "make a line", "line", "alphabet",
            "unit", "conversation", "time", "neighborhood", "repeat", "find", "speaker", "with", "partner",
            "Good morning", "hello , hi", "How are you?", "Fine.", "thank", "Thank you.", "cab , taxi", "baby",
            "newspaper", "worm", "tree", "squirrel", "man", "men", "woman", "women", "girl", "boy", "word", "window",
            "door", "water", "ball", "bird", "practice", "strawberry", "I", "you", "we", "she", "he", "it", "they",
            "I am", "you are", "you are", "we are", "she is", "he is", "it is", "they are", "a , an", "page", "sing",
            "phonics", "pen", "pencil", "pizza", "cloud", "Miss", "Mr.", "Mrs.", "Ms.", "begin", "meadow", "in",
            "Bless you.", "kite", "bee", "frog", "ladybird", "butterfly", "flower", "lake", "duck", "sun", "ant",
            "rabbit", "this", "that", "garden", "write", "gorilla", "kangaroo", "key", "bag", "black", "brown", "dog",
            "donkey", "green", "hen", "pink", "white", "yellow", "farm", "on the farm", "Be quiet.", "sorry",
            "That's okay.", "goat", "puppy", "barn", "turkey", "hammer", "nail", "unscramble", "duckling", "cow",
            "horse", "chicken", "sheep", "cat", "carrot", "seed", "bush", "what", "milk", "mop", "mother", "net",
            "night", "nurse", "doctor", "review", "story", "world", "at", "stationery store", "Here you are.",
            "Thanks.", "You're welcome.", "book bag", "ladder", "notebook", "mouse", "crayon", "count", "book",
            "eraser", "wrong", "ruler", "pencil case", "notepad", "box", "desk", "correct (adj)", "correct (v)",
            "table", "teacher", "tiger", "board", "give", "store", "student", "school", "first name", "last name",
            "painting", "banana", "banana skin", "connect", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "Red Riding Hood", "wolf (wolves)", "path", "how many", "hand",
            "house (houses)", "brother", "number", "sister", "gym", "gym class", "Ouch!", "I think so.", "proud",
            "basketball", "jump rope", "trampoline", "angry", "tired", "play", "happy", "sad", "cold", "hot", "hungry",
            "thirsty", "handstand", "cartwheel", "ping-pong (table tennis)", "foot (feet)", "fish", "fork", "van",
            "vase", "violin", "spell", "tell", "think", "match", "question", "change", "negative", "affirmative",
            "sentence", "statement", "animal", "character", "complete", "What's missing?", "mustache", "tale", "spot",
            "belong"
    };
    //units 7 to 12, in order
    String[] run2 = {"food court", "Are you finished?", "yet", "please", "hurry , hurry up", "cook", "waiter",
            "cashier", "spaghetti", "salad", "hot dog", "hamburger", "sushi", "fried rice", "dumpling", "noodle",
            "pizza", "clown", "slip", "balloon", "like", "sea", "sock", "soup", "zebra", "zipper", "zoo", "apple",
            "computer", "egg", "finish", "football", "French fry, French fries", "game", "geography", "ice cream",
            "lemon", "mirror", "nice", "orange juice", "video game", "supermarket", "May I?", "borrow", "sure",
            "necklace", "pear", "checkout line", "grape", "shopping", "orange", "cucumber", "potato", "tomato",
            "people", "ant", "map", "friend", "steak", "circus", "What's wrong?", "I feel sick.", "That's too bad.",
            "big", "small", "ugly", "beautiful", "unicycle", "cannon", "tall", "short", "fat", "thin", "young", "old",
            "acrobat", "horn", "bed", "vet", "feel", "to be continued", "around", "town", "telephone number",
            "Pardon me?", "camera", "actor", "actress", "painter", "baker", "director", "police officer",
            "mail carrier", "firefighter", "fire engine", "whistle", "hospital", "dig", "pin", "sit", "yard",
            "Nice to meet you.", "skateboard", "fence", "ride a bike", "climb a tree", "drive a car", "draw a picture",
            "play basketball", "song", "can", "cannot", "pot", "bark", "baseball", "bicycle, bike", "car", "use",
            "meet", "read", "skate", "see", "wall", "park", "now", "I'm going now.", "Bye-bye, Good-bye",
            "See you tomorrow.", "tomorrow", "bench", "radio", "run", "jump", "swim", "chopstick", "use chopsticks",
            "fly a kite", "make a sandwich", "do a cartwheel", "play the guitar", "bus", "nut", "up", "do", "fly",
            "motorbike", "piano", "pool", "soccer", "triplet", "scissors", "letter", "opposite", "apartment", "place",
            "where", "did", "go"
    };
    //unit 1
    String[] unit1 = {"classroom", "language", "stand up", "sit down", "listen", "quiet", "stop", "point", "open", "close",
            "take out", "put away", "make", "make a circle", "circle", "make a line", "line", "alphabet", "unit",
            "conversation", "time", "neighborhood", "repeat", "find", "speaker", "with", "partner", "Good morning",
            "hello , hi", "How are you?", "Fine.", "thank", "Thank you.", "cab , taxi", "baby", "newspaper",
            "worm", "tree", "squirrel", "man", "men", "woman", "women", "girl",
            "boy", "word", "window", "door", "water", "ball", "bird", "practice",
            "strawberry", "I", "you", "we", "she", "he", "it", "they",
            "I am", "you are", "you are", "we are", "she is", "he is", "it is", "they are",
            "a , an", "page", "sing", "phonics", "pen", "pencil", "pizza", "cloud",
            "Miss", "Mr.", "Mrs.", "Ms.", "begin"
    };
    //unit 2
    String[] unit2 = {"meadow", "in", "Bless you.", "kite", "bee", "frog", "ladybird", "butterfly",
            "flower", "lake", "duck", "sun", "ant", "rabbit",
            "this", "that", "garden", "write", "gorilla", "kangaroo", "key", "bag",
            "black", "brown", "dog", "donkey", "green", "hen", "pink", "white"
            , "yellow"
    };
    //unit 3
    String[] unit3 = {"farm", "on the farm", "Be quiet.", "sorry", "That's okay.", "goat",
            "puppy", "barn", "turkey", "hammer", "nail", "unscramble",
            "duckling", "cow", "horse", "chicken", "sheep", "cat", "carrot", "seed",
            "bush", "what", "milk", "mop", "mother", "net", "night", "nurse",
            "doctor", "review", "story", "world"
    };
    //unit 4
    String[] unit4 = {
            "at", "stationery store", "Here you are.", "Thanks.", "You're welcome.",
            "book bag", "ladder", "notebook", "mouse", "crayon", "count", "book",
            "eraser", "wrong", "ruler", "pencil case", "notepad", "box", "desk",
            "correct (adj)", "correct (v)", "table", "teacher", "tiger", "board",
            "give", "store"
    };
    //unit 5
    String[] unit5 = {
            "student", "school", "first name", "last name", "painting", "banana",
            "banana skin", "connect", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "Red Riding Hood",
            "wolf (wolves)", "path", "how many", "hand", "house (houses)",
            "brother", "number", "sister"
    };
    //unit 6
    String[] unit6 = {
            "gym", "gym class", "Ouch!", "I think so.", "proud", "basketball",
            "jump rope", "trampoline", "angry", "tired", "play", "happy", "sad",
            "cold", "hot", "hungry", "thirsty", "handstand", "cartwheel",
            "ping-pong (table tennis)", "foot (feet)", "fish", "fork",
            "van", "vase", "violin", "spell", "tell", "think", "match", "question",
            "change", "negative", "affirmative", "sentence", "statement",
            "animal", "character", "complete", "What's missing?",
            "mustache", "tale", "spot", "belong"
    };
    //unit 7
    String[] unit7 = {
            "food court", "Are you finished?", "yet", "please", "hurry , hurry up",
            "cook", "waiter", "cashier", "spaghetti", "salad", "hot dog",
            "hamburger", "sushi", "fried rice", "dumpling", "noodle", "pizza",
            "clown", "slip", "balloon", "like", "sea", "sock", "soup",
            "zebra", "zipper", "zoo", "apple", "computer", "egg",
            "finish", "football", "French fry, French fries", "game",
            "geography", "ice cream", "lemon", "mirror", "nice", "orange juice",
            "video game"
    };
    //unit 8
    String[] unit8 = {
            "supermarket", "May I?", "borrow", "sure", "necklace", "pear",
            "checkout line", "grape", "shopping", "orange", "cucumber", "potato",
            "tomato", "people", "ant", "map", "friend", "steak"
    };
    //unit 9
    String[] unit9 = {
            "circus", "What's wrong?", "I feel sick.", "That's too bad.",
            "big", "small", "ugly", "beautiful", "unicycle", "cannon",
            "tall", "short", "fat", "thin", "young", "old", "acrobat",
            "horn", "bed", "vet", "feel", "to be continued"
    };
    //unit 10
    String[] unit10 = {
            "around", "town", "telephone number", "Pardon me?", "camera",
            "actor", "actress", "painter", "baker", "director", "police officer",
            "mail carrier", "firefighter", "fire engine", "whistle", "hospital",
            "dig", "pin", "sit"
    };
    //unit 11
    String[] unit11 = {
            "yard", "Nice to meet you.", "skateboard", "fence", "ride a bike", "climb a tree",
            "drive a car", "draw a picture", "play basketball", "song", "can", "cannot",
            "pot", "bark", "baseball", "bicycle, bike", "car", "use",
            "meet", "read", "skate", "see", "wall"
    };
    //unit 12
    String[] unit12 = {
            "park", "now", "I'm going now.", "Bye-bye, Good-bye",
            "See you tomorrow.", "tomorrow", "bench", "radio", "run", "jump",
            "swim", "chopstick", "use chopsticks", "fly a kite", "make a sandwich",
            "do a cartwheel", "play the guitar", "bus", "nut", "up", "do",
            "fly", "motorbike", "piano", "pool", "soccer", "triplet",
            "scissors", "letter", "opposite", "apartment", "place",
            "where", "did", "go"
    };

    /**
     * Returns the entry of Run1.meanings or Run2.meanings at the word's index in run1 or run2, so
     * those arrays must line up index for index with run1 and run2. run1 is searched first and the
     * first match wins; a word in neither gives an empty string.
     */
    public String getFarsi(String input) {
        for (int i = 0; i < run1.length; i++)
            if (input.equals(run1[i]))
                return Run1.meanings[i];
        for (int i = 0; i < run2.length; i++)
            if (input.equals(run2[i]))
                return Run2.meanings[i];
        return "";
    }


    @Override
    public void onBackPressed() {
        // Back closes this activity and opens GamesList explicitly instead of returning to
        // whatever lay below it in the stack.
        finish();
        Intent backtohome = new Intent(getApplicationContext(), GamesList.class);
        startActivity(backtohome);
    }

    //ADMOB
    public void prepareAdmobVideo() {
        // Gets the rewarded video instance and sets a listener whose only action is reloading
        // after the ad closes, so a new video is ready for the next results screen.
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

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloading on close lets each later round show a fresh video.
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
        if (adsmanager.getPriority().equals(AdsManager.ADMOB))
            loadRewardedVideoAd();
    }

    //for admob
    private void loadRewardedVideoAd() {
        // Requests a video into mRewardedVideoAd; prepareAdmobVideo must have run first, or the
        // field is still null.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }
}
