/*
 * Start screen: proceed trims the typed host number and refuses an empty one with an error on the
 * field. Otherwise it saves the number and opens UserChooseOption. randomMatch opens RandomMatch
 * without needing any number.
 */
package com.torlavel.npubg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public class MainActivity extends AppCompatActivity {
    EditText number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        number = findViewById(R.id.number);
    }

    public void proceed(View view) {
        String host = number.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            number.setError("enter host's number");
            number.requestFocus();
        } else {
            // The saved number is the child key that PlayerLogged and PlayersShowSchedule read
            // under Rooms and Schedule; for example " 5550100 " is stored as "5550100".
            getSharedPreferences("numberclient", MODE_PRIVATE).edit().putString("numberclient", host).apply();
            startActivity(new Intent(getApplicationContext(), UserChooseOption.class));
        }
    }

    public void randomMatch(View view) {
        startActivity(new Intent(getApplicationContext(), RandomMatch.class));
    }
}
