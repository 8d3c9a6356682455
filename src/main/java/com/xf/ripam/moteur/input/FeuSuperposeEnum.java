/*
 * Each constant fixes an ordered sequence of two or three ColorEnum values, and toString renders
 * it as the colours' labels joined by plus signs. Order matters: R_W and W_R hold the same colours
 * reversed. y_y and r_r use ColorEnum constants distinct from R.
 */
package com.xf.ripam.moteur.input;

import androidx.annotation.Keep;

import colors.ColorEnum;

import java.util.Arrays;
import java.util.List;

public enum FeuSuperposeEnum {

    @Keep
    R_G(new ColorEnum[]{ColorEnum.R, ColorEnum.G}),

    @Keep
    G_W(new ColorEnum[]{ColorEnum.G, ColorEnum.W}),

    @Keep
    R_W(new ColorEnum[]{ColorEnum.R, ColorEnum.W}),

    @Keep
    R_R(new ColorEnum[]{ColorEnum.R, ColorEnum.R}),

    @Keep
    G_G(new ColorEnum[]{ColorEnum.G, ColorEnum.G}),

    @Keep
    G_G_G(new ColorEnum[]{ColorEnum.G, ColorEnum.G, ColorEnum.G}),

    @Keep
    W_R(new ColorEnum[]{ColorEnum.W, ColorEnum.R}),

    @Keep
    W_W(new ColorEnum[]{ColorEnum.W, ColorEnum.W}),

    @Keep
    W_W_W(new ColorEnum[]{ColorEnum.W, ColorEnum.W, ColorEnum.W}),

    @Keep
    R_R_R(new ColorEnum[]{ColorEnum.R, ColorEnum.R, ColorEnum.R}),

    @Keep
    R_W_R(new ColorEnum[]{ColorEnum.R, ColorEnum.W, ColorEnum.R}),

    @Keep
    y_y(new ColorEnum[]{ColorEnum.y, ColorEnum.y}),

    @Keep
    r_r(new ColorEnum[]{ColorEnum.r, ColorEnum.r});

    private ColorEnum[] colors;
    /**
     * Fixed-size list view backed by the colors array, built once in the constructor.
     */
    private List colorList;

    private FeuSuperposeEnum(ColorEnum[] colors) {
        this.colors = colors;
        colorList = Arrays.asList(colors);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        for(ColorEnum color: colors) {
            // The separator goes before every label except the first, so G_G_G gives three labels
            // and two plus signs, with nothing leading or trailing.
            if(builder.length() > 0) {
                builder.append("+");
            }
            builder.append(color.getLabel());
        }
        return builder.toString();
    }
}
