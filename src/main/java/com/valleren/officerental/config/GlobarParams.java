/*
 * Holds two mutable static string lists, urls and uris, shared process-wide.
 */
package com.valleren.officerental.config;

import java.util.ArrayList;
import java.util.List;

public class GlobarParams {
	public static List<String> urls = new ArrayList<String>();
	public static ArrayList<String> uris = new ArrayList<String>();

}
