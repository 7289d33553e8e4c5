package com.ixbera.marathi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The start command, run as mvn -q test -Dtest=Launch -Dindex=N -Dspeak=ROW. Starts MainActivity
 * as the launcher would, with N as its "index" extra when given, and prints each row of the list
 * as its word and bangla texts. With speak given, it taps that row's speaker and prints the text
 * the TextToSpeech was asked to say. Surefire's default patterns leave this class out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // This is null when the property is unset or not a number, and then no extra is put, so
        // category 0 shows.
        Integer index = Integer.getInteger("index");
        if (index != null) {
            intent.putExtra("index", index.intValue());
        }
        // setup runs the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.word)).getText() + ""
                    + ((TextView) row.findViewById(R.id.bangla)).getText());
        }
        Integer speak = Integer.getInteger("speak");
        if (speak != null) {
            // A row built from null carries its own position in the speaker's tag, which speak
            // reads.
            adapter.getView(speak, null, list).findViewById(R.id.speaker).performClick();
            // The activity's TextToSpeech is the last one created, so its shadow holds the spoken
            // text.
            System.out.println(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
                    .getLastSpokenText());
        }
    }
}
