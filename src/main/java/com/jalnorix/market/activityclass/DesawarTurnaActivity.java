/*
 * Shows the desawar game types for the game id in the intent. Each child row of game_type_list
 * opens DesawarBPActivity with that id and the row's tag as the game type.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnorix.market.R;

// Desawar game-type menu (opened by GameClickListener type 0 with the game id); a type opens DesawarBPActivity.
public class DesawarTurnaActivity extends AppCompatActivity {
    public String gameId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desawar_turna);

        gameId = getIntent().getStringExtra(getString(R.string.key_game_id));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        LinearLayout gameTypeList = findViewById(R.id.game_type_list);
        // Listeners go on the children present when the screen is created. Each tag must be a
        // String or the cast throws; a null tag is passed on as null.
        for (int i = 0; i < gameTypeList.getChildCount(); i++) {
            gameTypeList.getChildAt(i).setOnClickListener(v -> {
                Intent intent = new Intent(this, DesawarBPActivity.class);
                intent.putExtra(getString(R.string.key_game_id), gameId);
                intent.putExtra(getString(R.string.key_game_type), (String) v.getTag());
                startActivity(intent);
            });
        }
    }
}
