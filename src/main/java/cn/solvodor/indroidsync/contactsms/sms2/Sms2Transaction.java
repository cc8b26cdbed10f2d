/*
 * Receives batches of SMS sync records and routes each batch to a shared background handler as a
 * numeric message code. The code is chosen by the tag string in the batch's first record. The
 * execute* and updateResponseRead methods apply batches to the local, watch and sync SMS stores.
 * Watch inserts are pushed out through Pdu broadcasts, and watch-side work reports progress
 * through intents. onStart must run first, since it creates pdu and datasHandler, which the
 * handler path and the watch insert and update methods dereference.
 */
package cn.solvodor.indroidsync.contactsms.sms2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

import cn.solvodor.indroidsync.Config;
import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.Transaction;
import cn.solvodor.indroidsync.data.Projo;

import java.util.ArrayList;

public class Sms2Transaction extends Transaction {
	private String TAG = "SMS2Transaction";
    private String tag = "In Sms2Transaction";
    private String DEBUG = "sms2_debug";
    private boolean debug = true;
	
	/**
	 * Static, so every instance shares one background thread and one handler;
	 * getExecuteDatasHandler restarts the thread if it has died.
	 */
	private static HandlerThread thread = null;
	private static ExecuteDatasHandler Instance = null;
	private ExecuteDatasHandler datasHandler;
	/**
	 * Created in onStart for each non-empty batch; executeWatchInsert and executeWatchUpdate fail
	 * with a NullPointerException if it is still null.
	 */
	private Pdu pdu;
	
	SmsDB smsDB = new SmsDB();
	/**
	 * Broadcasts progress for a batch. For a batch of 3 the loops send now_size 0, 1 and 2 with
	 * totle_size 3, then a final (-1, -1, "") that marks the end.
	 */
	private void changesShowToMms(int totleSize, int nowSize, String tag) {
		Intent intent = new Intent("sms_show_processbar_action");
		intent.putExtra("totle_size", totleSize);
		intent.putExtra("now_size", nowSize);
		intent.putExtra("tag", tag);
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * Looks up the phone-side id mapped to each record's watch_id in the sync store and deletes
	 * that local SMS. Records with no mapping row are skipped, and the cursor is closed on every
	 * iteration either way.
	 */
	final void executePhoneDelete(ArrayList datas) {
		ArrayList<Projo> projos = datas;
		for(Projo projo:projos) {
		   int watchId = Integer.parseInt(projo.get(SmsColumn2.watch_id).toString());
		   Cursor cursor = smsDB.getSyncSmsDB().queryOneSmsPhoneIdByWatchId(watchId);
		   if(cursor.getCount() != 0) {
		      cursor.moveToFirst();
		      int phoneId = cursor.getInt(cursor.getColumnIndex("phone_id"));
	          smsDB.getLocalSmsDB(mContext).deleteOneSmsById(phoneId);
		   }
		   cursor.close();
		}
	}
	
	/**
	 * Stores the phone-to-watch id pairing for each record; both ids must be present and numeric
	 * or parseInt throws and the remaining records are not processed.
	 */
	final void executePhoneInsert(ArrayList datas) {
		ArrayList<Projo> projos = datas;
		for(Projo projo:projos) {
			int phoneId = Integer.parseInt(projo.get(SmsColumn2.phone_id).toString());
			int watchId = Integer.parseInt(projo.get(SmsColumn2.watch_id).toString());
			smsDB.getSyncSmsDB().updateWatchId(phoneId,watchId);
		}
	}
	
	/**
	 * Deletes each record's watch SMS by watch_id, sending progress after each deletion and the
	 * end marker after the loop.
	 */
	final void executeWatchDelete(ArrayList datas) {
		int size = datas.size();
		
		for(int i = 0;i < size; i++) {
		   int watchId = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.watch_id).toString());
		   smsDB.getWatchSmsDB(mContext).deleteOneSmsById(watchId);
		   changesShowToMms(size, i, "delete_watch_tag");
		}
		changesShowToMms(-1, -1, "");
	}
	
	/**
	 * Unpacks every field of each record and hands it to pdu.sendBroadCase. The id comes from the
	 * phone_id key. read, errorcode, status, date and data_send must be present, because parsing a
	 * null string throws NumberFormatException. The returned list is never filled, so callers
	 * always get an empty list.
	 */
	final ArrayList executeWatchInsert(ArrayList datas) {
		ArrayList updatePhoneIds = new ArrayList();
		int size = datas.size();
		
		for(int i = 0;i < size; i++) {
				String watchId = ((Projo)datas.get(i)).get(SmsColumn2.phone_id)==null?null:((Projo)datas.get(i)).get(SmsColumn2.phone_id).toString();
				int _id = Integer.parseInt(watchId);
				 
				byte[][] pdus = (byte[][]) ((Projo)datas.get(i)).get(SmsColumn2.pdu);
				
				int error_code= Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.errorcode)==null?null:((Projo)datas.get(i)).get(SmsColumn2.errorcode).toString());
				
				String read =  ((Projo)datas.get(i)).get(SmsColumn2.read)==null?null:((Projo)datas.get(i)).get(SmsColumn2.read).toString();
				int read_int = Integer.parseInt(read);
				
				String date = ((Projo)datas.get(i)).get(SmsColumn2.date)==null?null:((Projo)datas.get(i)).get(SmsColumn2.date).toString();
				long date_int = Long.valueOf(date);
				String address = ((Projo)datas.get(i)).get(SmsColumn2.address)==null?null:((Projo)datas.get(i)).get(SmsColumn2.address).toString();
				String body_msgs = ((Projo)datas.get(i)).get(SmsColumn2.body).toString();
				int type = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.type).toString());
				
				int threadId = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.threadid).toString());
				String subject = ((Projo)datas.get(i)).get(SmsColumn2.subject)==null?null:((Projo)datas.get(i)).get(SmsColumn2.subject).toString();
				
				int status = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.status)==null?null:((Projo)datas.get(i)).get(SmsColumn2.status).toString());
				String phone_mac_address = ((Projo)datas.get(i)).get(SmsColumn2.phone_mac_address)==null?null:((Projo)datas.get(i)).get(SmsColumn2.phone_mac_address).toString();
				String service_center = ((Projo)datas.get(i)).get(SmsColumn2.service_center)==null?null:((Projo)datas.get(i)).get(SmsColumn2.service_center).toString();
				long data_send = Long.valueOf(((Projo)datas.get(i)).get(SmsColumn2.data_send)==null?null:((Projo)datas.get(i)).get(SmsColumn2.data_send).toString());
				String protocol = ((Projo)datas.get(i)).get(SmsColumn2.protocol)==null?null:((Projo)datas.get(i)).get(SmsColumn2.protocol).toString();
				
				int send_sms = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.send).toString());
				
				String reply_path_present = ((Projo)datas.get(i)).get(SmsColumn2.reply_path_present)==null?null:((Projo)datas.get(i)).get(SmsColumn2.reply_path_present).toString();
		   
				// One broadcast per record, followed by a progress update for that record's index.
				pdu.sendBroadCase(_id, 
						pdus, 
						error_code, 
						read_int, 
						date_int, 
						address,
						body_msgs,
						type, 
						threadId, 
						subject, 
						status, 
						phone_mac_address, 
						service_center, 
						data_send, 
						protocol, 
						send_sms, 
						reply_path_present);
				
				changesShowToMms(size, i, "insert_watch_tag");
		}
		
		// After the loop, a broadcast with all -1 and null values marks the end of the batch for
		// whoever receives the Pdu broadcasts.
		pdu.sendBroadCase(-1, 
				null, 
				-1, 
				-1, -1, 
				null,
				null,
				-1, 
				-1, 
				null, 
				-1, 
				null, 
				null, 
				-1, 
				null, 
				-1, 
				null);
		changesShowToMms(-1, -1, "");
		return updatePhoneIds;
	}
	
	/**
	 * Parses the same fields as executeWatchInsert, so the same fields must be present. Only
	 * watch_id, read, errorcode and type reach updateWatchSmsDB. Progress is sent before each
	 * update rather than after it. The returned list is always empty.
	 */
	final ArrayList executeWatchUpdate(ArrayList datas) {
		ArrayList updatePhoneIds = new ArrayList();
		int size = datas.size();
		
		for(int i = 0;i < size; i++) {
			String watchId = ((Projo)datas.get(i)).get(SmsColumn2.phone_id)==null?null:((Projo)datas.get(i)).get(SmsColumn2.phone_id).toString();
			int _id = Integer.parseInt(watchId);
			
			byte[][] pdus = (byte[][]) ((Projo)datas.get(i)).get(SmsColumn2.pdu);
			
			int error_code= Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.errorcode)==null?null:((Projo)datas.get(i)).get(SmsColumn2.errorcode).toString());
			
			String read =  ((Projo)datas.get(i)).get(SmsColumn2.read)==null?null:((Projo)datas.get(i)).get(SmsColumn2.read).toString();
			int read_int = Integer.parseInt(read);
			
			String date = ((Projo)datas.get(i)).get(SmsColumn2.date)==null?null:((Projo)datas.get(i)).get(SmsColumn2.date).toString();
			long date_int = Long.valueOf(date);
			String address = ((Projo)datas.get(i)).get(SmsColumn2.address)==null?null:((Projo)datas.get(i)).get(SmsColumn2.address).toString();
			String body_msgs = ((Projo)datas.get(i)).get(SmsColumn2.body).toString();
			int type = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.type).toString());
			
			int threadId = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.threadid).toString());
			String subject = ((Projo)datas.get(i)).get(SmsColumn2.subject)==null?null:((Projo)datas.get(i)).get(SmsColumn2.subject).toString();
			
			int status = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.status)==null?null:((Projo)datas.get(i)).get(SmsColumn2.status).toString());
			String phone_mac_address = ((Projo)datas.get(i)).get(SmsColumn2.phone_mac_address)==null?null:((Projo)datas.get(i)).get(SmsColumn2.phone_mac_address).toString();
			String service_center = ((Projo)datas.get(i)).get(SmsColumn2.service_center)==null?null:((Projo)datas.get(i)).get(SmsColumn2.service_center).toString();
			long data_send = Long.valueOf(((Projo)datas.get(i)).get(SmsColumn2.data_send)==null?null:((Projo)datas.get(i)).get(SmsColumn2.data_send).toString());
			String protocol = ((Projo)datas.get(i)).get(SmsColumn2.protocol)==null?null:((Projo)datas.get(i)).get(SmsColumn2.protocol).toString();
			
			int send_sms = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.send).toString());
			
			String reply_path_present = ((Projo)datas.get(i)).get(SmsColumn2.reply_path_present)==null?null:((Projo)datas.get(i)).get(SmsColumn2.reply_path_present).toString();
			
		   // Unlike the insert path, the watch store row is addressed by watch_id, not phone_id.
		   int id = Integer.parseInt(((Projo)datas.get(i)).get(SmsColumn2.watch_id).toString());
		   changesShowToMms(size, i, "update_watch_tag");
		   smsDB.getWatchSmsDB(mContext).updateWatchSmsDB(id,read_int,error_code,type);
		}
		pdu.sendBroadCase(-1, 
				null, 
				-1, 
				-1, -1, 
				null,
				null,
				-1, 
				-1, 
				null, 
				-1, 
				null, 
				null, 
				-1, 
				null, 
				-1, 
				null);
		changesShowToMms(-1, -1, "");
		return updatePhoneIds;
	}
	
	/**
	 * Synchronized so that concurrent onStart calls cannot start two threads or build two
	 * handlers.
	 */
	private synchronized ExecuteDatasHandler getExecuteDatasHandler() {
		if(thread == null || !thread.isAlive()) {
			 thread = new HandlerThread("datas_sms_thread");
			 thread.start();
		}
		// Built only once per process with the transaction and looper of the first call; later
		// calls return this same handler.
		if(Instance == null) {
			Instance = new ExecuteDatasHandler(this,thread.getLooper());
		}
		return Instance;
	}
	
	/**
	 * The batch is wrapped as the single element of a list stored under "list", so the receiver
	 * must unwrap one level to get the records. The message goes to the shared handler's thread,
	 * so the work runs off the caller's thread.
	 */
	final void handlerSendMessage(int what, ArrayList datas) {
		Message msg = new Message();
		msg.what = what;
		
		Bundle bundle = new Bundle();
		ArrayList m = new ArrayList();
		m.add(datas);
		bundle.putParcelableArrayList("list", m);
		msg.setData(bundle);
		datasHandler.sendMessage(msg);
	}
	
	/**
	 * Only records carrying both phone_id and watch_id are written; others are ignored without
	 * error.
	 */
	final void updateResponseRead(ArrayList datas) {
		ArrayList<Projo> projos = datas;
		for(Projo projo:projos) {
			Object phoneId = projo.get("phone_id");
			Object watchId = projo.get("watch_id");
			if(phoneId != null && watchId != null) {
				int phone_id = Integer.parseInt(projo.get("phone_id").toString());
				int watch_id = Integer.parseInt(projo.get("watch_id").toString());
				smsDB.getSyncSmsDB().updateWatchId(phone_id,watch_id);
			}
		}
	}
	
	/**
	 * Returns before creating pdu or the handler when the batch is null or empty. Only the first
	 * record's tag is read, so a batch mixing tags is routed entirely by that first tag. Unknown
	 * tags and the init tag do nothing.
	 */
	@Override
	public void onStart(ArrayList datas) {
		super.onStart(datas);
		if(datas == null || datas.size() == 0) {
			return;
		}
		pdu = new Pdu(mContext);
		datasHandler = getExecuteDatasHandler();
	    
	    // A missing tag in the first record throws NullPointerException here.
	    String tagString = ((Projo)datas.get(0)).get(SmsColumn2.tag).toString();
	    if(debug) {
	    	Log.d(DEBUG,(tag+" datas size is "+datas.size()+", and tag is "+tagString));
        }
	    
	    if(tagString.equals("sms_save_power_changed_message")) {
	    	handlerSendMessage(100, datas);
	    }else if(tagString.equals("sms_phone_have_send_changed_datas")) {
	    	handlerSendMessage(113, datas);
	    }else if(tagString.equals("sms_delete_tag")) {
		   handlerSendMessage(105, datas);
		}else if(tagString.equals("sms_update_tag")) {
		   handlerSendMessage(104, datas);
		}else if(tagString.equals("sms_insert_tag")) {
		   handlerSendMessage(103, datas);
		}else if(tagString.equals("sms_insert_all_tag")) {
		   handlerSendMessage(106, datas);
		}else if(tagString.equals("response_phone")) {
		   handlerSendMessage(107, datas);
		}else if(tagString.equals("watch_delete_sms_action")) {
			handlerSendMessage(108, datas);
		}else if(tagString.equals("sms_want_new_datas")) {
			handlerSendMessage(109, datas);
		}else if(tagString.equals("send_new_sms")) {
			// Acquiring a full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. Releasing
			// it right away keeps the lock from holding the device awake. No message is dispatched
			// for this tag.
			PowerManager powerManager = (PowerManager) mContext
					.getSystemService(Context.POWER_SERVICE);
			int flags = PowerManager.FULL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP;
			WakeLock wakeLock = powerManager.newWakeLock(flags,
					"indroidsync");
			wakeLock.acquire();
			wakeLock.release();
		}else if(tagString.equals("send_read")) {
			handlerSendMessage(110, datas);
		}else if(tagString.equals("sms_want_sync_datas_message")) {
			handlerSendMessage(112, datas);
		}else if(tagString.equals("update_response_tag")) {
			handlerSendMessage(111, datas);
		}else if(tagString.equals("watch_send_init_message")) {
			   // no action is taken for the init message
			}
	}
	
	/**
	 * Sends the list outward through the default sync manager under the "SMS2" config.
	 */
	public void sendSmsList(ArrayList smsList) {
		if(debug) {
		   Log.d(DEBUG,"in Sms2Transaction smsList size is :"+smsList.size());
		}
	    
	    Config config = new Config("SMS2");
	    DefaultSyncManager.getDefault().request(config, smsList);
    }
}
