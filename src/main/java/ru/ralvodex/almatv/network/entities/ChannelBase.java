/*
 * Shared channel shape with an id, a name and an optional picture, extended by ChannelInfo and
 * ChannelCardDetail.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

public abstract class ChannelBase implements Parcelable {

	public abstract int id();

	public abstract String name();

	@Nullable
	public abstract String picture();

}
