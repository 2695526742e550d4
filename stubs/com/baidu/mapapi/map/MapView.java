/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and whose map
 * service can't be had here: a plain view that shows the markers and the
 * user's position of its BaiduMap at their places around the map's centre, at a fixed scale.
 * A marker is a tappable image that calls the map's marker listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {

	/** Metres a pixel covers. */
	private static final double METRES_PER_PIXEL = 50;
	private static final int MARKER_DP = 32;

	private final BaiduMap map = new BaiduMap(this);
	private boolean destroyed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		refresh();
	}

	/**
	 * Pausing does nothing in this stub, and onResume only redraws the points, whereas the Baidu
	 * MapView uses these calls to pause and resume its map rendering.
	 */
	public void onPause() {
	}

	public void onDestroy() {
		destroyed = true;
		removeAllViews();
	}

	void refresh() {
		if (destroyed) {
			return;
		}
		removeAllViews();
		if (map.myLocationEnabled && map.myLocationData != null) {
			BitmapDescriptor icon = map.myLocationConfiguration != null ? map.myLocationConfiguration.customMarker : null;
			addPoint(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude), icon, null);
		}
		for (Overlay overlay : map.overlays) {
			if (overlay instanceof Marker) {
				Marker marker = (Marker) overlay;
				addPoint(marker.position, marker.icon, marker);
			}
		}
		requestLayout();
	}

	private void addPoint(LatLng position, BitmapDescriptor icon, final Marker marker) {
		ImageView image = new ImageView(getContext());
		if (icon != null && icon.resourceId != 0) {
			image.setImageResource(icon.resourceId);
		} else {
			ShapeDrawable dot = new ShapeDrawable(new OvalShape());
			dot.getPaint().setColor(marker == null ? Color.BLUE : Color.RED);
			image.setImageDrawable(dot);
		}
		image.setTag(position);
		if (marker != null) {
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (map.markerClickListener != null) {
						map.markerClickListener.onMarkerClick(marker);
					}
				}
			});
		}
		addView(image);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = (int) (MARKER_DP * getResources().getDisplayMetrics().density);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LatLng center = map.center;
		if (center == null && map.myLocationData != null) {
			center = new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LatLng p = (LatLng) child.getTag();
			// In this stub, points are placed at a fixed scale over a plain background with no map
			// tiles and no zoom, unlike the Baidu MapView, which draws the map and lets the user
			// zoom it.
			double dx = center == null ? 0 : (p.longitude - center.longitude) * 111320
					* Math.cos(Math.toRadians(center.latitude)) / METRES_PER_PIXEL;
			double dy = center == null ? 0 : (center.latitude - p.latitude) * 110540 / METRES_PER_PIXEL;
			int x = (int) ((r - l) / 2 + dx) - child.getMeasuredWidth() / 2;
			int y = (int) ((b - t) / 2 + dy) - child.getMeasuredHeight();
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
