/*
 * Shows an update prompt built from the ApkVersion passed in the arguments under ARG_APK_VERSION.
 * onCreate reads that version once and derives the force flag, which onCreateView and openDownload
 * both read later, so the arguments must be set before the fragment is created. The confirm button
 * hands the version's address to whatever app answers a view intent.
 */
package global.longbridge.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.base.BaseBottomSheetDialogFragment;
import com.melritec.common.global.entity.ApkVersion;

/**
 * The app-update prompt (route apkUpdateDialog): the new version and what it brings, "Update"
 * opens the download address, "Later" closes it. A forced update has no "Later" and cannot be
 * dismissed.
 */
@Route(path = "/app/apk_update_dialog")
public class ApkUpdateBottomSheetDialog extends BaseBottomSheetDialogFragment {
    public static final String ARG_APK_VERSION = "apk_version";

    private ApkVersion apkVersion;
    private boolean force;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            apkVersion = (ApkVersion) args.getSerializable(ARG_APK_VERSION);
            // force is true only when a version was passed and it says so; a missing bundle or
            // version leaves it false, so the prompt stays cancellable.
            force = apkVersion != null && apkVersion.isForce();
        }
        setCancelable(!force);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_apk_update, container, false);
        TextView title = root.findViewById(R.id.tv_update_title);
        TextView desc = root.findViewById(R.id.tv_update_desc);
        TextView later = root.findViewById(R.id.tv_update_later);
        // A missing version or version string fills the title's placeholder with an empty string,
        // not the word null.
        String version = apkVersion == null ? "" : apkVersion.getVersion();
        title.setText(getString(R.string.apk_update_title, version == null ? "" : version));
        desc.setText(apkVersion == null ? null : apkVersion.getDesc());
        root.findViewById(R.id.tv_update_confirm).setOnClickListener(v -> openDownload());
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private void openDownload() {
        String url = apkVersion == null ? null : apkVersion.getUrl();
        // Without an address nothing happens and the prompt stays open, forced or not.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // no app can open the address: the prompt stays
            return;
        }
        // A forced prompt stays up after the address opened, so the member coming back still finds
        // it.
        if (!force) {
            dismissAllowingStateLoss();
        }
    }
}
