/*
 * Runnable posted by OnScreenHint.hide that removes the hint's shown view from the window.
 */
package com.valroto.exercise;

class HideHintTask implements Runnable
{
    final OnScreenHint hint;
    HideHintTask(OnScreenHint hint)
    {
        this.hint = hint; 
    }

    @Override
    public void run()
    {
        hint.removeView();
    }
}
