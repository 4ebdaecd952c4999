package app.media.callbacks;

import com.galvarix.mbitmaster.activity.PreviewActivity;

public final class PreviewNotDirectoryPredicate extends m.m.b.e implements m.m.a.b<PreviewActivity.ZipIO, Boolean> {
    public static final PreviewNotDirectoryPredicate instance = new PreviewNotDirectoryPredicate();

    public PreviewNotDirectoryPredicate() {
        super(1);
    }

    @Override
    public final Boolean c(final PreviewActivity.ZipIO it) {
        if (it == null) {
            m.m.b.d_2.f("it");
            throw null;
        }

        return !it.entry.isDirectory();
    }
}
