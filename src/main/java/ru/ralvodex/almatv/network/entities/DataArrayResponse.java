/*
 * Generic envelope whose data list Gson fills from the JSON response.
 */
package ru.ralvodex.almatv.network.entities;

import java.util.List;

public class DataArrayResponse<T> {

	public final List<T> data = null;

}
