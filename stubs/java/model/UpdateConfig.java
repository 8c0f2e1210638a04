// Stand-in for UpdateAppUtils' UpdateConfig (not served here): a forced update offers no cancel.
package model;

/**
 * Only force is read here; UpdateAppUtils also acts on the other settings.
 */
public class UpdateConfig {
    private boolean debug;
    private boolean force;
    private boolean checkWifi;
    private boolean needCheckMd5;
    private int notifyImgRes;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
