package com.dalretro.lanlinghui;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The host's part for the native half of android.graphics.Interpolator, which under Robolectric's
 * default graphics answers "not finished" with no values: the values between its key frames,
 * linear, held before the first and after the last, as a device's are. A fading scroll bar asks it
 * whether the fade has ended; without an end, a shown list redraws itself for ever.
 * Registered in robolectric.properties.
 */
@Implements(Interpolator.class)
public class DeviceInterpolator {

    /** Each interpolator's key frames: their times, and their values. */
    private static final Map<Long, Object[]> FRAMES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static long nativeConstructor(int valueCount, int frameCount) {
        long instance = NEXT.getAndIncrement();
        nativeReset(instance, valueCount, frameCount);
        return instance;
    }

    @Implementation
    protected static void nativeDestructor(long instance) {
        FRAMES.remove(instance);
    }

    @Implementation
    protected static void nativeReset(long instance, int valueCount, int frameCount) {
        FRAMES.put(instance, new Object[] {new int[frameCount], new float[frameCount][valueCount]});
    }

    @Implementation
    protected static void nativeSetKeyFrame(long instance, int index, int msec, float[] values, float[] blend) {
        Object[] frames = FRAMES.get(instance);
        ((int[]) frames[0])[index] = msec;
        float[] at = ((float[][]) frames[1])[index];
        System.arraycopy(values, 0, at, 0, Math.min(values.length, at.length));
    }

    @Implementation
    protected static void nativeSetRepeatMirror(long instance, float repeatCount, boolean mirror) {
    }

    /** 0: between the key frames; 1: before the first (held there); 2: past the last (held there). */
    @Implementation
    protected static int nativeTimeToValues(long instance, int msec, float[] values) {
        Object[] frames = FRAMES.get(instance);
        int[] times = (int[]) frames[0];
        float[][] at = (float[][]) frames[1];
        int last = times.length - 1;
        if (msec <= times[0] || msec >= times[last]) {
            float[] held = at[msec <= times[0] ? 0 : last];
            if (values != null) {
                System.arraycopy(held, 0, values, 0, Math.min(values.length, held.length));
            }
            return msec <= times[0] ? 1 : 2;
        }
        int next = 1;
        while (times[next] < msec) {
            next++;
        }
        float part = (msec - times[next - 1]) / (float) (times[next] - times[next - 1]);
        for (int v = 0; values != null && v < values.length && v < at[next].length; v++) {
            values[v] = at[next - 1][v] + (at[next][v] - at[next - 1][v]) * part;
        }
        return 0;
    }
}
