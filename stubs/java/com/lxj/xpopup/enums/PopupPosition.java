// Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums), written from the app's calls:
// XPopup.Builder.popupPosition(PopupPosition.Top / Bottom / Right). Top and Bottom place an attached
// popup above or below its anchor; Left and Right pick the side a drawer slides in from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
