package com.valroto.exercise.newversion.bushutongji;

import java.util.TimerTask;

/** Runs on the service's timer thread and asks the handler to save today's steps (message 4). */
class StepSaveTimerTask extends TimerTask {
    final BuShuTongJiService service;

    StepSaveTimerTask(BuShuTongJiService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.handler.sendEmptyMessage(4);
    }
}
