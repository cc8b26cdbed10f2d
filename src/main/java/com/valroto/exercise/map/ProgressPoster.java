/*
 * Runnable that, each time it runs, posts an empty what 0 message to the controller's
 * progressHandler.
 */
package com.valroto.exercise.map;

// Referenced classes of package com.valroto.exercise.map:
//            VideoController

class ProgressPoster
    implements Runnable
{

    ProgressPoster(VideoController videocontroller)
    {
        super();
        helper = videocontroller;
    }

    public void run()
    {
        helper.progressHandler.sendEmptyMessage(0);
    }

    final VideoController helper;
}
