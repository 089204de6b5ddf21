package com.melritec.common.dialog;

/**
 * How a share sheet treats its picture: whether it is saved to the album too, a title over it, the
 * longest side it is scaled down to (maxSideLength), whether the app's QR code and brand strip go
 * under it, and whether the preview is left out.
 */
public class ShareDialogOptions {
    public final boolean saveToAlbum;
    public final String title;
    public final int maxSideLength;
    public final boolean showQrCode;
    public final boolean disableImagePreview;

    public ShareDialogOptions(boolean saveToAlbum, String title, int maxSideLength, boolean showQrCode, boolean disableImagePreview) {
        this.saveToAlbum = saveToAlbum;
        this.title = title;
        this.maxSideLength = maxSideLength;
        this.showQrCode = showQrCode;
        this.disableImagePreview = disableImagePreview;
    }
}
