package cn.solvodor.indroidsync.contactsms.sms2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Runs the transaction's work for each batch code on the SMS thread. The batch is element 0 of the
 * "list" entry. Codes with no work here (100, 109, 110, 112, 113) are ignored.
 */
class ExecuteDatasHandler extends Handler {
	final Sms2Transaction transaction;

	ExecuteDatasHandler(Sms2Transaction transaction, Looper looper) {
		super(looper);
		this.transaction = transaction;
	}

	@Override
	public void handleMessage(Message msg) {
		ArrayList datas = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
		switch (msg.what) {
		case 103:
		case 106:
			transaction.executeWatchInsert(datas);
			break;
		case 104:
			transaction.executeWatchUpdate(datas);
			break;
		case 105:
			transaction.executeWatchDelete(datas);
			break;
		case 107:
			transaction.executePhoneInsert(datas);
			break;
		case 108:
			transaction.executePhoneDelete(datas);
			break;
		case 111:
			transaction.updateResponseRead(datas);
			break;
		}
	}
}
