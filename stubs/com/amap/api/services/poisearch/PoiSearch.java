// Stand-in for AMap's POI search (com.amap.api.services.poisearch): AMap's POI server can't be reached,
// so this one filters a small place list kept in stubs/ (com/amap/api/services/core/places.json) by
// keyword (in the name or address), category, city and search bound, and answers the listener on the
// main thread with the success code 1000. The constructor declares no checked exception: the app calls
// it outside any try.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final String PLACES = "com/amap/api/services/core/places.json";
    private static final int CODE_SUCCESS = 1000;
    private static List<PoiItem> sPlaces;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String mKeyword;
        private final String mCategory;
        private final String mCity;
        private boolean isCityLimit;
        private int mPageSize = 20;
        private int mPageNum;

        /**
         * @param query    keyword, "" for any
         * @param category categories separated by "|", "" for any
         * @param city     city name, "" or null for any
         */
        public Query(String query, String category, String city) {
            mKeyword = query;
            mCategory = category;
            mCity = city;
        }

        public void setCityLimit(boolean cityLimit) {
            isCityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /**
         * @param pageNum 0 is the first page
         */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint mCenter;
        private final int mRadius;
        private final boolean isDistanceSort;

        /**
         * @param radius meters around the centre
         */
        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            mCenter = center;
            mRadius = radius;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private final Query mQuery;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener mListener;
    private SearchBound mBound;

    /**
     * The context is ignored in this stub; only the query is kept.
     */
    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        // Unlike AMap's SDK, which searches away from the calling thread, this stub filters the
        // place list on the caller's thread, and only the listener call is posted to the main
        // thread.
        final PoiResult result = new PoiResult(mQuery, search());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String keyword = mQuery.mKeyword != null ? mQuery.mKeyword.trim() : "";
        List<String> categories = TextUtils.isEmpty(mQuery.mCategory) ? null
                : Arrays.asList(mQuery.mCategory.split("\\|"));
        boolean byCity = mQuery.isCityLimit && !TextUtils.isEmpty(mQuery.mCity);
        final boolean byBound = mBound != null && mBound.mCenter != null;
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : places()) {
            if (!keyword.isEmpty() && !item.getTitle().contains(keyword) && !item.getSnippet().contains(keyword)) {
                continue;
            }
            if (categories != null && !categories.contains(item.getTypeDes())) {
                continue;
            }
            // 城市名可带或不带“市”
            if (byCity && !item.getCityName().startsWith(mQuery.mCity)) {
                continue;
            }
            if (byBound && distance(item) > mBound.mRadius) {
                continue;
            }
            found.add(item);
        }
        if (byBound && mBound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(a), distance(b));
                }
            });
        }
        int from = Math.max(mQuery.mPageNum, 0) * mQuery.mPageSize;
        int to = Math.min(from + mQuery.mPageSize, found.size());
        return from < to ? new ArrayList<>(found.subList(from, to)) : new ArrayList<PoiItem>();
    }

    /**
     * Meters from the bound's centre to the place.
     */
    private float distance(PoiItem item) {
        float[] result = new float[1];
        Location.distanceBetween(mBound.mCenter.getLatitude(), mBound.mCenter.getLongitude(),
                item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), result);
        return result[0];
    }

    private static synchronized List<PoiItem> places() {
        if (sPlaces == null) {
            try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(PLACES)) {
                if (in == null) {
                    throw new IllegalStateException(PLACES + " is not on the class path");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                List<PoiItem> places = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    places.add(new PoiItem(o.getString("name"), o.getString("address"), o.getString("type"),
                            o.getString("province"), o.getString("city"), o.getString("district"),
                            new LatLonPoint(o.getDouble("latitude"), o.getDouble("longitude"))));
                }
                sPlaces = places;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read " + PLACES, e);
            }
        }
        return sPlaces;
    }
}
