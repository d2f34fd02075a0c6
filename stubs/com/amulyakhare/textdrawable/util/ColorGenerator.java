/*
 * Stand-in for the TextDrawable library's ColorGenerator: two fixed palettes of dark
 * colours that keep white text readable, each giving a random colour of its own.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {
    /**
     * These palettes hold other colours than the library's own, so icons get other colours than
     * the library would pick.
     */
    public static final ColorGenerator DEFAULT = new ColorGenerator(new int[]{
            0xFFC62828, 0xFFAD1457, 0xFF6A1B9A, 0xFF283593, 0xFF00695C, 0xFF2E7D32, 0xFFEF6C00});
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFF37474F, 0xFF4E342E, 0xFF1565C0, 0xFF00838F, 0xFF558B2F, 0xFF8E24AA, 0xFFD84315});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /** A random colour of this palette. */
    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
