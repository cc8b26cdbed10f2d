/*
 * Opens FindPointsSayActivity for topic id 1 on the stub server and waits until pointsSayResult
 * arrives. One test types into inputText and checks that sendButton and voiceButton swap
 * visibility; the other sends a comment and waits until it is added to commentLayout.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.valroto.exercise.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A topic's page: the topic from the server, and the send button only for text worth sending. */
public class FindPointsSayActivityTest extends SignedInTest {

	@Test
	public void showsTheTopicAndOffersSendOnlyForText() throws Exception {
		final FindPointsSayActivity page = Robolectric.buildActivity(FindPointsSayActivity.class,
				new Intent().putExtra("pointsId", 1)).setup().get();
		SignedIn.await(() -> page.pointsSayResult != null);
		assertEquals("Night run", ((TextView) page.findViewById(R.id.points_say_title)).getText().toString());
		assertEquals("Run at night", ((TextView) page.findViewById(R.id.points_say_content)).getText().toString());
		// The topic starts with no comments, so the empty view is shown.
		assertEquals(View.VISIBLE, page.emptyView.getVisibility());

		// Whitespace alone counts as no text: send stays hidden and voice stays shown.
		page.inputText.setText("   ");
		assertEquals(View.GONE, page.sendButton.getVisibility());
		assertEquals(View.VISIBLE, page.voiceButton.getVisibility());
		page.inputText.setText("Count me in");
		assertEquals(View.VISIBLE, page.sendButton.getVisibility());
		assertEquals(View.GONE, page.voiceButton.getVisibility());
	}

	@Test
	public void aCommentSentShowsOnTheTopicsPage() throws Exception {
		final FindPointsSayActivity page = Robolectric.buildActivity(FindPointsSayActivity.class,
				new Intent().putExtra("pointsId", 1)).setup().get();
		SignedIn.await(() -> page.pointsSayResult != null);
		page.inputText.setText("Count me in");
		page.sendButton.performClick();
		// The new comment is the third child of commentLayout and reads as the user's name, a
		// colon and the text, after which the empty view hides.
		SignedIn.await(() -> page.commentLayout.getChildCount() == 3);
		assertEquals("sleeper: Count me in", ((TextView) page.commentLayout.getChildAt(2)).getText().toString());
		assertEquals(View.GONE, page.emptyView.getVisibility());
	}
}
