/*
 * Steps through a fixed list of English words and their Persian meanings, one per screen. Each
 * screen shows a numbered drawable, plays numbered raw audio clips and keeps the position across
 * launches in shared preferences. A 1-based position, currentAnimal, links everything: it picks
 * the array entries, the "imgo" image, the "p"/"s" sounds, the counter text and the favorites row.
 * The next and previous handlers stop and release the current player, move the position with
 * wraparound, save it, refresh the views and the favorite icon, then call playSound. Favorites
 * live in a local SQLite table keyed by level and id, and a position that is a multiple of 50 can
 * trigger an interstitial ad from the network the priority selects.
 */
package org.pelvavan.zabankadeh1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

public class Run1  extends Activity {
    /**
     * Holds the one active clip. It is reassigned at every stage of playSound's chain and by the
     * replay handlers, so stop and release always act on the latest clip.
     */
    MediaPlayer player;
    /**
     * Number of entries in animals, used as the last valid position and as the wrap target.
     */
    int max;
    /**
     * 1-based position in the word list. Array lookups subtract 1, so position 3 shows animals[2]
     * ("stand up") with image "imgo3" and sound "p3".
     */
    int currentAnimal ;
    ImageView autoPlaybtn;
    ImageView animalPic;
    ImageView favoriteIcon;
    TextView title ;
    TextView meaningHolder;
    AdsManager adsmanager;
    SQLiteDatabase appDatabase;
    int id;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Listener for the Adad interstitial. When loading finishes it shows the ad at once, so the ad
     * appears only after prepareInterstitialAd has run in one of the step handlers.
     */
    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialAdDisplayed() {

        }

        @Override
        public void onAdFailedToLoad() {

        }

        @Override
        public void onAdLoaded() {
            Adad.showInterstitialAd(getApplicationContext());
        }

        @Override
        public void onInterstitialClosed() {

        }

        @Override
        public void onRemoveAdsRequested() {

        }

        @Override
        public void onMessageReceive(JSONObject jsonObject) {

        }
    };
    /**
     * Level tag stored with every favorites row, so this activity's favorites stay apart from rows
     * that other levels write to the same table.
     */
    static String LEVEL = "run1";
    /**
     * Shared-preferences key under which the current position is saved after each step and read
     * back in onCreate.
     */
    static String keyValueStr = "currentRun1";
    String providedSilence ="silence";
    /**
     * Positions above this value get the plain silence clip as the third stage of playSound. While
     * it stays 0, every position from 1 upward takes that branch.
     */
    int last_voiced_animal = 0 ;
    SharedPreferences animalPrefs;
    /**
     * Parallel to meanings: entry i is the word at position i+1, so both arrays must keep the same
     * length and order.
     */
    static String[] animals = {"classroom","language","stand up","sit down","listen","quiet","stop","point","open","close","take out","put away","make","make a circle","circle","make a line","line","alphabet","unit","conversation","time","neighborhood","repeat","find","speaker","with","partner","Good morning","hello , hi","How are you?","Fine.","thank","Thank you.","cab , taxi","baby","newspaper","worm","tree","squirrel","man","men","woman","women","girl","boy","word","window","door","water","ball","bird","practice","strawberry","I","you","we","she","he","it","they","I am","you are","you are","we are","she is","he is","it is","they are","a , an","page","sing","phonics","pen","pencil","pizza","cloud","Miss","Mr.","Mrs.","Ms.","begin","meadow","in","Bless you.","kite","bee","frog","ladybird","butterfly","flower","lake","duck","sun","ant","rabbit","this","that","garden","write","gorilla","kangaroo","key","bag","black","brown","dog","donkey","green","hen","pink","white","yellow","farm","on the farm","Be quiet.","sorry","That's okay.","goat","puppy","barn","turkey","hammer","nail","unscramble","duckling","cow","horse","chicken","sheep","cat","carrot","seed","bush","what","milk","mop","mother","net","night","nurse","doctor","review","story","world","at","stationery store","Here you are.","Thanks.","You're welcome.","book bag","ladder","notebook","mouse","crayon","count","book","eraser","wrong","ruler","pencil case","notepad","box","desk","correct (adj)","correct (v)","table","teacher","tiger","board","give","store","student","school","first name","last name","painting","banana","banana skin","connect","one","two","three","four","five","six","seven","eight","nine","ten","eleven","twelve","Red Riding Hood","wolf (wolves)","path","how many","hand","house (houses)","brother","number","sister","gym","gym class","Ouch!","I think so.","proud","basketball","jump rope","trampoline","angry","tired","play","happy","sad","cold","hot","hungry","thirsty","handstand","cartwheel","ping-pong (table tennis)","foot (feet)","fish","fork","van","vase","violin","spell","tell","think","match","question","change","negative","affirmative","sentence","statement","animal","character","complete","What's missing?","mustache","tale","spot","belong"};
    static String[] meanings ={"کلاس درس","زبان","بایست","بنشین","گوش بده","ساکت","توقف کن","اشاره کن","باز کن","ببند","در بیار","کنار بگذار","بساز","یک دایره بساز","دایره","یک خط بساز","خط","حروف الفبا","درس","مکالمه","وقت","محله","تکرار کن","پیدا کن","گوینده","با","یار","صبح بخیر","سلام","حالت چطوره؟","خوب","تشکر کردن","ممنون از تو.","تاکسی","بچه","روزنامه","کرم","درخت","سنجاب","مرد","مردها","زن","زن‌ها","دختر","پسر","کلمه","پنجره","در","آب","توپ","پرنده","تمرین کردن","توت فرنگی","من","تو، شما","ما","او (دختر،زن)","او (پسر، مرد)","آن","آنها","من هستم","تو هستی","شما هستید","ما هستیم","او هست","او هست","آن هست","آنها هستند","یک","صفحه","بخوان","صداها","خودکار","مداد","پیتزا","ابر","خانم مجرد","آقا","خانم متاهل","خانم (مجرد یا متاهل)","شروع شدن","چمنزار","در","عافیت باشه.","بادبادک","زنبور","قورباغه","کفش‌دوزک","پروانه","گل","دریاچه","اردک","خورشید","مورچه","خرگوش","این","آن","باغ","نوشتن","گوریل","کانگرو","کلید","کیف","سیاه","قهوه‌ای","سگ","الاغ","سبز","مرغ","صورتی","سفید","زرد","مزرعه","در مزرعه","ساکت باش.","متاسفم","اشکالی نداره.","بز","توله سگ","انبار غله","بوقلمون","چکش","میخ","مرتب کن","جوجه اردک","گاو","اسب","مرغ، جوجه","گوسفند","گربه","هویج","دانه","بوته","چه چیزی؟  چه؟","شیر","زمین شوی","مادر","تور","شب","پرستار","دکتر","مرور","داستان","دنیا","در","فروشگاه لوازم‌التحریر","بفرمایید.","ممنون.","خواهش می‌کنم.","کیف","پله","دفتر","موش","مداد شمعی","شمردن","کتاب","پاک‌کن","اشتباه","خط‌کش","جامدادی","دفتر یادداشت","جعبه","میز تحریر","صحیح","تصحیح کردن","میز","آموزگار","ببر","تخته","دادن","فروشگاه","دانش‌آموز","مدرسه","نام","نام خانوادگی","نقاشی","موز","پوست موز","وصل کردن","یک","دو","سه","چهار","پنج","شش","هفت","هشت","نه","ده","یازده","دوازده","شنل قرمزی","گرگ","مسیر","چندتا؟","دست","خانه","برادر","عدد","خواهر","باشگاه","کلاس ورزش","آخ!","اینطور فکر می‌کنم.","سرافراز","توپ بسکتبال","طناب","تخت پرش","عصبانی","خسته","بازی کردن","خوشحال","ناراحت","سرد","گرم","گرسنه","تشنه","روی دست ایستادن","حرکت چرخ‌وفلک","پینگ پونگ","پا","ماهی","چنگال","ماشین ون","گلدان","ویولون","هجی کردن","گفتن","فکرکردن","مرتبط کردن","سوال","تغییر دادن","منفی","مثبت","جمله","جمله خبری","حیوان","شخصیت","کامل کن","چه چیزی کمه؟","سیبیل","دم","لکه، خال","تعلق داشتن"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the favorites database before setFavIcon runs further down. The CREATE ... IF NOT
        // EXISTS makes the table available on first launch and leaves existing rows alone.
        appDatabase = openOrCreateDatabase("favorites", MODE_PRIVATE, null);
        appDatabase.execSQL("CREATE TABLE IF NOT EXISTS favorites (level VARCHAR, id INT(5))");
        Adad.initialize(getApplicationContext());
        setContentView(R.layout.activity_farsi);
        favoriteIcon = (ImageView) findViewById(R.id.favoriteic);
        max = animals.length;
        animalPrefs = getSharedPreferences("org.pelvavan.zabankadeh1",MODE_PRIVATE);
        // Defaults to the first word. A saved position replaces it, and getInt's fallback of 1
        // matches that default.
        currentAnimal=1;
        if (animalPrefs.contains(keyValueStr))
            currentAnimal = animalPrefs.getInt(keyValueStr,1);
        autoPlaybtn = (ImageView) findViewById(R.id.imageView4);
        animalPic = (ImageView) findViewById(R.id.imageView);
        title = (TextView) findViewById(R.id.textView);
        meaningHolder = (TextView) findViewById(R.id.meaningTextView);
        animalPic.setImageResource(getResources().getIdentifier("imgo" + Integer.toString(currentAnimal), "drawable", getPackageName()));
        // The meaning starts hidden (View alpha 0 on the 0–1 scale) and the play button fully
        // opaque (ImageView alpha 255 on the 0–255 scale); showMeaning swaps the two.
        meaningHolder.setAlpha(0);
        autoPlaybtn.setAlpha(255);
        title.setText(animals[currentAnimal-1]);
        meaningHolder.setText(meanings[currentAnimal-1]);
        setFavIcon();
        updateCounter(currentAnimal,max);
        // Starts the first clip, which also assigns player. Every later handler relies on that
        // assignment before it calls isPlaying or release.
        playSound();
        // ad:
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adsmanager = new AdsManager(this, getPackageName());
        // With the ADMOB priority, the other banner holder is hidden and a Google interstitial is
        // loaded ahead of time; otherwise the AdMob banner holder is hidden and interstitials come
        // from Adad on demand.
        if (adsmanager.getPriority().equals(AdsManager.ADMOB)) {
            LinearLayout bnrHolder = (LinearLayout) findViewById(R.id.bannerholder);
            bnrHolder.setVisibility(View.INVISIBLE);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Registers the listener that reloads the interstitial after it closes, so one is
            // ready again at the next multiple of 50.
            prepareListener();
        }
        else{
            LinearLayout bnrHolder = (LinearLayout) findViewById(R.id.admobbannerholder);
            bnrHolder.setVisibility(View.INVISIBLE);
        }
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        try {
            // Priority refresh after both ads are set up. Any exception is only printed, so a
            // failure here never stops the activity from opening.
            adsmanager.updatePriority();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Advances one word. The ad check uses the position before the step, so leaving positions 50,
     * 100, 150… tries to show an interstitial.
     */
    public void loadNextAnimal(View view)
    {
        // The else below pairs with the priority check, not with this modulo test, so neither ad
        // path runs unless the position is a multiple of 50.
        if (currentAnimal % 50 == 0)
            if (adsmanager.getPriority().equals(AdsManager.ADMOB)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            else {
                Adad.prepareInterstitialAd(mInterstitialAdListener);
            }

        // player is always set by playSound in onCreate, so it is non-null here. It must be
        // stopped and released before playSound overwrites the field.
        if (player.isPlaying())
        {
            player.stop();
        }
        player.release();
        currentAnimal = currentAnimal+1;
        final String imageName = "imgo"+Integer.toString(currentAnimal);
        final int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        // Stepping past the last word wraps to the first. For example, with currentAnimal equal to
        // max, it becomes max+1 here, then the first image is shown and the position resets to 1.
        if (currentAnimal> max) {
            animalPic.setImageResource(R.drawable.imgo1);
            currentAnimal=1;
        }
        else
            animalPic.setImageResource(resId);
        // apply() writes the new position in the background, so it survives a restart without
        // blocking the UI thread.
        animalPrefs.edit().putInt(keyValueStr,currentAnimal).apply();
        meaningHolder.setAlpha(0);
        autoPlaybtn.setAlpha(255);
        title.setText(animals[currentAnimal-1]);
        meaningHolder.setText(meanings[currentAnimal-1]);
        setFavIcon();
        updateCounter(currentAnimal,max);
        playSound();
    }

    /**
     * Moves back one word. It runs the same multiple-of-50 ad check as loadNextAnimal, using the
     * position before the step.
     */
    public void loadPreviousAnimal(View view) {
        if (currentAnimal % 50 == 0)
            if (adsmanager.getPriority().equals(AdsManager.ADMOB)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            else {
                Adad.prepareInterstitialAd(mInterstitialAdListener);
            }
        if (player.isPlaying())
        {
            player.stop();
        }
        player.release();

        int resId;
        currentAnimal = currentAnimal - 1;
        String imageName;
        imageName = "imgo" + Integer.toString(currentAnimal);
        resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        // no image before the first one: wrap around to the last
        if (resId<1)
        {
            currentAnimal = max;
            imageName = "imgo" + Integer.toString(max);
            resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        }

        // Saved only after the wrap check, so a step back from 1 stores max, not 0.
        animalPrefs.edit().putInt(keyValueStr,currentAnimal).apply();
        animalPic.setImageResource(resId);
        meaningHolder.setAlpha(0);
        autoPlaybtn.setAlpha(255);
        title.setText(animals[currentAnimal-1]);
        meaningHolder.setText(meanings[currentAnimal-1]);
        setFavIcon();
        updateCounter(currentAnimal,max);
        playSound();
    }

    /**
     * Replays only the current word's "p" clip. The new player has no completion listener, so the
     * silence and sentence stages of playSound do not follow.
     */
    public void imageClicked(View view) {
        if (player.isPlaying())
        {
            player.stop();
        }
        player.release();
        String soundName = "p"+Integer.toString(currentAnimal);
        player = MediaPlayer.create(getApplicationContext(),getResources().getIdentifier(soundName,"raw",getPackageName()));
        player.start();
    }
    /**
     * Same replay as imageClicked, for a second view.
     */
    public void readOut(View view)
    {
        if (player.isPlaying())
        {
            player.stop();
        }
        player.release();
        String soundName = "p"+Integer.toString(currentAnimal);
        player = MediaPlayer.create(getApplicationContext(),getResources().getIdentifier(soundName,"raw",getPackageName()));
        player.start();
    }
    // plays the word, then a silence, then the sentence (or another silence)
    public void playSound()
    {
        String soundName = "p"+Integer.toString(currentAnimal);
        player = MediaPlayer.create(this,getResources().getIdentifier(soundName,"raw",getPackageName()));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                player.release();
                player = MediaPlayer.create(getApplicationContext(),getResources().getIdentifier("silence","raw",getPackageName()));
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.release();
                        // Chooses the last stage: positions above last_voiced_animal get the clip
                        // named by providedSilence, the others get a sentence clip "s" plus the
                        // position, for example "s7".
                        if (currentAnimal> last_voiced_animal)
                        {
                            player = MediaPlayer.create(getApplicationContext(),getResources().getIdentifier(providedSilence,"raw",getPackageName()));
                        }
                        else {
                            player = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("s" + Integer.toString(currentAnimal), "raw", getPackageName()));
                        }
                        player.start();
                    }
                });
                player.start();
            }
        });
        player.start();



    }
    /**
     * Reveals the meaning and hides the play button using the same two alpha scales that the step
     * handlers reset.
     */
    public void showMeaning( View view)
    {
        meaningHolder.setAlpha(1);
        autoPlaybtn.setAlpha(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the favorites database opened in onCreate. Any later call to existsInDatabase or
        // favorite would fail.
        appDatabase.close();
    }

    /**
     * Releases the player, finishes this screen and opens LanguageSelect in its place, so back
     * returns to that screen and not to whatever was below it in the stack.
     */
    @Override
    public void onBackPressed() {
        player.release();
        finish();
        Intent i = new Intent(getApplicationContext(),LanguageSelect.class);
        startActivity(i);
    }
    /**
     * Shows the 1-based position over the total, for example "3 / " followed by max.
     */
    public void updateCounter(int cur, int sum)
    {
        TextView counter = (TextView)findViewById(R.id.numbers);
        counter.setText(String.valueOf(cur) + " / " + String.valueOf(sum));
    }


    /**
     * Toggles the current word in favorites: an insert and a filled icon when the row is absent,
     * otherwise a delete of that row and an empty icon.
     */
    public void favorite(View view) {
        if(!existsInDatabase(LEVEL, currentAnimal)){
            appDatabase.execSQL("INSERT INTO favorites (level, id) VALUES (?, ?)", new Object[]{LEVEL, currentAnimal});
            favoriteIcon.setImageResource(getResources().getIdentifier("liked", "drawable", getPackageName()));
        }else{
            appDatabase.execSQL("DELETE FROM favorites WHERE level = ? AND id = ?", new Object[]{LEVEL, String.valueOf(currentAnimal)});
            favoriteIcon.setImageResource(getResources().getIdentifier("unliked", "drawable", getPackageName()));
        }

    }
    /**
     * Counts rows matching both level and id. The finally block closes the cursor even though both
     * returns run inside the try.
     */
    public boolean existsInDatabase(String level, int id){
        Cursor results = appDatabase.rawQuery("SELECT * FROM favorites WHERE " + "level = ? AND id = ?", new String[]{String.valueOf(level), String.valueOf(id)});
        try {
            if(results.getCount() > 0) {
                return true;
            }else{
                return false;
            }
        } finally {
            results.close();
        }
    }
    /**
     * Sets the icon from the database so it matches the saved state after each step and on launch.
     */
    public void setFavIcon()
    {
        if(!existsInDatabase(LEVEL, currentAnimal))
        {
            Log.i("::::test", "exists");
            favoriteIcon.setImageResource(getResources().getIdentifier("unliked", "drawable", getPackageName()));
        }
        else
        {
            Log.i("::::test", "not exist");
            favoriteIcon.setImageResource(getResources().getIdentifier("liked", "drawable", getPackageName()));
        }
    }

    /**
     * Only the close callback acts. Loading a fresh request after each close keeps an interstitial
     * ready for the next isLoaded check.
     */
    public void prepareListener() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed () {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad (int errorCode){

            }

            @Override
            public void onAdLeftApplication () {
            }

            @Override
            public void onAdOpened () {

            }

            @Override
            public void onAdLoaded () {
            }
        });
    }
}
