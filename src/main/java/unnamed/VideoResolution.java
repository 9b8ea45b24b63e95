/*
 * Two video resolutions, with RES_1080P at ordinal 0 and RES_2160P at ordinal 1.
 */
package unnamed;

public enum VideoResolution {
    RES_1080P,
    RES_2160P
}
