package org.teltabex.app.model.newMusic;

/**
 * Holds one shared instance and a static playback speed index, and maps that index to a speed
 * label.
 */
public class ProjectConfigJson {
    public static ProjectConfigJson json = new ProjectConfigJson();
    public static int playSpeedIndex = 3; //0表示2.0x, //1标识1.5,//2表示1.25x，//3表示1.0x //4表示0.5x
    private ProjectConfigJson() {}

    public static String getSpeedStringValue() {
        // Index 3, and any value outside 0 to 4, falls through to the 1.0 label; index 2, for
        // example, gives the 1.25 label.
        String ret = "1.0倍";
        if(playSpeedIndex == 0) {
            ret = "2.0倍";
        }else if(playSpeedIndex == 1) {
            ret = "1.5倍";
        }else if (playSpeedIndex == 2) {
            ret = "1.25倍";
        } else if (playSpeedIndex == 4) {
            ret = "0.5倍";
        }
        return ret;
    }
}
