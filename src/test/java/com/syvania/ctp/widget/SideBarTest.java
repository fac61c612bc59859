/*
 * Lays a SideBar out 270 px tall under Robolectric and feeds it synthetic touches through touch(),
 * checking both the listener's log of letters and the text and visibility of the TextView given as
 * its dialog.
 */
package com.syvania.ctp.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A finger on the index reports the letter under it (once per letter) and shows it until lifted.
 */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    @Test
    public void touchYMapsToItsLetterAndIsReported() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication(), null);
        // 27 letters of 10 px each
        bar.layout(0, 0, 30, 270);
        // Starting the dialog invisible lets the later VISIBLE check prove that the first touch
        // showed it.
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        dialog.setVisibility(View.INVISIBLE);
        bar.setTextView(dialog);
        List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        assertEquals("A", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // By the expected log, y 9 stays in A's 0-10 band and adds nothing, 15 gives B, 255 and
        // 265 fall in the last two bands Z and #, 400 adds nothing, and -20 gives A.
        touch(bar, MotionEvent.ACTION_MOVE, 9);
        touch(bar, MotionEvent.ACTION_MOVE, 15);
        touch(bar, MotionEvent.ACTION_MOVE, 255);
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_MOVE, -20);
        assertEquals("[A, B, Z, #, A]", letters.toString());

        // Lifting hides the dialog even with the finger off the bar.
        touch(bar, MotionEvent.ACTION_UP, -20);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        // after lifting, the same letter is reported again
        touch(bar, MotionEvent.ACTION_DOWN, 1);
        assertEquals("[A, B, Z, #, A, A]", letters.toString());
    }

    private static void touch(View view, int action, float y) {
        // x 10 lies inside the bar's 30 px width.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
