/*
 * Callback receiving true when connected and false when disconnected.
 */
package receiver;

public interface NetWorkChangeListener {
    public void onNetWorkChangeListener(boolean netWorkState);
}
