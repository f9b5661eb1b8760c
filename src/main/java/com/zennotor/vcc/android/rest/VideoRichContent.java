/*
 * Adds a title and a video URL to RichContentBase; toString lists both, then nests the base
 * class's text in brackets.
 */
package com.zennotor.vcc.android.rest;

public class VideoRichContent extends RichContentBase {
  private String Title;
  private String VideoUrl;

  public String getTitle() {
    return Title;
  }

  public String getVideoUrl() {
    return VideoUrl;
  }

  public void setTitle(String title) {
    this.Title = title;
  }

  public void setVideoUrl(String videoUrl) {
    this.VideoUrl = videoUrl;
  }

  @Override
  public String toString() {
    return "VideoRichContent: [" +
        "Title: " + Title +
        ", VideoUrl: " + this.VideoUrl +
        ", [" + super.toString() + "]]";
  }
}
