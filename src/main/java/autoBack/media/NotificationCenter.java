/*
 * Callback through which MediaGalleryController reports that an album scan has finished.
 */
package autoBack.media;

public interface NotificationCenter {
    public void didMediaLoaded();
}
