/*
 * Activity base that passes the persistable onCreate through unchanged and gives subclasses the
 * application object cast to TheApplication.
 */
package com.mellabex.go.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.go.util.TheApplication;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
    /**
     * The cast throws ClassCastException unless getApplication() returns a TheApplication.
     */
    public TheApplication getTheApplication(){
        return  (TheApplication) getApplication();
    }

}
