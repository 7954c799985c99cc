/*
 * Robolectric tests for the AddDetails form: rows are added with the add button, a question is
 * picked on a spinner, answers are typed, and Submit is confirmed or cancelled in a dialog. Stored
 * rows are then read straight from the question table, so these tests pin down which
 * question–answer pairs reach the database, in what order, and what happens to the form and
 * navigation after the dialog.
 */
package com.raldera.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddDetailsTest {

    private AddDetails activity;

    @Before
    public void setUp() {
        // User id 7 in the launch intent is the u_id that every expected stored row carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDetails.class).putExtra("User_id", 7);
        activity = Robolectric.buildActivity(AddDetails.class, intent).setup().get();
    }

    /** Picks the spinner position as a user would, with one listener call. */
    private void pick(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        // Idling runs any selection callback posted to the main looper, so the activity has
        // reacted before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a row and picks its spinner position. */
    private void addRow(int position) {
        activity.add_btn.performClick();
        pick(activity.s, position);
    }

    /** Presses Submit and answers the confirmation dialog. */
    private void submit(int dialogButton) {
        activity.btn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Are you sure to submit the filled details?", message.getText().toString());
        dialog.getButton(dialogButton).performClick();
        // Idle so anything the button click posts to the main looper has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills two rows, one preset and one typed, then submits with the given dialog button. */
    private void fillAndSubmit(int dialogButton) {
        // Position 1 is a preset question, stored as its text; position 6 takes the question the
        // test types, as the expected rows show.
        addRow(1);
        activity.ea.setText("Bunny");
        addRow(6);
        activity.eq.setText("Favourite food?");
        activity.ea.setText("Pasta");
        submit(dialogButton);
    }

    /** Each stored row as "u_id|question|answer", in the order it was stored. */
    private List<String> storedPairs() {
        List<String> rows = new ArrayList<String>();
        Cursor cursor = new MySQlitedb(activity).getReadableDatabase()
                .rawQuery("SELECT u_id, question, answer FROM question ORDER BY q_id", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getInt(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void submitStoresPairsAndOpensHomePage() {
        fillAndSubmit(DialogInterface.BUTTON_POSITIVE);

        // Both pairs are stored in row order under user 7, preset then typed, before the activity
        // starts HomePage and finishes.
        assertEquals(Arrays.asList("7|What is your nickname?|Bunny", "7|Favourite food?|Pasta"), storedPairs());
        assertEquals(HomePage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheForm() {
        fillAndSubmit(DialogInterface.BUTTON_NEGATIVE);

        // Cancel writes nothing, starts nothing and leaves the typed answer in place.
        assertTrue(storedPairs().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("Pasta", activity.ea.getText().toString());
    }

    @Test
    public void changingARowsQuestionKeepsOnePairForIt() {
        addRow(1);
        activity.ea.setText("Rome");
        pick(activity.s, 2);
        submit(DialogInterface.BUTTON_POSITIVE);

        // Re-picking a row's question replaces it rather than adding a second pair, and the answer
        // already typed stays with the row.
        assertEquals(Arrays.asList("7|Which is your favourite place?|Rome"), storedPairs());
    }

    @Test
    public void changingAnEarlierRowStoresThatRowsPair() {
        addRow(1);
        Spinner first = activity.s;
        activity.ea.setText("Bunny");
        activity.add_btn.performClick();
        // The first row is changed after a second row was added but never picked; only the first
        // row's pair is stored, carrying its new question.
        pick(first, 3);
        submit(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("7|Which is your favourite movie?|Bunny"), storedPairs());
    }

    @Test
    public void anEarlierPresetRowTurnedToOtherStoresOnlyItsTypedPair() {
        addRow(1);
        Spinner first = activity.s;
        activity.ea.setText("Sam");
        activity.add_btn.performClick();
        pick(first, 6);
        // After the first row is switched to position 6, its question comes from the first entry
        // of allQuesEds, paired with the answer typed earlier.
        activity.allQuesEds.get(0).setText("Best friend?");
        submit(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("7|Best friend?|Sam"), storedPairs());
    }

    @Test
    public void newRowKeepsAddAndSubmitOffUntilAQuestionIsPicked() {
        activity.add_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A new row starts on the placeholder item, with add, Submit and the other checked field
        // all disabled.
        assertEquals("------Select Question------", activity.s.getSelectedItem());
        assertFalse(activity.add_btn.isEnabled());
        assertFalse(activity.btn.isEnabled());
        assertFalse(activity.ea.isEnabled());
    }
}
