// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal), written from the app's use:
// SplashActivity implements it as a marker. This build does no density adaptation, so every screen
// already keeps the system density, which is what the marker asks for.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
