/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and whose map
 * service can't be had here: a point given by latitude and longitude.
 */
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
