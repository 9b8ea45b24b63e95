/*
 * Robolectric tests that drive AGC's capture hooks against a simulated main camera "0". They check
 * that per-lens menu values, suffixed _0 for the main lens, reach capture settings, output
 * formats, frame metadata, black levels, the colour transform, AWB and merge options. Before each
 * test, start() registers the cameras, overrides the main lens's stream sizes and sensitivities,
 * wraps them in a CameraInfo and sets up the activity. Each test then writes values through the
 * pref helper, calls an AGC hook and compares the outputs, usually packed into one list. Static
 * state such as CaptureUtils.flags is restored by the tests that change it.
 */
package com;

import static android.hardware.camera2.CameraCharacteristics.*;
import static android.hardware.camera2.CaptureResult.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import agc.Agc;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.*;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.params.BlackLevelPattern;
import android.os.Build;
import android.util.*;
import com.Lanlavia.Pref;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.googlex.gcam.*;
import com.lanlaren.*;
import com.lanlaren.pref.NoiseModelLoader;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import unnamed.*;

/** Capture setting, format and metadata hooks; colour, AWB option and merge hooks. */
@RunWith(RobolectricTestRunner.class)
public class CaptureHooksTest extends AgcTestBase {
    /**
     * Characteristics of camera "0"; start() overrides its stream map and sensor values through
     * the shadow, and the tests read its stream map back.
     */
    private CameraCharacteristics main;
    /**
     * CameraInfo over the adjusted main lens, passed to hooks that take lens data.
     */
    private CameraInfo info;

    /** The host's start; the main lens has YUV, RAW_SENSOR and RAW10 sizes. */
    @Before
    public void start() throws Exception {
        // Registers the simulated cameras first, so the lookup of id "0" below and the activity
        // set-up can find them.
        Start.registerCameras();
        main = ((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics("0");
        // The map gives YUV 4000x3000, RAW_SENSOR 2000x1500 and 1000x750, and RAW10 3000x2000; the
        // format and size tests assert against exactly these sizes.
        shadowOf(main).set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, new Size(4000, 3000))
                .addOutputSize(ImageFormat.RAW_SENSOR, new Size(2000, 1500)).addOutputSize(ImageFormat.RAW_SENSOR, new Size(1000, 750)).addOutputSize(ImageFormat.RAW10, new Size(3000, 2000)).build());
        // The exposure checks treat the range minimum 100 as unit gain: ISO 50 counts as 0.5, and
        // analog gain 2 with gain 1.5 comes out as 300.
        shadowOf(main).set(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        shadowOf(main).set(SENSOR_MAX_ANALOG_SENSITIVITY, 800);
        // Colour filter arrangement 0 is the camera2 RGGB value.
        shadowOf(main).set(SENSOR_INFO_COLOR_FILTER_ARRANGEMENT, 0);
        // Built only after all the overrides above are set.
        info = new CameraInfo(main);
        // Runs the app start-up once per test so that hooks reading AGC state have it.
        Robolectric.buildActivity(CameraActivity.class).setup();
        // Clears the shot-mode string, so the mode-dependent getters start each test with no mode
        // set.
        Agc.setSMode("");
    }

    /**
     * Checks that each per-lens pref applies only in the shot mode its key names, and only while
     * lens 0 is current.
     */
    @Test
    public void perLensCaptureSettings() throws Exception {
        // Lens-0 values: night-sight frame count 30, astro exposure 2000, portrait exposure
        // compensation 3, video op mode 5, night-sight op mode 4, far focus 0.5 and white level
        // 1023.
        pref("pref_frame_count_ns_key_0", 30, "pref_expastro_ns_key_0", 2000, "pref_expcomp_portrait_key_0", 3,
                "pref_opmode_video_key_0", 5, "pref_opmode_ns_key_0", 4, "manual_focus_far_key_0", 0.5, "pref_white_level_key_0", 1023);
        // In NIGHT_SIGHT the ns keys replace the passed defaults: frame count 30 instead of 7,
        // astro exposure 2000 instead of 500, and op mode 4.
        AGC.setSMode(ShotMode.NIGHT_SIGHT);
        assertEquals(List.of(30, 2000f, 4), List.of(AGC.getFrameCount(7), AGC.getExpastro(500), AGC.getOpMode()));
        // In ASTRO the same getters fall back to their arguments 7 and 500, so the ns keys do not
        // reach astro.
        Agc.setSMode("ASTRO");
        assertEquals(List.of(7, 500f), List.of(AGC.getFrameCount(7), AGC.getExpastro(500)));
        // The portrait key turns the default -1 into 3.
        Agc.setSMode("PORTRAIT");
        assertEquals(3, AGC.getExpcomp(-1));
        // In VIDEO the portrait value is dropped (-1) and video op mode 5 applies. OFF_FAR reads
        // the 0.5 pref, and OFF_NEAR, with no pref, yields 14.29. White level 1023 replaces 4095
        // and JPG quality is 97; device and model come from Build, not from "f" and "m".
        Agc.setSMode("VIDEO");
        assertEquals(List.of(-1, 5, 0.5f, 14.29f, 1023, 97, Build.DEVICE, Build.MODEL), List.of(AGC.getExpcomp(-1), AGC.getOpMode(),
                AGC.getFocusDistance(FocusMode.OFF_FAR), AGC.getFocusDistance(FocusMode.OFF_NEAR), AGC.getWhiteLevel(4095),
                AGC.getJPGQuality("p"), AGC.getDevice("f"), AGC.getModel("m")));
        // The hooks log per lens to _Device_0.txt; in VIDEO the op-mode line shows sMode 1 next to
        // the video pref 5.
        String log = Files.readString(Paths.get(Agc.logPath, "_Device_0.txt"));
        assertTrue(log, log.contains("Model: " + Build.MODEL) && log.contains("Op Mode: sMode: 1, pref_opmode_video_key: 5"));
        // Once the aux key points at index 2, the lens-0 white level no longer applies and the
        // 4095 default returns.
        pref("pref_aux_key", 2); // the wide lens has its own settings
        assertEquals(4095, AGC.getWhiteLevel(4095));
    }

    /**
     * Checks how the RAW pref changes the image-reader format and the RAW_SENSOR size list, and
     * the log it leaves.
     */
    @Test
    public void outputFormatsAndSizes() throws Exception {
        pref("pref_raw_key_0", 1);
        // Even a YUV request comes back as RAW10 at the lens's only RAW10 size, 3000x2000.
        OutputFormat format = AGC.getImageReaderFormat(info, ImageFormat.YUV_420_888);
        assertEquals(List.of(ImageFormat.RAW10, new Size(3000, 2000)), List.of(format.format, format.size));
        // RAW_SENSOR is fixed to the lens's RAW10: its sizes, then the narrower RAW_SENSOR ones
        assertEquals("[3000x2000, 2000x1500, 1000x750]", sizes(AGC.getSupportedOutputSizes(ImageFormat.RAW_SENSOR, main.get(SCALER_STREAM_CONFIGURATION_MAP))));
        // The log names formats by their ImageFormat numbers, RAW_SENSOR 32 and RAW10 37, and
        // lists RAW10 as current.
        String log = Files.readString(Paths.get(Agc.logPath, "_RawFormat_0.txt"));
        assertTrue(log, log.contains("RAW_SENSOR(32) => RAW10(37)") && log.contains("Current:\nRAW10(37)"));
    }

    /**
     * Checks gain folding into exposure, request building from a FrameRequest, gcam camera and
     * sensor ids, and which result key marks a capture result.
     */
    @Test
    public void frameMetadataAndRequests() {
        // ISO 50 is analog gain 0.5 and the boost 50 a gain 0.5: both fold into the 10 ms
        FrameMetadata frame = new FrameMetadata();
        AGC.setExposureTimeMs(frame, info, result(SENSOR_SENSITIVITY, 50, SENSOR_EXPOSURE_TIME, 10_000_000L, CONTROL_POST_RAW_SENSITIVITY_BOOST, 50));
        // The 10 ms becomes 10 × 0.5 × 0.5 = 2.5 ms, while analog, applied digital and post-RAW
        // gains are each reported as 1.
        assertArrayEquals(new float[] {1, 1, 1, 2.5f}, new float[] {frame.actualAnalogGain, frame.appliedDigitalGain, frame.postRawDigitalGain, frame.actualExposureTimeMs}, 1e-5f);

        FrameRequest request = new FrameRequest();
        // Asks for 8.5 ms, analog gain 2, extra gain 1.5 and a black-level lock.
        request.exposureTimeMs = 8.5f; request.analogGain = 2; request.gain = 1.5f; request.tryToLockBlackLevel = true;
        // CaptureRequest.Builder has no public constructor, so it is made by reflection over empty
        // native metadata for camera "0"; the test can then read back what the hook set.
        CaptureRequest.Builder builder = ReflectionHelpers.callConstructor(CaptureRequest.Builder.class, from(CameraMetadataNative.class, new CameraMetadataNative()),
                from(boolean.class, false), from(int.class, -1), from(String.class, "0"), from(Set.class, Set.of("0")));
        // The hook turns AE off and writes 8_500_000 ns, a black-level lock and sensitivity 300,
        // which is the range minimum 100 × 2 × 1.5.
        AGC.updateFromFrameRequest(new CaptureUtils(info, new CameraConfig()), request, result(), new RequestBuilder(builder));
        assertEquals(List.of(CaptureRequest.CONTROL_AE_MODE_OFF, 8_500_000L, 300, true), List.of(builder.get(CaptureRequest.CONTROL_AE_MODE),
                builder.get(CaptureRequest.SENSOR_EXPOSURE_TIME), builder.get(CaptureRequest.SENSOR_SENSITIVITY), builder.get(CaptureRequest.BLACK_LEVEL_LOCK)));

        CaptureContext context = new CaptureContext();
        context.gcam = new Gcam();
        // Gcam camera list {2, 0}, in which camera 0 sits at index 1.
        context.gcam.cameras = new int[] {2, 0};
        context.options.gcamEnabled = true;
        context.cameraInfo = info;
        // Id 0 maps to its index 1, which is also stored in Agc.gcamCameraId; id 5 is not in the
        // list and maps to 0.
        assertEquals(List.of(1, 1, 0), List.of(AGC.getGcamCameraId(context, 0), Agc.gcamCameraId, AGC.getGcamCameraId(context, 5)));
        // the result names the physical wide lens (12 mm equivalent)
        CameraConfig config = new CameraConfig();
        // Registers physical camera "2" in the config as a back lens with focal length 2.2.
        config.physicalCameras.put("2", new CameraInfo(Start.lens(LENS_FACING_BACK, 2.2f, false)));
        // Sets the ultra-wide flag on the shared static CaptureFlags.
        CaptureUtils.flags.hasUltraWide = true;
        // The active physical id "2" in the result becomes sensor id 2.
        assertEquals(2, AGC.getGcamSensorId(info, config, result(LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID, "2")));
        // Replaces the static flags so the ultra-wide setting does not carry into other tests.
        CaptureUtils.flags = new CaptureFlags();
        // The lookup also left its answer in Agc.sensorId.
        assertEquals(2, Agc.sensorId);

        CaptureResultData af = result(CONTROL_AF_MODE, 4);
        // On the default device an empty result is not a capture result, while an AF mode of 4 is,
        // and the key value read back is that 4.
        assertEquals(List.of(false, true, 4), List.of(AGC.getCaptureResult(result()), AGC.getCaptureResult(af), AGC.getCaptureResultKey(af)));
        // After the manufacturer becomes Google and device set-up runs again, AF mode alone no
        // longer counts and AF scene change 1 does.
        ShadowBuild.setManufacturer("Google");
        AGC.initDevice();
        assertEquals(List.of(false, true), List.of(AGC.getCaptureResult(af), AGC.getCaptureResult(result(CONTROL_AF_SCENE_CHANGE, 1))));
    }

    /**
     * Walks the black-level pref modes against a lens with a static pattern and one built by
     * Start.lens, then checks the dynamic-correction switch.
     */
    @Test
    public void blackLevels() {
        // Static pattern 60, 61, 62, 63 on the main lens.
        shadowOf(main).set(SENSOR_BLACK_LEVEL_PATTERN, new BlackLevelPattern(new int[] {60, 61, 62, 63}));
        // Mode 0 on this second lens yields four zeros.
        CameraInfo none = new CameraInfo(Start.lens(LENS_FACING_BACK, 5.4f, false));
        // Dynamic black level 1, 2, 3, 4 carried in the capture result.
        CaptureResultData dynamic = result(SENSOR_DYNAMIC_BLACK_LEVEL, new float[] {1, 2, 3, 4});
        // Manual per-channel values 60.5, 61.5, 62.5 and 63.5.
        for (int i = 0; i < 4; i++) pref("black_level_" + i + "_key_0", 60.5 + i);
        // Mode 0 takes the static pattern and ignores the dynamic values.
        assertArrayEquals(new float[] {60, 61, 62, 63}, blackLevel(0, info, dynamic), 0);
        assertArrayEquals(new float[4], blackLevel(0, none, dynamic), 0);
        // Mode 1 takes the result's dynamic values; when the result has none, the metadata gets no
        // black levels.
        assertArrayEquals(new float[] {1, 2, 3, 4}, blackLevel(1, info, dynamic), 0);
        assertNull(blackLevel(1, info, result()));
        // Mode 2 gives a fixed 16 for every channel, and mode 8 takes the manual prefs.
        assertArrayEquals(new float[] {16, 16, 16, 16}, blackLevel(2, info, dynamic), 0);
        assertArrayEquals(new float[] {60.5f, 61.5f, 62.5f, 63.5f}, blackLevel(8, info, dynamic), 0);
        float[] level = {64, 64, 64, 64}, mix = {60, 61, 62, 63};
        // Without the dynamic pref, the same array instance comes back unchanged.
        assertSame(level, AGC.getCorrectionBlackLevelDynamic(level, mix));
        // With the pref set to 1, the mix values are returned instead.
        pref("pref_black_level_dynamic_key_0", 1);
        assertArrayEquals(mix, AGC.getCorrectionBlackLevelDynamic(level, mix), 0);
    }

    /**
     * Checks op-mode pref precedence, the board and C2A effects on viewfinder format and hardware
     * level, and size fallbacks.
     */
    @Test
    public void opModeViewfinderC2aAndSizeFallbacks() {
        // With no op-mode pref the op mode is 0.
        assertEquals(0, AGC.getOpMode());
        // A photo op mode of -1 defers to the manual op mode 9.
        pref("pref_opmode_photo_key_0", -1, "pref_manual_opmode_photo_key_0", 9);
        assertEquals(9, AGC.getOpMode());
        // Any other photo value, here 3, is used directly.
        pref("pref_opmode_photo_key_0", 3);
        assertEquals(3, AGC.getOpMode());

        // By default the viewfinder is YUV and the C2A check returns 1.
        assertEquals(List.of(ImageFormat.YUV_420_888, 1), List.of(AGC.getViewfinderFormat(), AGC.isC2ALevel3()));
        // On board sdm845 the viewfinder becomes JPEG and the C2A check returns 0.
        ShadowBuild.setBoard("sdm845");
        assertEquals(List.of(ImageFormat.JPEG, 0), List.of(AGC.getViewfinderFormat(), AGC.isC2ALevel3()));
        // C2A pref 3 makes the check return 1 and reports a FULL device as level 3; pref 1 returns
        // 0 and leaves FULL at 1.
        pref("pref_c2a_key_0", 3);
        assertEquals(List.of(1, 3), List.of(AGC.isC2ALevel3(), AGC.getHardwareLevel(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)));
        pref("pref_c2a_key_0", 1);
        assertEquals(List.of(0, 1), List.of(AGC.isC2ALevel3(), AGC.getHardwareLevel(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)));

        // With no RAW pref, a RAW12 request falls back to YUV at 4000x3000.
        OutputFormat format = AGC.getImageReaderFormat(info, ImageFormat.RAW12);
        assertEquals(List.of(ImageFormat.YUV_420_888, new Size(4000, 3000)), List.of(format.format, format.size));
        // The 48m pref drops the RAW10 size from the head of the RAW_SENSOR list, leaving only its
        // own two sizes.
        pref("pref_48m_key", 1);
        assertEquals("[2000x1500, 1000x750]", sizes(AGC.getSupportedOutputSizes(ImageFormat.RAW_SENSOR, main.get(SCALER_STREAM_CONFIGURATION_MAP))));
        // A format absent from the map gives an empty list.
        assertEquals(List.of(), AGC.getSupportedOutputSizes(ImageFormat.JPEG, main.get(SCALER_STREAM_CONFIGURATION_MAP)));
        // The second array's sizes come first, then the first array's in their given order.
        assertEquals("[5000x4000, 4000x3000, 1920x1080]", sizes(AGC.getFixResolutionList(new Size[] {new Size(4000, 3000), new Size(1920, 1080)}, new Size[] {new Size(5000, 4000)})));
    }

    /**
     * Checks the pseudo colour transform built from lens-0 prefs at ISO 400.
     */
    @Test
    public void pseudoColourTransform() {
        // Enables the transform with rr 2, red coefficient 1.5 and blue coefficient 0.5.
        pref("pref_color_transform_key_0", 1, "rr_key_0", 2, "pref_red_coeff_key_0", 1.5, "pref_blue_coeff_key_0", 0.5);
        FloatArray9 ccm = new FloatArray9();
        // Fills the 3x3 matrix in place from these prefs and the result's ISO.
        AGC.getPseudoCT(ccm, result(SENSOR_SENSITIVITY, 400));
        assertArrayEquals(new float[] {3, -1.4055f, 0.3855f, -0.148f, 1.062f, 0.085f, 0.0465f, -0.457f, 0.914f}, ccm.values, 1e-5f);
        // The ISO read from the result is also kept in NoiseMODELer.ISO_RESULT.
        assertEquals(400, NoiseMODELer.ISO_RESULT);
    }

    /**
     * Checks that a custom AWB file is parsed and scaled by the rg coefficient.
     */
    @Test
    public void customAwbFile() throws Exception {
        // Two illuminant lines are written to the awb_data directory, one split by a space and one
        // by a comma.
        Files.writeString(Paths.get(NoiseModelLoader.getDirectory(AGC.getAppContext(), "awb_data").getPath(), "lab.txt"), "0.5 0.25\n0.75,0.5\n");
        // Selects that file, with rg coefficient 2 and ratio 1.5.
        pref("pref_awb_key_0", "lab.txt", "pref_awb_rg_coeff_key_0", 2, "pref_awbratio_key_0", 1.5);
        QcColorCalibration calibration = awb();
        List<QcColorCalibration$IlluminantData> items = calibration.illuminantData.items;
        // Both lines are read. rg is doubled by the coefficient (0.5 to 1, 0.75 to 1.5), bg stays
        // 0.25 and 0.5, and the ratio pref 1.5 is copied.
        assertArrayEquals(new float[] {2, 1, 0.25f, 1.5f, 0.5f, 1.5f}, new float[] {items.size(), items.get(0).rgRatio, items.get(0).bgRatio,
                items.get(1).rgRatio, items.get(1).bgRatio, calibration.ratio}, 0);
    }

    /**
     * Checks the AWB slider's request entries on a default device and on a Google device.
     */
    @Test
    public void awbSliderOnBothDeviceKinds() {
        // A setting with value 1 and the two-float bias 0.45, -0.2.
        AwbSetting setting = new AwbSetting(1, List.of(0.45f, -0.2f));
        assertEquals(Set.of(Lists.entry(CaptureRequest.CONTROL_AWB_MODE, 7)), AGC.AwbSlider(setting)); // step 4, halved 2
        // On a Google device the slider sends AWB mode 1 and the bias array through CaptureKeys
        // instead.
        ShadowBuild.setManufacturer("Google");
        AGC.initDevice();
        Map<Object, Object> entries = new HashMap<>();
        // The returned set holds Map.Entry objects, so they are copied into a map for lookup by
        // key.
        for (Object entry : AGC.AwbSlider(setting)) entries.put(((Map.Entry<?, ?>) entry).getKey(), ((Map.Entry<?, ?>) entry).getValue());
        assertEquals(Set.of(CaptureKeys.AWB_MODE, CaptureKeys.AWB_BIAS), entries.keySet());
        assertEquals(1, entries.get(CaptureKeys.AWB_MODE));
        assertArrayEquals(new float[] {0.45f, -0.2f}, (float[]) entries.get(CaptureKeys.AWB_BIAS), 0);
    }

    /**
     * Checks that the options-menu hook turns the first option into the AWB switch, and that
     * clicking it turns AWB on.
     */
    @Test
    public void awbOptionAddedAndClicked() {
        OptionsMenu menu = new OptionsMenu();
        // Seeds the menu with one placeholder option holding 5.
        menu.addOption(Map.of(), new IntValue(5), null, false);
        // In LONG_EXPOSURE the hook rewrites that option: values AWB_OFF 0 and AWB_ON 1, current
        // 0, group AWB titled spatial_alignment, second entry AWB_ON and flag true. The menu still
        // holds one option.
        AGC.optionsMenuHandle(menu, ShotMode.LONG_EXPOSURE);
        OptionsMenu.Option option = menu.options.get(0);
        assertEquals(List.of(1, Map.of(AwbMode.AWB_OFF, 0, AwbMode.AWB_ON, 1), 0, OptionKey.AWB, R.string.spatial_alignment, AwbMode.AWB_ON, true),
                List.of(menu.options.size(), option.values, option.current.value, option.group.key, option.group.titleRes, option.group.entries.get(1).value, option.flag));
        // Clicking AWB_ON is handled and leaves AWB open.
        assertTrue(AGC.onClickOptionsMenu(AwbMode.AWB_ON));
        assertTrue(AGC.isOpenAWB());
        // Handling the menu again, now in PHOTO, shows the option as on.
        AGC.optionsMenuHandle(menu, ShotMode.PHOTO);
        assertEquals(1, menu.options.get(0).current.value);
    }

    /**
     * Checks how the merge pref and processing flags set the merge override and permissions, and
     * how the Shasta factor is formed.
     */
    @Test
    public void mergeFromSettingAndFlagsWithShasta() {
        assertMerge(-1, true, false); // no setting, no forced method
        // Merge pref 3 selects method 2.
        pref("pref_merge_key_0", 3);
        assertMerge(2, true, false);
        pref("pref_merge_key_0", 0);
        // With pref 0 and spatial RGB forced, the method is 3 and spatial RGB is allowed.
        AGC.developerSettings.setFlag(ProcessingFlags.SPATIAL_RGB_FORCE, true);
        assertMerge(3, true, true);
        // Forcing Wiener as well takes precedence: method 0, with neither sabre nor spatial RGB.
        AGC.developerSettings.setFlag(ProcessingFlags.WIENER_FORCE, true);
        assertMerge(0, false, false);
        // Shasta pref 1.5 with a RAW10 context enables and forces Shasta.
        pref("pref_shasta_key_0", 1.5);
        ShotParams params = shasta(ImageFormat.RAW10);
        assertTrue(params.shastaEnabled && params.shastaForce);
        // The factor is the pref times the result's green split: 1.5 × 1.2 = 1.8.
        assertEquals(1.8f, params.shastaFactor, 1e-6f);
    }

    /**
     * Checks the slider step table, an AWB file that was never written, hard merge, and the Shasta
     * branches for RAW format and developer default.
     */
    @Test
    public void awbMergeAndShastaBranches() {
        // Steps 4 and 5 map to 8 and -4 and -5 map to 2, while 0 and ±6 map to 0.
        int[] steps = {-6, -5, -4, 0, 4, 5, 6}, modes = {0, 2, 2, 0, 8, 8, 0};
        for (int i = 0; i < steps.length; i++) assertEquals(modes[i], AGC.AwbSliderValue(steps[i]));
        // The named file was not written, so no illuminants are read and the ratio comes out as 2.
        pref("pref_awb_key_0", "missing.txt");
        QcColorCalibration calibration = awb();
        assertEquals(List.of(0, 2f), List.of(calibration.illuminantData.items.size(), calibration.ratio));

        // Hard merge 2 with merge pref 1 gives no override and blocks both sabre and spatial RGB.
        pref("lib_hardmerge_key_0", 2, "pref_merge_key_0", 1);
        assertMerge(-1, false, false);

        // A RAW_SENSOR context leaves Shasta off, with factor 0.
        assertEquals(List.of(false, 0f), List.of(shasta(ImageFormat.RAW_SENSOR).shastaEnabled, shasta(ImageFormat.RAW_SENSOR).shastaFactor));
        // Pref 1 gives 1 × 1.2 = 1.2.
        pref("pref_shasta_key_0", 1);
        assertEquals(1.2f, shasta(ImageFormat.RAW10).shastaFactor, 0);
        // A developer default Shasta factor of 0.5 takes precedence over the pref and the green
        // split.
        AGC.developerSettings.defaults.setFloat(ProcessingFlags.SHASTA_FACTOR, 0.5f);
        assertEquals(0.5f, shasta(ImageFormat.RAW10).shastaFactor, 0);
    }

    /**
     * Writes key/value pairs as menu strings. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static void pref(Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) Pref.setMenuValue((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
    }

    /**
     * Sets the black-level mode for lens 0 and runs the hook on fresh metadata. Returns the
     * channel values, or null when the hook set none.
     */
    private static float[] blackLevel(int mode, CameraInfo info, CaptureResultData result) {
        pref("pref_black_level_key_0", mode);
        FrameMetadata metadata = new FrameMetadata();
        AGC.getBlackLevel(result, info, metadata);
        return metadata.blackLevels == null ? null : metadata.blackLevels.values;
    }

    /**
     * Runs the AWB calibration loader on fresh static metadata and returns what it filled in.
     */
    private static QcColorCalibration awb() {
        StaticMetadata metadata = new StaticMetadata();
        Awb.getQcColorCalibration(metadata);
        return metadata.qcColorCalibration;
    }

    /**
     * Runs the merge hook on fresh ShotParams with the current developer settings, then compares
     * override, sabre and spatial RGB as one list.
     */
    private static void assertMerge(int method, boolean sabre, boolean spatialRgb) {
        ShotParams params = new ShotParams();
        AGC.mergeSetting(params, AGC.developerSettings);
        assertEquals(List.of(method, sabre, spatialRgb), List.of(params.mergeMethodOverride, params.allowSabre, params.allowSpatialRgb));
    }

    /**
     * Runs the Shasta hook for the given RAW format, with flags taken from the current developer
     * settings and a green split of 1.2.
     */
    private static ShotParams shasta(int rawFormat) {
        CaptureContext context = new CaptureContext();
        context.rawFormat = rawFormat;
        context.flags = new CaptureContext.Flags(AGC.developerSettings);
        ShotParams params = new ShotParams();
        AGC.setShasta(context, result(SENSOR_GREEN_SPLIT, 1.2f), params, true);
        return params;
    }

    /**
     * Builds a capture result from key/value pairs through the shadow; the unchecked cast lets one
     * helper set keys of any value type.
     */
    private static CaptureResultData result(Object... keysAndValues) {
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        for (int i = 0; i < keysAndValues.length; i += 2) shadowOf(result).set((CaptureResult.Key<Object>) keysAndValues[i], keysAndValues[i + 1]);
        return new CaptureResultData(result);
    }

    /**
     * Formats Resolution items as WxH in list order; any other element type throws
     * ClassCastException.
     */
    private static String sizes(List<?> list) {
        List<String> out = new ArrayList<>();
        for (Object o : list) out.add(((Resolution) o).width + "x" + ((Resolution) o).height);
        return out.toString();
    }
}
