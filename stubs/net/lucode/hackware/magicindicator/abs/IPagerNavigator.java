// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs): what a MagicIndicator shows
// and forwards the pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called after the navigator was added to a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called before the navigator is removed from its MagicIndicator. */
    void onDetachFromMagicIndicator();
}
