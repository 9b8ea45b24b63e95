/*
 * Holds the Gpu group's single boolean flag key, without allowed values.
 */
package unnamed;

/**
 * GPU flag keys.
 */
public final class GpuFlags {
    public static final FlagKey MTS_GPU_YUV = new FlagKey("mts_gpu_yuv", "Gpu", "boolean", null);
}
