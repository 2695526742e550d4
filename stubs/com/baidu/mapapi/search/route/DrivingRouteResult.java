/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and whose map
 * service can't be had here: a route search result.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
