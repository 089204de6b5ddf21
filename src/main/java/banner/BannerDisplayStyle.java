package banner;

import com.melritec.common.global.entity.Banner;

/** Told when the user closes a banner of an event banner row (its close mark), with the banner closed. */
public interface BannerDisplayStyle {
    void onClose(Banner banner);
}
