/*
 * A plain holder for one gallery image's path and its picked state.
 */
package com.android.mmj.sports.model;

/** One image of the gallery grid: its file path and whether it is picked. */
public class GalleryImage {
	public String path;
	public boolean picked;
}
