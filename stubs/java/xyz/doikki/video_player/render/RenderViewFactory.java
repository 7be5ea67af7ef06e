// Stand-in for the custom render module (xyz.doikki.video_player.render): makes the render view of a player.
package xyz.doikki.video_player.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
