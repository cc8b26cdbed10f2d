/*
 * Callback for a ShutterButton's clicks and for changes to its boolean state.
 */
package com.valroto.exercise;

public interface ShutterButtonListener {
    public abstract void onShutterClick(ShutterButton shutterbutton);

    public abstract void onShutterStateChanged(ShutterButton shutterbutton, boolean flag);
}
