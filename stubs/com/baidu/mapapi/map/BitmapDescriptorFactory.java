/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and whose map
 * service can't be had here: makes marker images.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}

	public static BitmapDescriptor defaultMarker() {
		return new BitmapDescriptor(0);
	}
}
