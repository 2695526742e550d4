/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and whose map
 * service can't be had here: something drawn on the map.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
	Bundle extraInfo;
	BaiduMap map;

	public void remove() {
		map.overlays.remove(this);
		map.refresh();
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
