// Stand-in for ShareTrace's AppData (cn.net.shoot.sharetracesdk): the install parameters found for this install.
package cn.net.shoot.sharetracesdk;

public class AppData {
    private final String paramsData;

    public AppData(String paramsData) {
        this.paramsData = paramsData;
    }

    /** The parameters as text, e.g. "uid=42". */
    public String getParamsData() {
        return paramsData;
    }

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
