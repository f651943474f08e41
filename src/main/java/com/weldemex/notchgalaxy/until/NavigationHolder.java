/*
 * Groups the three image views of one navigation item.
 */
package com.weldemex.notchgalaxy.until;

import android.widget.ImageView;

public class NavigationHolder {
    public ImageView imgBGItem;
    public ImageView imgItem;
    public ImageView imgCircleItem;
}
