/*
 * Runs a flashcard screen that shows one English phrase at a time with a picture, a spoken clip
 * and a hidden Persian meaning. The 1-based position currentAnimal drives everything: it picks the
 * drawable imgt<n>, the raw clips e<n> and s<n>, and the index into the parallel animals and
 * meanings arrays. It is also saved to shared preferences, so the screen reopens on the last
 * entry. Next and previous wrap around at both ends. Favourites are kept per entry in a SQLite
 * table keyed by LEVEL. An AdMob or Adad interstitial is requested when the entry being left is a
 * multiple of 50.
 */
package org.pelvavan.zabankadeh1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * The field player always holds the clip currently created. Each handler that replaces it stops
 * and releases the old one first, so onCreate must run playSound before any of them is called.
 */
public class Run2 extends Activity {
    MediaPlayer player;

    ImageView animalPic;
    ImageView autoPlaybtn;
    TextView title;
    /**
     * Raw resource name used for the final pause clip when the entry has no s<n> clip.
     */
    String providedSilence="silence";
    /**
     * keyValueStr is the shared-preferences key for the saved position. LEVEL is the value written
     * to the level column, which keeps these favourites apart from other rows in the same table.
     */
    static String keyValueStr="currentRun2",LEVEL="run2";
    /**
     * Entries at or below this number get their s<n> clip at the end of the playSound chain. With
     * the value 0 and currentAnimal at least 1, the providedSilence branch is the one taken.
     */
    int last_voiced_animal=0;
    boolean autoPlayActive=false;
    TextView meaningHolder;
    /**
     * 1-based, kept in the range 1..max. Array lookups subtract one, so entry 3 reads animals[2].
     */
    int currentAnimal =1;
    ImageView favoriteIcon;
    SQLiteDatabase appDatabase;
    /**
     * Set from animals.length, so meanings must have at least as many items as animals.
     */
    int max;
    int id;

    private InterstitialAd mInterstitialAd;

    private AdView mAdView;
    AdsManager adsmanager;
    /**
     * The steps run in an order that later calls rely on: the database is opened before setFavIcon
     * queries it, the saved position is read before the first picture and text are set, and
     * playSound creates player before any button handler uses it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the favorites table on first run. Rows are (level, id) pairs, where id is the
        // entry number.
        appDatabase=this.openOrCreateDatabase("favorites", MODE_PRIVATE, null);
        appDatabase.execSQL("CREATE TABLE IF NOT EXISTS favorites (level VARCHAR, id INT(5))");


        Adad.initialize(getApplicationContext());

        setContentView(R.layout.activity_english);

        favoriteIcon= (ImageView) findViewById(R.id.favoriteic);

        max= animals.length;

        // The saved position is read only when the key exists, so a first launch starts at entry
        // 1.
        animalPrefs=getSharedPreferences("org.pelvavan.zabankadeh1",MODE_PRIVATE);
        if(animalPrefs.contains(keyValueStr)){

            currentAnimal=animalPrefs.getInt(keyValueStr,1);

        }
        autoPlaybtn= (ImageView) findViewById(R.id.imageView4);
        animalPic= (ImageView) findViewById(R.id.imageView);
        title = (TextView)findViewById(R.id.textView);

        meaningHolder= (TextView) findViewById(R.id.meaningTextView);


        // getIdentifier looks the drawable up by name, so entry 7 shows imgt7. Every entry needs a
        // matching drawable.
        animalPic.setImageResource( getResources().getIdentifier("imgt"+Integer.toString(currentAnimal), "drawable",  getPackageName()));



        // meaningHolder is a TextView, so this uses the View 0–1 float alpha and hides the
        // meaning. autoPlaybtn is an ImageView, so 255 goes to its int 0–255 overload and means
        // fully opaque.
        meaningHolder.setAlpha(0);
        autoPlaybtn.setAlpha(255);
        title.setText(animals[currentAnimal -1]);
        meaningHolder.setText(meanings[currentAnimal -1]);

        setFavIcon();
        updateCounter(currentAnimal, max);

        playSound();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adsmanager=new AdsManager(this,this.getPackageName());
        // The ad network is chosen once here. With AdMob, the other network's banner slot is
        // hidden and an interstitial is loaded ahead of time. Otherwise the AdMob slot is hidden
        // and mInterstitialAd stays null.
        if(adsmanager.getPriority().equals(AdsManager.ADMOB)){
            findViewById(R.id.bannerholder).setVisibility(View.INVISIBLE);

            mInterstitialAd = new InterstitialAd( this );
            mInterstitialAd.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            prepareListener();
        }else{
            findViewById(R.id.admobbannerholder).setVisibility(View.INVISIBLE);

        }
        // The AdMob banner is requested whichever network was chosen; only its holder's visibility
        // differs.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The priority is refreshed only after this screen has already used it, so any change
        // applies to a later launch. Failures are printed and ignored.
        try{
            adsmanager.updatePriority();
        }catch (Exception ex){
            ex.printStackTrace();
        }



    }

    /**
     * Moves forward one entry, wrapping from max back to 1. It then saves the position, resets the
     * meaning to hidden, and refreshes the icon, counter and sound.
     */
    public void loadNextAnimal(View view){

        // The check uses the entry being left, before the increment. Leaving entries 50, 100 and
        // so on triggers an interstitial. With AdMob the ad is skipped if it has not finished
        // loading.
        if(currentAnimal%50==0) {
            if(adsmanager.getPriority().equals(AdsManager.ADMOB)) {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
            }else{
                Adad.prepareInterstitialAd( mInterstitialAdListener );
            }
        }
        // Stops and releases the clip of the entry being left so it does not play over the next
        // one.
        if (player.isPlaying()){
            player.stop();
        }
        player.release();
        currentAnimal ++;
        String imgname="imgt"+Integer.toString(currentAnimal);
        int res = getResources().getIdentifier(imgname, "drawable", getPackageName());
        // res was looked up before this check. Past the end it refers to a name with no drawable,
        // so the wrap uses imgt1 directly. For example, at max, currentAnimal becomes max+1 and is
        // reset to 1.
        if(currentAnimal >max)
        {animalPic.setImageResource(R.drawable.imgt1);
            currentAnimal =1;
        }
        else animalPic.setImageResource( res);
        // apply writes the preference in the background, so navigation does not wait on disk.
        animalPrefs.edit().putInt(keyValueStr, currentAnimal).apply();

        meaningHolder.setAlpha(0);
        autoPlaybtn.setAlpha(255);
        title.setText(animals[currentAnimal -1]);
        meaningHolder.setText(meanings[currentAnimal -1]);


        setFavIcon();
        updateCounter(currentAnimal, max);

        playSound();
    }
    /**
     * Moves back one entry, with the same ad check on the entry being left as loadNextAnimal.
     */
    public void loadPreviousAnimal(View view){
        if(currentAnimal%50==0) {
            if(adsmanager.getPriority().equals(AdsManager.ADMOB)) {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
            }else{
                Adad.prepareInterstitialAd( mInterstitialAdListener );
            }
        }
        if (player.isPlaying()){
            player.stop();
        }
        player.release();
        currentAnimal --;
        String imgname="imgt"+Integer.toString(currentAnimal);
        int res = getResources().getIdentifier(imgname, "drawable", getPackageName());
        // Wrapping depends on getIdentifier returning 0 for a missing name. From entry 1,
        // currentAnimal becomes 0, imgt0 is not found, res is 0, and the position jumps to max
        // with imgt<max>.
        if(res<1) {
            currentAnimal = max;
            animalPrefs.edit().putInt(keyValueStr, currentAnimal).apply();
            String imgname2 = "imgt" + Integer.toString(max);
            res = getResources().getIdentifier(imgname2, "drawable", getPackageName());
        }
        // Saves again in both cases, so a normal step back is stored here too.
        animalPrefs.edit().putInt(keyValueStr, currentAnimal).apply();
        animalPic.setImageResource(res);
        meaningHolder.setAlpha(0);
        autoPlaybtn.setAlpha(255);


        title.setText(animals[currentAnimal -1]);
        meaningHolder.setText(meanings[currentAnimal -1]);


        setFavIcon();
        updateCounter(currentAnimal, max);

        playSound();

    }
    /**
     * Replays the e<n> clip for the current entry. No completion listener is attached, so the
     * silence and s<n> clips that playSound chains do not follow.
     */
    public void imageClicked(View view){
        if (player.isPlaying()){
            player.stop();
        }
        player.release();

        String s = "e" + Integer.toString(currentAnimal);
        int res = getResources().getIdentifier(s, "raw", getPackageName());
        // The application context is used, so the player is not tied to this activity's context.
        // Every entry needs an e<n> raw resource, because later handlers call player without a
        // null check.
        player = MediaPlayer.create(getApplicationContext(), res);
        player.start();

    }

    /**
     * Same as imageClicked: stops the current clip and plays e<n> once without the follow-up
     * chain.
     */
    public void readOut(View view){
        if (player.isPlaying()){
            player.stop();
        }
        player.release();

        String s = "e" + Integer.toString(currentAnimal);
        int res = getResources().getIdentifier(s, "raw", getPackageName());
        player = MediaPlayer.create(getApplicationContext(), res);
        player.start();}

    /**
     * Plays a three-step chain: e<n>, then the silence clip, then either providedSilence or s<n>.
     * Each step is started from the previous clip's completion callback. Each step releases the
     * finished player and reassigns the field, so player always points to the clip that is
     * playing.
     */
    public void playSound(){
        String s = "e" + Integer.toString(currentAnimal);
        int res = getResources().getIdentifier(s, "raw", getPackageName());
        player = MediaPlayer.create(this, res);
        // The callbacks read currentAnimal when they run, not when the chain starts.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                player.release();
                player=MediaPlayer.create(getApplicationContext(),getResources().getIdentifier("silence","raw",getPackageName()));
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.release();

                        // Chooses the last clip: entries above last_voiced_animal get the
                        // providedSilence clip, the others get s<n>.
                        if (currentAnimal>last_voiced_animal) {
                            player = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(providedSilence, "raw", getPackageName()));
                        }else{
                            player = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("s"+Integer.toString(currentAnimal), "raw", getPackageName()));
                        }
                        player.start();
                    }
                });
                player.start();
            }
        });
        player.start();}

    /**
     * Reveals the meaning at full alpha (View float scale) and hides the auto-play image with its
     * int alpha overload.
     */
    public void showMeaning(View view){
        meaningHolder.setAlpha(1);
        autoPlaybtn.setAlpha(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appDatabase.close();
    }

    @Override
    public void onBackPressed() {
        // Releases the player so audio stops when leaving. The activity finishes and the language
        // selection screen is started instead of the default back behaviour.
        player.release();
        finish();
        Intent i=new Intent(this.getApplicationContext(),LanguageSelect.class);
        startActivity(i);
    }
    /**
     * Shows the position as "current / total", for example "12 / 150".
     */
    public void updateCounter(int current,int total){
        ((TextView) findViewById(R.id.numbers)).setText(String.valueOf(current)+" / "+String.valueOf(total));
    }

    /**
     * Toggles the favourite state of the current entry: inserts a row and shows the liked icon
     * when none exists, otherwise deletes it and shows the unliked icon.
     */
    public void favorite(View view){
        if(!existsInDatabase(LEVEL,currentAnimal)){
            appDatabase.execSQL("INSERT INTO favorites (level, id) VALUES ('" + LEVEL + "', " + String.valueOf(currentAnimal) + ")");
            favoriteIcon.setImageResource(getResources().getIdentifier("liked", "drawable", getPackageName()));
        }else{
            // The id is compared as a quoted value here, while the insert and existsInDatabase use
            // an unquoted number.
            appDatabase.execSQL("DELETE FROM favorites WHERE level = '" + LEVEL + "' AND id = '" + String.valueOf(currentAnimal) + "'");
            favoriteIcon.setImageResource(getResources().getIdentifier("unliked", "drawable", getPackageName()));
        }
    }

    /**
     * Returns true when at least one row matches level and id. Duplicate rows still give true, and
     * a single delete removes all of them.
     */
    public boolean existsInDatabase(String level,int id){
        Cursor cursor=appDatabase.rawQuery("SELECT * FROM favorites WHERE level = '" + level + "' AND id = " + String.valueOf(id), null);
        try {
        if(cursor.getCount()>0)
        return true;
        else
            return false;
        } finally {
            // The cursor is closed on both return paths, because finally runs after either return.
            cursor.close();
        }
    }
    /**
     * Syncs the heart icon with the database after every entry change. It only reads the table and
     * never writes to it.
     */
    public void setFavIcon(){
        if(!existsInDatabase(LEVEL,currentAnimal)){
            favoriteIcon.setImageResource(getResources().getIdentifier("unliked", "drawable", getPackageName()));
        }else{
            favoriteIcon.setImageResource(getResources().getIdentifier("liked", "drawable", getPackageName()));
        }
    }

    /**
     * Adad callbacks: the interstitial is shown as soon as it loads, so prepareInterstitialAd in
     * the navigation methods both loads and displays it. The other callbacks do nothing.
     */
    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialAdDisplayed() {

        }

        @Override
        public void onInterstitialClosed() {

        }

        @Override
        public void onAdLoaded() {
            Adad.showInterstitialAd( getApplicationContext() );
        }

        @Override
        public void onAdFailedToLoad() {

        }

        @Override
        public void onMessageReceive(JSONObject jsonObject) {

        }

        @Override
        public void onRemoveAdsRequested() {

        }
    };
    /**
     * The next interstitial is loaded only after the current one closes, so an ad can be ready at
     * the next multiple-of-50 step. If it is not ready yet, isLoaded makes the navigation methods
     * skip it.
     */
    public void prepareListener() {
        mInterstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload ad to display it again on next click.
                mInterstitialAd.loadAd( new AdRequest.Builder().build() );
            }
        } );
    }

    /**
     * English text per entry, in entry order: item i belongs to entry i+1 and to resources
     * imgt(i+1) and e(i+1). The blank lines inside the initializer add no items.
     */
    static String[] animals={
            "food court",
            "Are you finished?",
            "yet",
            "please",
            "hurry , hurry up",
            "cook",
            "waiter",
            "cashier",
            "spaghetti",
            "salad",
            "hot dog",
            "hamburger",
            "sushi",
            "fried rice",
            "dumpling",
            "noodle",
            "pizza",
            "clown",
            "slip",
            "balloon",
            "like",
            "sea",
            "sock",
            "soup",
            "zebra",
            "zipper",
            "zoo",
            "apple",
            "computer",
            "egg",
            "finish",
            "football",
            "French fry, French fries",
            "game",
            "geography",
            "ice cream",
            "lemon",
            "mirror",
            "nice",
            "orange juice",
            "video game",
            "supermarket",
            "May I?",
            "borrow",
            "sure",
            "necklace",
            "pear",
            "checkout line",
            "grape",
            "shopping",
            "orange",
            "cucumber",
            "potato",
            "tomato",
            "people",
            "ant",
            "map",
            "friend",
            "steak",


            "circus",
            "What's wrong?",
            "I feel sick.",
            "That's too bad.",
            "big",
            "small",
            "ugly",
            "beautiful",
            "unicycle",
            "cannon",
            "tall",
            "short",
            "fat",
            "thin",
            "young",
            "old",
            "acrobat",
            "horn",
            "bed",
            "vet",
            "feel",
            "to be continued",
            "around",
            "town",
            "telephone number",
            "Pardon me?",
            "camera",
            "actor",
            "actress",
            "painter",
            "baker",
            "director",
            "police officer",
            "mail carrier",
            "firefighter",
            "fire engine",
            "whistle",
            "hospital",
            "dig",
            "pin",
            "sit",
            "yard",
            "Nice to meet you.",
            "skateboard",
            "fence",
            "ride a bike",
            "climb a tree",
            "drive a car",
            "draw a picture",
            "play basketball",
            "song",

            "can",
            "cannot",
            "pot",
            "bark",
            "baseball",
            "bicycle, bike","car","use","meet","read","skate","see",
            "wall","park","now","I'm going now.","Bye-bye, Good-bye",
            "See you tomorrow.","tomorrow","bench","radio","run","jump","swim","chopstick","use chopsticks",
            "fly a kite","make a sandwich","do a cartwheel","play the guitar","bus","nut",
            "up","do","fly","motorbike","piano","pool",
            "soccer","triplet","scissors","letter","opposite","apartment","place","where","did","go"
    };
    /**
     * Persian meanings parallel to animals. The item at the same index is shown for the same
     * entry, so both arrays must keep the same order.
     */
    static String[] meanings={
            "غذا سرا",
            "تمام کردی؟",
            "هنوز",
            "لطفا",
            "عجله کن.",
            "آشپز",
            "پیشخدمت",
            "صندوقدار",
            "ماکارونی",
            "سالاد",
            "هات داگ",
            "همبرگر",
            "سوشی",
            "برنج سرخ شده",
            "پیراشکی",
            "نودل",
            "پیتزا",
            "دلقک",
            "لیز خوردن",
            "بادکنک",
            "دوست داشتن",
            "دریا",
            "جوراب",
            "سوپ",
            "گورخر",
            "زیپ",
            "باغ وحش",
            "سیب",
            "کامپیوتر",
            "تخم مرغ",
            "تمام کردن",
            "توپ فوتبال",
            "سیب زمینی سرخ شده",
            "بازی",
            "جغرافی",
            "بستنی",
            "لیمو",
            "آینه",
            "خوب",
            "آب پرتقال",
            "بازی کامپیوتری",
            "سوپر مارکت",
            "اجازه هست؟",
            "قرض گرفتن",
            "حتما",
            "گردن بند",
            "گلابی",
            "صف پرداخت",
            "انگور",
            "خرید کردن",
            "پرتقال",
            "خیار",
            "سیب زمینی",
            "گوجه",
            "مردم",
            "مورچه",
            "نقشه",
            "دوست",
            "استیک",

            "سیرک",
            "چی شده؟",
            "حالم خوب نیست.",
            "چقدر بد.",
            "بزرگ",
            "کوچک",
            "زشت",
            "زیبا",
            "یک چرخه",
            "توپ جنگی",
            "بلند",
            "کوتاه",
            "چاق",
            "لاغر",
            "جوان",
            "پیر",
            "آکروبات باز",
            "شیپور",
            "تخت",
            "دام پزشک",
            "حس کردن",
            "ادامه دارد",
            "اطراف",
            "شهر کوچک",
            "شماره تلفن",
            "متوجه نشدم.",
            "دوربین",
            "بازیگر (مرد)",
            "بازیگر (زن)",
            "نقاش",
            "نانوا",
            "کارگردان",
            "افسر پلیس",
            "پستچی",
            "آتش نشان",
            "ماشین آتش نشانی",
            "سوت",
            "بیمارستان",
            "چاله کندن",
            "سنجاق",
            "نشستن",
            "حیاط",
            "از آشنایی خوشبختم.",
            "اسکیت بورد",
            "حصار",
            "دوچرخه سواری کردن",
            "از درخت بالا رفتن",
            "ماشین راندن",
            "نقاشی کشیدن",
            "بسکتبال بازی کردن",
            "آواز",

            "توانستن",
            "نتوانستن",
            "قابلمه",
            "پارس کردن سگ",
            "بیس بال",
            "دوچرخه",
            "ماشین","استفاده کردن","ملاقات کردن","خواندن","اسکیت","دیدن",
            "دیوار","پارک","الان","من دارم می\u009dروم.","خداحافظ","فردا می\u200cبینمت.",
            "فردا","نیمکت","رادیو","دویدن","پریدن","شنا کردن","چوب غذاخوری چینی","از چاپ\u200cاستیک استفاده کردن",
            "بادبادک هوا کردن","ساندویچ درست کردن","چرخ\u200cوفلک زدن","گیتار نواختن","اتوبوس","آجیل",
            "بالا","انجام دادن","پرواز کردن","موتور سیکلت","پیانو","استخر",
            "فوتبال","سه قلو","قیچی","نامه","متضاد، مخالف","آپارتمان","مکان","کجا","گذشته فعل do و does","رفتن"
    };
    /**
     * Opened in onCreate before any read or write. Both navigation methods use it to store the
     * position.
     */
    SharedPreferences animalPrefs ;
}
