/*
 * A Robolectric test builds a PersonalMessageView in code and sets its left and centre texts. It
 * checks those texts on the inflated TextViews, then clicks the inner rl_item child and expects
 * the listener set on the row itself to fire.
 */
package com.pridelix.broadband.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pridelix.broadband.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The labelled row: its texts show, and a click anywhere on the row reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageViewTest {

    @Test
    public void theRowShowsItsTextsAndPassesOnAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalMessageView row = new PersonalMessageView(activity, null);
        row.setLeftText("账号");
        row.setCenterText("gz10001");
        AtomicBoolean clicked = new AtomicBoolean();
        // AtomicBoolean serves as a mutable holder that the lambda can set, because a local
        // captured by a lambda must be effectively final.
        row.setOnClickListener(v -> clicked.set(true));
        assertEquals("账号", ((TextView) row.findViewById(R.id.tv_leftview)).getText().toString());
        assertEquals("gz10001", ((TextView) row.findViewById(R.id.tv_centerview)).getText().toString());
        row.findViewById(R.id.rl_item).performClick();
        assertTrue(clicked.get());
    }
}
