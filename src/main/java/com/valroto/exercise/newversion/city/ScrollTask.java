/*
 * Moves every picker item one pixel per step in the direction of distance's sign. After each step
 * it posts a message with what 1 to picker.handler and sleeps 2 ms. When the countdown ends it
 * makes a last shift and reports the first centred item to picker.listener, if one is set.
 */
package com.valroto.exercise.newversion.city;

import android.os.Message;

class ScrollTask implements Runnable {
	private final int distance;
	final ScrollerNumberPicker picker;

	ScrollTask(ScrollerNumberPicker picker, int distance) {
		this.picker = picker;
		this.distance = distance;
	}

	public void run() {
		int d = Math.abs(distance);
		int c = 1;
		// A distance of zero takes the negative direction.
		if (distance <= 0) {
			c = -1;
		}

		while (true) {
			d--;
			// With distance 5 the loop shifts four times by one pixel, and this final pass shifts
			// by 0, which only clears each dragOffset.
			if (d <= 0) {
				// last step, then report the item that stopped at the center
				for (PickerItem item : this.picker.items)
					item.shift(d * c);

				Message msg = new Message();
				msg.what = 1;
				this.picker.handler.sendMessage(msg);

				try {
					Thread.sleep(2);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}

				for (PickerItem item : this.picker.items) {
					if (item.isAtCenter()) {
						if (this.picker.listener != null) {
							this.picker.listener.onItemSelected(item.value, item.text);
						}
						break;
					}
				}
				return;
			}

			for (PickerItem it : this.picker.items)
				it.shift(1 * c);

			Message msg = new Message();
			msg.what = 1;
			this.picker.handler.sendMessage(msg);

			try {
				Thread.sleep(2);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
