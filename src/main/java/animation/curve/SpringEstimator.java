/*
 * Finds the first x at which an abstract function evaluate(x) leaves a band of ±valueThreshold,
 * with parameters held either as CurveParams (type 0) or FlingSpline (type 1). solve samples the
 * function at 17 evenly spaced points into the shared samples array and picks the first adjacent
 * pair that straddles +threshold or −threshold. estimateCrossing then reads that same array to
 * make a linear-interpolation guess. solve narrows the search toward start while the guess is
 * still inside the band, and finishes with Newton steps using getDerivative. endTime separately
 * bounds how long an exponentially decaying envelope stays above the threshold.
 */
package animation.curve;

import app.debug.SpringKitLog;
import animation.fling.FlingSpline;

/**
 * 在采样区间内查找函数值越过阈值的位置，再用牛顿迭代求精
 */
public abstract class SpringEstimator {
    /**
     * Holds a CurveParams when type is 0 and a FlingSpline when type is 1; every method casts it
     * according to type, so the two must stay in step.
     */
    public final Object params;
    /**
     * Shared buffer of function values, written by solve and read by estimateCrossing; its
     * contents match only the range last sampled, so estimateCrossing must run right after the
     * sampling loop for the same range.
     */
    public final float[] samples;
    public float value;

    /**
     * The function whose threshold crossing is searched; it is called once per sample and once per
     * Newton step.
     */
    public abstract float evaluate(float x);

    /**
     * Slope of evaluate; its sign at the range midpoint picks the scan direction in
     * estimateCrossing, and its value is the Newton divisor in solve.
     */
    public abstract float getDerivative(float x);

    /**
     * 17 points give 16 intervals, so the samples reach the range end exactly when segmentCount is
     * 16.
     */
    private static final int SAMPLE_SIZE = 17;
    /**
     * Smallest range width the narrowing loop keeps, and the lower bound that endTime returns.
     */
    private static final float RANGE_MIN = 0.0625f;
    /**
     * 0 selects the CurveParams branches and 1 the FlingSpline ones; the switches treat any
     * non-zero value like 1.
     */
    public final int type;

    /**
     * 构造函数
     */
    public SpringEstimator(CurveParams params) {
        this.type = 0;
        this.params = params;
        this.value = 0.0f;
        this.samples = new float[SAMPLE_SIZE];
    }

    public SpringEstimator(FlingSpline params) {
        this.type = 1;
        this.params = params;
        this.value = 0.0f;
        this.samples = new float[SAMPLE_SIZE];
    }


    /**
     * 求解方法
     *
     * @param start 起始值
     * @param end   结束值
     * @return 计算出的值，迭代次数超过上限时为 -1
     */
    public final float solve(float start, float end) {
        // Both branches run the same steps and differ only in the parameter type read for
        // segmentCount and valueThreshold.
        switch (this.type) {
            case 0: {
                CurveParams param = (CurveParams) params;
                // Sample spacing; e.g. start 0, end 1 and segmentCount 16 put samples at 0,
                // 0.0625, …, 1.
                float delta = (end - start) / ((float) param.segmentCount);
                float threshold = param.valueThreshold;
                float x = 0.0f;
                for (int start2 = 0; start2 < SAMPLE_SIZE; start2++) {
                    samples[start2] = evaluate((start2 * delta) + start);
                }
                boolean shouldSolve = false;
                // A product below zero means the two samples lie on opposite sides of the level.
                // Within each pair the +threshold test runs before the −threshold test, and the
                // first straddling pair fixes the sign of the target.
                for (int end2 = 1; end2 < SAMPLE_SIZE; end2++) {
                    if ((samples[end2 - 1] - param.valueThreshold) * (samples[end2] - param.valueThreshold) < 0.0f) {
                        threshold = param.valueThreshold;
                        shouldSolve = true;
                        break;
                    } else if ((samples[end2 - 1] + param.valueThreshold) * (samples[end2] + param.valueThreshold) < 0.0f) {
                        threshold = -param.valueThreshold;
                        shouldSolve = true;
                        break;
                    }
                }

                if (shouldSolve) {
                    // First guess from the samples just taken; threshold here carries the sign
                    // chosen in the scan.
                    float xStart = estimateCrossing(threshold, start, end);
                    // 函数值仍在阈值内时缩小区间并重新采样
                    while (Math.abs(evaluate(xStart)) < param.valueThreshold && end - xStart >= RANGE_MIN) {
                        // Resampling covers only [start, xStart], so each pass looks for an
                        // earlier crossing. The loop stops once the guess lies outside the band or
                        // the range would shrink below 0.0625.
                        float delta2 = (xStart - start) / ((float) param.segmentCount);
                        for (int x2 = 0; x2 < SAMPLE_SIZE; x2++) {
                            samples[x2] = evaluate((x2 * delta2) + start);
                        }
                        // end must move before the next estimate so that the width test uses the
                        // narrowed range.
                        end = xStart;
                        xStart = estimateCrossing(threshold, start, xStart);
                    }

                    float yValue = evaluate(xStart);
                    float slope = getDerivative(xStart);
                    // 牛顿迭代，x 为迭代次数
                    while (!(Math.abs(yValue) <= param.valueThreshold)) {
                        float nextCount = x + 1.0f;
                        // The counter allows 999 steps; on the next pass it becomes 1000 and the
                        // loop exits, which the check below turns into −1.
                        if (x >= 999.0f) {
                            x = nextCount;
                            break;
                        }
                        // Newton step x ← x − f(x)/f'(x); e.g. f = 0.05 and f' = −0.5 move xStart
                        // forward by 0.1.
                        xStart -= yValue / slope;
                        yValue = evaluate(xStart);
                        slope = getDerivative(xStart);
                        x = nextCount;
                    }

                    // Both arms give −1 only when the step limit was hit; a converged search
                    // returns the refined xStart.
                    if (this.type == 0) {
                        if (x > 999.0f) {
                            xStart = -1.0f;
                        }
                    } else if (x > 999.0f) {
                        xStart = -1.0f;
                    }
                    return xStart;
                }
                // When no sample pair straddles either level, solve returns start unchanged.
                return start;
            }
            default: {
                FlingSpline param = (FlingSpline) params;
                float delta = (end - start) / ((float) param.segmentCount);
                float threshold = param.valueThreshold;
                float x = 0.0f;
                for (int start2 = 0; start2 < SAMPLE_SIZE; start2++) {
                    samples[start2] = evaluate((start2 * delta) + start);
                }
                boolean shouldSolve = false;
                for (int end2 = 1; end2 < SAMPLE_SIZE; end2++) {
                    if ((samples[end2 - 1] - param.valueThreshold) * (samples[end2] - param.valueThreshold) < 0.0f) {
                        threshold = param.valueThreshold;
                        shouldSolve = true;
                        break;
                    } else if ((samples[end2 - 1] + param.valueThreshold) * (samples[end2] + param.valueThreshold) < 0.0f) {
                        threshold = -param.valueThreshold;
                        shouldSolve = true;
                        break;
                    }
                }

                if (shouldSolve) {
                    float xStart = estimateCrossing(threshold, start, end);
                    // 函数值仍在阈值内时缩小区间并重新采样
                    while (Math.abs(evaluate(xStart)) < param.valueThreshold && end - xStart >= RANGE_MIN) {
                        float delta2 = (xStart - start) / ((float) param.segmentCount);
                        for (int x2 = 0; x2 < SAMPLE_SIZE; x2++) {
                            samples[x2] = evaluate((x2 * delta2) + start);
                        }
                        end = xStart;
                        xStart = estimateCrossing(threshold, start, xStart);
                    }

                    float yValue = evaluate(xStart);
                    float slope = getDerivative(xStart);
                    // 牛顿迭代，x 为迭代次数
                    while (!(Math.abs(yValue) <= param.valueThreshold)) {
                        float nextCount = x + 1.0f;
                        if (x >= 999.0f) {
                            x = nextCount;
                            break;
                        }
                        xStart -= yValue / slope;
                        yValue = evaluate(xStart);
                        slope = getDerivative(xStart);
                        x = nextCount;
                    }

                    if (this.type == 0) {
                        if (x > 999.0f) {
                            xStart = -1.0f;
                        }
                    } else if (x > 999.0f) {
                        xStart = -1.0f;
                    }
                    return xStart;
                }
                return start;
            }
        }
    }

    public abstract float getEndValue();

    public abstract float getStartValue();

    /**
     * 估计交叉点
     */
    public final float estimateCrossing(float startY, float startX, float endX) {
        // Turns the samples into an x where the function meets startY, which is the target level,
        // not a start coordinate. It assumes samples hold 17 values taken at startX + k·deltaX, so
        // it must follow a sampling loop over the same startX and endX.
        switch (this.type) {
            case 0: {
                CurveParams params = (CurveParams) this.params;
                float deltaX = (endX - startX) / ((float) params.segmentCount);
                // The direction comes from a single slope reading at the midpoint; a slope of
                // exactly zero counts as decreasing.
                boolean isMonotonicIncreasing = getDerivative((startX + endX) / 2.0f) > 0.0f;
                int i = 1;
                while (i < SAMPLE_SIZE) {
                    // 获取当前和前一个样本点的y值
                    float currentY = samples[i];
                    float previousY = samples[i - 1];

                    // 计算y值的差值
                    float deltaY = currentY - previousY;
                    float position;

                    // Increasing case: the first sample at or above startY ends the scan, and the
                    // crossing is interpolated between i−1 and i. For example, i = 3, previousY
                    // 0.1, currentY 0.5 and startY 0.2 give position 2.25.
                    if (isMonotonicIncreasing && !(currentY < startY)) {
                        // 插值求解
                        if (deltaY != 0f) {
                            return ((startY - previousY) / deltaY + (i - 1)) * deltaX + startX;
                        }
                        // Equal neighbouring samples leave no slope to interpolate, so the earlier
                        // sample index is used.
                        position = i - 1;
                    } else {
                        // 单调递增且当前点小于目标y值，或不是单调递增且当前点大于目标y值，则继续
                        if (isMonotonicIncreasing || currentY > startY) {
                            i++;
                            continue;
                        }
                        // 插值求解
                        if (deltaY != 0f) {
                            // Decreasing case, the same line measured from the right end: i = 3,
                            // previousY 0.5, currentY 0.1 and startY 0.2 give 3 − (−0.1 / −0.4) =
                            // 2.75.
                            position = i - (currentY - startY) / deltaY;
                        } else {
                            position = i - 1;
                        }
                    }
                    // Converts the fractional sample index back to an x value.
                    return position * deltaX + startX;
                }
                // 没有找到交叉点
                return endX;
            }
            default: {
                FlingSpline params = (FlingSpline) this.params;
                float deltaX = (endX - startX) / ((float) params.segmentCount);
                // Only the FlingSpline branch logs the spacing.
                SpringKitLog.logVerbose("SpringEstimateUtils", "delta=" + deltaX);
                boolean isMonotonicIncreasing = getDerivative((startX + endX) / 2.0f) > 0.0f;
                int i = 1;
                while (i < SAMPLE_SIZE) {
                    // 获取当前和前一个样本点的y值
                    float currentY = samples[i];
                    float previousY = samples[i - 1];

                    // 计算y值的差值
                    float deltaY = currentY - previousY;
                    float position;

                    if (isMonotonicIncreasing && !(currentY < startY)) {
                        // 插值求解
                        if (deltaY != 0f) {
                            return ((startY - previousY) / deltaY + (i - 1)) * deltaX + startX;
                        }
                        position = i - 1;
                    } else {
                        // 单调递增且当前点小于目标y值，或不是单调递增且当前点大于目标y值，则继续
                        if (isMonotonicIncreasing || currentY > startY) {
                            i++;
                            continue;
                        }
                        // 插值求解
                        if (deltaY != 0f) {
                            position = i - (currentY - startY) / deltaY;
                        } else {
                            position = i - 1;
                        }
                    }
                    return position * deltaX + startX;
                }
                // 没有找到交叉点
                return endX;
            }
        }
    }

    /** Seconds until the curve first reaches the value threshold, or -1 when that fails. */
    public final float estimateDuration() {
        // Returns getStartValue() itself when no sample pair crosses a band edge.
        return solve(getStartValue(), getEndValue());
    }

    /**
     * The time at which an envelope amplitude * e^(rate * t) falls to the value threshold, never
     * below one narrowing width; 10 s when the envelope does not decay.
     */
    public final float endTime(float amplitude, float rate) {
        // Reads valueThreshold from whichever parameter type the constructor stored.
        float threshold = this.type == 0 ? ((CurveParams) this.params).valueThreshold : ((FlingSpline) this.params).valueThreshold;
        // A non-negative rate never decays, so the fixed 10 is returned before any logarithm is
        // taken.
        if (rate >= 0.0f) {
            return 10.0f;
        }
        if (amplitude <= threshold) {
            return RANGE_MIN;
        }
        // Solves amplitude·e^(rate·t) = threshold for t, giving t = ln(threshold/amplitude)/rate.
        // For example, amplitude 1, threshold 0.01 and rate −5 give about 0.921; an amplitude
        // already at or below the threshold returned 0.0625 above.
        return Math.max(RANGE_MIN, (float) (Math.log(threshold / amplitude) / rate));
    }
}
