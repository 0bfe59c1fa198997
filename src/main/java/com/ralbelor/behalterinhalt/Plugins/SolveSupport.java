package com.ralbelor.behalterinhalt.Plugins;

/**
 * Static volume helpers. Every formula is evaluated in double and narrowed to float on return, so
 * results carry float precision.
 */
public final class SolveSupport {
    static float pi = (float) Math.PI;

    /**
     * height/2 + chord²/(8·height). For example, height 4 and chord 2 give 2 + 4/32 = 2.125. A
     * height of 0 divides by zero and yields Infinity, or NaN when chord is also 0.
     */
    public static float sphr(float height, float chord) {
        return (float) (height / 2.0 + Math.pow(chord, 2) / (height * 8.0));
    }

    public static float volcilsph(float star, float b, float c, float f) {
        // (f/2)²·π·b plus star²·π·(c − star/3); f enters halved, as a diameter.
        return (float) (Math.pow(f / 2.0F, 2) * pi * b + Math.pow(star, 2) * pi * (c - star / 3.0F));
    }

    public static float volsph(float star, float b) {
        // star²·π·(b − star/3). The product with π is narrowed to float before the last multiply.
        // For example, star 1 and b 1 give about 2.094.
        return (float) (Math.pow(star, 2) * pi) * (b - star / 3.0F);
    }

    public static float volslcone(float height, float radius_first, float radius_second) {
        // π·height·(R² + r² + R·r)/3 with R = radius_second, since (radius_second − radius_first +
        // radius_first) equals radius_second up to float rounding. For example, height 3 with
        // radii 1 and 2 gives 7π ≈ 21.99.
        return (float) (height * pi * (Math.pow(radius_second - radius_first + radius_first, 2) + Math.pow(radius_first, 2) + (radius_second - radius_first + radius_first) * radius_first) / 3.0);
    }

    // radius at dHeight is interpolated linearly between radius_first and radius_second
    public static float llslcone(float height, float radius_first, float radius_second, float dHeight) {
        // For example, height 4, radii 1 and 3, and dHeight 2 give radius 2 and 14π/3 ≈ 14.66. A
        // height of 0 gives NaN or Infinity.
        return (float) (pi * dHeight * (Math.pow((radius_second - radius_first) * (dHeight / height) + radius_first, 2) + Math.pow(radius_first, 2) + ((radius_second - radius_first) * (dHeight / height) + radius_first) * radius_first) / 3.0);
    }

    public static float sphh1(float height, float f) {
        return (float) (Math.pow(height, 2) * pi * (f - height / 3.0));
    }

    public static float sphh2(float star, float b, float h, float d, float c) {
        // The first term is narrowed to float before the second term is added in double.
        return (float) ((float) (Math.pow(d / 2.0, 2) * pi * (star - b)) + Math.pow(b, 2) * pi * (c - b / 3.0));
    }

    public static float coneh1(float k, float m, float r) {
        // (k/m)²·π·r·k/3. An m of 0 gives Infinity or NaN.
        return (float) ((double) (k / m) * (k / m) * pi * r * k / 3.0);
    }

    public static float coneh2(float k, float m, float r) {
        return (float) (r * pi * (k - m) + r * pi * m / 3.0);
    }

    public static float pyramh1(float k, float n, float l, float w, float L, float W) {
        // The ratio is divided in float and then widened. When k = n the section equals L·W and
        // the result is the whole frustum; an n of 0 gives NaN or Infinity.
        double ratio = k / n;
        // area of the section at height k, sides interpolated between the two bases
        double top = ((L - l) * ratio + l) * (ratio * (W - w) + w);
        // Frustum rule k·(A1 + A2 + (l + l')(w + w'))/6 between the base l·w and the section top
        // l'·w'; for similar ends it equals k·(A1 + A2 + √(A1·A2))/3.
        return (float) (k * (top + l * w + ((L - l) * ratio + 2.0 * l) * (ratio * (W - w) + 2.0 * w)) / 6.0);
    }

    public static float pyramh2(float k, float n, float l, float w, float L, float t) {
        // A frustum of height n between l·w and L·t, plus a prism L·t·(k − n) on top; the /6
        // applies only to the frustum part.
        return (float) ((k - n) * (L * t) + n * ((double) (l * w + L * t) + (l + L) * (w + t)) / 6.0);
    }

    // whole part of the quotient, one less when the division is exact
    public static int gkl(float first, float last) {
        // For example, 10/2 = 5.0 gives 4 and 10/3 ≈ 3.33 gives 3. The int cast truncates toward
        // zero, so −7/2 gives −3.
        float res = first / last;
        int res_int = (int) res;
        return (res - res_int == 0.0F ? (int) (res - 1.0F) : res_int);
    }
}
