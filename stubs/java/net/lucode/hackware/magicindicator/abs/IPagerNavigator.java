// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs), written
// from the app's calls: MagicIndicator.setNavigator(navigator) takes a CommonNavigator (or the app's
// subclass of it), which then follows the pager through these calls.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is taken out of its MagicIndicator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the titles and indicator from the adapter. */
    void notifyDataSetChanged();
}
