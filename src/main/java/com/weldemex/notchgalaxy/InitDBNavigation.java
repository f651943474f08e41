/*
 * Builds a fixed catalogue of nine navigation-button styles and hands out one drawable column of
 * it at a time. intialDataNavigaion creates each NavigationObject from three drawables named for
 * recent, home and back, a dark transparent colour, a selection background and the value 1, and
 * stores them in a fixed order. getListRecent, getListHome and getListBack each copy one drawable
 * id from every entry into a new list. Because all three lists follow the same order, index i in
 * each refers to the same style. intialDataNavigaion must run before any getter.
 */
package com.weldemex.notchgalaxy;

import com.weldemex.notchgalaxy.until.NavigationObject;

import java.util.ArrayList;

public class InitDBNavigation {
    private ArrayList<NavigationObject> listNavigation;
    /**
     * Has a void return type, so Java treats it as an ordinary method, not a constructor.
     * Constructing the class does not run it, and listNavigation stays null until
     * intialDataNavigaion runs; a getter called earlier throws on the null list.
     */
    public  void InitDBNavigation() {

    }
    public void intialDataNavigaion(){
        // The list is replaced on each call, so repeated calls rebuild the same nine entries
        // instead of appending duplicates.
        listNavigation = new ArrayList<NavigationObject>();
        NavigationObject navi_RHB_Dark = new NavigationObject(
                R.drawable.ic_sysbar_recent,
                R.drawable.ic_sysbar_home,
                R.drawable.ic_sysbar_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);

        NavigationObject navi_Star_RHB_Dark = new NavigationObject(
                R.drawable.ic_star_recent,
                R.drawable.ic_star_home,
                R.drawable.ic_star_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);

        NavigationObject navi_Dot_RHB_Dark = new NavigationObject(
                R.drawable.ic_cdote_recent,
                R.drawable.ic_cdote_home,
                R.drawable.ic_cdote_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);
        NavigationObject navi_Squar_RHB_Dark = new NavigationObject(
                R.drawable.ic_square_recent,
                R.drawable.ic_square_home,
                R.drawable.ic_square_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);

        NavigationObject navi_Border_RHB_Dark = new NavigationObject(
                R.drawable.ic_ic_boder_recent,
                R.drawable.ic_ic_boder_home,
                R.drawable.ic_ic_boder_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);
        NavigationObject navi_Sharpe_RHB_Dark = new NavigationObject(
                R.drawable.ic_shape_recent,
                R.drawable.ic_shape_home,
                R.drawable.ic_shape_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);
        NavigationObject navi_Win10_RHB_Dark = new NavigationObject(
                R.drawable.ic_w10_recent,
                R.drawable.ic_w10_home,
                R.drawable.ic_w10_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);
        NavigationObject navi_Circle_RHB_Dark = new NavigationObject(
                R.drawable.ic_circle_recent,
                R.drawable.ic_circle_home,
                R.drawable.ic_circle_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);
        NavigationObject navi_Curve_RHB_Dark = new NavigationObject(
                R.drawable.ic_curve_recent,
                R.drawable.ic_curve_home,
                R.drawable.ic_curve_back,
                R.color.colorTransperentDark,
                R.drawable.selection_buttonn, 1);

        // Insertion order sets the index each style has in every getter list, from 0 for
        // navi_RHB_Dark to 8 for navi_Curve_RHB_Dark.
        listNavigation.add(navi_RHB_Dark);
        listNavigation.add(navi_Star_RHB_Dark);
        listNavigation.add(navi_Dot_RHB_Dark);
        listNavigation.add(navi_Squar_RHB_Dark);
        listNavigation.add(navi_Border_RHB_Dark);
        listNavigation.add(navi_Sharpe_RHB_Dark);
        listNavigation.add(navi_Win10_RHB_Dark);
        listNavigation.add(navi_Circle_RHB_Dark);
        listNavigation.add(navi_Curve_RHB_Dark);
    }
    private ArrayList<NavigationObject> getList() {
        return listNavigation;
    }
    public ArrayList<Integer> getListBack()
    {
        // A new list is built on each call, so callers may change it without touching the
        // catalogue.
        ArrayList<Integer> listBack=new ArrayList<>();
        for (NavigationObject navigationObject: listNavigation)
        {
            listBack.add(navigationObject.getSrcItem3());
        }
        return listBack;
    }
    public ArrayList<Integer> getListRecent()
    {
        ArrayList<Integer> listRecent=new ArrayList<>();
        for (NavigationObject navigationObject: listNavigation)
        {
            listRecent.add(navigationObject.getSrcItem1());
        }
        return listRecent;
    }
    public ArrayList<Integer> getListHome()
    {
        ArrayList<Integer> listHome=new ArrayList<>();
        for (NavigationObject navigationObject: listNavigation)
        {
            listHome.add(navigationObject.getSrcItem2());
        }
        return listHome;
    }
}
