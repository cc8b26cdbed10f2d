package com.valroto.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A button used as the on-screen shutter button.
 */
public class ShutterButton extends ImageButton {

	private ShutterButtonListener listener;
	private boolean wasPressed;

	public ShutterButton(Context context) {
		super(context);
	}

	public ShutterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShutterButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing while no listener is set.
	 */
	final void notifyStateChanged(boolean pressed) {
		if (listener != null) {
			listener.onShutterStateChanged(this, pressed);
		}
	}

	/** Listens to changes in the pressed state. */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		final boolean pressed = isPressed();
		// Only changes of pressed state are reported, so repeated drawable refreshes with the same
		// value send nothing.
		if (pressed != wasPressed) {
			// A press is reported at once. A release is posted to the message queue, so the
			// listener gets it after the current event has been handled.
			if (!pressed) {
				// Deliver the release later through the view's message queue.
				post(new ShutterPressTask(this, pressed));
			} else {
				notifyStateChanged(pressed);
			}
			wasPressed = pressed;
		}
	}

	/** Performs the click and notifies the listener. */
	@Override
	public boolean performClick() {
		// The listener is called after the normal click handling, whatever that returns.
		final boolean result = super.performClick();
		if (listener != null) {
			listener.onShutterClick(this);
		}
		return result;
	}

	public void setOnShutterButtonListener(ShutterButtonListener listener) {
		this.listener = listener;
	}
}
