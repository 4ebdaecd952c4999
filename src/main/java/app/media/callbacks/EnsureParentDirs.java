/*
 * Stateless single-instance function that takes an EditVideoActivity.ZipIO, creates any missing
 * parent directories of its output file and returns the same object unchanged. A null argument is
 * rejected before any file work.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.EditVideoActivity;

import java.io.File;

public final class EnsureParentDirs extends kotlin.jvm.internal.Lambda<EditVideoActivity.ZipIO> implements kotlin.jvm.functions.Function1<EditVideoActivity.ZipIO, EditVideoActivity.ZipIO> {
    public static final EnsureParentDirs instance = new EnsureParentDirs();

    public EnsureParentDirs() {
        super(1);
    }

    @Override
    public final EditVideoActivity.ZipIO invoke(final EditVideoActivity.ZipIO it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }

        File parent = it.getOutput().getParentFile();
        // A null parent, from a path with no directory part, is skipped, as is a parent that
        // already exists.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return it;
    }
}
