/*
 * Builds a form screen in code where the user adds question rows one at a time, each picked from a
 * spinner of preset questions or typed in after choosing "other", answers them, and submits them
 * for the user id passed in the launching intent. Each add-button click creates a labelled spinner
 * and an answer box. The spinner's listener enables the buttons and either files the row under the
 * preset lists or swaps the spinner for a typed question field filed under the typed lists. On a
 * confirmed submit, the preset rows and then the typed rows are flattened into two parallel lists
 * of questions and answers, saved through MySQlitedb, and the screen moves to HomePage. The
 * options menu opens other screens, the store page, a share chooser and a support email.
 */
package com.raldera.scrapbook;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class AddDetails extends AppCompatActivity {

    /**
     * Opened in onCreate; the submit dialog saves through it and then reads the stored rows back.
     */
    MySQlitedb sqlitedb;
    Button btn, add_btn;
    Spinner s;
    int u_id;
    /**
     * Count of question rows added so far; each click raises it first, so the first row is 1,
     * which gives its label "Question1" and its zero-based view id 0.
     */
    int rowCount = 0;
    Integer counter;
    String d = "";
    String prevEntryQues = " ";
    String prevEntryAns = " ";

    /**
     * Filled only after a save, with the stored answers and questions read back for logging.
     */
    ArrayList<String> result_ans = new ArrayList<String>();
    ArrayList<String> result_ques = new ArrayList<String>();
    ArrayList<Integer> q_id = new ArrayList<Integer>();

    /**
     * Built on submit as two index-aligned lists: selectedSpinner at k is a question and
     * selectedAns at k is its answer.
     */
    ArrayList<String> selectedAns = new ArrayList<String>();
    /**
     * One list backs the adapter of every row's spinner, so adding or removing "other" here
     * changes what every spinner lists.
     */
    ArrayList<String> spinnerArray = new ArrayList<String>();
    ArrayList<String> selectedSpinner = new ArrayList<String>();

    /**
     * Rows with a typed question: allQuesEds at j pairs with allAnsEds at j, both appended when
     * that row picks "other".
     */
    List<EditText> allAnsEds = new ArrayList<EditText>();
    List<EditText> allAnsSpin = new ArrayList<EditText>();
    List<EditText> allQuesEds = new ArrayList<EditText>();

    /**
     * Rows with a preset question: allspin at j pairs with allAnsSpin at j, added together on the
     * row's first preset pick.
     */
    List<Spinner> allspin = new ArrayList<Spinner>();
    EditText eq, ea;
    int adcount;
    private Toolbar toolbar;
    private static final String TAG = "Home";

    InterstitialAd iad;
    AdView mAdView;
    Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sqlitedb = new MySQlitedb(this);

        // The whole screen is built in code: a scroll view over one vertical layout that rows are
        // appended to, set as the content at the end of onCreate.
        final ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundResource(R.drawable.scover4);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(llp);

        toolbar = new Toolbar(this);
        toolbar.setTitle("SCRAPBOOK");
        toolbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbar.setPopupTheme(R.style.MyMaterialTheme_Base);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Installs the toolbar as the action bar, so the getSupportActionBar calls below configure
        // it; the up arrow they enable is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        layout.addView(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Scrapbook");

        scrollView.addView(layout);

        add_btn = new Button(this);
        add_btn.setText("Click to add questions");
        add_btn.setBackgroundColor(getResources().getColor(R.color.Orange));
        add_btn.setTextColor(Color.parseColor("#FFFFFF"));
        layout.addView(add_btn);


        //adding the array to spinner
        spinnerArray.add(0, "------Select Question------");
        // Position 0 is a placeholder that keeps the buttons disabled, positions 1 to 5 are the
        // presets, and the listener treats position 6 as "other".
        spinnerArray.add(1, "What is your nickname?");
        spinnerArray.add(2, "Which is your favourite place?");
        spinnerArray.add(3, "Which is your favourite movie?");
        spinnerArray.add(4, "Who is your role model?");
        spinnerArray.add(5, "To whom you like the most?");

        Intent intent = getIntent();
        // Id of the user the answers are saved under; 0 when the launching intent carries no
        // "User_id".
        u_id = intent.getIntExtra("User_id", 0);
        add_btn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                rowCount++;
                // This row's number and views, kept for its listener; the fields move on to each
                // newer row.
                final int row = rowCount;

                final TextView tv = new TextView(getApplicationContext());
                tv.setText("Question" + rowCount);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                layout.addView(tv);


                // Puts "other" back after a preset pick removed it; the list has six items here,
                // so this appends it at position 6, and the last-item check stops a second copy.
                if (spinnerArray.get(spinnerArray.size() - 1).equals("other") != true) {
                    spinnerArray.add(6, "other");
                }

                // A new spinner per row, also stored in the field; each row gets its own adapter
                // over the shared spinnerArray.
                final Spinner s = AddDetails.this.s = new Spinner(getApplicationContext());
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, spinnerArray);

                s.setAdapter(adapter);
                layout.addView(s);
                // Both buttons stay disabled until this row's spinner lands on a real question;
                // btn is created further down in onCreate, before any click can run, so it is set
                // by now.
                add_btn.setEnabled(false);
                btn.setEnabled(false);


                final EditText eq = AddDetails.this.eq = new EditText(getApplicationContext());
                eq.setEnabled(true);

                final EditText ea = AddDetails.this.ea = new EditText(getApplicationContext());
                // The answer box stays disabled until a question is chosen.
                ea.setEnabled(false);
                ea.setHint("Add Answer" + rowCount);
                ea.setHintTextColor(Color.parseColor("#808080"));
                ea.setBackgroundColor(Color.parseColor("#D0D3D4"));
                ea.setTextColor(Color.parseColor("#303F9F"));


                Drawable q = getApplicationContext().getResources().getDrawable(R.mipmap.ic_answer);
                // setCompoundDrawables uses the drawable's own bounds and does not set them, so
                // they are fixed here at 50 by 50 pixels.
                q.setBounds(0, 0, 50, 50);
                ea.setCompoundDrawables(q, null, null, null);


                s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // The placeholder, which is also the position a new spinner reports first,
                        // so a fresh row starts with the answer box and both buttons locked.
                        if (i == 0) {
                            ea.setEnabled(false);
                            add_btn.setEnabled(false);
                            btn.setEnabled(false);
                            btn.setBackgroundColor(getResources().getColor(R.color.black_overlay));
                            add_btn.setBackgroundColor(getResources().getColor(R.color.black_overlay));
                        } else if (i == 6) {

                            // Picking "other" replaces the spinner with a typed question: the
                            // spinner, answer box and submit button are detached, then added back
                            // as question, divider, answer, submit, so the button stays last.
                            if (s.getParent() != null) {
                                layout.removeView(s);
                            }

                            if (ea.getParent() != null) {
                                layout.removeView(ea);
                            }
                            if (btn.getParent() != null) {
                                layout.removeView(btn);
                            }
                            btn.setVisibility(View.VISIBLE);

                            add_btn.setBackgroundColor(getResources().getColor(R.color.colorAccentLight1));
                            btn.setBackgroundColor(getResources().getColor(R.color.BurntOrange));
                            ea.setEnabled(true);
                            add_btn.setEnabled(true);
                            btn.setEnabled(true);
                            eq.setHint("Add question" + row);
                            eq.setEnabled(true);
                            eq.setHintTextColor(Color.parseColor("#808080"));
                            eq.setBackgroundColor(Color.parseColor("#D0D3D4"));
                            eq.setTextColor(Color.parseColor("#303F9F"));

                            Drawable q = getApplicationContext().getResources().getDrawable(R.mipmap.ic_question);
                            q.setBounds(0, 0, 30, 30);
                            eq.setCompoundDrawables(q, null, null, null);


                            // A 700 by 1 pixel grey rule between the typed question and its
                            // answer.
                            View divider = new View(getApplication());
                            divider.setLayoutParams(new ViewGroup.LayoutParams(700, 1));
                            divider.setBackgroundColor(Color.parseColor("#808080"));

                            layout.addView(eq);
                            layout.addView(divider);
                            layout.addView(ea);
                            layout.addView(btn);

                            // The question and its answer share the zero-based row number as their
                            // id.
                            eq.setId(row-1);
                            ea.setId(row-1);

                            // A row that had a preset question now stores its typed one instead.
                            allspin.remove(s);
                            allAnsSpin.remove(ea);
                            // The spinner has left the layout, so the user can make no further
                            // pick for this row after this.
                            allQuesEds.add(eq);
                            allAnsEds.add(ea);

                        } else {
                            // A preset pick unlocks the answer box and both buttons.
                            add_btn.setBackgroundColor(getResources().getColor(R.color.colorAccentLight1));
                            btn.setBackgroundColor(getResources().getColor(R.color.BurntOrange));
                            ea.setEnabled(true);
                            add_btn.setEnabled(true);
                            btn.setEnabled(true);

                            // A preset-question row records the spinner and its answer under the
                            // same zero-based row number, once however often its pick changes.
                            s.setId(row-1);

                            ea.setId(row-1);

                            if (!allspin.contains(s)) {
                                allspin.add(s);
                                allAnsSpin.add(ea);
                            }

                            // Drops "other" from the shared list after any preset pick, and the
                            // next add click puts it back at the end; for example, right after row
                            // 1 picks a preset, spinners list only the placeholder and the five
                            // presets.
                            spinnerArray.remove("other");
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // The answer box goes below the spinner, and the submit button is moved so it
                // stays the last view.
                layout.addView(ea);
                if (btn.getParent() != null) {
                    layout.removeView(btn);
                }
                btn.setVisibility(View.VISIBLE);
                layout.addView(btn);


            }
        });


        // Submit button, hidden until the first row is added.
        btn = new Button(getApplicationContext());
        btn.setText("Submit");
        btn.setBackgroundColor(getResources().getColor(R.color.BurntOrange));
        btn.setTextColor(Color.parseColor("#FFFFFF"));
        btn.setVisibility(View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(AddDetails.this);
                alert.setTitle("Confirmation");
                alert.setMessage("Are you sure to submit the filled details?");
                alert.setIcon(android.R.drawable.ic_dialog_info);
                alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Only a successful insert leaves the screen; on a
                        // SQLiteConstraintException the dialog closes and the user stays on this
                        // form, told that the details were not saved.
                        try {


                            // k runs on from the preset answers into the typed ones, and r does
                            // the same for questions below, keeping both lists aligned; if rows 1
                            // and 3 pick presets in that order and row 2 picks "other", questions
                            // become row 1's pick, row 3's pick, row 2's text, and answers follow
                            // the same order.
                            int k = 0;
                            Log.d("*", "*THis is ans edit string");
                            // Cleared first so that a submit retried after a failed save does not
                            // add onto the previous attempt's values.
                            selectedAns.clear();
                            selectedSpinner.clear();
                            for (; k < allAnsSpin.size(); k++) {

                                selectedAns.add(k, allAnsSpin.get(k).getText().toString().trim());
                                Log.d("*"+k+"******", ""+selectedAns.get(k));

                            }
                            for (int j = 0; j < allAnsEds.size(); j++) {
                                selectedAns.add(k, allAnsEds.get(j).getText().toString().trim());
                                Log.d("*"+k, ""+selectedAns.get(k));
                                k++;
                            }
                            int r = 0;
                            for (; r < allspin.size(); r++) {

                                // The preset question is saved as the spinner's selected text, not
                                // its position.
                                selectedSpinner.add(r, allspin.get(r).getSelectedItem().toString().trim());
                                Log.d("*"+r+"*******", "" + selectedSpinner.get(r));
                            }

                            for (int p = 0; p < allQuesEds.size(); p++) {

                                selectedSpinner.add(r, allQuesEds.get(p).getText().toString().trim());
                                Log.d("*"+r, "" + selectedSpinner.get(r));
                                r++;
                            }

                            // Stores the aligned question and answer lists under u_id.
                            sqlitedb.addToQuestion(selectedSpinner, selectedAns, u_id);

                            // Read back only for the log below, which indexes both lists by the
                            // number of stored questions.
                            result_ans = sqlitedb.getALLFromQuestionAns();
                            result_ques = sqlitedb.getALLFromQuestion();
                            for (int q = 0; q < result_ques.size(); q++) {
                                Log.d("*RESULT_ANS****", "" + result_ans.get(q));
                                Log.d("*RESULT_QUE****", "" + result_ques.get(q));
                            }

                            // After the save the form closes, so going back from HomePage does not
                            // reopen a submitted form.
                            Intent i = new Intent(AddDetails.this, HomePage.class);
                            startActivity(i);
                            finish();

                        } catch (SQLiteConstraintException ex) {
                            Toast.makeText(AddDetails.this, "The details could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Cancel only closes the dialog; the form stays as filled.
                alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.show();


            }
        });

        // The content is set only after every view and listener above exists.
        setContentView(scrollView);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_aboutus) {
            Intent i = new Intent(getApplicationContext(), About_us.class);
            startActivity(i);
        } else if (id == R.id.action_rateus) {
            // Tries the store app's market scheme first; if no app handles it, the
            // ActivityNotFoundException falls back to the web page for the same package id.
            Uri uri = Uri.parse("market://details?id=com.raldera.scrapbook");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.scrapbook")));
            }
        } else if (id == R.id.action_Share) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Share app");
            share.putExtra(Intent.EXTRA_TEXT, "Hey, I found new app to manage friends's details.\n  SCRAPBOOK: https://play.google.com/store/apps/details?id=com.raldera.scrapbook");
            startActivity(Intent.createChooser(share, "Share via"));
        }
        else if(id == R.id.action_contactus){

            // Device details are put into the email body, which ends with "Message:" so the user
            // types after it.
            String osversion = System.getProperty("os.version");
            String version = Build.VERSION.SDK;
            String Devicemodel= Build.DEVICE;
            String Model=Build.MODEL;
            String Product=Build.PRODUCT;

            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            Intent sendEmail = new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto","support@mail.example",null));
            sendEmail.putExtra(Intent.EXTRA_EMAIL, "support@mail.example");
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Contact Enquiry From SCRAPBOOK App ");
            String body="Device Information:\nOs:"+osversion+"\nVersion:"+version+"\nDevice Model:"+Model+"\nMessage:";
            sendEmail.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(sendEmail, "Send Email..."));

        }else if(id == R.id.action_moreapps){
            Intent i=new Intent(getApplicationContext(),Moreapps.class);
            startActivity(i);
        }
        // The toolbar's up arrow closes this screen, returning to whatever started it; other items
        // fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


}
