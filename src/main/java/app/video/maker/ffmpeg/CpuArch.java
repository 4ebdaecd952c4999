package app.video.maker.ffmpeg;

/** The CPU families that have an ffmpeg binary in the assets (x86/ or arm/). */
public enum CpuArch {
    x86, ARMv7, NONE
}
