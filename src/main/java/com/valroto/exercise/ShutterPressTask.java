/*
 * A Runnable that passes a ShutterButton a pressed state, fixed when the task is built, by calling
 * notifyStateChanged when it runs.
 */
package com.valroto.exercise;

class ShutterPressTask implements Runnable {
    final ShutterButton button;
    private final boolean pressed;

    ShutterPressTask(ShutterButton button, boolean pressed) {
        this.button = button;
        this.pressed = pressed;
    }

    public void run() {
        button.notifyStateChanged(pressed);
    }
}
