/*
 * Full-screen view that fills the chosen screen corners with a rounded shape of radius mRadius:
 * black when the corner switch is on, transparent otherwise. The constructor loads every setting
 * from DBSharePreference, and the update methods each reread one group. FrameworkService calls an
 * update method and then invalidate, so draw runs with the new values. draw reads only the cached
 * fields, never the preferences.
 */
package com.weldemex.notchgalaxy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.weldemex.notchgalaxy.until.ConstantVariable;
import com.weldemex.notchgalaxy.until.DBSharePreference;

public class NotchAndCorners extends View {
    Canvas mCanvas;
    Paint paint=null;
    int mStatusBarHeight=0;
    int mHorizontal;
    int mRadius;
    int mColor=0;
    int mDetalX;
    int mLB;
    int mRB;
    int mLT;
    int mRT;
    WindowManager mWindowManager;
    DBSharePreference dbSharePreference;
    public NotchAndCorners(Context context,WindowManager windowManager) {
        super(context);
        dbSharePreference = new DBSharePreference(context);
         paint = new Paint();
         mStatusBarHeight=getStatusBarHeight(context.getResources());
         mWindowManager=windowManager;
         // Loads every cached field, so a freshly added view draws the stored settings without
         // waiting for an update message.
         updateState();
         getInitData();

    }

    public void getInitData()
    {
        mHorizontal=dbSharePreference.getIntItem(ConstantVariable.WIDTH_OF_NOTCH);
        mRadius=dbSharePreference.getIntItem(ConstantVariable.RADIUS_CORNER);
        mLB = dbSharePreference.getIntItem(ConstantVariable.CORNER_BOTTOM_LEFT);
        mLT = dbSharePreference.getIntItem(ConstantVariable.CORNER_TOP_LEFT);
        mRB = dbSharePreference.getIntItem(ConstantVariable.CORNER_BOTTOM_RIGHT);
        mRT = dbSharePreference.getIntItem(ConstantVariable.CORNER_TOP_RIGHT);
    }




/**
 * Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when it is
 * missing, and the result is then 0.
 */
public int getStatusBarHeight(Resources resources) {
    int i = resources.getIdentifier("status_bar_height", "dimen", "android");
    if (i <= 0) {
        i = 0;
    }
    else
    {
        i = resources.getDimensionPixelSize(i);
    }
    return i;
}
    /**
     * A true corner switch paints black; false paints fully transparent, so the corner shapes are
     * still drawn but invisible.
     */
    public void updateState() {
        boolean state = dbSharePreference.getBoolItem(ConstantVariable.STATE_OF_CORNER);
        if (state)
            mColor = Color.BLACK;
        else
            mColor = Color.TRANSPARENT;

    }

    public void updateWidthForNotch() {

        mHorizontal = dbSharePreference.getIntItem(ConstantVariable.WIDTH_OF_NOTCH);
        // mDetalX is set only here, not in getInitData. A width of 100 gives 40, and a width below
        // 60 gives a negative value.
        mDetalX = mHorizontal - 60;
    }

    public void updateRadiusForCorner() {
        mRadius = dbSharePreference.getIntItem(ConstantVariable.RADIUS_CORNER);
        Log.d("NotchView", "===========Corner=" + mRadius);
    }

    /**
     * Rereads all four flags; only a value of 1 enables a corner in draw.
     */
    public void updateCorner() {
        mLB = dbSharePreference.getIntItem(ConstantVariable.CORNER_BOTTOM_LEFT);
        mLT = dbSharePreference.getIntItem(ConstantVariable.CORNER_TOP_LEFT);


        mRB = dbSharePreference.getIntItem(ConstantVariable.CORNER_BOTTOM_RIGHT);
        mRT = dbSharePreference.getIntItem(ConstantVariable.CORNER_TOP_RIGHT);
    }

    /**
     * One Path gathers every enabled corner, so each drawPath call also repaints the corners added
     * before it with the same paint.
     */
    @Override
    public void draw(Canvas canvas) {
        Log.d("NotchView","DRAW");
        super.draw(canvas);
        mCanvas=canvas;


        int x=getWidth();
        int y=getHeight();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //===========Corner================================
        Path path = new Path();

        // draw a corner of screen

        if (mLT==1)
        {

            // Example with mRadius 30: the path runs from (0,0) to (30,0). The arc on oval
            // (0,0,60,60) turns counter-clockwise from its top point (30,0) to its left point
            // (0,30), and the fill closes back to (0,0), covering the area outside the rounded
            // corner.
            path.moveTo(0, 0);
            path.lineTo(mRadius, 0);
            path.arcTo(new RectF(0, 0, mRadius * 2, mRadius * 2), -90, -90);
            canvas.drawPath(path, paint);
        }

        if (mRT == 1) {
            // The arc starts at the oval's right point (x, mRadius), so arcTo first adds an edge
            // down from (x,0) and then sweeps back to (x - mRadius, 0).
            path.moveTo(x - mRadius, 0);
            path.lineTo(x, 0);

            path.arcTo(new RectF(x - mRadius * 2, 0, x, mRadius * 2), 0, -90);
            canvas.drawPath(path, paint);
        }

        if (mLB == 1) {
            // From (0, y - mRadius) the path goes down to (0,y), then an edge to the oval's bottom
            // point (mRadius, y), then a clockwise sweep up to (0, y - mRadius).
            path.moveTo(0, y - mRadius);
            path.lineTo(0, y);
            path.arcTo(new RectF(0, y - mRadius * 2, mRadius * 2, y), 90, 90);
            canvas.drawPath(path, paint);
        }

        if (mRB == 1) {
            // The arc begins at (x, y - mRadius) and sweeps clockwise to (x - mRadius, y), closing
            // the bottom-right shape where the path began.
            path.moveTo(x - mRadius, y);
            path.lineTo(x, y);
            path.arcTo(new RectF(x - mRadius * 2, y - mRadius * 2, x, y), 0, 90);
            canvas.drawPath(path, paint);
        }

    }


}
