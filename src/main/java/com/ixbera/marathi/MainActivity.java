package com.ixbera.marathi;

import android.app.ListActivity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Launcher activity. Shows the category named by the int extra "index" of its intent, 0 when the
 * intent has none, and speaks the English word of a row when its speaker icon is tapped.
 */
public class MainActivity extends ListActivity {
    private WordAdapter adapter;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new WordAdapter(this, getIntent().getIntExtra("index", 0));
        setListAdapter(adapter);
        tts = new TextToSpeech(this, null);
    }

    // named by android:onClick on the speaker of R.layout.item; its tag holds the row position
    public void speak(View view) {
        // QUEUE_FLUSH drops speech still queued, so a new tap cuts off the word before it.
        tts.speak(adapter.getEng((Integer) view.getTag()), TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine; the tests check it is shut down after destroy.
        tts.shutdown();
        super.onDestroy();
    }
}
