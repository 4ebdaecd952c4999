/*
 * Stateless single-instance function on PreviewActivity.ZipIO that reads the output field
 * directly, creates its missing parent directories and returns the same object. Null input throws
 * before the file is touched.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.PreviewActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnsurePreviewParentDirs extends Lambda<PreviewActivity.ZipIO> implements Function1<PreviewActivity.ZipIO, PreviewActivity.ZipIO> {
    public static final EnsurePreviewParentDirs instance = new EnsurePreviewParentDirs();

    public EnsurePreviewParentDirs() {
        super(1);
    }

    @Override
    public final PreviewActivity.ZipIO invoke(final PreviewActivity.ZipIO it) {
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }

        File parentDir = it.output.getParentFile();
        // getParentFile is null when the output path has no directory part, so there is nothing to
        // create.
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        return it;
    }
}
