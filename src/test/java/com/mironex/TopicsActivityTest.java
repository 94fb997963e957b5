/*
 * Follows the path from the categories screen to TopicsActivity and on to PlayVideoActivity,
 * checking topic rows, their share text and what the player loads. topics reuses
 * NewCategoriesActivityTest's helpers to open technology 1 and tap a group or chapter. It then
 * builds TopicsActivity from the intent that tap started and waits for the RecyclerView rows. row
 * and sharedText read one row of either screen.
 */
package com.mironex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopicsActivityTest extends AppTest {
    /** Opens the topics of technology 1's group, through its chapter child, or the group alone when child is -1. */
    static TopicsActivity topics(int group, int child, int rows) throws InterruptedException {
        NewCategoriesActivity categories = NewCategoriesActivityTest.open("Technology", "technologyId", "1");
        ExpandableListView list = NewCategoriesActivityTest.loadedList(categories, 4);
        list.expandGroup(group);
        // For a group without chapters, expandGroup already starts the topics screen, so no child
        // is tapped.
        if (child >= 0) {
            NewCategoriesActivityTest.clickChild(list, group, child);
        }
        // The topics screen gets exactly the extras that the tap sent.
        TopicsActivity topics = Robolectric.buildActivity(TopicsActivity.class, started(categories)).setup().get();
        RecyclerView topicsList = topics.findViewById(R.id.topics_list);
        // rows is the exact number of topics the list must reach.
        waitFor(() -> topicsList.getChildCount() == rows);
        return topics;
    }

    static String sharedText(View row, Activity activity) {
        row.findViewById(R.id.topic_share).performClick();
        Intent chooser = started(activity);
        // The share button starts a chooser whose EXTRA_INTENT holds the real ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static View row(Activity activity, int i) {
        // getChildAt covers only bound rows and returns null past them, which is why callers wait
        // before reading row i.
        return activity.<RecyclerView>findViewById(R.id.topics_list).getChildAt(i);
    }

    @Test
    public void listsTheChapterTopics() throws Exception {
        TopicsActivity topics = topics(1, 1, 2);
        assertEquals("Streams", text(topics.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Map and filter", text(row(topics, 0), R.id.topic_name));
        assertEquals("06:30", text(row(topics, 1), R.id.topic_duration));
        ImageView thumbnail = row(topics, 1).findViewById(R.id.topic_thumbnail);
        // The thumbnail is checked by the resource id it was created from, and here it is the
        // placeholder drawable.
        assertEquals(R.drawable.placeholder, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        assertEquals("https://youtu.be/jv00005", sharedText(row(topics, 1), topics));
    }

    @Test
    public void playsTheTappedTopicAndThenAnotherRow() throws Exception {
        TopicsActivity topics = topics(1, 1, 2);
        row(topics, 1).performClick();
        // Tapping row 1, the Collectors topic, opens the player with that topic.
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, started(topics)).setup().get();
        WebView video = play.findViewById(R.id.video_view);
        assertEquals("https://youtu.be/jv00005", shadowOf(video).getLastLoadedUrl());
        assertEquals("Collectors", text(play.getWindow().getDecorView(), R.id.toolbar_title));
        // The player fills its own topic list later; its row 0 shares the other topic's link in
        // the watch?v= form.
        waitFor(() -> row(play, 1) != null);
        assertEquals("https://www.youtube.com/watch?v=jv00004", sharedText(row(play, 0), play));

        row(play, 0).performClick();
        // Tapping a row in the player reloads the same WebView and retitles the toolbar.
        assertEquals("https://www.youtube.com/watch?v=jv00004", shadowOf(video).getLastLoadedUrl());
        assertEquals("Map and filter", text(play.getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void listsTheTopicsOfACategoryWithoutChapters() throws Exception {
        // Passing -1 leaves group 2's launch to expandGroup alone.
        TopicsActivity topics = topics(2, -1, 2);
        assertEquals("Collections", text(topics.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Lists", text(row(topics, 0), R.id.topic_name));
        assertEquals("Maps", text(row(topics, 1), R.id.topic_name));

        // "Lists" is an embed link with no v= parameter: both lists must still bind it.
        row(topics, 0).performClick();
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, started(topics)).setup().get();
        // Waiting for row 1 ensures that both topics are bound before row 0 is read.
        waitFor(() -> row(play, 1) != null);
        assertEquals("Lists", text(row(play, 0), R.id.topic_name));
    }
}
