/*
 * Stateless single-instance predicate over EditVideoActivity.ZipIO that returns true for file
 * entries and false for directory entries, so a filter keeps only files. A null argument throws
 * before the entry is read.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.EditVideoActivity;

public final class NotDirectoryPredicate extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<EditVideoActivity.ZipIO, Boolean> {
    public static final NotDirectoryPredicate instance = new NotDirectoryPredicate();

    public NotDirectoryPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(final EditVideoActivity.ZipIO it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        return !it.getEntry().isDirectory();
    }
}
