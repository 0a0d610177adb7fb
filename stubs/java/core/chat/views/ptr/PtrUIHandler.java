// Stand-in for the host's pull-to-refresh library (core.chat.views.ptr): what a header shows as the
// pull goes on.
package core.chat.views.ptr;

public interface PtrUIHandler {
    /** The pull is at offset pixels of the header's height. */
    void onUIPositionChange(PtrFrameLayout frame, int offset, int headerHeight);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
