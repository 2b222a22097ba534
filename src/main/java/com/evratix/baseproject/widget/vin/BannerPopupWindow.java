package com.evratix.baseproject.widget.vin;

/**
 * A popup of banner ads.
 */
public class BannerPopupWindow {
}
