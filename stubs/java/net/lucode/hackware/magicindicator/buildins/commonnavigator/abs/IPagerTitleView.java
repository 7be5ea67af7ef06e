// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator.buildins.
// commonnavigator.abs), written from the app's calls: CommonNavigatorAdapter.getTitleView returns
// one per page (the app returns a CommonPagerTitleView). The navigator tells each title when it is
// selected or deselected and how far it is entered or left while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs 0..1 while this title's page scrolls away. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs 0..1 while this title's page scrolls in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
