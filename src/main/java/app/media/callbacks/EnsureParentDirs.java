package app.media.callbacks;

import com.galvarix.mbitmaster.activity.EditVideoActivity;

import java.io.File;

public final class EnsureParentDirs extends m.m.b.e implements m.m.a.b<EditVideoActivity.ZipEntryFile, EditVideoActivity.ZipEntryFile> {
    public static final EnsureParentDirs instance = new EnsureParentDirs();

    public EnsureParentDirs() {
        super(1);
    }

    @Override
    public final EditVideoActivity.ZipEntryFile c(final EditVideoActivity.ZipEntryFile it) {
        if (it == null) {
            m.m.b.d_2.f("it");
            throw null;
        }

        File parent = it.output.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return it;
    }
}
