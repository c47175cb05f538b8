/*
 * Converts between packed ARGB colors and a color appearance model described by hue, chroma and
 * lightness J, plus brightness, colorfulness, saturation and uniform J'a'b' coordinates.
 * computeCamValues runs the forward path (ARGB to XYZ, adapted responses, appearance values) and
 * toArgbWith runs the inverse back to XYZ and ARGB. Both read the same ViewingConditions
 * parameters and ColorMath matrices. argbFromHct finds a color for a hue, chroma and CIE L* tone
 * by bisecting chroma over solveForTone, which itself bisects J, so each outer step costs a full
 * inner search.
 */
package color;

import colorspace.XyzColor;

public class CamColor {

    /**
     * Hue is in degrees; it lands in [0, 360) when computed by computeCamValues, but fromJch
     * stores whatever hue it is given.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float brightness;
    public final float colorfulness;
    public final float saturation;
    /**
     * labL, labA and labB are the J', a', b' coordinates that distanceTo compares; labL = 1.7J/(1
     * + 0.007J), so J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float labL;
    public final float labA;
    public final float labB;

    public CamColor(float hue, float chroma, float lightness, float brightness, float colorfulness,
                    float saturation, float labL, float labA, float labB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.labL = labL;
        this.labA = labA;
        this.labB = labB;
    }

    // Binary search over lightness for a color whose tone is close to the requested one.
    public static CamColor solveForTone(float hue, float chroma, float tone) {
        // The interval is J in [0, 100] and the loop stops once it is no wider than 0.01, which
        // takes 14 halvings (100 / 2^14 ≈ 0.006).
        float right = 100.0f;
        // Both best-so-far values start at 1000, so the early exit below can fire only after an
        // accepted candidate has set them.
        float bestToneError = 1000.0f;
        float left = 0.0f;
        CamColor solution = null;
        float bestDistance = 1000.0f;
        while (Math.abs(left - right) > 0.01f) {
            float mid = left + (right - left) / 2.0f;
            // Each step renders the candidate J with the requested chroma and hue under default
            // conditions, then measures the L* of the ARGB color actually produced, since the tone
            // target refers to that color.
            int prob = CamColor.fromJchDefault(
                    mid, chroma, hue).toArgb();
            float midTone = ColorMath.lstarFromArgb(prob);
            float absError = Math.abs(tone - midTone);
            if (absError < 0.2f) {
                CamColor stepSolution = CamColor.fromArgb(prob);
                // The comparison color shares the candidate's own J and chroma and differs only in
                // hue, so this distance measures how far the rendered color's hue drifted from the
                // requested one.
                float distance = stepSolution.distanceTo(CamColor.fromJchDefault(
                        stepSolution.getLightness(), stepSolution.getChroma(), hue));
                // An accepted candidate replaces any earlier one, so the result is the last step
                // that passed both checks, not necessarily the closest.
                if (distance <= 1.0f) {
                    solution = stepSolution;
                    bestToneError = absError;
                    bestDistance = distance;
                }
            }
            // Exits early only on an exact match in both tone and hue distance; otherwise the
            // interval keeps shrinking.
            if (bestToneError == 0.0f && bestDistance == 0.0f) {
                break;
            }
            // The bisection relies on tone rising with J: a tone below target moves the lower
            // bound up.
            if (midTone < tone) {
                left = mid;
            } else {
                right = mid;
            }
        }
        // Null when no step passed both checks; argbFromHct treats null as a chroma too high for
        // this tone and lowers it.
        return solution;
    }

    /**
     * Hue and chroma come from scratch because computeCamValues writes them into its XYZ buffer;
     * values holds J, Q, M, s, J', a', b' in the order the constructor expects.
     */
    public static CamColor fromArgb(int argb) {
        float[] values = new float[7];
        float[] scratch = new float[3];
        CamColor.computeCamValues(argb, ViewingConditions.DEFAULT, values, scratch);
        return new CamColor(scratch[0], scratch[1], values[0], values[1], values[2],
                values[3], values[4], values[5], values[6]);
    }

    // xyzn receives the XYZ values of the color and, on return, holds hue and chroma.
    public static void computeCamValues(int argb, ViewingConditions viewingConditions,
                                        float[] camValues, float[] xyzn) {
        float hueParam;
        // xyzn first holds XYZ scaled so white has Y = 100, and is overwritten at the end with hue
        // and chroma, so callers must not read it as XYZ afterwards.
        ColorMath.argbToXyz(argb, xyzn);

        float[][] cat16 = ColorMath.cat16;

        // Responses via the cat16 matrix, each then scaled by the viewing conditions' per-channel
        // adaptation factor.
        float x = (((xyzn[0] * cat16[0][0]) + (xyzn[1] * cat16[0][1])) + (xyzn[2] * cat16[0][2]));
        float y = (((xyzn[0] * cat16[1][0]) + (xyzn[1] * cat16[1][1])) + (xyzn[2] * cat16[1][2]));
        float z = (((xyzn[0] * cat16[2][0]) + (xyzn[1] * cat16[2][1])) + (xyzn[2] * cat16[2][2]));

        float rD = (viewingConditions.getRgbD()[0] * x);
        float gD = (viewingConditions.getRgbD()[1] * y);
        float bD = (viewingConditions.getRgbD()[2] * z);

        // Compression works on the absolute value and restores the sign afterwards, because
        // Math.pow of a negative base with exponent 0.42 returns NaN.
        float rAF =
                (float) Math.pow(((viewingConditions.getFl() * Math.abs(rD)) / 100.0), 0.42);
        float gAF =
                (float) Math.pow(((viewingConditions.getFl() * Math.abs(gD)) / 100.0), 0.42);
        float bAF =
                (float) Math.pow(((viewingConditions.getFl() * Math.abs(bD)) / 100.0), 0.42);
        float rA = ((Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f));
        float gA = ((Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f));
        float bA = ((Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f));
        // a and b are opponent components that set the hue angle; u feeds the chroma denominator
        // and p2 the achromatic response.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        // atan2 gives degrees in (-180, 180], so a negative result is wrapped, e.g. -30 becomes
        // 330.
        float h = (float) Math.atan2(b, a) * 180.0f / (float) Math.PI;
        if (h < 0.0f) {
            hueParam = 360.0f + h;
        } else if (h >= 360.0f) {
            hueParam = h - 360.0f;
        } else {
            hueParam = h;
        }
        float hRad = hueParam * (float) Math.PI / 180.0f;
        // J = 100 · (A / Aw)^(c·z) with A = p2 · Nbb, so a color whose achromatic response equals
        // Aw gets J = 100.
        float aj = (((float) Math.pow(p2 * viewingConditions.getNbb() / viewingConditions.getAw(),
                viewingConditions.getC() * viewingConditions.getZ())) * 100.0f);
        // Brightness Q = (4 / c) · sqrt(J / 100) · (Aw + 4) · getFlRoot(), the same formula
        // fromJch uses.
        float qq = (4.0f / viewingConditions.getC() * (float) Math
                .sqrt((aj / 100.0f)) * (viewingConditions.getAw() + 4.0f) * viewingConditions
                .getFlRoot());

        float huePr = hueParam < 20.14 ? 360.0f + hueParam : hueParam;
        float eHue = (float) (0.25 * (Math.cos(huePr * Math.PI / 180.0 + 2.0) + 3.8));
        float p1 = (3846.1538f * eHue * viewingConditions.getNc() * viewingConditions
                .getNcb());

        // For black, a, b and u are all 0; the 0.305 offset keeps the denominator nonzero, so t
        // and therefore chroma come out 0.
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.getN()), 0.73)
                * (float) Math.pow(t, 0.9);
        // Chroma C = alpha · sqrt(J / 100); colorfulness M scales C by getFlRoot and saturation s
        // = 50 · sqrt(alpha · c / (Aw + 4)).
        float cl = (float) Math.sqrt(aj / 100.0) * alpha;
        float mm = viewingConditions.getFlRoot() * cl;
        float sQ = alpha * viewingConditions.getC() / (viewingConditions.getAw() + 4.0f);
        float sM = 50.0f * (float) Math.sqrt(sQ);
        // M is log-compressed into M' before forming a' and b', so distances grow slowly at high
        // colorfulness.
        float jp = ((1.7f * aj) / (1.0f + 0.007f * aj));
        float mp = (float) Math.log(0.0228f * mm + 1.0f) * 43.85965f;
        float ap = (mp * (float) (Math.cos(hRad)));
        float bp = (mp * (float) (Math.sin(hRad)));
        xyzn[0] = hueParam;
        xyzn[1] = cl;

        // camValues may be null when only hue and chroma are wanted; the xyzn outputs are written
        // either way.
        if (camValues != null) {
            camValues[0] = aj;
            camValues[1] = qq;
            camValues[2] = mm;
            camValues[3] = sM;
            camValues[4] = jp;
            camValues[5] = ap;
            camValues[6] = bp;
        }
    }

    public static CamColor fromJchDefault(float lightness, float chroma, float hue) {
        return CamColor.fromJch(lightness, chroma, hue, ViewingConditions.DEFAULT);
    }

    /**
     * Builds a color straight from J, C and h with no ARGB round trip, deriving Q, M, s and J'a'b'
     * by the same formulas as computeCamValues.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue,
                                   ViewingConditions viewingConditions) {
        float brightnessScale = 4.0f / viewingConditions.getC();
        double lightnessFraction = lightness / 100.0;
        float brightness = brightnessScale * (float) Math.sqrt(lightnessFraction)
                * (viewingConditions.getAw() + 4.0f) * viewingConditions.getFlRoot();
        float colorfulness = chroma * viewingConditions.getFlRoot();
        // At J = 0 chroma is divided by sqrt(0), so saturation becomes infinite for positive
        // chroma or NaN for zero chroma; the other fields stay finite.
        float saturation = (float) Math.sqrt(chroma / (float) Math.sqrt(lightnessFraction)
                * viewingConditions.getC() / (viewingConditions.getAw() + 4.0f)) * 50.0f;
        float mp = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double hRad = (float) Math.PI * hue / 180.0f;
        float ap = mp * (float) Math.cos(hRad);
        float bp = mp * (float) Math.sin(hRad);
        return new CamColor(hue, chroma, lightness, brightness, colorfulness, saturation,
                1.7f * lightness / (0.007f * lightness + 1.0f), ap, bp);
    }

    public static int argbFromHctDefault(float hue, float chroma, float tone) {
        return CamColor.argbFromHct(hue, chroma, tone, ViewingConditions.DEFAULT);
    }

    // Searches for the highest chroma that still yields a color of the requested tone.
    public static int argbFromHct(float hue, float chroma,
                                  float tone, ViewingConditions viewingConditions) {
        // Chroma below 1, or a tone that rounds to 0 or less or to 100 or more, skips the search
        // and returns the neutral color of that L*; e.g. tone 99.6 rounds to 100.
        if (chroma < 1.0 || Math.round(tone) <= 0.0 || Math.round(tone) >= 100.0) {
            return ColorMath.argbFromLstar(tone);
        }
        // Hue is clamped to [0, 360], not wrapped, so -10 becomes 0 and 370 becomes 360.
        hue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
        float high = chroma;
        float mid = chroma;
        float low = 0.0f;
        boolean isFirstLoop = true;
        CamColor answer = null;
        // Bisects chroma in [0, requested]: the first pass tries the full chroma and returns at
        // once if it is reachable; afterwards a null result lowers high and a hit raises low,
        // until the bracket is narrower than 0.4. For chroma 48 a failed first pass tries 24, then
        // 36 or 12, and so on.
        while (Math.abs(low - high) >= 0.4f) {
            // Each call runs a complete J bisection under default conditions, whatever viewing
            // conditions were passed.
            CamColor possibleAnswer = CamColor.solveForTone(hue, mid, tone);
            if (isFirstLoop) {
                if (possibleAnswer != null) {
                    return possibleAnswer.toArgbWith(viewingConditions);
                } else {
                    isFirstLoop = false;
                    mid = low + (high - low) / 2.0f;
                    continue;
                }
            }
            if (possibleAnswer == null) {
                high = mid;
            } else {
                answer = possibleAnswer;
                low = mid;
            }
            mid = low + (high - low) / 2.0f;
        }
        // If no chroma in the bracket succeeded, falls back to the neutral color of that tone;
        // only this final conversion uses the passed viewing conditions.
        return answer == null ? ColorMath.argbFromLstar(tone) :
                answer.toArgbWith(viewingConditions);
    }

    /**
     * Euclidean distance in J'a'b', compressed as 1.41 · d^0.63; d = 1 gives 1.41 and d = 10 gives
     * about 6.01.
     */
    public float distanceTo(CamColor other) {
        float dJ = this.getLabL() - other.getLabL();
        float dA = this.getLabA() - other.getLabA();
        float dB = this.getLabB() - other.getLabB();
        return (float) (Math.pow(Math.sqrt(dJ * dJ + dA * dA + dB * dB), 0.63) * 1.41);
    }

    public float getLabA() {
        return labA;
    }

    public float getLabB() {
        return labB;
    }

    public float getChroma() {
        return chroma;
    }

    public float getHue() {
        return hue;
    }

    public float getLightness() {
        return lightness;
    }

    public float getLabL() {
        return labL;
    }

    /**
     * Inverts computeCamValues: from J, C and h it rebuilds the achromatic response and opponent
     * a, b, undoes the response compression and channel adaptation, and maps back to XYZ with
     * cat16Inverse.
     */
    public int toArgbWith(ViewingConditions viewingConditions) {
        float alpha;
        // Zero chroma or zero J sets alpha to 0, avoiding division by sqrt(0); t and gamma are
        // then 0, a and b vanish and the three responses are equal, giving a neutral color.
        if (this.getChroma() == 0.0 || this.getLightness() == 0.0) {
            alpha = 0.0f;
        } else {
            alpha = this.getChroma() / (float) Math.sqrt(this.getLightness() / 100.0);
        }

        float t = (float) Math.pow(
                alpha / Math.pow(
                        1.64 - Math.pow(0.29, viewingConditions.getN()), 0.73),
                1.0 / 0.9);
        double hRad = this.getHue() * (float) Math.PI / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        // Recovers the achromatic response from J by inverting J = 100 · (A / Aw)^(c·z).
        float aj = viewingConditions.getAw() * (float) Math.pow(
                this.getLightness() / 100.0,
                1.0 / viewingConditions.getC() / viewingConditions.getZ());
        float p1 = eHue * 3846.1538f * viewingConditions.getNc() * viewingConditions.getNcb();
        float p2 = (aj / viewingConditions.getNbb());
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma is the opponent magnitude that, split by the hue's cosine and sine into a and b,
        // reproduces the requested chroma.
        float gamma = (23.0f * (p2 + 0.305f) * t) / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        // Works on |rA| and restores the sign from rA; when |rA| exceeds 400 the quotient turns
        // negative and is clamped to 0.
        float rCBase = (float) Math.max(0.0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / viewingConditions.getFl())
                * (float) Math.pow(rCBase, 1.0 / 0.42);
        float gCBase = (float) Math.max(0.0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / viewingConditions.getFl())
                * (float) Math.pow(gCBase, 1.0 / 0.42);
        float bCBase = (float) Math.max(0.0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / viewingConditions.getFl())
                * (float) Math.pow(bCBase, 1.0 / 0.42);
        // Undoes the per-channel adaptation factor applied in computeCamValues.
        float rF = rC / viewingConditions.getRgbD()[0];
        float gF = gC / viewingConditions.getRgbD()[1];
        float bF = bC / viewingConditions.getRgbD()[2];

        float[][] cat16 = ColorMath.cat16Inverse;

        float x = (((rF * cat16[0][0]) + (gF * cat16[0][1])) + (bF * cat16[0][2]));
        float y = (((rF * cat16[1][0]) + (gF * cat16[1][1])) + (bF * cat16[1][2]));
        float z = (((rF * cat16[2][0]) + (gF * cat16[2][1])) + (bF * cat16[2][2]));

        return XyzColor.toArgb(x, y, z);
    }

    public int toArgb() {
        return this.toArgbWith(ViewingConditions.DEFAULT);
    }
}
