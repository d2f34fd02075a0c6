/*
 * Stand-in for a letter-icon library's colour generator (shrunk name): two fixed palettes of dark
 * colours that keep white text readable, each giving a random colour of its own.
 */
package com.a.a.a;

import java.util.Random;

public class a_2 {
    public static final a_2 a = new a_2(new int[]{
            0xFFC62828, 0xFFAD1457, 0xFF6A1B9A, 0xFF283593, 0xFF00695C, 0xFF2E7D32, 0xFFEF6C00});
    public static final a_2 b = new a_2(new int[]{
            0xFF37474F, 0xFF4E342E, 0xFF1565C0, 0xFF00838F, 0xFF558B2F, 0xFF8E24AA, 0xFFD84315});

    private final int[] colors;
    private final Random random = new Random();

    private a_2(int[] colors) {
        this.colors = colors;
    }

    /** A random colour of this palette. */
    public int a() {
        return colors[random.nextInt(colors.length)];
    }
}
