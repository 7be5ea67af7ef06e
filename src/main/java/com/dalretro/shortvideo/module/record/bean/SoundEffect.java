package com.dalretro.shortvideo.module.record.bean;

/**
 * A voice effect of the recorder: a voice changer or a reverb (TXRecordCommon.VIDOE_* types)
 * with its name and icon.
 */
public class SoundEffect {
    public static final int KIND_VOICE_CHANGER = 0;
    public static final int KIND_REVERB = 1;

    private final String name;
    private final int iconRes;
    private final int kind;
    private final int type;

    public SoundEffect(String name, int iconRes, int kind, int type) {
        this.name = name;
        this.iconRes = iconRes;
        this.kind = kind;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** KIND_VOICE_CHANGER or KIND_REVERB. */
    public int getKind() {
        return kind;
    }

    /** The recorder's voice changer or reverb type. */
    public int getType() {
        return type;
    }
}
