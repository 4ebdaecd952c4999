/*
 * Stateless single-instance predicate on PreviewActivity.ZipIO that reads the entry field
 * directly. It returns true for file entries and false for directories, so callers can drop
 * directory entries. Null input throws through checkNotNullParameter first.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.PreviewActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewNotDirectoryPredicate extends Lambda<Boolean> implements Function1<PreviewActivity.ZipIO, Boolean> {
    public static final PreviewNotDirectoryPredicate instance = new PreviewNotDirectoryPredicate();

    public PreviewNotDirectoryPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(final PreviewActivity.ZipIO it) {
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }

        return !it.entry.isDirectory();
    }
}
