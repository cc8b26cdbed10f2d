/*
 * Tests SportCircleFindEventActivity on the SignedInTest base, which signs a user in to a new
 * AppServer for each test. open() submits a number of "#Night run#" posts plus one untagged post,
 * launches the page and waits until its adapter is set and its loading dialog has closed. row()
 * lays out the list so its rows exist to be clicked. The tests cover paging the latest and hot
 * lists, voting for and against, opening a post from its avatar, and the failures from a deleted
 * post and from having no network.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The topic list: topic 1's posts a page at a time, voted for and against, each opening its post. */
public class SportCircleFindEventActivityTest extends SignedInTest {

	SportCircleFindEventActivity open(int posts) throws Exception {
		for (int i = 0; i < posts; i++)
			ApiClient.submitPost(user.app.getSessionId(), "#Night run# lap " + i, "", "", "", "0");
		// The untagged "Rest day" post is not listed, so the counts below include only the tagged
		// posts: twelve tagged posts end at twelve events.
		ApiClient.submitPost(user.app.getSessionId(), "Rest day", "", "", "", "0");
		final SportCircleFindEventActivity page = Robolectric.buildActivity(SportCircleFindEventActivity.class).setup().get();
		// The first page loads off the main thread; waiting for both the adapter and the dialog's
		// close means the first ten posts are already in events.
		SignedIn.await(() -> page.adapter != null && !page.dialog.isShowing());
		return page;
	}

	View row(SportCircleFindEventActivity page, int index) {
		ListView list = page.listView.getRefreshableView();
		// A ListView creates its child views only during layout, so it is measured and laid out
		// 4000 pixels tall to fit the rows used here; getChildAt then returns the row at that
		// index.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(index);
	}

	@Test
	public void listsTheTopicsPostsAPageAtATimeUntilTheEnd() throws Exception {
		final SportCircleFindEventActivity page = open(12);
		assertEquals("Run at night", page.contentView.getText().toString());
		assertEquals(10, page.events.size());
		// Newest first: of twelve posts, lap 11 leads the first page of ten, and lap 0 ends the
		// second page of two.
		assertEquals("#Night run# lap 11", page.events.get(0).getContent());

		page.pageListener.onRefresh(2);
		SignedIn.await(() -> page.events.size() == 12);
		assertEquals("#Night run# lap 0", page.events.get(11).getContent());

		// A third page is empty, so only the no_more toast appears and the list stays at twelve.
		page.pageListener.onRefresh(2);
		SignedIn.await(() -> page.getString(R.string.no_more).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, page.events.size());
	}

	@Test
	public void theHotTabsNextPageGoesToTheHotList() throws Exception {
		final SportCircleFindEventActivity page = open(12);
		page.findViewById(R.id.find_event_hot).performClick();
		// Once the hot tab is chosen, onRefresh(2) fills hotEvents instead of events: the 12 hot
		// posts plus the 10 already loaded make 22.
		page.pageListener.onRefresh(2);
		SignedIn.await(() -> page.events.size() + page.hotEvents.size() == 22);
		assertEquals(12, page.hotEvents.size());
		assertEquals(10, page.events.size());
	}

	@Test
	public void aVoteCountsOnceAndAgainstTakesItBackAndTheHotTabListsTheVotedFirst() throws Exception {
		final SportCircleFindEventActivity page = open(2);
		final View first = row(page, 1);
		TextView label = (TextView) first.findViewById(R.id.find_event_item_vote_label);
		// Row 1 holds lap 0, the older of the two tagged posts.
		first.findViewById(R.id.aci_vote_text).performClick();
		SignedIn.await(() -> page.events.get(1).getVoteState() == 1);
		assertEquals("+1", label.getText().toString());
		assertEquals(1, page.events.get(1).getVoteCount());
		// A second of looper time lets the delayed hiding of the vote label run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, label.getVisibility());

		// onRefresh(1) reloads from the start so hotEvents picks up the vote; the hot tab then
		// lists the voted post first, with a count of 1.
		page.pageListener.onRefresh(1);
		SignedIn.await(() -> page.hotEvents.get(0).getVoteCount() == 1);
		page.findViewById(R.id.find_event_hot).performClick();
		assertEquals("#Night run# lap 0", ((TextView) row(page, 0).findViewById(R.id.find_event_item_content)).getText().toString());
		assertEquals("1", ((TextView) row(page, 0).findViewById(R.id.find_event_item_count)).getText().toString());

		// Voting again on a post already voted for votes against it: the label shows -1 and the
		// count falls back to 0.
		row(page, 0).findViewById(R.id.aci_vote_text).performClick();
		SignedIn.await(() -> page.hotEvents.get(0).getVoteState() == 0);
		assertEquals("-1", ((TextView) row(page, 0).findViewById(R.id.find_event_item_vote_label)).getText().toString());
		assertEquals(0, page.hotEvents.get(0).getVoteCount());

		row(page, 0).findViewById(R.id.find_event_item_avatar).performClick();
		Intent post = shadowOf(page).getNextStartedActivity();
		assertEquals(UserActivityMainActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(page.hotEvents.get(0).getFindId(), post.getIntExtra("findId", 0));
	}

	@Test
	public void aVoteOnADeletedPostAndPagingOfflineChangeNothing() throws Exception {
		final SportCircleFindEventActivity page = open(1);
		// The post is deleted on the server after it is listed, so the vote fails with the
		// event_vote_error toast and the post's count and state stay 0.
		ApiClient.deleteItem(user.app.getSessionId(), String.valueOf(page.events.get(0).getFindId()));
		row(page, 0).findViewById(R.id.aci_vote_text).performClick();
		SignedIn.await(() -> page.getString(R.string.event_vote_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, page.events.get(0).getVoteCount());
		assertEquals(0, page.events.get(0).getVoteState());

		ConnectivityManager cm = (ConnectivityManager) user.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the page request is refused at once: the neterror toast shows
		// right away and page stays 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		page.pageListener.onRefresh(2);
		assertEquals(page.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		assertEquals(0, page.page);
	}
}
