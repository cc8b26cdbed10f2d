/*
 * Estimates heart rate from camera preview frames, keeping its memory between frames in
 * XinlvActivity's static fields. PulseDetector reduces each frame to one value, which is compared
 * with the mean of the last four values: a drop below the mean starts a beat, and a rise ends it.
 * Once two seconds or more have passed, the beat count becomes beats per minute. That rate is
 * averaged with the last three accepted rates, shown in heartRateText and used to color the three
 * zone texts.
 */
package com.example.xinlv;

import android.graphics.Color;
import android.hardware.Camera;

import processing.PulseDetector;

class HeartRatePreviewCallback implements Camera.PreviewCallback {
    @Override
    public void onPreviewFrame(byte[] data,
            Camera camera) {

        if (data == null)
            throw new NullPointerException();

        Camera.Size previewSize = camera.getParameters()
                .getPreviewSize();
        if (previewSize == null)
            throw new NullPointerException();

        // Frames that arrive while another is being processed are dropped; each return after this
        // point clears the flag again.
        if (!XinlvActivity.frameBusy.compareAndSet(false, true))
            return;
        int width = previewSize.width;
        int height = previewSize.height;
        int value = PulseDetector.detect(
                data.clone(), height, width);
        XinlvActivity.currentPulse = value;

        // 0 and 255 are treated as no reading and are not stored in the history.
        if ((value == 0) || (value == 255)) {
            XinlvActivity.frameBusy.set(false);
            return;
        }

        int summation = 0;
        int sum = 0;
        // Mean of the positive entries only, so empty slots at startup do not lower it; with none
        // it stays 0.
        for (int i1 = 0; i1 < XinlvActivity.recentPulses.length; i1++) {

            if (XinlvActivity.recentPulses[i1] <= 0) {
                continue;
            }

            sum += XinlvActivity.recentPulses[i1];
            summation++;
        }

        if (summation > 0) {
            sum /= summation;
        }
        
        int last = sum;
        HeartRateState newState = XinlvActivity.pulseState;
        // A beat is counted only on the change into RED, so a run of low frames counts once until
        // a higher value switches back to GREEN. Example: history 200, 202, 204, 206 has mean 203;
        // a value of 198 counts a beat and sets intervalScale to 0 for processFrame.
        if (value < last) {
            if (HeartRateState.RED != XinlvActivity.pulseState) {
                newState = HeartRateState.RED;
                XinlvActivity.beatCount = XinlvActivity.beatCount + 1.0D;
                XinlvActivity.intervalScale = 0;
            }

        } else if (value > last) {
            newState = HeartRateState.GREEN;

        }

        // Four-slot ring: the index wraps before the write.
        if (XinlvActivity.ringIndex == 4) {
            XinlvActivity.ringIndex = 0;
        }
        XinlvActivity.recentPulses[XinlvActivity.ringIndex] = value;
        XinlvActivity.ringIndex += 1;

        if (newState != XinlvActivity.pulseState) {
            XinlvActivity.pulseState = newState;
        }

        long currentTime = System.currentTimeMillis();
        double timeDiff = (currentTime - XinlvActivity.lastSampleTime) / 1000.0D;
        if (timeDiff >= 2.0D) {
            // Example: 5 beats over 2.5 s gives 5 / 2.5 * 60 = 120.
            int heartRate = (int) (XinlvActivity.beatCount / timeDiff * 60.0D);
            
            // An implausible rate or a weak current value discards the window: timing and beat
            // count restart and the display is not updated.
            if (heartRate < 30 || heartRate > 180 || value < 150) {
                XinlvActivity.lastSampleTime = System.currentTimeMillis();
                XinlvActivity.beatCount = 0.0D;
                XinlvActivity.frameBusy.set(false);
                return;
            }

            if (XinlvActivity.averageIndex == 3) {
                XinlvActivity.averageIndex = 0;
            }
            XinlvActivity.recentAverages[XinlvActivity.averageIndex] = heartRate;
            XinlvActivity.averageIndex += 1;

            int sum1 = 0;
            int count = 0;
            for (int pos = 0; pos < XinlvActivity.recentAverages.length; pos++) {
                if (XinlvActivity.recentAverages[pos] > 0) {
                    sum1 += XinlvActivity.recentAverages[pos];
                    count++;
                }
            }
            // count is at least 1 here, since a rate of 30 or more was just stored.
            int averageHeartRate = sum1 / count;

            // 90 to 140 gives zoneText1 and zoneText2 #00ffc6 and zoneText3 #028269. Above 140,
            // zoneText2 and zoneText3 get #00ffc6 and zoneText1 gets #028269. Below 90, all three
            // get #028269.
            if (averageHeartRate >= 90 && averageHeartRate <= 140) {
                XinlvActivity.zoneText1.setTextColor(Color
                        .parseColor("#00ffc6"));
                XinlvActivity.zoneText2.setTextColor(Color
                        .parseColor("#00ffc6"));
                XinlvActivity.zoneText3.setTextColor(Color
                        .parseColor("#028269"));
            } else {
                if (averageHeartRate > 140) {
                    XinlvActivity.zoneText3.setTextColor(Color
                            .parseColor("#00ffc6"));
                    XinlvActivity.zoneText2.setTextColor(Color
                            .parseColor("#00ffc6"));
                    XinlvActivity.zoneText1.setTextColor(Color
                            .parseColor("#028269"));
                } else {
                    XinlvActivity.zoneText1.setTextColor(Color
                            .parseColor("#028269"));
                    XinlvActivity.zoneText3.setTextColor(Color
                            .parseColor("#028269"));
                    XinlvActivity.zoneText2.setTextColor(Color
                            .parseColor("#028269"));
                }
            }

            XinlvActivity.heartRateText.setText(String
                    .valueOf(averageHeartRate));
            XinlvActivity.lastSampleTime = System.currentTimeMillis();
            XinlvActivity.beatCount = 0.0D;
        }
        XinlvActivity.frameBusy.set(false);
    }
}
