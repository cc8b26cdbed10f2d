/*
 * Round trips through three local stores: SportsDao for private message conversations, DataManager
 * for test records and their index, and RecordDatabase for sport sessions. Each test writes, reads
 * back, and checks how duplicates, replacements and deletions come out.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import app.model.MessageRecord;
import app.model.PrivateMessage;
import app.model.UserProfile;

import database.RecordDatabase;
import db.DataManager;

import java.util.Arrays;
import java.util.List;

import order.TestResultRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Round trips through the local stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a message from uid to user 7, the recipient every query here uses, with a count of 1.
	 */
	private static MessageRecord from(int uid, String name, long time)
	{
		MessageRecord r = new MessageRecord();
		r.setUid(uid);
		r.setTouid(7);
		r.setName(name);
		r.setAddTime(time);
		r.setCounts(1);
		return r;
	}

	@Test
	public void conversationsAreKeptOnePerSenderNewestFirst()
	{
		SportsDao dao = new SportsDao(context);
		dao.saveMessages("tb_privatemessageAll", Arrays.asList(from(1, "ann", 10), from(2, "bob", 20)), "unread");
		// A second save for ann replaces her row instead of adding one. Two conversations remain,
		// ann comes first because her time 30 beats bob's 20, and her status is the later "read".
		dao.saveMessages("tb_privatemessageAll", Arrays.asList(from(1, "ann", 30)), "read");

		List<PrivateMessage> list = dao.queryPrivateMessages("tb_privatemessageAll", 7);
		assertEquals(2, list.size());
		assertEquals("ann", list.get(0).getRecord().getName());
		assertEquals(30, list.get(0).getRecord().getAddTime());
		assertEquals("read", list.get(0).getStatus());
		// the inbox looks a conversation up by the signed-in user and the other side's name
		assertEquals("unread", dao.queryPrivateMessage("tb_privatemessageAll", 7, "bob").getStatus());
		// Bob's row belongs to user 7, so looking it up for user 2 finds nothing.
		assertNull(dao.queryPrivateMessage("tb_privatemessageAll", 2, "bob"));

		// The uid argument selects the sender's row: bob's count goes from 1 to 5, then his
		// conversation is deleted.
		dao.updateFlag("tb_privatemessageAll", 2, 5);
		assertEquals(5, dao.queryPrivateMessage("tb_privatemessageAll", 7, "bob").getRecord().getCounts());
		dao.deletePrivateMessages("tb_privatemessageAll", 2);
		assertEquals(1, dao.queryPrivateMessages("tb_privatemessageAll", 7).size());
	}

	@Test
	public void testRecordsAreReplacedOnlyWhenForced()
	{
		DataManager data = DataManager.getInstance(context);
		TestResultRecord r = new TestResultRecord();
		r.setUid("7");
		r.setStartTime("2024-01-01 08:00");
		r.setHeartRate("70");
		data.saveRecord(true, r);
		r.setHeartRate("90");
		// Saving with false leaves the existing row for uid 7 and this start time alone, so the
		// heart rate stays 70. Saving with true overwrites it in place.
		data.saveRecord(false, r);
		assertEquals("70", data.getRecords("7").get(0).getHeartRate());
		data.saveRecord(true, r);
		assertEquals(1, data.getRecords("7").size());
		assertEquals("90", data.getRecords("7").get(0).getHeartRate());

		ContentValues index = new ContentValues();
		index.put("uid", 7);
		index.put("times", "2024-01-01");
		index.put("indexs", 3);
		data.saveRecordIndex(index, false);
		assertEquals(3, data.getRecordIndex().getIndex());
	}

	@Test
	public void aSportSessionIsOneRowUntilUploaded()
	{
		RecordDatabase db = RecordDatabase.getInstance(context);
		ContentValues v = new ContentValues();
		v.put("uid", 7);
		v.put("sport_start_time", "2024-01-01 08:00:00");
		v.put("sport_markcode", "m1");
		v.put("sport_distance", 1.5);
		v.put("sport_isupload", 0);
		int id = db.insert(v, false);
		// Inserting the same session again returns the existing id instead of adding a second row.
		assertEquals(id, db.insert(v, false));

		v.put("sport_distance", 3.0);
		assertEquals(id, db.update(v, 7, "2024-01-01 08:00:00", false, "m1"));
		List<UserProfile> pending = db.getRecordsToUpload(7);
		assertEquals(1, pending.size());
		// The pending session's distance reads back through getBalance, and 0.001 is the tolerance
		// for comparing the double.
		assertEquals(3.0, pending.get(0).getBalance(), 0.001);

		ContentValues uploaded = new ContentValues();
		uploaded.put("sport_isupload", 1);
		// Marking the session uploaded by start time, markcode and id drops it from the pending
		// list.
		db.updateRecordWithKey(uploaded, "2024-01-01 08:00:00", "m1", id);
		assertEquals(0, db.getRecordsToUpload(7).size());
	}
}
