/*
 * Same shape as the about screen: one TextView made in code is the whole content, and
 * AddDetailsMenuTest checks that its text starts with the title.
 */
package com.raldera.scrapbook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * More apps screen: its title and one line.
 */
public class Moreapps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("More apps\n\nOur other apps will be listed here.");
        setContentView(tv);
    }
}
