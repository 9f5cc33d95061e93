/*
 * Runs a spelling dictation. The learner ticks units and a word count, and startDictation builds a
 * pool of words from the chosen unit arrays. dictateAWord picks random words from that pool, plays
 * each word's sound clip and shows its picture. readNextWord stores each typed answer and moves on
 * until the count runs out. jumpToResult then compares answers with dictated words by index, and
 * jumpToStart clears the lists for another round. Resources are found by a word's position in run1
 * or run2, so those arrays and the numbered raw and drawable resources must stay in step.
 */
package org.pelvavan.zabankadeh1;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ir.adad.client.Adad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Dictation extends AppCompatActivity {
    ScrollView settingsLayout,resultView;
    CheckBox checkbox;
    Spinner wordsCount;
    EditText wordView;
    LinearLayout resultWords;
    TextView resultGrade;
    ImageView mainImageView;
    InputMethodManager imm;
    /**
     * Words still to dictate in this round; dictateAWord decrements it once per word that has a
     * sound clip, and readNextWord ends the round when it reaches zero.
     */
    int wordNumber;
    /**
     * Raw resource id of the current word's clip, or -1 when the word is in neither run1 nor run2.
     */
    int wordIdentifier;
    String nextWord;
    boolean requestedUnits[] = new boolean[12];
    /**
     * Every word from the ticked units, including repeats when two units share a word; it refills
     * the pool when the pool runs dry.
     */
    List<String> defaultWordList = new ArrayList<>(500);
    /**
     * Pool still available for random picks; pickAWord removes each word it returns, so a word is
     * not repeated until the pool is refilled.
     */
    List<String> toBeDictatedWords = new ArrayList<>(500);
    /**
     * Typed answers, kept in the same order as dictatedWords so jumpToResult can pair them by
     * index.
     */
    List<String> writenWords = new ArrayList<>(500);
    List<String> dictatedWords = new ArrayList<>(500);
    /**
     * A word's position here sets its resources: index i maps to raw "p(i+1)" and drawable
     * "imgo(i+1)", so "classroom" at index 0 uses p1 and imgo1. Only the first match counts, so a
     * word listed twice, like "you", always uses the earlier index.
     */
    String run1[] = {"classroom","language","stand up","sit down","listen","quiet","stop","point","open","close","take out","put away","make","make a circle","circle","make a line","line","alphabet","unit","conversation","time","neighborhood","repeat","find","speaker","with","partner",
            "Good morning","hello , hi","How are you?","fine","thank","Thank you.","cab taxi","baby","newspaper","worm","tree","squirrel","man","men","woman","women","girl","boy","word","window","door","water","ball","bird","practice",
            "I","you","you","we","she","he","it","they","I am","you are","you are","we are","she is","he is","it is","they are","a , an","page","sing","phonics","pen","pencil","pizza","cloud","Miss","Mr.","Mrs.","Ms.","begin","meadow",
            "in","Bless you.","kite","bee","frog","ladybird","butterfly","flower","lake","duck","sun","ant","rabbit","this","that","garden","write",
            "gorilla","kangaroo","key","bag","black","brown","dog","donkey","green","hen","pink","white","yellow","farm","on the farm","Be quiet.","sorry","That's okay.","goat","puppy","barn","turkey",
            "hammer","nail","unscramble","duckling","cow","horse","chicken","sheep","cat","carrot","seed","bush","what","milk","mop","mother","net","night","nurse","doctor","review","story","world",
            "at","stationery store","Here you are.","Thanks.","You're welcome.","book bag","ladder","notebook","mouse","crayon","count","book","eraser","wrong","ruler","pencil case","notepad","box","desk","correct (adj)","correct (v)","table","teacher","tiger","board","give","store","student","school",
            "first name","last name","painting","banana","banana skin","connect",
            "one","two","three","four","five","six","seven","eight","nine","ten","eleven","twelve","Red Riding Hood","wolf wolves","path",
            "how many","hand","house houses","brother","number","sister","gym","gym class","Ouch!","I think so.","proud","basketball","jump rope","trampoline","angry","tired","play","happy","sad","cold","hot","hungry","thirsty","handstand","cartwheel","ping-pong table tennis","foot feet",
            "fish","fork","van","vase","violin","spell","tell","think","match","question","change","negative","affirmative","sentence","statement","animal"};
    /**
     * Checked only when a word is not in run1; index i maps to raw "e(i+1)" and drawable
     * "imgt(i+1)", so "food court" uses e1. Words also in run1, such as "pizza" or "ant", take
     * their run1 resources.
     */
    String run2[] = {"food court","Are you finished?","yet","please","hurry hurry up","cook","waiter","cashier","spaghetti","salad","hot dog","hamburger","sushi","fried rice",
            "dumpling",
            "noodle","pizza","clown","slip","balloon","like","sea","sock","soup","zebra","zipper","zoo",
            "apple","computer","egg","finish",
                    "football","French fry French fries","game","geography","ice cream","lemon","mirror","nice","orange juice",
            "video game","supermarket","May I?","borrow","sure","necklace",
            "pear","checkout line","grape","shopping","orange","cucumber","potato","tomato",
            "people","ant","map","friend","steak","circus","What's wrong?","I feel sick.",
                   "That's too bad.","big","small","ugly",
                    "beautiful","unicycle","cannon","tall","short","fat","thin",
            "young","old","acrobat","horn","bed","vet","feel","to be continued",
                    "around","town","telephone number",
                    "Pardon me?","camera","actor","actress",
            "painter","baker","director","police officer","mail carrier","firefighter","fire engine","whistle","hospital","dig","pin","sit","yard",
                    "Nice to meet you.","skateboard","fence",
            "ride a bike","climb a tree","drive a car","draw a picture","play basketball",
            "song","can","cannot","pot","bark","baseball","bicycle bike","car",
            "use","meet","read","skate","see","wall","park",
            "now","I'm going now.","Bye-bye, Good-bye",
                    "See you tomorrow.","tomorrow","bench",
            "radio","run","jump","swim","chopstick","use chopsticks","fly a kite","make a sandwich",
            "do a cartwheel","play the guitar","bus","nut",
            "up","do","fly","motorbike","piano","pool","soccer","triplet"};
    /**
     * Each unitN array holds the words for checkbox "unitN"; prepareWordLists picks the array by
     * the checkbox's zero-based loop index.
     */
    String unit1[] = {"book","circle","close","line","listen","make","open","pencil","point","put away","quiet","sit down","stand up","stop","take out",
            "baby","ball","bird","boy","cab taxi","cloud","door","fine","girl","hello , hi","man","Miss","Good morning","Mr.","Mrs.","neighborhood","pen","pizza","squirrel","thank","water","window","woman","worm"};
    String unit2[] = {"ant","bag","bee","bird","black","Bless you.","brown","butterfly","cloud","dog","donkey","duck","flower","frog","garden","gorilla","green","hen","kangaroo","key","kite","ladybird","lake","meadow","pink","rabbit","sun","tree","white","yellow"};
    String unit3[] = {"bush","carrot","cat","chicken","cow","doctor","duckling","farm","goat","hammer","horse","milk","mop","mother","nail","net","night","nurse","seed","sheep","sing","sorry","turkey"};
    String unit4[] = {"board","book bag","box","crayon","desk","eraser","give","ladder","mouse","notebook","notepad","pencil case","ruler","stationery store","store","student","table","teacher","tiger"};
    String unit5[] = {"banana","banana skin","brother","first name","hand","house houses","how many","last name","number","one","two","three","four","five","six","seven","eight","nine","ten","eleven","twelve","painting","path","Red Riding Hood","school","sister","wolf wolves"};
    String unit6[] = {"angry","basketball","cartwheel","gym class","cold","fish","foot feet","fork","gym","handstand","happy","hot","hungry","jump rope","ping-pong table tennis","play","proud","sad","spell","tell","think","thirsty","tired","trampoline","van","vase","violin"};
    String unit7[] = {"apple","balloon","cashier","clown","computer","cook","dumpling","egg","finish","food court","football","French fry French fries","fried rice","game","geography","hamburger","hot dog","hurry hurry up","ice cream","lemon","like","mirror","nice","noodle","orange juice","salad","sea","slip","sock","soup","spaghetti","sushi","video game","waiter","yet","zebra","zipper","zoo"};
    String unit8[] = {"borrow","carrot","checkout line","cucumber","friend","grape","map","necklace","pear","people","potato","shopping","steak","supermarket","tomato"};
    String unit9[] = {"acrobat","beautiful","bed","big","cannon","circus","clown","fat","feel","horn","old","puppy","short","I feel sick.","small","tall","thin","That's too bad.","ugly","unicycle","vet","young"};
    String unit10[] = {"actor","actress","around","baker","camera","dig","director","fire engine","firefighter","hospital","in","mail carrier","painter","Pardon me?","pin","police officer","telephone number","town","whistle"};
    String unit11[] = {"bark","baseball","basketball","bicycle bike","car","climb a tree","drive a car","fence","jump rope","meet","park","draw a picture","play","pot","read","ride a bike","sing","skate","skateboard","song","wall","yard"};
    String unit12[] = {"bench","bus","use chopsticks","do","fly","play the guitar","jump","motorbike","nut","park","piano","pool","rabbit","radio","run","make a sandwich","see","soccer","sun","swim","tomorrow","triplet","up","use"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictation);
        // Loads an interstitial ad in advance so jumpToResult can show it at the end of a round.
        Adad.prepareInterstitialAd();
        Arrays.fill(requestedUnits,false);
        settingsLayout = (ScrollView) findViewById(R.id.settings);
        resultView = (ScrollView) findViewById(R.id.resultView);
        wordsCount = (Spinner) findViewById(R.id.spinner);
        wordView = (EditText) findViewById(R.id.wordEditText);
        resultWords = (LinearLayout) findViewById(R.id.editedWords);
        resultGrade = (TextView) findViewById(R.id.dictationGrade);
        mainImageView = (ImageView) findViewById(R.id.imageView);
        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    }

    public void startDictation(View view){
        prepareWordLists();
        // A pool of one word or fewer shows a dialog asking the learner to pick a unit, and no
        // round starts.
        if(toBeDictatedWords.size()<=1){
            AlertDialog.Builder errWord = new AlertDialog.Builder(this);
            errWord.setIcon(R.drawable.infoicon);
            errWord.setTitle("انتخاب درس");
            errWord.setMessage("لطفا حداقل یک درس را انتخاب کنید.");
            errWord.setPositiveButton("خوب", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            errWord.show();
        }
        else {
            // The spinner's label text sets the word count, so these case strings must match the
            // spinner entries exactly; the last entry uses the whole pool.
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
            // Caps the count at the pool size; with 25 pooled words and "30" chosen, the round
            // dictates 25.
            if(toBeDictatedWords.size() < wordNumber){
                wordNumber = toBeDictatedWords.size();
            }
            wordView.setVisibility(View.VISIBLE);
            wordView.findFocus();
            // Opens the soft keyboard so the learner can type the first word right away.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            // Dictates the first word before the settings panel is hidden; later words come from
            // readNextWord.
            dictateAWord();
            settingsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves checkboxes "unit1" to "unit12" by name at run time and appends the matching unit
     * array for each ticked one. It only appends to defaultWordList, so jumpToStart must clear
     * that list before the next round.
     */
    public void prepareWordLists(){
        for(int i=0;i<12;i++){
            int unitId = getResources().getIdentifier("unit"+String.valueOf(i+1), "id", getPackageName());
            checkbox = (CheckBox) findViewById(unitId);
            if(checkbox.isChecked()){
                requestedUnits[i] = true;
                switch (i){
                    case 0:
                        for(int j=0;j<unit1.length;j++){
                            defaultWordList.add(unit1[j]);
                        }
                        break;
                    case 1:
                        for(int j=0;j<unit2.length;j++){
                            defaultWordList.add(unit2[j]);
                        }
                        break;
                    case 2:
                        for(int j=0;j<unit3.length;j++){
                            defaultWordList.add(unit3[j]);
                        }
                        break;
                    case 3:
                        for(int j=0;j<unit4.length;j++){
                            defaultWordList.add(unit4[j]);
                        }
                        break;
                    case 4:
                        for(int j=0;j<unit5.length;j++){
                            defaultWordList.add(unit5[j]);
                        }
                        break;
                    case 5:
                        for(int j=0;j<unit6.length;j++){
                            defaultWordList.add(unit6[j]);
                        }
                        break;
                    case 6:
                        for(int j=0;j<unit7.length;j++){
                            defaultWordList.add(unit7[j]);
                        }
                        break;
                    case 7:
                        for(int j=0;j<unit8.length;j++){
                            defaultWordList.add(unit8[j]);
                        }
                        break;
                    case 8:
                        for(int j=0;j<unit9.length;j++){
                            defaultWordList.add(unit9[j]);
                        }
                        break;
                    case 9:
                        for(int j=0;j<unit10.length;j++){
                            defaultWordList.add(unit10[j]);
                        }
                        break;
                    case 10:
                        for(int j=0;j<unit11.length;j++){
                            defaultWordList.add(unit11[j]);
                        }
                        break;
                    case 11:
                        for(int j=0;j<unit12.length;j++){
                            defaultWordList.add(unit12[j]);
                        }
                        break;
                }
            }
        }
        // Copies the full list into the pool so picks can remove from the pool while
        // defaultWordList stays intact for refills.
        toBeDictatedWords = new ArrayList<>(defaultWordList);

    }

    public String pickAWord(){
        if(toBeDictatedWords.size() < 1) {
            // Returns a sentinel string instead of null when the pool is empty; dictateAWord
            // checks for this exact text.
            return "***END***";
        }else {
            Random rand = new Random();
            int i = rand.nextInt(toBeDictatedWords.size());
            String newWord = toBeDictatedWords.get(i);
            // Removing by index means duplicate words from overlapping units are drawn once per
            // copy.
            toBeDictatedWords.remove(i);
            return newWord;
        }
    }

    /**
     * Returns the raw sound resource for a word by searching run1 first, then run2; a word in
     * neither array gives -1.
     */
    public int getWordIdentifier(String wordID){
        int wordIndex = -1;
        for(int i=0;i<run1.length;i++){
            if(wordID.equals(run1[i])){
                wordIndex = i;
                break;
            }
        }
        if(wordIndex>=0){
            return getResources().getIdentifier("p"+String.valueOf(wordIndex+1), "raw", getPackageName());
        }else {
            for (int i = 0; i < run2.length; i++) {
                if (wordID.equals(run2[i])) {
                    wordIndex = i;
                    break;
                }
            }
            if (wordIndex >= 0) {
                return getResources().getIdentifier("e" + String.valueOf(wordIndex + 1), "raw", getPackageName());
            } else {
                return -1;
            }
        }
    }

    /**
     * Shows the picture chosen by the same run1-then-run2 lookup as getWordIdentifier; a word in
     * neither array leaves the previous image on screen, and both branches return true.
     */
    public boolean setImage(String wordID){
        int wordIndex = -1;
        for(int i=0;i<run1.length;i++){
            if(wordID.equals(run1[i])){
                wordIndex = i;
                break;
            }
        }
        if(wordIndex >= 0){
            mainImageView.setImageResource(getResources().getIdentifier("imgo"+String.valueOf(wordIndex+1), "drawable", getPackageName()));
            return true;
        }else {
            for (int i = 0; i < run2.length; i++) {
                if (wordID.equals(run2[i])) {
                    wordIndex = i;
                    break;
                }
            }
            if (wordIndex >= 0) {
                mainImageView.setImageResource(getResources().getIdentifier("imgt" + String.valueOf(wordIndex + 1), "drawable", getPackageName()));
            }
            return true;
        }
    }

    public void readNextWord(View view){
        // The answer is stored before the next word is picked, so writenWords and dictatedWords
        // grow together. With wordNumber at 10, the tenth answer arrives once wordNumber is 0 and
        // opens the results.
        writenWords.add(wordView.getText().toString());
        if(wordNumber > 0){
            dictateAWord();
        }
        else {
            jumpToResult();
        }
        // Clears the field after the answer is saved, so the next word starts blank.
        wordView.setText("");
    }


    public void dictateAWord(){
        nextWord = pickAWord();
        // Once the pool is empty it is refilled from the full list and a toast says every word has
        // been dictated, so picking can continue.
        if(nextWord.equals("***END***")){
            Toast.makeText(this, "همه کلمات گفته شد.", Toast.LENGTH_LONG).show();
            toBeDictatedWords.clear();
            toBeDictatedWords = new ArrayList<>(defaultWordList);
            nextWord = pickAWord();
        }
        wordIdentifier = getWordIdentifier(nextWord);
        setImage(nextWord);
        Log.i("::::ma",String.valueOf(wordIdentifier)+" "+nextWord);
        Log.i(":::w:",String.valueOf(wordNumber));
        // Only words with a clip count toward the round and are recorded. Any other word is
        // dropped from the pool and the method calls itself to pick another.
        if(wordIdentifier >= 0){
            wordNumber--;
            dictatedWords.add(nextWord);
            readTheWord();
        }else{
            dictateAWord();
        }
    }

    public void jumpToResult(){
        int wordCounter = 0;
        // Answers are matched with String.equals, so case, spacing and punctuation must match the
        // stored word exactly.
        for(int i=0;i < writenWords.size();i++){
            TextView view = new TextView(this);
            if (writenWords.get(i).equals(dictatedWords.get(i))){
                wordCounter++;
                // A correct answer shows the word with a check mark in black. A wrong one shows
                // the typed text, an arrow and the right word in red.
                view.setText(dictatedWords.get(i) + " --> " + Character.toString('\u2713'));
                view.setTextColor(Color.BLACK);
            }else{
                view.setText(writenWords.get(i) + " --> " + dictatedWords.get(i));
                view.setTextColor(Color.RED);
            }
            view.setTextSize(30);
            resultWords.addView(view);
        }
        // The grade is computed in int arithmetic, so it is truncated: 7 of 9 correct gives
        // 700/9 = 77.
        resultGrade.setText(String.valueOf((100*wordCounter)/dictatedWords.size()));
        hideSoftKeyboard();
        settingsLayout.setVisibility(View.INVISIBLE);
        resultView.setVisibility(View.VISIBLE);
        Adad.showInterstitialAd(this);
    }

    /**
     * Clears all four word lists and the result rows so the next startDictation starts from
     * scratch, then loads a fresh ad and shows the settings panel again.
     */
    public void jumpToStart(){
        resultWords.removeAllViews();
        dictatedWords.clear();
        toBeDictatedWords.clear();
        writenWords.clear();
        defaultWordList.clear();
        Adad.prepareInterstitialAd();
        settingsLayout.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.INVISIBLE);
    }

    public void startOver(View v){
        Log.i(";:::::ha","seems to be working");
        jumpToStart();
    }

    /**
     * Button handler that replays the current word's clip as often as the learner taps it.
     */
    public void readOut(View view){
        readTheWord();
    }

    public void readTheWord(){
        // Builds a new player for the current word on every call, so quick repeat taps can play
        // copies over each other.
        final MediaPlayer player = MediaPlayer.create(this,getWordIdentifier(nextWord));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Each playback has its own player, so it is released once its clip ends.
                player.release();
            }
        });
        player.start();
    }

    public void hideSoftKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the answer field's window token, so results are not covered
        // once the round ends.
        inputMethodManager.hideSoftInputFromWindow(wordView.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back opens LanguageSelect and finishes this activity, which drops any round in progress.
        Intent intent = new Intent(this,LanguageSelect.class);
        startActivity(intent);
        finish();
    }

}
