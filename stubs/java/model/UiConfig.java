// Stand-in for UpdateAppUtils' UiConfig (not served here): the prompt's style name.
package model;

public class UiConfig {
    private String uiType;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
