package stubs.server;

import org.json.JSONObject;

/** Test helper: moves an order's time back, as if it had been placed that many seconds ago. */
public class Orders {
	public static void age(AppServer server, String orderNo, long seconds) throws Exception {
		for (JSONObject order : server.orders)
			if (order.optString("order_nu").equals(orderNo))
				order.put("pay_time", String.valueOf(System.currentTimeMillis() / 1000 - seconds));
	}
}
