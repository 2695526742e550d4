/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves and whose
 * location service can't be had here: receives position fixes.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
