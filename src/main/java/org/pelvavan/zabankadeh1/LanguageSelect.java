package org.pelvavan.zabankadeh1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The main menu and launcher: every other screen's Back comes here.
 */
public class LanguageSelect extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
    }

    /**
     * Each opener finishes this menu, as GamesList's do; the opened screen's Back starts it again.
     */
    public void openRun1(View view){
        Intent intent = new Intent(this,Run1.class);
        startActivity(intent);
        finish();
    }

    public void openRun2(View view){
        Intent intent = new Intent(this,Run2.class);
        startActivity(intent);
        finish();
    }

    public void openDictation(View view){
        Intent intent = new Intent(this,Dictation.class);
        startActivity(intent);
        finish();
    }

    public void openGamesList(View view){
        Intent intent = new Intent(this,GamesList.class);
        startActivity(intent);
        finish();
    }

    public void openSearch(View view){
        Intent intent = new Intent(this,SearchPage.class);
        startActivity(intent);
        finish();
    }
}
