package com.ralbelor.behalterinhalt.Plugins;

/**
 * Static volume helpers. Every formula is evaluated in double and narrowed to float on return, so
 * results carry float precision.
 */
public final class SolveSupport {
    static float pi = (float) Math.PI;

    /**
     * chord/2 + height²/(8·chord). For example, chord 4 and height 2 give 2 + 4/32 = 2.125. A
     * chord of 0 divides by zero and yields Infinity, or NaN when height is also 0.
     */
    public static float sphr(float chord, float height) {
        return (float) ((double) chord / 2.0D + Math.pow((double) height, 2.0D) / ((double) chord * 8.0D));
    }

    public static float volcilsph(float star, float b, float c, float f) {
        // (f/2)²·π·b plus star²·π·(c − star/3); f enters halved, as a diameter.
        return (float) (Math.pow((double) (f / 2.0F), 2.0D) * (double) pi * (double) b + Math.pow((double) star, 2.0D) * (double) pi * (double) (c - star / 3.0F));
    }

    public static float volsph(float star, float b) {
        // star²·π·(b − star/3). The product with π is narrowed to float before the last multiply.
        // For example, star 1 and b 1 give about 2.094.
        return (float) (Math.pow((double) star, 2.0D) * (double) pi) * (b - star / 3.0F);
    }

    public static float volslcone(float height, float radius_first, float radius_second) {
        // π·height·(R² + r² + R·r)/3 with R = radius_second, since (radius_second − radius_first +
        // radius_first) equals radius_second up to float rounding. For example, height 3 with
        // radii 1 and 2 gives 7π ≈ 21.99.
        return (float) ((double) (height * pi) * (Math.pow((double) (radius_second - radius_first + radius_first), 2.0D) + Math.pow((double) radius_first, 2.0D) + (double) ((radius_second - radius_first + radius_first) * radius_first)) / 3.0D);
    }

    // radius at dHeight is interpolated linearly between radius_first and radius_second
    public static float llslcone(float height, float radius_first, float radius_second, float dHeight) {
        // For example, height 4, radii 1 and 3, and dHeight 2 give radius 2 and 14π/3 ≈ 14.66. A
        // height of 0 gives NaN or Infinity.
        return (float) ((double) (pi * dHeight) * (Math.pow((double) ((radius_second - radius_first) * (dHeight / height) + radius_first), 2.0D) + Math.pow((double) radius_first, 2.0D) + (double) (((radius_second - radius_first) * (dHeight / height) + radius_first) * radius_first)) / 3.0D);
    }

    public static float sphh1(float height, float f) {
        return (float) (Math.pow((double) height, 2.0D) * (double) pi * ((double) f - (double) height / 3.0D));
    }

    public static float sphh2(float star, float b, float d, float h, float c) {
        // The first term is narrowed to float before the second term is added in double.
        return (float) ((double) (float) (Math.pow((double) h / 2.0D, 2.0D) * (double) pi * (double) (star - b)) + Math.pow((double) b, 2.0D) * (double) pi * ((double) c - (double) b / 3.0D));
    }

    public static float coneh1(float k, float r, float a) {
        // (k/r)²·π·a·k/3. An r of 0 gives Infinity or NaN.
        return (float) ((double) (k / r) * (double) (k / r) * (double) pi * (double) a * (double) k / 3.0D);
    }

    public static float coneh2(float k, float m, float r) {
        return (float) ((double) (r * pi * (k - m)) + (double) (r * pi * m) / 3.0D);
    }

    public static float pyramh1(float k, float n, float l, float w, float L, float W) {
        // The ratio is divided in float and then widened. When k = n the section equals L·W and
        // the result is the whole frustum; an n of 0 gives NaN or Infinity.
        double ratio = k / n;
        // area of the section at height k, sides interpolated between the two bases
        double top = ((double) (L - l) * ratio + (double) l) * (ratio * (double) (W - w) + (double) w);
        // Frustum rule k·(A1 + A2 + (l + l')(w + w'))/6 between the base l·w and the section top
        // l'·w'; for similar ends it equals k·(A1 + A2 + √(A1·A2))/3.
        return (float) ((double) k * (top + (double) (l * w) + ((double) (L - l) * ratio + 2.0D * l) * (ratio * (double) (W - w) + 2.0D * w)) / 6.0D);
    }

    public static float pyramh2(float k, float n, float l, float w, float L, float t) {
        // A frustum of height n between l·w and L·t, plus a prism L·t·(k − n) on top; the /6
        // applies only to the frustum part.
        return (float) ((double) ((k - n) * (L * t)) + (double) n * ((double) (l * w + L * t) + (double) ((l + L) * (w + t))) / 6.0D);
    }

    // whole part of the quotient, one less when the division is exact
    public static int gkl(float first, float last) {
        // For example, 10/2 = 5.0 gives 4 and 10/3 ≈ 3.33 gives 3. The int cast truncates toward
        // zero, so −7/2 gives −3.
        float res = first / last;
        int res_int = (int) res;
        return (res - (float) res_int == 0.0F ? (int) (res - 1.0F) : res_int);
    }
}
