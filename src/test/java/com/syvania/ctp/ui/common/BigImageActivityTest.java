/*
 * Tests that BigImageActivity shows its picture full screen, and that a tap on the picture or on
 * the background behind it finishes the activity.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.WindowManager;

import com.bumptech.glide.request.Request;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;

import org.junit.Test;

/** Job 7: a picture full screen, closed by a tap. */
public class BigImageActivityTest extends AppTestBase {

    @Test
    public void pictureOpensFullScreenAndATapCloses() {
        Bundle extras = new Bundle();
        extras.putString("picture", "fault-1.jpg");
        BigImageActivity big = launch(BigImageActivity.class, extras);
        assertTrue((big.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Glide keeps its Request as the view's tag, so a Request tag shows that a load was
        // started for the picture extra.
        assertTrue(big.findViewById(R.id.iv_big_image).getTag() instanceof Request);
        click(big, R.id.iv_big_image);
        assertTrue(big.isFinishing());

        // Without a picture nothing is loaded; a tap beside it closes as well.
        BigImageActivity empty = launch(BigImageActivity.class);
        // Without the picture extra the tag stays null, so no load was started.
        assertNull(empty.findViewById(R.id.iv_big_image).getTag());
        click(empty, R.id.layout_bg);
        assertTrue(empty.isFinishing());
    }
}
