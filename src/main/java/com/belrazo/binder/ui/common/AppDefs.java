/*
 * The chat's fixed image and grid sizes, each a {width, height} pair: the largest user avatar and
 * binder cover the image loader asks for (pixels), and the cells of the page-thumbnail grids and of
 * the meeting's participant grid (dp; the callers multiply them by the screen density). The tree
 * names no value: these are plain sizes read off the names (a square avatar, a 4:3 cover, portrait
 * 3:4 page thumbnails, square participant cells).
 */
package com.belrazo.binder.ui.common;

public final class AppDefs {

    public static final int[] MAX_IMG_SIZE_USER_AVATAR = {200, 200};

    public static final int[] MAX_IMG_SIZE_BINDER_COVER = {640, 480};

    public static final int[] PAGE_THUMBNAIL_SMALL_SIZE = {90, 120};

    public static final int[] PAGE_THUMBNAIL_LARGE_SIZE = {135, 180};

    public static final int[] MEET_GRID_VIEW_CELL_SIZE_PHONE = {80, 80};

    public static final int[] MEET_GRID_VIEW_CELL_SIZE_TABLET = {120, 120};

    private AppDefs() {
    }
}
