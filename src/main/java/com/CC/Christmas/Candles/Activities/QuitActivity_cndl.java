/*
 * Two-button quit prompt. Yes calls finishAffinity, which closes this activity and those below it
 * in the same task. Any other button starts MainActivity_cndl and finishes this prompt so it is
 * not left on the back stack.
 */
package com.CC.Christmas.Candles.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.CC.Christmas.Candles.R;

/**
 * Asks whether to quit: yes leaves the app, no goes back to the main screen.
 */
public class QuitActivity_cndl extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit_cndl);
        findViewById(R.id.button_yes).setOnClickListener(this);
        findViewById(R.id.button_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_yes) {
            finishAffinity();
        } else {
            startActivity(new Intent(this, MainActivity_cndl.class));
            finish();
        }
    }
}
