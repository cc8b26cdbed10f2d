/*
 * Implements the Gaode offline download listener with empty bodies for update checks, download
 * progress and removal, so receiving these events has no effect on the fragment.
 */
package com.valroto.exercise;

import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;

class GaodeDownloadListener implements OfflineMapDownloadListener {
    final GaodeOfflineFragment parent;

    GaodeDownloadListener(GaodeOfflineFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
    }

    @Override
    public void onDownload(int status, int completeCode, String name) {
    }

    @Override
    public void onRemove(boolean success, String name, String description) {
    }
}
