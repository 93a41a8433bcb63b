/*
 * After a 100 ms delay on the main thread, opens ActivityMain with transitions turned off and
 * finishes itself, so it is not left on the back stack.
 */
package com.mellabex.go;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        new Handler().postDelayed(() -> {
            Intent intent = new Intent(getBaseContext(), ActivityMain.class);
            overridePendingTransition(0, 0);
            startActivity(intent);
            finish();
        }, 100);

    }
}
