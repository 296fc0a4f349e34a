/*
 * Stand-in for the AMap place search (never served). It answers from a small list of places it
 * holds (add more with addPlace): those within the bound's radius of its centre, nearest first when
 * asked, one page at a time, delivered on the main thread with AMap's success code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final List<PoiItem> PLACES = new ArrayList<>();

    static {
        addPlace(new PoiItem("B000A1", new LatLonPoint(39.9087, 116.3975), "Tiananmen Square", "Dongcheng")
                .withArea("Beijing", "Beijing", "Dongcheng", "110101", "Scenic spot"));
        addPlace(new PoiItem("B000A2", new LatLonPoint(39.9163, 116.3972), "Palace Museum", "Jingshan Front St")
                .withArea("Beijing", "Beijing", "Dongcheng", "110101", "Scenic spot"));
        addPlace(new PoiItem("B000A3", new LatLonPoint(39.9929, 116.3965), "Olympic Sports Centre", "Anding Rd")
                .withArea("Beijing", "Beijing", "Chaoyang", "110105", "Sports and leisure"));
        addPlace(new PoiItem("B000A4", new LatLonPoint(31.2304, 121.4737), "People's Square", "Huangpu")
                .withArea("Shanghai", "Shanghai", "Huangpu", "310101", "Scenic spot"));
    }

    public static void addPlace(PoiItem place) {
        PLACES.add(place);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint centre;
        final int radius;
        final boolean nearestFirst;

        public SearchBound(LatLonPoint centre, int radius, boolean nearestFirst) {
            this.centre = centre;
            this.radius = radius;
            this.nearestFirst = nearestFirst;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            int distance = -1;
            if (bound != null) {
                float[] metres = new float[1];
                Location.distanceBetween(bound.centre.getLatitude(), bound.centre.getLongitude(),
                        place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude(), metres);
                distance = Math.round(metres[0]);
                if (distance > bound.radius) {
                    continue;
                }
            }
            // Only the keyword is matched, as a plain substring of the title; the query's type and
            // city are never read, whereas the AMap service narrows its answer by them.
            if (query.keyword != null && !query.keyword.isEmpty() && !place.getTitle().contains(query.keyword)) {
                continue;
            }
            found.add(place.withDistance(distance));
        }
        if (bound != null && bound.nearestFirst) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(page), 1000);
                }
            }
        });
    }
}
