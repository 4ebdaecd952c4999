/*
 * Maps each ZipEntry to a PreviewActivity.ZipIO that pairs the entry with its destination file
 * under outputDir. Any entry whose resolved path leaves that directory is refused.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.PreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewZipEntryMapper extends Lambda<PreviewActivity.ZipIO> implements Function1<ZipEntry, PreviewActivity.ZipIO> {
    public final File outputDir;

    public PreviewZipEntryMapper(final File outputDir) {
        super(1);
        this.outputDir = outputDir;
    }

    @Override
    public final PreviewActivity.ZipIO invoke(final ZipEntry entry) {
        String unzipPath = outputDir.getAbsolutePath() + File.separator + entry.getName();
        File unzipFile = new File(unzipPath);
        requireInside(outputDir, unzipFile, entry.getName());
        return new PreviewActivity.ZipIO(entry, unzipFile);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * With base /out, entry a/b.mp4 gives /out/a/b.mp4 and passes, while ../x gives /x and throws
     * IllegalArgumentException. Appending the separator stops /outer from passing as inside /out.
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
