/*
 * Static color math shared by the appearance-model code: sRGB channel linearization, ARGB to XYZ
 * or to luminance Y, conversions between Y and CIE L*, and L* back to a neutral ARGB color. Values
 * use a scale where white has Y = 100, matching whitePoint and the 0–100 output of linearized.
 */
package color;

import android.graphics.Color;

import colorspace.XyzColor;

public final class ColorMath {
    /**
     * cat16 and cat16Inverse are the 3×3 forward and inverse matrices CamColor applies to a column
     * of three values.
     */
    public static final float[][] cat16;
    public static final float[][] cat16Inverse;
    /**
     * Its middle row sums to 1.0, so white (each linearized channel 100) gives Y = 100.
     */
    public static final float[][] srgbToXyz;
    public static final float[] whitePoint;

    /**
     * Builds a neutral color of the given L* by scaling each white-point axis by the same relative
     * value; below 1 and above 99 it returns opaque black or white directly.
     */
    public static int argbFromLstar(float lstar) {
        if (lstar < 1.0f) {
            return 0xFF000000;
        }
        if (lstar > 99.0f) {
            return 0xFFFFFFFF;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        // E.g. L* = 50 gives fy = 66 / 116 ≈ 0.569 and a relative Y of about 0.184.
        float yNormalized = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cubed = fy * fy * fy;
        boolean cubeAboveEpsilon = cubed > 0.008856452f;
        float xNormalized = cubeAboveEpsilon ? cubed : (fy * 116.0f - 16.0f) / 903.2963f;
        float zNormalized = !cubeAboveEpsilon ? (fy * 116.0f - 16.0f) / 903.2963f : cubed;
        return XyzColor.toArgb(xNormalized * whitePoint[0], yNormalized * whitePoint[1],
                zNormalized * whitePoint[2]);
    }

    public static float lstarFromArgb(int argb) {
        float y = yFromArgb(argb);
        return lstarFromY(y);
    }

    /**
     * Takes Y on the 0–100 scale; e.g. Y = 18.42 gives cbrt(0.1842) · 116 − 16 ≈ 50.
     */
    public static float lstarFromY(float y) {
        float normalized = y / 100.0f;
        if (normalized <= 0.008856452f) {
            return normalized * 903.2963f;
        }
        return (float) Math.cbrt(normalized) * 116.0f - 16.0f;
    }

    /**
     * Inverse of lstarFromY, with the branch split at L* = 8 where the two pieces meet.
     */
    public static float yFromLstar(float lstar) {
        return (lstar > 8.0f ? (float) Math.pow((lstar + 16.0) / 116.0, 3.0)
                : lstar / 903.2963f) * 100.0f;
    }

    public static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    /**
     * Takes an 8-bit channel and returns linear light on 0–100; 255 gives 100 and 10 gives about
     * 0.30.
     */
    public static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f
                : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316)) * 100.0f;
    }

    /**
     * xyz needs at least three elements and is overwritten; alpha is ignored.
     */
    public static void argbToXyz(int argb, float[] xyz) {
        float r = linearized(Color.red(argb));
        float g = linearized(Color.green(argb));
        float b = linearized(Color.blue(argb));
        xyz[0] = srgbToXyz[0][0] * r + srgbToXyz[0][1] * g + srgbToXyz[0][2] * b;
        xyz[1] = srgbToXyz[1][0] * r + srgbToXyz[1][1] * g + srgbToXyz[1][2] * b;
        xyz[2] = srgbToXyz[2][0] * r + srgbToXyz[2][1] * g + srgbToXyz[2][2] * b;
    }

    /**
     * Equals the middle row of argbToXyz without needing a buffer.
     */
    public static float yFromArgb(int argb) {
        float r = linearized(Color.red(argb));
        float g = linearized(Color.green(argb));
        float b = linearized(Color.blue(argb));

        return r * srgbToXyz[1][0] + g * srgbToXyz[1][1] + b * srgbToXyz[1][2];
    }

    static {
        cat16 =
                new float[][]{
                        {0.401288f, 0.650173f, -0.051461f},
                        {-0.250268f, 1.204414f, 0.045854f},
                        {-0.002079f, 0.048952f, 0.953127f}
                };
        cat16Inverse =
                new float[][]{
                        {1.8620678f, -1.0112547f, 0.14918678f},
                        {0.38752654f, 0.62144744f, -0.00897398f},
                        {-0.0158415f, -0.03412294f, 1.0499644f}
                };
        whitePoint = new float[]{95.047F, 100.0F, 108.883F};
        srgbToXyz =
                new float[][]{
                        {0.41233894f, 0.35762063f, 0.18051042f},
                        {0.2126f, 0.7152f, 0.0722f},
                        {0.01932141f, 0.11916382f, 0.9503448f}
                };
    }
}
