package cn.solvodor.indroidsync.data;

import android.os.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A batch of records for one module or transaction, named by its config name. On the channel a
 * batch is its name, its record count and the records. The callback message, if any, is sent once
 * the batch went out (arg1 0) or could not (arg1 -1).
 */
public class ProjoList {
	private final String mName;
	private final ArrayList<Projo> mDatas;
	private Message mCallbackMsg;

	public ProjoList(String name, ArrayList<Projo> datas) {
		mName = name;
		mDatas = datas;
	}

	public String getName() {
		return mName;
	}

	public ArrayList<Projo> getDatas() {
		return mDatas;
	}

	public Message getCallbackMsg() {
		return mCallbackMsg;
	}

	public void setCallbackMsg(Message callbackMsg) {
		mCallbackMsg = callbackMsg;
	}

	public void write(OutputStream stream) throws IOException {
		DataOutputStream out = new DataOutputStream(stream);
		out.writeUTF(mName);
		out.writeInt(mDatas.size());
		for (Projo projo : mDatas)
			projo.write(out);
		out.flush();
	}

	/** Blocks until a whole batch has arrived; throws EOFException when the channel closed. */
	public static ProjoList read(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		String name = in.readUTF();
		int size = in.readInt();
		ArrayList<Projo> datas = new ArrayList<Projo>();
		for (int i = 0; i < size; i++)
			datas.add(Projo.read(in));
		return new ProjoList(name, datas);
	}
}
