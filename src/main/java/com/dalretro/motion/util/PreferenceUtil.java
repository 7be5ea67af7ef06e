package com.dalretro.motion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalretro.motion.MotionLivenessActivity;

/**
 * Settings of the face liveness check (kept in the "motion_liveness" preferences): difficulty,
 * spoken prompts, and the sequence of motions asked for. Call {@link #init(Context)} first.
 */
public class PreferenceUtil {

    private static final String PREFS = "motion_liveness";
    private static final String KEY_DIFFICULTY = "difficulty";
    private static final String KEY_VOICE = "interactive_liveness_voice";
    private static final String KEY_SEQUENCE = "sequence";

    private static SharedPreferences sPreferences;

    private PreferenceUtil() {
    }

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** One of MotionLivenessActivity.DIFFICULTY_*; normal when not set. */
    public static int getDifficulty() {
        return sPreferences.getInt(KEY_DIFFICULTY, MotionLivenessActivity.DIFFICULTY_NORMAL);
    }

    /** Whether the prompts are sounded; on when not set. */
    public static boolean isInteractiveLivenessVoiceOn() {
        return sPreferences.getBoolean(KEY_VOICE, true);
    }

    /**
     * The motions asked for, in order (MotionLivenessActivity.MOTION_*), stored as a comma list;
     * blink, open mouth, nod, shake head when not set.
     */
    public static int[] getSequence() {
        String stored = sPreferences.getString(KEY_SEQUENCE, null);
        if (!TextUtils.isEmpty(stored)) {
            String[] parts = stored.split(",");
            int[] sequence = new int[parts.length];
            try {
                for (int i = 0; i < parts.length; i++) {
                    sequence[i] = Integer.parseInt(parts[i].trim());
                }
                return sequence;
            } catch (NumberFormatException ignored) {
                // falls back to the default order
            }
        }
        return new int[]{MotionLivenessActivity.MOTION_BLINK, MotionLivenessActivity.MOTION_MOUTH,
                MotionLivenessActivity.MOTION_NOD, MotionLivenessActivity.MOTION_YAW};
    }
}
