/*
 * Shared keys for DBSharePreference entries, plus a few fixed values used by ads and billing.
 */
package com.weldemex.notchgalaxy.until;

public class ConstantVariable {
    public static final String WIDTH_OF_NOTCH="WIDTH_OF_NOTCH";
    public static final String POSITION_NOTCH="POSITION_NOTCH";
    public static final String STATE_OF_GALAXY_NOTCH="STATE_OF_GALAXY_NOTCH";
    public static final String INIT_DB="INIT_DB";
    public static final String STATE_OF_CORNER="STATE_OF_CORNER";
    public static final String RADIUS_CORNER="RADIUS_CORNER";
    public static final String CORNER_BOTTOM_LEFT="CORNER_BOTTOM_LEFT";
    public static final String CORNER_BOTTOM_RIGHT="CORNER_BOTTOM_RIGHT";
    public static final String CORNER_TOP_RIGHT="CORNER_TOP_RIGHT";
    public static final String CORNER_TOP_LEFT="CORNER_TOP_LEFT";
    public static final String NOTCH_TYPE="NOTCH_TYPE";
    /**
     * Array order sets the purchase indices: Payment.getIndex maps donate to 0 and ingoreads to 1,
     * and index 1 is the one that turns ads off.
     */
    public static final String[] ITEM_PURCHASE=new String[]{"donate","ingoreads"};
    public static final String EXTRA_MSG="EXTRA_MSG";
    public static final String REWARED_ADS="REWARED_ADS";
    public static final String NEVER_SHOW="NEVER_SHOW";
    public static final String NO_ADS="NO_ADS";
    /**
     * Reward count at which AdmobManager stops counting up and sets NO_ADS to 1.
     */
    public static final int MAX_OF_WATCHING=20;

}
