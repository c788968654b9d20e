package com.heinrichreimersoftware.materialintro.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for material-intro's IntroActivity (not served by any registry here): a plain
 * AppCompatActivity base. It has no slides, pager or buttons and sets no content view of its own;
 * it only passes on the lifecycle calls the app's SlideActivity overrides.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
