/*
 * Static helpers shared by the app's screens: a runtime permission check, Realm look-ups of
 * catalog videos, banner and native ad loading and binding, AES encryption of downloaded template
 * zips, and ffmpeg progress percentages. The template pair works as a cycle. encryptTemplate
 * replaces a .zip with a .des beside it, and decryptTemplate later rebuilds the .zip from that
 * .des, both through crypt with one fixed key. The only state kept is appUpdateComponent and the
 * key.
 */
package com.galvarix.mbitmaster.myutility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.galvarix.mbitmaster.R;
import app.view.ids.model.entity.VideoItem;
import d.h.b.c.f.a.hi2;
import d.h.b.c.f.a.n2;
import d.h.b.c.f.a.o4;
import d.h.b.c.f.a.sh2;
import d.h.b.c.f.a.ta;
import d.h.b.c.f.a.wh2;
import d.h.b.c.f.a.xg2;
import d.h.b.c.f.a.z4;
import io.realm.Realm;
import io.realm.RealmResults;
import java.io.File;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The app's own helpers: permissions, catalog look-ups, ads, the template cache and ffmpeg progress. */
public final class Utils {
    /** The in-app update component, built once by MainActivity. */
    public static d.h.b.e.a.a.w appUpdateComponent;

    private Utils() {
    }

    // -- permissions (screens)
    public static boolean hasPermissions(Context context, String... permissions) {
        // Every permission must be granted: the first denied one returns false, and an empty list
        // returns true.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // -- in-app update: the null check on the module MainActivity builds
    public static void checkBuilderRequirement(Object module, Class<?> type) {
        // Only a null module fails, and the message carries the type's simple name.
        if (module == null) {
            throw new NullPointerException(type.getSimpleName() + " must be set");
        }
    }

    // -- catalog (Realm)
    public static VideoItem findVideo(Realm realm, Integer videoId) {
        // findFirst gives null when no row has this ID.
        return realm.where(VideoItem.class).equalTo("ID", videoId).findFirst();
    }

    public static RealmResults<VideoItem> findCategoryVideos(Realm realm, int categoryId) {
        // A live Realm result of the category's videos, empty rather than null when none match.
        return realm.where(VideoItem.class).equalTo("CATEGORY_ID", categoryId).findAll();
    }

    public static void initRealm(Context context) {
        Realm.init(context);
    }

    // -- ads
    public static void loadBannerAd(Activity activity, String adUnitId, LinearLayout container) {
        d.h.b.c.a.h_2 adView = new d.h.b.c.a.h_2(activity);
        adView.d(adUnitId);
        adView.c(new app.ads.BannerAdListener(container, adView));
        adView.b(new d.h.b.c.a.e.a().b());
    }

    public static void loadNativeAd(Activity activity, String adUnitId, LinearLayout container) {
        hi2 builder = (hi2) new sh2(wh2.j.b, activity, adUnitId, new ta()).b(activity, false);
        builder.s2(new z4(new app.ads.UnifiedAdBinder(container)));
        builder.x6(new xg2(new app.ads.AdLogListener()));
        new d.h.b.c.a.d_2(activity, builder.g2()).a(new d.h.b.c.a.e.a().b());
    }

    public static void populateNativeAdView(d.h.b.c.a.t.j_2 nativeAd, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        // The five child views must exist under these ids, since the casts below use them without
        // a null check.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.b());
        // A missing icon hides the icon view; otherwise its drawable is shown.
        n2 icon = ((o4) nativeAd).c;
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // A null d() hides the star bar; any other value becomes its rating as a float.
        if (nativeAd.d() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.d().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    // -- template cache
    private static final SecretKeySpec TEMPLATE_KEY =
            new SecretKeySpec("MBitMasterTplKey".getBytes(StandardCharsets.US_ASCII), "AES");

    public static File decryptTemplate(String desPath) {
        // Swaps the extension after the last dot: "t/heart.zip" and "t/heart.des" both give
        // t/heart.des and t/heart.zip. A path with no dot makes substring throw.
        String base = desPath.substring(0, desPath.lastIndexOf('.'));
        File des = new File(base + ".des");
        File zip = new File(base + ".zip");
        // Without a .des file the zip is returned as is, whether or not it exists; with one, the
        // zip is rewritten from it on every call.
        if (des.exists()) crypt(Cipher.DECRYPT_MODE, des, zip);
        return zip;
    }

    public static void encryptTemplate(String zipPath) {
        File zip = new File(zipPath);
        // The zip is deleted only after crypt returns; a failure throws first and leaves it in
        // place.
        crypt(Cipher.ENCRYPT_MODE, zip, new File(zipPath.substring(0, zipPath.lastIndexOf('.')) + ".des"));
        zip.delete();
    }

    /** AES/CBC with the template key; the random IV leads the encrypted file. */
    private static void crypt(int mode, File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            // 16 bytes, the AES block size that CBC needs for its IV.
            byte[] iv = new byte[16];
            // Encryption writes a fresh random IV in clear as the first 16 bytes. Decryption reads
            // those bytes back before the cipher starts, and a file shorter than that fails with
            // EOFException.
            if (mode == Cipher.ENCRYPT_MODE) {
                new SecureRandom().nextBytes(iv);
                out.write(iv);
            } else {
                new DataInputStream(in).readFully(iv);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, TEMPLATE_KEY, new IvParameterSpec(iv));
            // Closing the cipher stream writes the final padded block. With PKCS5 padding a
            // 100-byte zip becomes 16 IV bytes plus 112 cipher bytes.
            try (OutputStream cipherOut = new CipherOutputStream(out, cipher)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) cipherOut.write(buffer, 0, read);
            }
        } catch (IOException | GeneralSecurityException e) {
            // Checked I/O and crypto failures become an unchecked IllegalStateException that names
            // the source file.
            throw new IllegalStateException("cannot " + (mode == Cipher.ENCRYPT_MODE ? "encrypt " : "decrypt ") + source, e);
        }
    }

    // -- ffmpeg progress
    public static Integer progressPercent(String line, int seconds) {
        // Reads the first time=H:M:S stamp of an ffmpeg line; the seconds part may carry a
        // fraction.
        java.util.regex.Matcher time = java.util.regex.Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)").matcher(line);
        if (!time.find()) {
            // A line without a stamp counts as 0%.
            return 0;
        }
        double done = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60 + Double.parseDouble(time.group(3));
        // E.g. time=00:01:30.50 with seconds 180 gives 90.5*100/180 = 50.27, cut to 50. The value
        // is not clamped, so a stamp past seconds gives more than 100. Seconds 0 gives
        // Integer.MAX_VALUE, or 0 when the stamp is also zero.
        return (int) (done * 100 / seconds);
    }
}
