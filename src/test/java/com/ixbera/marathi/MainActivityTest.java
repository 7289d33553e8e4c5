/*
 * Robolectric tests for MainActivity. Each test builds the activity with an intent and reads rows
 * through the list's adapter. For speech, a test clicks a row's speaker and reads the text from
 * the shadow of the most recently created TextToSpeech. They cover the category chosen by the
 * "index" extra, the default of 0, the queue mode, shutdown on destroy and row recycling.
 */
package com.ixbera.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static ActivityController<MainActivity> start(Intent intent) {
        // setup() drives the activity through create and resume, so onCreate has set the adapter
        // and the TextToSpeech before a test looks at them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Intent index(int index) {
        return new Intent(Intent.ACTION_MAIN).putExtra("index", index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // taps the speaker of the given row and gives what the activity's TextToSpeech was asked to say
    private static String tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.speaker).performClick();
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void listShowsTheCategoryOfTheIndexExtra() {
        ListView list = start(index(64)).get().getListView();
        assertEquals(28, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1.January", text(row, R.id.word));
        assertEquals("- जानेवारी ", text(row, R.id.bangla));
    }

    @Test
    public void speakerSpeaksTheEnglishWordOfItsRow() {
        // The row shows "1.January", but the spoken text is expected without the leading "1.".
        assertEquals("January", tap(start(index(64)).get().getListView(), 0));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());

        // no "index" extra: category 0, whose words have no number to take off
        ActivityController<MainActivity> controller = start(new Intent(Intent.ACTION_MAIN));
        // This second activity made its own TextToSpeech, so tap now reads that newer instance
        // rather than the first activity's.
        assertEquals("Abdomen ", tap(controller.get().getListView(), 0));
        // a hyphen inside the English word is part of it
        assertEquals("Ear-hole ", tap(controller.get().getListView(), 24));
        // destroy runs onDestroy, which shuts the TextToSpeech down.
        controller.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void recycledRowShowsItsNewPosition() {
        ListView list = start(index(0)).get().getListView();
        View row = list.getAdapter().getView(0, null, list);
        // Passing row as convertView expects the same view back, retagged to 24 so that speak()
        // reads the new position.
        assertSame(row, list.getAdapter().getView(24, row, list));
        assertEquals(24, row.findViewById(R.id.speaker).getTag());
        assertEquals("Ear-hole ", text(row, R.id.word));
        assertEquals("- कान भोक", text(row, R.id.bangla));
    }
}
