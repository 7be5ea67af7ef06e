// Stand-in for the custom render module's TikTokRenderViewFactory (xyz.doikki.video_player.render), written
// from the app's call (TikTokRenderViewFactory.create() for the vertical swipe feed's DkVideoView).
package xyz.doikki.video_player.render;

import android.content.Context;

public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(context);
    }
}
