/*
 * The source and target rectangles of a video format header (VideoInfoHeader.SrcRect and
 * TargetRect). The header's byte conversion neither reads nor writes them and no caller sets one,
 * so their fields are named nowhere; compared by identity.
 */
package com.zennotor.vcc.android.media.control.DTO;

public class DsRect
{
}
