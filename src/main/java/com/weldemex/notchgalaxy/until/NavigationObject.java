/*
 * Value object for one navigation style: three image resource ids, a color, a selection color and
 * a type code.
 */
package com.weldemex.notchgalaxy.until;

public class NavigationObject {
    int srcItem1;
    int srcItem2;
    int srcItem3;
    /**
     * The only field with a setter; the others are fixed by the constructor.
     */
    int color;
    int type;
    int colorSelection;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorSelection() {
        return colorSelection;
    }

    public int getType() {
        return type;
    }

    public int getSrcItem2() {
        return srcItem2;
    }

    public int getSrcItem3() {
        return srcItem3;
    }

    /**
     * Argument order differs from field order: colorSelection comes before type.
     */
    public NavigationObject(int srcItem1, int srcItem2, int srcItem3, int color, int colorSelection, int type) {
        this.srcItem1 = srcItem1;
        this.srcItem2 = srcItem2;
        this.srcItem3 = srcItem3;
        this.color = color;
        this.type = type;
        this.colorSelection = colorSelection;
    }

    public int getSrcItem1() {
        return srcItem1;
    }
}
