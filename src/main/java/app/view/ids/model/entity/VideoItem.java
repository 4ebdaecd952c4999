package app.view.ids.model.entity;

import io.realm.RealmModel;

/**
 * A template of the catalog; the field names are the catalog's JSON keys. A title "AdsView" marks a native-ad slot.
 * DATE is "yyyy-MM-dd HH:mm:ss".
 */
public class VideoItem implements RealmModel {
    private int ID;
    private int CATEGORY_ID;
    private String TITLE;
    private String VIDEO_URL;
    private String THUMBNAIL_PATH;
    private String ZIP_PATH;
    private int WIDTH;
    private int HEIGHT;
    private String DATE;

    public int getId() { return ID; }

    public int getCategoryId() { return CATEGORY_ID; }

    public String getTitle() { return TITLE; }

    /** The preview mp4's address. */
    public String getVideoUrl() { return VIDEO_URL; }

    /**
     * Same value as getVideoUrl; both read VIDEO_URL.
     */
    public String getPreview() { return VIDEO_URL; }

    public String getThumbnailPath() { return THUMBNAIL_PATH; }

    public String getZipPath() { return ZIP_PATH; }

    public int getWidth() { return WIDTH; }

    public int getHeight() { return HEIGHT; }

    /**
     * Returned as stored; nothing here parses or checks the format.
     */
    public String getDate() { return DATE; }
}
