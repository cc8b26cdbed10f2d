// Stand-in for the Baidu map SDK's offline map manager. It knows a short city list; a download
// that is started completes when the main looper runs and is reported to the listener as
// (TYPE_DOWNLOAD_UPDATE, cityID). Downloads are kept for the whole process, as on disk.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    private static final String[] CITIES = {"131:北京市", "289:上海市", "257:广州市", "340:深圳市", "179:杭州市"};
    private static final Map<Integer, MKOLUpdateElement> downloads = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> records = new ArrayList<>();
        for (String city : CITIES) {
            String[] idName = city.split(":");
            if (idName[1].startsWith(name)) {
                MKOLSearchRecord record = new MKOLSearchRecord();
                record.cityID = Integer.parseInt(idName[0]);
                record.cityName = idName[1];
                records.add(record);
            }
        }
        return records;
    }

    public boolean start(int cityID) {
        ArrayList<MKOLSearchRecord> known = searchCity("");
        known.removeIf(record -> record.cityID != cityID);
        if (known.isEmpty()) {
            return false;
        }
        MKOLUpdateElement element;
        synchronized (downloads) {
            element = downloads.get(cityID);
            if (element == null) {
                element = new MKOLUpdateElement();
                element.cityID = cityID;
                element.cityName = known.get(0).cityName;
                downloads.put(cityID, element);
            }
        }
        MKOLUpdateElement started = element;
        handler.post(() -> {
            started.ratio = 100;
            if (listener != null) {
                listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
            }
        });
        return true;
    }

    public boolean remove(int cityID) {
        synchronized (downloads) {
            return downloads.remove(cityID) != null;
        }
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        synchronized (downloads) {
            return downloads.get(cityID);
        }
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (downloads) {
            return new ArrayList<>(downloads.values());
        }
    }
}
