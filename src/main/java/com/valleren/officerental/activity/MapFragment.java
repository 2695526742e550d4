/*
 * Shows the user's position on a Baidu map, places markers for nearby houses, and plans a transit
 * route to a house the user picks. process() registers a location broadcast receiver, builds the
 * bottom dialog, centers the map on the application's stored location, prepares the route search,
 * and requests houses around that location. The request callbacks post message 1007 with the
 * parsed list, or 1008 on failure. handleMessage turns the list into markers that carry each House
 * in their extra-info bundle, and the marker listener reads it back to fill the dialog. The
 * dialog's onMore opens DetailActivity, and onGo starts a transit search drawn by the route
 * listener. Each location broadcast replaces the shared location field, fetches houses again and
 * recenters the map.
 */
package com.valleren.officerental.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.house.DetailActivity;
import com.valleren.officerental.base.BaseFragment;
import com.valleren.officerental.config.IntentConstants;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.model.House;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.MapBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapFragment extends BaseFragment {
    /**
     * Also serves as the bundle key under which each marker stores its House.
     */
    protected static final String TAG = MapFragment.class.getSimpleName();
    /**
     * One icon per marker index, which caps the map at ten house markers.
     */
    private static final int[] POI = {
            R.drawable.icon_marka,
            R.drawable.icon_markb,
            R.drawable.icon_markc,
            R.drawable.icon_markd,
            R.drawable.icon_marke,
            R.drawable.icon_markf,
            R.drawable.icon_markg,
            R.drawable.icon_markh,
            R.drawable.icon_marki,
            R.drawable.icon_markj };

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    /**
     * Created in process() and reused for every marker click; only its title and listener change.
     */
    private MapBottomDialog dialog;

    private RoutePlanSearch mSearch;
    /**
     * Holds the route currently drawn so the next successful search can remove it first.
     */
    private TransitRouteOverlay routeOverlay;
    /**
     * Latest known position, from the application at start and from each broadcast; onGo uses it
     * as the route origin and city.
     */
    private BDLocation location;

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initPageView(ViewGroup container) {
        mMapView = (MapView) container.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void initPageViewListener() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                // Markers added by handleMessage always carry a House under TAG; a null result
                // skips the dialog.
                final House house = (House) marker.getExtraInfo().getSerializable(TAG);
                if (house != null) {
                    dialog.setTitle(house.getFloorName());
                    dialog.setPositionClickListener(new MapBottomDialog.onPositionClickListener() {

                        @Override
                        public void onMore() {
                            beginActivity(new Intent().putExtra(KeyCode.HOUSE, house), DetailActivity.class);
                            dialog.dismiss();
                        }

                        @Override
                        public void onGo() {
                            // Uses the current location field, so a route requested after a
                            // broadcast starts from the newest position.
                            PlanNode stNode = PlanNode.withLocation(new LatLng(location.getLatitude(), location
                                    .getLongitude()));
                            PlanNode enNode = PlanNode.withLocation(new LatLng(house.getLatitude(), house
                                    .getLongitude()));
                            // Transit search also needs a city, taken from the current location;
                            // the result arrives asynchronously in the listener set up by
                            // initRoute().
                            mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(location.getCity())
                                    .to(enNode));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        registerIntentReceivers();//注册广播intent

        dialog = new MapBottomDialog(context);
        // May be null if no fix has arrived yet; initLocation() and getPoi() then do nothing, and
        // the map waits for the broadcast.
        location = application.getLocation();
        initLocation(location);
        // mSearch must exist before any onGo call; it is created here and destroyed in
        // onDestroy().
        initRoute();
        getPoi(location);
    }

    @Override
    public void onDestroy() {
        // The receiver goes first so a late broadcast cannot call getPoi or initLocation on a
        // destroyed map.
        unregisterIntentReceivers();
        super.onDestroy();
        mMapView.onDestroy();
        mSearch.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1007) {
            // Clearing removes the previous markers first, so each response replaces rather than
            // adds to what is shown.
            mBaiduMap.clear();
            @SuppressWarnings("unchecked")
            List<House> houses = (List<House>) msg.obj;
            // Draws min(count, 10) markers; for example, 14 houses give 10 markers, and an empty
            // list leaves the map blank without a toast.
            for (int i = 0; i < (houses.size() > POI.length ? POI.length : houses.size()); i++) {
                LatLng point = new LatLng(houses.get(i).getLatitude(), houses.get(i).getLongitude());
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(POI[i]);
                Bundle bundle = new Bundle();
                bundle.putSerializable(TAG, houses.get(i));
                // The bundle travels with the marker so the click listener can recover the House
                // without a separate lookup.
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).extraInfo(bundle);
                mBaiduMap.addOverlay(option);
            }
        } else if (msg.what == 1008) {
            // Shown for both network errors and unparseable responses from getPoi.
            T.shortT(context, "附近未搜索到房源");
        }
        return super.handleMessage(msg);
    }

    /**
     * 初始化地图
     */
    private void initLocation(BDLocation location) {
        // A null location leaves the map uncentered and the location layer off; every broadcast
        // calls this again, recentering the map each time.
        if (location != null) {
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
            // Normal mode with direction allowed, using the custom marker icon for the user's
            // position.
            mBaiduMap.setMyLocationConfigeration(config);
            // 更新地图状态
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location
                    .getLongitude())));
        }
    }

    private void initRoute() {
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            public void onGetWalkingRouteResult(WalkingRouteResult result) {}

            public void onGetTransitRouteResult(TransitRouteResult result) {
                // Any error, including an ambiguous address, ends here with a toast and leaves the
                // earlier route on the map.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    T.shortT(context, "抱歉，未找到结果");
                    return;
                }
                if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                        && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    // The overlay becomes the marker click listener so its own route markers
                    // respond to taps.
                    TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
                    routeOverlay = overlay;
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Only the first route line returned is drawn.
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    // 路线的监听换掉了房源标记的监听, 房源标记点击后仍要打开房源对话框
                    initPageViewListener();
                }
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {}
        });

    }

    /**
     * Asks the server for houses within a 100000 radius around the given point; a null location
     * sends no request.
     */
    private void getPoi(BDLocation location) {
        if (location != null) {
            api.getHouseMap(location.getLatitude(), location.getLongitude(), 100000, new RequestListener() {
                @Override
                public void onError(TixaException te) {
                    te.printStackTrace();
                    handler.sendEmptyMessage(1008);
                }

                @Override
                public void onComplete(String response) {
                    // Each array element becomes a House; one bad element aborts the whole list
                    // and reports 1008.
                    List<House> houses = new ArrayList<House>();
                    try {
                        JSONArray ja = new JSONArray(response);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            houses.add(new House(jo));
                        }
                        Message message = handler.obtainMessage();
                        message.what = 1007;
                        message.obj = houses;
                        // The list goes to the handler so markers are added on the handler's
                        // thread rather than in the network callback.
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1008);
                    }
                }
            });
        }
    }

    /**
     * Kept in a field so unregisterIntentReceivers() can remove the same instance.
     */
    private MyReceiver receiver;

    private void registerIntentReceivers() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentConstants.LOCATION_SUCCESS_ACTION);
        // Registered with the fragment's context, so it must be unregistered before the fragment
        // goes away.
        context.registerReceiver(receiver, filter); // 注册自定义广播
    }

    private void unregisterIntentReceivers() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered, for example when process() did not run; the catch absorbs that.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyReceiver extends BroadcastReceiver {
        // 改写了BroadcastReceiver的onReceive方法，当程序收到广播时，会调用该方法
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(IntentConstants.LOCATION_SUCCESS_ACTION)) {
                Log.i(TAG, IntentConstants.LOCATION_SUCCESS_ACTION);
                // Replaces the shared location field, so later onGo calls use this position.
                location = intent.getParcelableExtra(KeyCode.LOCATION);
                // Houses are fetched again for the new position before the map recenters on it.
                getPoi(location);
                initLocation(location);
            }
        }
    }

}
