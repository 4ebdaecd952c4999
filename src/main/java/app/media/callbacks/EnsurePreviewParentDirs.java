package app.media.callbacks;

import com.galvarix.mbitmaster.activity.PreviewActivity;

import java.io.File;

public final class EnsurePreviewParentDirs extends m.m.b.e implements m.m.a.b<PreviewActivity.ZipIO, PreviewActivity.ZipIO> {
    public static final EnsurePreviewParentDirs instance = new EnsurePreviewParentDirs();

    public EnsurePreviewParentDirs() {
        super(1);
    }

    @Override
    public final PreviewActivity.ZipIO c(final PreviewActivity.ZipIO it) {
        if (it == null) {
            m.m.b.d_2.f("it");
            throw null;
        }

        File parentDir = it.output.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        return it;
    }
}
