/*
 * Generic envelope whose single data object Gson fills from the JSON response.
 */
package ru.ralvodex.almatv.network.entities;

public class DataResponse<T> {

	public final T data = null;

}
