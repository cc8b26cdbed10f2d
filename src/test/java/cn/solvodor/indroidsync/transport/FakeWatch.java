package cn.solvodor.indroidsync.transport;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.Enviroment;
import cn.solvodor.indroidsync.data.Projo;
import cn.solvodor.indroidsync.data.ProjoList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import com.valroto.exercise.newversion.act.SignedIn;

/** Plays the watch in tests: connects to the phone's RFCOMM server and sends and reads batches. */
public class FakeWatch {
	public final BluetoothSocket socket;

	private FakeWatch(BluetoothSocket socket) {
		this.socket = socket;
	}

	/** Drops the sync manager of an earlier test, so the next module starts a fresh one. */
	public static void resetManager() throws Exception {
		Field field = DefaultSyncManager.class.getDeclaredField("sDefault");
		field.setAccessible(true);
		field.set(null, null);
	}

	static SingleBTChannelManagerServer channels() throws Exception {
		Field field = DefaultSyncManager.class.getDeclaredField("mChannelManager");
		field.setAccessible(true);
		return (SingleBTChannelManagerServer) field.get(DefaultSyncManager.getDefault());
	}

	/** The phone's listening server on the custom channel, once the manager's thread made it. */
	static BluetoothServer server() throws Exception {
		final SingleBTChannelManagerServer channels = channels();
		final java.util.UUID uuid = Enviroment.getDefault().getUUID(1, false);
		SignedIn.await(() -> channels.getChannel(uuid) != null);
		return (BluetoothServer) channels.getChannel(uuid);
	}

	/** The watch connects to the phone's server; returns once the phone counts it connected. */
	public static FakeWatch connect() throws Exception {
		return connect(server());
	}

	static FakeWatch connect(BluetoothServer server) throws Exception {
		BluetoothSocket socket = shadowOf(server.mServerSocket)
				.deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
		SignedIn.await(() -> DefaultSyncManager.getDefault().getState() == DefaultSyncManager.STATE_CONNECTED);
		return new FakeWatch(socket);
	}

	public void send(String name, Projo... projos) throws Exception {
		ArrayList<Projo> datas = new ArrayList<Projo>();
		for (Projo projo : projos)
			datas.add(projo);
		new ProjoList(name, datas).write(shadowOf(socket).getInputStreamFeeder());
	}

	/** The next batch the phone sent, waiting for it up to 10 s. */
	public ProjoList read() throws Exception {
		SignedIn.await(() -> shadowOf(socket).getOutputStreamSink().available() > 0);
		return ProjoList.read(shadowOf(socket).getOutputStreamSink());
	}

	public void disconnect() throws Exception {
		shadowOf(socket).getInputStreamFeeder().close();
	}

	public static Projo projo(Object... keyValues) {
		Projo projo = new Projo();
		for (int i = 0; i < keyValues.length; i += 2)
			projo.put((String) keyValues[i], keyValues[i + 1]);
		return projo;
	}
}
