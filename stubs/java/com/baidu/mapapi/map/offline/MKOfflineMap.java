// Stand-in for the Baidu map SDK's offline map manager. It knows a short city list; a download
// that is started completes when the main looper runs and is reported to the listener as
// (TYPE_DOWNLOAD_UPDATE, cityID) to the listener of every live instance. Downloads are kept for the
// whole process, as on disk.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    private static final String[] CITIES = {"131:北京市", "289:上海市", "257:广州市", "340:深圳市", "179:杭州市"};
    /** Provinces (id:name) and the indexes of their cities in CITIES; a municipality is its own city. */
    private static final String[][] PROVINCES = {{"131:北京市", "0"}, {"289:上海市", "1"}, {"7:广东省", "2", "3"},
            {"31:浙江省", "4"}};
    private static final int CITY_SIZE = 12 * 1024 * 1024;
    private static final Map<Integer, MKOLUpdateElement> downloads = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final java.util.List<MKOfflineMap> live = new java.util.concurrent.CopyOnWriteArrayList<>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        live.add(this);
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        live.remove(this);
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

    /** The provinces and municipalities; a province's cities are its childCities. */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (String[] province : PROVINCES) {
            MKOLSearchRecord record = record(province[0]);
            if (!province[0].equals(CITIES[Integer.parseInt(province[1])])) {
                record.childCities = new ArrayList<>();
                for (int i = 1; i < province.length; i++) {
                    record.childCities.add(record(CITIES[Integer.parseInt(province[i])]));
                }
            }
            // Sizes are fixed, not real data sizes: each city counts 12 MiB, so a province with
            // two cities gives 2 × 12 MiB = 24 MiB.
            record.size = CITY_SIZE * (province.length - 1);
            list.add(record);
        }
        return list;
    }

    private static MKOLSearchRecord record(String idName) {
        MKOLSearchRecord record = new MKOLSearchRecord();
        record.cityID = Integer.parseInt(idName.split(":")[0]);
        record.cityName = idName.split(":")[1];
        record.size = CITY_SIZE;
        return record;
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
        // Nothing is fetched: ratio jumps from 0 to 100 in one posted step, where the Baidu SDK
        // reports many updates as data arrives.
        handler.post(() -> {
            started.ratio = 100;
            for (MKOfflineMap map : live) {
                if (map.listener != null) {
                    map.listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                }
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
