// Stand-in for BadgeView's DisplayUtil (q.rorbin.badgeview), written from the app's one call
// (ViewUtils: a dp margin in pixels).
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
