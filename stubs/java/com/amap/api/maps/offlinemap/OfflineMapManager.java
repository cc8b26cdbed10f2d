// Stand-in for the AMap SDK's offline map manager. It knows a short province and city list. A
// download by name is reported to the listener on the main looper as progress (status 0), then
// done (status 4, 100 %); stop() leaves it unfinished. Removal is reported through onRemove.
// The download state is kept for the whole process, as on disk.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        default void onCheckUpdate(boolean hasNew, String name) {
        }

        default void onRemove(boolean success, String name, String description) {
        }
    }

    public static final int LOADING = 0;
    public static final int SUCCESS = 4;
    /** Province, then its cities with their sizes in bytes. */
    private static final String[][] CATALOG = {
            {"北京", "北京:90000000"}, {"上海", "上海:80000000"}, {"天津", "天津:40000000"},
            {"重庆", "重庆:50000000"}, {"全国概要图", "全国概要图:10000000"}, {"香港", "香港:20000000"},
            {"澳门", "澳门:3000000"}, {"广东", "广州:60000000", "深圳:50000000"},
            {"浙江", "杭州:45000000", "宁波:30000000"}};
    private static ArrayList<OfflineMapProvince> provinces;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OfflineMapDownloadListener listener;

    /**
     * The context is unused; every manager in the process shares the one province list built on
     * first construction from CATALOG, so progress set through one manager shows in all.
     */
    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        synchronized (OfflineMapManager.class) {
            if (provinces == null) {
                provinces = new ArrayList<>();
                for (String[] entry : CATALOG) {
                    OfflineMapProvince province = new OfflineMapProvince();
                    province.setProvinceName(entry[0]);
                    for (int i = 1; i < entry.length; i++) {
                        OfflineMapCity city = new OfflineMapCity();
                        city.setCity(entry[i].split(":")[0]);
                        city.setSize(Long.parseLong(entry[i].split(":")[1]));
                        province.getCityList().add(city);
                        province.setSize(province.getSize() + city.getSize());
                    }
                    provinces.add(province);
                }
            }
        }
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return new ArrayList<>(provinces);
    }

    /** Provinces whose download has begun, finished or not. */
    public ArrayList<OfflineMapProvince> getDownloadOfflineMapProvinceList() {
        return provinces(1, 100);
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        return cities(1, 100);
    }

    public ArrayList<OfflineMapProvince> getDownloadingProvinceList() {
        return provinces(1, 99);
    }

    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        return cities(1, 99);
    }

    private ArrayList<OfflineMapProvince> provinces(int minCode, int maxCode) {
        ArrayList<OfflineMapProvince> found = new ArrayList<>();
        for (OfflineMapProvince province : provinces) {
            if (province.getcompleteCode() >= minCode && province.getcompleteCode() <= maxCode) {
                found.add(province);
            }
        }
        return found;
    }

    private ArrayList<OfflineMapCity> cities(int minCode, int maxCode) {
        ArrayList<OfflineMapCity> found = new ArrayList<>();
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.getcompleteCode() >= minCode && city.getcompleteCode() <= maxCode) {
                    found.add(city);
                }
            }
        }
        return found;
    }

    public void downloadByCityName(String name) throws AMapException {
        for (OfflineMapCity city : cities(0, 100)) {
            if (city.getCity().equals(name)) {
                download(city, name);
                return;
            }
        }
        throw new AMapException("unknown city " + name);
    }

    public void downloadByProvinceName(String name) throws AMapException {
        for (OfflineMapProvince province : provinces) {
            if (province.getProvinceName().equals(name)) {
                download(province, name);
                return;
            }
        }
        throw new AMapException("unknown province " + name);
    }

    /**
     * No map data is fetched or written, and progress never passes through the many intermediate
     * values the AMap SDK reports as data arrives; a province download also leaves the codes of
     * its cities untouched.
     */
    private void download(City entry, String name) {
        entry.setCompleteCode(Math.max(1, entry.getcompleteCode()));
        entry.setState(LOADING);
        handler.post(() -> listener.onDownload(LOADING, entry.getcompleteCode(), name));
        handler.post(() -> {
            entry.setCompleteCode(100);
            entry.setState(SUCCESS);
            listener.onDownload(SUCCESS, 100, name);
        });
    }

    /**
     * Only completeCode goes back to 0; state keeps its last value and no stored data is deleted.
     */
    public void remove(String name) {
        boolean found = false;
        for (OfflineMapProvince province : provinces) {
            City entry = province.getProvinceName().equals(name) ? province : null;
            for (OfflineMapCity city : province.getCityList()) {
                entry = city.getCity().equals(name) ? city : entry;
            }
            if (entry != null) {
                entry.setCompleteCode(0);
                found = true;
            }
        }
        boolean removed = found;
        handler.post(() -> listener.onRemove(removed, name, ""));
    }

    /** Stops the downloads not yet done; they stay unfinished. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
