/*
 * Builds a searchable word list for two vocabulary sets and lets the user jump from a search hit
 * to that word in the Run1 or Run2 screen. onCreate rebuilds an SQLite table from four parallel
 * string arrays, one row per index, and then attaches a TextWatcher to the search box. Each text
 * change queries the Run 1 columns and then the Run 2 columns with a substring LIKE match. It
 * rebuilds the result list as clickable TextViews tagged with the row key, and shows a message
 * when neither query matches. A click stores the chosen position in shared preferences, opens the
 * matching screen and finishes this one.
 */
package org.pelvavan.zabankadeh1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Activity whose fields are shared between onCreate, the text listener and onDestroy; the database
 * handle opened in onCreate is read on every text change and closed in onDestroy.
 */
public class SearchPage extends AppCompatActivity {
    EditText edittext;
    TextView eTextView;
    SQLiteDatabase animalsData;
    LinearLayout searchResult;
    /**
     * Single cursor field used by both queries in one text change; the Run 1 cursor is closed
     * before the Run 2 query replaces it, and the Run 2 cursor is closed at the end of the same
     * pass.
     */
    Cursor c;
    /**
     * Sum of the Run 1 and Run 2 match counts for the current text; zero triggers the not-found
     * message.
     */
    int queryResultNumber;

    /**
     * Parallel to run1Farsi: the word at index i here and the translation at the same index there
     * become one row with key i. Doubled apostrophes such as That''s are needed because each value
     * is pasted into a single-quoted SQL literal, where '' reads back as one apostrophe.
     */
    String[] run1English = {"classroom","language","stand up","sit down","listen","quiet","stop","point","open","close","take out","put away","make","make a circle","circle","make a line","line","alphabet","unit","conversation","time","neighborhood","repeat","find","speaker","with","partner","Good morning","hello , hi","How are you?","Fine.","thank","Thank you.","cab , taxi","baby","newspaper","worm","tree","squirrel","man","men","woman","women","girl","boy","word","window","door","water","ball","bird","practice","strawberry","I","you","we","she","he","it","they","I am","you are","you are","we are","she is","he is","it is","they are","a , an","page","sing","phonics","pen","pencil","pizza","cloud","Miss","Mr.","Mrs.","Ms.","begin","meadow","in","Bless you.","kite","bee","frog","ladybird","butterfly","flower","lake","duck","sun","ant","rabbit","this","that","garden","write","gorilla","kangaroo","key","bag","black","brown","dog","donkey","green","hen","pink","white","yellow","farm","on the farm","Be quiet.","sorry","That''s okay.","goat","puppy","barn","turkey","hammer","nail","unscramble","duckling","cow","horse","chicken","sheep","cat","carrot","seed","bush","what","milk","mop","mother","net","night","nurse","doctor","review","story","world","at","stationery store","Here you are.","Thanks.","You''re welcome.","book bag","ladder","notebook","mouse","crayon","count","book","eraser","wrong","ruler","pencil case","notepad","box","desk","correct (adj)","correct (v)","table","teacher","tiger","board","give","store","student","school","first name","last name","painting","banana","banana skin","connect","one","two","three","four","five","six","seven","eight","nine","ten","eleven","twelve","Red Riding Hood","wolf (wolves)","path","how many","hand","house (houses)","brother","number","sister","gym","gym class","Ouch!","I think so.","proud","basketball","jump rope","trampoline","angry","tired","play","happy","sad","cold","hot","hungry","thirsty","handstand","cartwheel","ping-pong (table tennis)","foot (feet)","fish","fork","van","vase","violin","spell","tell","think","match","question","change","negative","affirmative","sentence","statement","animal","character","complete","What''s missing?","mustache","tale","spot","belong"};

    String[] run1Farsi = {"کلاس درس","زبان","بایست","بنشین","گوش بده","ساکت","توقف کن","اشاره کن","باز کن","ببند","در بیار","کنار بگذار","بساز","یک دایره بساز","دایره","یک خط بساز","خط","حروف الفبا","درس","مکالمه","وقت","محله","تکرار کن","پیدا کن","گوینده","با","یار","صبح بخیر","سلام","حالت چطوره؟","خوب","تشکر کردن","ممنون از تو.","تاکسی","بچه","روزنامه","کرم","درخت","سنجاب","مرد","مردها","زن","زن‌ها","دختر","پسر","کلمه","پنجره","در","آب","توپ","پرنده","تمرین کردن","توت فرنگی","من","تو، شما","ما","او (دختر،زن)","او (پسر، مرد)","آن","آنها","من هستم","تو هستی","شما هستید","ما هستیم","او هست","او هست","آن هست","آنها هستند","یک","صفحه","بخوان","صداها","خودکار","مداد","پیتزا","ابر","خانم مجرد","آقا","خانم متاهل","خانم (مجرد یا متاهل)","شروع شدن","چمنزار","در","عافیت باشه.","بادبادک","زنبور","قورباغه","کفش‌دوزک","پروانه","گل","دریاچه","اردک","خورشید","مورچه","خرگوش","این","آن","باغ","نوشتن","گوریل","کانگرو","کلید","کیف","سیاه","قهوه‌ای","سگ","الاغ","سبز","مرغ","صورتی","سفید","زرد","مزرعه","در مزرعه","ساکت باش.","متاسفم","اشکالی نداره.","بز","توله سگ","انبار غله","بوقلمون","چکش","میخ","مرتب کن","جوجه اردک","گاو","اسب","مرغ، جوجه","گوسفند","گربه","هویج","دانه","بوته","چه چیز؟  چه؟","شیر","زمین شوی","مادر","تور","شب","پرستار","دکتر","مرور","داستان","دنیا","در","فروشگاه لوازم‌التحریر","بفرمایید.","ممنون.","خواهش می‌کنم.","کیف","پله","دفتر","موش","مداد شمعی","شمردن","کتاب","پاک‌کن","اشتباه","خط‌کش","جامدادی","دفتر یادداشت","جعبه","میز تحریر","صحیح","تصحیح کردن","میز","آموزگار","ببر","تخته","دادن","فروشگاه","دانش‌آموز","مدرسه","نام","نام خانوادگی","نقاشی","موز","پوست موز","وصل کردن","یک","دو","سه","چهار","پنج","شش","هفت","هشت","نه","ده","یازده","دوازده","شنل قرمزی","گرگ","مسیر","چندتا؟","دست","خانه","برادر","عدد","خواهر","باشگاه","کلاس ورزش","آخ!","اینطور فکر می‌کنم.","سرافراز","توپ بسکتبال","طناب","تخت پرش","عصبانی","خسته","بازی کردن","خوشحال","ناراحت","سرد","گرم","گرسنه","تشنه","روی دست ایستادن","حرکت چرخ‌وفلک","پینگ پونگ","پا","ماهی","چنگال","ماشین ون","گلدان","ویولون","هجی کردن","گفتن","فکرکردن","مرتبط کردن","سوال","تغییر دادن","منفی","مثبت","جمله","جمله خبری","حیوان","شخصیت","کامل کن","چه چیزی کمه؟","سیبیل","دم","لکه، خال","تعلق داشتن"};

    /**
     * The insert loop runs over run1English.length and reads this array and run2Farsi at the same
     * index, so both must be at least that long; the trailing empty strings fill rows that only
     * carry a Run 1 word.
     */
    String[] run2English = {"food court","Are you finished?","yet","please","hurry , hurry up","cook","waiter","cashier","spaghetti","salad","hot dog","hamburger","sushi","fried rice","dumpling","noodle","pizza","clown","slip","balloon","like","sea","sock","soup","zebra","zipper","zoo","apple","computer","egg","finish","football","French fry, French fries","game","geography","ice cream","lemon","mirror","nice","orange juice","video game","supermarket","May I?","borrow","sure","necklace","pear","checkout line","grape","shopping","orange","cucumber","potato","tomato","people","ant","map","friend","steak","circus","What''s wrong?","I feel sick.","That''s too bad.","big","small","ugly","beautiful","unicycle","cannon","tall","short","fat","thin","young","old","acrobat","horn","bed","vet","feel","to be continued","around","town","telephone number","Pardon me?","camera","actor","actress","painter","baker","director","police officer","mail carrier","firefighter","fire engine","whistle","hospital","dig","pin","sit","yard","Nice to meet you.","skateboard","fence","ride a bike","climb a tree","drive a car","draw a picture","play basketball","song","can","cannot","pot","bark","baseball","bicycle, bike","car","use","meet","read","skate","see","wall","park","now","I''m going now.","Bye-bye, Good-bye","See you tomorrow.","tomorrow","bench","radio","run","jump","swim","chopstick","use chopsticks","fly a kite","make a sandwich","do a cartwheel","play the guitar","bus","nut","up","do","fly","motorbike","piano","pool","soccer","triplet","scissors","letter","opposite","apartment","place","where","did","go","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};

    String[] run2Farsi = {"غذا سرا","تمام کردی؟","هنوز","لطفا","عجله کن.","آشپز","پیشخدمت","صندوقدار","ماکارونی","سالاد","هات داگ","همبرگر","سوشی","برنج سرخ شده","پیراشکی","نودل","پیتزا","دلقک","لیز خوردن","بادکنک","دوست داشتن","دریا","جوراب","سوپ","گورخر","زیپ","باغ وحش","سیب","کامپیوتر","تخم مرغ","تمام کردن","توپ فوتبال","سیب زمینی سرخ شده","بازی","جغرافی","بستی","لیمو","آینه","خوب","آب پرتقال","بازی کامپیوتری","سوپر مارکت","اجازه هست؟","قرض گرفتن","حتما","گردن بند","گلابی","صف پرداخت","انگور","خرید کردن","پرتقال","خیار","سیب زمینی","گوجه","مردم","مورچه","نقشه","دوست","استیک","سیرک","چی شده؟","حالم خوب نیست.","چقدر بد.","بزرگ","کوچک","زشت","زیبا","یک چرخه","توپ جنگی","بلند","کوتاه","چاق","لاغر","جوان","پیر","آکروبات باز","شیپور","تخت","دام پزشک","حس کردن","ادامه دارد","اطراف","شهر کوچک","شماره تلفن","متوجه نشدم.","دوربین","بازیگر (مرد)","بازیگر (زن)","نقاش","نانوا","کارگردان","افسر پلیس","پستچی","آتش نشان","ماشین آتش نشانی","سوت","بیمارستان","چاله کندن","سنجاق","نشستن","حیاط","از آشنایی خوشبختم.","اسکیت بورد","حصار","دوچرخه سواری کردن","از درخت بالا رفتن","ماشین راندن","نقاشی کشیدن","بسکتبال بازی کردن","آواز","توانستن","نتوانستن","قابلمه","پارس کردن سگ","بیس بال","دوچرخه","ماشین","استفاده کردن","ملاقات کردن","خواندن","اسکیت","دیدن","دیوار","پارک","الان","من دارم می\u009dروم.","خداحافظ","فردا می‌بینمت.","فردا","نیمکت","رادیو","دویدن","پریدن","شنا کردن","چوب غذاخوری چینی","از چاپ‌استیک استفاده کردن","بادبادک هوا کردن","ساندویچ درست کردن","چرخ‌وفلک زدن","گیتار نواختن","اتوبوس","آجیل","بالا","انجام دادن","پرواز کردن","موتور سیکلت","پیانو","استخر","فوتبال","سه قلو","قیچی","نامه","متضاد، مخالف","آپارتمان","مکان","کجا","گذشته فعل do و does","رفتن","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};

    /**
     * Opened in onCreate and written by the click listeners to pass the chosen word position to
     * the next screen.
     */
    SharedPreferences animalPrefs;
    static String keyValueStr = "currentAnimal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);

        animalPrefs = getSharedPreferences("org.pelvavan.zabankadeh1", Context.MODE_PRIVATE);

        edittext = (EditText)findViewById(R.id.searchTxt);
        searchResult = (LinearLayout)findViewById(R.id.searchResult);

        try{

            // Database file named Animals in app-private storage; the handle stays open for the
            // activity's lifetime.
            animalsData = this.openOrCreateDatabase("Animals", Context.MODE_PRIVATE, null);

            // Dropping first means every onCreate starts from an empty table, so the rows always
            // match the current arrays and repeated launches never duplicate rows.
            animalsData.execSQL("DROP TABLE IF EXISTS animals");
            animalsData.execSQL("CREATE TABLE IF NOT EXISTS animals (key INT(4), run1english VARCHAR, run1farsi VARCHAR, run2english VARCHAR, run2farsi VARCHAR)");

            // Inserts one row per index of run1English; an index past the end of any other array
            // throws, the catch below logs it, and rows already inserted stay in the table.
            for (int i = 0; i<run1English.length; i++) {

                // The key is sent as a quoted string, and the INT column's affinity stores it as
                // an integer, which getInt reads back later. Values are joined into the SQL text
                // rather than bound, so any apostrophe in a word must be written doubled in the
                // arrays.
                animalsData.execSQL("INSERT INTO animals(key, run1farsi, run1english, run2farsi, run2english) VALUES " +
                        "(" + "'"+String.valueOf(i) + "'," + "'"+run1Farsi[i] + "'," + "'"+run1English[i] + "'," + "'"+run2Farsi[i] + "'," + "'"+run2English[i] +"'" + ")");
            }

        } catch(Exception e){

            // A failure while opening or filling the table is only logged; the text listener below
            // is still attached.
            Log.i(";::err","some error here");

            e.printStackTrace();
        }

        // Only onTextChanged does work; the search runs again on each keystroke, deletion or
        // paste, over the full current text.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {


                try{

                    // Wrapping the text in % makes a substring match on either column: typing
                    // "and" finds "stand up", "hand" and "handstand". SQLite's LIKE ignores ASCII
                    // case by default, so "Hello" also finds "hello , hi".
                    c = animalsData.rawQuery("SELECT * FROM animals WHERE run1farsi LIKE ? or run1english LIKE ?", new String[]{"%" + s.toString() + "%", "%" + s.toString() + "%"});
                    queryResultNumber = c.getCount();
                    Log.i("::::run1",String.valueOf(c.getCount()));
                    // The "key" column holds the 0-based array position used to tag each result.
                    int keyIndex = c.getColumnIndex("key");
                    int farsiIndex = c.getColumnIndex("run1farsi");
                    int englishIndex = c.getColumnIndex("run1english");
                    // Clears the previous pass's results before adding the Run 1 header, so the
                    // list never accumulates across keystrokes.
                    searchResult.removeAllViews();

                    eTextView = new TextView(SearchPage.this);

                    eTextView.setTextColor(Color.WHITE);
                    eTextView.setGravity(Gravity.CENTER);
                    eTextView.setBackgroundResource(R.drawable.simplebutton2);
                    eTextView.setText("Run 1");
                    searchResult.addView(eTextView);
                    // Each matching row is shown twice: this loop adds the Farsi text of every
                    // match, and the next loop walks the same cursor again for the English text.
                    // moveToFirst on an empty cursor leaves it after the last row, so the loop
                    // body is skipped and only the header remains.
                    c.moveToFirst();
                    while (!c.isAfterLast()) {

                        eTextView = new TextView(SearchPage.this);

                        eTextView.setText(c.getString(farsiIndex));
                        eTextView.setTextSize(20);
                        eTextView.setTypeface(null, Typeface.BOLD);
                        // The integer key is stored as the view's tag so the click handler can
                        // recover the row without the cursor, which is closed before any click can
                        // happen.
                        eTextView.setTag(c.getInt(keyIndex));
                        eTextView.setBackgroundResource(R.drawable.simplebutton);
                        eTextView.setGravity(Gravity.CENTER);
                        eTextView.setClickable(true);
                        eTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Converts the 0-based key to a 1-based position: tapping
                                // "classroom", stored with key 0, saves currentRun1 as 1.
                                int currentRun1 = ((int) v.getTag())+1;
                                animalPrefs.edit().putInt("currentRun1", currentRun1).apply();
                                Intent runner = new Intent(SearchPage.this, Run1.class);
                                runner.putExtra("user_tendency", "no");

                                startActivity(runner);
                                // Finishing removes the search screen from the back stack, so
                                // leaving Run1 does not return to these results.
                                finish();
                            }
                        });
                        searchResult.addView(eTextView);
                        c.moveToNext();
                    }

                    // Rewinds the same cursor to list the English text of the same matches below
                    // the Farsi entries.
                    c.moveToFirst();
                    while (!c.isAfterLast()) {

                        eTextView = new TextView(SearchPage.this);

                        eTextView.setText(c.getString(englishIndex));
                        eTextView.setTextSize(20);
                        eTextView.setTypeface(null, Typeface.BOLD);
                        eTextView.setTag(c.getInt(keyIndex));
                        eTextView.setBackgroundResource(R.drawable.simplebutton);
                        eTextView.setGravity(Gravity.CENTER);
                        eTextView.setClickable(true);
                        eTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int currentRun1 = ((int) v.getTag())+1;
                                animalPrefs.edit().putInt("currentRun1", currentRun1).apply();
                                Intent runner = new Intent(SearchPage.this, Run1.class);
                                runner.putExtra("user_tendency", "no");

                                startActivity(runner);
                                finish();
                            }
                        });
                        searchResult.addView(eTextView);
                        c.moveToNext();
                    }



                    // The Run 1 cursor is closed and the field reused for the Run 2 search; the
                    // count is added to the Run 1 count so the empty-result check below covers
                    // both sections.
                    c.close();
                    // Same substring match on the Run 2 columns; padded rows hold empty strings,
                    // which a non-empty pattern such as %a% never matches, so they only match
                    // empty text, and that case is cleared below.
                    c = animalsData.rawQuery("SELECT * FROM animals WHERE run2farsi LIKE ? or run2english LIKE ?", new String[]{"%" + s.toString() + "%", "%" + s.toString() + "%"});
                    queryResultNumber += c.getCount();
                    Log.i("::::run2",String.valueOf(c.getCount()));
                    // Column indexes are looked up again because they must refer to the Run 2
                    // columns of the new cursor.
                    keyIndex = c.getColumnIndex("key");
                    farsiIndex = c.getColumnIndex("run2farsi");
                    englishIndex = c.getColumnIndex("run2english");

                    // The Run 2 header is added even when Run 2 has no match, so a Run 1 hit still
                    // shows an empty Run 2 section.
                    eTextView = new TextView(SearchPage.this);

                    eTextView.setTextColor(Color.WHITE);
                    eTextView.setGravity(Gravity.CENTER);
                    eTextView.setBackgroundResource(R.drawable.simplebutton2);
                    eTextView.setText("Run 2");
                    searchResult.addView(eTextView);
                    c.moveToFirst();

                    while (!c.isAfterLast()) {

                        eTextView = new TextView(SearchPage.this);

                        eTextView.setText(c.getString(farsiIndex));
                        eTextView.setTextSize(20);
                        eTextView.setTypeface(null, Typeface.BOLD);
                        eTextView.setTag(c.getInt(keyIndex));
                        eTextView.setBackgroundResource(R.drawable.simplebutton);
                        eTextView.setGravity(Gravity.CENTER);
                        eTextView.setClickable(true);
                        eTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same 0-based to 1-based conversion as Run 1, saved under
                                // currentRun2 instead.
                                int currentRun2 = ((int) v.getTag())+1;
                                animalPrefs.edit().putInt("currentRun2", currentRun2).apply();
                                Intent runner = new Intent(SearchPage.this, Run2.class);

                                startActivity(runner);
                                finish();
                            }
                        });

                        searchResult.addView(eTextView);
                        c.moveToNext();
                    }


                    c.moveToFirst();
                    while (!c.isAfterLast()) {

                        eTextView = new TextView(SearchPage.this);

                        eTextView.setText(c.getString(englishIndex));
                        eTextView.setTextSize(20);
                        eTextView.setTypeface(null, Typeface.BOLD);
                        eTextView.setTag(c.getInt(keyIndex));
                        eTextView.setBackgroundResource(R.drawable.simplebutton);
                        eTextView.setGravity(Gravity.CENTER);
                        eTextView.setClickable(true);
                        eTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // English Run 2 entries carry the same key and write the same
                                // preference as the Farsi ones, so both buttons for a row lead to
                                // the same position.
                                int currentRun2 = ((int) v.getTag())+1;
                                animalPrefs.edit().putInt("currentRun2", currentRun2).apply();
                                Intent runner = new Intent(SearchPage.this, Run2.class);
                                runner.putExtra("user_tendency", "no");

                                startActivity(runner);
                                finish();
                            }
                        });
                        searchResult.addView(eTextView);
                        c.moveToNext();
                    }
                    // Closing here releases the Run 2 cursor; the views keep only their tags, so
                    // clicks still work afterwards.
                    c.close();



                    // With no match in either run, both headers are removed and replaced by a
                    // single not-found message in Farsi.
                    if (queryResultNumber == 0) {

                        searchResult.removeAllViews();

                        eTextView = new TextView(SearchPage.this);
                        eTextView.setText("این کلمه در کتاب نیست!");
                        eTextView.setTextSize(18);
                        eTextView.setTypeface(null, Typeface.BOLD);
                        eTextView.setGravity(Gravity.CENTER);
                        searchResult.addView(eTextView);

                    }

                    // Empty text matches every row through %%, so the list is cleared instead of
                    // showing the whole table; this check runs last, so it also overrides the
                    // not-found message.
                    if (s.toString().equals("")) {
                        searchResult.removeAllViews();
                    }



                } catch (Exception e) {

                    // Any failure during the search is logged here, including a null database
                    // handle if onCreate could not open it, and the list keeps whatever views this
                    // pass had already added.
                    Log.i(":::err", "there's been an error");
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }  //end of onCreate

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection opened in onCreate when the activity is destroyed, including
        // after the finish calls in the click listeners.
        animalsData.close();
    }

    @Override
    public void onBackPressed()
    {
        // Back opens LanguageSelect and finishes this screen rather than returning to whichever
        // activity launched the search.
        Intent intent = new Intent(SearchPage.this,LanguageSelect.class);
        startActivity(intent);
        finish();
    }

}
