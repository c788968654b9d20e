package com.heinrichreimersoftware.materialintro.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for material-intro's IntroActivity (no Maven repository which the build uses has the
 * library): a plain AppCompatActivity base. It has no slides, pager or buttons and sets no content
 * view of its own.
 */
public class IntroActivity extends AppCompatActivity {
}
