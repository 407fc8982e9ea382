package ttl.com.cn;

/**
 * This is told about page switches through the inherited listener and also gets raw scroll
 * offsets, so it can animate between switches.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Set the current ViewFlow.
     */
    public void setViewFlow(ViewFlow view);

    /**
     * The scroll position has been changed. An indicator may do some animation
     * depending on the current position.
     * 
     * @param h
     *            The current horizontal scroll origin.
     * @param v
     *            The current vertical scroll origin.
     * @param oldh
     *            Previous horizontal scroll origin.
     * @param oldv
     *            Previous vertical scroll origin.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
