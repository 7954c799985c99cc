/*
 * Builds its whole screen in code as one TextView set as the content view; AddDetailsMenuTest
 * reads that view as the content's first child and checks its text.
 */
package com.raldera.scrapbook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * About screen: the app's name and what it does.
 */
public class About_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("SCRAPBOOK\n\nKeep your friends' details as questions and answers.");
        setContentView(tv);
    }
}
