package app.media.callbacks;

import com.galvarix.mbitmaster.activity.EditVideoActivity;

public final class NotDirectoryPredicate extends m.m.b.e implements m.m.a.b<EditVideoActivity.ZipEntryFile, Boolean> {
    public static final NotDirectoryPredicate instance = new NotDirectoryPredicate();

    public NotDirectoryPredicate() {
        super(1);
    }

    @Override
    public final Boolean c(final EditVideoActivity.ZipEntryFile it) {
        if (it == null) {
            m.m.b.d_2.f("it");
            throw null;
        }
        return !it.entry.isDirectory();
    }
}
