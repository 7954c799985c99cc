/*
 * Builds the home screen in code: a LinearLayout with a background drawable holds one orange
 * button, and a click starts AddDetails without finishing this screen.
 */
package com.raldera.scrapbook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The app's start: a home screen whose button opens AddDetails.
 */
public class HomePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundResource(R.drawable.scover4);

        Button add_btn = new Button(this);
        add_btn.setText("Add details");
        add_btn.setBackgroundColor(getResources().getColor(R.color.Orange));
        add_btn.setTextColor(Color.parseColor("#FFFFFF"));
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePage.this, AddDetails.class));
            }
        });
        // HomePageTest finds this button as the first child of the layout that is the content's
        // first child, so adding a view before it would break that test.
        layout.addView(add_btn);
        setContentView(layout);
    }
}
