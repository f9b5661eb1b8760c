/*
 * Wraps an array of ImageDownloadResponse; toString uses Arrays.toString, which renders each
 * element and prints null for a null array instead of throwing.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class BannerAdDownloadResponse {
	private ImageDownloadResponse[] Images;

	public ImageDownloadResponse[] getImages() {
		return  Images;
	} 

	public void setImages(ImageDownloadResponse[] images) {
		this.Images = images;
	} 

	@Override
	public String toString() {
		return "BannerAdDownloadResponse: [" +
			"Images: " + Arrays.toString(Images) + "]";
		} 
	}
