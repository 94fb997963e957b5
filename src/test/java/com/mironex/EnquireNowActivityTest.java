/*
 * Reaches the contact screen through MainActivity's enquire button and checks the number label and
 * its font, the dial intent of each call button, the mail chooser, and the back button.
 */
package com.mironex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EnquireNowActivityTest extends AppTest {
    @Test
    public void dialsEitherNumberWritesAMailAndGoesBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.enquire_button).performClick();
        // Robolectric records started intents instead of launching them, so the screen is built
        // from the intent the button produced.
        EnquireNowActivity enquire = Robolectric.buildActivity(EnquireNowActivity.class, started(main)).setup().get();
        TextView us = enquire.findViewById(R.id.us_num_text);
        assertEquals("US: +1-202-555-0143", us.getText().toString());
        assertEquals("lato.ttf", shadowOf(us.getTypeface()).getFontDescription().getFamilyName());

        enquire.findViewById(R.id.us_call).performClick();
        Intent dial = started(enquire);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1-202-555-0143", dial.getDataString());
        // Each started() call takes the next recorded intent, so each click is checked right after
        // it is made.
        enquire.findViewById(R.id.ind_call).performClick();
        assertEquals("tel:+91-80-5550-1234", started(enquire).getDataString());

        enquire.findViewById(R.id.mail_button).performClick();
        Intent chooser = started(enquire);
        assertEquals("Send feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual mail intent under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:enquiry@app-host.example", mail.getDataString());

        enquire.findViewById(R.id.navigate_back).performClick();
        // The back button calls finish(), which marks the activity as finishing.
        assertTrue(enquire.isFinishing());
    }
}
