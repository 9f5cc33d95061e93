/*
 * Runs a picture-and-sound multiple-choice vocabulary quiz over twelve word units, then shows a
 * graded result screen and an ad. startDictation turns the checked unit boxes into a pool of words
 * and sets how many to ask. dictateAWord draws a word and shows its meaning with four English
 * choices. verifyAnswer records the pick and plays the word's sound, and readNextWord moves on
 * until jumpToResult grades the run. The sound, image and meaning of a word are all found through
 * its position in run1 or run2, so those arrays and the matching resources must stay aligned.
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

public class Game3 extends AppCompatActivity
{
    /**
     * One flag per unit checkbox, in unit order. prepareWordLists sets a flag to true for each
     * checked unit and never back to false.
     */
    boolean[] requestedUnits = new boolean[12];

    /**
     * Words of every checked unit, in unit order. prepareWordLists appends to it and only
     * jumpToStart clears it, so calling startDictation again without jumpToStart adds the same
     * units a second time. dictateAWord refills the draw pool from it when the pool runs out.
     */
    List<String> defaultWordList = new ArrayList<>(500);
    /**
     * Words not yet drawn; pickAWord removes each word it returns.
     */
    List<String> toBeDictatedWords = new ArrayList<>(500);
    /**
     * Words asked so far, in order. Each index pairs with the same index in selectedChoice,
     * because readNextWord adds one entry here and makes sure one entry exists there for the same
     * word.
     */
    List<String> writenWords = new ArrayList<>(500);
    /**
     * True for each asked word whose right choice was picked. Skipped and wrong words are both
     * stored as false.
     */
    List<Boolean> selectedChoice = new ArrayList<>(500);

    LinearLayout resultWords;

    TextView resultGrade;

    /**
     * Texts shown on choiceOne to choiceFour, in that order.
     */
    String[] fourChoices = new String[4];
    /**
     * Zero-based slot of the right answer in fourChoices. verifyAnswer compares it plus one with
     * the tapped view's tag.
     */
    int correctAnswerPosition;

    CheckBox checkbox;

    ImageView mainImageView;

    /**
     * While these are clickable, the current word has no answer yet. verifyAnswer turns that off
     * and readNextWord reads it back.
     */
    TextView choiceOne, choiceTwo, choiceThree, choiceFour;

    ScrollView settingsLayout, resultView;

    Spinner wordsCount;

    /**
     * Number of words still to ask. startDictation sets it, and dictateAWord lowers it by one for
     * each word it shows.
     */
    int wordNumber;

    TextView wordView;

    TextView topWord;

    /**
     * Raw sound resource id of the current word, or -1 when the word is in neither run1 nor run2.
     */
    int wordIdentifier;

    /**
     * Word currently asked, as stored in run1 or run2.
     */
    String nextWord;

    InputMethodManager imm;

    /**
     * Created only in prepareAdmobVideo.
     */
    private RewardedVideoAd mRewardedVideoAd;

    AdsManager adsmanager;

    /**
     * The words of unit1 through unit6, in order. The position of a word here picks its "p" sound,
     * its "imgo" image and its entry in Run1.meanings.
     */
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
            "belong"};
    /**
     * The words of unit7 through unit12, in order. The position of a word here picks its "e"
     * sound, its "imgt" image and its entry in Run2.meanings.
     */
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
            "where", "did", "go"};
    /**
     * unit1 to unit12 are the word lists added when the checkbox with id "unit1" to "unit12" is
     * checked.
     */
    String[] unit1 = {"classroom", "language", "stand up", "sit down", "listen", "quiet", "stop", "point", "open",
            "close", "take out", "put away", "make", "make a circle", "circle", "make a line", "line", "alphabet",
            "unit", "conversation", "time", "neighborhood", "repeat", "find", "speaker", "with", "partner",
            "Good morning", "hello , hi", "How are you?", "Fine.", "thank", "Thank you.", "cab , taxi", "baby",
            "newspaper", "worm", "tree", "squirrel", "man", "men", "woman", "women", "girl", "boy", "word", "window",
            "door", "water", "ball", "bird", "practice", "strawberry", "I", "you", "we", "she", "he", "it", "they",
            "I am", "you are", "you are", "we are", "she is", "he is", "it is", "they are", "a , an", "page", "sing",
            "phonics", "pen", "pencil", "pizza", "cloud", "Miss", "Mr.", "Mrs.", "Ms.", "begin"};
    String[] unit2 = {"meadow", "in", "Bless you.", "kite", "bee", "frog", "ladybird", "butterfly", "flower", "lake",
            "duck", "sun", "ant", "rabbit", "this", "that", "garden", "write", "gorilla", "kangaroo", "key", "bag",
            "black", "brown", "dog", "donkey", "green", "hen", "pink", "white", "yellow"};
    String[] unit3 = {"farm", "on the farm", "Be quiet.", "sorry", "That's okay.", "goat", "puppy", "barn", "turkey",
            "hammer", "nail", "unscramble", "duckling", "cow", "horse", "chicken", "sheep", "cat", "carrot", "seed",
            "bush", "what", "milk", "mop", "mother", "net", "night", "nurse", "doctor", "review", "story", "world"};
    String[] unit4 = {"at", "stationery store", "Here you are.", "Thanks.", "You're welcome.", "book bag", "ladder",
            "notebook", "mouse", "crayon", "count", "book", "eraser", "wrong", "ruler", "pencil case", "notepad", "box",
            "desk", "correct (adj)", "correct (v)", "table", "teacher", "tiger", "board", "give", "store"};
    String[] unit5 = {"student", "school", "first name", "last name", "painting", "banana", "banana skin", "connect",
            "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve",
            "Red Riding Hood", "wolf (wolves)", "path", "how many", "hand", "house (houses)", "brother", "number",
            "sister"};
    String[] unit6 = {"gym", "gym class", "Ouch!", "I think so.", "proud", "basketball", "jump rope", "trampoline",
            "angry", "tired", "play", "happy", "sad", "cold", "hot", "hungry", "thirsty", "handstand", "cartwheel",
            "ping-pong (table tennis)", "foot (feet)", "fish", "fork", "van", "vase", "violin", "spell", "tell",
            "think", "match", "question", "change", "negative", "affirmative", "sentence", "statement", "animal",
            "character", "complete", "What's missing?", "mustache", "tale", "spot", "belong"};
    String[] unit7 = {"food court", "Are you finished?", "yet", "please", "hurry , hurry up", "cook", "waiter",
            "cashier", "spaghetti", "salad", "hot dog", "hamburger", "sushi", "fried rice", "dumpling", "noodle",
            "pizza", "clown", "slip", "balloon", "like", "sea", "sock", "soup", "zebra", "zipper", "zoo", "apple",
            "computer", "egg", "finish", "football", "French fry, French fries", "game", "geography", "ice cream",
            "lemon", "mirror", "nice", "orange juice", "video game"};
    String[] unit8 = {"supermarket", "May I?", "borrow", "sure", "necklace", "pear", "checkout line", "grape",
            "shopping", "orange", "cucumber", "potato", "tomato", "people", "ant", "map", "friend", "steak"};
    String[] unit9 = {"circus", "What's wrong?", "I feel sick.", "That's too bad.", "big", "small", "ugly", "beautiful",
            "unicycle", "cannon", "tall", "short", "fat", "thin", "young", "old", "acrobat", "horn", "bed", "vet",
            "feel", "to be continued"};
    String[] unit10 = {"around", "town", "telephone number", "Pardon me?", "camera", "actor", "actress", "painter",
            "baker", "director", "police officer", "mail carrier", "firefighter", "fire engine", "whistle", "hospital",
            "dig", "pin", "sit"};
    String[] unit11 = {"yard", "Nice to meet you.", "skateboard", "fence", "ride a bike", "climb a tree", "drive a car",
            "draw a picture", "play basketball", "song", "can", "cannot", "pot", "bark", "baseball", "bicycle, bike",
            "car", "use", "meet", "read", "skate", "see", "wall"};
    String[] unit12 = {"park", "now", "I'm going now.", "Bye-bye, Good-bye", "See you tomorrow.", "tomorrow", "bench",
            "radio", "run", "jump", "swim", "chopstick", "use chopsticks", "fly a kite", "make a sandwich",
            "do a cartwheel", "play the guitar", "bus", "nut", "up", "do", "fly", "motorbike", "piano", "pool",
            "soccer", "triplet", "scissors", "letter", "opposite", "apartment", "place", "where", "did", "go"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game3);

        // Starts with every unit unrequested; prepareWordLists only ever sets flags to true.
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

        //////////////////AdMoB Initializer

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        //////////////////

        adsmanager = new AdsManager(this, getPackageName());
        // The ad network is picked from the priority read here, before updatePriority runs below.
        // On the ADMOB branch the rewarded video is set up and loaded; otherwise an Adad
        // interstitial is prepared.
        if (adsmanager.getPriority().equals(AdsManager.ADMOB))
        {
            prepareAdmobVideo();
            loadRewardedVideoAd();
        }
        else
        {
            Adad.prepareInterstitialAd();
        }

        // A failure to update the priority is only printed, so the activity still opens.
        try
        {
            adsmanager.updatePriority();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pool from the checked units, sets how many words to ask, hides the settings and
     * asks the first word.
     */
    public void startDictation (View v)
    {
        prepareWordLists();
        // Zero or one word in the pool counts as no unit chosen, and an information dialog is
        // shown instead of starting.
        if (toBeDictatedWords.size() <= 1)
        {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.infoicon)
                    .setTitle("انتخاب درس")
                    .setMessage("لطفا حداقل یک درس را انتخاب کنید.")
                    .setPositiveButton("خوب", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    }).show();
        }
        else
        {
            // Maps the spinner label to a count: 10, 20, 30, or the whole pool. A label that
            // matches no case leaves wordNumber at its earlier value.
            switch (String.valueOf(wordsCount.getSelectedItem()))
            {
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
            }


            // Clamps the count to the pool. For example, 30 asked of a 19-word pool gives 19.
            if (toBeDictatedWords.size() < wordNumber)
                wordNumber = toBeDictatedWords.size();


            settingsLayout.setVisibility(View.GONE);
            dictateAWord();

        }

    }


    /**
     * Fills defaultWordList from the checked units and copies it into toBeDictatedWords. The copy
     * keeps the full list intact for later refills.
     */
    public void prepareWordLists()
    {
        for (int i = 0; i < 12; i++)
        {

            // Checkbox ids are looked up by name, "unit1" to "unit12", so the layout needs those
            // ids. Loop index i picks checkbox "unit" + (i + 1) and the array unit(i + 1).
            String checkboxID = "unit" + String.valueOf(i + 1);
            Resources res = getResources();
            int id = res.getIdentifier(checkboxID, "id", getPackageName());
            checkbox = (CheckBox) findViewById(id);

            if (checkbox.isChecked())
            {
                requestedUnits[i] = true;

                switch (i)
                {
                    case 0:
                        for (int j = 0; j < unit1.length; j++)
                        {
                            defaultWordList.add(unit1[j]);
                        }
                        break;
                    case 1:
                        for (int j = 0; j < unit2.length; j++)
                        {
                            defaultWordList.add(unit2[j]);
                        }
                        break;
                    case 2:
                        for (int j = 0; j < unit3.length; j++)
                        {
                            defaultWordList.add(unit3[j]);
                        }
                        break;
                    case 3:
                        for (int j = 0; j < unit4.length; j++)
                        {
                            defaultWordList.add(unit4[j]);
                        }
                        break;
                    case 4:
                        for (int j = 0; j < unit5.length; j++)
                        {
                            defaultWordList.add(unit5[j]);
                        }
                        break;
                    case 5:
                        for (int j = 0; j < unit6.length; j++)
                        {
                            defaultWordList.add(unit6[j]);
                        }
                        break;
                    case 6:
                        for (int j = 0; j < unit7.length; j++)
                        {
                            defaultWordList.add(unit7[j]);
                        }
                        break;
                    case 7:
                        for (int j = 0; j < unit8.length; j++)
                        {
                            defaultWordList.add(unit8[j]);
                        }
                        break;
                    case 8:
                        for (int j = 0; j < unit9.length; j++)
                        {
                            defaultWordList.add(unit9[j]);
                        }
                        break;
                    case 9:
                        for (int j = 0; j < unit10.length; j++)
                        {
                            defaultWordList.add(unit10[j]);
                        }
                        break;
                    case 10:
                        for (int j = 0; j < unit11.length; j++)
                        {
                            defaultWordList.add(unit11[j]);
                        }
                        break;
                    case 11:
                        for (int j = 0; j < unit12.length; j++)
                        {
                            defaultWordList.add(unit12[j]);
                        }
                        break;
                }
            }
        }

        // Copies the list, so drawing words from toBeDictatedWords leaves defaultWordList
        // unchanged.
        toBeDictatedWords = new ArrayList<>(defaultWordList);
    }

    /**
     * Draws a random word and removes it, so a word comes back at most once per pool. The string
     * "***END***" is returned when the pool is empty.
     */
    public String pickAWord()
    {
        if (toBeDictatedWords.size() < 1)
            return "***END***";
        else
        {
            Random rand = new Random();
            int index = rand.nextInt(toBeDictatedWords.size());
            String result = toBeDictatedWords.get(index);
            toBeDictatedWords.remove(index);
            return result;
        }
    }

    // Words of run1 use the "p" sound resources, words of run2 the "e" ones; -1 if the word is unknown
    public int getWordIdentifier(String wordName)
    {
        int index = -1;
        boolean found = false;


        for (int i = 0; i < run1.length; i++)
        {
            if (wordName.equals(run1[i]))
            {
                index = i;
                found = true;
                break;
            }
        }
        if (!found)
        {
            for (int j = 0; j < run2.length; j++)
            {
                if (wordName.equals(run2[j]))
                {
                    index = j;
                    found = true;
                    break;
                }
            }
            if (found)
            {
                return getResources().getIdentifier("e" + String.valueOf(index + 1), "raw", getPackageName());
            } else
                return -1;

        }
        else
        {
            return getResources().getIdentifier("p" + String.valueOf(index + 1), "raw", getPackageName());
        }
    }

    /**
     * Same lookup as getWordIdentifier, but it sets the "imgo" image for run1 words and the "imgt"
     * image for run2 words. A word in neither list leaves the image unchanged. It returns true on
     * every path.
     */
    public boolean setImage (ImageView imageView, String wordName)
    {
        int index = -1;
        boolean found = false;


        for (int i = 0; i < run1.length; i++)
        {
            if (wordName.equals(run1[i]))
            {
                index = i;
                found = true;
                break;
            }
        }
        if (!found)
        {
            for (int j = 0; j < run2.length; j++)
            {
                if (wordName.equals(run2[j]))
                {
                    index = j;
                    found = true;
                    break;
                }
            }
            if (found)
            {
                imageView.setImageResource(getResources().getIdentifier("imgt" + String.valueOf(index + 1), "drawable", getPackageName()));
            }
            return true;

        }
        else
        {
            imageView.setImageResource(getResources().getIdentifier("imgo" + String.valueOf(index + 1), "drawable", getPackageName()));
            return true;
        }
    }

    /**
     * Stores the current word and makes sure its answer entry exists. It then resets the word area
     * and either asks the next word or goes to the results when the count reaches zero.
     */
    public void readNextWord(View v)
    {
        writenWords.add(nextWord);

        // Choices still clickable means the word was skipped without an answer
        if (choiceOne.isClickable())
            selectedChoice.add(false);



        // Hides the image and answer again and re-enables the choices for the next word.
        mainImageView.setVisibility(View.GONE);
        wordView.setText("?");
        wordView.setVisibility(View.VISIBLE);

        choiceOne.setClickable(true);
        choiceTwo.setClickable(true);
        choiceThree.setClickable(true);
        choiceFour.setClickable(true);


        // dictateAWord has already lowered wordNumber for the word just finished, so zero here
        // means the last word has been asked.
        if (wordNumber > 0)
            dictateAWord();
        else
            jumpToResult();
    }

    /**
     * Picks the next word and builds four distinct choices from all of run1 and run2. It then
     * fills the screen and lowers the remaining count.
     */
    public void dictateAWord()
    {
        nextWord = pickAWord();
        // An empty pool shows a toast and refills it from defaultWordList, so the quiz can go on
        // with repeated words.
        if (nextWord.equals("***END***"))
        {
            Toast.makeText(Game3.this, "همه کلمات گفته شد.", Toast.LENGTH_LONG).show();
            toBeDictatedWords.clear();
            toBeDictatedWords = new ArrayList<>(defaultWordList);
            nextWord = pickAWord();
        }

        Random rand = new Random();
        // Candidate positions span both lists together; getWordByInt maps them back to one word.
        int wordPosition = rand.nextInt(run1.length + run2.length);
        // All slots start as the asked word. Before slot i takes a word, a new index is drawn
        // until its word is not yet in the array. This keeps the distractors distinct and apart
        // from the asked word.
        Arrays.fill(fourChoices, nextWord);
        for (int i = 0; i < 4; i++)
        {
            while (hasMember(fourChoices, getWordByInt(wordPosition)))
            {
                wordPosition = rand.nextInt(run1.length + run2.length);
            }
            fourChoices[i] = getWordByInt(wordPosition);
        }
        // Overwrites one distractor with the asked word. For example, a draw of 2 puts it on
        // choiceThree, and verifyAnswer then expects tag 3.
        correctAnswerPosition = rand.nextInt(4);
        fourChoices[correctAnswerPosition] = nextWord;


        // The meaning goes on top, and the English word is only revealed after an answer.
        topWord.setText(getFarsi(nextWord));
        wordIdentifier = getWordIdentifier(nextWord);

        choiceOne.setText(fourChoices[0]);
        choiceTwo.setText(fourChoices[1]);
        choiceThree.setText(fourChoices[2]);
        choiceFour.setText(fourChoices[3]);

        setImage(mainImageView, nextWord);

        // Only a word with a known sound is counted. Otherwise another word is drawn by recursion
        // and the count stays the same.
        if (wordIdentifier >= 0)
        {
            wordNumber--;
        }
        else
            dictateAWord();
    }

    /**
     * Lists each asked word with a mark and computes the grade as a percentage. It then swaps to
     * the result screen and shows an ad.
     */
    public void jumpToResult()
    {
        for (int k=0; k<writenWords.size(); k++)
        {
            Log.i("::::choice", writenWords.get(k));
        }

        int rightAnswers = 0;

        // Relies on selectedChoice having one entry per entry in writenWords. readNextWord always
        // leaves at least one, so the grade below does not divide by zero.
        for (int i = 0; i < writenWords.size(); i++)
        {
            TextView txt = new TextView(this);

            // A right answer shows the meaning with a check mark in black. A wrong or skipped
            // answer shows the meaning with the English word in red.
            if (selectedChoice.get(i))
            {
                rightAnswers++;
                txt.setText(getFarsi(writenWords.get(i)) + " --> " + Character.toString('\u2713'));
                txt.setTextColor(Color.BLACK);
            }
            else
            {
                txt.setText(getFarsi(writenWords.get(i)) + " --> " + writenWords.get(i));
                txt.setTextColor(Color.RED);
            }
            txt.setTextSize(30);

            resultWords.addView(txt);
        }

        // The grade is computed in int, so it is truncated. For example, 7 right out of 9 gives
        // 700 / 9 = 77.
        resultGrade.setText(String.valueOf((rightAnswers * 100) / selectedChoice.size()));

        hideSoftKeyboard();

        settingsLayout.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.VISIBLE);


        // The rewarded video is shown only when it has finished loading. This relies on
        // mRewardedVideoAd having been created by prepareAdmobVideo, which onCreate runs only when
        // the priority is ADMOB.
        if (adsmanager.getPriority().equals(AdsManager.ADMOB))
        {
        if (mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.show();
        }
        else
            Adad.showInterstitialAd(this);

    }

    /**
     * Clears every list and result view so a new quiz starts from the settings screen. The unit
     * checkboxes keep their state.
     */
    public void jumpToStart()
    {
        resultWords.removeAllViews();
        selectedChoice.clear();
        toBeDictatedWords.clear();
        writenWords.clear();

        mainImageView.setVisibility(View.GONE);
        wordView.setText("?");

        // prepareWordLists appends to this list, so clearing it here keeps the next run from
        // holding the old units too.
        defaultWordList.clear();

        // Prepares a new Adad interstitial, so one is ready for the next result screen.
        if (!adsmanager.getPriority().equals(AdsManager.ADMOB))
            Adad.prepareInterstitialAd();

        settingsLayout.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.INVISIBLE);

        choiceOne.setClickable(true);
        choiceTwo.setClickable(true);
        choiceThree.setClickable(true);
        choiceFour.setClickable(true);
    }

    public void startOver(View v)
    {
        jumpToStart();
    }

    public void readOut(View v)
    {
        readTheWord();
    }

    /**
     * Plays the sound of nextWord, so dictateAWord must have set nextWord first.
     */
    public void readTheWord()
    {
        final MediaPlayer sound = MediaPlayer.create(this, getWordIdentifier(nextWord));
        sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // The player is released once playback ends, and each call creates a new player.
                sound.release();
            }
        });
        sound.start();
    }

    public void hideSoftKeyboard()
    {
        // Uses a freshly fetched manager, which shadows the imm field, and the window token of
        // wordView.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(wordView.getWindowToken(), 0);
    }

    /**
     * Linear scan that does not stop early; returns true if any element equals word. word must be
     * non-null, while null elements in arr just fail to match.
     */
    public boolean hasMember(String[] arr, String word)
    {
        boolean result = false;
        for (int i = 0; i < arr.length; i++)
        {
            if (word.equals(arr[i]))
                result = true;
        }
        return result;
    }

    /**
     * Maps a combined index onto run1 followed by run2. For example, if run1 held 236 words, index
     * 235 would be the last run1 word and 236 would be run2[0]. The index must be below
     * run1.length + run2.length.
     */
    public String getWordByInt(int intWord)
    {
        String result;
        if (intWord > run1.length - 1)
        {
            result = run2[intWord - run1.length];
        }
        else
            result = run1[intWord];

        return result;
    }

    /**
     * The tapped choice carries a tag of 1 to 4 matching its slot; a tag that is not a number
     * throws when parsed. One entry is recorded per answer, then the word, image and sound are
     * revealed.
     */
    public void verifyAnswer (View v)
    {
        Log.i("tag::::", String.valueOf(v.getTag()));
        if (Integer.valueOf(String.valueOf(v.getTag())) == (correctAnswerPosition + 1))
        {
            selectedChoice.add(true);
        }
        else
        {
            selectedChoice.add(false);
        }

        wordView.setText(nextWord);

        wordView.setVisibility(View.VISIBLE);
        mainImageView.setVisibility(View.VISIBLE);

        readTheWord();

        // Disabling the choices allows only one answer per word. It also tells readNextWord that
        // this word already has its entry.
        choiceOne.setClickable(false);
        choiceTwo.setClickable(false);
        choiceThree.setClickable(false);
        choiceFour.setClickable(false);
    }

    /**
     * Returns the meaning at the same position in Run1.meanings or Run2.meanings, searching run1
     * first. A word in neither list gives "".
     */
    public String getFarsi(String word)
    {
        String result = "";
        boolean found = false;


        for (int i = 0; i < run1.length; i++)
        {
            if (word.equals(run1[i]))
            {
                result = Run1.meanings[i];
                found = true;
                break;
            }
        }
        if (!found)
        {
            for (int j = 0; j < run2.length; j++)
            {
                if (word.equals(run2[j]))
                {
                    result = Run2.meanings[j];
                    found = true;
                    break;
                }
            }
            return result;
        }
        else
            return result;
    }

    @Override
    public void onBackPressed()
    {
        // Closes this quiz and opens GamesList instead of going back through the activity stack.
        finish();
        startActivity(new Intent(getApplicationContext(), GamesList.class));
    }

    public void prepareAdmobVideo()
    {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // Of the listener callbacks, only the close callback acts: it loads a new video so the
        // next result screen can show one.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded()
            {

            }

            @Override
            public void onRewardedVideoAdOpened()
            {

            }

            @Override
            public void onRewardedVideoStarted()
            {

            }

            @Override
            public void onRewardedVideoAdClosed()
            {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem)
            {

            }

            @Override
            public void onRewardedVideoAdLeftApplication()
            {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i)
            {

            }
        });

        // On the ADMOB path of onCreate, loadRewardedVideoAd is called here and again right after
        // this method returns.
        if (adsmanager.getPriority().equals(AdsManager.ADMOB))
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd()
    {
        // Loads the rewarded video for this ad unit with a default request; mRewardedVideoAd must
        // already exist.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }


}
