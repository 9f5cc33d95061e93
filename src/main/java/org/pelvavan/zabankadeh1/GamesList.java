/*
 * Shows a menu of three games. Each button handler starts one game activity and finishes this
 * menu, so it is not left on the back stack. Back returns to LanguageSelect instead of closing the
 * app.
 */
package org.pelvavan.zabankadeh1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class GamesList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_list);
    }

    /**
     * Every openGame method follows the same pattern with a different target, so adding a game
     * means a new handler and a button that calls it.
     */
    public void openGame1(View view){
        Intent intent = new Intent(this,Game1.class);
        startActivity(intent);
        finish();
    }

    public void openGame2(View view){
        Intent intent = new Intent(this,Game2.class);
        startActivity(intent);
        finish();
    }

    public void openGame3(View view){
        Intent intent = new Intent(this,Game3.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(getApplicationContext(), LanguageSelect.class));
        finish();
    }
}
