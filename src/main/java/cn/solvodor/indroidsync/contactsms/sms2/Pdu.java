/*
 * Packs one watch SMS into an Intent for the ACTION string, one extra per field, and broadcasts it
 * through the stored context. Every receiver registered for that action gets it. Nothing is
 * returned or checked, and each call sends its own broadcast.
 */
package cn.solvodor.indroidsync.contactsms.sms2;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts one SMS from the watch, with its PDU parts and fields, to the messaging app. The call
 * with id -1 marks the end of a batch.
 */
public class Pdu {
	public static final String ACTION = "cn.solvodor.indroidsync.sms2.PDU";
	private final Context mContext;

	public Pdu(Context context) {
		mContext = context;
	}

	/**
	 * Each argument goes in under a fixed snake_case extra key, so a receiver must read the same
	 * keys. There is no byte[][] overload of putExtra, so pdus is stored as a Serializable extra.
	 */
	public void sendBroadCase(int id, byte[][] pdus, int errorCode, int read, long date, String address, String body,
			int type, int threadId, String subject, int status, String phoneMacAddress, String serviceCenter,
			long dateSent, String protocol, int send, String replyPathPresent) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("id", id);
		intent.putExtra("pdus", pdus);
		intent.putExtra("error_code", errorCode);
		intent.putExtra("read", read);
		intent.putExtra("date", date);
		intent.putExtra("address", address);
		intent.putExtra("body", body);
		intent.putExtra("type", type);
		intent.putExtra("thread_id", threadId);
		intent.putExtra("subject", subject);
		intent.putExtra("status", status);
		intent.putExtra("phone_mac_address", phoneMacAddress);
		intent.putExtra("service_center", serviceCenter);
		intent.putExtra("date_sent", dateSent);
		intent.putExtra("protocol", protocol);
		intent.putExtra("send", send);
		intent.putExtra("reply_path_present", replyPathPresent);
		mContext.sendBroadcast(intent);
	}
}
