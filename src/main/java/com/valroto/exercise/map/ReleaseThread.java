/*
 * Thread that calls the controller's releaser.release() when started, so the release runs off the
 * caller's thread.
 */
package com.valroto.exercise.map;

// Referenced classes of package com.valroto.exercise.map:
//            VideoController

class ReleaseThread extends Thread
{

    ReleaseThread(VideoController videocontroller)
    {
        super();
        helper = videocontroller;
    }

    public void run()
    {
        helper.releaser.release();
    }

    final VideoController helper;
}
