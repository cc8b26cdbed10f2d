/*
 * Runnable posted by OnScreenHint.show that adds the hint's pending view to the window.
 */
package com.valroto.exercise;

class ShowHintTask implements Runnable
{
    final OnScreenHint hint; 

    ShowHintTask(OnScreenHint hint)
    {
        this.hint = hint;
    }

    @Override
    public void run()
    {
        this.hint .addView();
    }
}
