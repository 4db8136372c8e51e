/*
 * Mutable pair of night-mode and no-image flags, set together through the constructor.
 */
package com.uc.b.imageblock.state;

public final class NightModeFlags {
    public boolean nightMode;
    public boolean noImage;

    public NightModeFlags(boolean nightMode, boolean noImage) {
        this.nightMode = nightMode;
        this.noImage = noImage;
    }
}
