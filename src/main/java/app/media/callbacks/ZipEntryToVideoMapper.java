/*
 * Turns each ZipEntry into an EditVideoActivity.ZipIO whose output file is the entry name joined
 * under outputDir. An entry name that would resolve outside that directory stops the mapping with
 * an exception.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.EditVideoActivity;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

public final class ZipEntryToVideoMapper extends kotlin.jvm.internal.Lambda<EditVideoActivity.ZipIO> implements kotlin.jvm.functions.Function1<ZipEntry, EditVideoActivity.ZipIO> {
    public final File outputDir;

    public ZipEntryToVideoMapper(File outputDir) {
        super(1);
        this.outputDir = outputDir;
    }

    @Override
    public final EditVideoActivity.ZipIO invoke(final ZipEntry entry) {
        String unzipPath = outputDir.getAbsolutePath() + File.separator + entry.getName();
        File unzipFile = new File(unzipPath);
        requireInside(outputDir, unzipFile, entry.getName());
        return new EditVideoActivity.ZipIO(entry, unzipFile);
    }

    /**
     * Canonical forms resolve ".." and links first. For base /data/t, entry clip/v.mp4 maps to
     * /data/t/clip/v.mp4 and is accepted, while ../../etc/f maps to /etc/f and is rejected. A
     * sibling /data/t2 fails because the prefix includes the trailing separator. If a path cannot
     * be resolved, IllegalStateException is thrown.
     */
    private static void requireInside(File dir, File file, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                throw new IllegalArgumentException("Zip entry is outside the target directory: " + name);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot resolve zip entry path: " + name, e);
        }
    }
}
